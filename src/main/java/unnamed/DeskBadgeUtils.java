/*
 * Pushes the app's launcher badge count to a launcher settings content provider through
 * ContentResolver.call, sending the package name, launch class and number. The provider URI is
 * chosen by a UI version check and verified with UriAccessChecker before use. The call is skipped
 * on devices that DeviceInfoUtils reports as third-party.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.huawei.hvi.foundation.deviceinfo.DeviceInfoUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.MagicUIUtils;

/**
 * 用于桌面角标处理的工具类
 *
 */
public final class DeskBadgeUtils {
    /**
     * 推入角标的包名
     */
    public static final String PACKAGE_NAME = AppContext.getContext().getPackageName();

    /**
     * 获取推送角标的Url路径部分<p>
     *
     * @return 推送角标的Url路径部分
     */
    public static String getBadgeUri() {
        // Picks one of two fixed provider URIs based on MagicUIUtils.isMagic6xOrHigher().
        return MagicUIUtils.isMagic6xOrHigher() ? "content://com.hihonor.android.launcher.settings/badge/"
                : "content://com.huawei.android.launcher.settings/badge/";
    }

    /**
     * 统一刷新桌面角标<p>
     *
     * @param num 角标数字
     */
    public static void refreshBadge(int num, String callFrom, String launchClassName) {
        Uri uri = Uri.parse(getBadgeUri());
        // The provider check runs first, so a rejected URI returns before the device check and
        // before any call.
        if (!UriAccessChecker.isTrustedProvider(AppContext.getContext(), uri)) {
            Logger.w("DeskBadgeUtils", "refreshDeskBadge isAcmeProviderUriValid:uri not valid");
            return;
        }
        if (DeviceInfoUtils.isThirdDevice()) {
            // 第三方设备不刷新角标
            Logger.w("DeskBadgeUtils", "refreshDeskBadge:current device not is acme Phone");
            return;
        }
        Logger.i("DeskBadgeUtils", "refreshDeskBadge "
            + "num : " + num
            + ", callFrom:" + callFrom
            + ", launchClass:" + launchClassName
            + ", package:" + PACKAGE_NAME);
        // Any exception from the provider call is logged and swallowed, so the caller is never
        // told that a refresh failed.
        try {
            Bundle extra = new Bundle();
            extra.putString("package", PACKAGE_NAME);
            extra.putString("class", launchClassName);
            // The keys package, class and badgenumber make up the payload sent with the
            // change_badge method.
            extra.putInt("badgenumber", num);
            AppContext.getContext().getContentResolver().call(uri, "change_badge", null, extra);
        } catch (Exception e) {
            Logger.e("DeskBadgeUtils", "refreshDeskBadge Exception: ", e);
        }
    }
}
