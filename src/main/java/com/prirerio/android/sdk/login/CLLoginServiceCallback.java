/*
 * Along a login, the handshake reply or its failure comes first, then a decryption failure or the
 * server's public key, then the login and parameter replies. Activation, expiry and new-version
 * errors each have a method beside the general onLoginServiceError. A non-200 status reaches
 * onLoginServiceNotOk with only a response.
 */
package com.prirerio.android.sdk.login;

import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.service.CLJsonHttpResult;

import java.security.interfaces.RSAPublicKey;

/**
 * The steps of a login as the handshake and login models report them.
 */
interface CLLoginServiceCallback {

    void onHandshakeSuccess(String reply);

    void onHandshakeError();

    void onDecryptFailed();

    void onGetPublicKey(JSONServiceDTO jsonServiceDTO, RSAPublicKey publicKey);

    void onLoginServiceStartActivation(JSONServiceDTO jsonServiceDTO, CLLoginResponse loginResponse);

    void onLoginServiceError(JSONServiceDTO jsonServiceDTO, CLLoginResponse loginResponse);

    void onApplicationExpired(JSONServiceDTO jsonServiceDTO, CLLoginResponse loginResponse);

    void onNewVersionAvailable(JSONServiceDTO jsonServiceDTO, CLLoginResponse loginResponse);

    void onLoginServiceSuccess(JSONServiceDTO jsonServiceDTO, CLLoginResponse loginResponse);

    void onLoginServiceRequestToken(CLJsonHttpResult<JSONServiceDTO> result);

    void onLoginServiceNotOk(CLLoginResponse loginResponse);
}
