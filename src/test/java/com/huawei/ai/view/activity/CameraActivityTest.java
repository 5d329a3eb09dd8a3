package com.huawei.ai.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.huawei.ai.R;
import com.huawei.ai.view.dialog.AiCourseDialog;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.PreviewSkinAnalyzer;
import unnamed.SkinDetectController;
import walk.ShadowStillCamera;

/**
 * The skin test's camera page, started by CameraActivity.start as the quick test's "AI skin test" button
 * (PreSkinDetectActivity.onStartAiSkin), the report's "test again" and the check tab start it. There is no camera
 * device here: CameraX finds none (the course test gives it the walk's, ShadowStillCamera.install), the GL preview has
 * no texture and the face engines are absent, so the test stands in for them where the code hands over: it gives the
 * controller the preview texture, ends the countdown the face checks would end, and ShadowStillCamera answers each
 * still the page asks for with a JPEG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStillCamera.class,
    instrumentedPackages = "androidx.camera.core.ImageCapture")
public class CameraActivityTest {
    private Application app;
    private ActivityController<CameraActivity> page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        setBattery(80);
    }

    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void setBattery(int percent) {
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, percent);
    }

    private CameraActivity openCamera() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CameraActivity.start(caller);
        Intent intent = next();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return page.get();
    }

    /** Lets the app's threads (the database's, CameraX's) and the clock go on until done, or 10 s. */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    @Test
    public void theCourseAndHelpShowThenTwoStillsGoOnToTheMakeupQuestion() throws Exception {
        // A signed-in user, with the device's cameras; the GL thread hands over the preview texture.
        AuthorizeManager.getInstance().savePreference("mirror_authorized_uid", "u1");
        ShadowStillCamera.install(app);
        CameraActivity camera = openCamera();
        SkinDetectController controller = camera.skinDetectController;
        controller.previewController.setSurfaceTexture(new SurfaceTexture(0));
        // First test: the course dialog explains the test; the page is in the "myself" mode and shows its flip guide.
        DialogFragment course = (DialogFragment) camera.getSupportFragmentManager().findFragmentByTag("AiCourseDialog");
        assertTrue(course instanceof AiCourseDialog);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.relate_test_anim).getVisibility());
        assertTrue(camera.skinTypeView.isSelfType());
        // Nobody signed the face collection agreement yet: its page comes up over the camera.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent sign = next();
        assertEquals(FaceCollectSignActivity.class.getName(), sign.getComponent().getClassName());
        // That page covers this one, which stops, and starts again once the user agrees; Confirm starts the camera.
        page.pause().stop();
        FaceCollectSignActivity agreement = Robolectric.buildActivity(FaceCollectSignActivity.class, sign).setup().get();
        agreement.findViewById(R.id.iv_face_collect_checkbox).performClick();
        agreement.findViewById(R.id.btn_face_collect_start).performClick();
        await(agreement::isFinishing);
        page.restart().start().resume();
        course.getDialog().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CameraActivity.allDialogsShown);
        assertTrue("start-preview flag", ImageUtil.isIsStartPreview());
        assertTrue("camera active", await(() -> ShadowStillCamera.open(controller.previewController.imageAnalysis)));

        camera.findViewById(R.id.camera_help).performClick();
        assertEquals(PreciseTestActivity.class.getName(), next().getComponent().getClassName());

        // The countdown ends and the camera takes the torch still and, 500 ms on, the second one.
        controller.presenter.autoTakePhoto(false, 0);
        Intent makeup = null;
        for (int i = 0; i < 100 && makeup == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            makeup = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(makeup);
        assertEquals(SkinMakeupActivity.class.getName(), makeup.getComponent().getClassName());
        assertTrue(makeup.getBooleanExtra("isSelfType", false));
        assertTrue(camera.photoTaken);
    }

    /** Leaving the page while the auto-capture countdown runs ends it: no photo is asked of the closed camera later. */
    @Test
    public void leavingThePageDuringTheCountdownAsksNoPhotoLater() throws Exception {
        CameraActivity camera = openCamera();
        SkinDetectController controller = camera.skinDetectController;
        // The face checks pass and the countdown starts (about 2.9 s to the photo); the page is left at once.
        PreviewSkinAnalyzer analyzer = controller.presenter.cameraHelper;
        analyzer.isConditionOk = true;
        analyzer.startAutoTake();
        page.pause().stop();
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.previewController.isCapturing);
    }

    /** Releasing the inner screen's controller stops its orientation detector: its listener leaves the sensors. */
    @Test
    public void releasingTheInnerScreenStopsItsOrientationDetector() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        SkinDetectController controller = openCamera().skinDetectController;
        controller.orientationDetector.orientationListener.enable();
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        SkinDetectController.safeRelease();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void decliningTheFaceCollectionAgreementClosesTheCamera() {
        CameraActivity camera = openCamera();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent sign = next();
        assertEquals(FaceCollectSignActivity.class.getName(), sign.getComponent().getClassName());
        FaceCollectSignActivity page = Robolectric.buildActivity(FaceCollectSignActivity.class, sign).setup().get();
        page.findViewById(R.id.btn_face_collect_start).performClick();
        // Not ticked: the agreement page and the camera stay; back declines.
        assertFalse(page.isFinishing());
        assertFalse(camera.isFinishing());
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void belowTenPercentBatteryTheCameraWaitsForTheLowPowerNotice() {
        setBattery(9);
        CameraActivity camera = openCamera();
        DialogFragment notice = (DialogFragment) camera.getSupportFragmentManager()
            .findFragmentByTag("noElectricityDialog");
        assertNotNull(notice);
        assertEquals(View.INVISIBLE, camera.cameraView.getVisibility());
        notice.getDialog().findViewById(R.id.cancel_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, camera.cameraView.getVisibility());
    }
}
