/*
 * Runs a forgot-password request for a user id. It first checks the id, then runs the login
 * handshake through an anonymous CLLoginPresenter whose doLogin is replaced, and then has
 * CLManagePasswordPresenter send the request using the keys and session the handshake left in
 * applicationState. Each login callback is turned into onManagePasswordError on the service,
 * including expiry, new version and activation. Success from the password presenter is passed
 * straight through. When isNetworkConnected returns false, doChangePassword neither sends anything
 * nor calls the service itself.
 */
package com.prirerio.android.sdk.managepassword;

import android.content.Context;
import android.text.TextUtils;

import com.prirerio.android.sdk.CLBaseRequestHandler;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLResponse;
import com.prirerio.android.sdk.login.CLLoginHandlerCallback;
import com.prirerio.android.sdk.login.CLLoginPresenter;
import com.prirerio.android.sdk.login.CLLoginResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;

public class CLManagePasswordHandler extends CLBaseRequestHandler
        implements ICLManagePasswordHandler,
        CLLoginHandlerCallback,
        CLManagePasswordCallback {

    /**
     * Kept as a field because it must outlive doChangePassword until onLoginSuccess uses it.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private String userName;
    private ICLManagePasswordService managePasswordService;
    private CLLoginPresenter loginPresenter;
    private CLManagePasswordPresenter presenter;

    public CLManagePasswordHandler(Context context, ICLManagePasswordService managePasswordService) {
        super(context);
        this.managePasswordService = managePasswordService;
    }

    @Override
    protected void onHandleSessionNotValid() {
        managePasswordService.onManagePasswordError(sessionNotValidResponse());
    }

    @Override
    protected void onHandleNoNetwork() {
        managePasswordService.onManagePasswordError(noNetworkResponse());
    }

    @Override
    public void doChangePassword(String userId) {

        // TextUtils.isEmpty treats null and "" alike, so both fail with USERNAME_REQUIRED before
        // any network check.
        if (TextUtils.isEmpty(userId)) {
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(CLErrorStatus.USERNAME_REQUIRED.getCode());
            errorResponse.setErrorMessage(context.getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.USERNAME_REQUIRED.getCode())));
            managePasswordService.onManagePasswordError(errorResponse);
            return;
        }

        if (isNetworkConnected()) {
            // Lowercased the same way the login presenter lowercases its users.
            this.userName = userId.toLowerCase();
            // A reset needs the handshake's keys but no login: the handshake goes on to the request.
            loginPresenter = new CLLoginPresenter(applicationState, this) {
                @Override
                public void doLogin() {
                    // The no-argument doHandshake leaves the presenter's user null. This override
                    // skips doLogin's user check and login request, and passes null to
                    // onLoginSuccess, which ignores its argument.
                    CLManagePasswordHandler.this.onLoginSuccess(null);
                }
            };
            loginPresenter.doHandshake();
        }
    }

    @Override
    public void onManagePasswordSuccess(CLManagePasswordResponse response) {
        managePasswordService.onManagePasswordSuccess(response);
    }

    @Override
    public void onManagePasswordError(CLErrorResponse errorResponse) {
        managePasswordService.onManagePasswordError(errorResponse);
    }

    @Override
    public void onLoginSuccess(CLLoginResponse loginResponse) {
        // The network is checked again, since time has passed since the handshake; a new presenter
        // is built for each request.
        if (isNetworkConnected()) {
            presenter = new CLManagePasswordPresenter(applicationState, this);
            presenter.doChangePassword(userName);
        }
    }

    @Override
    public void onApplicationExpired(CLErrorResponse errorResponse) {
        managePasswordService.onManagePasswordError(errorResponse);
    }

    @Override
    public void onLoginError(CLErrorResponse errorResponse) {
        managePasswordService.onManagePasswordError(errorResponse);
    }

    @Override
    public void onNewVersionAvailable(CLErrorResponse errorResponse) {
        managePasswordService.onManagePasswordError(errorResponse);
    }

    @Override
    public void onStartActivation(CLResponse response) {
        // An account that needs activation cannot reset its password, so the activation response
        // becomes an ACTIVATION_REQUIRED error carrying the server's message.
        managePasswordService.onManagePasswordError(
                new CLErrorResponse(CLErrorStatus.ACTIVATION_REQUIRED.getCode(), response.getMessage()));
    }

}
