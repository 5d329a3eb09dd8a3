/*
 * Builds Retrofit-based REST clients for the ML service. The base URL comes from the argument or
 * from the application setting, and each client gets a fresh OkHttp client with a custom SSL
 * socket factory, hostname verifier and 20-second timeouts. The RequestHeaderProvider built from
 * the application supplies both the setting and the context used for the SSL setup.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import android.content.Context;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import unnamed.SslConfig;

public abstract class AbstractRestClientProvider implements RestClientProvider {
    /**
     * Protected so that subclasses can reach the same setting and context when they build
     * requests.
     */
    protected RequestHeaderProvider provider;

    public AbstractRestClientProvider(MLApplication app) {
        this.provider = new RequestHeaderProvider(app);
    }

    public RestClient getRestClient(String url) {
        try {
            // A null or empty URL falls back to the first configured service URL; with no setting
            // or an empty list the literal placeholder is used instead. Retrofit's baseUrl throws
            // IllegalArgumentException for a string that is not a valid HTTP URL, and that
            // exception is rethrown below.
            if (url == null || "".equals(url)) {
                MLApplicationSetting setting = this.provider.getSetting();
                if (setting != null) {
                    List<String> urls = setting.getMLServiceUrls();
                    if (urls != null && !urls.isEmpty()) {
                        url = (String)urls.get(0);
                    } else {
                        url = "Unkonwn";
                    }
                } else {
                    url = "Unkonwn";
                }
            }

            Retrofit retrofit = (new Retrofit.Builder()).baseUrl(url).addConverterFactory(ScalarsConverterFactory.create()).client(this.buildClient()).build();
            return new RestClient(retrofit);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            SmartLog.e("AbstractRestClientProvider", "Failure to get rest client", e);
            return null;
        }
    }

    private OkHttpClient buildClient() {
        Context context = this.provider.getContext();
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

        try {
            // If the socket factory or trust manager cannot be created, the failure is logged and
            // the builder keeps OkHttp's default TLS settings, so a client is still built.
            builder.sslSocketFactory(SslConfig.getSslSocketFactory(context), new SecureX509TrustManager(context));
        } catch (IOException err) {
            SmartLog.e("AbstractRestClientProvider", err.getMessage());
        } catch (NoSuchAlgorithmException err) {
            SmartLog.e("AbstractRestClientProvider", err.getMessage());
        } catch (CertificateException err) {
            SmartLog.e("AbstractRestClientProvider", err.getMessage());
        } catch (KeyStoreException err) {
            SmartLog.e("AbstractRestClientProvider", err.getMessage());
        } catch (IllegalAccessException err) {
            SmartLog.e("AbstractRestClientProvider", err.getMessage());
        } catch (KeyManagementException err) {
            SmartLog.e("AbstractRestClientProvider", err.getMessage());
        }

        // Connect, read and whole-call time are each capped at 20 seconds; the call timeout covers
        // the complete request including redirects.
        builder.hostnameVerifier(SslConfig.hostnameVerifier).connectTimeout(20L, TimeUnit.SECONDS).callTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS);
        return builder.build();
    }
}
