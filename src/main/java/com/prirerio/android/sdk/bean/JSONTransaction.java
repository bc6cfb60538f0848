/*
 * Holds the fields of one payment transaction as a mutable bean, with a plain getter and setter
 * per field and a toString that prints every field in declaration order. Every value except
 * paymentType and responseCode is kept as a String, so amounts, dates, times and codes stay in
 * whatever text form the caller supplies. Only approvedCurrencyCode starts with a value; every
 * other field is null until its setter runs. Nothing here converts, validates or relates one field
 * to another.
 */
package com.prirerio.android.sdk.bean;

public class JSONTransaction {

    /**
     * The field keeps the upper-case spelling, so its accessors are getAIDICC and setAIDICC rather
     * than a camel-case form.
     */
    private String AIDICC;

    /**
     * Kept as text, so no parsing or rounding happens here; callers that add, compare or format
     * amounts must parse the string themselves.
     */
    private String amountAuthorized;

    private String applicationLabel;

    private String approvalCode;

    private String batchNo;

    private String cardHolderName;

    private String cardType;

    private String invoiceNumber;

    private String maskedPAN;

    /**
     * Upper-case like AIDICC, giving the accessor names getRREFNo and setRREFNo.
     */
    private String RREFNo;

    private String traceNo;

    private String transactionCert;

    /**
     * Date and time are two separate strings with no format enforced; clientTransactionTimeZone
     * below is a third field that nothing here combines with them.
     */
    private String transactionDate;

    /**
     * The field is spelled with ID while its accessors use Id (getTransactionId,
     * setTransactionId), and toString prints the field spelling, transactionID.
     */
    private String transactionID;

    /**
     * Follows the same ID/Id split as transactionID: the accessors are getMerchantTransactionId
     * and setMerchantTransactionId.
     */
    private String merchantTransactionID;

    private String transactionStatus;

    private String transactionTime;

    private String walkinMID;

    private String terminalVerificationResults;

    private String prirerioAppID;

    /**
     * Each new instance starts with "IDR", so a transaction whose currency is never set still
     * reports "IDR" from the getter and in toString.
     */
    private String approvedCurrencyCode = "IDR";

    /**
     * Typed as the TransactionType enum rather than text; a caller holding a string can resolve it
     * with TransactionType.getTransactionType, which yields null for an unknown value.
     */
    private TransactionType paymentType;

    private String acquirerBankName;

    /**
     * Typed as Status while hostResponseCode below stays a String; the two are set independently
     * and nothing here keeps them consistent.
     */
    private Status responseCode;

    private String hostResponseCode;

    private String tid;

    private String mid;

    private String merchantName;

    /**
     * The address is split over address1, address2 and city with no method that joins them, so
     * callers needing a single line must build it.
     */
    private String address1;

    private String address2;

    private String city;

    private String applicationCryptogram;

    private String footerReceiptMerchant;

    private String footerReceiptBank;

    private String clientTransactionTimeZone;

    /**
     * The app* fields have no defaults; each stays null until set, and toString still lists every
     * one of them.
     */
    private String appBankName;
    private String appBankCode;
    /**
     * Accessors for this field are getAppBankRefId and setAppBankRefId, the same ID/Id split as
     * transactionID.
     */
    private String appBankRefID;
    private String appLoyaltyName;
    private String appLoyaltyType;
    /**
     * Discount and points are strings like amountAuthorized, so any arithmetic on them needs
     * parsing by the caller.
     */
    private String appDiscountAmount;
    private String appPointRedeemed;
    private String appStatus;

    private String activePeriod;
    private String paymentUrl;

    /**
     * Voided date, time and by are three independent strings; setting one leaves the others
     * unchanged.
     */
    private String voidedDate;
    private String voidedTime;
    private String voidedBy;

    public String getAIDICC() {
        return AIDICC;
    }

    /**
     * Stores the argument as given; like every setter here it accepts null and does no trimming or
     * checking.
     */
    public void setAIDICC(String AIDICC) {
        this.AIDICC = AIDICC;
    }

    public String getAmountAuthorized() {
        return amountAuthorized;
    }

    public void setAmountAuthorized(String amountAuthorized) {
        this.amountAuthorized = amountAuthorized;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getMaskedPAN() {
        return maskedPAN;
    }

    public void setMaskedPAN(String maskedPAN) {
        this.maskedPAN = maskedPAN;
    }

    public String getRREFNo() {
        return RREFNo;
    }

    public void setRREFNo(String RREFNo) {
        this.RREFNo = RREFNo;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getTransactionCert() {
        return transactionCert;
    }

    public void setTransactionCert(String transactionCert) {
        this.transactionCert = transactionCert;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionId() {
        return transactionID;
    }

    public void setTransactionId(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionID;
    }

    public void setMerchantTransactionId(String merchantTransactionID) {
        this.merchantTransactionID = merchantTransactionID;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getWalkinMID() {
        return walkinMID;
    }

    public void setWalkinMID(String walkinMID) {
        this.walkinMID = walkinMID;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
    }

    public void setTerminalVerificationResults(String terminalVerificationResults) {
        this.terminalVerificationResults = terminalVerificationResults;
    }

    public String getPrirerioAppID() {
        return prirerioAppID;
    }

    public void setPrirerioAppID(String prirerioAppID) {
        this.prirerioAppID = prirerioAppID;
    }

    public String getApprovedCurrencyCode() {
        return approvedCurrencyCode;
    }

    /**
     * Any string, null included, overwrites the "IDR" default; after
     * setApprovedCurrencyCode(null), toString shows approvedCurrencyCode='null'.
     */
    public void setApprovedCurrencyCode(String approvedCurrencyCode) {
        this.approvedCurrencyCode = approvedCurrencyCode;
    }

    public TransactionType getPaymentType() {
        return paymentType;
    }

    /**
     * Takes the enum directly; there is no overload that accepts a String.
     */
    public void setPaymentType(TransactionType paymentType) {
        this.paymentType = paymentType;
    }

    public String getAcquirerBankName() {
        return acquirerBankName;
    }

    public void setAcquirerBankName(String acquirerBankName) {
        this.acquirerBankName = acquirerBankName;
    }

    public Status getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Status responseCode) {
        this.responseCode = responseCode;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public void setHostResponseCode(String hostResponseCode) {
        this.hostResponseCode = hostResponseCode;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getApplicationCryptogram() {
        return applicationCryptogram;
    }

    public void setApplicationCryptogram(String applicationCryptogram) {
        this.applicationCryptogram = applicationCryptogram;
    }

    public String getFooterReceiptMerchant() {
        return footerReceiptMerchant;
    }

    public void setFooterReceiptMerchant(String footerReceiptMerchant) {
        this.footerReceiptMerchant = footerReceiptMerchant;
    }

    public String getFooterReceiptBank() {
        return footerReceiptBank;
    }

    public void setFooterReceiptBank(String footerReceiptBank) {
        this.footerReceiptBank = footerReceiptBank;
    }

    public String getClientTransactionTimeZone() {
        return clientTransactionTimeZone;
    }

    public void setClientTransactionTimeZone(String clientTransactionTimeZone) {
        this.clientTransactionTimeZone = clientTransactionTimeZone;
    }

    public String getAppBankName() {
        return appBankName;
    }

    public void setAppBankName(String appBankName) {
        this.appBankName = appBankName;
    }

    public String getAppBankCode() {
        return appBankCode;
    }

    public void setAppBankCode(String appBankCode) {
        this.appBankCode = appBankCode;
    }

    public String getAppBankRefId() {
        return appBankRefID;
    }

    public void setAppBankRefId(String appBankRefID) {
        this.appBankRefID = appBankRefID;
    }

    public String getAppLoyaltyName() {
        return appLoyaltyName;
    }

    public void setAppLoyaltyName(String appLoyaltyName) {
        this.appLoyaltyName = appLoyaltyName;
    }

    public String getAppLoyaltyType() {
        return appLoyaltyType;
    }

    public void setAppLoyaltyType(String appLoyaltyType) {
        this.appLoyaltyType = appLoyaltyType;
    }

    public String getAppDiscountAmount() {
        return appDiscountAmount;
    }

    public void setAppDiscountAmount(String appDiscountAmount) {
        this.appDiscountAmount = appDiscountAmount;
    }

    public String getAppPointRedeemed() {
        return appPointRedeemed;
    }

    public void setAppPointRedeemed(String appPointRedeemed) {
        this.appPointRedeemed = appPointRedeemed;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getActivePeriod() {
        return activePeriod;
    }

    public void setActivePeriod(String activePeriod) {
        this.activePeriod = activePeriod;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public String getVoidedDate() {
        return voidedDate;
    }

    public void setVoidedDate(String voidedDate) {
        this.voidedDate = voidedDate;
    }

    public String getVoidedTime() {
        return voidedTime;
    }

    public void setVoidedTime(String voidedTime) {
        this.voidedTime = voidedTime;
    }

    public String getVoidedBy() {
        return voidedBy;
    }

    public void setVoidedBy(String voidedBy) {
        this.voidedBy = voidedBy;
    }

    /**
     * String fields are wrapped in single quotes and null ones print as the text null, e.g.
     * cardType='null', while paymentType and responseCode print unquoted through their own
     * toString, e.g. paymentType=TransactionType{value='CASH'}.
     */
    @Override
    public String toString() {
        return "JSONTransaction{" +
                "AIDICC='" + AIDICC + '\'' +
                ", amountAuthorized='" + amountAuthorized + '\'' +
                ", applicationLabel='" + applicationLabel + '\'' +
                ", approvalCode='" + approvalCode + '\'' +
                ", batchNo='" + batchNo + '\'' +
                ", cardHolderName='" + cardHolderName + '\'' +
                ", cardType='" + cardType + '\'' +
                ", invoiceNumber='" + invoiceNumber + '\'' +
                ", maskedPAN='" + maskedPAN + '\'' +
                ", RREFNo='" + RREFNo + '\'' +
                ", traceNo='" + traceNo + '\'' +
                ", transactionCert='" + transactionCert + '\'' +
                ", transactionDate='" + transactionDate + '\'' +
                ", transactionID='" + transactionID + '\'' +
                ", merchantTransactionID='" + merchantTransactionID + '\'' +
                ", transactionStatus='" + transactionStatus + '\'' +
                ", transactionTime='" + transactionTime + '\'' +
                ", walkinMID='" + walkinMID + '\'' +
                ", terminalVerificationResults='" + terminalVerificationResults + '\'' +
                ", prirerioAppID='" + prirerioAppID + '\'' +
                ", approvedCurrencyCode='" + approvedCurrencyCode + '\'' +
                ", paymentType=" + paymentType +
                ", acquirerBankName='" + acquirerBankName + '\'' +
                ", responseCode=" + responseCode +
                ", hostResponseCode='" + hostResponseCode + '\'' +
                ", tid='" + tid + '\'' +
                ", mid='" + mid + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", address1='" + address1 + '\'' +
                ", address2='" + address2 + '\'' +
                ", city='" + city + '\'' +
                ", applicationCryptogram='" + applicationCryptogram + '\'' +
                ", footerReceiptMerchant='" + footerReceiptMerchant + '\'' +
                ", footerReceiptBank='" + footerReceiptBank + '\'' +
                ", clientTransactionTimeZone='" + clientTransactionTimeZone + '\'' +
                ", appBankName='" + appBankName + '\'' +
                ", appBankCode='" + appBankCode + '\'' +
                ", appBankRefID='" + appBankRefID + '\'' +
                ", appLoyaltyName='" + appLoyaltyName + '\'' +
                ", appLoyaltyType='" + appLoyaltyType + '\'' +
                ", appDiscountAmount='" + appDiscountAmount + '\'' +
                ", appPointRedeemed='" + appPointRedeemed + '\'' +
                ", appStatus='" + appStatus + '\'' +
                ", activePeriod='" + activePeriod + '\'' +
                ", paymentUrl='" + paymentUrl + '\'' +
                ", voidedDate='" + voidedDate + '\'' +
                ", voidedTime='" + voidedTime + '\'' +
                ", voidedBy='" + voidedBy + '\'' +
                '}';
    }
}
