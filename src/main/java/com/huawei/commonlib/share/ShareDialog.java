/*
 * Bottom-anchored share sheet with WeChat, Moments, Weibo and "more" entries. It hands each tap to
 * a ShareDialogActionCallBack along with the ShareDialogInfo it was shown with. onCreate inflates
 * the views; showWithInfo stores the info and then show() refreshes night mode, cancels if the
 * info or its ShareInfo is missing, and recomputes the window width from device type and
 * orientation. The dismissing flag ties dismiss() and show() together: it blocks re-entry while
 * dismissing and suppresses onDialogShow after a cancel.
 */
package com.huawei.commonlib.share;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.commonlib.model.ShareInfo;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.common.R;

import java.io.Serializable;

import unnamed.FastClickChecker;
import unnamed.ArSupportUtil;
import unnamed.DeviceTypeUtils;
import unnamed.ViewUtil;
import unnamed.DimenUtils;

/**
 * 分享弹窗
 *
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = "MoreDialog";

    public static final int SCREEN_LANDSCAPE = 2;
    public static final int MARGIN_DP = 16;
    /**
     * When true, show() applies the immersive system-UI flags to the decor view.
     */
    public boolean immersive = true;
    public Context context;
    public ShareDialogInfo shareInfo;
    /**
     * Night-mode state when the views were last built; checkNightModeChanged compares against it
     * to decide whether to re-inflate.
     */
    public boolean nightMode;
    /**
     * Set to true once dismiss starts; when true, dismiss skips the cancel check and callback, and
     * show skips onDialogShow.
     */
    public boolean dismissing;
    public LinearLayout shareLayout;
    /**
     * Cleared after onDialogDismiss fires, so a dialog shown again needs setActionCallBack before
     * it reports events.
     */
    public ShareDialogActionCallBack actionCallBack;
    public LinearLayout moreItemLayout;

    /**
     * ShareDialog构造方法
     *
     * @param context Context
     */
    public ShareDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);

        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        nightMode = ArSupportUtil.isNightMode();
    }

    /**
     * 设置是否沉浸式变更
     *
     * @param immersive 是否沉浸式
     */
    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public final void onDialogCreated() {
        // 暂无处理
    }

    public final void notifyItemAction() {
        if (actionCallBack != null) {
            actionCallBack.onDialogItemAction(context, this, shareInfo);
        }
    }

    public final void updateShareContent() {

        ViewUtil.updateView(shareLayout);
        cancelIfEmpty(shareInfo.getShareInfo());
    }

    /**
     * 检查是否夜间模式发生变化
     *
     */
    public final void checkNightModeChanged() {
        boolean modeChanged = ArSupportUtil.isNightMode();
        if (nightMode != modeChanged) {
            // Re-inflating replaces shareLayout and moreItemLayout and applies resources for the
            // new mode; the flag is updated only afterwards.
            initViews();
            nightMode = modeChanged;
        }
    }

    @Override
    public void dismiss() {
        // Dialog.cancel() calls dismiss() again. When cancelIfNoInfo cancels below, this nested
        // call only does the plain dismiss, so the callback cannot run twice.
        if (dismissing) {
            super.dismiss();
            return;
        }
        // Set before cancelIfNoInfo, which may call cancel() and re-enter this method.
        dismissing = true;
        cancelIfNoInfo();
        super.dismiss();
        if (actionCallBack != null) {
            actionCallBack.onDialogDismiss(this, shareInfo);
            // Dropped so onDialogDismiss is delivered at most once per callback registration.
            actionCallBack = null;
        }
    }

    /**
     * 通过小分享信息做取消操作
     *
     */
    public final void cancelIfNoInfo() {
        // A null ShareDialogInfo cancels at once. Otherwise updateShareContent still cancels when
        // the inner ShareInfo is null, so the dialog stays up only when both are present.
        if (shareInfo == null) {
            cancel();
        } else {
            updateShareContent();
        }
    }

    public final void updateWindowLayout() {
        if (getWindow() == null) {
            return;
        }
        int width = computeDialogWidth();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With the window gravity set to BOTTOM, a y offset of 0 keeps the dialog flush with the
        // bottom edge.
        lp.y = 0;
        getWindow().setAttributes(lp);
    }

    public final void applyImmersiveFlags(View view) {
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Portrait keeps the status bar and hides only navigation; any other orientation also
        // hides the status bar and lays out fullscreen.
        if (ScreenUiUtils.getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
            flag = flag | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        view.setSystemUiVisibility(flag);
    }

    public final int computeDialogWidth() {
        int width = ScreenUiUtils.getScreenWidth();// 最大窗口
        // Margin is 16 dp converted to pixels, e.g. 48 px at 3x density; the width helpers
        // subtract it from the side inset.
        int margin = (int) ViewUtil.dpToPx(MARGIN_DP);// 左右间距

        int mode = ScreenUiUtils.getOrientation();
        if (DeviceTypeUtils.isPad()) {
            return computeWidthPad(width, mode, margin);
        } else {
            return computeWidthPhone(width, mode, margin);
        }
    }

    /**
     * 初始化控件
     *
     */
    public final void initViews() {
        // Super-big font scale uses its own layout; the chosen flag is read again below for the
        // item widths.
        int layoutResId = FontsUtils.isSuperBigFontScale() ? R.layout.layout_share_dialog_super_big_font
            : R.layout.layout_share_dialog;
        View view = View.inflate(getContext(), layoutResId, null);
        shareLayout = view.findViewById(R.id.more_share_ll);

        // 微信分享
        LinearLayout wechatItemLayout = view.findViewById(R.id.wx_item_ll);
        wechatItemLayout.setOnClickListener(this);

        // 朋友圈分享
        LinearLayout contactItemLayout = view.findViewById(R.id.pyq_item_ll);
        contactItemLayout.setOnClickListener(this);

        // 微博分享
        LinearLayout weiboItemLayout = view.findViewById(R.id.wb_item_ll);
        weiboItemLayout.setOnClickListener(this);

        // 其他分享
        moreItemLayout = view.findViewById(R.id.more_item_ll);
        moreItemLayout.setOnClickListener(this);

        if (!FontsUtils.isSuperBigFontScale()) {
            adjustItemWidth(wechatItemLayout);
            adjustItemWidth(contactItemLayout);
            adjustItemWidth(weiboItemLayout);
            adjustItemWidth(moreItemLayout);
        }

        setContentView(view);

        // Window setup runs only when a window exists; cancelIfNoInfo runs either way.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(R.style.dialog_show_animation);
            updateWindowLayout();
            onViewReady();
        }
        cancelIfNoInfo();
    }

    public final void dispatchItemClick(ShareDialogInfo.ItemType type) {
        // ShareDialogInfo creates a result in its constructor, so this is non-null unless
        // setResult(null) was called.
        ShareDialogInfo.ActionResult<Serializable> result = shareInfo.getResult();
        result.setItemType(type);
        // Cleared so extra info from an earlier action is not delivered with this tap.
        result.setAdditionalInfo(null);
        shareInfo.setResult(result);
        notifyItemAction();
    }

    @HAInstrumented
    @Override
    public void onClick(View v) {
        // 快速点击时忽略
        if (FastClickChecker.isFastClick()) {
            Logger.w(TAG, "Click share, but fastClick.");
            ViewClickInstrumentation.clickOnView(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.wx_item_ll) {
            dispatchItemClick(ShareDialogInfo.ItemType.WEXIN);
        } else if (id == R.id.pyq_item_ll) {
            dispatchItemClick(ShareDialogInfo.ItemType.PYQ);
        } else if (id == R.id.more_item_ll) {
            dispatchItemClick(ShareDialogInfo.ItemType.MORE);
        } else if (id == R.id.wb_item_ll) {
            dispatchItemClick(ShareDialogInfo.ItemType.WB);
        } else {
            Logger.i(TAG, "No item is found.");
        }

        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built here, not in the constructor, so the layout resource and night mode
        // match the state at creation.
        initViews();
        onDialogCreated();
    }

    public final void adjustItemWidth(LinearLayout itemLayout) {
        ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
        // Only resizes when super-big font scale is active: the item becomes the dialog width
        // minus 48 dp.
        if (FontsUtils.isSuperBigFontScale() && params != null) {
            params.width = computeDialogWidth()
                - DimenUtils.getDimensionPixelSize(context, R.dimen.ui_48_dp);
            itemLayout.setLayoutParams(params);
        }
    }

    @Override
    public void show() {
        // The window stays non-focusable while it is shown and the immersive flags are applied,
        // then becomes focusable again, so focus is not taken before those flags are set.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // May call cancel(), which sets dismissing; in that case the check below skips
        // onDialogShow.
        prepareShow();
        super.show();

        if (immersive) {
            applyImmersiveFlags(getWindow().getDecorView());
        }

        getWindow().clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        if (actionCallBack != null && !dismissing) {
            actionCallBack.onDialogShow(getContext(), this, shareInfo);
        }
        // Reset so the next dismiss() runs the full path with its cancel check and callback.
        dismissing = false;
    }

    /**
     * 带弹窗小分享信息显示弹窗
     *
     * @param info 弹窗小分享信息
     */
    public void showWithInfo(ShareDialogInfo info) {
        // Info must be set before show(), because prepareShow cancels when it is null.
        this.shareInfo = info;
        onBeforeShow();
        show();
    }

    public final void prepareShow() {
        checkNightModeChanged();
        cancelIfNoInfo();
        updateWindowLayout();
    }

    public final void onViewReady() {
        // 暂无处理
    }

    public final void onBeforeShow() {
        // 暂无处理
    }

    public final void cancelIfEmpty(ShareInfo shareInfo) {
        if (shareInfo == null) {
            cancel();
        }
    }

    /**
     * 获取更多分享条目的布局
     *
     * @return 更多分享条目的布局
     */
    public LinearLayout getMoreItemLayout() {
        return moreItemLayout;
    }

    /**
     * 如果是手机，则支持横屏
     *
     * @param width  width
     * @param mode   mode
     * @param margin margin
     * @return int
     */
    public final int computeWidthPhone(int width, int mode, int margin) {
        // 手机支持横屏,横屏竖屏区分对待
        if (mode == SCREEN_LANDSCAPE) {
            // Insets each side by 14% of the width minus the margin. For width 2000 and margin 48:
            // 0.14*2000 = 280, 280 - 48 = 232, 2000 - 2*232 = 1536.
            return (int) (width - (0.14F * width - margin) * 2);// 横屏最大宽度
        }

        // In portrait the phone dialog takes the full screen width.
        return width;
    }

    /**
     * Same inset formula as phones but applied in both orientations: 14% in portrait, 18.6%
     * otherwise. For a 2560-wide landscape pad and margin 32: 0.186*2560 = 476.16, minus 32 =
     * 444.16, 2560 - 888.32 = 1671.68, truncated to 1671.
     */
    public final int computeWidthPad(int width, int mode, int margin) {
        float factor = (mode == Configuration.ORIENTATION_PORTRAIT) ? 0.14F : 0.186F;
        return (int) (width - (factor * width - margin) * 2);
    }

    /**
     * 设置回调接口
     *
     * @param actionCallBack 回调接口
     */
    public void setActionCallBack(ShareDialogActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }
}
