/*
 * Base RecyclerView view holder for small-video items that holds the player view, seek bar,
 * duration text and buttons, which subclasses assign, and stores the safe-area insets given at
 * bind time. Most hooks are empty here so that subclasses can override them.
 * setViewMarginWithBavBar checks a navigation-bar flag, then resizes the bottom and shadow views
 * so they extend above a shown bottom navigation bar, and passes the flag on to setLeftAndRight.
 * The resize happens inside a callback given to ScreenUiUtils.isNavBottom, so the new heights
 * apply when that callback runs.
 */
package com.huawei.mirror.discover.video.smallvideo.player;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.R;
import com.huawei.mirror.discover.model.NewsModel;
import com.huawei.mirror.discover.util.AdPpsNative;
import com.huawei.mirror.discover.util.ScreenUiUtils;
import com.huawei.mirror.discover.util.TargetManager;
import com.huawei.mirror.discover.util.Utils;
import com.huawei.mirror.discover.video.smallvideo.view.SmallVideoPlayerView;
import com.huawei.mirror.discover.widget.ShimmerLayout;

/**
 * 小视频ViewHolder基类
 *
 */
public abstract class SmallVideoPlayerBaseViewHolder extends RecyclerView.ViewHolder implements AdPpsNative {
    private static final String TAG = "SmallVideoPlayerBaseViewHolder";

    // 声明小视频播放器View
    protected SmallVideoPlayerView mSmallVideoPlayerView;

    // 声明底部seek点View
    protected SeekBar mSeekBar;

    // 声明当前播放时间View
    protected TextView mCurrentDuration;

    // 定义分享按钮
    protected LinearLayout mShareButton;

    // 定义喜欢按钮
    protected LinearLayout mLikeButton;

    protected ShimmerLayout mShimmerFrameLayout;

    // 底部View
    private View mBottomView;

    private View mShadowView;

    /**
     * Defaults to TARGET_HIBOARD until setTarget is called.
     */
    private TargetManager.Target mTarget = TargetManager.Target.TARGET_HIBOARD;

    /**
     * Left and right insets copied from the Rect given to onItemBindView; they stay 0 until insets
     * are supplied.
     */
    protected int mSafeInsetsLeft = 0;

    protected int mSafeInsetsRight = 0;

    /**
     * Allowed values for setViewMarginWithBavBar; any other value is rejected there.
     */
    public static final int NAV_BAR_NO_LISTEN = 0;
    public static final int NAV_BAR_SHOW_LISTEN = 1;
    public static final int NAV_BAR_HIDE_LISTEN = 2;

    /**
     * Either lookup can return null if the item layout lacks that id, and setNativeHeight then
     * leaves both views unchanged.
     */
    public SmallVideoPlayerBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        mBottomView = itemView.findViewById(R.id.view);
        mShadowView = itemView.findViewById(R.id.small_video_player_bottom_view);
    }

    @SuppressWarnings("unused")
    public void onItemBindView(NewsModel newsModel, int position, int toYType, Rect insets) {
        // With null insets the previous values are kept, so a reused holder keeps the insets of
        // the last item bound with non-null insets.
        if (insets != null) {
            mSafeInsetsLeft = insets.left;
            mSafeInsetsRight = insets.right;
        }
    }

    public void initView() {
    }

    @SuppressWarnings("unused")
    public void loadCovers(NewsModel newsModel, int toYType) {
    }

    @SuppressWarnings("unused")
    public void setTitleInfo(NewsModel newsModel) {
    }

    public void startLoadingAnimation() {
    }

    public void stopLoadingAnimation() {
    }

    public void hideLoadingLayout() {
    }

    @SuppressWarnings("unused")
    public void setProgress(int duration, int videoDuration) {
    }

    public void setSeekProgressView() {
    }

    public void setNormalProgressView() {
    }

    /**
     * 设置底部view和阴影view距离，让出底边界滑动条空间
     *
     * @param navBarShowFlag NAV_BAR_NO_LISTEN 不监听底边界是否显示 NAV_BAR_SHOW_LISTEN
     *                       NAV_BAR_HIDE_LISTEN 监听是否显示
     */
    public void setViewMarginWithBavBar(int navBarShowFlag) {
        // An unknown flag is logged and ignored, and neither setNativeHeight nor setLeftAndRight
        // runs.
        if (navBarShowFlag != NAV_BAR_NO_LISTEN
            && navBarShowFlag != NAV_BAR_SHOW_LISTEN
            && navBarShowFlag != NAV_BAR_HIDE_LISTEN) {
            LogUtil.w(TAG, "setViewMarginWithBavBar error,navBarShowFlag = " + navBarShowFlag);
            return;
        }
        setNativeHeight(navBarShowFlag);
        setLeftAndRight(navBarShowFlag);
    }

    /**
     * Empty hook that receives the same checked flag after the heights are set; subclasses can use
     * the stored safe insets here.
     */
    public void setLeftAndRight(int navBarShowFlag) {

    }

    private void setNativeHeight(int navBarShowFlag) {
        LogUtil.i(TAG, "setNativeHeight isNeedAddNavHeight = " + navBarShowFlag);
        // Both views must exist and have RelativeLayout params, because the callback below casts
        // them; otherwise the heights stay as they are.
        if (getBottomView() == null || getShadowView() == null) {
            LogUtil.i(TAG, "setNativeHeight error, view is null.");
            return;
        }
        if (!(getBottomView().getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            LogUtil.w(TAG, "setNativeHeight error, getBottomViewLayoutParams error.");
            return;
        }
        if (!(getShadowView().getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            LogUtil.w(TAG, "setNativeHeight error, getShadowViewLayoutParams error.");
            return;
        }
        ScreenUiUtils.isNavBottom(ApplicationUtil.getInstance().getApplication(), isNavBottom -> {
            RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) getBottomView().getLayoutParams();
            RelativeLayout.LayoutParams shadowLayoutParams = (RelativeLayout.LayoutParams) getShadowView().getLayoutParams();
            // The navigation bar height is added only when the bar is at the bottom, currently
            // shown, and the flag is NAV_BAR_SHOW_LISTEN or NAV_BAR_NO_LISTEN; NAV_BAR_HIDE_LISTEN
            // always gets the base heights.
            if (isNavBottom && ScreenUiUtils.isNavigationBarShown() && (navBarShowFlag == NAV_BAR_SHOW_LISTEN
                    || navBarShowFlag == NAV_BAR_NO_LISTEN)) {
                // The bar height is looked up for the current orientation; for example, if
                // ui_50_dp gives 150 px and the bar is 132 px tall, the bottom view becomes 282
                // px.
                int navBarHeight = Utils.getNavigationBarHeight(ApplicationUtil.getInstance().getApplication(), ApplicationUtil.getInstance()
                        .getApplication()
                        .getResources()
                        .getConfiguration().orientation);
                bottomLayoutParams.height = ApplicationUtil.getInstance()
                        .getApplication()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.ui_50_dp) + navBarHeight;
                shadowLayoutParams.height = ApplicationUtil
                        .getInstance()
                        .getApplication()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.ui_160_dp) + navBarHeight;
            } else {
                // Setting the base heights here also undoes an extension made by an earlier call
                // when the bar has since been hidden.
                bottomLayoutParams.height = ApplicationUtil
                        .getInstance()
                        .getApplication()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.ui_50_dp);
                shadowLayoutParams.height = ApplicationUtil
                        .getInstance()
                        .getApplication()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.ui_160_dp);
            }
            // Assigning the params again is what makes the changed heights take effect in layout.
            getBottomView().setLayoutParams(bottomLayoutParams);
            getShadowView().setLayoutParams(shadowLayoutParams);
        });
    }

    public SmallVideoPlayerView getSmallVideoPlayerView() {
        return mSmallVideoPlayerView;
    }

    public SeekBar getSeekBar() {
        return mSeekBar;
    }

    public TextView getCurrentDuration() {
        return mCurrentDuration;
    }

    public LinearLayout getShareButton() {
        return mShareButton;
    }

    public LinearLayout getLikeButton() {
        return mLikeButton;
    }

    public View getBottomView() {
        return mBottomView;
    }

    public View getShadowView() {
        return mShadowView;
    }

    public TargetManager.Target getTarget() {
        return mTarget;
    }

    public void setTarget(TargetManager.Target target) {
        this.mTarget = target;
    }
}
