// The device the app runs on under Robolectric (which takes a Test<Name> application of the manifest's package in place of
// <Name>): an Honor phone with an EMUI build, the devices the app is made for. Another maker's device gets the app's
// prevent-device dialog (MirrorApplicationTest sets one).
package com.huawei.mirror;

import android.content.Context;

import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

public class TestMirrorApplication extends MirrorApplication {
    @Override
    public void attachBaseContext(Context context) {
        ShadowBuild.setManufacturer("HONOR");
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_12.0.0");
        super.attachBaseContext(context);
    }
}
