/*
 * Process-wide switches for mirroring and silent authentication, held in public static fields that
 * can be set directly or through the helper methods. Silent auth starts enabled and not requested,
 * and mirroring starts disabled. triggerSilentAuth runs whatever callback was last registered.
 */
package com.huawei.commonlib.config;

import com.huawei.hvi.foundation.utils.AppContext;

public class MirrorConfig {

    public static String packageName;

    public static boolean silentAuthEnabled = true;

    public static boolean mirrorEnabled = false;

    public static boolean silentAuthRequested = false;

    public static MirrorConfig.SilentAuthCallback silentAuthCallback;

    public static void cancelSilentAuthRequest() {
        MirrorConfig.silentAuthRequested = false;
    }

    public static void disableSilentAuth() {
        MirrorConfig.silentAuthEnabled = false;
    }

    public static void enableSilentAuth() {
        MirrorConfig.silentAuthEnabled = true;
    }

    public static String getPackageName() {
        // Filled from the application context on the first call and reused afterwards, unless
        // packageName is assigned directly.
        if (MirrorConfig.packageName == null) {
            MirrorConfig.packageName = AppContext.getContext().getPackageName();
        }
        return MirrorConfig.packageName;
    }

    public static boolean isMirrorEnabled() {return MirrorConfig.mirrorEnabled;}

    public static boolean isSilentAuthEnabled() {
        return MirrorConfig.silentAuthEnabled;
    }

    public static boolean isSilentAuthRequested() {
        return MirrorConfig.silentAuthRequested;
    }

    public static void requestSilentAuth() {
        MirrorConfig.silentAuthRequested = true;
    }

    public static void setSilentAuthCallback(MirrorConfig.SilentAuthCallback callback) {
        MirrorConfig.silentAuthCallback = callback;
    }

    public static void setMirrorEnabled(boolean status) {
        MirrorConfig.mirrorEnabled = status;
    }

    public static void triggerSilentAuth() {
        // Reading the field once into a local means the null check and the call use the same
        // reference. With no callback registered the method does nothing.
        SilentAuthCallback callback = MirrorConfig.silentAuthCallback;
        if (callback != null)
            callback.doSilentAuth();
    }

    public interface SilentAuthCallback {

        void doSilentAuth();

    }

}
