/*
 * A static registry of resource IDs for the permission dialog, filled by the setters and read by
 * formatPermissionList and by the public fields. Everything is process-wide, so the last setter
 * call wins.
 */
package unnamed;

import android.content.Context;

import com.huawei.hvi.foundation.utils.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限申请对话框的文案：各权限的名称与用途说明，以及对话框的提示与按钮文字（-1表示未设置）
 */
public final class PermissionTextRes {
    public static int titleRes = -1;

    public static int settingRes = -1;

    public static int okRes = -1;

    public static int cancelRes = -1;

    public static String themeName = "";

    /**
     * Maps a permission string to its name and description resource IDs, in that order;
     * registering a permission again replaces its pair.
     */
    private static final Map<String, int[]> PERMISSION_TEXTS = new HashMap<>();

    private PermissionTextRes() {
    }

    public static void setPermissionText(String permission, int nameRes, int descriptionRes) {
        PERMISSION_TEXTS.put(permission, new int[] {nameRes, descriptionRes});
    }

    public static void setGotoSettingText(int res) {
        settingRes = res;
    }

    public static void setOkText(int res) {
        okRes = res;
    }

    public static void setCancelText(int res) {
        cancelRes = res;
    }

    /**
     * The message ID is kept in titleRes.
     */
    public static void setDialogMessage(int res) {
        titleRes = res;
    }

    /**
     * 每个权限一行：名称和用途说明；没有设置文案的权限显示权限名
     *
     * @param permissions 权限
     * @return 文案
     */
    public static String formatPermissionList(List<String> permissions) {
        Context context = AppContext.getContext();
        StringBuilder builder = new StringBuilder();
        // permissions must not be null, and an empty list returns "".
        for (String permission : permissions) {
            // The separator goes only between entries, so the text never ends with a line break.
            if (builder.length() > 0) {
                builder.append(System.lineSeparator());
            }
            int[] texts = PERMISSION_TEXTS.get(permission);
            if (texts == null) {
                builder.append(permission);
            } else {
                // For example, with the camera permission registered and a location permission not
                // registered, the result is the camera's name, ": ", the camera's use text, a line
                // break and then the location permission string as it stands.
                builder.append(context.getString(texts[0])).append(": ").append(context.getString(texts[1]));
            }
        }
        return builder.toString();
    }
}
