/*
 * Checks how the in-app web page activity treats the URL it is started with. setUp loads the
 * service settings and fakes an active internet connection through both connectivity APIs. The
 * test then starts the activity twice with the extras a benefit card sends. A whitelisted URL must
 * load in the WebView with its title shown. Any other URL must load nothing, finish the activity
 * and be handed to a registered browser as an ACTION_VIEW intent.
 */
package com.huawei.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.huawei.commonlib.view.webview.WebComponentView;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {
    @Before
    public void setUp() {
        // What the application does at start (its service settings hold the default URL whitelist), on Wi-Fi.
        AppContext.init(RuntimeEnvironment.getApplication());
        ConfigManager.getInstance().loadAssets(RuntimeEnvironment.getApplication(), "mirror_service.properties");
        // Both the legacy NetworkInfo and the NetworkCapabilities of the active network are faked.
        // A connectivity check through either API then sees a connected network with internet
        // capability.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /** The intent a benefit card of the Me page starts (BenefitControl.onBenefitCardClick). */
    private static Intent page(String url) {
        // The title extra "Benefit center" is what the first case reads back from h5detail_title.
        // The share extras are set but not asserted.
        return new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("key_url", url)
                .putExtra("key_title", "Benefit center")
                .putExtra("key_share_title", "Spring campaign")
                .putExtra("key_is_show_share_btn", true);
    }

    @Test
    public void aWhitelistedCampaignPageLoadsInsideAndAnyOtherGoesToTheBrowser() {
        // Closing the controller at the end of the try block ends the first activity before the
        // second one starts.
        try (ActivityController<CommonWebActivity> c = Robolectric.buildActivity(CommonWebActivity.class,
                page("https://mirror.example/campaign/spring")).setup()) {
            // Runs work posted during setup before the last loaded URL is read.
            shadowOf(Looper.getMainLooper()).idle();
            WebComponentView component = c.get().findViewById(R.id.activity_webView);
            WebView webView = component.getWebView();
            assertEquals("https://mirror.example/campaign/spring", shadowOf(webView).getLastLoadedUrl());
            assertEquals("Benefit center", ((TextView) c.get().findViewById(R.id.h5detail_title)).getText().toString());
        }
        // Registers a resolvable browser for exactly this VIEW intent, so the activity's hand-off
        // has a target and is recorded.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://elsewhere.example/prize")), browser);
        try (ActivityController<CommonWebActivity> c = Robolectric.buildActivity(CommonWebActivity.class,
                page("https://elsewhere.example/prize")).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            WebComponentView component = c.get().findViewById(R.id.activity_webView);
            // The WebView may be null when the page is refused. Either a null view or a view that
            // never loaded a URL passes.
            assertNull(component.getWebView() == null ? null : shadowOf(component.getWebView()).getLastLoadedUrl());
            assertTrue(c.get().isFinishing());
            // Takes the next intent from the application's started-activity queue; it must carry
            // the refused URL unchanged.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals("https://elsewhere.example/prize", started.getDataString());
        }
    }
}
