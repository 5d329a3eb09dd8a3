package com.huawei.armakeup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.armakeup.api.IArMakeupService;
import com.huawei.xcom.scheduler.IBootListener;
import com.huawei.xcom.scheduler.IBootNotifier;
import com.huawei.xcom.scheduler.IComponentRegister;
import com.huawei.xcom.scheduler.XComponent;
import com.jd.lib.makeup.InitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The AR makeup try-on as another part opens it: through the makeup service of the component bus. The face tracker is
 * a native library this host does not have, so the try-on ends in its own "could not start" path.
 */
@RunWith(RobolectricTestRunner.class)
public class ArMakeUpActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // The component bus booted with what the app's initializer registers.
        XComponent.cleanup();
        XComponent.boot(new IBootListener() {
            @Override
            public void beforeRegisterComponents() {
            }

            @Override
            public void onRegisterComponents(IComponentRegister register) {
                register.register("ArMakeupComponent", "com.huawei.armakeup.ArMakeupComponent");
            }

            @Override
            public void afterComponentsCreated(IBootNotifier notifier) {
                notifier.onBootFinish();
            }
        });
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    private Intent openThroughService() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XComponent.getService(IArMakeupService.class).startMakeupActivity(host, ArMakeUpActivity.SHORTCUT_MAKEUP_ACTION);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ArMakeUpActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(ArMakeUpActivity.REQUEST_CODE_AR, started.requestCode);
        return started.intent;
    }

    private void deviceGlEs(int version) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = version;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    /** Runs the launch animation and the delayed engine start (the tracker answers from its own thread). */
    private static String startAndWait(Activity activity) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && !activity.isFinishing(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theServiceOpensTheTryOnWhichChecksGlFilesAndTheFaceTracker() throws Exception {
        deviceGlEs(0x20000);
        ArMakeUpActivity noGl = Robolectric.buildActivity(ArMakeUpActivity.class, openThroughService()).setup().get();
        assertEquals(ArMakeUpActivity.SHORTCUT_MAKEUP_ACTION, noGl.viewModel.getCurrentKey());
        assertEquals("AR makeup could not start(0)", startAndWait(noGl));
        assertTrue(noGl.isFinishing());

        deviceGlEs(0x30000);
        Activity noFiles = Robolectric.buildActivity(ArMakeUpActivity.class, openThroughService()).setup().get();
        assertEquals("AR makeup could not start(1)", startAndWait(noFiles));

        // The SDK's model and makeup resources in place (unpacked from its assets on a device).
        File sdk = new File(InitHelper.getInstance().getSdkFolder());
        assertTrue(new File(sdk, "model").mkdirs() && new File(sdk, "MakeupResource").mkdirs());
        Activity noTracker = Robolectric.buildActivity(ArMakeUpActivity.class, openThroughService()).setup().get();
        // The face tracker library cannot be loaded here: the SDK reports a tracking error (3).
        assertEquals("AR makeup could not start(3)", startAndWait(noTracker));
        assertTrue(noTracker.isFinishing());
        assertFalse(InitHelper.getInstance().inited());
    }
}
