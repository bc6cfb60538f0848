/*
 * Parcelable printer response with no fields of its own. writeToParcel writes nothing and the
 * Parcel constructor reads nothing, so unparcelling through CREATOR yields a new default instance.
 */
package com.prirerio.android.sdk.companion.printer;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirerio.android.sdk.CLResponse;

/**
 * <h1>@class CLPrinterResponse</h1>
 * <p>
 * A model class for the printer response.
 * </p>
 */
public class CLPrinterResponse extends CLResponse implements Parcelable {

    /**
     * Default constructor
     */
    public CLPrinterResponse() {	}

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected CLPrinterResponse(Parcel in) {
    }

    public static final Creator<CLPrinterResponse> CREATOR = new Creator<CLPrinterResponse>() {
        @Override
        public CLPrinterResponse createFromParcel(Parcel source) {
            return new CLPrinterResponse(source);
        }

        @Override
        public CLPrinterResponse[] newArray(int size) {
            // Elements start as null; the framework fills them.
            return new CLPrinterResponse[size];
        }
    };
}
