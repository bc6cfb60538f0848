/*
 * Holds one printable item (free text, a bitmap, a print format and an alignment) and lets it pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order: string, bitmap, format ordinal, then align ordinal. CREATOR routes
 * unparcelling to that constructor.
 */
package com.prirerio.android.sdk.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.prirerio.android.sdk.service.CLPrintAlignEnum;
import com.prirerio.android.sdk.service.CLPrintEnum;

public class CLPrintObject implements Parcelable {
    private Bitmap bitmap;
    private String freeText;
    private CLPrintEnum format;
    private CLPrintAlignEnum align;

    public CLPrintAlignEnum getAlign() {
        return align;
    }
    public void setAlign(CLPrintAlignEnum align) {
        this.align = align;
    }
    public String getFreeText() {
        return freeText;
    }
    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }
    public CLPrintEnum getFormat() {
        return format;
    }
    public void setFormat(CLPrintEnum format) {
        this.format = format;
    }
    public Bitmap getBitmap() {
        return bitmap;
    }
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.freeText);
        dest.writeParcelable(this.bitmap, flags);
        // A null enum is written as -1 so the reader can restore null; otherwise the ordinal is
        // written, so reordering the enum constants changes what existing parcels decode to.
        dest.writeInt(this.format == null ? -1 : this.format.ordinal());
        dest.writeInt(this.align == null ? -1 : this.align.ordinal());
    }

    public CLPrintObject() {
    }

    protected CLPrintObject(Parcel in) {
        this.freeText = in.readString();
        // The Bitmap class loader lets readParcelable rebuild the bitmap object that
        // writeParcelable stored.
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        int tmpFormat = in.readInt();
        // A value of -1 maps back to null; any other value indexes values(), so an ordinal outside
        // the enum's range throws ArrayIndexOutOfBoundsException.
        this.format = tmpFormat == -1 ? null : CLPrintEnum.values()[tmpFormat];
        int tmpAlign = in.readInt();
        this.align = tmpAlign == -1 ? null : CLPrintAlignEnum.values()[tmpAlign];
    }

    public static final Creator<CLPrintObject> CREATOR = new Creator<CLPrintObject>() {
        @Override
        public CLPrintObject createFromParcel(Parcel source) {
            return new CLPrintObject(source);
        }

        @Override
        public CLPrintObject[] newArray(int size) {
            return new CLPrintObject[size];
        }
    };
}
