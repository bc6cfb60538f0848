package com.prirerio.android.sdk.companion.reader.ingenico;

/**
 * Receives the state of the terminal link, as the link service broadcasts it.
 */
public interface CLCommonActivityInterface {

    void onStateChanged(String state);
}
