/*
 * Lets the app ask whether a card reader is approved. The presenter is built over the base
 * handler's applicationState with the app's own callback, so replies reach the app directly. This
 * class only gates requests with isRequestValid and turns the base handler's invalid-session and
 * no-network hooks into onCompanionError.
 */
package com.prirerio.android.sdk.checkcompanion;

import android.content.Context;

import com.prirerio.android.sdk.CLBaseRequestHandler;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;

/**
 * Checks with the server that a card reader is approved for the logged-in user.
 */
public class CLCheckCompanionHandler extends CLBaseRequestHandler {

    private final CLCheckCompanionHandlerCallback checkCallback;

    private final ICLCheckCompanionPresenter checkPresenter;

    public CLCheckCompanionHandler(Context context, CLCheckCompanionHandlerCallback checkCallback) {
        super(context);
        this.checkCallback = checkCallback;
        this.checkPresenter = new CLCheckCompanionPresenter(applicationState, checkCallback);
    }

    /**
     * When isRequestValid is false, no request is sent from here.
     */
    public void doCheckCompanion(CLReaderCompanion readerCompanion) {
        if (isRequestValid()) {
            checkPresenter.doCheckCompanion(readerCompanion);
        }
    }

    @Override
    protected void onHandleSessionNotValid() {
        checkCallback.onCompanionError(sessionNotValidResponse());
    }

    @Override
    protected void onHandleNoNetwork() {
        checkCallback.onCompanionError(noNetworkResponse());
    }
}
