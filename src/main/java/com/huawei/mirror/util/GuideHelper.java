/*
 * Coordinates one-time onboarding popups (weather, skin detection, swipe, frame), a once-a-day
 * skin prompt and a UV help popup, all anchored to views on screen. A shared instance reads each
 * guide's "needed" flag from preferences when built; each show entry checks the flag and anchor
 * visibility, then posts the real builder to a main-thread Handler. Builders re-check the hidden
 * and frozen state, dismiss the current popup, persist the guide as shown, then compute screen
 * coordinates and show a GuidePopupWindow. Only the newest popup is tracked, weakly; setHidden,
 * setFreeze and onClear tear it down.
 */
package com.huawei.mirror.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.commonlib.view.popview.GuidePopupWindow;
import com.huawei.hvi.ability.util.concurrent.Cancelable;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.app.R;
import com.huawei.mirror.ui.BaseMirrorSwipeView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.DeviceInfo;
import unnamed.PreferenceNames;
import unnamed.SystemUiUtil;
import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;

/**
 * 引导帮助类
 */
public class GuideHelper {
    private static final String TAG = "GuideHelper";

    /**
     * Default wait before a guide popup is built, used by the frame, swipe, skin-detect and
     * weather entry points.
     */
    private static final long DELAY_MILLISECONDS = 200;

    /**
     * Preference key holding the yyyyMMdd day on which the daily skin prompt was last recorded.
     */
    private static final String PRE_SKIN_ENTER_PROMPT = "pre_skin_enter_prompt";

    /**
     * Bound to the main looper, so every posted popup builder runs on the UI thread; onClear's
     * removeCallbacksAndMessages cancels those still waiting.
     */
    public final Handler handler;

    /**
     * Weak so the long-lived helper does not keep a popup and its Context alive; each new popup
     * replaces the reference, so only the newest one can be dismissed from here.
     */
    public WeakReference<GuidePopupWindow> popupRef;

    /**
     * Non-null only while the daily skin prompt's 3000 ms auto-dismiss task is pending, and set
     * back to null when it is cancelled.
     */
    public Cancelable cancelable;

    /**
     * 天气引导是否需要显示
     */
    public boolean weatherGuideNeeded;

    /**
     * 皮肤检测引导是否需要显示
     */
    public boolean skinDetectGuideNeeded;

    /**
     * 滑动引导是否需要显示
     */
    public boolean swipeGuideNeeded;

    /**
     * AR引导是否需要显示
     */
    public boolean arGuideNeeded;

    /**
     * 相框引导是否需要显示
     */
    public boolean frameGuideNeeded;

    /**
     * When true, popup builders that run later return without showing anything; set through
     * setHidden.
     */
    public boolean hidden;

    /**
     * Same effect as hidden but set through setFreeze; both dismiss the current popup when
     * switched on.
     */
    public boolean frozen;

    public OnWeatherGuideDismissListener weatherDismissListener;

    public OnPreDetectGuideDismissListener preDetectDismissListener;

    /**
     * Runs on first getInstance. Weather uses a boolean key where true means shown, so its flag is
     * negated; the other guides use int keys where 1 means shown, and skin detection also needs
     * DeviceInfo.isAiSupported.
     */
    public GuideHelper() {
        handler = new Handler(Looper.getMainLooper());
        weatherGuideNeeded = !SPStoreUtil.getBoolean(
                PreferenceNames.DEFAULT_PREFERENCES_NAME, "sShowGuideKey", false);
        skinDetectGuideNeeded = DeviceInfo.isAiSupported()
                && SPStoreUtil.getInt("mirror_guide_name", "mirror_guide_key_detect") != 1;
        swipeGuideNeeded = SPStoreUtil.getInt("mirror_guide_name", "mirror_guide_key_swipe") != 1;
        arGuideNeeded = SPStoreUtil.getInt("mirror_guide_name", "mirror_guide_key_ar") != 1;
        frameGuideNeeded = SPStoreUtil.getInt("mirror_guide_name", "mirror_guide_key_frame") != 1;
        Logger.i(TAG,"guide weather=" + weatherGuideNeeded
                + " skinDetect=" + skinDetectGuideNeeded + " swipe=" + swipeGuideNeeded
                + " AR=" + arGuideNeeded + " frame=" + frameGuideNeeded);
    }

    /**
     * The nested holder delays construction until getInstance is first called, and class
     * initialisation runs that creation once.
     */
    public static class SingletonHolder {
        public static final GuideHelper INSTANCE = new GuideHelper();

        public static GuideHelper getInstance() {
            return INSTANCE;
        }
    }

    public static GuideHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    public boolean isSkinDetectGuideNeeded() {
        return skinDetectGuideNeeded;
    }

    public boolean isWeatherGuideNeeded() {
        return weatherGuideNeeded;
    }

    /**
     * 设置交互通知
     *
     * @param callback callback
     */
    public void setOnPreDetectGuideDismissListener(OnPreDetectGuideDismissListener callback) {
        // Only one listener is held at a time; a new call replaces it and onClear drops it.
        preDetectDismissListener = callback;
    }

    /**
     * 设置交互通知
     *
     * @param callback callback
     */
    public void setOnWeatherGuideDismissListener(OnWeatherGuideDismissListener callback) {
        weatherDismissListener = callback;
    }

    /**
     * Unlike dismissPopupAndCancel, this leaves a popup open when it was not marked dismissible
     * and does not cancel the auto-dismiss task.
     */
    public void closePopup() {
        WeakReference<GuidePopupWindow> reference = popupRef;
        if (reference != null) {
            GuidePopupWindow popupWindow = reference.get();
            if (popupWindow != null && popupWindow.isShowing()) {
                if (popupWindow.isDismissible()) {
                    Logger.i(TAG, "close pop");
                    popupWindow.dismiss();
                }
            }
        }
    }

    /**
     * 资源释放
     */
    public void onClear() {
        Logger.i(TAG, "onClear()");
        dismissPopupAndCancel();
        // Cleared after the dismissal so no posted builder can show a new popup afterwards; the
        // listeners are dropped so the helper no longer holds the callers' objects.
        handler.removeCallbacksAndMessages(null);
        weatherDismissListener = null;
        preDetectDismissListener = null;
    }

    /**
     * saveFrameGuideShown
     */
    public void saveFrameGuideShown() {
        Logger.i(TAG, "save frame guide");
        // Each save method updates the in-memory flag and the preference together, so the guide
        // stays off for this run and for later runs.
        frameGuideNeeded = false;
        SPStoreUtil.put("mirror_guide_name", "mirror_guide_key_frame", 1);
    }

    public void saveSkinDetectGuideShown() {
        Logger.i(TAG, "save skin detect guide");
        skinDetectGuideNeeded = false;
        SPStoreUtil.put("mirror_guide_name", "mirror_guide_key_detect", 1);
    }

    /**
     * saveSwipeGuideShown
     */
    public void saveSwipeGuideShown() {
        Logger.i(TAG, "save swipe guide");
        swipeGuideNeeded = false;
        SPStoreUtil.put("mirror_guide_name", "mirror_guide_key_swipe", 1);
    }

    public void saveWeatherGuideShown() {
        Logger.i(TAG, "save weather guide");
        weatherGuideNeeded = false;
        // The weather key stores true rather than 1, matching the negated boolean read in the
        // constructor.
        SPStoreUtil.put(PreferenceNames.DEFAULT_PREFERENCES_NAME, "sShowGuideKey", true);
    }

    /**
     * 设置Guide是否冻结
     *
     * @param freeze true:冻结
     */
    public void setFreeze(boolean freeze) {
        Logger.i(TAG, "setFreeze " + freeze);
        // The flag is read again when a posted builder runs, so a freeze that arrives during the
        // delay still prevents the popup.
        frozen = freeze;
        if (frozen) {
            dismissPopupAndCancel();
        }
    }

    /**
     * setHidden
     *
     * @param hide hide
     */
    public void setHidden(boolean hide) {
        Logger.i(TAG, "setHidden " + hide);
        hidden = hide;
        if (hidden) {
            dismissPopupAndCancel();
        }
    }

    /**
     * showFrameGuide
     *
     * @param view BaseMirrorSwipeView
     */
    public void showFrameGuide(final BaseMirrorSwipeView view) {
        showFrameGuideDelayed(view, DELAY_MILLISECONDS);
    }

    /**
     * showFrameGuideDelayed
     *
     * @param view BaseMirrorSwipeView
     * @param delay long
     */
    public void showFrameGuideDelayed(
            final BaseMirrorSwipeView view, final long delay) {
        // The flag and visibility are checked now, and visibility again when the post runs;
        // without the Lottie background view there is nothing to anchor to, so nothing is posted.
        if (frameGuideNeeded && ViewVisibilityUtil.isViewVisible(view)) {
            final View target = view.getLottieBK();
            if (target == null) {
                return;
            }
            handler.postDelayed(() -> showFrameGuidePopup(view, target),
                    delay);
        }
    }

    /**
     * showSwipeGuide
     *
     * @param target target
     */
    public void showSwipeGuide(final View target) {
        showSwipeGuideDelayed(target, DELAY_MILLISECONDS);
    }

    /**
     * showSwipeGuideDelayed
     *
     * @param target target
     * @param delay  long
     */
    public void showSwipeGuideDelayed(final View target, final long delay) {
        // Nothing is posted once the swipe guide is saved as shown or while the target is not
        // visible.
        if (swipeGuideNeeded && ViewUtils2.isVisible(target)) {
            handler.postDelayed(() -> showSwipeGuidePopup(target), delay);
        }
    }

    /**
     * showSkinDetectGuide
     *
     * @param target target
     * @param showGuide showGuide
     */
    public void showSkinDetectGuide(final View target, boolean showGuide) {
        if (!DeviceInfo.isAiSupported()) {
            return;
        }
        // The first-time guide wins; only when it is no longer needed, the view is visible and the
        // helper is not hidden is the daily prompt considered.
        if (skinDetectGuideNeeded && ViewUtils2.isVisible(target)) {
            handler.postDelayed(() -> showSkinDetectPopup(target),
                    DELAY_MILLISECONDS);
        } else if (ViewUtils2.isVisible(target) && !hidden) {
            String lastTime = SPStoreUtil.getString(PreferenceNames.DEFAULT_PREFERENCES_NAME, PRE_SKIN_ENTER_PROMPT, "");
            // shouldShowPreSkinPrompt also stores today's date when it returns true, so the prompt
            // shows at most once per day; it is posted on the view's own queue, not on handler, so
            // onClear does not remove it.
            if (shouldShowPreSkinPrompt(lastTime)) {
                target.post(() -> showPreSkinPromptPopup(target));
            }
        }
    }

    /**
     * 紫外线强度问号
     *
     * @param target view
     */
    public void showUvGuide(final View target) {
        if (ViewUtils2.isVisible(target)) {
            // Posted without delay and without any needed-flag check, so the UV popup can appear
            // every time it is requested.
            handler.post(() -> showUvQuestionPopup(target));
        }
    }

    /**
     * showWeatherGuideDelayed
     *
     * @param target target
     */
    public void showWeatherGuideDelayed(final View target) {
        // Unlike the other entries, only a non-null anchor is required here; visibility is not
        // checked.
        if (weatherGuideNeeded && target != null) {
            handler.postDelayed(() -> showWeatherGuide(target), DELAY_MILLISECONDS);
        }
    }

    /**
     * The guide is saved as shown before the popup appears, so even a popup that is closed at once
     * is not offered again.
     */
    public final void showWeatherGuide(View anchor) {
        // 没有在正常显示的fragment上，不显示
        if (hidden || frozen) {
            Logger.i(TAG,"fragment is hide");
            return;
        }
        // 已经显示过，就不显示了
        if (!weatherGuideNeeded) {
            Logger.i(TAG,"guide weather pop has shown");
            return;
        }

        // 儿童账户不显示
        if (AuthorizeManager.getInstance().isChild()) {
            Logger.i(TAG,"is child account");
            return;
        }
        dismissPopupAndCancel();
        Logger.i(TAG,"show guide weather pop");
        getInstance().saveWeatherGuideShown();
        GuidePopupWindow popupWindow = new GuidePopupWindow(anchor.getContext());
        popupRef = new WeakReference<>(popupWindow);

        popupWindow.setDismissible(true);
        popupWindow.setArrowStartLocation(2);
        popupWindow.setBubbleText(
                anchor.getContext().getString(R.string.guide_sunblock_tip));
        // 计算popUpWindow位置
        int[] location = new int[2];
        // location starts as the anchor's top-left on screen and computePopupPosition rewrites it
        // in place; with arrowBelow false, y becomes anchor top plus anchor height plus 8dp,
        // placing the bubble under the anchor.
        anchor.getLocationOnScreen(location);

        // 计算popUpWindow的宽度和高度
        int popWidth = ScreenUiUtils.dpToPx(anchor.getContext(), 246);
        int topGap = ScreenUiUtils.dpToPx(anchor.getContext(), 30);
        int arrowMargin = ScreenUiUtils.dpToPx(anchor.getContext(), 8);
        // anchor高度加上 margin就是 popHeight
        int popHeight = anchor.getHeight() + arrowMargin;

        computePopupPosition(location, popWidth, topGap, anchor.getWidth(), popHeight, false);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0], location[1]);
        // Any dismissal, by the user or through dismissPopupAndCancel, notifies
        // weatherDismissListener if one is still set.
        popupWindow.setOnDismissListener(this::notifyWeatherDismiss);
    }

    public final void notifyWeatherDismiss() {
        if (weatherDismissListener != null) {
            weatherDismissListener.onDismiss();
        }
    }

    /**
     * The character at the first '#' in the string resource is replaced by the drawable. With no
     * '#', indexOf gives -1, setSpan rejects the range with IndexOutOfBoundsException, and the
     * text is returned without an image.
     */
    public final SpannableString buildImageText(Context context, int resId, int tip) {
        ImageSpan imgSpan = new ImageSpan(context, resId);
        String text = context.getResources().getString(tip);
        SpannableString imgSpanableString = new SpannableString(text);
        try {
            int startIndex = text.indexOf("#");
            int endIndex = startIndex + 1;
            imgSpanableString.setSpan(imgSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            Logger.i(TAG, "An error occurred in the UV detection", e);
        }

        return imgSpanableString;
    }

    /**
     * 测量text的高度
     *
     * @param text 特定的文本内容
     * @return 文本内容对应的像素高度
     */
    public int measureTextHeight(String text) {
        // 构建一个画笔
        TextPaint textPaint = new TextPaint();
        // Every measurement uses the same 14dp text size and 218dp wrap width; callers add fixed
        // dp padding to the returned height.
        textPaint.setTextSize(ScreenUiUtils.dpToPx(AppContext.getContext(),
                14));
        // 最大文字宽度
        int textWidth = ScreenUiUtils.dpToPx(AppContext.getContext(),218);

        StaticLayout sl = new StaticLayout(text, textPaint, textWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        return sl.getHeight();
    }

    /**
     * 计算出popupWindow在屏幕上的位置
     *
     * @param location int[] anchor视图的屏幕坐标，计算结果也写回其中
     * @param popWidth int Popup Window的宽
     * @param topGap int 水平偏移量
     * @param arrowWidth int anchor视图宽度
     * @param arrowHeight int 垂直偏移量
     * @param arrowBelow boolean 箭头位于popupWindow上面还是下面
     */
    public void computePopupPosition(final int[] location, final int popWidth, final int topGap,
                                      final int arrowWidth, final int arrowHeight, boolean arrowBelow) {
        int locX = location[0];
        int locY = location[1];
        // Example on a 1080px-wide screen: locX 900, anchor width 60, popWidth 738, topGap 90.
        // Since 960 > 738 and 900 > 540, the popup shifts left toward the anchor: 900 - 738 + 60 +
        // (90 - 30) = 282. With locX 100 the else branch gives 100 - (90 - 30) = 40.
        if ((locX + arrowWidth) > popWidth
                && locX > ScreenUiUtils.getScreenWidth() / 2) {
            locX = locX - popWidth + arrowWidth + (topGap - arrowWidth / 2);
        } else {
            locX = locX - (topGap - arrowWidth / 2);
        }

        // 提示在anchor的上方,则popWindow的起点y坐标要把 popWindow的高度减掉
        if (arrowBelow) {
            locY = locY - arrowHeight;
        } else {
            locY = locY + arrowHeight;
        }
        location[0] = locX;
        location[1] = locY;
    }

    /**
     * 判断滑动和皮肤检测引导流程是否结束
     *
     * @return boolean
     */
    public boolean isSkinAndSwipeGuideDone() {
        // True only after both guides are saved as shown; the daily skin prompt also saves the
        // skin guide as shown.
        return !skinDetectGuideNeeded && !swipeGuideNeeded;
    }

    /**
     * Cancels the pending auto-dismiss first so it cannot fire later against a different popup,
     * then closes the tracked popup regardless of its dismissible setting.
     */
    public final void dismissPopupAndCancel() {
        if (cancelable != null) {
            cancelable.cancel();
            cancelable = null;
        }
        WeakReference<GuidePopupWindow> reference = popupRef;
        if (reference != null) {
            PopupWindow popupWindow = reference.get();
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.i(TAG, "close pop");
                popupWindow.dismiss();
            }
        }
    }

    public final void notifyPreDetectDismiss() {
        if (preDetectDismissListener != null) {
            preDetectDismissListener.onDismiss();
        }
    }

    /**
     * showFrameGuidePopup
     *
     * @param view BaseMirrorSwipeView
     * @param targetView View
     */
    public final void showFrameGuidePopup(final BaseMirrorSwipeView view, View targetView) {
        // 没有在正常显示的fragment上，不显示
        if (hidden || frozen || !ViewVisibilityUtil.isViewVisible(view)) {
            // Re-checked here because the state or the view may have changed during the post
            // delay.
            Logger.i(TAG,"hide or freeze or gone");
            return;
        }
        dismissPopupAndCancel();
        Logger.i(TAG,"show guide frame pop");

        getInstance().saveFrameGuideShown();
        if (targetView instanceof LottieAnimationView) {
            ((LottieAnimationView)targetView).playAnimation();
        }
        GuidePopupWindow popupWindow = new GuidePopupWindow(targetView.getContext());
        popupRef = new WeakReference<>(popupWindow);
        String guideString = targetView.getContext()
                .getString(R.string.guide_frame_tip);
        popupWindow.setBubbleText(guideString);
        popupWindow.setBubbleConfirmText(
                targetView.getContext().getString(R.string.mirror_guide_confirm_content));
        popupWindow.setArrowStartLocation(2);
        popupWindow.hideBubble();
        // 计算popUpWindow位置
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);

        // 计算popUpWindow的宽度和高度
        int popWidth = ScreenUiUtils.dpToPx(targetView.getContext(), 246);
        int topGap = ScreenUiUtils.dpToPx(targetView.getContext(), 30);

        // Height is the wrapped text height plus 89dp, and arrowBelow true moves the top edge that
        // far above the target.
        int popHeight = measureTextHeight(guideString);
        popHeight = popHeight + ScreenUiUtils.dpToPx(targetView.getContext(), 89);

        getInstance().computePopupPosition(
                location, popWidth, topGap, targetView.getWidth(), popHeight, true);
        popupWindow.showAtLocation(targetView, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * showSwipeGuidePopup
     *
     * @param target target
     */
    public final void showSwipeGuidePopup(final View target) {
        // 没有在正常显示的fragment上，不显示
        if (hidden || frozen || !ViewUtils2.isVisible(target)) {
            Logger.i(TAG,"hide or freeze or gone");
            return;
        }
        dismissPopupAndCancel();
        Logger.i(TAG,"show guide swipe pop");

        getInstance().saveSwipeGuideShown();
        GuidePopupWindow popupWindow = new GuidePopupWindow(target.getContext());
        popupRef = new WeakReference<>(popupWindow);
        AuthorizeManager.getInstance().isChild();
        String guideString = target.getContext().getString(R.string.guide_swipe_child_tip);
        popupWindow.setBubbleText(guideString);
        popupWindow.updateBubble();
        popupWindow.showBubble();
        // 计算popUpWindow位置
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        int locY = location[1];

        // 计算popUpWindow的高度
        int popHeight = ScreenUiUtils.dpToPx(
                target.getContext(), 79);
        popHeight += measureTextHeight(guideString);
        // 水平居中显示
        int locX = (ScreenUiUtils.getScreenWidth() - ScreenUiUtils.dpToPx(target.getContext(), 246)) / 2;
        locY = locY - popHeight;
        popupWindow.showAtLocation(target, Gravity.NO_GRAVITY, locX, locY);
    }

    /**
     * showSkinDetectPopup
     *
     * @param target target
     */
    public final void showSkinDetectPopup(final View target) {
        // 没有在正常显示的fragment上，不显示
        if (hidden || frozen) {
            Logger.i(TAG,"fragment is hide");
            return;
        }
        // 已经显示过，就不显示了
        if (!skinDetectGuideNeeded) {
            Logger.i(TAG,"skin detect pop has shown");
            return;
        }

        // 儿童账户不显示
        if (AuthorizeManager.getInstance().isChild()) {
            Logger.i(TAG,"is child account");
            return;
        }
        dismissPopupAndCancel();
        Logger.i(TAG,"show guide SkinDetect pop");
        // Saved before the popup appears, like the weather guide, so a quick dismissal does not
        // bring it back.
        getInstance().saveSkinDetectGuideShown();
        if (target instanceof LottieAnimationView) {
            ((LottieAnimationView)target).playAnimation();
        }
        GuidePopupWindow popupWindow = new GuidePopupWindow(target.getContext());
        popupWindow.setDismissible(true);
        popupRef = new WeakReference<>(popupWindow);
        popupWindow.setArrowStartLocation(1);
        popupWindow.setBubbleText(
                target.getContext().getString(R.string.guide_skin_test_tip));
        // 计算popUpWindow位置
        int[] location = new int[2];
        target.getLocationOnScreen(location);

        // 计算popUpWindow的宽度和高度
        int popWidth = ScreenUiUtils.dpToPx(target.getContext(), 246);
        int topGap = ScreenUiUtils.dpToPx(target.getContext(), 30);
        // anchor高度加上 margin就是 popHeight
        int arrowMargin = ScreenUiUtils.dpToPx(target.getContext(), 8);
        int popHeight = target.getHeight() + arrowMargin;
        computePopupPosition(location, popWidth, topGap, target.getWidth(), popHeight, false);
        if (!DeviceInfo.isAiSupported()) {
            return;
        }
        // After showing, shouldShowPreSkinPrompt is called with an empty string, which always
        // stores today's date, so the daily prompt does not follow on the same day.
        popupWindow.showAtLocation(target, Gravity.NO_GRAVITY,
                location[0], location[1]);
        // 记录进入
        shouldShowPreSkinPrompt("");
        popupWindow.setOnDismissListener(() -> notifyPreDetectDismiss());
    }

    /**
     * Returns true and stores today's yyyyMMdd when no date is stored or the stored one differs,
     * so a true result also uses up today's showing; any differing day counts, not only earlier
     * ones.
     */
    public final boolean shouldShowPreSkinPrompt(String lastTime) {
        // 判断是否第一次使用
        boolean flag = TextUtils.isEmpty(lastTime);
        // 先获取当前日期
        String currentTime = new SimpleDateFormat("yyyyMMdd")
                .format(new Date(System.currentTimeMillis()));
        if (flag || !currentTime.equals(lastTime)) {
            Logger.i(TAG, "show " + currentTime + " pre skin enter prompt!");

            // 如果是第一次使用或者是新的一天，则显示提示 而且，最新显示时间记录下来
            SPStoreUtil.put(PreferenceNames.DEFAULT_PREFERENCES_NAME, PRE_SKIN_ENTER_PROMPT, currentTime);

            return true;
        } else {
            return false;
        }
    }

    /**
     * showPreSkinPromptPopup
     *
     * @param target target
     */
    public final void showPreSkinPromptPopup(final View target) {
        Logger.i(TAG,"show guide SkinDetect pop, once a day!");
        dismissPopupAndCancel();
        // Saving the skin guide as shown here means the first-time skin guide will not follow
        // after the daily prompt.
        getInstance().saveSkinDetectGuideShown();
        if (target instanceof LottieAnimationView) {
            ((LottieAnimationView)target).playAnimation();
        }
        GuidePopupWindow popupWindow = new GuidePopupWindow(target.getContext());
        popupWindow.setDismissible(true);
        popupRef = new WeakReference<>(popupWindow);
        popupWindow.setArrowStartLocation(1);
        popupWindow.setBubbleText(
                target.getContext().getString(R.string.skin_front));
        popupWindow.updateBubble();
        // 计算popUpWindow位置
        int[] location = new int[2];
        target.getLocationOnScreen(location);

        // 计算目标视图的水平中心
        int targetViewCenterX = target.getLeft() + (target.getMeasuredWidth() / 2);

        popupWindow.setBubbleOffset(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int offsetX = targetViewCenterX
                - (popupWindow.getBubbleEdgeDistance() + popupWindow.getBubbleRadius() - 16);

        int arrowMargin = ScreenUiUtils.dpToPx(target.getContext(), 8);
        int popHeight = target.getHeight() + arrowMargin;
        if (!DeviceInfo.isAiSupported()) {
            return;
        }
        // y becomes the target's screen top plus its height plus 8dp, so the bubble sits just
        // below the target; x is 0 and the arrow offset does the horizontal alignment.
        popHeight = location[1] + popHeight;

        popupWindow.setArrowPosition(offsetX);

        popupWindow.showAtLocation(target, Gravity.NO_GRAVITY,
                0, popHeight);
        // Auto-dismisses after 3000 ms; keeping the handle lets a later dismissPopupAndCancel
        // cancel it.
        cancelable = ThreadPoolUtil
                .postToMainDelayed(this::dismissPopupAndCancel, 3000);
    }

    public final void showUvQuestionPopup(final View target) {
        dismissPopupAndCancel();
        Logger.i(TAG,"show guide uv question pop");
        // Nothing is saved as shown here, so this popup can appear repeatedly; its text carries
        // the UV icon placed by buildImageText.
        GuidePopupWindow popupWindow = new GuidePopupWindow(target.getContext());
        popupRef = new WeakReference<>(popupWindow);

        SpannableString spn = buildImageText(target.getContext(), R.drawable.ic_uv_intensity_detect_small,
                R.string.guide_uv_intensity_tip);
        popupWindow.setBubbleText(spn);
        popupWindow.setArrowStartLocation(1);
        popupWindow.updateBubble();
        // 计算popUpWindow位置
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        int locX = location[0];
        int locY = location[1];
        int popWidth = ScreenUiUtils.dpToPx(target.getContext(), 90);
        int popHeight = locY + target.getHeight();
        int offset = ScreenUiUtils.dpToPx(target.getContext(), 4);
        // In right-to-left layouts the offset becomes half the target width instead of 4dp, and
        // the extra half-width shift is skipped.
        if (SystemUiUtil.isRtlLayout()) {
            locX = locX - popWidth;
            offset = target.getWidth() / 2;
        } else {
            locX = locX - popWidth - (target.getWidth() / 2);
        }
        locX = locX - offset;
        // 设置箭头偏移量
        popupWindow.setArrowPosition(locX);
        popupWindow.showAtLocation(target, Gravity.NO_GRAVITY, popWidth, popHeight);
    }

    /**
     * 天气引导消失监听接口
     */
    public interface OnWeatherGuideDismissListener {
        /**
         * onDismiss
         */
        void onDismiss();
    }

    /**
     * 皮肤检测前，引导消失监听接口
     */
    public interface OnPreDetectGuideDismissListener {
        /**
         * onDismiss
         */
        void onDismiss();
    }
}
