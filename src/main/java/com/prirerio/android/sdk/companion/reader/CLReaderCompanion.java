/*
 * Holds a card reader's serial number and device type on top of the base companion fields, and
 * moves them between Android components as a Parcel. The Parcel constructor reads the superclass
 * part first, then these two fields in the same order writeToParcel writes them, so the two
 * methods must change together.
 */
package com.prirerio.android.sdk.companion.reader;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirerio.android.sdk.companion.CLCompanion;
import com.prirerio.android.sdk.model.CLDeviceTypeEnum;

public class CLReaderCompanion extends CLCompanion implements Parcelable {

    public static final Creator<CLReaderCompanion> CREATOR = new Creator<CLReaderCompanion>() {
        @Override
        public CLReaderCompanion createFromParcel(Parcel source) {
            return new CLReaderCompanion(source);
        }

        @Override
        public CLReaderCompanion[] newArray(int size) {
            return new CLReaderCompanion[size];
        }
    };

    /**
     * Starts as an empty string because isReaderCompanionEmpty calls equals on it, so it must not
     * be null when that check runs.
     */
    private String serialNumber = "";
    private CLDeviceTypeEnum deviceTypeEnum;

    public CLReaderCompanion() {
    }

    protected CLReaderCompanion(Parcel in) {
        super(in);
        this.serialNumber = in.readString();
        int tmpDeviceTypeEnum = in.readInt();
        // -1 marks a null type; any other value indexes values(), so ordinal 2 decodes to the
        // third constant, and reordering the enum changes what a stored parcel decodes to.
        this.deviceTypeEnum = tmpDeviceTypeEnum == -1 ? null : CLDeviceTypeEnum.values()[tmpDeviceTypeEnum];
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public CLDeviceTypeEnum getDeviceTypeEnum() {
        return deviceTypeEnum;
    }

    public void setDeviceTypeEnum(CLDeviceTypeEnum deviceTypeEnum) {
        this.deviceTypeEnum = deviceTypeEnum;
    }

    @SuppressWarnings("RedundantIfStatement")
    public boolean isReaderCompanionEmpty() {
        // True only if name, Bluetooth address and serial are all empty and no device type is set;
        // each equals("") and length() == 0 pair is the same test.
        if ((companionName.equals("") || companionName.length() == 0)
                && (btAddress.equals("") || btAddress.length() == 0)
                && (serialNumber.equals("") || serialNumber.length() == 0)
                && (deviceTypeEnum == null)) {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.serialNumber);
        dest.writeInt(this.deviceTypeEnum == null ? -1 : this.deviceTypeEnum.ordinal());
    }

    @Override
    public String toString() {
        return "CLReaderCompanion{" +
                "serialNumber='" + serialNumber + '\'' +
                ", deviceTypeEnum=" + deviceTypeEnum +
                '}';
    }
}
