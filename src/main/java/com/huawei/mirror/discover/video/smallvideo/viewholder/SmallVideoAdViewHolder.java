/*
 * Binds one video-ad item in the small-video list. It registers the item's native ad with the ad
 * root view, resets the player cover and seek bar, fills the info block and download button, and
 * installs a listener that reports ad clicks. onItemBindView does these steps after the base
 * binding, then applies margins from the inherited safe insets. The seek bar switches between a
 * seek style, which shows the timer and hides the title, and a normal style, which does the
 * reverse.
 */
package com.huawei.mirror.discover.video.smallvideo.viewholder;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.util.ResourceUtil;
import com.huawei.commonlib.util.SystemUtil;
import com.huawei.mirror.discover.R;
import com.huawei.mirror.discover.model.HiAdModel;
import com.huawei.mirror.discover.model.NewsModel;
import com.huawei.mirror.discover.util.DeviceManagerUtils;
import com.huawei.mirror.discover.util.ShortVideoAdUtil;
import com.huawei.mirror.discover.util.ViewUtils;
import com.huawei.mirror.discover.video.smallvideo.ad.SmallVideoAdHelper;
import com.huawei.mirror.discover.video.smallvideo.player.SmallVideoPlayerBaseViewHolder;
import com.huawei.mirror.discover.video.smallvideo.view.SmallVideoAdInfoView;
import com.huawei.mirror.discover.video.smallvideo.view.SmallVideoPlayerView;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.PPSNativeView;

/**
 * 广告短视频播放列表Item View Holder
 *
 */
public class SmallVideoAdViewHolder extends SmallVideoPlayerBaseViewHolder {
    private static final String TAG = "SmallVideoAdViewHolder";

    private PPSNativeView mNativeAdView;

    private NewsModel mNewsModel;

    private SmallVideoAdInfoView mSmallVideoAdInfoView;

    private RelativeLayout mRlSmallVideoSeekBar;

    private LinearLayout mSmallVideoPlayerTimer;

    private TextView mTotalDuration;

    public SmallVideoAdViewHolder(View view) {
        super(view);

        mNativeAdView = view.findViewById(R.id.ad_root_layout);
        // mSmallVideoPlayerView, mShareButton, mCurrentDuration and mSeekBar are not declared in
        // this class. They are inherited fields, filled here from this item's layout.
        mSmallVideoPlayerView = view.findViewById(R.id.small_video_player_layout);
        mSmallVideoAdInfoView = view.findViewById(R.id.ad_info_layout);
        mShareButton = view.findViewById(R.id.ll_small_video_share);

        mCurrentDuration = view.findViewById(R.id.small_video_current_duration);
        mTotalDuration = view.findViewById(R.id.small_video_total_duration);
        mSmallVideoPlayerTimer = view.findViewById(R.id.ll_small_video_player_timer);

        mSeekBar = view.findViewById(R.id.small_video_seek_bar);
        mRlSmallVideoSeekBar = view.findViewById(R.id.rl_small_video_seek_bar);
        if (mNativeAdView != null) {
            mNativeAdView.setIsCustomDislikeThisAdEnabled(true);
            mNativeAdView.setChoiceViewPosition(4);
        }
    }

    @Override
    public void onItemBindView(NewsModel newsModel, int position,
            int selectedPosition, Rect rect) {
        super.onItemBindView(newsModel, position, selectedPosition, rect);
        LogUtil.i(TAG, "onItemBindView start, position : " + position
                + " , selectedPosition : " + selectedPosition);
        // Stored before the listener is set, because the listener reads this field at click time,
        // not the parameter. A click therefore reports whichever model is bound at that moment.
        mNewsModel = newsModel;
        // A null ad or a missing root view skips registration, and binding still continues.
        registerAd(newsModel.getNativeAd());

        initView();
        initData(newsModel);
        setViewMarginWithBavBar(0);

        setSafeInsets();
    }

    @Override
    public void initView() {
        LogUtil.i(TAG, "initView");
        // Resets the player view and the bar to zero, so a rebound holder does not show the
        // previous item's progress.
        getSmallVideoPlayerView().refreshUi(0);
        getSeekBar().setProgress(0);
    }


    @Override
    public void setLeftAndRight(int left) {
        // The left parameter is not used; margins come from resources and the inherited safe
        // insets. Both checks return without any change when the info view is absent or its params
        // are not RelativeLayout params.
        if (mSmallVideoAdInfoView == null) {
            LogUtil.w(TAG, "setLeftAndRight error, view is null ");
            return;
        }
        if (!(mSmallVideoAdInfoView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            LogUtil.w(TAG, "setLeftAndRight error, LayoutParams is wrong ");
            return;
        }
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) mSmallVideoAdInfoView.getLayoutParams();
        // On phones the start margin is a dimension resource plus the left inset, and the end
        // margin is just the right inset. For example, a 24 px resource with a 10 px inset gives a
        // 34 px start margin.
        params.setMarginStart(ApplicationUtil.getInstance()
                .getApplication().getResources().getDimensionPixelSize(R.dimen.emui_dimens_dialog_bottom)
                + mSafeInsetsLeft);
        params.setMarginEnd(mSafeInsetsRight);

        // 平板或Tahiti展开态需要单独适配
        if (DeviceManagerUtils.isTabletOrTahitiExpand()) {
            // Replaces both phone margins: the ui_48_dp resource plus the left inset at start, and
            // the ui_32_dp resource plus the right inset at end.
            params.setMarginStart(ApplicationUtil.getInstance()
                    .getApplication().getResources().getDimensionPixelSize(R.dimen.ui_48_dp)
                    + mSafeInsetsLeft);
            params.setMarginEnd(ApplicationUtil.getInstance()
                    .getApplication().getResources().getDimensionPixelSize(R.dimen.ui_32_dp)
                    + mSafeInsetsRight);
        }
        // Reassigning the params requests a new layout pass, so the changed margins take effect.
        mSmallVideoAdInfoView.setLayoutParams(params);
    }

    private void initData(NewsModel newsModel) {
        mSmallVideoAdInfoView.setTitle(newsModel.getNewsTitle());
        // Loads the item's first picture into the player's cover image, using the application
        // context.
        ViewUtils.setSmallVideoImage(
                ApplicationUtil.getInstance().getApplication(), getSmallVideoPlayerView().getVideoCover(),
                newsModel.getPic1());
        initDownBtn(newsModel);

        // Replaced on each bind. Only HiAdModel items are reported, other models are ignored, and
        // a null model is only logged.
        mNativeAdView.setOnNativeAdClickListener(view -> {
            if (mNewsModel == null) {
                LogUtil.i(TAG, "enterFull,mNewsModel is null.");
                return;
            }
            if (mNewsModel instanceof HiAdModel) {
                SmallVideoAdHelper.getInstance().reportSmallVideoClickAd((HiAdModel) mNewsModel);
            }
        });
    }

    private void initDownBtn(NewsModel newsModel) {
        // Both branches set visibility, so a previous item's button state never carries over when
        // the holder is rebound.
        if (ShortVideoAdUtil.hasDownBtn(newsModel)) {
            mSmallVideoAdInfoView.getAdDownloadBt().setVisibility(View.VISIBLE);
            mSmallVideoAdInfoView.getAdDownloadBt().setNativeAd(newsModel.getNativeAd());
        } else {
            mSmallVideoAdInfoView.getAdDownloadBt().setVisibility(View.GONE);
        }
    }

    private void registerAd(INativeAd nativeAd) {
        LogUtil.i(TAG, "registerAd nativeAd : " + nativeAd + " , mNativeAdView : " + mNativeAdView);
        if (nativeAd != null && mNativeAdView != null) {
            mNativeAdView.register(nativeAd);
        }
    }

    @Override
    public void setProgress(int position, int duration) {
        LogUtil.i(TAG, "setProgress");
        // Max is set before progress because the bar clamps progress to its current max. With an
        // old max of 100 and a position of 5000, the reverse order would leave the bar at 100.
        getSeekBar().setMax(duration);
        getSeekBar().setProgress(position);

        // Both labels go through formatTime, so position and duration must use the same unit.
        getCurrentDuration().setText(SystemUtil.formatTime(position));
        getTotalDuration().setText(SystemUtil.formatTime(duration));
    }

    @Override
    public void setSeekProgressView() {
        LogUtil.i(TAG, "setSeekProgressView");
        if (getVideoTitle() != null) {
            // INVISIBLE keeps the title's space, so switching styles does not shift the layout.
            // The title is skipped when the info view is absent.
            getVideoTitle().setVisibility(View.INVISIBLE);
        }
        getLlSmallVideoPlayerTimer().setVisibility(View.VISIBLE);
        getSeekBar().setProgressDrawable(ResourceUtil.getDrawable(
                R.drawable.small_video_seek_bar));
        getSeekBar().setThumb(ResourceUtil.getDrawable(
                R.drawable.small_video_seek_bar_thumb));
    }

    @Override
    public void setNormalProgressView() {
        LogUtil.i(TAG, "setNormalProgressView");
        if (getVideoTitle() != null) {
            getVideoTitle().setVisibility(View.VISIBLE);
        }
        // Reverses the seek style: the title is shown, the timer is hidden but keeps its space,
        // and the progress-bar drawables come back.
        getLlSmallVideoPlayerTimer().setVisibility(View.INVISIBLE);
        getSeekBar().setProgressDrawable(ResourceUtil.getDrawable(
                R.drawable.small_video_progress_bar));
        getSeekBar().setThumb(ResourceUtil.getDrawable(
                R.drawable.small_video_seek_bar_thumb_normal));
    }

    private void setSafeInsets() {
        // Every check runs before any change, so neither row is adjusted unless both exist and
        // both have RelativeLayout params.
        if (mSmallVideoPlayerTimer == null || mRlSmallVideoSeekBar == null) {
            return;
        }
        if (!(mSmallVideoPlayerTimer.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        if (!(mRlSmallVideoSeekBar.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) mSmallVideoPlayerTimer.getLayoutParams();
        params.setMarginStart(mSafeInsetsLeft);
        params.setMarginEnd(mSafeInsetsLeft);
        mSmallVideoPlayerTimer.setLayoutParams(params);

        params =
                (RelativeLayout.LayoutParams) mRlSmallVideoSeekBar.getLayoutParams();
        params.setMarginStart(mSafeInsetsLeft);
        params.setMarginEnd(mSafeInsetsLeft);
        mRlSmallVideoSeekBar.setLayoutParams(params);
    }

    /**
     * resumePlay
     */
    public void resumePlay() {
        LogUtil.i(TAG, "resumePlay");
    }

    /**
     * pausePlay
     */
    public void pausePlay() {
        LogUtil.i(TAG, "pausePlay");
    }

    /**
     * onViewRecycled
     */
    public void onViewRecycled() {
        LogUtil.i(TAG, "onViewRecycled");
    }

    /**
     * 取得显示当前播放时间和总时间的布局对象
     *
     * @return LinearLayout
     */
    public LinearLayout getLlSmallVideoPlayerTimer() {
        return mSmallVideoPlayerTimer;
    }


    /**
     * 取得总时间显示对象
     *
     * @return TextView
     */
    public TextView getTotalDuration() {
        return mTotalDuration;
    }

    public TextView getVideoTitle() {
        // Returns null when the info view is missing; the two style switches above check for this.
        if (mSmallVideoAdInfoView != null) {
            return mSmallVideoAdInfoView.getTitleTv();
        }
        return null;
    }

    @Override
    public PPSNativeView getPpsNativeView() {
        return mNativeAdView;
    }
}
