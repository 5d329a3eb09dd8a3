/*
 * Tests the article-tip page against a local ReplacementServer. setUp initialises the app
 * environment, makes ConnectivityManager report a connected Wi-Fi network with internet
 * capability, and puts two tip records into the server's skin.tips collection. The page is opened
 * with a tip id in its intent. A known id must make the WebView load that tip's URL; an unknown id
 * must hide the container and load nothing. await polls because both outcomes appear some time
 * after setup.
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

import com.google.gson.JsonObject;
import com.huawei.ai.R;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import server.ReplacementServer;
import unnamed.AppEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinTipDetailActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // What the application does at start, on Wi-Fi.
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is reported as connected Wi-Fi both in NetworkInfo and in the capabilities
        // of the active network, so either way of checking connectivity finds internet.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        server = ReplacementServer.start();
        // Empties records left by earlier tests before this test's two tips are added.
        server.clear();
        tip("t1", "Double cleansing", server.url() + "/tips/t1.html");
        tip("t2", "Sun care", server.url() + "/tips/t2.html");
    }

    /**
     * Each record carries mode 1 and a tipUrl on the local server. The page must load exactly that
     * URL for the matching id.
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
     * Loops for at most 5 s of real time, sleeping 10 ms and idling the main looper each round.
     * Fails with "timed out" if the condition still does not hold.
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
        return new Intent(RuntimeEnvironment.getApplication(), SkinTipDetailActivity.class).putExtra("id", id);
    }

    @Test
    public void anArticleTipLoadsItsPageAndAnUnknownTipShowsTheFailure() throws Exception {
        // try-with-resources closes the controller, so the first page is torn down before the
        // second is built.
        try (ActivityController<SkinTipDetailActivity> c = Robolectric.buildActivity(SkinTipDetailActivity.class, tipPage("t2")).setup()) {
            WebView webView = c.get().findViewById(R.id.webView);
            await(() -> shadowOf(webView).getLastLoadedUrl() != null);
            assertEquals(server.url() + "/tips/t2.html", shadowOf(webView).getLastLoadedUrl());
        }
        try (ActivityController<SkinTipDetailActivity> c = Robolectric.buildActivity(SkinTipDetailActivity.class, tipPage("gone")).setup()) {
            // No record has the id "gone". The page must set its container to GONE, and the
            // WebView must never load a URL.
            await(() -> c.get().findViewById(R.id.container).getVisibility() == View.GONE);
            assertEquals(null, shadowOf((WebView) c.get().findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }
}
