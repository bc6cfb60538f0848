package com.prirerio.android.sdk.login;

/**
 * Logging in: with a user id and PIN after a handshake, or as an aggregator with keys the caller
 * holds.
 */
public interface ICLLoginPresenter {

    void doHandshake(String userId, String pin);

    void doLogin();

    /**
     * @param modulus  the server's public key as key XML
     * @param exponent the aggregator's private key as key XML
     */
    void doLoginAggregator(String modulus, String exponent, String userId, String gpnId);
}
