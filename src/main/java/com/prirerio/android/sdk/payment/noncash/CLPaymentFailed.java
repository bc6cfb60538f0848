/*
 * Holds one failed transaction as it is written to or read from the failed-transaction table by
 * CLPaymentFailedModel. The full constructor is used when rows are read back and fills every field
 * except reversalMode and merchantTransactionID, which only their setters assign.
 */
package com.prirerio.android.sdk.payment.noncash;

import java.util.Date;

public class CLPaymentFailed {

    /**
     * Row key; it has no setter, so it stays 0 unless the full constructor is used.
     */
    private int id;
    private String mobileUser;
    private String transactionId;
    private String transactionType;
    private String transactionStatus;
    private Date createdDate;
    private Date modifiedDate;
    /**
     * CLPaymentFailedModel.create reads this to choose the stored transaction type, so it must be
     * set on a record before that record is created.
     */
    private String reversalMode;
    private String billID;
    private String merchantTransactionID;

    /**
     * Leaves the id at 0 and every object field null until the setters are called.
     */
    public CLPaymentFailed() {

    }
    public CLPaymentFailed(int id, String mobileUser, String transactionId, String transactionType,
                           String transactionStatus, Date createdDate, Date modifiedDate, String billID) {

        this.id = id;
        this.mobileUser = mobileUser;
        this.transactionId = transactionId;
        this.transactionType = transactionType;
        this.transactionStatus = transactionStatus;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.billID = billID;
    }

    public int getId() {
        return id;
    }

    public String getMobileUser() {
        return mobileUser;
    }

    public void setMobileUser(String mobileUser) {
        this.mobileUser = mobileUser;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getReversalMode() {
        return reversalMode;
    }

    public void setReversalMode(String reversalMode) {
        this.reversalMode = reversalMode;
    }

    public String getBillID() {
        return billID;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public String getMerchantTransactionID() {
        return merchantTransactionID;
    }

    public void setMerchantTransactionID(String merchantTransactionID) {
        this.merchantTransactionID = merchantTransactionID;
    }
}
