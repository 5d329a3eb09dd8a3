/*
 * Runs with MirrorApplication as the application, so every test sees its cold start already done.
 * The tests read the initializer's state and configuration, and track visible activities and
 * launches through activity controllers. They also check trim-memory handling, the prevent dialog
 * on other makers' devices, the registered components and shortcut, and the fixed font scale.
 * tearDown undoes the process-wide crash handling the start installs.
 */
package com.huawei.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.sunscreen.api.ISunscreenService;
import com.huawei.mirror.terms.compatible.api.ITermsCompatibleService;
import com.huawei.mirror.terms.compatible.impl.service.TermsCompatibleService;
import com.huawei.xcom.scheduler.XComponent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import unnamed.BaseAppInitializer;
import unnamed.ConfigManager;
import unnamed.CrashHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = MirrorApplication.class)
public class MirrorApplicationTest {
    /**
     * Captured when the test instance is made and put back after each test.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        // The start installs the app's crash handling process-wide; later test classes start without it.
        CrashHandler.getInstance().listeners.clear();
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void coldStartInitialisesTheAppAndTracksItsVisibleActivities() {
        MirrorApplication app = (MirrorApplication) RuntimeEnvironment.getApplication();
        BaseAppInitializer init = app.appInitializer;

        // The start points AppContext at this application.
        assertSame(app, AppContext.getContext().getApplicationContext());
        assertTrue(init.mainProcess);
        assertEquals("hwMirror", ConfigManager.getInstance().getProperty("GRS_APP_NAME"));
        assertEquals("https://terms.example/agreement/preview/",
                ConfigManager.getInstance().getProperty("PROTOCOL_PREVIEW_URL"));
        assertEquals("mirror", init.getProductId());
        // A positive value shows the start recorded an open time.
        assertTrue(init.openAppTime > 0);

        // The app is made for Huawei and Honor devices; on others every screen gets the prevent dialog.
        ShadowBuild.setManufacturer("HONOR");
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The first activity to start counts one startup attempt and one launch.
        assertEquals(1, init.hasAttemptedStartup);
        assertEquals(1, init.launchCount);
        assertTrue(BaseAppInitializer.isVisible());

        ActivityController<FragmentActivity> second = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Visibility stays true while any started activity remains; only after both stop does it
        // turn false, and the second activity does not count as a new launch.
        first.pause().stop();
        assertTrue(BaseAppInitializer.isVisible());
        second.pause().stop();
        assertFalse(BaseAppInitializer.isVisible());
        assertEquals(1, init.launchCount);

        // RUNNING_LOW leaves backToHome false; only UI_HIDDEN sets it.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(init.backToHome);
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertTrue(init.backToHome);
    }

    @Test
    public void onAnotherMakersDeviceEachScreenShowsThePreventDialog() {
        ShadowBuild.setManufacturer("SomeoneElse");
        // The dialog sizes itself from the activity's display, which Robolectric gives only to real activity contexts.
        String activityContexts = System.setProperty("robolectric.createActivityContexts", "true");
        try {
            FragmentActivity first = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(first.getSupportFragmentManager().findFragmentByTag("prevent_device"));

            FragmentActivity second = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(second.getSupportFragmentManager().findFragmentByTag("prevent_device"));
            // Once the second screen shows its dialog, the first screen's dialog is gone, so only
            // the newest screen holds one.
            assertNull(first.getSupportFragmentManager().findFragmentByTag("prevent_device"));
        } finally {
            if (activityContexts == null) {
                System.clearProperty("robolectric.createActivityContexts");
            } else {
                System.setProperty("robolectric.createActivityContexts", activityContexts);
            }
        }
    }

    @Test
    public void theStartRegistersTheComponentsAndTheSkinTestShortcut() throws InterruptedException {
        assertTrue(XComponent.getService(ITermsCompatibleService.class) instanceof TermsCompatibleService);
        assertNotNull(XComponent.getService(ISunscreenService.class));

        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        // The shortcut is published off the main thread, so this polls up to 100 × 20 ms, idling
        // the looper between checks.
        for (int i = 0; i < 100 && shortcuts.getDynamicShortcuts().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shortcuts.getDynamicShortcuts().size());
        ShortcutInfo skinTest = shortcuts.getDynamicShortcuts().get(0);
        assertEquals("mirror_tab_ai", skinTest.getId());
        assertEquals("com.huawei.mirror.DeepLinkActivity", skinTest.getIntent().getComponent().getClassName());
        // The shortcut opens DeepLinkActivity with push_type 3 in its URI.
        assertEquals("3", skinTest.getIntent().getData().getQueryParameter("push_type"));
    }

    @Test
    public void theAppKeepsItsFontSizeWhenTheSystemScalesFonts() {
        RuntimeEnvironment.setFontScale(1.3f);
        // The system scale is raised to 1.3, yet the app's configuration stays exactly 1.0, with a
        // delta of 0.
        assertEquals(1.0f, RuntimeEnvironment.getApplication().getResources().getConfiguration().fontScale, 0.0f);
    }
}
