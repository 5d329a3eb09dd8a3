/*
 * Tests the tip detail page against a local replacement server that holds skin.tips records. The
 * page looks up the tip id from its intent and loads the tip's tipUrl into its WebView, or hides
 * its container when the id is unknown. setUp copies the app's start on Wi-Fi, gives the shadow
 * ConnectivityManager a connected network with internet, then starts and clears the server and
 * adds tips t1 and t2. Loading is asynchronous, so checks wait through await. The static click
 * guard is reset before clicks so that one click is never taken as a repeat of another.
 */
package com.huawei.ai.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huawei.ai.R;
import com.huawei.hvi.foundation.utils.AppContext;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import server.ReplacementServer;
import unnamed.AppEnvironment;
import unnamed.ClickUtils;
import unnamed.NetworkChangeEvent;

@RunWith(RobolectricTestRunner.class)
public class SkinTipDetailActivityTest {
    /**
     * Started in setUp. Its url() builds the tip addresses and its records hold the tips the page
     * queries.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // What the application does at start, on Wi-Fi.
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the active NetworkInfo and the active network's capabilities are set, so a check
        // through either API sees a connected network with internet.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        server = ReplacementServer.start();
        // clear() drops records from earlier tests, so only t1 and t2 exist at first; "gone" is
        // never added, and t3 only later.
        server.clear();
        tip("t1", "Double cleansing", server.url() + "/tips/t1.html");
        tip("t2", "Sun care", server.url() + "/tips/t2.html");
    }

    @After
    public void tearDown() {
        // The app's click guard would take a later test's first click for a repeat of this one's.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    /**
     * Appends one article record with mode 1 to skin.tips. A page finds a tip added after it
     * opened only on its next query, which is what the reload test relies on.
     */
    private void tip(String id, String title, String url) {
        JsonObject tip = new JsonObject();
        tip.addProperty("id", id);
        tip.addProperty("titleCn", title);
        tip.addProperty("mode", 1);
        tip.addProperty("tipUrl", url);
        server.records("skin.tips").add(tip);
    }

    /**
     * Polls every 10 ms for up to 5 s, idling the main looper each round so work posted back from
     * the background runs. The closing assertTrue checks once more, so a condition met at the
     * deadline still passes.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The way a skin column opens an article tip (SingleColumnFragment.onTipItemClick). */
    private static Intent tipPage(String id) {
        // A tip page gets only the id extra; the page fetches everything else.
        return new Intent(RuntimeEnvironment.getApplication(), SkinTipDetailActivity.class).putExtra("id", id);
    }

    @Test
    public void anArticleTipLoadsItsPageAndAnUnknownTipShowsTheFailure() throws Exception {
        try (ActivityController<SkinTipDetailActivity> c = Robolectric.buildActivity(SkinTipDetailActivity.class, tipPage("t2")).setup()) {
            WebView webView = c.get().findViewById(R.id.webView);
            // Waits for any load, then checks that it was t2's own address and not t1's.
            await(() -> shadowOf(webView).getLastLoadedUrl() != null);
            assertEquals(server.url() + "/tips/t2.html", shadowOf(webView).getLastLoadedUrl());
        }
        try (ActivityController<SkinTipDetailActivity> c = Robolectric.buildActivity(SkinTipDetailActivity.class, tipPage("gone")).setup()) {
            // For an unknown id the page hides its container and loads no URL at all.
            await(() -> c.get().findViewById(R.id.container).getVisibility() == View.GONE);
            assertEquals(null, shadowOf((WebView) c.get().findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    /** Opened offline, then online but the tip fails to load: reload on the failure asks again and shows the tip. */
    @Test
    public void reloadAfterAFailureThatFollowsNoNetworkLoadsTheTip() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // With no active network the page opens offline and shows network_not_connection. The
        // saved Wi-Fi info is put back below.
        shadowOf(cm).setActiveNetworkInfo(null);
        try (ActivityController<SkinTipDetailActivity> c = Robolectric.buildActivity(SkinTipDetailActivity.class, tipPage("t3")).setup()) {
            TextView tip = c.get().findViewById(R.id.tv_net_tip);
            assertEquals(c.get().getString(R.string.network_not_connection), tip.getText().toString());
            shadowOf(cm).setActiveNetworkInfo(wifi);
            // The event on the default bus tells the page the network is back. Its query for t3
            // then finds nothing, because t3 is not added yet, so the tip text turns to
            // load_failed.
            EventBus.getDefault().post(new NetworkChangeEvent());
            await(() -> c.get().getString(R.string.load_failed).equals(tip.getText().toString()));

            // t3 is added only after the failure, so it is the reload's own query that finds it.
            tip("t3", "Night care", server.url() + "/tips/t3.html");
            // Without this reset, the click guard could drop the reload click as a repeat of an
            // earlier click.
            ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
            c.get().findViewById(R.id.no_net_click_to_load).performClick();
            WebView webView = c.get().findViewById(R.id.webView);
            await(() -> shadowOf(webView).getLastLoadedUrl() != null);
            assertEquals(server.url() + "/tips/t3.html", shadowOf(webView).getLastLoadedUrl());
        }
    }
}
