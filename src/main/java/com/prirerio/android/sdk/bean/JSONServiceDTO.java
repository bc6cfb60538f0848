/*
 * Serves as one flat envelope for all services, so a given request fills only the fields its
 * service uses and leaves the rest at their defaults. Because JSONFactory uses a default Gson,
 * null reference fields are left out of the JSON. The primitive fields gpn, rememberEmail,
 * rememberMobileNo, hideLocation, pagingNo and itemsPerPage are always written, as false or 0 when
 * unset. On reading, a key the reply omits leaves its field null, false or 0, so for the
 * primitives a missing key cannot be told from a real false or 0.
 */
package com.prirerio.android.sdk.bean;

import com.prirerio.android.sdk.CLMerchant;
import com.prirerio.android.sdk.CLPaymentCapability;
import com.prirerio.android.sdk.CLTransferDetail;
import com.prirerio.android.sdk.model.CLAWSS3Token;
import com.prirerio.android.sdk.model.CLBankSetting;
import com.prirerio.android.sdk.model.CLDeviceTypeEnum;
import com.prirerio.android.sdk.payment.CLVerificationMode;
import com.prirerio.android.sdk.paymenthistory.SearchTransaction;

import java.util.List;

/**
 * The JSON body of every service request and reply, sent through {@link JSONFactory}: the field
 * names are the keys on the wire, and enums travel by constant name. A request names its service
 * in serviceName; a reply that failed carries error, and a good one carries the session key.
 */
public class JSONServiceDTO {

    /**
     * How the card data in the request container was read: from the chip or from the stripe.
     */
    public enum SECURITY_TYPE {
        /**
         * Renaming either constant changes the text sent, and a reply holding any other name reads
         * back as null.
         */
        EMV,
        MSR
    }

    /**
     * Nothing here checks it; a request built without a serviceName is sent without that key.
     */
    private String serviceName;
    private String userID;
    private String userPIN;
    private String userAdmin;
    /**
     * CLBasePresenter.updateSession copies a good reply's value into the application state.
     * Request tasks also get the session key as a separate argument to post.
     */
    private String sessionKey;
    private String device;
    private CLDeviceTypeEnum deviceTypeEnum;
    /**
     * Has a setter but no getter, so it is sent but not read back through this class.
     */
    private PlatformTypeEnum platformTypeEnum;
    private String appVersionNo;
    /**
     * Setter only, like platformTypeEnum: it is sent when set, and there is no getter to read a
     * reply's value.
     */
    private String versionNo;
    private String pkXML;
    private String clientID;
    private String clientSecret;
    /**
     * The accessors are named getoAuthToken and setoAuthToken. Gson works on this field, so the
     * JSON key stays oAuthToken whatever the methods are called.
     */
    private String oAuthToken;
    private String activationCode;
    private String readerSerialNo;
    /**
     * Holds an ApprovalStatus code as text, matched by ApprovalStatus.getApprovalCode. For
     * example, "5" gives VOIDED, and any text that is not one of the listed codes gives null.
     */
    private String requestStatus;
    /**
     * CLActivationModel treats any non-null value as a failed request, even when the task reports
     * success. A request leaves it null, so it is not written.
     */
    private JSONServiceError error;
    /**
     * Gson fills the nested CLMerchant from the reply's merchant object, using its four field
     * names as keys.
     */
    private CLMerchant merchant;
    /**
     * Primitive, so it is sent as false unless set, and a reply without the key reads as false.
     */
    private boolean gpn;
    /**
     * Read by Gson as a nested object. A reply without it leaves the field null, so callers must
     * check before use.
     */
    private CLPaymentCapability paymentCapability;
    private CLAWSS3Token awss3Token;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String totalAmount;
    private String itemDesc;
    private String itemImage;
    private TransactionType transactionType;
    private String transactionID;
    /**
     * A boxed Long, so an unset id is null and left out of the JSON rather than sent as 0.
     */
    private Long transactionRequestID;
    private String merchantTransactionID;
    /**
     * Setter only: written when set, with no getter here.
     */
    private String billID;
    private String latitude;
    private String longitude;
    /**
     * Setter only, unlike latitude and longitude, which have getters; all three travel as text.
     */
    private String altitude;
    private String clientTransactionTimeZone;
    private CLVerificationMode verificationMode;
    private SECURITY_TYPE securityType;
    /**
     * Opaque text. This class neither builds nor parses the request or response container.
     */
    private String requestContainer;
    private String responseContainer;
    private CLTransferDetail transferDetail;
    private String signatureImage;
    /**
     * Kept as text, unlike the enum fields above, so no type here limits its values.
     */
    private String reversalMode;
    private String aid;
    private String qrCodeContent;
    /**
     * Holds one transaction, while transactionList holds several.
     */
    private JSONTransaction transactionDetail;
    /**
     * A reply without this key leaves it null, not empty, so callers must check for null before
     * iterating.
     */
    private List<JSONTransaction> transactionList;
    private CLBankSetting bankSetting;
    private String email;
    private String mobileNo;
    /**
     * These three flags are primitive, so each request sends them as false unless set.
     */
    private boolean rememberEmail;
    private boolean rememberMobileNo;
    private boolean hideLocation;
    private String customerMobilePhone;
    /**
     * Written as 0 when unset, as is itemsPerPage.
     */
    private int pagingNo;
    private int itemsPerPage;
    /**
     * Setter only. Gson writes the array as a JSON array of strings and omits it when null.
     */
    private String[] searchString;
    private SearchTransaction searchTransaction;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserPIN() {
        return userPIN;
    }

    public void setUserPIN(String userPIN) {
        this.userPIN = userPIN;
    }

    public String getUserAdmin() {
        return userAdmin;
    }

    public void setUserAdmin(String userAdmin) {
        this.userAdmin = userAdmin;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public CLDeviceTypeEnum getDeviceTypeEnum() {
        return deviceTypeEnum;
    }

    public void setDeviceTypeEnum(CLDeviceTypeEnum deviceTypeEnum) {
        this.deviceTypeEnum = deviceTypeEnum;
    }

    public void setPlatformTypeEnum(PlatformTypeEnum platformTypeEnum) {
        this.platformTypeEnum = platformTypeEnum;
    }

    public String getAppVersionNo() {
        return appVersionNo;
    }

    public void setAppVersionNo(String appVersionNo) {
        this.appVersionNo = appVersionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getPkXML() {
        return pkXML;
    }

    public void setPkXML(String pkXML) {
        this.pkXML = pkXML;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getoAuthToken() {
        return oAuthToken;
    }

    public void setoAuthToken(String oAuthToken) {
        this.oAuthToken = oAuthToken;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getReaderSerialNo() {
        return readerSerialNo;
    }

    public void setReaderSerialNo(String readerSerialNo) {
        this.readerSerialNo = readerSerialNo;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public JSONServiceError getError() {
        return error;
    }

    public void setError(JSONServiceError error) {
        this.error = error;
    }

    public CLMerchant getMerchant() {
        return merchant;
    }

    public void setMerchant(CLMerchant merchant) {
        this.merchant = merchant;
    }

    public boolean isGpn() {
        return gpn;
    }

    public void setGpn(boolean gpn) {
        this.gpn = gpn;
    }

    public CLPaymentCapability getPaymentCapability() {
        return paymentCapability;
    }

    public void setPaymentCapability(CLPaymentCapability paymentCapability) {
        this.paymentCapability = paymentCapability;
    }

    public CLAWSS3Token getAwss3Token() {
        return awss3Token;
    }

    public void setAwss3Token(CLAWSS3Token awss3Token) {
        this.awss3Token = awss3Token;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    /**
     * May return null when the id was never set or the reply omitted it. Assigning the result to a
     * long then throws NullPointerException.
     */
    public Long getTransactionRequestID() {
        return transactionRequestID;
    }

    /**
     * Passing null clears the id, so it is left out of the JSON.
     */
    public void setTransactionRequestID(Long transactionRequestID) {
        this.transactionRequestID = transactionRequestID;
    }

    public String getMerchantTransactionID() {
        return merchantTransactionID;
    }

    public void setMerchantTransactionID(String merchantTransactionID) {
        this.merchantTransactionID = merchantTransactionID;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getClientTransactionTimeZone() {
        return clientTransactionTimeZone;
    }

    public void setClientTransactionTimeZone(String clientTransactionTimeZone) {
        this.clientTransactionTimeZone = clientTransactionTimeZone;
    }

    public CLVerificationMode getVerificationMode() {
        return verificationMode;
    }

    public void setVerificationMode(CLVerificationMode verificationMode) {
        this.verificationMode = verificationMode;
    }

    public SECURITY_TYPE getSecurityType() {
        return securityType;
    }

    /**
     * Null leaves securityType out of the JSON; otherwise EMV or MSR is written.
     */
    public void setSecurityType(SECURITY_TYPE securityType) {
        this.securityType = securityType;
    }

    public String getRequestContainer() {
        return requestContainer;
    }

    public void setRequestContainer(String requestContainer) {
        this.requestContainer = requestContainer;
    }

    public String getResponseContainer() {
        return responseContainer;
    }

    public void setResponseContainer(String responseContainer) {
        this.responseContainer = responseContainer;
    }

    public CLTransferDetail getTransferDetail() {
        return transferDetail;
    }

    /**
     * Nested CLTransferDetail, written under the transferDetail key when set.
     */
    public void setTransferDetail(CLTransferDetail transferDetail) {
        this.transferDetail = transferDetail;
    }

    public String getSignatureImage() {
        return signatureImage;
    }

    public void setSignatureImage(String signatureImage) {
        this.signatureImage = signatureImage;
    }

    public String getReversalMode() {
        return reversalMode;
    }

    public void setReversalMode(String reversalMode) {
        this.reversalMode = reversalMode;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    public void setQrCodeContent(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }

    public JSONTransaction getTransactionDetail() {
        return transactionDetail;
    }

    public void setTransactionDetail(JSONTransaction transactionDetail) {
        this.transactionDetail = transactionDetail;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show in this object.
     */
    public List<JSONTransaction> getTransactionList() {
        return transactionList;
    }

    public void setTransactionList(List<JSONTransaction> transactionList) {
        this.transactionList = transactionList;
    }

    public CLBankSetting getBankSetting() {
        return bankSetting;
    }

    public void setBankSetting(CLBankSetting bankSetting) {
        this.bankSetting = bankSetting;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Uses a get prefix for a boolean, unlike isGpn and isHideLocation. Gson ignores accessor
     * names, so the key stays rememberEmail.
     */
    public boolean getRememberEmail() {
        return rememberEmail;
    }

    public void setRememberEmail(boolean rememberEmail) {
        this.rememberEmail = rememberEmail;
    }

    public boolean getRememberMobileNo() {
        return rememberMobileNo;
    }

    public void setRememberMobileNo(boolean rememberMobileNo) {
        this.rememberMobileNo = rememberMobileNo;
    }

    public boolean isHideLocation() {
        return hideLocation;
    }

    public void setHideLocation(boolean hideLocation) {
        this.hideLocation = hideLocation;
    }

    public String getCustomerMobilePhone() {
        return customerMobilePhone;
    }

    public void setCustomerMobilePhone(String customerMobilePhone) {
        this.customerMobilePhone = customerMobilePhone;
    }

    public int getPagingNo() {
        return pagingNo;
    }

    /**
     * No range check: negative or zero values are stored and sent as given.
     */
    public void setPagingNo(int pagingNo) {
        this.pagingNo = pagingNo;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show in any JSON written
     * afterwards.
     */
    public void setSearchString(String[] searchString) {
        this.searchString = searchString;
    }

    public SearchTransaction getSearchTransaction() {
        return searchTransaction;
    }

    /**
     * Nested object. Gson writes its fields under the searchTransaction key and leaves the key out
     * when null.
     */
    public void setSearchTransaction(SearchTransaction searchTransaction) {
        this.searchTransaction = searchTransaction;
    }
}
