/*
 * Chooses the server domain, the certificate pins and the Retrofit client used for cloud calls.
 * switchDomain reads a stored JSON list of candidate domains, takes the first one whose validity
 * window contains the current time and that answers a live probe, and installs its Retrofit in
 * CloudAccessClient; otherwise it falls back to the base URL from FeedbackUtil. getConfig instead
 * reads a separate stored preference and builds either the default Retrofit or one for a stored
 * domain. Every Retrofit comes from createRetrofit, which adds timeouts, optional body logging,
 * auth headers from Cache, a token-refreshing retry loop and three certificate pins chosen per
 * host.
 */
package com.huawei.feedbacklibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.huawei.ai.model.network.DomainNameInfo;
import com.huawei.ai.util.network.ResultJsonDeser;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.hms.ITokenCallBack;
import com.huawei.dg.hms.Util;
import com.huawei.dg.tms.Cache;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.feedbacklibrary.cloud.CloudAccessClient;
import com.huawei.feedbacklibrary.cloud.ICloudClient;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DomainConfigMgr {

    /**
     * Connect and read timeout, in seconds, for every client built by createRetrofit.
     */
    private static final int NUM_30 = 30;

    /**
     * Maximum number of retries after a failed response, so a request is sent at most four times.
     */
    private static final int NUM_3 = 3;

    private static final String TAG = "DomainConfigMgr";

    /**
     * Returned when DOMAIN_DETAIL_LIST is unset; it is not JSON, so switchDomain compares against
     * it before parsing.
     */
    private static final String DEFAULT_DOMAIN_LIST = "default_domain_list";

    /**
     * 最高优先级域名配置
     */
    private static final String HIGHEST_DOMAIN_CONFIG = "highest_domain_config";

    /**
     * 默认域名配置
     */
    private static final String DEFAULT_DOMAIN_CONFIG = "default_domain_config";

    /**
     * 域名详细列表
     */
    private static final String DOMAIN_DETAIL_LIST = "domain_detail_list";

    /**
     * Carries the three pin strings from getSha256 to createRetrofit; as an inner class, each
     * instance is tied to the DomainConfigMgr singleton.
     */
    class Sha256Info {

        String sha256First;

        String sha256Second;

        String sha256Third;

        Sha256Info(String sha256First, String sha256Second, String sha256Third) {
            this.sha256First = sha256First;
            this.sha256Second = sha256Second;
            this.sha256Third = sha256Third;
        }

        String getSha256First() {
            return sha256First;
        }

        String getSha256Second() {
            return sha256Second;
        }

        String getSha256Third() {
            return sha256Third;
        }
    }

    private DomainConfigMgr() {

    }

    private static class SingletonHolder {
        private static final DomainConfigMgr INSTANCE = new DomainConfigMgr();
    }

    /**
     * The holder class is loaded on the first call, so the single instance is created lazily and
     * only once.
     */
    public static synchronized DomainConfigMgr getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 切换域名
     */
    public void switchDomain() {
        String domainDetailList = PreferenceUtil.instance()
                .getValue(FeedbackUtil.getInstance().getContext(), DOMAIN_DETAIL_LIST, DEFAULT_DOMAIN_LIST);

        // Nothing is stored yet, so there are no candidates to try and the default base URL is
        // used.
        if (DEFAULT_DOMAIN_LIST.equals(domainDetailList)) {
            CloudAccessClient.getInstance().setConfig(createDefaultConfig());
            return;
        }

        Gson gson = new Gson();
        // The stored value must be a JSON array of DomainNameInfo; malformed JSON throws
        // JsonSyntaxException out of this method.
        List<DomainNameInfo> detailList = gson.fromJson(domainDetailList,
                new TypeToken<List<DomainNameInfo>>() {
                }.getType());
        boolean domainSelected = false;
        // List order is priority order: the loop stops at the first usable entry, so later entries
        // are never probed.
        for (int i = 0; i < detailList.size(); i++) {
            DomainNameInfo domainNameInfo = detailList.get(i);

            long curTime = System.currentTimeMillis();
            // The times are compared with currentTimeMillis, so they are read as epoch
            // milliseconds; a null or non-numeric string throws NumberFormatException out of
            // switchDomain.
            long effectiveTime = Long.parseLong(domainNameInfo.getEffectiveTime());
            long failureTime = Long.parseLong(domainNameInfo.getFailureTime());

            // Both bounds are inclusive: with effective 1000 and failure 2000, a current time of
            // 2000 still qualifies. The probe is evaluated last, so && skips the network call for
            // entries outside their window.
            if (curTime >= effectiveTime && curTime <= failureTime && isDomainAvailable(domainNameInfo)) {
                domainSelected = true;
                CloudAccessClient.getInstance().setConfig(createRetrofit(domainNameInfo));
                break;
            }
        }

        // Reached when the list is empty or every entry was out of its window or failed the probe.
        if (!domainSelected) {
            CloudAccessClient.getInstance().setConfig(createDefaultConfig());
        }
    }

    private Retrofit createRetrofit(DomainNameInfo domainNameInfo) {
        return createRetrofit(domainNameInfo.getUrl(),
                domainNameInfo.getSha256First(), domainNameInfo.getSha256Second(), domainNameInfo.getSha256Third());
    }

    /**
     * Builds a new OkHttpClient and Retrofit on every call; nothing is cached, so each getConfig
     * and switchDomain call creates new ones.
     */
    private Retrofit createRetrofit(String urlPrefix, String sha256First, String sha256Second, String sha256Third) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(NUM_30, TimeUnit.SECONDS)
                .readTimeout(NUM_30, TimeUnit.SECONDS);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Bodies are logged only in debuggable builds; because it is added first, this interceptor
        // sees each request before the auth headers are attached.
        if (isApkDebugAble(FeedbackUtil.getInstance().getContext())) {
            builder.addInterceptor(logging);
        }

        // Attaches the current openid and token from Cache to every request; it runs before the
        // retry interceptor, so the first attempt already carries them.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder()
                        .addHeader("openid", Cache.getInstance().get("open_id"))
                        .addHeader("token", Cache.getInstance().get("access_token"));
                request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                Response response = chain.proceed(request);

                // Up to NUM_3 retries: a request that fails every time is sent four times, and the
                // last failed response is returned to the caller rather than an exception.
                int tryCount = 0;
                while (!response.isSuccessful() && tryCount < NUM_3) {
                    LogUtil.e(TAG, "intercept() "
                            + "Request is not successful - retry: " + tryCount
                            + " times, code: " + response.code() + ", body" + response.message());
                    LogUtil.e(TAG, "intercept() Request is not successful "
                            + "- retry, with openid : " + Cache.getInstance().get("open_id"));
                    LogUtil.e(TAG, "intercept() Request is not successful "
                            + "- retry, with refreshed token");
                    tryCount++;
                    // The refresh is requested with an empty callback, and the retry reads the
                    // token from Cache immediately afterwards.
                    Util.getInstance().refreshAccessToken(true, new ITokenCallBack() {
                        @Override
                        public void getToken(String token) {

                        }
                    });
                    // header() replaces the values set by the first interceptor instead of adding
                    // a second copy.
                    Request newRequest = request.newBuilder()
                            .header("openid", Cache.getInstance().get("open_id"))
                            .header("token", Cache.getInstance().get("access_token")).build();

                    //无论是否成功都需要关闭之前response
                    response.close();
                    response = chain.proceed(newRequest);
                }
                return response;
            }
        });

        // Any one of the three pins matching lets the connection through; the pattern is the host of
        // urlPrefix.
        String host = HttpUrl.get(urlPrefix).host();
        // The pins apply only to this host; a connection whose chain matches none of them fails
        // with an IOException, which isDomainAvailable treats as an unavailable domain.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(host, sha256First)
                .add(host, sha256Second)
                .add(host, sha256Third)
                .build();
        builder.certificatePinner(certificatePinner);

        // Any response type extending ResponseStr is parsed with ResultJsonDeser instead of Gson's
        // reflective mapping.
        Gson gson = new GsonBuilder()
                .registerTypeHierarchyAdapter(ResponseStr.class, new ResultJsonDeser()).create();

        // Retrofit rejects a base URL whose path does not end in "/", and an unparseable urlPrefix
        // has already thrown at HttpUrl.get above.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(urlPrefix)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(builder.build());
        return retrofitBuilder.build();
    }

    /**
     * 构造默认配置
     * @return 返回Retrofit对象
     */
    private Retrofit createDefaultConfig() {
        String urlPrefix = FeedbackUtil.getInstance().getBaseUrl();

        Sha256Info sha256Info = getSha256(urlPrefix);

        return createRetrofit(urlPrefix,
                sha256Info.getSha256First(), sha256Info.getSha256Second(), sha256Info.getSha256Third());
    }

    /**
     * Picks the pin triple by which host suffix urlPrefix contains, checked in order; a URL that
     * matches none gets the same triple as the first branch.
     */
    private Sha256Info getSha256(String urlPrefix) {
        String sha256First;
        String sha256Second;
        String sha256Third;

        if (urlPrefix.contains("cn-north-1.myhuaweicloud.com")) {
            sha256First = "sha256/I2RaflkukhK/xDmeB7fson7JgEMuwmFJgXCzMCceTqQ=";
            sha256Second = "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=";
            sha256Third = "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=";
        } else if (urlPrefix.contains("cn-south-1.myhuaweicloud.com")) {
            sha256First = "sha256/YhB8eYGa0OTrLjvFlTZUWfLicn2aFjCAUuGfAqL1sFo=";
            sha256Second = "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=";
            sha256Third = "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=";
        } else if (urlPrefix.contains("hwcloudtest.cn")) {
            sha256First = "sha256/68Z0P3owugsuRwo2RaEZa7hmSj4TuhDbglVjEJ7EvmI=";
            sha256Second = "sha256/h6801m+z8v3zbgkRHpq6L29Esgfzhj89C1SyUCOQmqU=";
            sha256Third = "sha256/PbNCVpVasMJxps3IqFfLTRKkVnRCLrTlZVc5kspqlkw=";
        } else {
            sha256First = "sha256/I2RaflkukhK/xDmeB7fson7JgEMuwmFJgXCzMCceTqQ=";
            sha256Second = "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=";
            sha256Third = "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=";
        }

        return new Sha256Info(sha256First, sha256Third, sha256Second);
    }

    /**
     * Uses a blocking call.execute, so switchDomain must run off the Android main thread. Returns
     * true only for a 2xx response with a non-null body; the body's content is not inspected. Each
     * false path also resets HIGHEST_DOMAIN_CONFIG, so a later getConfig uses the default base
     * URL.
     */
    private boolean isDomainAvailable(DomainNameInfo domainNameInfo) {
        Retrofit domainAvailableRetrofit = createRetrofit(domainNameInfo);
        ICloudClient checkRetrofit = domainAvailableRetrofit.create(ICloudClient.class);

        Call<ResponseStr<AppInfoList.AppInfoBean>> call = checkRetrofit.getAppInfo();

        retrofit2.Response<ResponseStr<AppInfoList.AppInfoBean>> response;
        try {
            response = call.execute();
            if (response.isSuccessful()) {
                if (response.body() == null) {
                    resetDefaultDomain();
                    return false;
                }
            } else {
                resetDefaultDomain();
                return false;
            }
        } catch (IOException e) {
            LogUtil.i(TAG, "message = " + e.getMessage());
            resetDefaultDomain();
            return false;
        }
        return true;
    }

    /**
     * Stores the value DEFAULT_DOMAIN_CONFIG, which getConfig reads as "use the default
     * configuration".
     */
    private void resetDefaultDomain() {
        PreferenceUtil.instance()
                .putValue(FeedbackUtil.getInstance().getContext(), HIGHEST_DOMAIN_CONFIG, DEFAULT_DOMAIN_CONFIG);
    }


    /**
     * 获得当前域名对应的Retrofit配置
     */
    public Retrofit getConfig() {
        // Read again on every call, so a reset by isDomainAvailable takes effect on the next
        // getConfig.
        String highestDomain = PreferenceUtil.instance()
                .getValue(FeedbackUtil.getInstance().getContext(), HIGHEST_DOMAIN_CONFIG, DEFAULT_DOMAIN_CONFIG);
        if (DEFAULT_DOMAIN_CONFIG.equals(highestDomain)) {
            return createDefaultConfig();
        } else {
            // Any other stored value is taken as the JSON of a single DomainNameInfo.
            return createServerConfig();
        }
    }

    private Retrofit createServerConfig() {
        String highestDomain = PreferenceUtil.instance()
                .getValue(FeedbackUtil.getInstance().getContext(), HIGHEST_DOMAIN_CONFIG, DEFAULT_DOMAIN_CONFIG);
        Gson gson = new Gson();
        // Malformed JSON throws JsonSyntaxException; unlike in switchDomain, the entry's validity
        // window is not checked here.
        DomainNameInfo domainNameInfo = gson.fromJson(highestDomain, DomainNameInfo.class);
        return createRetrofit(domainNameInfo);
    }

    /**
     * 判断当前应用是否是可调试版本
     *
     * @param context context
     * @return 是否是debug包
     */
    public static boolean isApkDebugAble(Context context) {
        // Tests only the FLAG_DEBUGGABLE bit of the application flags, so other bits in flags do
        // not affect the result.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
