/*
 * Robolectric tests of the first-start flow through SplashActivity and of the user agreement page.
 * With the terms unsigned, the splash page shows a consent page and holds any deep link. Declining
 * opens a basic-services dialog, and choosing basic service only signs the basic agreement and
 * starts the main page and the link's page. A later start then skips consent. revokeTerms destroys
 * the last splash controller and revokes the sign record around every test. await polls the main
 * looper for each asynchronous step.
 */
package com.huawei.mirror.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.commonlib.protocol.UserProtocolActivity;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.mirror.R;
import com.huawei.mirror.setting.MirrorSetActivity;
import com.huawei.mirror.ui.BasicServicesDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import unnamed.BackgroundExecutor;
import unnamed.HashUtil;
import unnamed.PrivacyManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Holds the current splash controller; revokeTerms destroys it, so a test that starts a new
     * one must destroy the previous one first.
     */
    private ActivityController<SplashActivity> splash;

    /** Each test starts and ends with the terms not agreed; the sign state is kept for the process. */
    @Before
    @After
    public void revokeTerms() throws InterruptedException {
        if (splash != null) {
            splash.pause().stop().destroy();
        }
        Boolean[] revoked = new Boolean[1];
        TermsManager.revokeSignRecord(result -> revoked[0] = result);
        await("the sign record revoked", () -> revoked[0] != null);
    }

    /** Lets the main looper and the terms database work run until the condition holds; fails after 5 s. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms, idling the main looper each time, and throws on the 250th try, about
        // 5 s in.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 250) {
                throw new AssertionError("no " + what + " after 5 s");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The basic-service dialog that the consent page shows, or null. */
    private BasicServicesDialog basicDialog() {
        // The consent page is the fragment in android.R.id.content; the dialog is found in that
        // fragment's child manager by its tag, and it is null until it has been added.
        Fragment consent = splash.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        return consent == null ? null
                : (BasicServicesDialog) consent.getChildFragmentManager().findFragmentByTag("BasicServicesDialog");
    }

    @Test
    public void unsignedTermsAskForConsentAndBasicAgreementGoesOnWithTheHeldDeepLink() throws Exception {
        ThreadPoolExecutor checks = BackgroundExecutor.getSmallPool().executor;
        // This snapshot of the completed count lets the later wait recognise a task that finished
        // after this launch.
        long checked = checks.getCompletedTaskCount();
        // A link opened before the terms were agreed: DeepLinkActivity hands it to the splash page.
        Uri link = Uri.parse("mirror://deep.com/toMirror?push_type=7&package_name=" + HashUtil.hash("com.huawei.mirror"));
        splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class).putExtra("deepLinkUri", link)).setup();
        await("consent page", () -> splash.get().findViewById(R.id.btn_declare_confirm) != null);
        TextView statement = splash.get().findViewById(R.id.tv_declare_content);
        assertTrue(statement.getText().toString().contains("User Agreement"));
        // Nothing has been started while consent is pending; the deep link is held.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The page's background check (the account's child mode) answers first: its answer closes a shown dialog.
        await("end of the background check", () -> checks.getCompletedTaskCount() > checked
                && checks.getActiveCount() == 0 && checks.getQueue().isEmpty());
        // its answer, posted to the main looper, is handled before the user's click
        shadowOf(Looper.getMainLooper()).idle();

        // Cancel keeps the user with the basic-service choice; agreeing to it signs the basic agreement only.
        splash.get().findViewById(R.id.btn_declare_cancel).performClick();
        // The dialog must have a view before its button can be found and clicked.
        await("basic-services dialog", () -> basicDialog() != null && basicDialog().getView() != null);
        basicDialog().getView().findViewById(R.id.dialog_basicService_only).performClick();
        await("end of the splash page", () -> splash.get().isFinishing());
        // Basic-only consent leaves the terms signed and basic service on, but the sign record is
        // not allowed to sync.
        assertTrue(TermsManager.isHasSign());
        assertTrue(PrivacyManager.getInstance().loadBasicService());
        assertFalse(TermsManager.canSyncSignRecord());
        // The main page, then the link's page on top of it.
        assertEquals(MirrorSetActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Destroyed here so that the field can point to the next controller, which revokeTerms
        // will destroy.
        splash.pause().stop().destroy();

        // The next start finds the terms signed and goes on to the main page at once.
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        await("end of the splash page", () -> splash.get().isFinishing());
        assertNull(splash.get().findViewById(R.id.btn_declare_confirm));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUserAgreementPageLoadsTheStatementTheCloudServes() throws Exception {
        // On a network that reaches the internet (the replacement cloud).
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        try (ActivityController<UserProtocolActivity> page = Robolectric.buildActivity(UserProtocolActivity.class).setup()) {
            // The shadow WebView records the URL without rendering it, so the test fetches that
            // URL directly to read the statement text.
            String url = shadowOf(page.get().getWebView()).getLastLoadedUrl();
            assertNotNull(url);
            String text = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
            // The fetched text serves as the failure message, so a failing run shows what was
            // served.
            assertTrue(text, text.contains("User Agreement"));
        }
    }
}
