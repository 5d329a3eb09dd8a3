/*
 * Opens the AR makeup try-on the way another part of the app does, through IArMakeupService from
 * the component bus, and checks that it refuses devices below OpenGL ES 3 and otherwise unpacks
 * the SDK files and adds its camera fragment. setUp resets the bus, boots it with only the makeup
 * component registered and grants the camera permission. openThroughService calls the service from
 * a plain FragmentActivity and returns the intent it started for a result, which the test builds
 * into ArMakeUpActivity. deviceGlEs sets the GL ES version the activity manager reports, and
 * startAndWait drives the looper until the activity finishes or adds its fragment.
 */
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
 * The AR makeup try-on as another part opens it: through the makeup service of the component bus. It needs OpenGL ES 3;
 * the face tracker (its host stand-in, ShadowJFace) starts on the model the SDK unpacks from its assets.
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
        // A bare FragmentActivity hosts the call, so whatever it starts comes from the service.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XComponent.getService(IArMakeupService.class).startMakeupActivity(host, ArMakeUpActivity.SHORTCUT_MAKEUP_ACTION);
        // The page must be started for a result with REQUEST_CODE_AR; its intent is returned for
        // the caller to build.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ArMakeUpActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(ArMakeUpActivity.REQUEST_CODE_AR, started.requestCode);
        return started.intent;
    }

    private void deviceGlEs(int version) {
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in the high 16 bits and the minor in the low 16,
        // so 0x20000 means ES 2.0 and 0x30000 ES 3.0.
        info.reqGlEsVersion = version;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    /** Runs the launch animation and the delayed engine start (the tracker answers from its own thread). */
    private static void startAndWait(ArMakeUpActivity activity) throws InterruptedException {
        // Loops for at most 5 s of wall time, advancing the looper clock 100 ms and sleeping 10 ms
        // per pass so the tracker's thread can answer; it stops once the activity is finishing or
        // makeUpFragment is added.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && !activity.isFinishing()
                && !activity.makeUpFragment.isAdded(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void theServiceOpensTheTryOnWhichNeedsGlEs3AndStartsTheFaceTrackerOnTheSdkModel() throws Exception {
        deviceGlEs(0x20000);
        ArMakeUpActivity noGl = Robolectric.buildActivity(ArMakeUpActivity.class, openThroughService()).setup().get();
        // The shortcut action given to the service becomes the view model's current key.
        assertEquals(ArMakeUpActivity.SHORTCUT_MAKEUP_ACTION, noGl.viewModel.getCurrentKey());
        startAndWait(noGl);
        // Below ES 3 the try-on shows a could-not-start toast and finishes.
        assertEquals("AR makeup could not start(0)", ShadowToast.getTextOfLatestToast());
        assertTrue(noGl.isFinishing());

        // The same activity manager now reports ES 3.0 for the second launch.
        deviceGlEs(0x30000);
        ArMakeUpActivity tryOn = Robolectric.buildActivity(ArMakeUpActivity.class, openThroughService()).setup().get();
        startAndWait(tryOn);
        // The SDK's model and makeup resources are unpacked from its assets; the tracker starts on the model and the
        // try-on's camera page comes in.
        File sdk = new File(InitHelper.getInstance().getSdkFolder());
        assertTrue(new File(sdk, "model").isFile() && new File(sdk, "MakeupResource").exists());
        assertFalse(tryOn.isFinishing());
        assertTrue(tryOn.makeUpFragment.isAdded());
        assertTrue(InitHelper.getInstance().inited());
    }
}
