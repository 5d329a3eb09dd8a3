/*
 * Opens the simple privacy activity with the default locale set to English (GB) and checks the
 * address its WebView loads. The address must be the configured privacy server and path, followed
 * by the third-party statement page with country CN, then a language, version and script. The
 * previous default locale is restored in finally, so other tests keep theirs.
 */
package com.huawei.opendevice.open;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    @Test
    public void adsPrivacyPageLoadsTheStatementOfThisLanguage() throws InterruptedException {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("en", "GB"));
        try (ActivityController<SimplePrivacyActivity> c = Robolectric.buildActivity(SimplePrivacyActivity.class).setup()) {
            // The WebView is the first child of the content view's first child; a different
            // nesting would make these casts fail.
            WebView webView = (WebView) ((ViewGroup) ((ViewGroup) c.get().findViewById(android.R.id.content))
                    .getChildAt(0)).getChildAt(0);
            String url = null;
            // The page is loaded after posted work, so the loop polls for up to 5 seconds at 10 ms
            // steps.
            for (long end = System.currentTimeMillis() + 5000; url == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                url = shadowOf(webView).getLastLoadedUrl();
            }
            assertNotNull("the statement address was never loaded", url);
            assertTrue(url, url.startsWith(c.get().getString(com.huawei.openalliance.ad.R.string.hiad_privacyServer)
                    + c.get().getString(com.huawei.openalliance.ad.R.string.hiad_privacyPath)
                    + "/third-privacy-statement.htm?country=CN"));
            // The default locale en_GB appears in the address as en-gb.
            assertTrue(url, url.contains("&language=en-gb&version=20201127&script="));
        } finally {
            Locale.setDefault(before);
        }
    }
}
