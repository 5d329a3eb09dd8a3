/*
 * Drives one skin test end to end under Robolectric with native graphics. setUp prepares the
 * application, the camera permission, the battery level and the clock. The test then builds each
 * page by hand from the intent the previous page launched: startedNext finds those intents, and
 * startedService finds the processing service's. State passes between pages through shared
 * singletons: the capture timestamp in EventTracker, and the history that SkinDetectionDataHandler
 * reads. Each step must follow the one before it, because a page's intent only exists once the
 * previous page has acted.
 */
package com.huawei.ai.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.BatteryManager;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.service.ImageDataProcessService;
import com.huawei.ai.util.CommonUtil;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.EventTracker;
import unnamed.SkinDetectController;
import walk.ShadowStillCamera;

/**
 * The skin test from the photo to its report: the camera page takes its two stills (ShadowStillCamera, handed over
 * where the GL preview and the face checks would, as CameraActivityTest does), the makeup question and the personal
 * info lead to the analysis, the engine (ShadowSkinProcessJNI) measures the picture, and the summary page shows the
 * score of that test, the same score that the history database keeps for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowStillCamera.class, instrumentedPackages = "androidx.camera.core.ImageCapture")
public class CaptureToSummaryTest {
    /**
     * The Robolectric application. Its shadow records the activities and services that were
     * started, and both helpers drain those records.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // Grants CAMERA in the shadow application, so permission checks made by the camera page
        // succeed without a request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Makes the shadow BatteryManager report a capacity of 80, so the flow reads a definite
        // charge level.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // A phone has been on for a while: the face kit refuses checks in the first seconds after boot.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
    }

    /** Lets the app and its background work run until it starts the named activity. */
    private Intent startedNext(String name) throws Exception {
        // Runs at most 150 rounds. Each round advances the main looper by 100 ms and sleeps 20 ms
        // so background threads can post back. That covers about 15 s of looper time and at least
        // 3 s of real time.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            // Drains every queued start. Intents for other activities are consumed and dropped, so
            // a later call can never find an activity that was skipped here.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (name.equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
        }
        // Reached only when the named activity did not start within the rounds above.
        return null;
    }

    /**
     * Unlike startedNext, this does not wait. It only scans services already recorded, dropping
     * the others, and returns null if ImageDataProcessService was not among them.
     */
    private Intent startedService() {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (ImageDataProcessService.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void thePhotoTakenIsAnalysedAndTheSummaryShowsItsStoredScore() throws Exception {
        // CameraActivity.start needs a calling activity, so a bare Activity is built for it. The
        // started intent is then read back through startedNext.
        CameraActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
            startedNext(CameraActivity.class.getName())).setup().get();
        // The controller is reached through fields the test can see, so the test can hand the
        // preview a surface and trigger the shot directly.
        SkinDetectController controller = camera.skinDetectController;
        // Gives the preview controller a SurfaceTexture, so the capture has a preview surface to
        // work against.
        controller.previewController.setSurfaceTexture(new SurfaceTexture(0));
        // Triggers the capture with the arguments false and 0. ShadowStillCamera supplies the two
        // stills.
        controller.presenter.autoTakePhoto(false, 0);

        // Clicking the report button on the makeup page moves the flow on. By that point the
        // camera page must already be finishing.
        Robolectric.buildActivity(SkinMakeupActivity.class, startedNext(SkinMakeupActivity.class.getName())).setup()
            .get().findViewById(R.id.tv_look_report).performClick();
        // its picture taken, the camera page closes: a next test opens a camera page of its own
        assertTrue(camera.isFinishing());
        // Skipping the sex question on the personal info page leads straight to the analysis.
        Robolectric.buildActivity(AISkinPersonalInfoCoexActivity.class,
            startedNext(AISkinPersonalInfoCoexActivity.class.getName())).setup().get()
            .findViewById(R.id.sex_skip).performClick();
        Intent analysis = startedNext(AnalysisActivity.class.getName());
        // The analysis page is only built. The measuring is done by the service below, which the
        // test creates and starts itself, with start id 1, from the recorded intent.
        Robolectric.buildActivity(AnalysisActivity.class, analysis).setup();
        Robolectric.buildService(ImageDataProcessService.class, startedService()).create().startCommand(0, 1);

        // While this waits, the service's background work runs and starts the summary page.
        Intent summary = startedNext(SummaryCoexpressionActivity.class.getName());
        assertNotNull(summary);
        // The timestamp the capture recorded identifies this test. Both the summary intent and the
        // stored history entry must carry it.
        long taken = EventTracker.getInstance().getTimestamp();
        assertEquals(taken, summary.getLongExtra("request_from_network_timestamps", 0));
        SummaryCoexpressionActivity page =
            Robolectric.buildActivity(SummaryCoexpressionActivity.class, summary).setup().get();
        // the test is stored by the analysis' background work: wait for it, then for the page
        List<CompositeBean> history = null;
        // Polls the history of sub id "0", asking for at most 100 entries, for up to 100 rounds.
        // The loop stops as soon as the list is non-empty.
        for (int i = 0; i < 100 && (history == null || history.isEmpty()); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            history = SkinDetectionDataHandler.getDefault().getAllHistoryData(CommonUtil.getUserId(), "0", 100);
        }
        // Two more seconds of looper time let the summary page load its data and bind the score
        // once the record exists.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Exactly one entry is expected, so the flow saved this test only once.
        assertEquals(1, history.size());
        assertEquals(taken, history.get(0).getTimeStamp());
        // Reads the full stored record by its timestamp. The page must show that record's
        // composite score followed by " points"; for example, a stored 72 reads "72 points".
        UploadDataBean stored = SkinDetectionDataHandler.getDefault().getUploadDataFromDb(CommonUtil.getUserId(), taken, "0");
        int score = stored.getDetail().getCompositeScore();
        assertEquals(score + " points",
            ((TextView) page.findViewById(R.id.sub_user_composite_score_text)).getText().toString());
    }
}
