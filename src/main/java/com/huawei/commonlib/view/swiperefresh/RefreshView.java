/*
 * Pull-to-refresh header that inflates its layout into itself, finds a circular loading progress
 * bar and drives that bar's seekable loading drawable from the pull progress. Each constructor
 * ends in initView, which inflates first and then calls setupDrawable, because setupDrawable reads
 * progressBar. updateProgress turns a 0 to 100 progress into drawable level and bar alpha, and can
 * start rotation at 100 when keep-rotating is on. The IRefreshView state callbacks only switch the
 * bar between visible and invisible.
 */
package com.huawei.commonlib.view.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.view.progressbar.CircleLoadingProgressBar;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.mirror.common.R;
import com.huawei.uikit.animations.drawable.HwSeekableGravitationalLoadingDrawable;

import unnamed.DimenUtils;
import unnamed.ViewUtils;

/**
 * RefreshView
 */
public class RefreshView extends FrameLayout implements IRefreshView  {
    private static final String TAG = "RefreshView";

    public final boolean pullDownEnabled = false;
    /**
     * Read by updateProgress: when true, reaching 100 starts rotation and a running rotation is
     * not reset while progress stays at 100.
     */
    public boolean supportKeepRotating = false;
    /** progress bar */
    public CircleLoadingProgressBar progressBar;
    /** IndeterminateDrawable */
    public HwSeekableGravitationalLoadingDrawable mDrawable;
    public Context context;

    public RefreshView(@NonNull Context context) {
        this(context, null);
    }

    public RefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Puts the drawable in its hidden, still start state: alpha 0, level 1, rotation off, the same
     * reset updateProgress applies before a new level.
     */
    public final void setupDrawable() {
        if (progressBar.getIndeterminateDrawable() instanceof HwSeekableGravitationalLoadingDrawable) {
            mDrawable = (HwSeekableGravitationalLoadingDrawable) progressBar.getIndeterminateDrawable();
            progressBar.setAlpha(0f);
            mDrawable.setLevel(1);
            mDrawable.disableRotation();
        }
    }
    public final void initView(Context context) {
        // Passing this as root attaches the inflated layout to this view, so the returned view is
        // searched for the loading bar.
        View view = LayoutInflater.from(context).inflate(R.layout.vod_refresh_head_db, this);
        progressBar = ViewUtils.findView(view, R.id.loading_view);
        setupDrawable();
    }
    /**
     * Whether the loading view keeps rotating once fully pulled
     *
     * @return true if keep rotating is supported, false if not
     */
    public boolean isSupportKeepRotating() {
        return supportKeepRotating;
    }

    /**
     * Updates the loading drawable for the given pull progress
     *
     * @param progress current progress as 0~100
     */
    public void updateProgress(int progress) {
        if (mDrawable == null) {
            Log.e(TAG, "onProgressChanged mDrawable is null!");
            return;
        }

        // Values above 100 skip the level and alpha update; level is progress times 100, so 45
        // gives level 4500 and alpha 0.45.
        if (progress <= 100) {
            // A running drawable is stopped and reset when keep-rotating is off or progress fell
            // back below 100, so it follows the finger again.
            if (mDrawable.isRunning() && (!supportKeepRotating || progress < 100)) {
                progressBar.setAlpha(0f);
                mDrawable.setLevel(1);
                mDrawable.disableRotation();
            }
            mDrawable.setLevel(progress * 100);
            progressBar.setAlpha((float) progress / 100);
        }

        // The isRunning check starts rotation only once instead of on every move at or past 100.
        if (supportKeepRotating && progress >= 100 && !mDrawable.isRunning()) {
            startRotating();
        }
    }

    public void applyOffset(int offset) {
        // Offset and the loading_middle_size dimension are summed and halved: offset 100 with size
        // 40 gives translationY 70.
        progressBar.setTranslationY(((float) offset
            + (float) DimenUtils.getDimension(R.dimen.loading_middle_size)) / 2);
    }
    /**
     * start view rotating
     */
    public void startRotating() {
        if (mDrawable != null) {
            mDrawable.enableAndStartRotation();
        }
    }

    /**
     * ProgressBar
     *
     * @return ProgressBar
     */
    public CircleLoadingProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * 控制下拉刷新区域高度
     *
     * @return 返回刷新区域高度
     */
    @Override
    public int getRefreshDistance() {
        // Read from the dimension resource on each call, so the value is not cached here.
        return DimenUtils.getDimension(R.dimen.refresh_show_region_height);
    }

    /**
     * 下拉距离改变
     *
     * @param refreshDistance 下拉距离
     * @param percent 比例
     */
    @Override
    public void pullProgress(float refreshDistance, float percent) {
    }

    /**
     * 状态切换为下拉前，可以设置此时的切换视图等操作
     */
    @Override
    public void reset() {

    }

    /**
     * 状态切换为下拉中
     */
    @Override
    public void pullToRefresh() {
        ViewUtils.setVisible(progressBar, true);
    }

    /**
     * 状态切换为松开刷新
     */
    @Override
    public void releaseToRefresh() {
        ViewUtils.setVisible(progressBar, true);
    }

    /**
     * 状态切换为正在刷新
     */
    @Override
    public void refreshing() {
    }

    /**
     * 状态切换为刷新结束回到初始状态，可以设置此时的切换视图等操作
     */
    @Override
    public void returnToStart() {
        // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
        ViewUtils.setVisibility(progressBar, View.INVISIBLE);
    }

    /**
     * support keep rotation
     *
     * @param supportKeepRotating true if  support, false if not
     */
    public void setSupportKeepRotating(boolean supportKeepRotating) {
        this.supportKeepRotating = supportKeepRotating;
    }
}
