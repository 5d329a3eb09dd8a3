/*
 * Static checks that read the shared app context. A tablet or landscape orientation hides the AR
 * view, and share support depends on whether any activity resolves an image send intent.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import com.huawei.hvi.foundation.utils.AppContext;

/**
 * AR美妆页面的屏幕方向与设备能力判断
 */
public final class DeviceOrientationUtils {
    private DeviceOrientationUtils() {
    }

    /**
     * 平板或横屏时不显示美妆标题和动画
     *
     * @return 是否显示
     */
    public static boolean isArViewVisible() {
        return !DeviceTypeProvider.isTablet() && !isLandscape();
    }

    public static boolean isLandscape() {
        // Reads the current configuration on each call, so the answer follows rotation. Any
        // orientation other than landscape gives false.
        return AppContext.getContext().getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 是否有应用可以接收分享的图片
     *
     * @return 是否支持分享
     */
    public static boolean isShareSupported() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        return ActivityUtils.canResolveIntent(AppContext.getContext(), intent);
    }
}
