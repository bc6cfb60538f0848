/*
 * Keeps one payment's data as plain get/set properties and makes it Parcelable, so the whole
 * object can travel in an Android Intent or Bundle and be rebuilt on the other side. The parcel
 * format is defined twice: once by writeToParcel and once by the Parcel constructor. The two must
 * list the same fields in the same order with the same encodings, because a Parcel carries no
 * field names. CREATOR is the entry point the platform uses to read the object back, and two
 * boolean flags are reached under more than one accessor name.
 */
package com.prirerio.android.sdk.payment;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.prirerio.android.sdk.CLMerchant;
import com.prirerio.android.sdk.CLResponse;
import com.prirerio.android.sdk.CLTransferDetail;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.model.CLBankSetting;
import com.prirerio.android.sdk.model.CLTransactionNameEnum;

/**
 * A payment as the SDK hands it to the app: the receipt fields of the transaction, its bank and
 * merchant, its status and the contact a receipt goes to. The models fill it from the server's
 * reply; the app reads it, prints it, voids it or sends its receipt with it.
 */
public class CLPaymentResponse extends CLResponse implements Parcelable {
    /**
     * Forty-eight String fields, from aid through hostErrorMessage, are written and read as plain
     * strings in declaration order. A new String field must therefore be added at the same
     * position in both writeToParcel and the Parcel constructor.
     */
    private String aid;
    private String tid;
    private String mid;
    private String amount;
    private String cardNo;
    private String approvalCode;
    private String traceNo;
    private String cardHolderName;
    private String batchNo;
    private String transDate;
    private String transTime;
    /**
     * invoiceNo and invoiceNumber are separate fields with separate accessors. Nothing in this
     * class copies one into the other, so each keeps only what its own setter was given.
     */
    private String invoiceNo;
    private String invoiceNumber;
    private String cardType;
    private String applicationLabel;
    private String refNo;
    private String transDesc;
    private String transactionId;
    private String merchantTransactionId;
    private String hostResponseCode;
    private String approvedCurrencyCode;
    private String bankName;
    /**
     * AIDICC is independent of aid and both travel in the parcel: aid is the first string written
     * and AIDICC the twenty-third.
     */
    private String AIDICC;
    private String terminalVerificationResults;
    private String applicationCryptogram;
    private String footerReceiptBank;
    private String footerReceiptMerchant;
    private String clientTransactionTimeZone;
    private String userName;
    private String emailAddress;
    private String hpNo;
    private String customerMobilePhone;
    private String qrCodeContent;
    private String itemImage;
    private String voidedDate;
    private String voidedTime;
    private String voidedBy;
    private String appBankCode;
    private String appBankName;
    private String appBankRefId;
    private String appDiscountAmount;
    private String appLoyaltyName;
    private String appLoyaltyType;
    private String appStatus;
    /**
     * responseCode and hostResponseCode are distinct fields. This class only stores what their
     * setters are given and never derives one from the other.
     */
    private String responseCode;
    private String errorCode;
    private String errorMessage;
    private String hostErrorMessage;

    /**
     * Parceled as a Parcelable of its own rather than as a string, so it sits between the strings
     * and the bank setting in the parcel.
     */
    private Bitmap signature;

    private CLBankSetting bankSetting;

    /**
     * Only the merchant's name, two address lines and city are parceled, after a presence byte.
     * Any other state a CLMerchant holds is not carried across a parcel round trip.
     */
    private CLMerchant merchant;

    /**
     * This and the next two enums cross the parcel as their ordinal, with -1 standing for null.
     * The reading side must therefore use the same enum declarations with the same constant order.
     */
    private TransactionType transactionType;

    private CLTransactionNameEnum transactionNameEnum;

    private CLVerificationMode verificationMode;

    private CLTransferDetail transferDetail;

    /**
     * An {@link com.prirerio.android.sdk.bean.ApprovalStatus} code.
     */
    private Integer transactionStatus;

    /**
     * Boxed Long, so it stays null until something sets it. CLInitPaymentModel fills it from the
     * reply's transaction request id, and only on a reply without an error.
     */
    private Long transactionRequestId;

    /**
     * Whether the server keeps the email address, and the mobile number, for the next receipt. The
     * server's answer and the app's choice are the same flag.
     */
    private boolean rememberEmail;

    /**
     * Written by both setHPChecked and setRememberMobileNo and read by isHPChecked, so the two
     * setters are interchangeable and the last call wins.
     */
    private boolean rememberMobileNo;

    /**
     * hideLocation and showRememberInput are plain flags with no logic here. Like the other
     * booleans, they start false and cross the parcel as one byte each, 1 for true.
     */
    private boolean hideLocation;

    private boolean showRememberInput;

    /**
     * Leaves every String, boxed and object field null and every boolean false. The models and the
     * app fill only what applies, so any reader of this object must expect null for whatever the
     * payment flow did not set.
     */
    public CLPaymentResponse() {
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getTransDesc() {
        return transDesc;
    }

    public void setTransDesc(String transDesc) {
        this.transDesc = transDesc;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public void setHostResponseCode(String hostResponseCode) {
        this.hostResponseCode = hostResponseCode;
    }

    public String getApprovedCurrencyCode() {
        return approvedCurrencyCode;
    }

    public void setApprovedCurrencyCode(String approvedCurrencyCode) {
        this.approvedCurrencyCode = approvedCurrencyCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAIDICC() {
        return AIDICC;
    }

    public void setAIDICC(String AIDICC) {
        this.AIDICC = AIDICC;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
    }

    public void setTerminalVerificationResults(String terminalVerificationResults) {
        this.terminalVerificationResults = terminalVerificationResults;
    }

    public String getApplicationCryptogram() {
        return applicationCryptogram;
    }

    public void setApplicationCryptogram(String applicationCryptogram) {
        this.applicationCryptogram = applicationCryptogram;
    }

    public String getFooterReceiptBank() {
        return footerReceiptBank;
    }

    public void setFooterReceiptBank(String footerReceiptBank) {
        this.footerReceiptBank = footerReceiptBank;
    }

    public String getFooterReceiptMerchant() {
        return footerReceiptMerchant;
    }

    public void setFooterReceiptMerchant(String footerReceiptMerchant) {
        this.footerReceiptMerchant = footerReceiptMerchant;
    }

    public String getClientTransactionTimeZone() {
        return clientTransactionTimeZone;
    }

    public void setClientTransactionTimeZone(String clientTransactionTimeZone) {
        this.clientTransactionTimeZone = clientTransactionTimeZone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getHpNo() {
        return hpNo;
    }

    public void setHpNo(String hpNo) {
        this.hpNo = hpNo;
    }

    public String getCustomerMobilePhone() {
        return customerMobilePhone;
    }

    public void setCustomerMobilePhone(String customerMobilePhone) {
        this.customerMobilePhone = customerMobilePhone;
    }

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    public void setQrCodeContent(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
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

    public String getAppBankCode() {
        return appBankCode;
    }

    public void setAppBankCode(String appBankCode) {
        this.appBankCode = appBankCode;
    }

    public String getAppBankName() {
        return appBankName;
    }

    public void setAppBankName(String appBankName) {
        this.appBankName = appBankName;
    }

    public String getAppBankRefId() {
        return appBankRefId;
    }

    public void setAppBankRefId(String appBankRefId) {
        this.appBankRefId = appBankRefId;
    }

    public String getAppDiscountAmount() {
        return appDiscountAmount;
    }

    public void setAppDiscountAmount(String appDiscountAmount) {
        this.appDiscountAmount = appDiscountAmount;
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

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getHostErrorMessage() {
        return hostErrorMessage;
    }

    public void setHostErrorMessage(String hostErrorMessage) {
        this.hostErrorMessage = hostErrorMessage;
    }

    /**
     * Returns the stored Bitmap reference itself, so changes made to the returned bitmap are seen
     * through this object too.
     */
    public Bitmap getSignature() {
        return signature;
    }

    /**
     * Stores the reference as given, without copying the bitmap.
     */
    public void setSignature(Bitmap signature) {
        this.signature = signature;
    }

    public CLBankSetting getBankSetting() {
        return bankSetting;
    }

    public void setBankSetting(CLBankSetting bankSetting) {
        this.bankSetting = bankSetting;
    }

    public CLMerchant getMerchant() {
        return merchant;
    }

    public void setMerchant(CLMerchant merchant) {
        this.merchant = merchant;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public CLTransactionNameEnum getTransactionNameEnum() {
        return transactionNameEnum;
    }

    public void setTransactionNameEnum(CLTransactionNameEnum transactionNameEnum) {
        this.transactionNameEnum = transactionNameEnum;
    }

    public CLVerificationMode getVerificationMode() {
        return verificationMode;
    }

    public void setVerificationMode(CLVerificationMode verificationMode) {
        this.verificationMode = verificationMode;
    }

    public CLTransferDetail getTransferDetail() {
        return transferDetail;
    }

    public void setTransferDetail(CLTransferDetail transferDetail) {
        this.transferDetail = transferDetail;
    }

    /**
     * May return null, since the field is a boxed Integer set only by its setter or a parcel.
     * Unboxing a null into an int throws NullPointerException.
     */
    public Integer getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(Integer transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * May return null for the same reason: a successful init-payment reply is the only path shown
     * here that sets it.
     */
    public Long getTransactionRequestId() {
        return transactionRequestId;
    }

    public void setTransactionRequestId(Long transactionRequestId) {
        this.transactionRequestId = transactionRequestId;
    }

    /**
     * Reads rememberEmail. That flag has no isRememberEmail getter, and setRememberEmail is its
     * only setter.
     */
    public boolean isEmailAddressChecked() {
        return rememberEmail;
    }

    public void setRememberEmail(boolean rememberEmail) {
        this.rememberEmail = rememberEmail;
    }

    /**
     * Reads rememberMobileNo, the flag that both setHPChecked and setRememberMobileNo write.
     */
    public boolean isHPChecked() {
        return rememberMobileNo;
    }

    /**
     * Writes the same field as setRememberMobileNo. For example, setRememberMobileNo(true)
     * followed by setHPChecked(false) leaves isHPChecked() returning false.
     */
    public void setHPChecked(boolean hpChecked) {
        this.rememberMobileNo = hpChecked;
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

    public boolean isShowRememberInput() {
        return showRememberInput;
    }

    public void setShowRememberInput(boolean showRememberInput) {
        this.showRememberInput = showRememberInput;
    }

    /**
     * Returns 0, reporting no CONTENTS_FILE_DESCRIPTOR bit for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields of this class (not those of {@link CLResponse}); enums as their ordinal,
     * -1 for null, and the merchant as its four texts after a presence flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first, one writeString per field in declaration order. writeString accepts
        // null and readString gives it back as null, so unset fields stay null after the round
        // trip.
        dest.writeString(this.aid);
        dest.writeString(this.tid);
        dest.writeString(this.mid);
        dest.writeString(this.amount);
        dest.writeString(this.cardNo);
        dest.writeString(this.approvalCode);
        dest.writeString(this.traceNo);
        dest.writeString(this.cardHolderName);
        dest.writeString(this.batchNo);
        dest.writeString(this.transDate);
        dest.writeString(this.transTime);
        dest.writeString(this.invoiceNo);
        dest.writeString(this.invoiceNumber);
        dest.writeString(this.cardType);
        dest.writeString(this.applicationLabel);
        dest.writeString(this.refNo);
        dest.writeString(this.transDesc);
        dest.writeString(this.transactionId);
        dest.writeString(this.merchantTransactionId);
        dest.writeString(this.hostResponseCode);
        dest.writeString(this.approvedCurrencyCode);
        dest.writeString(this.bankName);
        dest.writeString(this.AIDICC);
        dest.writeString(this.terminalVerificationResults);
        dest.writeString(this.applicationCryptogram);
        dest.writeString(this.footerReceiptBank);
        dest.writeString(this.footerReceiptMerchant);
        dest.writeString(this.clientTransactionTimeZone);
        dest.writeString(this.userName);
        dest.writeString(this.emailAddress);
        dest.writeString(this.hpNo);
        dest.writeString(this.customerMobilePhone);
        dest.writeString(this.qrCodeContent);
        dest.writeString(this.itemImage);
        dest.writeString(this.voidedDate);
        dest.writeString(this.voidedTime);
        dest.writeString(this.voidedBy);
        dest.writeString(this.appBankCode);
        dest.writeString(this.appBankName);
        dest.writeString(this.appBankRefId);
        dest.writeString(this.appDiscountAmount);
        dest.writeString(this.appLoyaltyName);
        dest.writeString(this.appLoyaltyType);
        dest.writeString(this.appStatus);
        dest.writeString(this.responseCode);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
        dest.writeString(this.hostErrorMessage);
        // writeParcelable records the object's class before its content, and the reader passes a
        // class loader to find that class again. A null object is written so that readParcelable
        // returns null.
        dest.writeParcelable(this.signature, flags);
        dest.writeParcelable(this.bankSetting, flags);
        // The presence byte comes first: 1 followed by name, first address, second address and
        // city, or just 0. With no merchant, one byte is written here and the reader reads no
        // merchant strings.
        dest.writeByte(this.merchant != null ? (byte) 1 : (byte) 0);
        if (this.merchant != null) {
            dest.writeString(this.merchant.getName());
            dest.writeString(this.merchant.getAddressFirst());
            dest.writeString(this.merchant.getAddressSecond());
            dest.writeString(this.merchant.getCity());
        }
        // Each enum becomes an int, its ordinal or -1 for null. With transactionNameEnum set to
        // BILL, the value written is 1, and the reader maps 1 back through
        // CLTransactionNameEnum.values()[1] to BILL.
        dest.writeInt(this.transactionType == null ? -1 : this.transactionType.ordinal());
        dest.writeInt(this.transactionNameEnum == null ? -1 : this.transactionNameEnum.ordinal());
        dest.writeInt(this.verificationMode == null ? -1 : this.verificationMode.ordinal());
        dest.writeParcelable(this.transferDetail, flags);
        // writeValue writes a type tag before the value and accepts null, which keeps these boxed
        // fields null after the round trip instead of turning them into 0.
        dest.writeValue(this.transactionStatus);
        dest.writeValue(this.transactionRequestId);
        // The four booleans are one byte each, 1 for true and 0 for false, in the order
        // rememberEmail, rememberMobileNo, hideLocation, showRememberInput.
        dest.writeByte(this.rememberEmail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rememberMobileNo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideLocation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showRememberInput ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the order {@link #writeToParcel} writes them.
     */
    protected CLPaymentResponse(Parcel in) {
        // Protected so subclasses can reuse this reader. Every read must stay in step with its
        // matching write, because one missing or extra read shifts every later value into the
        // wrong field.
        this.aid = in.readString();
        this.tid = in.readString();
        this.mid = in.readString();
        this.amount = in.readString();
        this.cardNo = in.readString();
        this.approvalCode = in.readString();
        this.traceNo = in.readString();
        this.cardHolderName = in.readString();
        this.batchNo = in.readString();
        this.transDate = in.readString();
        this.transTime = in.readString();
        this.invoiceNo = in.readString();
        this.invoiceNumber = in.readString();
        this.cardType = in.readString();
        this.applicationLabel = in.readString();
        this.refNo = in.readString();
        this.transDesc = in.readString();
        this.transactionId = in.readString();
        this.merchantTransactionId = in.readString();
        this.hostResponseCode = in.readString();
        this.approvedCurrencyCode = in.readString();
        this.bankName = in.readString();
        this.AIDICC = in.readString();
        this.terminalVerificationResults = in.readString();
        this.applicationCryptogram = in.readString();
        this.footerReceiptBank = in.readString();
        this.footerReceiptMerchant = in.readString();
        this.clientTransactionTimeZone = in.readString();
        this.userName = in.readString();
        this.emailAddress = in.readString();
        this.hpNo = in.readString();
        this.customerMobilePhone = in.readString();
        this.qrCodeContent = in.readString();
        this.itemImage = in.readString();
        this.voidedDate = in.readString();
        this.voidedTime = in.readString();
        this.voidedBy = in.readString();
        this.appBankCode = in.readString();
        this.appBankName = in.readString();
        this.appBankRefId = in.readString();
        this.appDiscountAmount = in.readString();
        this.appLoyaltyName = in.readString();
        this.appLoyaltyType = in.readString();
        this.appStatus = in.readString();
        this.responseCode = in.readString();
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
        this.hostErrorMessage = in.readString();
        // The class loader lets the parcel resolve the class named in the data; CLBankSetting and
        // CLTransferDetail are read back the same way.
        this.signature = in.readParcelable(Bitmap.class.getClassLoader());
        this.bankSetting = in.readParcelable(CLBankSetting.class.getClassLoader());
        // A nonzero presence byte means four merchant strings follow. On 0 the merchant stays null
        // and nothing more is read for it.
        if (in.readByte() != 0) {
            // The new CLMerchant gets only the four parceled values; its other properties keep
            // whatever a freshly built CLMerchant starts with.
            this.merchant = new CLMerchant();
            this.merchant.setName(in.readString());
            this.merchant.setAddressFirst(in.readString());
            this.merchant.setAddressSecond(in.readString());
            this.merchant.setCity(in.readString());
        }
        // -1 turns back into null, and any other int indexes values(). A number outside the enum's
        // range therefore throws ArrayIndexOutOfBoundsException.
        int tmpTransactionType = in.readInt();
        this.transactionType = tmpTransactionType == -1 ? null : TransactionType.values()[tmpTransactionType];
        int tmpTransactionNameEnum = in.readInt();
        this.transactionNameEnum = tmpTransactionNameEnum == -1 ? null : CLTransactionNameEnum.values()[tmpTransactionNameEnum];
        int tmpVerificationMode = in.readInt();
        this.verificationMode = tmpVerificationMode == -1 ? null : CLVerificationMode.values()[tmpVerificationMode];
        this.transferDetail = in.readParcelable(CLTransferDetail.class.getClassLoader());
        // readValue returns the boxed value or null, so the cast keeps an unset status as null
        // rather than 0.
        this.transactionStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.transactionRequestId = (Long) in.readValue(Long.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.rememberEmail = in.readByte() != 0;
        this.rememberMobileNo = in.readByte() != 0;
        this.hideLocation = in.readByte() != 0;
        this.showRememberInput = in.readByte() != 0;
    }

    /**
     * The platform looks this field up by the name CREATOR when unparceling, so it must stay
     * public, static and final under that name.
     */
    public static final Creator<CLPaymentResponse> CREATOR = new Creator<CLPaymentResponse>() {
        @Override
        public CLPaymentResponse createFromParcel(Parcel source) {
            // Builds a CLPaymentResponse through the Parcel constructor, which reads the fields in
            // writeToParcel's order.
            return new CLPaymentResponse(source);
        }

        @Override
        public CLPaymentResponse[] newArray(int size) {
            return new CLPaymentResponse[size];
        }
    };
}
