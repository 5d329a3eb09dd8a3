/*
 * Collects options and a callback for a runtime permission request or a trip to settings, then
 * passes itself to a headless PermissionFragment that is found or added under a fixed tag. The
 * fragment comes from the given fragment's child manager, or from the activity's manager when no
 * fragment was given. notifyResult re-checks each stored permission and reports the granted and
 * denied ones to the callback.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huawei.hvi.foundation.permission.PermissionFragment;
import com.huawei.hvi.foundation.permission.callback.RequestCallback;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Permission builder
 *
 */
public final class PermissionRequest {
    public Fragment fragment;
    /**
     * Null when the first constructor gets a null or unattached fragment.
     */
    public FragmentActivity activity = null;
    public boolean showDialog = true;
    public boolean showRationale = true;
    public boolean cancelable = false;
    public List<String> permissions = new ArrayList<>();
    /**
     * A set, so a permission listed twice appears once among the granted, while deniedPermissions,
     * a list, keeps both copies.
     */
    public Set<String> grantedPermissions = new HashSet<>();
    public List<String> deniedPermissions = new ArrayList<>();
    public List<String> pendingPermissions = new ArrayList<>();
    public RequestCallback callback;

    public PermissionRequest(Fragment fragment) {
        this.fragment = fragment;
        if (fragment != null) {
            this.activity = fragment.getActivity();
        }
    }

    public PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public void gotoSettings(List<String> permissions, RequestCallback callback) {
        Log.i("PermissionBuilder", "begin to goto settings");
        // The callback is stored before the empty check so the early notifyResult can still reach
        // it. The list is not replaced then, so notifyResult classifies whatever list the instance
        // already holds. On a fresh instance that list is empty, which gives true with two empty
        // lists.
        this.callback = callback;
        if (ArrayUtils.isEmpty(permissions)) {
            Log.e("PermissionBuilder", "settings permissions is null");
            notifyResult();
            return;
        }
        this.permissions = permissions;
        getPermissionFragment().gotoSettings(this);
    }

    public void requestPermissions(List<String> permissions, RequestCallback callback) {
        Log.i("PermissionBuilder", "begin to request permission");
        this.callback = callback;
        if (ArrayUtils.isEmpty(permissions)) {
            Log.e("PermissionBuilder", "request permissions is null");
            notifyResult();
            return;
        }
        this.permissions = permissions;
        getPermissionFragment().requestPermissionsNow(this);
    }

    public PermissionRequest setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
        return this;
    }

    /**
     * Whether the settings dialog may be cancelled with back or a tap outside; a cancel answers as its cancel button.
     */
    public PermissionRequest setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PermissionRequest setDialogEnabled(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    /**
     * A camera request shows the settings dialog after a denial; a pre-applied storage request does
     * not.
     */
    public PermissionRequest setCameraOnly(boolean cameraOnly) {
        // This writes the same field as setDialogEnabled, so whichever of the two runs last
        // decides.
        this.showDialog = cameraOnly;
        return this;
    }

    public PermissionFragment getPermissionFragment() {
        final FragmentManager fragmentManager = getFragmentManager();
        Fragment searchFragment = fragmentManager.findFragmentByTag("PermissionFragment");
        if (searchFragment != null) {
            return (PermissionFragment) searchFragment;
        } else {
            PermissionFragment permissionFragment = new PermissionFragment();
            // commitNowAllowingStateLoss attaches the fragment synchronously, so it is ready when
            // the caller invokes it right away, and it does not throw if state has already been
            // saved.
            fragmentManager.beginTransaction().add(permissionFragment, "PermissionFragment").commitNowAllowingStateLoss();
            return permissionFragment;
        }
    }

    public final FragmentManager getFragmentManager() {
        if (this.fragment != null) {
            return this.fragment.getChildFragmentManager();
        } else {
            return this.activity.getSupportFragmentManager();
        }
    }

    public void notifyResult() {
        Log.i("PermissionBuilder", "finishRequest");
        grantedPermissions.clear();
        deniedPermissions.clear();
        for (String permission : permissions) {
            // Status is read now, through the activity, so the lists reflect the permissions as
            // they stand when notifyResult runs.
            if (EasyPermissions.hasPermission(this.activity, permission)) {
                grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
            }
        }
        if (callback != null) {
            // The first argument is true only when nothing was denied; the lists are fresh copies,
            // so the callback cannot alter this request's fields through them.
            callback.onResult(ArrayUtils.isEmpty(deniedPermissions),
                    new ArrayList<String>(grantedPermissions), new ArrayList<String>(deniedPermissions));
        } else {
            Log.e("PermissionBuilder", "requestCallback is null");
        }
    }
}
