/*
 * Builds the sunscreen block inside a Robolectric activity, with the device set up as the comments
 * below describe, and checks the texts that SunblockControl shows. The first weather request finds
 * no record on the replacement server and must leave the placeholders. The second comes after
 * storeWeather adds a record and must show the temperature, the UV index and the advice picked by
 * today's UV level. waitFor advances the main looper until a text appears or five seconds of real
 * time pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.ai.util.DateUtil;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/**
 * The sunscreen entry of the mirror page and its UV weather, built as the mirror fragment builds it; the weather comes
 * from the replacement cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class SunblockControlTest {
    private ReplacementServer server;

    private View page;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        // The device: an EMUI build on a network that reaches the internet.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_12.0.0");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network gets the internet capability, so a check of the active network's
        // capabilities sees internet.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // The user has agreed to the terms.
        TermsManager.setHasSign(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The mirror page's sunscreen block (the page inflates it from its stub).
        activity.setContentView(R.layout.mirror_sunblock);
        // android.R.id.content is the frame holding the inflated layout, so the block's views are
        // found by id below it.
        page = activity.findViewById(android.R.id.content);
    }

    /**
     * One entry of a UV levelList: a day as a date string, the level number as text, and its
     * advice.
     */
    private static JsonObject level(String day, String level, String content) {
        JsonObject item = new JsonObject();
        item.addProperty("day", day);
        item.addProperty("level", level);
        item.addProperty("content", content);
        return item;
    }

    /**
     * Shapes one weather record as the replacement server keeps it. The record has a single item
     * with the current condition and two live infos: code 1 with an empty level list, and code 6
     * with the given UV levels.
     */
    private void storeWeather(int temperature, String uvIndex, String uvText, JsonArray uvLevels) {
        JsonObject condition = new JsonObject();
        condition.addProperty("temperature", temperature);
        condition.addProperty("uVIndex", uvIndex);
        condition.addProperty("uVIndexText", uvText);
        JsonObject humidity = new JsonObject();
        humidity.addProperty("code", "1");
        humidity.add("levelList", new JsonArray());
        JsonObject uv = new JsonObject();
        uv.addProperty("code", "6");
        uv.add("levelList", uvLevels);
        JsonArray live = new JsonArray();
        live.add(humidity);
        live.add(uv);
        JsonObject item = new JsonObject();
        item.add("condition", condition);
        item.add("additionalLiveInfos", live);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject weather = new JsonObject();
        weather.add("items", items);
        server.records("hiboard.weather").add(weather);
    }

    private String text(int id) {
        // Casts without checking, so it expects the id to name a TextView within the block.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs the looper in 50 ms steps with a 10 ms real pause each, for at most 5 s; on timeout
        // the asserts that follow report it.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void theMirrorShowsTodaysUvAndAdviceFromTheWeatherCloud() throws Exception {
        // The block's views are this page, and the third argument is a click listener that does
        // nothing here.
        SunblockControl control = new SunblockControl((FragmentActivity) page.getContext(), page, v -> { });
        // Running the looper once lets whatever the control posted during construction take effect
        // before the first checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.lt_sunblock_layout).getVisibility());
        assertEquals("UV --", text(R.id.tv_uv_level));

        // A region the weather cloud knows nothing about: the failed query leaves the entry blank.
        ((TextView) page.findViewById(R.id.tv_temperature_num)).setText("");
        control.requestWeather();
        waitFor(() -> "--°C".equals(text(R.id.tv_temperature_num)));
        assertEquals("--°C", text(R.id.tv_temperature_num));
        assertEquals("No UV advice yet", text(R.id.tv_uv_content));

        JsonArray levels = new JsonArray();
        // The old day's level 1 must be ignored; only the entry dated today picks the advice.
        levels.add(level("2000-01-01", "1", "an old day"));
        levels.add(level(DateUtil.getCurrentDateString(), "4", "today"));
        storeWeather(26, "7", "strong", levels);
        control.requestWeather();
        waitFor(() -> "26°C".equals(text(R.id.tv_temperature_num)));
        assertEquals("26°C", text(R.id.tv_temperature_num));
        // The UV line joins the index and its text: 7 and strong give UV 7 strong.
        assertEquals("UV 7 strong", text(R.id.tv_uv_level));
        // Level 4 of today picks the fourth advice.
        assertEquals("UV is strong: use SPF 50 sunscreen and avoid the midday sun", text(R.id.tv_uv_content));
    }
}
