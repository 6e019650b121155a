package com.calbedor.upi.transport;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS setup shared by every endpoint of the UPI service: the platform's hostname check and socket
 * factory, so the server's certificate is checked against the system trust store.
 */
public class TlsConfig {

    public static HostnameVerifier hostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static SSLSocketFactory sslSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }
}
