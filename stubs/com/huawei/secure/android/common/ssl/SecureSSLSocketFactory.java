// Stand-in for the secure-android SDK's TLS socket factory: TLS sockets checked by the secure trust manager.
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SecureSSLSocketFactory extends SSLSocketFactory {
    /**
     * Both verifiers are bound to the platform default here, whereas the SDK defines them as
     * separate strict and browser-compatible verifiers.
     */
    public static final HostnameVerifier STRICT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
    public static final HostnameVerifier BROWSER_COMPATIBLE_HOSTNAME_VERIFIER =
            HttpsURLConnection.getDefaultHostnameVerifier();

    private static volatile SecureSSLSocketFactory instance;

    private final SSLSocketFactory delegate;

    public SecureSSLSocketFactory(X509TrustManager trustManager)
            throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[] {trustManager}, null);
        this.delegate = context.getSocketFactory();
    }

    public static SecureSSLSocketFactory getInstance(Context context) throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, IllegalAccessException, KeyManagementException {
        if (instance == null) {
            synchronized (SecureSSLSocketFactory.class) {
                if (instance == null) {
                    instance = new SecureSSLSocketFactory(SecureX509SingleInstance.getInstance(context));
                }
            }
        }
        return instance;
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
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(socket, host, port, autoClose);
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
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
