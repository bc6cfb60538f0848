/*
 * Both posts go through postAsObjectAsync with the caller's session key and keys. Both replies
 * pass through isLoginOk, which makes exactly one callback for any bad reply and none for a good
 * one. Each receiver therefore acts only on success, so every reply produces exactly one callback.
 */
package com.prirerio.android.sdk.login;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.service.CLJsonHttpResult;
import com.prirerio.android.sdk.service.ICLJsonHttpReceiver;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

/**
 * Sends the login and then the request for the login's parameters, and routes each reply: the
 * activation, expiry and new-version answers each to their own callback.
 */
class CLLoginModel extends CLBaseModel {

    private final CLLoginServiceCallback callback;

    CLLoginModel(CLLoginServiceCallback callback) {
        this.callback = callback;
    }

    void doLogin(String sessionKey, ICLJsonHttpUtil jsonHttpUtil, String url, JSONServiceDTO jsonServiceDTO, CLKeyJCE jce) {
        jsonHttpUtil.postAsObjectAsync(sessionKey, url, jsonServiceDTO, jce, new ICLJsonHttpReceiver<JSONServiceDTO>() {
            @Override
            public void onJsonHttpResult(CLJsonHttpResult<JSONServiceDTO> result) {
                // The good login reply is handed on whole; no CLLoginResponse is built at this
                // step.
                if (isLoginOk(result)) {
                    callback.onLoginServiceRequestToken(result);
                }
            }
        });
    }

    void doGetRequestParam(String sessionKey, ICLJsonHttpUtil jsonHttpUtil, String url, JSONServiceDTO jsonServiceDTO, CLKeyJCE jce) {
        jsonHttpUtil.postAsObjectAsync(sessionKey, url, jsonServiceDTO, jce, new ICLJsonHttpReceiver<JSONServiceDTO>() {
            @Override
            public void onJsonHttpResult(CLJsonHttpResult<JSONServiceDTO> result) {
                if (isLoginOk(result)) {
                    // Success reports okHttpStatus, which isLoginOk has just confirmed the reply
                    // had.
                    CLLoginResponse loginResponse = loginResponse(isTrue(), okHttpStatus());
                    loginResponse.setMerchant(result.getContent().getMerchant());
                    loginResponse.setGpn(result.getContent().isGpn());
                    callback.onLoginServiceSuccess(result.getContent(), loginResponse);
                }
            }
        });
    }

    /**
     * True for a good reply; any other reply is routed here.
     */
    private boolean isLoginOk(CLJsonHttpResult<JSONServiceDTO> result) {
        // A non-200 status is reported without reading the body, e.g. a 500 reply gives success
        // false and httpStatusCode 500.
        if (result.getHttpStatusCode() != okHttpStatus()) {
            callback.onLoginServiceNotOk(loginResponse(isFalse(), result.getHttpStatusCode()));
            return false;
        }
        JSONServiceDTO dto = result.getContent();
        // A 200 reply counts as good only when its error is null.
        if (dto.getError() == null) {
            return true;
        }
        // Server errors keep the 200 status but are marked unsuccessful, and the DTO goes along so
        // the caller can read the error.
        CLLoginResponse loginResponse = loginResponse(isFalse(), okHttpStatus());
        int code = dto.getError().getCode();
        // The first matching code wins; a code matching none of the three goes to
        // onLoginServiceError.
        if (code == CLErrorStatus.ACTIVATION_REQUIRED.getCode()) {
            callback.onLoginServiceStartActivation(dto, loginResponse);
        } else if (code == CLErrorStatus.APPLICATION_EXPIRED.getCode()) {
            callback.onApplicationExpired(dto, loginResponse);
        } else if (code == CLErrorStatus.APPLICATION_NEW_VERSION.getCode()) {
            callback.onNewVersionAvailable(dto, loginResponse);
        } else {
            callback.onLoginServiceError(dto, loginResponse);
        }
        return false;
    }

    /**
     * Merchant and GPN flag are set only on the parameters success path; every other response
     * leaves them unset.
     */
    private CLLoginResponse loginResponse(boolean success, int httpStatusCode) {
        CLLoginResponse loginResponse = new CLLoginResponse();
        loginResponse.setSuccess(success);
        loginResponse.setHttpStatusCode(httpStatusCode);
        return loginResponse;
    }
}
