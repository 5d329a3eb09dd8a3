/*
 * Binds one picture-ad item in the small-video list. It registers the item's native ad with the ad
 * root view, sets the title and download button, installs a listener that reports ad clicks, and
 * loads the first picture into the picture view. onItemBindView does the base binding first, then
 * these steps. setLeftAndRight places the info block using resource margins plus the inherited
 * safe insets, with other values on tablet or expanded layouts. There is no player, seek bar or
 * timer to manage here.
 */
package com.huawei.mirror.discover.video.smallvideo.viewholder;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.R;
import com.huawei.mirror.discover.model.HiAdModel;
import com.huawei.mirror.discover.model.NewsModel;
import com.huawei.mirror.discover.util.DeviceManagerUtils;
import com.huawei.mirror.discover.util.ShortVideoAdUtil;
import com.huawei.mirror.discover.video.smallvideo.ad.SmallVideoAdHelper;
import com.huawei.mirror.discover.video.smallvideo.player.SmallVideoPlayerBaseViewHolder;
import com.huawei.mirror.discover.video.smallvideo.view.SmallVideoAdInfoView;
import com.huawei.mirror.discover.video.smallvideo.view.SmallVideoPictureView;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.PPSNativeView;

/**
 * 短视频播放列表图片广告Item View Holder
 *
 */
public class SmallVideoPicViewHolder extends SmallVideoPlayerBaseViewHolder {
    private static final String TAG = "SmallVideoAdViewHolder";

    private PPSNativeView mNativeAdView;

    private NewsModel mNewsModel;

    private SmallVideoAdInfoView mSmallVideoAdInfoView;

    private SmallVideoPictureView mSmallVideoPictureView;

    public SmallVideoPicViewHolder(View view) {
        super(view);
        mNativeAdView = view.findViewById(R.id.ad_root_layout);
        mSmallVideoPictureView = view.findViewById(R.id.small_video_shortpictureview);
        mSmallVideoAdInfoView = view.findViewById(R.id.ad_info_layout);

        // Runs only when the ad root exists. It enables the custom dislike option and passes the
        // ad choice position to the library.
        if (mNativeAdView != null) {
            mNativeAdView.setIsCustomDislikeThisAdEnabled(true);
            mNativeAdView.setChoiceViewPosition(4);
        }
    }

    @Override
    public void onItemBindView(NewsModel newsModel, int position,
            int selectedPosition, Rect rect) {
        super.onItemBindView(newsModel, position, selectedPosition, rect);
        LogUtil.i(TAG, "onItemBindView start, position : " + position + " , selectedPosition : " + selectedPosition);
        // Saved before initData because the click listener reads this field when clicked, not the
        // parameter, so it reports the model bound at that time.
        mNewsModel = newsModel;
        registerAd(newsModel.getNativeAd());
        initData(newsModel);
        setViewMarginWithBavBar(0);
    }

    private void initData(NewsModel newsModel) {
        mSmallVideoAdInfoView.setTitle(newsModel.getNewsTitle());
        initDownBtn(newsModel);

        // Set again on each bind. Clicks on items that are not HiAdModel are not reported, and a
        // null model is only logged.
        mNativeAdView.setOnNativeAdClickListener(view -> {
            if (mNewsModel == null) {
                LogUtil.i(TAG, "enterFull,mNewsModel is null.");
                return;
            }
            if (mNewsModel instanceof HiAdModel) {
                SmallVideoAdHelper.getInstance().reportSmallVideoClickAd((HiAdModel) mNewsModel);
            }
        });

        // The picture view may be absent from the layout. In that case no image is loaded, while
        // the title and button are still set.
        if (mSmallVideoPictureView != null) {
            mSmallVideoPictureView.loadImg(newsModel.getPic1());
        }
    }

    @Override
    public void setLeftAndRight(int left) {
        // The left argument is not used. Nothing changes when the info view is missing or its
        // params are not RelativeLayout params.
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
        mSmallVideoAdInfoView.setLayoutParams(params);
    }

    private void initDownBtn(NewsModel newsModel) {
        // Visibility is set in both branches, so a rebound holder never keeps the previous ad's
        // button.
        if (ShortVideoAdUtil.hasDownBtn(newsModel)) {
            mSmallVideoAdInfoView.getAdDownloadBt().setVisibility(View.VISIBLE);
            mSmallVideoAdInfoView.getAdDownloadBt().setNativeAd(newsModel.getNativeAd());
        } else {
            mSmallVideoAdInfoView.getAdDownloadBt().setVisibility(View.GONE);
        }
    }

    private void registerAd(INativeAd nativeAd) {
        // A null ad or a missing root skips registration without logging anything.
        if (nativeAd != null && mNativeAdView != null) {
            mNativeAdView.register(nativeAd);
        }
    }

    /**
     * onViewRecycled
     */
    public void onViewRecycled() {
        LogUtil.i(TAG, "onViewRecycled");
    }

    @Override
    public PPSNativeView getPpsNativeView() {
        return mNativeAdView;
    }
}
