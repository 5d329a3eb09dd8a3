/*
 * Describes a weather POST request. getUrl joins a base URL from NewsGrsClient, the fixed path and
 * a query suffix; getBody serializes params to JSON; getHeaders marks the body as JSON; and
 * convertResponse hands the reply text to WeatherResponseParser.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.cloud.grs.grsclient.NewsGrsClient;
import com.huawei.commonlib.weather.params.WeatherDataResponse;
import com.huawei.commonlib.weather.params.WeatherRequestParams;
import com.huawei.hvi.foundation.tinyrequest.PostRequest;
import com.huawei.hvi.foundation.utils.PackageUtils;

import java.util.HashMap;
import java.util.Map;

public class WeatherRequest implements PostRequest<WeatherDataResponse> {
    /**
     * Built once when the class is initialized, so the version name is read only that once and
     * reused for every request.
     */
    public static final String QUERY_SUFFIX = "?nsp_svc=huawei.hiboard.channel.v2.queryAbilityDetail&cmdVer=2.0"
        + "&ver=" + PackageUtils.getVersionName();

    public WeatherRequestParams params;

    public WeatherRequest(WeatherRequestParams params) {
        this.params = params;
    }

    @Override
    public WeatherDataResponse convertResponse(@Nullable String resultStr) {
        return WeatherResponseParser.parseWeatherResponse(resultStr);
    }

    public String getPath() {
        return "/hiboard/channel/queryAbilityDetail.do";
    }

    public String getIfType() {
        // Returns the same string as getPath, so the interface type always matches the request
        // path.
        return getPath();
    }

    @NonNull
    @Override
    public String getBody() {
        return JsonUtils.toJson(params, true);
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        return headers;
    }

    @Override
    public String getUrl() {
        // The base URL is looked up again on every call, while the path and suffix stay fixed.
        return NewsGrsClient.getInstance().getGrsUrl() + getPath() + QUERY_SUFFIX;
    }

}
