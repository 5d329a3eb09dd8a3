/*
 * Shows a PreventDeviceDialog over resumed activities when the device-info vendor check reports
 * false. init registers a resume listener with TraversalManager once, and only when prevention is
 * needed. On each later resume the need is checked again, and the activity's manifest metadata is
 * read so it can opt out. Any dialog still held is then dismissed and replaced by a new one. The
 * singleton holds a single current dialog, so this class keeps at most one at a time.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hvi.foundation.deviceinfo.DeviceInfoUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.TraversalManager;
import com.huawei.mirror.prevent.PreventDeviceDialog;

public final class PreventDeviceManager {
    private static final String TAG = "PreventManager";

    public static final PreventDeviceManager INSTANCE = new PreventDeviceManager();

    /**
     * Keeps init from registering the listener twice; it stays false when prevention is not
     * needed, so a later init call checks again.
     */
    public boolean isInitialized = false;

    public PreventDeviceDialog dialog;

    /**
     * Kept in a field so that one listener instance is registered; TraversalManager calls it on
     * activity resume.
     */
    public final TraversalManager.OnTraversalListener traversalListener = new TraversalManager.OnTraversalListener() {
        @Override
        public void onActivityResume(Activity activity) {
            handleActivityResume(activity);
        }
    };

    public static PreventDeviceManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (isInitialized) {
            Logger.w(TAG, "has init, ignore");
            return;
        }

        if (!needPrevent()) {
            Logger.i(TAG, "no need prevent");
            return;
        }

        isInitialized = true;
        TraversalManager.getInstance().addOnTraversalListener(traversalListener);
        Logger.i(TAG, "init success");
    }

    public final boolean isSupportPreventDialog(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "activity is null");
            return false;
        }
        try {
            PackageManager packageManager = activity.getPackageManager();
            // GET_META_DATA is needed for metaData to be filled in.
            ActivityInfo activityInfo = packageManager.getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            if (activityInfo == null) {
                // Missing info or metadata means the activity supports the dialog, as does any
                // lookup error below; an activity opts out only by declaring the meta-data flag
                // not-support-prevent-device as true.
                return true;
            }
            BaseBundle bundle = activityInfo.metaData;
            if (bundle == null) {
                return true;
            }
            return !bundle.getBoolean("not-support-prevent-device");
        } catch (Exception e) {
            Logger.e(TAG, "isSupportPreventDialog error", e);
            return true;
        }
    }

    public final boolean needPrevent() {
        // Prevention is needed exactly when the vendor check is false, so on matching devices init
        // and every resume stop early.
        boolean preventDevice = !DeviceInfoUtils.isHuaweiOrHonorDevice();
        Logger.i(TAG, "needPrevent, preventDevice=" + preventDevice);
        return preventDevice;
    }

    public final void handleActivityResume(Activity activity) {
        if (!needPrevent()) {
            Logger.w(TAG, "onActivityResume, no need prevent");
            return;
        }
        if (!isSupportPreventDialog(activity)) {
            Logger.w(TAG, "onActivityResume, ignore activity " + activity.getClass().getSimpleName());
            return;
        }

        // Dismissing the held dialog first keeps at most one dialog from this manager alive across
        // activity switches.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        Logger.i(TAG, "onActivityResume, show dialog " + activity.getClass().getSimpleName());
        dialog = new PreventDeviceDialog();
        // Only a FragmentActivity offers the support fragment manager the dialog needs; for other
        // activities the new dialog is created and stored but never shown.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            dialog.show(fragmentActivity.getSupportFragmentManager(), "prevent_device");
        }
    }
}
