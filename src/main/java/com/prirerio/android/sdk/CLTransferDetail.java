/*
 * Parcelable record of the source and destination bank code, bank name, account and holder name of
 * a transfer, plus a routing type. Callers outside the package can build one only with the
 * two-argument constructor or through CREATOR, and can read only the eight string fields; the
 * package-private setters, routing accessors and no-argument constructor let code in this package
 * fill in the rest. writeToParcel and the Parcel constructor must keep the same field order, with
 * routingType last as its enum ordinal or -1 for null, because Parcel reads values back by
 * position.
 */
package com.prirerio.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class CLTransferDetail implements Parcelable {
    private String sourceBankCode;
    private String sourceBankName;
    private String sourceBankAccount;
    private String sourceAccHolderName;
    private String destBankCode;
    private String destBankName;
    private String destBankAccount;
    private String destAccHolderName;

    private CLRoutingType routingType;

    CLTransferDetail() {

    }

    /**
     * new CLTransferDetail
     *
     * @param destBankCode    bank code for destination
     * @param destBankAccount bank account for destination
     */
    public CLTransferDetail(String destBankCode, String destBankAccount) {
        // Only the destination code and account are set; the source fields, the names and the
        // routing type stay null until package code sets them.
        this.destBankCode = destBankCode;
        this.destBankAccount = destBankAccount;
    }

    /**
     * get bank code for source
     *
     * @return bank code for source
     */
    public String getSourceBankCode() {
        return sourceBankCode;
    }

    void setSourceBankCode(String sourceBankCode) {
        this.sourceBankCode = sourceBankCode;
    }

    /**
     * get bank account for source
     *
     * @return bank account for source
     */
    public String getSourceBankAccount() {
        return sourceBankAccount;
    }

    void setSourceBankAccount(String sourceBankAccount) {
        this.sourceBankAccount = sourceBankAccount;
    }

    /**
     * get account holder name of source bank
     *
     * @return account holder name of source bank
     */
    public String getSourceAccHolderName() {
        return sourceAccHolderName;
    }

    void setSourceAccHolderName(String sourceAccHolderName) {
        this.sourceAccHolderName = sourceAccHolderName;
    }

    /**
     * get bank code for destination
     *
     * @return bank code for destination
     */
    public String getDestBankCode() {
        return destBankCode;
    }

    void setDestBankCode(String destBankCode) {
        this.destBankCode = destBankCode;
    }

    /**
     * get bank account for destination
     *
     * @return bank account for destination
     */
    public String getDestBankAccount() {
        return destBankAccount;
    }

    void setDestBankAccount(String destBankAccount) {
        this.destBankAccount = destBankAccount;
    }

    /**
     * get account holder name for destination
     *
     * @return account holder name for destination
     */
    public String getDestAccHolderName() {
        return destAccHolderName;
    }

    void setDestAccHolderName(String destAccHolderName) {
        this.destAccHolderName = destAccHolderName;
    }

    /**
     * get bank name for source
     *
     * @return bank name for source
     */
    public String getSourceBankName() {
        return sourceBankName;
    }

    void setSourceBankName(String sourceBankName) {
        this.sourceBankName = sourceBankName;
    }

    /**
     * get bank name for destination
     *
     * @return bank name for destination
     */
    public String getDestBankName() {
        return destBankName;
    }

    void setDestBankName(String destBankName) {
        this.destBankName = destBankName;
    }

    /**
     * Package-private, so the routing type can be read or changed only within this package; it
     * travels through the Parcel but toString leaves it out.
     */
    CLRoutingType getRoutingType() {
        return routingType;
    }

    void setRoutingType(CLRoutingType routingType) {
        this.routingType = routingType;
    }

    @Override
    public String toString() {
        // Concatenates the eight string fields, and string concatenation prints any null field as
        // "null".
        return "CLTransferDetail{" +
                "sourceBankCode='" + sourceBankCode + '\'' +
                ", sourceBankName='" + sourceBankName + '\'' +
                ", sourceBankAccount='" + sourceBankAccount + '\'' +
                ", sourceAccHolderName='" + sourceAccHolderName + '\'' +
                ", destBankCode='" + destBankCode + '\'' +
                ", destBankName='" + destBankName + '\'' +
                ", destBankAccount='" + destBankAccount + '\'' +
                ", destAccHolderName='" + destAccHolderName + '}';
    }

    ///////////////////////////////////////
    // Parcelable
    ///////////////////////////////////////
    @Override
    public int describeContents() {
        // Zero means these contents include no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sourceBankCode);
        dest.writeString(this.sourceBankName);
        dest.writeString(this.sourceBankAccount);
        dest.writeString(this.sourceAccHolderName);
        dest.writeString(this.destBankCode);
        dest.writeString(this.destBankName);
        dest.writeString(this.destBankAccount);
        dest.writeString(this.destAccHolderName);
        // Null is written as -1 because ordinals start at 0. Reordering or inserting CLRoutingType
        // constants would change what an already written ordinal decodes to.
        dest.writeInt(this.routingType == null ? -1 : this.routingType.ordinal());
    }

    CLTransferDetail(Parcel in) {
        // Reads must follow the write order exactly: the eight strings come first, and readString
        // returns null wherever null was written.
        this.sourceBankCode = in.readString();
        this.sourceBankName = in.readString();
        this.sourceBankAccount = in.readString();
        this.sourceAccHolderName = in.readString();
        this.destBankCode = in.readString();
        this.destBankName = in.readString();
        this.destBankAccount = in.readString();
        this.destAccHolderName = in.readString();
        int tmpRoutingType = in.readInt();
        // For example, a written 2 becomes CLRoutingType.values()[2], the third constant, and -1
        // becomes null.
        this.routingType = tmpRoutingType == -1 ? null : CLRoutingType.values()[tmpRoutingType];
    }

    /**
     * Parcelable needs this static field so Android can rebuild instances, for example when
     * CLPayment reads its transfer detail with readParcelable.
     */
    public static final Creator<CLTransferDetail> CREATOR = new Creator<CLTransferDetail>() {
        @Override
        public CLTransferDetail createFromParcel(Parcel source) {
            return new CLTransferDetail(source);
        }

        @Override
        public CLTransferDetail[] newArray(int size) {
            // Returns an array of nulls sized for the framework to fill.
            return new CLTransferDetail[size];
        }
    };
}
