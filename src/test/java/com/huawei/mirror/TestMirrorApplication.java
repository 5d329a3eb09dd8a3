// The device the app runs on under Robolectric (which takes a Test<Name> application of the manifest's package in place of
// <Name>): an Honor phone with an EMUI build, OpenGL ES 3 and a back and a front camera, the devices the app is made for. Another maker's device gets the app's
// prevent-device dialog (MirrorApplicationTest sets one). Its media player plays every video it is given; no video app is
// installed. Its cloud is the replacement server on this machine, running
// before the app starts.
package com.huawei.mirror;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Camera;
import android.media.MediaPlayer;

import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.IOException;

import server.ReplacementServer;

/**
 * attachBaseContext is the first application callback to run, so the device set up here is in
 * place for everything the application does while starting.
 */
public class TestMirrorApplication extends MirrorApplication {
    @Override
    public void attachBaseContext(Context context) {
        // Manufacturer and build properties are set before super.attachBaseContext, so any check
        // the application makes while attaching already reads them.
        ShadowBuild.setManufacturer("HONOR");
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_12.0.0");
        ShadowSystemProperties.override("ro.build.characteristics", "default");
        // its media player plays every video it is given: 6 s long, ready 100 ms after it is asked to prepare, its first
        // frame drawn as it starts
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(6000, 100);
            video.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return video;
        });
        // Started before the application's own start-up so requests made during it have a
        // listener. A bind failure is rethrown unchecked because attachBaseContext cannot declare
        // IOException.
        try {
            ReplacementServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(context);
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in the high 16 bits and the minor in the low 16,
        // so 0x30000 reads as 3.0.
        gl.reqGlEsVersion = 0x30000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // no video app is installed: the player engine's bind to its activation service finds none
        shadowOf(this).declareActionUnbindable("com.huawei.himovie.activation");
        // Camera ids 0 and 1. The last argument is the sensor orientation in degrees, 90 for the
        // back camera and 270 for the front.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
    }

    /**
     * Registers one camera with Robolectric's camera shadow under the given id, so
     * Camera.getNumberOfCameras and Camera.getCameraInfo report it.
     */
    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }
}
