package com.prirerio.android.sdk;

/**
 * Properties holder. Set the host url or do customization by extending and overriding this.
 */
public class CLPropertiesHolder {

    public String[]getReaderNamePrefixes(){
        // The first entry is the four-letter string "null", not a null reference. A new array is
        // built on every call, so a caller can change the result without affecting later calls.
        return new String[]{"null","iCMP","CP100S","CP100P"};
    }

    public String[]getPrinterNamePrefixes(){
        return new String[]{"null","CP100P","SIMPLYP"};
    }

    /**
     * Returns the device platform. You can override this for example for returning POS Device Name.
     * @return
     */
    public String getDevicePlatform() {
        return "Android";
    }

    public String getHostUrl(){
        // Subclasses override this to send requests to a different host.
        return "https://safe.payment-gateway.example/pgw/api/v1/";
    }
}
