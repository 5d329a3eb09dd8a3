// The device the app runs on under Robolectric (which takes a Test<Name> application of the manifest's package in place of
// <Name>): an Honor phone with an EMUI build, OpenGL ES 3 and a back and a front camera, the devices the app is made for. Another maker's device gets the app's
// prevent-device dialog (MirrorApplicationTest sets one). Its cloud is the replacement server on this machine, running
// before the app starts.
package com.huawei.mirror;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Camera;

import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.IOException;

import server.ReplacementServer;

public class TestMirrorApplication extends MirrorApplication {
    @Override
    public void attachBaseContext(Context context) {
        ShadowBuild.setManufacturer("HONOR");
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_12.0.0");
        ShadowSystemProperties.override("ro.build.characteristics", "default");
        try {
            ReplacementServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(context);
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x30000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
    }

    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }
}
