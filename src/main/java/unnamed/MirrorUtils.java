/*
 * Static helpers for the mirror screens: locale layout direction, URL validity checks, masking of
 * strings and URLs for logs, reading an activity's referrer by reflection, a cached navigation bar
 * height, a counter of main-activity lifecycles, and launching the main activity with a tab extra.
 * navigationBarHeight and activityCount are public static fields shared by every caller and are
 * not synchronized. maskUrl builds on maskOutsideRange, and maskAll calls it with a range that
 * contains no index.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.UrlUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Locale;

/**
 * 工具类.
 */
public class MirrorUtils {
    private static final String TAG = "Utils";

    /**
     * Cache sentinel where -1 means not yet read. getNavigationBarHeight fills it once and then
     * returns it for any context.
     */
    public static int navigationBarHeight = -1;

    /**
     * Raised by onMainActivityCreate and lowered by onMainActivityDestroy, so it holds creations
     * minus destructions.
     */
    public static int activityCount = 0;

    public static boolean isSupported() {
        return true;
    }

    /**
     * 判断是否为从右到左布局
     *
     * @return boolean
     */
    public static boolean isRtlLayout() {
        Locale locale = Locale.getDefault();
        int layoutDir = TextUtils.getLayoutDirectionFromLocale(locale);
        Logger.i(TAG, "LAYOUT_DIRECTION:" + layoutDir);
        return layoutDir == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 判断url的合法性
     *
     * @param url url
     * @return true：url合法
     */
    public static boolean isUrlLegal(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // A string that matches the platform WEB_URL pattern passes at once. Only a string that
        // fails the pattern falls through to parsing with java.net.URL.
        if (Patterns.WEB_URL.matcher(url).matches()) {
            return true;
        }

        String authority;
        try {
            URL netUrl = new URL(url);
            authority = netUrl.getAuthority();
            // A URL that parses with a non-empty authority counts as legal. An empty or missing
            // authority is logged and ends in false.
            if (!TextUtils.isEmpty(authority)) {
                String scheme = netUrl.getProtocol();
                URI uri = URI.create(scheme + "://" + authority);
                return true;
            } else {
                Logger.d(TAG, "authority is empty, url = " + url);
            }
        } catch (MalformedURLException e) {
            Logger.e(TAG, "isUrlLegal failed -> url = " + url, e);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "isUrlLegal failed -> url = " + url, e);
        } catch (Exception e) {
            Logger.e(TAG, "Exception -> url = " + url, e);
        }

        return false;
    }

    /**
     * 记录主页面创建次数.
     */
    public static void onMainActivityCreate() {
        ++activityCount;
        Logger.d(TAG, "main activity create: " + activityCount);
    }

    public static void onMainActivityDestroy() {
        --activityCount;
        Logger.d(TAG, "main activity destroy: " + activityCount);
    }

    public static String maskAll(String s) {
        // With MAX_VALUE as left bound and MIN_VALUE as right bound, every index falls outside the
        // range, so every even position is masked.
        return maskOutsideRange(s, Integer.MAX_VALUE, Integer.MIN_VALUE);
    }

    // 将区间外偶数位置的字符替换为*
    public static String maskOutsideRange(String s, int leftInclusive, int rightInclusive) {
        // The builder copies s, so s must not be null.
        StringBuilder builder = new StringBuilder(s);
        for (int i = 0; i < s.length(); ++i) {
            if ((i & 0x1) == 1) {
                continue;
            }

            // Odd indices are always kept. For example, "abcdef" with range 2..3 becomes "*bcd*f":
            // index 0 is below the range, index 4 is above it, and index 2 is inside.
            if (i < leftInclusive || i > rightInclusive) {
                builder.setCharAt(i, '*');
            }
        }

        return builder.toString();
    }

    public static String maskUrl(String s) {
        int startPos;
        int endPos;
        if (StringUtils.isEmpty(s)) {
            return s;
        }

        // A string that is not an http or https URL is masked entirely, like any other string.
        if (!URLUtil.isNetworkUrl(s)) {
            return maskAll(s);
        }

        String domain = UrlUtils.gethostname(s);
        if (StringUtils.isEmpty(domain)) {
            return maskAll(s);
        }

        startPos = s.indexOf(domain);
        endPos = startPos + domain.length() - 1;
        return maskOutsideRange(s, startPos, endPos);
    }

    public static String getCallerPackage(Activity activity) {
        // Reads the mReferrer field declared on the platform Activity class. Null is returned when
        // the field cannot be found or reading it throws.
        Field field = ReflectionUtils.getDeclaredField(ReflectionUtils.getClass("android.app.Activity"), "mReferrer");
        if (field != null) {
            ReflectionUtils.setAccessible(field, true);
            try {
                return CastUtils.cast(field.get(activity), String.class);
            } catch (Exception e) {
                Logger.e(TAG, "getCallerPackage error");
            }
        }
        return null;
    }

    /**
     * The type argument is not read.
     */
    public static int getNavigationBarHeight(Context context, int type) {
        if (context == null) {
            Logger.e(TAG, "getNavigationBarHeight context is null!");
            return 0;
        }

        // Once cached, the value is returned even for a different context. A failed lookup is
        // cached as 0, so it is not retried.
        if (navigationBarHeight != -1) {
            return navigationBarHeight;
        }

        Resources resources = context.getResources();
        // getIdentifier yields 0 when the system dimen is absent. getDimensionPixelSize then
        // throws NotFoundException, which is caught below and leaves the height at 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        try {
            height = resources.getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "getNavigationBarHeight NotFound: ", e);
        }
        navigationBarHeight = height;
        Logger.i(TAG, "getNavigationBarHeight height=" + height);
        return navigationBarHeight;
    }

    /**
     * 从镜像页面启动首页
     *
     * @param from 启动来源
     * @param tabToGo 要跳转的tab
     */
    public static void startMainActivity(Context from, String tabToGo) {
        if (from == null) {
            Logger.w(TAG, "startMainActivity context null");
            return;
        }

        // On a foldable device that is currently folded, no launch happens.
        if (FeatureSwitch.isFoldableDevice() && AccountManager.getInstance().isFolded()) {
            Logger.w(TAG, "startMainActivity isFolded ignore!");
            return;
        }

        Logger.i(TAG, "startMainActivity from=" + from);

        Intent intent = new SafeIntent(new Intent());
        ComponentName component = new ComponentName(from, "com.huawei.mirror.main.MainActivity");
        intent.setComponent(component);
        // A null or empty tab falls back to "mirror", so the extra is always set.
        if (!StringUtils.isNotEmpty(tabToGo)) {
            tabToGo = "mirror";
        }
        intent.putExtra("param_tab_name", tabToGo);
        ActivityUtils.safeStartActivity(from, intent);
    }
}
