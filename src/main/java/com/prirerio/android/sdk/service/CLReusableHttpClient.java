/*
 * Builds configured connections for GET or POST, over HTTPS with a custom socket factory or over
 * plain HTTP. Each builder sets the same timeouts and JSON Accept and Content-Type headers. Each
 * also copies the shared cookie field into the Cookie header, and CLJsonHttpUtil updates that
 * field from Set-Cookie replies. The builders are static and synchronized, so they share the class
 * lock and never run at the same time.
 */
package com.prirerio.android.sdk.service;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

class CLReusableHttpClient {

    /**
     * Holds the name=value part of the last Set-Cookie reply seen by CLJsonHttpUtil and stays null
     * until one arrives. Its current value is copied into a connection only while that connection
     * is being built.
     */
    protected static String cookie;


    /**
     * On a malformed URL, an I/O failure or an SSL setup failure, the stack trace is printed and
     * either null or a partly configured connection is returned. A null return then throws in
     * postAsString, which the async task reports as 500.
     */
    synchronized static HttpsURLConnection postHttpsInstance(String urlString) {
        HttpsURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpsURLConnection) url.openConnection();
            // Values are in milliseconds: 15000 gives 15 seconds to connect, and 120000 gives 2
            // minutes for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(120000);
            // A new socket factory is built for each connection, and its construction can throw
            // the NoSuchAlgorithmException or KeyManagementException caught below.
            connection.setSSLSocketFactory(new CLPrirerioCustomSSLFactory());
            connection.setDoInput(true); // Allow Inputs
            // setDoOutput(true) is required for CLJsonHttpUtil.postAsString to call
            // getOutputStream and write the body.
            connection.setDoOutput(true); // Allow Outputs
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Cookie", cookie);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return connection;
    }

    /**
     * GET counterpart of postHttpsInstance, with the same timeouts, headers, cookie and socket
     * factory, but output disabled so no request body can be written.
     */
    public synchronized static HttpsURLConnection getHttpsInstance(String urlString) {
        HttpsURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpsURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(120000);
            connection.setSSLSocketFactory(new CLPrirerioCustomSSLFactory());
            connection.setDoInput(true); // Allow Inputs
            connection.setDoOutput(false); // No request body for GET
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Cookie", cookie);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return connection;
    }

    /**
     * Plain HTTP POST builder with no socket factory, so only IOException from URL parsing,
     * opening or setting the method is caught.
     */
    public synchronized static HttpURLConnection postHttpInstance(String urlString) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(120000);
            connection.setDoInput(true); // Allow Inputs
            connection.setDoOutput(true); // Allow Outputs
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Cookie", cookie);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return connection;
    }

    /**
     * Plain HTTP GET builder, matching postHttpInstance except that output is disabled and the
     * method is GET.
     */
    public synchronized static HttpURLConnection getHttpInstance(String urlString) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(120000);
            connection.setDoInput(true); // Allow Inputs
            connection.setDoOutput(false); // No request body for GET
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Cookie", cookie);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return connection;
    }


}
