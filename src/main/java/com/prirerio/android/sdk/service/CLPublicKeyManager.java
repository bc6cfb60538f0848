/*
 * Decides whether a server's certificate chain is accepted for TLS. checkServerTrusted first
 * requires a non-empty chain whose leaf certificate holds an RSA key. It then requires every
 * default platform trust manager to accept the chain, and finally compares the leaf's public key
 * against two embedded keys. Any failed step throws, which stops the check there.
 */
package com.prirerio.android.sdk.service;

import android.util.Base64;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CLPublicKeyManager implements X509TrustManager {
    
    private static final String[] VERIFIED_HOSTS = new String[] {
            "safe.payments.example", "secure.payments.example", "staging.payments.example"
    };

    /**
     * Both key strings contain "\n" breaks at different widths, and only their text with newlines
     * removed is compared.
     */
    private static String PRODUCTION_PUB_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0o4x6s1fxPjfRDdnBE/4"
            + "\ntZbsPvWqk9XGBkd0zp+0RCj0m5PH2VWqzawILMLS1usGQkId5edB1bSOjNN9wQU9"
            + "\npOAVgkhSlJHXJn2n0r70hS3mkmq9T9bNmhGbPITSVgRDHM3+PE1nJrrqmlmyT3wG"
            + "\nHI5MeD/c9J6iA5mqxb24JqOMhe/Nanl1B2WvIdZaCRebm8zzFFsbnxR7IyrVx3h2"
            + "\nfFPfjlwK4K+s0LxshBmTXP9zjCaMtglN3hJMs2+EE0EvgSdo9vSkO4E3OwTqnt15"
            + "\nKm3ddnoxnJY69dme/uXARg4PJAXMyBjNCw3rr+HIkemmLezJ7fSanxi97uRUEuVC"
            + "\n1QIDAQAB";

    private static String STAGING_PUB_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAy1DzXDTfTnD68k6KzzJ1+jC8VJGImh6/\n" +
            "9HOGxZn9lQ4QrR1bD6/JA5n20pyozL0tcWy5dhtcUZGbF0NVIFqkvXf18SCWLe2Rain/YxRGUaXP\n" +
            "i+XqqZXN+17Gk9NxVJHDXbdgmoRFMES3TpqA+Y5SEswYNzO5jZ305DUJBIdm2qFzBt1YezjvZ4VP\n" +
            "uiSSm59qYJ0RwQjSCHzQH2+IPJS9A/DV7QQ8V1BihshW4koleFz6SyKQ5dNPRNYlZIlysZ+Uh2u6\n" +
            "osuaUawboFgUam5IJZNyz/GfFYl7WhTENzksDFaakf1GeDI7m22swsHub3x5Gabe+lB+TE88FyvS\n" +
            "yz3G5wIDAQAB"; 

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A null or empty chain throws IllegalArgumentException rather than CertificateException.
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        // Only a leaf certificate carrying an RSA key passes.
        if (!(chain[0].getPublicKey() instanceof RSAPublicKey)) {
            throw new CertificateException("checkServerTrusted: Public key is not RSA");
        }

        // Perform customary SSL/TLS checks
        try {
            // Passing a null KeyStore initializes the factory with the system's default CA store.
            // Any exception in this block, including a rejection by a default manager, is rethrown
            // as CertificateException.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            tmf.init((KeyStore) null);

            for (TrustManager trustManager : tmf.getTrustManagers()) {
                ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
            }
        } catch (Exception e) {
            throw new CertificateException(e);
        }

        // Pin or hash the certificate
        final String EXPECTED_PUBKEY = PRODUCTION_PUB_KEY;
        final String EXPECTED_PUBKEY_STAGING = STAGING_PUB_KEY;

        // certificate is an X509Certificate in hand
        RSAPublicKey foundPubKey = (RSAPublicKey) chain[0].getPublicKey();
        // Base64.DEFAULT inserts a line break every 76 characters, so newlines are stripped from
        // both sides before comparing, and the comparison ignores case. The encoded form compared
        // is the key's getEncoded() output.
        String encodedPublicKey = Base64.encodeToString(foundPubKey.getEncoded(), Base64.DEFAULT);
        boolean productionkey = EXPECTED_PUBKEY.replaceAll("\n", "").equalsIgnoreCase(encodedPublicKey.replaceAll("\n", ""));
        boolean stagingkey = EXPECTED_PUBKEY_STAGING.replaceAll("\n", "").equalsIgnoreCase(encodedPublicKey.replaceAll("\n", ""));
        // A match with either key passes, so production and staging servers are both accepted by
        // the same manager, and the message on failure names only the production key.
        if (!(productionkey || stagingkey)) {
            throw new CertificateException("checkServerTrusted: Expected public key: " + EXPECTED_PUBKEY
                    + ", got public key:" + encodedPublicKey);
            
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers(){
        return new X509Certificate[0];
    }
}
