/*
 * Checks connectivity and an open session before passing the activation code to the presenter.
 * Both local refusals and the server's outcomes reach the app through the one onActivationResponse
 * callback.
 */
package com.prirerio.android.sdk.activation;

import android.content.Context;

import com.prirerio.android.sdk.CLBaseRequestHandler;

/**
 * Activates the logged-in user with the activation code the server issued, after a login answered
 * with onStartActivation.
 */
public class CLActivationHandler extends CLBaseRequestHandler {

    private final CLActivationHandlerCallback activationCallback;

    private final CLActivationPresenter activationPresenter;

    public CLActivationHandler(Context context, CLActivationHandlerCallback activationCallback) {
        super(context);
        this.activationCallback = activationCallback;
        this.activationPresenter = new CLActivationPresenter(applicationState, activationCallback);
    }

    /**
     * When isRequestValid fails, nothing is sent and the callback has already received the
     * no-network or session error. The code itself is passed on unchecked.
     */
    public void doStartActivation(String activationCode) {
        if (isRequestValid()) {
            activationPresenter.doStartActivation(activationCode);
        }
    }

    @Override
    protected void onHandleSessionNotValid() {
        activationCallback.onActivationResponse(sessionNotValidResponse());
    }

    @Override
    protected void onHandleNoNetwork() {
        activationCallback.onActivationResponse(noNetworkResponse());
    }
}
