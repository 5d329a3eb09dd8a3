/*
 * Chooses the base URL and certificate pins that network calls use, and builds the Retrofit
 * instance around them. A server-supplied domain list is stored in preferences as JSON;
 * switchDomain and refreshHighestDomain walk it, keep entries whose time window covers the current
 * time, and probe each one with a blocking app-info request. getConfig rebuilds from the single
 * domain saved under HIGHEST_DOMAIN_CONFIG, or falls back to built-in URLs. Every Retrofit comes
 * from the four-argument createRetrofit, which adds token headers, a retrying interceptor that can
 * open a second-login screen, and certificate pinning, and which overwrites the shared
 * mOkHttpClient.
 */
package com.huawei.ai.util.domain;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.huawei.ai.R;
import com.huawei.ai.model.cloud.CloudDataManager;
import com.huawei.ai.model.interfaces.BaseResponseCallback;
import com.huawei.ai.model.network.CloudClient;
import com.huawei.ai.model.network.DomainNameInfo;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.network.AppInfoList;
import com.huawei.ai.util.network.CloudAccessClient;
import com.huawei.ai.util.network.ResultJsonDeser;
import com.huawei.ai.view.activity.SecondLoginActivity;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.tms.Cache;
import com.huawei.fairyapi.factory.ThreadPoolProxyFactory;
import com.huawei.fairyapi.util.AppUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.NetworkUtils;

/**
 * 域名配置管理类，选择可用的域名，创建retrofit
 *
 */
public class DomainConfigMgr {
    /**
     * Preference key holding either one DomainNameInfo serialized as JSON or the
     * DEFAULT_DOMAIN_CONFIG sentinel; getConfig reads it to decide which Retrofit to build.
     */
    private static final String HIGHEST_DOMAIN_CONFIG = "highest_domain_config";
    /**
     * Preference key holding the whole domain list as a JSON array; it is written only by
     * refreshDomainList, and only when the server returns a non-empty list.
     */
    private static final String DOMAIN_DETAIL_LIST = "domain_detail_list";
    /**
     * Sentinel stored under HIGHEST_DOMAIN_CONFIG and passed as its fallback, so matching it means
     * the built-in default URL is used.
     */
    private static final String DEFAULT_DOMAIN_CONFIG = "default_domain_config";
    /**
     * Sentinel passed as the fallback for DOMAIN_DETAIL_LIST; reading it back means no server list
     * has been stored yet.
     */
    private static final String DEFAULT_DOMAIN_LIST = "default_domain_list";
    private static final String TAG = "DomainConfigMgr";
    /**
     * Replaced on every createRetrofit call, including the probe builds made by isDomainAvailable,
     * so it always refers to the most recently built client.
     */
    public OkHttpClient mOkHttpClient;
    /**
     * Set by the retry interceptor before it starts SecondLoginActivity, so repeated failures open
     * the screen only once until setSecondLoginOngoing(false) clears it.
     */
    private boolean isSecondLoginOngoing = false;

    /**
     * 构造函数私有化
     */
    private DomainConfigMgr() {
    }

    /**
     * Get single instance of DomainConfigMgr
     *
     * @return dm
     */
    public static DomainConfigMgr getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Lets the login flow clear the flag once it finishes, so a later run of exhausted retries can
     * open the second-login screen again.
     */
    public void setSecondLoginOngoing(boolean secondLoginOngoing) {
        this.isSecondLoginOngoing = secondLoginOngoing;
    }

    /**
     * 选择可用的域名，设置到CloudAccessClient中
     */
    public void switchDomain() {
        // The list sentinel is the fallback value, so on a fresh install this returns
        // DEFAULT_DOMAIN_LIST and the default Retrofit is installed.
        String domainDetailList = PreferenceUtil.instance().
                getValue(CommonUtil.getContext(), DOMAIN_DETAIL_LIST, DEFAULT_DOMAIN_LIST);
        if (DEFAULT_DOMAIN_LIST.equals(domainDetailList)) {
            // 设置为默认域名
            CloudAccessClient.getInstance().setConfig(createDefaultConfig());
            return;
        }
        // List order sets the priority: the first entry that is in its window and answers the
        // probe wins.
        List<DomainNameInfo> list = new Gson().fromJson(domainDetailList,
                new TypeToken<List<DomainNameInfo>>() {
                }.getType());
        // 标识是否找到可以使用的域名
        boolean isFound = false;
        for (int i = 0; i < list.size(); i++) {
            DomainNameInfo domainNameInfo = list.get(i);
            long now = System.currentTimeMillis();
            // Times are epoch milliseconds stored as strings, and Long.parseLong throws on
            // non-numeric values. For example, effective 1000 and failure 2000 select the entry
            // for any now from 1000 to 2000, with both ends included.
            long effectiveTime = Long.parseLong(domainNameInfo.getEffectiveTime());
            long failureTime = Long.parseLong(domainNameInfo.getFailureTime());
            // 在有效期内，则选择
            if (now >= effectiveTime && now <= failureTime) {
                // 判断可用
                if (isDomainAvailable(domainNameInfo)) {
                    // 设置为该域名
                    CloudAccessClient.getInstance().setConfig(createRetrofit(domainNameInfo));
                    isFound = true;
                    break;
                }
            }
        }
        // Reached when the list is empty, every entry is outside its window, or every probe
        // failed; each failed probe has already reset HIGHEST_DOMAIN_CONFIG to the default
        // sentinel.
        if (!isFound) {
            // 设置为默认域名
            CloudAccessClient.getInstance().setConfig(createDefaultConfig());
        }
    }

    /**
     * 刷新域名信息
     */
    public void refreshDomainNameInfo() {
        // 登录在刷新域名
        if (CommonUtil.hasUserId()) {
            // 判断最高优先级的域名可用性
            ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a pool thread because isDomainAvailable makes a synchronous network
                    // call. It reads whatever list is stored when it runs, and nothing here orders
                    // it against refreshDomainList.
                    refreshHighestDomain();
                }
            });

            // 刷新域名列表信息
            refreshDomainList();
        }
    }

    /**
     * 刷新最高优先级的域名
     */
    private void refreshHighestDomain() {
        // Leaves HIGHEST_DOMAIN_CONFIG untouched when no server list has been stored.
        String domainDetailList = PreferenceUtil.instance().
                getValue(CommonUtil.getContext(), DOMAIN_DETAIL_LIST, DEFAULT_DOMAIN_LIST);
        if (DEFAULT_DOMAIN_LIST.equals(domainDetailList)) {
            // 不更新
            return;
        }
        // Same selection rule as switchDomain, but it only persists the winner for getConfig and
        // does not change CloudAccessClient.
        List<DomainNameInfo> list = new Gson().fromJson(domainDetailList,
                new TypeToken<List<DomainNameInfo>>() {
                }.getType());
        // 1、判断当前时间是否在有效期内
        // 2、判断是否可用
        for (int i = 0; i < list.size(); i++) {
            DomainNameInfo domainNameInfo = list.get(i);
            long now = System.currentTimeMillis();
            long effectiveTime = Long.parseLong(domainNameInfo.getEffectiveTime());
            long failureTime = Long.parseLong(domainNameInfo.getFailureTime());
            // 在有效期内，则选择
            if (now >= effectiveTime && now <= failureTime) {
                // 判断可用
                if (isDomainAvailable(domainNameInfo)) {
                    // 更新这个域名信息到本地
                    setAvailableDomain(domainNameInfo);
                    // Stops at the first reachable entry; entries further down are never probed.
                    break;
                }
            }
        }
    }

    /**
     * 判断该域名是否可用
     *
     * @param domainNameInfo domainNameInfo
     * @return boolean
     */
    private boolean isDomainAvailable(DomainNameInfo domainNameInfo) {
        // 使用该域名创建retrofit
        Retrofit retrofit = createRetrofit(domainNameInfo.getUrl(), domainNameInfo.getSha256First(),
                domainNameInfo.getSha256Second(), domainNameInfo.getSha256Third());
        // 通过该域名请求应用信息
        Call<ResponseStr<AppInfoList.AppInfoBean>> call = retrofit.create(CloudClient.class).getAppInfo();
        try {
            // Blocking call made through a freshly pinned client, so a pin mismatch surfaces here
            // as an IOException and counts as unavailable.
            Response<ResponseStr<AppInfoList.AppInfoBean>> execute = call.execute();
            if (!execute.isSuccessful()) {
                // Any failed probe resets the saved highest domain, so getConfig falls back to the
                // default until a later entry succeeds.
                resetDefaultDomain();
                return false;
            }
            if (execute.body() == null) {
                resetDefaultDomain();
                return false;
            }
        } catch (IOException e) {
            // Covers connection, timeout and pinning failures alike.
            LogUtil.i(TAG, "message = " + e.getMessage());
            resetDefaultDomain();
            return false;
        }
        return true;
    }

    /**
     * 将可用的域名保存到本地
     *
     * @param domainNameInfo domainNameInfo
     */
    private void setAvailableDomain(DomainNameInfo domainNameInfo) {
        // Stores the whole DomainNameInfo, including its pins, so createServerConfig can rebuild
        // the same client later without the list.
        PreferenceUtil.instance().putValue(CommonUtil.getContext(), HIGHEST_DOMAIN_CONFIG,
                new Gson().toJson(domainNameInfo));
    }

    /**
     * 重置为默认值
     */
    private void resetDefaultDomain() {
        PreferenceUtil.instance().putValue(CommonUtil.getContext(), HIGHEST_DOMAIN_CONFIG, DEFAULT_DOMAIN_CONFIG);
    }

    /**
     * 刷新域名列表信息，请求错误的话，保持原值
     */
    private void refreshDomainList() {
        // On a non-zero result code, or an empty or null list, the stored list keeps its previous
        // value.
        CloudDataManager.getInstance().getDomainNameInfo(new BaseResponseCallback() {
            @Override
            public void onResponse(int resultCode, Object result) {
                if (resultCode == 0) {
                    // Unchecked cast; the callback's result is assumed to be a List of
                    // DomainNameInfo whenever resultCode is 0.
                    List<DomainNameInfo> list = (List<DomainNameInfo>) result;
                    if (list != null && list.size() != 0) {
                        String jsonStr = new Gson().toJson(list);
                        PreferenceUtil.instance().putValue(CommonUtil.getContext(), DOMAIN_DETAIL_LIST, jsonStr);
                    }
                }
            }
        });
    }

    /**
     * 获取可用的环境配置
     *
     * @return Retrofit : 可用的环境配置
     */
    public Retrofit getConfig() {
        String availableDomainNameInfo = PreferenceUtil.instance().
                getValue(CommonUtil.getContext(), HIGHEST_DOMAIN_CONFIG, DEFAULT_DOMAIN_CONFIG);
        // Either the sentinel was never replaced, or the last probe failed and reset it.
        if (DEFAULT_DOMAIN_CONFIG.equals(availableDomainNameInfo)) {
            return createDefaultConfig();
        }
        return createServerConfig();
    }

    /**
     * 创建从服务器获取到的可用的域名配置
     *
     * @return Retrofit
     */
    private Retrofit createServerConfig() {
        // 获取可用的域名信息
        String availableDomainNameInfo = PreferenceUtil.instance().
                getValue(CommonUtil.getContext(), HIGHEST_DOMAIN_CONFIG, DEFAULT_DOMAIN_CONFIG);
        // Reads the preference a second time rather than taking the value from getConfig;
        // getConfig calls this only after ruling out the sentinel.
        DomainNameInfo domainNameInfo = new Gson().fromJson(availableDomainNameInfo, DomainNameInfo.class);
        return createRetrofit(domainNameInfo);
    }

    /**
     * 创建默认的环境配置
     *
     * @return Retrofit : 可用的环境配置
     */
    private Retrofit createDefaultConfig() {
        String mainUrl;
        // The string resource picks the environment: "beta" and "gamma" each pick one of two hosts
        // depending on whether the build is debuggable, and any other value falls back to the
        // non-debug gamma host and logs the key.
        String resourceKey = CommonUtil.getContext().getResources().getString(R.string.key);
        if (resourceKey.equals("beta")) {
            mainUrl = (AppUtil.isApkInDebug(CommonUtil.getContext()))
                    ? ("https://beta-south.service.example:18080")
                    : ("https://beta-north.service.example:18080");
        } else {
            if (CommonUtil.getContext().getResources().getString(R.string.key).equals("gamma")) {
                mainUrl = (AppUtil.isApkInDebug(CommonUtil.getContext()))
                        ? "https://gamma-south.service.example:18080"
                        : ("https://gamma-north.service.example:18080");
            } else {
                mainUrl = "https://gamma-north.service.example:18080";
                LogUtil.e(TAG, "key  " + CommonUtil.getContext().getResources().getString(R.string.key));
            }
        }
        // The mirror.cloud.url system property, when set, replaces the chosen URL; getSha256 then
        // picks pins based on that final URL.
        mainUrl = System.getProperty("mirror.cloud.url", mainUrl);
        Sha256Info info = getSha256(mainUrl);
        return createRetrofit(mainUrl, info.getSha256First(), info.getSha256Second(), info.getSha256Third());
    }

    /**
     * 使用域名信息创建Retrofit
     *
     * @param domainNameInfo domainNameInfo
     * @return retrofit
     */
    private Retrofit createRetrofit(DomainNameInfo domainNameInfo) {
        String mainUrl = domainNameInfo.getUrl();
        String sha256First = domainNameInfo.getSha256First();
        String sha256Second = domainNameInfo.getSha256Second();
        String sha256Third = domainNameInfo.getSha256Third();
        return createRetrofit(mainUrl, sha256First, sha256Second, sha256Third);
    }

    /**
     * Builds a new OkHttpClient on every call with 30-second connect and read timeouts. Body
     * logging is added only for debuggable builds, and interceptors run in the order they are
     * added: token headers first, then the retry logic.
     */
    private Retrofit createRetrofit(String mainUrl, String sha256First, String sha256Second, String sha256Third) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder().connectTimeout(30L,
                TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        if (CommonUtil.isApkDebugAble(CommonUtil.getContext())) {
            okHttpClientBuilder.addInterceptor(logging);
        }
        // token interceptor
        Interceptor tokenInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // Values are read from the cache for each request, so a token refreshed elsewhere
                // is used by the next call without rebuilding the client.
                final String openId = Cache.getInstance().get("open_id");
                final String token = Cache.getInstance().get("access_token");
                final Request request = originalRequest.newBuilder()
                        .addHeader("openid", openId)
                        .addHeader("token", token)
                        .build();
                return chain.proceed(request);
            }
        };
        okHttpClientBuilder.addInterceptor(tokenInterceptor);
        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                okhttp3.Response response = chain.proceed(request);
                LogUtil.e(TAG, "intercept() Request is not successful" + " - " + "retry: 0" + " response: " + response.code() + ", body" + response.message() + ", isSuccessful" + response.isSuccessful());
                // Up to three retries follow the first attempt. A request failing every time is
                // therefore sent four times, leaving retryCount at 3.
                int retryCount = 0;
                int maxRetry = 3;
                while (!response.isSuccessful() && retryCount < maxRetry) {
                    LogUtil.e(TAG, "intercept() Request is not successful" + " - " + "retry: " + retryCount + " times, code: " + response.code() + ", body" + response.message());
                    LogUtil.e(TAG, "intercept() Request is not successful" + " - " + "retry, with openid : " + Cache.getInstance().get("open_id"));
                    LogUtil.e(TAG, "intercept() Request is not successful" + " - " + "retry, with token : " + "******");
                    retryCount++;
                    // retry the request
                    Request newRequest = request.newBuilder()
                            .header("openid", Cache.getInstance().get("open_id"))
                            .header("token", Cache.getInstance().get("access_token"))
                            .build();
                    // The previous response must be closed before chain.proceed is called again
                    // from an application interceptor.
                    response.close();
                    response = chain.proceed(newRequest);
                }
                LogUtil.i(TAG, "intercept: retryCount = " + retryCount);
                LogUtil.i(TAG, "intercept: network is = " + NetworkUtils.isNetworkConnected(CommonUtil.getContext()));
                // Starts the second login only when all retries are spent, the device reports a
                // network connection, and no second login is already running; otherwise the failed
                // response is returned to the caller as is.
                if (!response.isSuccessful() && retryCount == maxRetry
                        && NetworkUtils.isNetworkConnected(CommonUtil.getContext())
                        && !isSecondLoginOngoing) {
                    isSecondLoginOngoing = true;
                    // Started from the application context, so it opens in a new task.
                    CommonUtil.getContext().startActivity(new Intent(CommonUtil.getContext(), SecondLoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return response;
            }
        });
        // CertificatePinner takes a host pattern, not a URL: the pins are added under mainUrl's
        // host, and a connection is accepted if its chain matches any one of the three pins.
        String host = HttpUrl.get(mainUrl).host();
        okHttpClientBuilder.certificatePinner(new CertificatePinner
                .Builder()
                .add(host, sha256First)
                .add(host, sha256Second) // The second valid fingerprint pin
                .add(host, sha256Third) // The third valid fingerprint pin
                .build());
        // Registered as a hierarchy adapter, so ResultJsonDeser handles ResponseStr and any of its
        // subclasses.
        final Gson gson = new GsonBuilder()
                .registerTypeHierarchyAdapter(ResponseStr.class, new ResultJsonDeser())
                .create();
        mOkHttpClient = okHttpClientBuilder.build();
        // baseUrl is the same string used for the pin host, so the pins apply to that host.
        return new Retrofit.Builder()
                .baseUrl(mainUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Holds the three pins chosen by getSha256 for the default configuration; server-provided
     * domains carry their own pins in DomainNameInfo.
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

    /**
     * Matches on substrings of the URL. A URL containing the north pattern keeps all three default
     * pins. Otherwise, the south pattern replaces only the first pin, the cloudtest pattern
     * replaces all three, and any other URL keeps the defaults.
     */
    private Sha256Info getSha256(String mainUrl) {
        String sha256First = "sha256/I2RaflkukhK/xDmeB7fson7JgEMuwmFJgXCzMCceTqQ=";
        String sha256Second = "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=";
        String sha256Third = "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=";
        // north 域名使用默认指纹
        if (!mainUrl.contains("north.service.example")) {
            if (mainUrl.contains("south.service.example")) {
                sha256First = "sha256/YhB8eYGa0OTrLjvFlTZUWfLicn2aFjCAUuGfAqL1sFo=";
            } else if (mainUrl.contains("cloudtest.example")) {
                sha256First = "sha256/68Z0P3owugsuRwo2RaEZa7hmSj4TuhDbglVjEJ7EvmI=";
                sha256Second = "sha256/PbNCVpVasMJxps3IqFfLTRKkVnRCLrTlZVc5kspqlkw=";
                sha256Third = "sha256/h6801m+z8v3zbgkRHpq6L29Esgfzhj89C1SyUCOQmqU=";
            }
        }
        return new Sha256Info(sha256First, sha256Second, sha256Third);
    }

    /**
     * Cancels queued and running calls only on the most recently built client. It needs
     * createRetrofit to have run at least once, because mOkHttpClient starts as null.
     */
    public void cancelAll() {
        mOkHttpClient.dispatcher().cancelAll();
    }

    /**
     * DomainConfigMgr单例
     */
    private static class SingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, which makes creating the
         * instance lazy and thread-safe under JVM class-initialization rules.
         */
        private static final DomainConfigMgr INSTANCE = new DomainConfigMgr();
    }
}
