/*
 * Hands out TLS sockets whose server check is made by CLPublicKeyManager instead of the platform's
 * default trust store. The constructor builds one TLS context and keeps that context's socket
 * factory. Every override passes straight through to that factory, so cipher suites and socket
 * setup stay as the standard library sets them and only the trust decision differs.
 */
package com.prirerio.android.sdk.service;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * TLS sockets that trust a server only when {@link CLPublicKeyManager} accepts its key.
 */
class CLPrirerioCustomSSLFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;

    CLPrirerioCustomSSLFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // CLPublicKeyManager is the only trust manager given, so every handshake on sockets from
        // this context accepts or rejects the server's certificate chain by its decision alone.
        sslContext.init(null, new TrustManager[]{new CLPublicKeyManager()}, null);
        delegate = sslContext.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over a socket that is already connected, such as a proxy tunnel; with
        // autoClose true, closing the returned TLS socket also closes s.
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
