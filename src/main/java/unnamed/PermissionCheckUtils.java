/*
 * Reports whether the app currently holds one runtime permission, through ContextCompat; any
 * result other than PERMISSION_GRANTED returns false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查
 */
public final class PermissionCheckUtils {
    private PermissionCheckUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
