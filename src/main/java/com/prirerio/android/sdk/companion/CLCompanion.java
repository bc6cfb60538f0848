package com.prirerio.android.sdk.companion;

import android.os.Parcel;

/**
 * A Bluetooth companion device (card reader or printer): its name and address, whether it is
 * connected, whether it is a reader and printer in one, and the last message about it.
 */
public class CLCompanion {

    protected String companionName = "";

    protected String btAddress = "";

    private String message;

    private boolean connected;

    private boolean hybrid;

    public CLCompanion() {
    }

    /**
     * Reads the fields in the order {@link #writeToParcel} writes them.
     */
    protected CLCompanion(Parcel in) {
        this.companionName = in.readString();
        this.btAddress = in.readString();
        this.message = in.readString();
        this.connected = in.readByte() != 0;
        this.hybrid = in.readByte() != 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companionName);
        dest.writeString(this.btAddress);
        dest.writeString(this.message);
        dest.writeByte(this.connected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hybrid ? (byte) 1 : (byte) 0);
    }

    public String getCompanionName() {
        return companionName;
    }

    public void setCompanionName(String companionName) {
        this.companionName = companionName;
    }

    public String getBtAddress() {
        return btAddress;
    }

    public void setBtAddress(String btAddress) {
        this.btAddress = btAddress;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isHybrid() {
        return hybrid;
    }

    public void setHybrid(boolean hybrid) {
        this.hybrid = hybrid;
    }
}
