/*
 * Looks up the start button and the UV text once, in the constructor, from the given card view.
 * The host then sets the click handler and pushes each weather condition through updateCondition.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.commonlib.weather.params.WeatherDataResponse;

/**
 * The sunscreen card of the check page: today's UV and the button that starts a sunscreen check.
 */
public class SunblockTabView {
    private final View startView;

    private final TextView uvView;

    public SunblockTabView(View view) {
        startView = view.findViewById(R.id.start_sunblock);
        uvView = view.findViewById(R.id.uv_level_tip);
    }

    public void setOnClickStartListener(View.OnClickListener listener) {
        startView.setOnClickListener(listener);
    }

    /**
     * Shows the UV index and its description.
     */
    public void updateCondition(WeatherDataResponse.Condition condition) {
        // The condition must be non-null; its UV index and UV text fill the two arguments of the
        // sunblock_weather_uv string.
        uvView.setText(uvView.getContext().getString(R.string.sunblock_weather_uv, condition.getuVIndex(),
            condition.getuVIndexText()));
    }
}
