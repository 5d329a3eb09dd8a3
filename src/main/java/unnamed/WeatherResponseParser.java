/*
 * Turns a weather JSON string into a WeatherDataResponse. It parses the nested template content as
 * a second JSON document and attaches the result to the first command.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.huawei.commonlib.weather.params.WeatherDataResponse;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.GsonUtils;

public class WeatherResponseParser {

    /**
     * Parses the weather response.
     * 解析天气响应。
     */
    public static WeatherDataResponse parseWeatherResponse(String response) {
        Logger.i("JsonToObject", "HTTP_INTER _feedsLogic getNewsCardList");
        WeatherDataResponse weatherDataResponse = null;
        try {
            weatherDataResponse = GsonUtils.fromJson(response, WeatherDataResponse.class);
            // The template content is itself JSON, so it is parsed on its own from the first
            // ability's first command.
            final WeatherDataResponse.WeatherInfo weatherInfo = GsonUtils.fromJson(weatherDataResponse.getData()
                    .getAbilities().get(0).getCommands().get(0).getBody().getTemplateContent(),
                    WeatherDataResponse.WeatherInfo.class);
            weatherDataResponse.getData().getAbilities().get(0).getCommands().get(0).setWeatherInfo(weatherInfo);
        } catch (final JsonSyntaxException e) {
            // A syntax error in either document returns null rather than a partly filled response.
            Logger.e("JsonToObject", "getNewsCardList JSONException");
            return null;
        }
        return weatherDataResponse;
    }
}
