package com.prirerio.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.model.CLBankSetting;
import com.prirerio.android.sdk.model.CLTransactionNameEnum;
import com.prirerio.android.sdk.payment.CLVerificationMode;
import com.prirerio.android.sdk.payment.location.LocationModel;

/**
 * Representing payment object for doing payment.
 */
public class CLPayment implements Parcelable, Cloneable {
    private CLVerificationMode verificationMode;

    private String description;

    /**
     * The amount is held as a String and is not parsed or checked here.
     */
    private String amount;

    private CLReaderCompanion readerCompanion;

    private CLBankSetting bankSetting;

    private TransactionType transactionType;

    private CLTransactionNameEnum transactionNameEnum;

    private String image;

    private LocationModel locationModel;

    private String clientTimeZone;

    private String email;

    private String phoneNo;

    private String merchantTransactionID;

    private String billID;

    private CLTransferDetail transferDetail;

    private JSONServiceDTO.SECURITY_TYPE securityType;

    private CLCardProcessingMode cardProcessingMode;

    private String customerMobilePhone;

    public CLPayment() {
    }


    /**
     * Get Security type.
     * @return SECURITY_TYPE
     */
    public JSONServiceDTO.SECURITY_TYPE getSecurityType() {
        return securityType;
    }

    /**
     * Set security type
     * @param securityType {@link JSONServiceDTO.SECURITY_TYPE}
     */
    public void setSecurityType(JSONServiceDTO.SECURITY_TYPE securityType) {
        this.securityType = securityType;
    }

    /**
     * Get the verification mode.
     * @return CLVerificationMode.
     */
    public CLVerificationMode getVerificationMode() {
        return verificationMode;
    }

    /**
     * To set which verfication mode will be used in payment.
     * @param verificationMode {@link CLVerificationMode}
     */
    public void setVerificationMode(CLVerificationMode verificationMode) {
        this.verificationMode = verificationMode;
    }


    /**
     * Get the description.
     * @return String {@link String}
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set description.
     * @param description {@link String}
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Get the amount to pay.
     * @return String {@link String}
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Set the amount to pay.
     * @param amount {@link String}
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Get {@link CLReaderCompanion}.
     * @return {@link CLReaderCompanion}
     */
    public CLReaderCompanion getReaderCompanion() {
        return readerCompanion;
    }

    /**
     * Set reader companion object for doing the payment.
     * @param readerCompanion {@link CLReaderCompanion}
     */
    public void setReaderCompanion(CLReaderCompanion readerCompanion) {
        this.readerCompanion = readerCompanion;
    }

    /**
     * Get {@link CLBankSetting}.
     * @return {@link CLBankSetting}
     */
    public CLBankSetting getBankSetting() {
        return bankSetting;
    }

    /**
     * Set bank settings.
     * @param bankSetting {@link CLBankSetting}
     */
    public void setBankSetting(CLBankSetting bankSetting) {
        this.bankSetting = bankSetting;
    }

    /**
     * Get Transaction type. {@link TransactionType}
     * @return {@link TransactionType}
     */
    public TransactionType getTransactionType() {
        return transactionType;
    }

    /**
     * Set Transaction type. {@link TransactionType}
     * @param transactionType {@link TransactionType}
     */
    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Get transaction name of payment flow. {@link CLTransactionNameEnum}
     * @return {@link CLTransactionNameEnum}
     */
    public CLTransactionNameEnum getTransactionNameEnum() {
        return transactionNameEnum;
    }

    /**
     * Set transaction name for indicating payment flow. {@link CLTransactionNameEnum}
     * @param transactionNameEnum {@link CLTransactionNameEnum}
     */
    public void setTransactionNameEnum(CLTransactionNameEnum transactionNameEnum) {
        this.transactionNameEnum = transactionNameEnum;
    }

    /**
     * Set the item image.
     * @param itemImage {@link String}
     */
    public void setItemImage(String itemImage) {
        // setItemImage and setImage write the same image field, and getItemImage and getImage both
        // read it.
        this.image = itemImage;
    }

    /**
     * Get the item image.
     * @return {@link String}
     */
    public String getItemImage() {
        return image;
    }

    /**
     * Get the image.
     * @return {@link String}
     */
    public String getImage() {
        return image;
    }

    /**
     * Set the image.
     * @param image {@link String}
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Get location model to determine lat long data for doing payment.
     * @return {@link LocationModel}
     */
    public LocationModel getLocationModel() {
        return locationModel;
    }


    /**
     * Set location model to determine lat long data for doing payment.
     * @param locationModel {@link LocationModel}
     */
    public void setLocationModel(LocationModel locationModel) {
        this.locationModel = locationModel;
    }

    /**
     * Set time zone, where the payment will be carried out.
     * @param clientTimeZone
     */
    public void setClientTimeZone(String clientTimeZone) {
        this.clientTimeZone = clientTimeZone;
    }

    /**
     * get time zone, where the payment will be carried out.
     * @return
     */
    public String getClientTimeZone() {
        return clientTimeZone;
    }

    /**
     * get email of the customer to be used when doing payment.
     * @return
     */
    public String getEmail() {
        return email;
    }

    /**
     * set email of the customer to be used when doing payment.
     * @param customerEmail
     */
    public void setEmail(String customerEmail) {
        this.email=customerEmail;
    }

    /**
     * get phone number of the customer to be used when doing payment.
     * @return
     */
    public String getPhoneNo() {
        return phoneNo;
    }

    /**
     * set phone number of the customer to be used when doing payment.
     * @param customerPhoneNumber
     */
    public void setPhoneNo(String customerPhoneNumber) {
        this.phoneNo=customerPhoneNumber;
    }

    /**
     * Get merchant transaction ID.
     * @return
     */
    public String getMerchantTransactionID() {
        return merchantTransactionID;
    }

    /**
     * Set merchant transaction ID.
     * @param merchantTransactionID
     */
    public void setMerchantTransactionID(String merchantTransactionID) {
        this.merchantTransactionID = merchantTransactionID;
    }

    /**
     * Get Bill ID.
     * @return
     */
    public String getBillID() {
        return billID;
    }

    /**
     * Set Bill ID.
     * @param billID
     */
    public void setBillID(String billID) {
        this.billID = billID;
    }

    /**
     * Get Instance of {@link CLTransferDetail}
     * @return CLTransferDetail
     */
    public CLTransferDetail getTransferDetail() {
        return transferDetail;
    }

    /**
     * Set the transfer detail.
     * @param transferDetail
     */
    public void setTransferDetail(CLTransferDetail transferDetail) {
        this.transferDetail = transferDetail;
    }

    /**
     * Set the card processing mode.
     * @param cardProcessingMode {@link CLCardProcessingMode}
     */
    public void setCardProcessingMode(CLCardProcessingMode cardProcessingMode) {
        this.cardProcessingMode = cardProcessingMode;
    }

    /**
     * Get the card processing mode.
     * @return CLCardProcessingMode {@link CLCardProcessingMode}
     */
    public CLCardProcessingMode getCardProcessingMode() {
        return cardProcessingMode;
    }

    /**
     * Get the customer mobile phone.
     * @return
     */
    public String getCustomerMobilePhone() {
        return customerMobilePhone;
    }

    /**
     * Set the customer mobile phone.
     * @param customerMobilePhone
     */
    public void setCustomerMobilePhone(String customerMobilePhone) {
        this.customerMobilePhone = customerMobilePhone;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares readerCompanion, bankSetting,
     * locationModel and transferDetail with the original. Because the class implements Cloneable,
     * the checked exception is not thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in CLPayment(Parcel) exactly, field for
     * field. It follows this method, not the order the fields are declared in. For example,
     * securityType is written before transferDetail. A new field must go at the same position in
     * both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums are written as their ordinal, with -1 standing for null. Reordering or inserting
        // enum constants changes what a stored ordinal maps back to.
        dest.writeInt(this.verificationMode == null ? -1 : this.verificationMode.ordinal());
        dest.writeString(this.description);
        dest.writeString(this.amount);
        // writeParcelable accepts null and records the class, so a null reader companion is read
        // back as null.
        dest.writeParcelable(this.readerCompanion, flags);
        dest.writeParcelable(this.bankSetting, flags);
        dest.writeInt(this.transactionType == null ? -1 : this.transactionType.ordinal());
        dest.writeInt(this.transactionNameEnum == null ? -1 : this.transactionNameEnum.ordinal());
        dest.writeString(this.image);
        dest.writeParcelable(this.locationModel, flags);
        dest.writeString(this.clientTimeZone);
        dest.writeString(this.email);
        dest.writeString(this.phoneNo);
        dest.writeString(this.merchantTransactionID);
        dest.writeString(this.billID);
        dest.writeInt(this.securityType == null ? -1 : this.securityType.ordinal());
        dest.writeParcelable(this.transferDetail, flags);
        dest.writeInt(this.cardProcessingMode == null ? -1 : this.cardProcessingMode.ordinal());
        dest.writeString(this.customerMobilePhone);
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them. An ordinal outside an enum's
     * values() range throws ArrayIndexOutOfBoundsException.
     */
    protected CLPayment(Parcel in) {
        int tmpVerificationMode = in.readInt();
        this.verificationMode = tmpVerificationMode == -1 ? null : CLVerificationMode.values()[tmpVerificationMode];
        this.description = in.readString();
        this.amount = in.readString();
        // The field type's own class loader is passed so its CREATOR can be found when the parcel
        // is unpacked.
        this.readerCompanion = in.readParcelable(CLReaderCompanion.class.getClassLoader());
        this.bankSetting = in.readParcelable(CLBankSetting.class.getClassLoader());
        int tmpTransactionType = in.readInt();
        this.transactionType = tmpTransactionType == -1 ? null : TransactionType.values()[tmpTransactionType];
        int tmpTransactionNameEnum = in.readInt();
        this.transactionNameEnum = tmpTransactionNameEnum == -1 ? null : CLTransactionNameEnum.values()[tmpTransactionNameEnum];
        this.image = in.readString();
        this.locationModel = in.readParcelable(LocationModel.class.getClassLoader());
        this.clientTimeZone = in.readString();
        this.email = in.readString();
        this.phoneNo = in.readString();
        this.merchantTransactionID = in.readString();
        this.billID = in.readString();
        int tmpSecurityType = in.readInt();
        // securityType comes before transferDetail here, matching the write side.
        this.securityType = tmpSecurityType == -1 ? null : JSONServiceDTO.SECURITY_TYPE.values()[tmpSecurityType];
        this.transferDetail = in.readParcelable(CLTransferDetail.class.getClassLoader());
        int tmpCardProcessingMode = in.readInt();
        this.cardProcessingMode = tmpCardProcessingMode == -1 ? null : CLCardProcessingMode.values()[tmpCardProcessingMode];
        this.customerMobilePhone = in.readString();
    }

    /**
     * Parcelable looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<CLPayment> CREATOR = new Creator<CLPayment>() {
        @Override
        public CLPayment createFromParcel(Parcel source) {
            return new CLPayment(source);
        }

        @Override
        public CLPayment[] newArray(int size) {
            return new CLPayment[size];
        }
    };
}
