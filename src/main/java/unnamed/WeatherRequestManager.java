/*
 * Fetches weather data through one shared TinyRequest client and keeps the last successful
 * response for ten minutes. getWeather returns early in one feature mode and answers from the
 * cache while it is fresh. Otherwise it builds the request parameters, sends the request and
 * passes the reply to handleWeatherResponse, which caches and delivers only bodies carrying the
 * success code. A lifecycle hook reports each parsed response to an OM100 reporting point.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.cloud.grs.countrycode.CountryCodeClient;
import com.huawei.commonlib.cloud.params.PublicResponse;
import com.huawei.commonlib.model.DeviceId;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.commonlib.request.common.RequestUtils;
import com.huawei.commonlib.util.om.OM100Point;
import com.huawei.mirror.discover.constant.BuildConstant;
import com.huawei.commonlib.weather.params.WeatherDataParams;
import com.huawei.commonlib.weather.params.WeatherDataResponse;
import com.huawei.commonlib.weather.params.WeatherRequestParams;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.tinyrequest.Request;
import com.huawei.hvi.foundation.tinyrequest.RequestLifecycle;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.tinyrequest.TinyRequest;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.PackageUtils;

import java.util.ArrayList;
import java.util.Optional;

/**
 * 请求管理类
 */
public final class WeatherRequestManager {
    public static final WeatherRequestManager INSTANCE = new WeatherRequestManager();

    private static final String TAG = "MR_HiBoardRequestManager";

    public final TinyRequest tinyRequest;

    public WeatherDataResponse cachedResponse;

    public long lastRequestTime = 0;

    public WeatherRequestManager() {
        // Uses 30-second connect and read timeouts with up to three retries. The lifecycle hook
        // sees each parsed response.
        this.tinyRequest = new TinyRequest.Builder().connectTimeout(30000).readTimeout(30000).retryTimes(3)
            .lifecycle(new WeatherRequestLifecycle()).debuggable(false).build();
    }

    public static class WeatherRequestLifecycle implements RequestLifecycle {
        /**
         * Tags the report with a fixed service name and the request's interface type, which is
         * empty when the request is not a WeatherRequest. When the body is a weather response, its
         * code and description are added too.
         */
        public static void fillReportPoint(Request request, Response response, OM100Point point) {
            point.setServ("HIBOARD");
            point.setIfType(Optional.ofNullable(CastUtils.cast(request, WeatherRequest.class))
                .map(WeatherRequest::getIfType).orElse(""));
            PublicResponse weatherDataResponse = CastUtils.cast(response.getBody(), WeatherDataResponse.class);
            if (weatherDataResponse != null) {
                point.setErrorCode(weatherDataResponse.getCode());
                point.setDesc(weatherDataResponse.getDesc());
            }
        }

        @Override
        @Nullable
        public Response<?> onParsedResponse(@NonNull Request<?> request, @NonNull Response<?> response,
            @NonNull Durations durations) {
            RequestUtils.reportOm100(request, response, durations,
                (OM100Point point) -> fillReportPoint(request, response, point));
            return null;
        }
    }

    /**
     * 获取请求管理类
     *
     * @return WeatherRequestManager
     */
    public static WeatherRequestManager getInstance() {
        return INSTANCE;
    }

    public void getWeather(@NonNull RequestCallback<WeatherDataResponse> callback) {
        // In this mode the callback is never called, so callers must not wait on it.
        if (FeatureSwitch.isAgMode()) {
            Logger.w(TAG, "ag getWeather return");
            return;
        }
        if (isCacheValid()) {
            Logger.i(TAG, "getWeatherInfo from cache");
            callback.onSuccess(cachedResponse);
            return;
        }
        // The time is stamped when the request is sent, not when it succeeds. After a failed
        // refresh, the older cached body counts as fresh again for ten minutes from this send.
        lastRequestTime = System.currentTimeMillis();
        WeatherRequestParams weatherParams = buildWeatherParams();
        WeatherRequest request = new WeatherRequest(weatherParams);
        tinyRequest.send(request).then(response -> this.handleWeatherResponse(callback, response));
    }

    public static WeatherDataParams buildWeatherDataParams() {
        WeatherDataParams.Ability ability = new WeatherDataParams.Ability("BUILTIN_WEATHER", "100210011002");
        WeatherDataParams weatherDataParams = new WeatherDataParams();
        ArrayList<WeatherDataParams.Ability> abilityList = new ArrayList<>();
        abilityList.add(ability);
        weatherDataParams.setNeedPriority("1");
        weatherDataParams.setAbilities(abilityList);
        return weatherDataParams;
    }

    /**
     * 判断是否使用缓存
     *
     * @return boolean
     */
    public boolean isCacheValid() {
        // Fresh means a response is cached and fewer than 600000 ms have passed since
        // lastRequestTime. For example, a send at t followed by a call at t+599999 uses the cache,
        // while a call at t+600000 sends again.
        return cachedResponse != null && System.currentTimeMillis() - lastRequestTime < 600000L;
    }

    public final void handleWeatherResponse(RequestCallback callback, Response response) {
        // When checkResponse rejects the response, this method returns without touching the cache.
        if (!RequestUtils.checkResponse(response, "getWeatherInfo", callback)) {
            return;
        }

        WeatherDataResponse body = (WeatherDataResponse) response.getBody();
        String code = body.getCode();
        // Any code other than the success string goes to onFailure with that code and leaves the
        // cache as it was.
        if (!"0000000000".equals(code)) {
            Logger.w(TAG, "getWeatherInfo error code:" + code);
            callback.onFailure(OperationResult.ofFailure(code));
            return;
        }

        // Only bodies with the success code are cached.
        cachedResponse = body;
        callback.onSuccess(body);
    }

    public static WeatherRequestParams buildWeatherParams() {
        // Each call stamps ts with the current time, so every request carries a fresh timestamp.
        // Region comes from the cloud country code, while language and the remaining command
        // fields are fixed values.
        WeatherRequestParams params = new WeatherRequestParams();
        params.setVersion(PackageUtils.getVersionName());
        DeviceId deviceId = DeviceIdUtil.getDeviceId();
        params.setDeviceId(deviceId.getDeviceId());
        params.setDeviceType(DeviceTypeProvider.getDeviceType());
        params.setDeviceIdType(deviceId.getDeviceIdTypeEn());
        Logger.i(TAG, CountryCodeClient.getCountryCodeForCloud());
        params.setRegion(CountryCodeClient.getCountryCodeForCloud());
        params.setLanguage("zh_CN");
        params.setPhoneType(PosterImageUtil.getDeviceModel());
        params.setNet("1");
        params.setSysVer(BuildConstant.TRIMMED_EMUI_VERSION);
        params.setChannelId("14");
        params.setCmdId("1");
        params.setCmdVer("2.0");
        params.setUserGrant("111");
        params.setTs(String.valueOf(System.currentTimeMillis()));
        params.setData(buildWeatherDataParams());

        return params;

    }
}
