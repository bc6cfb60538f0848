/*
 * Tracks the device location for an Activity through the fused location provider and hands each
 * known position, paired with a local time-of-day string, to an IOnLocationUpdater. The
 * constructor checks Google Play services, builds the client and request, and restores state from
 * a saved Bundle; onConnected then reads the last location, starts periodic updates and registers
 * the GPS status listener. The fields currentLocation and lastUpdateTime are shared by the bundle
 * restore, the last-location read and onLocationChanged, and all three report through
 * updateLatLongValue, which stays silent while no location is known. When both the GPS and network
 * providers are off, the system location settings screen is opened.
 */
package com.prirerio.android.sdk.payment.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.prirerio.android.sdk.util.CLLoggingHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.text.DateFormat;
import java.util.Date;

/**
 * Combines the fused location client with LocationManager GPS status events. Call
 * connectGoogleClient, and updates then start in onConnected. stopLocationUpdates removes both and
 * disconnects the client; startLocationUpdates connects it again.
 */
public class LocationUpdater implements GpsStatus.Listener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {


    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * Set to true by the constructor; only a saved Bundle can turn it off, and it gates
     * startLocationUpdates.
     */
    private boolean requestingLocationUpdates;
    private Activity context;
    /**
     * Empty until the first location is read; afterwards a time string in the default locale's
     * format.
     */
    private String lastUpdateTime;
    /**
     * Null until a location is restored or received; while null no update is sent to the listener.
     */
    private Location currentLocation;
    private LocationManager locationManager;
    private IOnLocationUpdater iOnLocationUpdater;
    /**
     * Passed back into getGpsStatus so the same object is refilled on each event.
     */
    private GpsStatus mStatus;

    /**
     * If Google Play services are unavailable the listener is told during construction and
     * googleApiClient and locationRequest stay null. The request flag is set to true before the
     * bundle is read so that a saved value can override it.
     */
    public LocationUpdater(Activity context, IOnLocationUpdater iOnLocationUpdater, Bundle savedInstanceState) {
        this.context = context;
        this.iOnLocationUpdater = iOnLocationUpdater;

        setRequestUpdate(true);
        lastUpdateTime = "";
        if (isGooglePlayServicesAvailable()) {
            buildGoogleApiClient();
            updateValuesFromBundle(savedInstanceState);
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void setRequestUpdate(boolean requestingLocationUpdates) {
        this.requestingLocationUpdates = requestingLocationUpdates;
    }


    /**
     * Updates fields based on data stored in the bundle.
     *
     * @param savedInstanceState The activity state saved in the Bundle.
     */
    private void updateValuesFromBundle(Bundle savedInstanceState) {
        CLLoggingHelper.verbose("LocationUpdater", "Updating values from bundle");
        if (savedInstanceState != null) {
            // Update the value of requestingLocationUpdates from the Bundle.
            if (savedInstanceState.keySet().contains("REQUESTING_LOCATION_UPDATES_KEY")) {
                requestingLocationUpdates = savedInstanceState.getBoolean(
                        "REQUESTING_LOCATION_UPDATES_KEY");
            }

            // Update the value of currentLocation from the Bundle.
            if (savedInstanceState.keySet().contains("LOCATION_KEY")) {
                currentLocation = savedInstanceState.getParcelable("LOCATION_KEY");
            }

            // Update the value of lastUpdateTime from the Bundle.
            if (savedInstanceState.keySet().contains("LAST_UPDATED_TIME_STRING_KEY")) {
                lastUpdateTime = savedInstanceState.getString("LAST_UPDATED_TIME_STRING_KEY");

            }

            // A location restored from the bundle is delivered at once; if none was saved,
            // updateLatLongValue sends nothing.
            updateLatLongValue(new LocationModel(currentLocation, lastUpdateTime));
        }
    }


    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the
     * LocationServices API.
     */
    synchronized private void buildGoogleApiClient() {
        CLLoggingHelper.verbose("LocationUpdater", "Building GoogleApiClient");
        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        createLocationRequest();
    }


    /**
     * Asks for high-accuracy fixes about every 5000 ms, never more often than every 2500 ms, with
     * delivery delayed by at most 1000 ms and only after a move of at least 1 metre.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(2500L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setMaxWaitTime(1000L);
        locationRequest.setSmallestDisplacement(1.0F);
    }


    /**
     * Has a side effect: each failed check calls onGooglePlayServiceNotAvailable again, with a
     * separate message when only an update is required.
     */
    private boolean isGooglePlayServicesAvailable() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            iOnLocationUpdater.onGooglePlayServiceNotAvailable("Please update your Google play service to continue the process");
            return false;
        } else if (status != ConnectionResult.SUCCESS) {
            iOnLocationUpdater.onGooglePlayServiceNotAvailable("Google play service not available,\ncan't continue the process");
            return false;
        }
        return true;
    }


    public void startLocationUpdates() {
        // While the client is not connected, this only starts connecting. onConnected calls it
        // again once the connection exists.
        if (isGooglePlayServicesAvailable() && requestingLocationUpdates) {
            if (!googleApiClient.isConnected()) {
                if (!googleApiClient.isConnecting()) {
                    googleApiClient.connect();
                }
                return;
            }
            // Either the fine or the coarse permission is enough; with neither, the method returns
            // without requesting updates or reporting anything.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    /**
     * Opens the system location source settings from the hosting Activity.
     */
    private void requestGPS() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);

    }

    /**
     * Checks the field rather than the model, so a null last location or a bundle without a
     * location produces no callback.
     */
    private void updateLatLongValue(LocationModel locationModel) {
        if (currentLocation != null) {
            iOnLocationUpdater.onLocationUpdate(locationModel);
        }
    }

    /**
     * Fused updates are removed only while connected, because removal needs a connected client;
     * the GPS status listener is removed and the client is disconnected in either case.
     */
    public void stopLocationUpdates() {
        if (!isGooglePlayServicesAvailable()) {
            return;
        }
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
        if(locationManager!=null){
            locationManager.removeGpsStatusListener(this);
        }
        googleApiClient.disconnect();

    }

    /**
     * Needs the client built in the constructor; when Play services are missing the call only
     * reports that again.
     */
    public void connectGoogleClient() {
        if (isGooglePlayServicesAvailable()) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (isGooglePlayServicesAvailable()) {
            requestLastLocation();
            if (requestingLocationUpdates) {
                startLocationUpdates();
            }
        }
        // The GPS status listener needs the fine permission only and is registered even when the
        // Play services check above fails.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.addGpsStatusListener(this);
    }

    /**
     * With both providers disabled the settings screen is opened and no last location is read. The
     * timestamp is the local time of the read, not the time of the fix.
     */
    private void requestLastLocation() {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            requestGPS();
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                CLLoggingHelper.verbose("LocationUpdater", "permission not granted");
                return;
            }
            currentLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            CLLoggingHelper.verbose("LocationUpdater", "Current Location: " + currentLocation);
            lastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            updateLatLongValue(new LocationModel(currentLocation, lastUpdateTime));
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // The connection to Google Play services was lost for some reason. We call connect() to
        // attempt to re-establish the connection.
        googleApiClient.connect();
    }

    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;
        lastUpdateTime = DateFormat.getTimeInstance().format(new Date());

        updateLatLongValue(new LocationModel(currentLocation, lastUpdateTime));
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Refer to the javadoc for ConnectionResult to see what error codes might be returned in
        // onConnectionFailed.
        CLLoggingHelper.verbose("LocationUpdater", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    @Override
    public void onGpsStatusChanged(int event) {
        // getGpsStatus needs the fine location permission, so events are ignored without it.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // mStatus - object for gps status.
        mStatus = locationManager.getGpsStatus(mStatus);
        switch (event) {
            case GpsStatus.GPS_EVENT_STARTED:
                CLLoggingHelper.verbose("LocationUpdater", "Gps Started");
                break;

            case GpsStatus.GPS_EVENT_STOPPED:
                // The Handler is tied to the looper of the thread delivering the event. After 1000
                // ms, the settings screen is opened only if both the GPS and network providers are
                // still disabled.
                Handler handler = new Handler();
                // Postdelayed method for handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            requestGPS();
                            CLLoggingHelper.verbose("LocationUpdater", "Gps Stopped");
                        }
                    }
                }, 1000L);
                break;

            case GpsStatus.GPS_EVENT_FIRST_FIX:
                CLLoggingHelper.verbose("LocationUpdater", "GPS_EVENT_FIRST_FIX");
                break;
        }
    }

    /**
     * Returns true when either the GPS or the network provider is enabled, not only GPS.
     */
    public boolean isGPSEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
