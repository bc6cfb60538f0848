package com.prirerio.android.sdk.checkcompanion;

import com.prirerio.android.sdk.CLResponse;

/**
 * A card reader the server approved; the message is the server's request status.
 */
public class CLCompanionResponse extends CLResponse {
}
