package com.prirerio.android.sdk.bean;

/**
 * The kind of client that opens a session in the handshake.
 */
public enum PlatformTypeEnum {
    ANDROID_SDK
}
