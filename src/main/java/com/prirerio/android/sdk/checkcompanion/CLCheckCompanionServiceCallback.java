package com.prirerio.android.sdk.checkcompanion;

import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.bean.JSONServiceDTO;

/**
 * The outcomes of a reader check, with the server's refusal of the reader on its own.
 */
interface CLCheckCompanionServiceCallback extends CLServiceCallback<JSONServiceDTO, CLCompanionResponse> {

    void onCheckCompanionNotValid(int errorCode);
}
