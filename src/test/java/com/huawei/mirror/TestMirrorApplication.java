// The device the app runs on under Robolectric (which takes a Test<Name> application of the manifest's package in place of
// <Name>): an Honor phone with an EMUI build, the devices the app is made for. Another maker's device gets the app's
// prevent-device dialog (MirrorApplicationTest sets one). Its cloud is the replacement server on this machine, running
// before the app starts.
package com.huawei.mirror;

import android.content.Context;

import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.IOException;

import server.ReplacementServer;

public class TestMirrorApplication extends MirrorApplication {
    @Override
    public void attachBaseContext(Context context) {
        ShadowBuild.setManufacturer("HONOR");
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_12.0.0");
        try {
            ReplacementServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(context);
    }
}
