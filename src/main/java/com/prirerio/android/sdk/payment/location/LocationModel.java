/*
 * Holds a location fix and the time of its last update, and lets Android pass them between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the two fields
 * in the same order, because CREATOR rebuilds each instance through that constructor.
 */
package com.prirerio.android.sdk.payment.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a payment is made: the last location fix and when it was taken.
 */
public class LocationModel implements Parcelable {

    private Location location;

    private String lastUpdateTime;

    public LocationModel() {
    }

    public LocationModel(Location location, String lastUpdateTime) {
        this.location = location;
        this.lastUpdateTime = lastUpdateTime;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Location is written first and the time second, and the Parcel constructor reads them
        // back in this order, so a change on one side must be matched on the other.
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.lastUpdateTime);
    }

    protected LocationModel(Parcel in) {
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.lastUpdateTime = in.readString();
    }

    public static final Creator<LocationModel> CREATOR = new Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel source) {
            return new LocationModel(source);
        }

        @Override
        public LocationModel[] newArray(int size) {
            return new LocationModel[size];
        }
    };
}
