/*
 * Runs the skin test flow that follows a photo, one page at a time, under Robolectric. The flow
 * goes from the makeup page to the personal info page (or straight to the analysis page and
 * ImageDataProcessService), then to the error page and back to the camera. setUp writes the shared
 * static state that the capture step would leave. Each test then takes the started intents in
 * order through next(), building each page from the intent the page before it started. Two tests
 * press back on the analysis page and check the cancel dialog, the return to the main screen, and
 * the closed page's handler.
 */
package com.huawei.ai.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.huawei.ai.R;
import com.huawei.ai.model.service.ImageDataProcessService;
import com.huawei.ai.util.CommonUtil;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.mirror.task.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import unnamed.EventTracker;
import unnamed.GenderProvider;

/**
 * The skin test after the photo is taken: makeup question, personal info, analysis. The skin engine is absent
 * (ShadowSkinProcessJNI answers its failure reply), so the analysis ends on the error page.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinMakeupActivityTest {
    /**
     * Its shadow queues every activity and service start, so tests read starts from it in the
     * order they happened.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppStart.run();
        // What the capture leaves behind (CameraActivity / SkinByPhotoActivity before SkinMakeupActivity.start).
        CommonUtil.setSceneRank(0);
        CommonUtil.setSceneScore(0);
        // One 64x64 ARGB bitmap is registered as both the shown and the flash picture.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        ImageUtil.setShowBitmap(photo);
        ImageUtil.setFlashBitmap(photo);
        // The first test reads 1234 back from the service intent's key_take_photo_time extra,
        // which proves the photo time reaches the analysis.
        EventTracker.getInstance().recordTakePhotoTime(1234L);
    }

    /**
     * Idles the main looper first so that posted starts have run. It then removes and returns the
     * oldest queued activity intent, or null if none is queued.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * start needs a context to launch from, so a plain Activity is built for it. The intent that
     * start queued then builds the real page, so isSelfType reaches the page as an extra.
     */
    private SkinMakeupActivity openMakeup(boolean isSelfType) {
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        SkinMakeupActivity.start(camera, isSelfType);
        return Robolectric.buildActivity(SkinMakeupActivity.class, next()).setup().get();
    }

    @Test
    public void makeupThenPersonalInfoThenAnalysisEndsOnTheErrorPageAndTestAgainReopensTheCamera() throws Exception {
        SkinMakeupActivity makeup = openMakeup(true);
        makeup.findViewById(R.id.relate_make_up).performClick();
        makeup.findViewById(R.id.tv_look_report).performClick();
        // A self test counts one detection; the last test shows that a test for someone else
        // leaves the count at 0.
        assertEquals(1, CommonUtil.getLastDetectCount());
        assertTrue(makeup.isFinishing());

        // Sex and birth year are unknown: the personal info page comes first; the user skips it.
        Intent info = next();
        assertEquals(AISkinPersonalInfoCoexActivity.class.getName(), info.getComponent().getClassName());
        Robolectric.buildActivity(AISkinPersonalInfoCoexActivity.class, info).setup().get()
            .findViewById(R.id.sex_skip).performClick();
        Intent analysisIntent = next();
        assertEquals(AnalysisActivity.class.getName(), analysisIntent.getComponent().getClassName());
        // Services sit in their own queue. The default of true on skin_test_other makes a missing
        // extra fail the assertFalse, just as a real true would.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(1234L, serviceIntent.getLongExtra("key_take_photo_time", 0));
        assertFalse(serviceIntent.getBooleanExtra("skin_test_other", true));

        AnalysisActivity analysis = Robolectric.buildActivity(AnalysisActivity.class, analysisIntent).setup().get();
        // The service is created and given a start command by hand, with flags 0 and start id 1,
        // because a started intent alone does not run it here.
        Robolectric.buildService(ImageDataProcessService.class, serviceIntent).create().startCommand(0, 1);
        // The failure reply arrives asynchronously, so this polls up to 100 times at 50 ms (about
        // 5 s), idling the looper each round. A for-result start with any request code but 17 is
        // dropped, so only that start ends the loop.
        ShadowActivity.IntentForResult error = null;
        for (int i = 0; i < 100 && error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            error = shadowOf(analysis).getNextStartedActivityForResult();
            if (error != null && error.requestCode != 17) {
                error = null;
            }
        }
        assertNotNull(error);
        assertEquals(AnalysisErrorActivity.class.getName(), error.intent.getComponent().getClassName());
        assertEquals(17, error.requestCode);

        AnalysisErrorActivity errorPage = Robolectric.buildActivity(AnalysisErrorActivity.class, error.intent)
            .setup().get();
        // Try again sets the error page's result and finishes it. receiveResult then hands that
        // code and intent to the analysis page, since the two separately built activities are not
        // linked.
        errorPage.findViewById(R.id.tv_tryagain).performClick();
        assertTrue(errorPage.isFinishing());
        shadowOf(analysis).receiveResult(error.intent, shadowOf(errorPage).getResultCode(),
            shadowOf(errorPage).getResultIntent());
        assertTrue(analysis.isFinishing());
        // After the analysis page finishes, the only start left queued is the camera.
        assertEquals(CameraActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void backDuringTheAnalysisAsksFirstAndCancelGoesBackToTheMainScreen() {
        // An analysis page built with no intent is enough to test the back press.
        AnalysisActivity analysis = Robolectric.buildActivity(AnalysisActivity.class).setup().get();
        // The first back press only shows the dialog tagged cancelAnalysisFragment; the page keeps
        // running.
        analysis.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(analysis.isFinishing());
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
            analysis.getSupportFragmentManager().findFragmentByTag("cancelAnalysisFragment");
        // Confirming cancel finishes the page and starts the main screen, which is checked by its
        // class name as a string.
        dialog.getDialog().findViewById(R.id.cancel_analysis).performClick();

        assertTrue(analysis.isFinishing());
        Intent main = next();
        assertEquals("com.huawei.mirror.main.MainActivity", main.getComponent().getClassName());
    }

    @Test
    public void cancellingTheAnalysisStopsTheLoadingDotsOfTheClosedPage() {
        ActivityController<AnalysisActivity> controller = Robolectric.buildActivity(AnalysisActivity.class).setup();
        AnalysisActivity analysis = controller.get();
        analysis.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.fragment.app.DialogFragment) analysis.getSupportFragmentManager()
            .findFragmentByTag("cancelAnalysisFragment")).getDialog().findViewById(R.id.cancel_analysis).performClick();
        // Runs pause, stop and destroy after the cancel, so whatever those callbacks stop has been
        // stopped before the handler is read.
        controller.pause().stop().destroy();

        // The handler is a private field read by reflection. A queued message with what 289 would
        // mean the refresh kept posting after the page closed.
        Handler handler = ReflectionHelpers.getField(analysis, "handler");
        assertFalse("the 200 ms dots refresh still runs", handler.hasMessages(289));
    }

    @Test
    public void withTheSexKnownTheAnalysisStartsAtOnceForTheOtherPerson() {
        // With the sex already known, tv_look_report goes straight to the analysis page and skips
        // personal info.
        GenderProvider.setUserSex(1);
        SkinMakeupActivity makeup = openMakeup(false);
        makeup.findViewById(R.id.tv_look_report).performClick();

        assertEquals(0, CommonUtil.getLastDetectCount());
        assertEquals(AnalysisActivity.class.getName(), next().getComponent().getClassName());
        // Here the default is false, so only an explicit true on skin_test_other passes for the
        // other-person test.
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra("skin_test_other", false));
    }
}
