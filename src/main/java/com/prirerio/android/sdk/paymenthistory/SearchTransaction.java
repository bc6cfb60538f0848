/*
 * Holds five search keys given once to the constructor and only read back through getters, which
 * return each value exactly as passed, null and empty included.
 */
package com.prirerio.android.sdk.paymenthistory;

/**
 * The keys a sales history search filters by; an empty key matches every transaction.
 */
public class SearchTransaction {

    private String transactionDate;

    private String transactionID;

    private String merchantTransactionID;

    private String approvalCode;

    private String invoiceNo;

    /**
     * The five parameters are all strings in the order date, transaction, merchant, approval,
     * invoice, so swapping two of them still compiles.
     */
    public SearchTransaction(String transactionDate, String transactionID, String merchantTransactionID,
                             String approvalCode, String invoiceNo) {
        this.transactionDate = transactionDate;
        this.transactionID = transactionID;
        this.merchantTransactionID = merchantTransactionID;
        this.approvalCode = approvalCode;
        this.invoiceNo = invoiceNo;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionID;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }
}
