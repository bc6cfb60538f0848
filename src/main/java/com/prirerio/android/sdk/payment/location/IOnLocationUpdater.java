/*
 * Callback contract for location fixes and missing Google Play services.
 */
package com.prirerio.android.sdk.payment.location;

public interface IOnLocationUpdater {
    void onLocationUpdate(LocationModel locationModel);
    void onGooglePlayServiceNotAvailable(String message);
}
