package com.prirerio.android.sdk.companion;

import java.io.Serializable;

/**
 * Being Serializable, every implementation's fields must also be serializable, or serializing the
 * handler fails.
 */
public interface ICLBluetoothSupportHandler extends Serializable {

    /**
     * <h1>void onConnectionError(String errorMsg)</h1>
     * <p>
     *  Get an error while trying connecting to companion bluetooth device.
     * </p>
     *
     * @param errorMsg {@code String}
     */
    void onConnectionError(String errorMsg);
}
