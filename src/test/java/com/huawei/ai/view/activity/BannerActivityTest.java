/*
 * Tests BannerActivity, a campaign page that shows a web page and exchanges data with it. setUp
 * seeds subject s1, two joins to it (u2 and the signed-in u1) and u1's member record with xpvalue
 * 60. It also gives CloudAccessClient a Retrofit built on the server. The first test triggers the
 * page's load end, collects the scripts the activity evaluates, and closes the page after three
 * seconds to see the read count sent. The second calls the JavaScript bridge directly to join,
 * first with a bad phone number and then with a good one.
 */
package com.huawei.ai.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.huawei.ai.R;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.ai.util.network.CloudAccessClient;
import com.huawei.ai.util.network.ResultJsonDeser;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import server.ReplacementServer;
import unnamed.AesCipher;
import unnamed.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        AppContext.init(RuntimeEnvironment.getApplication());
        AesCipher.getInstance().setKey("test-key-16bytes");
        AesCipher.getInstance().setIv("test-iv-16bytes!");
        // A signed-in user, and the cloud client the application sets up at start
        // (CloudAccessClient.setConfig), answering on the main thread as on a device.
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", "u1");
        // registerTypeHierarchyAdapter applies ResultJsonDeser to ResponseStr and to every
        // subclass of it.
        CloudAccessClient.getInstance().setConfig(new Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeHierarchyAdapter(ResponseStr.class, new ResultJsonDeser()).create()))
                .build());
        // Subject s1 is the campaign opened by campaign("s1"). Its two joins give setCount(2), and
        // u1 being among them gives setStatus(true).
        server.records("fairy.subject").add(record("id", "s1"));
        server.records("fairy.join").add(join("s1", "u2"));
        server.records("fairy.join").add(join("s1", "u1"));
        JsonObject member = record("userId", "u1");
        member.addProperty("xpvalue", 60);
        server.records("fairy.member").add(member);
    }

    /**
     * Builds a one-property JSON record; join adds userId to a record keyed by activityId.
     */
    private static JsonObject record(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject join(String activityId, String userId) {
        JsonObject o = record("activityId", activityId);
        o.addProperty("userId", userId);
        return o;
    }

    /**
     * Runs the main looper every 10 ms until the condition holds or 5 s pass, then fails with the
     * server's recorded requests in the message, so a timeout shows what was sent.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out " + server.requests(), done.getAsBoolean());
    }

    /**
     * The start and end times of 100 and 200 are what the page must echo back in setTime(100,200).
     */
    private static Intent campaign(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class)
                .putExtra(BannerActivity.KEY_INTENT_BANNER_ID, id)
                .putExtra(BannerActivity.KEY_INTENT_BANNER_URL, "file:///android_asset/campaign.html")
                .putExtra(BannerActivity.KEY_INTENT_BANNER_TITLE, "Summer glow")
                .putExtra(BannerActivity.KEY_INTENT_BANNER_START_TIME, 100L)
                .putExtra(BannerActivity.KEY_INTENT_BANNER_END_TIME, 200L);
    }

    @Test
    public void theCampaignPageGetsItsCountsFromTheCloudAndCountsTheVisit() throws Exception {
        ActivityController<BannerActivity> c = Robolectric.buildActivity(BannerActivity.class, campaign("s1")).setup();
        BannerActivity page = c.get();
        assertEquals("Summer glow", ((TextView) page.findViewById(R.id.tv_include_title)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        assertEquals("file:///android_asset/campaign.html", shadowOf(web).getLastLoadedUrl());
        // The page's scripts as the activity calls them, one main-thread task at a time.
        List<String> scripts = new ArrayList<>();
        // Under Robolectric the WebView does not run the page, so onPageFinished is called by
        // hand; it evaluates the first script at once.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/campaign.html");
        scripts.add(shadowOf(web).getLastEvaluatedJavascript());
        // Later scripts come from cloud answers posted to the main looper. Only the last evaluated
        // script is kept, so tasks are run one at a time and the last script is read after each.
        // Idling the whole queue at once would overwrite earlier scripts. The loop stops at four
        // scripts or after 5 s.
        for (long end = System.currentTimeMillis() + 5000; scripts.size() < 4 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            while (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                String last = shadowOf(web).getLastEvaluatedJavascript();
                // The contains check keeps a script from being added twice when a task evaluates
                // nothing new.
                if (!scripts.contains(last)) {
                    scripts.add(last);
                }
            }
        }
        // Only the presence of all four scripts is checked, not their order.
        assertTrue(scripts.toString(), scripts.containsAll(List.of("javascript:setTime(100,200)",
                "javascript:setCount(2)", "javascript:setStatus(true)", "javascript:setExpValue(60)")));

        // A visit of three seconds or more (by the wall clock) counts as a reading.
        assertTrue(server.records("fairy.subject").get(0).get("readnumber") == null);
        // The visit is timed by the wall clock, so a real three-second sleep is needed; advancing
        // the looper clock would not count.
        Thread.sleep(3000);
        // Leaving through pause, stop and destroy is what triggers sending the read count.
        c.pause().stop().destroy();
        await(() -> server.records("fairy.subject").get(0).has("readnumber"));
        // A readnumber of 1 means the single visit was counted once.
        assertEquals(1, server.records("fairy.subject").get(0).get("readnumber").getAsInt());
    }

    @Test
    public void joiningFromThePageNeedsAMobileNumber() throws Exception {
        // With no joins stored, any join record after the call comes from the bridge.
        server.records("fairy.join").clear();
        ActivityController<BannerActivity> c = Robolectric.buildActivity(BannerActivity.class, campaign("s1")).setup();
        BannerActivity page = c.get();
        // The bridge is the object registered under the name "hwfairy"; it is called directly
        // here, as the page's script would call it.
        BannerActivity.WebMethod bridge = (BannerActivity.WebMethod) shadowOf((WebView) page.findViewById(R.id.webView))
                .getJavascriptInterface("hwfairy");
        // A wrong number closes the form page and sends nothing.
        bridge.joinActivity("I want to try", "12345");
        // isFinishing is checked without idling, so the page must close within the bridge call
        // itself.
        assertTrue(page.isFinishing());
        assertTrue(server.records("fairy.join").isEmpty());

        // A new page is built because the first one has finished.
        BannerActivity second = Robolectric.buildActivity(BannerActivity.class, campaign("s1")).setup().get();
        bridge = (BannerActivity.WebMethod) shadowOf((WebView) second.findViewById(R.id.webView))
                .getJavascriptInterface("hwfairy");
        bridge.joinActivity("I want to try", "13800000000");
        // Right after a valid number the page is still open; it closes only when the cloud
        // answers, which await waits for.
        assertFalse(second.isFinishing());
        await(second::isFinishing);
        assertEquals(page.getString(R.string.apply_submit_successful), ShadowToast.getTextOfLatestToast());
        // The stored join carries the signed-in user u1 from the preferences and the phone number
        // given to the bridge.
        JsonObject joined = server.records("fairy.join").get(0);
        assertEquals("u1", joined.get("userId").getAsString());
        assertEquals("13800000000", joined.get("telephone").getAsString());
    }
}
