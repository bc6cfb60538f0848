package com.prirerio.android.sdk.companion;

/**
 * The int values are fixed ids returned by getValue(). Reordering the constants leaves them
 * unchanged, but editing a number changes the id callers see.
 */
public enum CLConnectionStatus {

    /**
     * Connecting status means companion device is trying to connect a bluetooth.
     */
    CONNECTING(0),

    /**
     * Connected status means companion is currently connected a bluetooth.
     */
    CONNECTED(1),

    /**
     * Disconnected status means companion is currently disconnected a bluetooth or not set discovering or connecting.
     */
    DISCONNECTED(2);

    private final int value;

    CLConnectionStatus(int value) {
        this.value = value;
    }

    /**
     * <h1>int getValue()</h1>
     * <p>Get status value like an id.</p>
     */
    public int getValue() {
        return value;
    }
}
