// Stand-in for the REST client SDK's HTTP engine: an OkHttp client with the given timeouts (ms), retries and TLS.
package com.huawei.hms.framework.network.restclient.hwhttp;

import com.huawei.hms.framework.network.restclient.hwhttp.okhttp.OkHttpClientGlobal;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpClient {
    private final OkHttpClient okHttpClient;
    private final int retryTimeOnConnectionFailure;

    HttpClient(Builder builder) {
        OkHttpClient.Builder ok = OkHttpClientGlobal.newBuilder();
        if (builder.callTimeout != null) {
            ok.callTimeout(builder.callTimeout, TimeUnit.MILLISECONDS);
        }
        if (builder.connectTimeout != null) {
            ok.connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (builder.readTimeout != null) {
            ok.readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS);
        }
        if (builder.writeTimeout != null) {
            ok.writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS);
        }
        if (builder.hostnameVerifier != null) {
            ok.hostnameVerifier(builder.hostnameVerifier);
        }
        if (builder.sslSocketFactory != null && builder.trustManager != null) {
            ok.sslSocketFactory(builder.sslSocketFactory, builder.trustManager);
        }
        ok.retryOnConnectionFailure(false);
        this.okHttpClient = ok.build();
        this.retryTimeOnConnectionFailure = builder.retryTimeOnConnectionFailure == null
            ? 1 : builder.retryTimeOnConnectionFailure;
    }

    /**
     * Runs one call with the client's settings, overridden by the non-null values of the configuration.
     */
    public okhttp3.Response execute(okhttp3.Request request, ClientConfiguration configuration) throws IOException {
        OkHttpClient client = okHttpClient;
        int retries = retryTimeOnConnectionFailure;
        if (configuration != null) {
            OkHttpClient.Builder ok = okHttpClient.newBuilder();
            if (configuration.callTimeout != null) {
                ok.callTimeout(configuration.callTimeout, TimeUnit.MILLISECONDS);
            }
            if (configuration.connectTimeout != null) {
                ok.connectTimeout(configuration.connectTimeout, TimeUnit.MILLISECONDS);
            }
            if (configuration.readTimeout != null) {
                ok.readTimeout(configuration.readTimeout, TimeUnit.MILLISECONDS);
            }
            if (configuration.retryTimeOnConnectionFailure != null) {
                retries = configuration.retryTimeOnConnectionFailure;
            }
            client = ok.build();
        }
        IOException last = null;
        for (int attempt = 0; attempt <= Math.max(0, retries); attempt++) {
            try {
                return client.newCall(request).execute();
            } catch (java.net.ConnectException | java.net.SocketTimeoutException
                | java.net.UnknownHostException e) {
                last = e;
            }
        }
        throw last;
    }

    public static class Builder {
        private Integer callTimeout;
        private Integer connectTimeout;
        private Integer readTimeout;
        private Integer writeTimeout;
        private Integer retryTimeOnConnectionFailure;
        private HostnameVerifier hostnameVerifier;
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager trustManager;

        public Builder callTimeout(int callTimeout) {
            this.callTimeout = callTimeout;
            return this;
        }

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder writeTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public Builder retryTimeOnConnectionFailure(int retryTimes) {
            this.retryTimeOnConnectionFailure = retryTimes;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
