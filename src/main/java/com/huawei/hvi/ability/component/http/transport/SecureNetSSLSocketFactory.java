/*
 * Builds TLS client sockets from a TLSv1.2 SSLContext whose certificate trust comes from the trust
 * managers passed to the constructor. Every createSocket overload gets the context's socket
 * factory, opens the socket through the matching private getSocket helper, and passes it to
 * setEnableSafeCipherSuites before returning it. That step limits the socket to TLSv1.2 and
 * removes each enabled cipher suite whose upper-cased name contains an entry of
 * UNSAFE_CIPHER_SUITES. The context is the only instance state and is set once, in the
 * constructor.
 */
package com.huawei.hvi.ability.component.http.transport;

import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * SecureNetSSLSocket
 *
 */
public class SecureNetSSLSocketFactory extends SSLSocketFactory {
    /** 不安全的密文集 */
    private static final Set<String> UNSAFE_CIPHER_SUITES = new HashSet<String>();

    /** SSL协议 */
    private static final String PROTOCOL = "TLSv1.2";

    /**
     * SSLContext
     */
    private SSLContext sslContext = null;

    static {
        // A suite is dropped when its upper-cased name contains one of these entries.
        UNSAFE_CIPHER_SUITES.add("RC4");
        UNSAFE_CIPHER_SUITES.add("DES");
        UNSAFE_CIPHER_SUITES.add("MD5");
        UNSAFE_CIPHER_SUITES.add("ANON");
        UNSAFE_CIPHER_SUITES.add("NULL");
        UNSAFE_CIPHER_SUITES.add("aNULL");
        UNSAFE_CIPHER_SUITES.add("eNULL");
        UNSAFE_CIPHER_SUITES.add("TLS_EMPTY_RENEGOTIATION_INFO_SCSV");
        UNSAFE_CIPHER_SUITES.add("TEA");
        UNSAFE_CIPHER_SUITES.add("SHA0");
        UNSAFE_CIPHER_SUITES.add("MD2");
        UNSAFE_CIPHER_SUITES.add("MD4");
        UNSAFE_CIPHER_SUITES.add("RIPEMD");
        UNSAFE_CIPHER_SUITES.add("DESX");
        UNSAFE_CIPHER_SUITES.add("DES40");
        UNSAFE_CIPHER_SUITES.add("RC2");
    }

    /**
     * 构造函数
     * 
     * @param trustManagers trustManagers
     * @throws java.security.GeneralSecurityException java.security.GeneralSecurityException
     */
    public SecureNetSSLSocketFactory(TrustManager[] trustManagers) throws GeneralSecurityException {
        // NoSuchAlgorithmException here, or a failure in init below, reaches the caller as the
        // declared GeneralSecurityException.
        sslContext = SSLContext.getInstance(PROTOCOL);
        // Key managers are null, so the provider's default is used; the given trust managers
        // decide which server certificates are accepted.
        sslContext.init(null, trustManagers, SecureRandom.getInstance("SHA1PRNG"));
    }

    /**
     * 设置安全的算法套件
     * 
     * @param ssl ssl
     */
    public static void setEnableSafeCipherSuites(SSLSocket ssl) {
        // getSocket returns null when it has no factory, and this check passes that null through
        // to the createSocket caller unchanged.
        if (ssl == null) {
            return;
        }
        // Allows only TLSv1.2 on this socket, whatever the context enables by default.
        ssl.setEnabledProtocols(new String[] {"TLSv1.2"});

        // Only suites that are already enabled are filtered, so supported but disabled suites are
        // never added back.
        String[] suits = ssl.getEnabledCipherSuites();
        List<String> cipherSuites = new ArrayList<String>();
        // Matching is by substring. For example, TLS_RSA_WITH_3DES_EDE_CBC_SHA contains DES and is
        // skipped, while TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 matches no entry and is kept.
        for (String suite : suits) {
            String upperCaseSuite = StringUtils.str2UpperCase(suite);
            if (isUnsafeCipherSuite(upperCaseSuite)) {
                continue;
            }

            // The name is kept in its original case, exactly as the socket reported it.
            cipherSuites.add(suite);
        }

        // If every enabled suite matched, an empty array is set.
        ssl.setEnabledCipherSuites(cipherSuites.toArray(new String[0]));
    }

    /**
     * Returns true on the first entry found anywhere inside the name, so the set's iteration order
     * cannot change the result. A null name returns false, so a suite whose upper-cased form is
     * null is kept.
     */
    private static boolean isUnsafeCipherSuite(String upperCaseSuite) {
        if (upperCaseSuite == null) {
            return false;
        }
        for (String unsafe : UNSAFE_CIPHER_SUITES) {
            if (upperCaseSuite.contains(unsafe)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty array. The suites that are actually enabled are chosen per socket in
     * setEnableSafeCipherSuites.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    /**
     * Layers TLS over the already connected socket s; with autoClose true, closing the TLS socket
     * also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        SSLSocket socket = getSocket(sslContext.getSocketFactory(), s, host, port, autoClose);
        setEnableSafeCipherSuites(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        SSLSocket socket = getSocket(sslContext.getSocketFactory(), host, port);
        setEnableSafeCipherSuites(socket);
        return socket;
    }

    /**
     * createSocket
     * 
     * @param addr    addr
     * @param port    port
     * @return Socket
     * @throws java.io.IOException  java.io.IOException
     */
    public Socket createSocket(InetAddress addr, int port) throws IOException {
        // This method implements SocketFactory's abstract address form, so callers holding the
        // base type also get filtered sockets.
        SSLSocket socket = getSocket(sslContext.getSocketFactory(), addr, port);
        setEnableSafeCipherSuites(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        SSLSocket socket = getSocket(sslContext.getSocketFactory(), host, port, localHost, localPort);
        setEnableSafeCipherSuites(socket);
        return socket;
    }

    /**
     * createSocket
     * 
     * @param address address
     * @param port port
     * @param localHost localHost
     * @param localPort localPort
     * @return Socket Socket
     * @throws java.io.IOException java.io.IOException
     */
    public Socket createSocket(InetAddress address, int port, InetAddress localHost, int localPort) throws IOException {
        SSLSocket socket = getSocket(sslContext.getSocketFactory(), address, port, localHost, localPort);
        setEnableSafeCipherSuites(socket);
        return socket;
    }

    /**
     * Each getSocket helper forwards to the matching factory overload and casts the result to the
     * type the caller assigns, SSLSocket here. A null factory yields null instead of a socket.
     */
    private <T extends Socket> T getSocket(SSLSocketFactory factory, Socket s, String host, int port, boolean autoClose)
            throws IOException {
        if (factory != null) {
            return (T) factory.createSocket(s, host, port, autoClose);
        } else {
            return null;
        }
    }

    private <T extends Socket> T getSocket(SSLSocketFactory factory, String host, int port) throws IOException {
        if (factory != null) {
            return (T) factory.createSocket(host, port);
        } else {
            return null;
        }
    }

    private <T extends Socket> T getSocket(SSLSocketFactory factory, String host, int port, InetAddress localHost,
            int localPort) throws IOException {
        if (factory != null) {
            return (T) factory.createSocket(host, port, localHost, localPort);
        } else {
            return null;
        }
    }

    private <T extends Socket> T getSocket(SSLSocketFactory factory, InetAddress address, int port) throws IOException {
        if (factory != null) {
            return (T) factory.createSocket(address, port);
        } else {
            return null;
        }
    }

    private <T extends Socket> T getSocket(SSLSocketFactory factory, InetAddress address, int port,
            InetAddress localHost, int localPort) throws IOException {
        if (factory != null) {
            return (T) factory.createSocket(address, port, localHost, localPort);
        } else {
            return null;
        }
    }
}
