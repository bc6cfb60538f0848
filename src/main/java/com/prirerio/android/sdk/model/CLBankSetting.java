/*
 * Parcelable, so a bank setting can be put in an Intent or Bundle and rebuilt by CREATOR.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order and with
 * the same types, or each later field is read into the wrong place. Of the server's fields, only
 * bankCode has a setter.
 */
package com.prirerio.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The acquiring bank of a payment as the server sends it (terminal and merchant id, logo names,
 * bank code), plus the logo's drawable id and the print logo's file name that the SDK derives.
 */
public class CLBankSetting implements Parcelable {

    private String bankTID;

    private String bankMID;

    private String bankLogo;

    private String bankLogoForPrint;

    private String bankCode;

    /**
     * An Android drawable resource id, 0 until set.
     */
    private int bLogo;

    private String bLForPrint;

    public CLBankSetting() {
    }

    public String getBankTID() {
        return bankTID;
    }

    public String getBankMID() {
        return bankMID;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getBankLogoForPrint() {
        return bankLogoForPrint;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public int getbLogo() {
        return bLogo;
    }

    public void setbLogo(int bLogo) {
        this.bLogo = bLogo;
    }

    public String getbLForPrint() {
        return bLForPrint;
    }

    public void setbLForPrint(String bLForPrint) {
        this.bLForPrint = bLForPrint;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankTID);
        dest.writeString(this.bankMID);
        dest.writeString(this.bankLogo);
        dest.writeString(this.bankLogoForPrint);
        dest.writeString(this.bankCode);
        // The one int sits among the strings; moving it here without moving the matching read
        // shifts every field after it.
        dest.writeInt(this.bLogo);
        dest.writeString(this.bLForPrint);
    }

    /**
     * Reads the fields back in exactly writeToParcel's order.
     */
    protected CLBankSetting(Parcel in) {
        this.bankTID = in.readString();
        this.bankMID = in.readString();
        this.bankLogo = in.readString();
        this.bankLogoForPrint = in.readString();
        this.bankCode = in.readString();
        this.bLogo = in.readInt();
        this.bLForPrint = in.readString();
    }

    public static final Creator<CLBankSetting> CREATOR = new Creator<CLBankSetting>() {
        @Override
        public CLBankSetting createFromParcel(Parcel source) {
            return new CLBankSetting(source);
        }

        @Override
        public CLBankSetting[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new CLBankSetting[size];
        }
    };
}
