/*
 * Reads the system font scale into the shared static currentScale, sizes TextView text against
 * scale tiers and wires long-press tip bubbles for very large fonts. The scale checks only reflect
 * the system setting after refreshScale has run; until then currentScale stays at DEFAULT_SCALE.
 * setTextSizeFromDimen feeds setTextSizeFromDimenWithScale, which reads a dimen in px and hands it
 * to setScaledTextSize. prepareBackButtonDialog and prepareSuperBigDialog build a GuideBuilder for
 * bindSuperBigDialog. Its listeners call showTipDialog on a long press and dismissOnTouchUp on
 * each touch.
 */
package com.huawei.commonlib.util;

import android.app.Activity;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.huawei.android.provider.SettingsEx;
import com.huawei.hvi.foundation.deviceinfo.DeviceInfoUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.EmuiUtils;
import com.huawei.mirror.common.R;

import unnamed.DensityUtils;
import unnamed.DimenUtils;
import unnamed.GuideBuilder;
import unnamed.ScalePopWindow;

public final class FontsUtils {
    private static final String TAG = "FontsUtils";

    public static final float DEFAULT_SCALE = SuperBigScaleSize.NORMAL.getValue();

    /**
     * Plain static with no synchronisation; in this class only refreshScale writes it, and reads
     * go through getCurrentScale.
     */
    public static float currentScale = DEFAULT_SCALE;

    public static float getCurrentScale() {
        return currentScale;
    }

    /**
     * 按当前densityDpi与默认densityDpi的比例换算dimen资源的像素值
     *
     * @param dimenId dimen资源id
     * @return 换算后的px值
     */
    public static int getScaledDimen(int dimenId) {
        // 通过比例将dimen资源转为px
        Resources resources = DimenUtils.getResources(AppContext.getContext());
        // 当前densityDpi
        int currentDensityDpi = resources.getDisplayMetrics().densityDpi;
        // 默认densityDpi
        int defaultDensityDpi = DensityUtils.getDensityDpi();

        // The pixel size comes from the app resources and is passed, with the current and default
        // densityDpi, to DensityUtils.roundedProportion for the rescaled value.
        int oldPx = DimenUtils.getDimensionPixelSize(AppContext.getContext(), dimenId);
        return DensityUtils.roundedProportion(oldPx, currentDensityDpi, defaultDensityDpi);
    }

    /**
     * 获取系统fontSize的缩放比例
     *
     * @return 返回系统fontSize的缩放比例
     */
    public static float readSystemFontScale() {
        try {
            // Huawei or Honor devices below EMUI 5 read the value through SettingsEx.Systemex, and
            // all others use the standard Settings.System store; both fall back to 1.0 when the
            // key is absent.
            if (!EmuiUtils.isEMUI5xorHigher() && DeviceInfoUtils.isHuaweiOrHonorDevice()) {
                return SettingsEx.Systemex.getFloat(AppContext.getContext().getContentResolver(),
                    Settings.System.FONT_SCALE, DEFAULT_SCALE);
            }
            return Settings.System.getFloat(AppContext.getContext().getContentResolver(), Settings.System.FONT_SCALE,
                DEFAULT_SCALE);
        } catch (IllegalArgumentException e) {
            // A failed read is logged and treated as the normal scale.
            Logger.e(TAG, "getFontScaleSize", e);
            return DEFAULT_SCALE;
        }
    }

    public static boolean isScaleAboveDefault() {
        return getCurrentScale() > DEFAULT_SCALE;
    }

    /**
     * 判断是否是超大号字体
     */
    public static boolean isSuperBigFontScale() {
        // The comparison is strictly greater than the LOW_HIGH tier, so a scale of exactly 1.45 is
        // not super big while 1.75 is.
        return getCurrentScale() > SuperBigScaleSize.LOW_HIGH.getValue();
    }

    public static boolean showTipDialog(GuideBuilder guideBuilder, View view) {
        Activity activity = (Activity) guideBuilder.getContext();
        // 窗口为空时不弹窗
        if (activity.getWindow() == null) {
            // Returns true even though nothing is shown, so the long click still counts as
            // consumed.
            return true;
        }

        // An empty title falls back to the anchor's content description when it has one.
        if (TextUtils.isEmpty(guideBuilder.getTitle()) && !TextUtils
            .isEmpty(guideBuilder.getAnchorView().getContentDescription())) {
            guideBuilder.setTitle(guideBuilder.getAnchorView().getContentDescription().toString());
        }
        ScalePopWindow popBubble = new ScalePopWindow(guideBuilder);
        // Registers the bubble as the builder's listener so that dismissOnTouchUp can later close
        // it.
        guideBuilder.setListener(popBubble);
        popBubble.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        return true;
    }

    public static boolean dismissOnTouchUp(GuideBuilder guideBuilder, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && guideBuilder.getListener() != null) {
            guideBuilder.getListener().dismiss();
        }
        // Returning false lets the view keep handling the touch, which it needs in order to detect
        // the long press that opens the bubble.
        return false;
    }

    /**
     * 超大号字体下返回按钮气泡提示
     *
     * @param view 包含返回按钮的容器
     */
    public static void prepareBackButtonDialog(final View view) {
        // 只在超大号字体显示
        if (!isSuperBigFontScale()) {
            return;
        }

        if (null == view) {
            Logger.w(TAG, "prepareBackButtonDialog but view is null");
            return;
        }

        // The tier check above runs before building, so nothing is created at normal scales;
        // bindSuperBigDialog repeats the same check.
        GuideBuilder guideBuilder = new GuideBuilder.TextFormatterBuilder().withContext(view.getContext())
            .withResId(R.drawable.nav_back_super_big_font_drawable).withAnchorView(view).build();
        bindSuperBigDialog(guideBuilder);
    }

    /**
     * 超大字体下的气泡提示
     *
     * @param guideBuilder 布局guideBuilder
     */
    public static void bindSuperBigDialog(final GuideBuilder guideBuilder) {
        // 只在超大号字体显示
        if (!isSuperBigFontScale()) {
            return;
        }

        // The context must be an Activity because showTipDialog casts it to reach the window.
        if (guideBuilder == null || !(guideBuilder.getContext() instanceof Activity) || null == guideBuilder
            .getAnchorView()) {
            Logger.w(TAG, "popSuperBigDialog but params is null");
            return;
        }

        // These setters replace any long-click and touch listeners already on the anchor.
        guideBuilder.getAnchorView().setOnLongClickListener(
            view -> FontsUtils.showTipDialog(guideBuilder, view));

        guideBuilder.getAnchorView().setOnTouchListener(
            (view, event) -> FontsUtils.dismissOnTouchUp(guideBuilder, view, event));
    }

    /**
     * 准备至大状态下的提示气泡，通过长按触发
     *
     * @param view 需要长按显示气泡的view
     * @param resId 气泡上的图标资源
     */
    public static void prepareSuperBigDialog(View view, int resId) {
        if (null == view) {
            Logger.w(TAG, "prepareSuperBigDialog but view is null");
            return;
        }
        GuideBuilder guideBuilder = new GuideBuilder.TextFormatterBuilder().withContext(view.getContext())
            .withResId(resId).withAnchorView(view).build();
        FontsUtils.bindSuperBigDialog(guideBuilder);
    }

    public static int pxToSp(final float pxValue) {
        final float scale = DimenUtils.getResources(AppContext.getContext()).getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive input to nearest. For example, 44px at
        // scaledDensity 3 is 14.67, plus 0.5 gives 15.17, so the result is 15sp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static void refreshScale() {
        currentScale = readSystemFontScale();
    }

    /**
     * 设置字体大小,若超过给定字号档位则按px设置
     *
     * @param textView 需要设置字号的TextView
     * @param scaleSize 字号大小枚举
     * @param textSize 字体大小,单位为px
     * @param unit 字体单位,{@link TypedValue}
     */
    public static void setScaledTextSize(TextView textView, SuperBigScaleSize scaleSize, float textSize,
        int unit) {
        if (scaleSize == null || textView == null) {
            return;
        }

        // Strictly above the tier, the size is fixed in px so the system font scale can no longer
        // enlarge it. At or below the tier, the caller's unit is kept and the system scale
        // applies.
        boolean textScaleSizeMore = getCurrentScale() > scaleSize.getValue();
        if (textScaleSizeMore) {
            // 超过该档位时统一以px单位设置
            float value = textSize;
            // For units other than dp and sp, value stays the raw px size.
            if (unit == TypedValue.COMPLEX_UNIT_DIP) {
                // 先换算为dp,再乘上density得到px值
                float dpValue = DimenUtils.pxToDp(AppContext.getContext(), textSize);
                value = DimenUtils.getResources(AppContext.getContext()).getDisplayMetrics().density * dpValue;
            } else if (unit == TypedValue.COMPLEX_UNIT_SP) {
                // Rebuilds px as sp times density times the tier value, which pins the scale at
                // the tier. For example, 42px with density 3 and scaledDensity 6 gives pxToSp 7,
                // then 7 × 3 × 1.75 = 36.75px for LOW.
                value =
                    pxToSp(textSize) * DimenUtils.getResources(AppContext.getContext()).getDisplayMetrics().density
                        * scaleSize.getValue();
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        } else {
            // 常规处理
            float value = textSize;
            // Converts the px size back into the caller's unit so that setTextSize applies that
            // unit's own scaling.
            if (unit == TypedValue.COMPLEX_UNIT_DIP) {
                value = DimenUtils.pxToDp(AppContext.getContext(), textSize);
            } else if (unit == TypedValue.COMPLEX_UNIT_SP) {
                value = pxToSp(textSize);
            }
            textView.setTextSize(unit, value);
        }
    }

    public static void setTextSizeFromDimenWithScale(TextView textView, SuperBigScaleSize scaleSize,
        @DimenRes int dimenId, int unit, boolean isDimenScaled) {
        if (textView == null) {
            return;
        }
        // 从资源文件拿到的字号字体单位为px
        float textSize =
            isDimenScaled ? getScaledDimen(dimenId) : DimenUtils.getDimensionPixelSize(AppContext.getContext(), dimenId);
        // textSize comes from getScaledDimen, adjusted for densityDpi, when isDimenScaled is true,
        // and otherwise is the plain resource pixel size. A null scaleSize makes setScaledTextSize
        // return without change.
        setScaledTextSize(textView, scaleSize, textSize, unit);
    }

    /**
     * 设置字体大小,若超过给定字号档位则按px设置
     *
     * @param textView 需要设置字号的TextView
     * @param scaleSize 字号大小枚举
     * @param dimenId textSize来自xml dimen
     * @param unit 字体单位,{@link TypedValue}
     */
    public static void setTextSizeFromDimen(TextView textView, SuperBigScaleSize scaleSize,
        @DimenRes int dimenId, int unit) {
        setTextSizeFromDimenWithScale(textView, scaleSize, dimenId, unit, false);
    }

    /**
     * Scale tiers in ascending order; each value is compared with currentScale using a strict
     * greater-than.
     */
    public enum SuperBigScaleSize {
        NORMAL(1f),
        LOW_HIGH(1.45f),
        LOW(1.75f),
        MIDDLE(2f),
        HIGH(3.2f);

        private float value;

        SuperBigScaleSize(float value) {
            this.value = value;
        }

        public float getValue() {
            return value;
        }
    }
}
