/*
 * Reports whether the app context's current screen layout is at least Android's large size bucket,
 * logging the answer on every call.
 */
package unnamed;

import android.content.res.Configuration;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

/**
 * 布局大小工具类
 *
 */
public class LayoutSizeUtil {
    /**
     * 是否是大分辨率平板
     *
     * @return boolean
     */
    public static boolean isLargeLayout() {
        boolean isLargeLayout = AppContext.getContext().getResources().getConfiguration().isLayoutSizeAtLeast(
                Configuration.SCREENLAYOUT_SIZE_LARGE);
        Logger.i("SizeUtil", "isLargeLayout: " + isLargeLayout);
        return isLargeLayout;
    }
}
