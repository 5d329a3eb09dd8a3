/*
 * Entry point of the request library. The static init stores one process-wide Configuration and,
 * when initSdk is set, prepares SdkInitializer through AsyncSingleton. Each instance built through
 * Builder turns the builder's settings into an HTTP client wrapped in a REST client. It hands
 * every send, together with its shared RequestOptions, to RequestDispatcher. The constructor reads
 * the static configuration, so init should run before build.
 */
package com.huawei.hvi.foundation.tinyrequest;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hvi.foundation.concurrent.AsyncSingleton;
import com.huawei.hvi.foundation.tinyrequest.impl.RequestDispatcher;
import com.huawei.hvi.foundation.tinyrequest.impl.UrlHelper;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.Objects;
import java.util.concurrent.Executor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import unnamed.ActionNotifier;
import unnamed.DebugConfigurator;
import unnamed.RequestOptions;
import unnamed.SdkInitializer;

/**
 * 请开发者在Application#onCreate()中做好启动初始化
 *
 * <pre> {@code
 *     TinyRequest.Configuration configuration = new TinyRequest.Configuration();
 *     configuration.setInitSdk(true);
 *     TinyRequest.init(configuration);
 * } </pre>
 *
 * <p>
 * 最常用的Get请求:
 *
 * <pre> {@code
 * TinyRequest tinyRequest = new TinyRequest.Builder()
 *                 .baseUrl("某地址")
 *                 .build();
 * tinyRequest.send(request)
 *                 .then(it -> { ... });
 * } </pre>
 *
 * <p>
 * 定制线程池使用:
 *
 * <pre> {@code
 *      ListeningExecutorService service = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(10));
 *          TinyRequest requestClient = new TinyRequest.Builder()
 *                  .executorService(service)
 *                  .build();
 * } </pre>
 */
@Keep
public final class TinyRequest {
    public static final String TAG_PREFIX = "TR_";
    public static final String TAG = TAG_PREFIX + "TinyRequest";

    /**
     * Both flags are false until init replaces this object. All instances share it, and
     * makeSureInit reads it on each construction.
     */
    private static Configuration configuration = new Configuration();

    private final RequestOptions param;

    private final RestClient restClient;

    private TinyRequest(Builder builder) {
        Log.i(TAG, "create TinyRequest");
        // Runs before any client is built, so that when initSdk is set the SdkInitializer is
        // fetched from AsyncSingleton first.
        makeSureInit();
        setDebuggable(builder);
        // The lifecycle and the executor service are passed as they are, null when they were not
        // set on the builder.
        param = new RequestOptions(builder.lifecycle, builder.executorService);

        HttpClient.Builder httpBuilder = new HttpClient.Builder();

        // Any timeout or retry count the builder never set is still null here, and it is handed to
        // UrlHelper.notifySingle as null.
        UrlHelper.notifySingle(httpBuilder::callTimeout, builder.callTimeout);
        UrlHelper.notifySingle(httpBuilder::connectTimeout, builder.connectTimeout);
        UrlHelper.notifySingle(httpBuilder::readTimeout, builder.readTimeout);
        UrlHelper.notifySingle(httpBuilder::writeTimeout, builder.writeTimeout);
        UrlHelper.notifySingle(httpBuilder::retryTimeOnConnectionFailure, builder.retryTimes);
        UrlHelper.notifySingle(httpBuilder::hostnameVerifier, builder.hostnameVerifier);
        // The socket factory and the trust manager go over together as one pair, not as two
        // separate settings.
        UrlHelper.notifyPair(httpBuilder::sslSocketFactory, builder.sslSocketFactory, builder.trustManager);

        // The REST client is built on the application-wide context from AppContext.
        RestClient.Builder restBuilder = new RestClient.Builder(AppContext.getContext());

        UrlHelper.notifySingle(restBuilder::baseUrl, builder.baseUrl);
        UrlHelper.notifySingle(restBuilder::callbackExecutor, builder.callbackExecutor);

        // The finished HttpClient is attached before build, so the timeout, retry, hostname and
        // TLS settings above apply to every request sent through this instance.
        restClient = restBuilder.httpClient(httpBuilder.build()).build();
    }

    public static void init(Configuration configuration) {
        // A null argument keeps the current configuration, but doInit still runs, so init(null)
        // repeats initialization with the existing flags.
        if (configuration != null) {
            TinyRequest.configuration = configuration;
        }
        doInit();
    }

    @Deprecated
    public static void init(boolean enableSSL) {
        // Legacy form: the boolean sets only initSdk, and enableIPv6 stays false.
        Configuration configuration = new Configuration();
        configuration.setInitSdk(enableSSL);
        init(configuration);
    }

    /**
     * 触发一次异步执行的网络请求
     * 该方法会立即返回，结果回调后续
     *
     * @param request get请求对象
     * @param <T>     返回结果类型
     */
    public <T> ResultFuture<Response<T>> send(@NonNull GetRequest<T> request) {
        // A null request fails at once with a NullPointerException carrying this message, before
        // anything is dispatched.
        return RequestDispatcher.dispatchGet(restClient, Objects.requireNonNull(request, "get request CAN'T BE null object"), param);
    }

    /**
     * 触发一次异步执行的网络请求
     * 该方法会立即返回，结果回调后续
     *
     * @param request post请求对象
     * @param <T>     返回结果类型
     */
    public <T> ResultFuture<Response<T>> send(@NonNull PostRequest<T> request) {
        return RequestDispatcher.dispatchPost(restClient, Objects.requireNonNull(request, "post request CAN'T BE null object"), param);
    }

    /**
     * 触发一次异步执行的网络请求
     * 该方法会立即返回，结果回调后续
     *
     * @param request post form请求对象
     * @param <T>     返回结果类型
     */
    public <T> ResultFuture<Response<T>> send(@NonNull PostFormRequest<T> request) {
        return RequestDispatcher.dispatchPostForm(restClient, Objects.requireNonNull(request, "post form request CAN'T BE null object"), param);
    }

    private static void doInit() {
        Log.i(TAG, "init with " + configuration);
        // initSdk takes precedence. With both flags true, only AsyncSingleton.prepare runs and
        // enableIpv6 is not called here. With only enableIPv6 true, SdkInitializer.enableIpv6 is
        // called directly.
        if (configuration.isInitSdk()) {
            AsyncSingleton.prepare(SdkInitializer.class);
        } else if (configuration.isEnableIPv6()) {
            SdkInitializer.enableIpv6();
        }
    }

    /**
     * 获取当前配置Configuration的副本
     */
    @NonNull
    public static Configuration getConfiguration() {
        // Returns a copy, so changing it does not alter the stored configuration. A caller must
        // pass it to init for the changes to take effect.
        Configuration configuration = new Configuration();
        configuration.setInitSdk(TinyRequest.configuration.isInitSdk());
        configuration.setEnableIPv6(TinyRequest.configuration.isEnableIPv6());
        return configuration;
    }

    /**
     * Called on each construction. It fetches the SdkInitializer from AsyncSingleton only when
     * initSdk is set, and does nothing otherwise.
     */
    private void makeSureInit() {
        if (configuration.isInitSdk()) {
            AsyncSingleton.get(SdkInitializer.class);
        }
    }

    /**
     * 全局触发重新请求
     */
    public static void postAction(String action) {
        // Static and global: the action goes through ActionNotifier rather than through any one
        // instance. It is the counterpart of Interceptor.Mode.waitFor.
        Log.i(TAG, "post action:" + action);
        ActionNotifier.post(action);
    }

    private void setDebuggable(Builder builder) {
        // debuggable is false by default, so nothing happens unless Builder.debuggable(true) was
        // called. In that case the whole builder is handed to DebugConfigurator.
        if (!builder.debuggable) {
            return;
        }

        DebugConfigurator.warnDebuggableUnsupported(builder);
    }

    @Keep
    public static class Configuration {
        private boolean initSdk;

        private boolean enableIPv6;

        public boolean isEnableIPv6() {
            return enableIPv6;
        }

        public boolean isInitSdk() {
            return initSdk;
        }

        public void setEnableIPv6(boolean enableIPv6) {
            this.enableIPv6 = enableIPv6;
        }

        public void setInitSdk(boolean initSdk) {
            this.initSdk = initSdk;
        }

        @Override
        public String toString() {
            return "Configuration{" + "initSdk=" + initSdk + ", enableIPv6=" + enableIPv6 + '}';
        }
    }

    /**
     * TinyRequest对象的构造器
     */
    @Keep
    public static class Builder {
        /**
         * The trust manager is used only as a pair with sslSocketFactory, through notifyPair in
         * the constructor.
         */
        private X509TrustManager trustManager;

        private SSLSocketFactory sslSocketFactory;

        private HostnameVerifier hostnameVerifier;

        /**
         * The timeouts and retryTimes are boxed so that null means "not set". The int setters box
         * the value when they assign it.
         */
        private Integer callTimeout;

        private Integer connectTimeout;

        private Integer readTimeout;

        private Integer writeTimeout;

        private Integer retryTimes;

        private String baseUrl;

        private Executor callbackExecutor;

        private RequestLifecycle lifecycle;

        private boolean debuggable;

        /**
         * The executor used for dispatching. It is stored in RequestOptions together with the
         * lifecycle.
         */
        private ListeningExecutorService executorService;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Each call makes a new TinyRequest with its own HTTP and REST clients. The builder keeps
         * its values, so it can be changed and built again.
         */
        public TinyRequest build() {
            Log.i(TAG, "build TinyRequest");
            return new TinyRequest(this);
        }

        public Builder callTimeout(int callTimeout) {
            this.callTimeout = callTimeout;
            return this;
        }

        public Builder callbackExecutor(Executor callbackExecutor) {
            this.callbackExecutor = callbackExecutor;
            return this;
        }

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder executorService(ListeningExecutorService executorService) {
            this.executorService = executorService;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        public Builder lifecycle(RequestLifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder retryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        public Builder trustManager(X509TrustManager trustManager) {
            this.trustManager = trustManager;
            return this;
        }

        public Builder writeTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }
    }
}
