/*
 * Static entry points that wrap a fragment or an activity in a new PermissionRequest and log which
 * kind was used, plus a one-call check of whether a permission is currently granted.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hvi.foundation.utils.log.Log;

public final class EasyPermissions {
    private static final String TAG = "EasyPermission";

    /**
     * 根据Fragment创建PermissionRequest
     *
     * @param fragment fragment
     * @return PermissionRequest
     */
    public static PermissionRequest createForFragment(Fragment fragment) {
        // Each call builds a fresh request; nothing is kept between calls.
        Log.i(TAG, "create builder for fragment");
        return new PermissionRequest(fragment);
    }

    /**
     * 根据Activity创建PermissionRequest
     *
     * @param activity Activity
     * @return PermissionRequest
     */
    public static PermissionRequest createForActivity(FragmentActivity activity) {
        Log.i(TAG, "create builder for activity");
        return new PermissionRequest(activity);
    }

    /**
     * 判断是否有权限
     *
     * @param context    Context
     * @param permission String
     * @return boolean
     */
    public static boolean hasPermission(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
