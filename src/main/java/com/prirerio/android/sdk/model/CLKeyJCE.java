package com.prirerio.android.sdk.model;

import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

/**
 * The keys of a session. After a handshake: the client's own key pair, the server's public key and
 * the client id and secret the server gave. After an aggregator login: the server's public key and
 * the aggregator's private key that the caller handed in, with the aggregator and mobile user id.
 */
public class CLKeyJCE {

    private KeyPair keyPair;

    private RSAPublicKey rsaPublicKey;

    private RSAPrivateKey clientPrivateKey;

    private String aggregatorId;

    private String mobileUserId;

    private String clientId;

    private String secretKey;

    public KeyPair getKeyPair() {
        return keyPair;
    }

    public void setKeyPair(KeyPair keyPair) {
        this.keyPair = keyPair;
    }

    public RSAPublicKey getRsaPublicKey() {
        return rsaPublicKey;
    }

    public void setRsaPublicKey(RSAPublicKey rsaPublicKey) {
        this.rsaPublicKey = rsaPublicKey;
    }

    public RSAPrivateKey getClientPrivateKey() {
        return clientPrivateKey;
    }

    public void setClientPrivateKey(RSAPrivateKey clientPrivateKey) {
        this.clientPrivateKey = clientPrivateKey;
    }

    public String getAggregatorId() {
        return aggregatorId;
    }

    public void setAggregatorId(String aggregatorId) {
        this.aggregatorId = aggregatorId;
    }

    public void setMobileUserId(String mobileUserId) {
        this.mobileUserId = mobileUserId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
