/*
 * Checks the privacy statement activity's link handling and its bundled page. setUp loads two
 * settings files and registers a mail app that resolves SENDTO for the whitelisted address. The
 * tests take the WebViewClient the activity installs and call shouldOverrideUrlLoading directly,
 * checking its return value and whether an activity was started. A third test checks which bundled
 * page a launch with push type "22" loads.
 */
package com.huawei.commonlib.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class PrivacyStatementActivityTest {
    @Before
    public void setUp() {
        // What the application does at start: its service settings hold the default e-mail whitelist.
        AppContext.init(RuntimeEnvironment.getApplication());
        ConfigManager.getInstance().loadAssets(RuntimeEnvironment.getApplication(), "mirror_service.properties");
        ConfigManager.getInstance().loadAssets(RuntimeEnvironment.getApplication(), "mirror_protocol.properties");
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        // The resolve info matches only this exact SENDTO intent, so starting mail for the
        // whitelisted address has a target and is recorded.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:mirror@example.com")), mail);
    }

    /** The statement's mail links open a mail app only for whitelisted addresses; other links load in the page. */
    @Test
    public void aMailLinkInTheStatementOpensMailOnlyForAWhitelistedAddress() {
        // Started the way the mirror's privacy link starts it (Mirror).
        try (ActivityController<PrivacyStatementActivity> c = Robolectric.buildActivity(PrivacyStatementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacyStatementActivity.class)).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            WebView webView = c.get().getWebView();
            WebViewClient client = shadowOf(webView).getWebViewClient();

            // true means the client handled the URL itself. For the whitelisted address it must
            // also start SENDTO with the same mailto data.
            assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:mirror@example.com"));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, started.getAction());
            assertEquals("mailto:mirror@example.com", started.getDataString());

            // Still handled (true), but nothing is started, so this address neither loads in the
            // page nor opens mail.
            assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:someone@elsewhere.example"));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // false leaves the WebView to load the https page itself, and no activity is started.
            assertFalse(client.shouldOverrideUrlLoading(webView, "https://consumer.example/privacy"));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    /** A link with a plain percent sign in it loads in the page instead of crashing the app. */
    @Test
    public void aLinkWithAPercentSignLoadsInThePage() {
        try (ActivityController<PrivacyStatementActivity> c = Robolectric.buildActivity(PrivacyStatementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacyStatementActivity.class)).setup()) {
            WebView webView = c.get().getWebView();
            // The trailing "%" is not a complete percent escape, which URLDecoder rejects with an
            // exception. The client must return false here without throwing.
            assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                    "https://consumer.example/offers?save=50%"));
        }
    }

    /** Opened from a link (type 22), the page shows the privacy statement that ships with the app. */
    @Test
    public void aLinkOpensTheBundledStatement() throws Exception {
        // push_type is passed as the string "22", not an int.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), PrivacyStatementActivity.class)
                .putExtra("push_type", "22");
        try (ActivityController<PrivacyStatementActivity> c =
                Robolectric.buildActivity(PrivacyStatementActivity.class, link).setup()) {
            // There is no idle before reading, so the URL must already be loaded when setup
            // returns.
            String url = shadowOf(c.get().getWebView()).getLastLoadedUrl();
            assertEquals("file:///android_asset/protocol/privacy-statement.html", url);
            // Strips the asset URL prefix to open the same page through AssetManager and check its
            // heading.
            try (java.io.InputStream page = c.get().getAssets().open(url.substring("file:///android_asset/".length()))) {
                assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<h1>Privacy Statement</h1>"));
            }
        }
    }
}
