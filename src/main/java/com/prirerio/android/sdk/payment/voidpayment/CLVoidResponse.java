/*
 * Result of a void passed back to the app, carrying an error code and a related payment response
 * besides the CLResponse fields. It is Parcelable, and writeToParcel writes only errorCode and
 * clPaymentResponse, not any inherited field. The Parcel constructor reads those two values back
 * in the same order.
 */
package com.prirerio.android.sdk.payment.voidpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirerio.android.sdk.CLResponse;
import com.prirerio.android.sdk.payment.CLPaymentResponse;

public class CLVoidResponse extends CLResponse implements Parcelable {
    
    /**
     * Compared by the presenter against CLErrorStatus codes to decide whether the stored record is
     * deleted.
     */
    private int errorCode;
    private CLPaymentResponse clPaymentResponse;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public CLPaymentResponse getClPaymentResponse() {
        return clPaymentResponse;
    }

    public void setClPaymentResponse(CLPaymentResponse clPaymentResponse) {
        this.clPaymentResponse = clPaymentResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor below, or the values
        // would be read back into the wrong fields.
        dest.writeInt(this.errorCode);
        dest.writeParcelable(this.clPaymentResponse, flags);
    }

    public CLVoidResponse() {
    }

    protected CLVoidResponse(Parcel in) {
        this.errorCode = in.readInt();
        this.clPaymentResponse = in.readParcelable(CLPaymentResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<CLVoidResponse> CREATOR = new Parcelable.Creator<CLVoidResponse>() {
        @Override
        public CLVoidResponse createFromParcel(Parcel source) {
            return new CLVoidResponse(source);
        }

        @Override
        public CLVoidResponse[] newArray(int size) {
            return new CLVoidResponse[size];
        }
    };
}
