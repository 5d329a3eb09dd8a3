/*
 * Drives one full-screen short-video page: bindData stores the NewsModel, resets the playback UI
 * through onPause, then fills in the title, source, like and share state, wires the clicks,
 * applies margins and loads the cover. onHide and onShow swap between a seeking layout (timer
 * shown, title and buttons hidden) and a normal layout that posts mHideRunnable on the seek bar to
 * restyle it after three seconds; onHide and view detach cancel that callback. onProgressChanged
 * drives the seek bar and time labels and reports 15, 30 and 50 percent milestones, using
 * mLastProgress and mLastPercent, which onPause and onStop reset to zero. Likes go through
 * LikeManager, while the nested LikeAnimationHelper swaps Lottie files on the like button and adds
 * the double-tap overlay.
 */
package com.huawei.mirror.discover.video.smallvideo.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.commonlib.model.NewsModel;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.discover.R;
import com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerAdapter;
import com.huawei.mirror.discover.video.smallvideo.view.SmallVideoPlayerView;
import com.huawei.mirror.discover.view.DiscoverGuide;

import java.util.Arrays;
import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.ClickUtils;
import unnamed.FeatureSwitch;
import unnamed.PosterImageUtil;
import unnamed.LayoutSizeUtil;
import unnamed.LikeManager;
import unnamed.MirrorUtils;
import unnamed.ShortVideoPlayer;
import unnamed.SystemUiUtil;
import unnamed.PreloadVideoPlayer;
import unnamed.VideoEventReporter;
import unnamed.ViewVisibilityUtil;

public class SmallVideoPlayerViewHolder extends SmallVideoPlayerBaseViewHolder {
    private static final String TAG = "SmallVideoPlayerViewHolder";

    /**
     * Milestones are checked in ascending order, and at most one is reported per progress update
     * because the loop breaks on the first one crossed.
     */
    public static final List<Integer> REPORT_PROGRESS_PERCENTS = Arrays.asList(15, 30, 50);

    public View mBottomToolbar;

    public LinearLayout mShareLayout;

    public ImageView mShareIcon;

    public LinearLayout mTimerLayout;

    public TextView mTitleView;

    public TextView mSourceView;

    public TextView mTotalDurationView;

    public TextView mShareText;

    public LottieAnimationView mLikeShineButton;

    public LikeAnimationHelper mLikeAnimator;

    public TextView mLikeText;

    public NewsModel mNewsModel;

    public LinearLayout mTitleButtonContainer;

    public RelativeLayout mBottomToolbarLayout;

    public SmallVideoPlayerAdapter.OnShareViewClickListener mShareViewClickListener;

    /**
     * True from onHide until onShow; meanwhile onProgressChanged leaves the seek bar and time
     * labels alone but still tracks and reports progress.
     */
    public boolean mIsSeeking = false;

    /**
     * Posted on the seek bar by onShow with a 3000 ms delay; onHide and view detach remove it.
     */
    public final Runnable mHideRunnable = () -> hideControls();

    /**
     * Last position seen by onProgressChanged; a repeated position is ignored so it does not redo
     * the work.
     */
    public int mLastProgress;

    /**
     * Last whole percent reached; a milestone is reported only when it lies above this value and
     * at or below the new percent.
     */
    public int mLastPercent;
    /**
     * whether this item is in the selected state: cover loading is skipped
     * and the bottom toolbar gets an extra bottom margin.
     */
    public boolean isSelected;

    /**
     * Falls back to black when no application context is available, so callers always get a color.
     */
    public static int getColorRes(int res) {
        Context context = AppContext.getContext();
        if (context == null) {
            return Color.BLACK;
        }
        return ContextCompat.getColor(context, res);
    }

    /**
     * Looks up the child views once; several go into base-class fields (bottomBar, player,
     * titleText, seekBar) that the overridden getters return. mBottomToolbar and
     * mBottomToolbarLayout are looked up with the same id.
     */
    public SmallVideoPlayerViewHolder(View view) {
        super(view);
        mBottomToolbar = view.findViewById(R.id.short_video_bottom_toolbar);
        mTitleView = view.findViewById(R.id.tv_small_video_title);
        mSourceView = view.findViewById(R.id.tv_small_video_source);
        mShareLayout = view.findViewById(R.id.ll_small_video_share);

        mShareIcon = view.findViewById(R.id.iv_small_video_share);
        mShareText = view.findViewById(R.id.tv_small_video_share);
        mLikeShineButton = view.findViewById(R.id.ic_small_video_like_shine_button);
        mLikeAnimator = new LikeAnimationHelper(mLikeShineButton);
        mLikeText = view.findViewById(R.id.tv_like);
        bottomBar = view.findViewById(R.id.ll_small_video_like);
        player = view.findViewById(R.id.small_video_player_layout);
        mTimerLayout = view.findViewById(R.id.ll_small_video_player_timer);
        titleText = view.findViewById(R.id.small_video_current_duration);
        mTotalDurationView = view.findViewById(R.id.small_video_total_duration);
        seekBar = view.findViewById(R.id.small_video_seek_bar);
        mTitleButtonContainer = view.findViewById(R.id.title_button_container);
        mBottomToolbarLayout = view.findViewById(R.id.short_video_bottom_toolbar);

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // To do nothing
            }

            // A detached page may be recycled, so its pending hide callback is dropped and the
            // seek bar is set back to its non-seeking style.
            @Override
            public void onViewDetachedFromWindow(View view) {
                seekBar.removeCallbacks(mHideRunnable);
                updateSeekBarStyle(false);
            }
        });
    }

    public View getBottomToolbar() {
        return mBottomToolbar;
    }

    public ImageView getShareIcon() {
        return mShareIcon;
    }

    public LinearLayout getLikeLayout() {
        return bottomBar;
    }

    public LinearLayout getTimerLayout() {
        return mTimerLayout;
    }

    public LinearLayout getShareLayout() {
        return mShareLayout;
    }

    public TextView getTotalDurationView() {
        return mTotalDurationView;
    }

    public TextView getLikeText() {
        return mLikeText;
    }

    public TextView getShareText() {
        return mShareText;
    }

    public TextView getSourceView() {
        return mSourceView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    @Override
    public TextView getTitleText() {
        return titleText;
    }

    @Override
    public SeekBar getSeekBar() {
        return seekBar;
    }

    @Override
    public SmallVideoPlayerView getPlayerView() {
        return player;
    }

    /**
     * Resets the page to a paused look: state 0 goes to the player view, the timer is hidden, the
     * seek bar returns to 0, and milestone tracking restarts.
     */
    @Override
    public void onPause() {
        Logger.i(TAG, "initView : " + itemView.getTag());
        onPlayStateChanged(0);
        getTimerLayout().setVisibility(View.GONE);
        getSeekBar().setProgress(0);
        updateSeekBarStyle(false);
        mLastProgress = 0;
        mLastPercent = 0;
    }

    @Override
    public void bindData(NewsModel newsModel, int position, int selectedPosition, Rect videoSize) {
        super.bindData(newsModel, position, selectedPosition, videoSize);
        Logger.i(TAG, "onItemBindView start, position : " + position + " , selectedPosition : " + selectedPosition);
        // Must be set before the calls below, since setTitleInfo, setupClickListeners and
        // loadCovers all read mNewsModel and return early when it is null.
        mNewsModel = newsModel;
        onPause();
        setTitleInfo();
        setupClickListeners();
        setViewMarginWithBavBar(0);
        applyToolbarMargins();
        loadCovers();
    }

    public final void applyToolbarMargins() {
        // Does nothing unless the toolbar sits in a RelativeLayout; otherwise it uses the
        // base-class leftMargin for both the start and end sides.
        if (mBottomToolbarLayout == null || !(mBottomToolbarLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomToolbarLayout.getLayoutParams();
        layoutParams.setMarginStart(leftMargin);
        layoutParams.setMarginEnd(leftMargin);
        mBottomToolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * set source and title info
     */
    public void setTitleInfo() {
        if (mNewsModel == null) {
            Logger.w(TAG, "mNewsModel is null, cannot set Title");
            return;
        }
        // An empty source clears the text so a reused holder does not keep showing the previous
        // item's source.
        if (!TextUtils.isEmpty(mNewsModel.getSource())) {
            getSourceView().setText("@" + mNewsModel.getSource());
        } else {
            getSourceView().setText("");
        }
        getTitleView().setText(mNewsModel.getNewsTitle());
        final boolean isLike = LikeManager.getInstance().isLiked(mNewsModel);
        getLikeText().setTextColor(getColorRes(R.color.emui_text_primary_inverse));
        // Binding shows the like state on its final frame without animating; animation is kept for
        // user actions in toggleLike.
        LikeAnimationHelper.applyLikeInstant(mLikeAnimator, isLike);
        setShareIconImage(getShareIcon(), R.drawable.ic_small_video_share, R.drawable.ic_small_video_share_mirror);
        boolean hasNewsUrl = !TextUtils.isEmpty(mNewsModel.getNewsUrl());
        // Without a news URL, share is dimmed to 38% alpha, matching setupClickListeners, which
        // makes it unclickable in the same case.
        getShareIcon().setAlpha(hasNewsUrl ? 1.0F : 0.38F);
        getShareText().setAlpha(hasNewsUrl ? 1.0F : 0.38F);
    }

    public final void setShareIconImage(ImageView shareIcon, int iconId, int rtlIconId) {
        // Right-to-left layouts get the mirrored share icon.
        if (MirrorUtils.isRtlLayout()) {
            shareIcon.setImageResource(rtlIconId);
        } else {
            shareIcon.setImageResource(iconId);
        }
    }

    public final void setupClickListeners() {
        if (mNewsModel == null) {
            Logger.w(TAG, "mNewsModel is null, cannot share");
            return;
        }
        // The listener is cleared explicitly so a listener set for an earlier item does not stay
        // on a reused holder.
        if (TextUtils.isEmpty(mNewsModel.getNewsUrl())) {
            getShareLayout().setClickable(false);
            getShareLayout().setOnClickListener(null);
            Logger.w(TAG, "newsUrl is empty, cannot share");
        }  else {
            getShareLayout().setClickable(true);
            getShareLayout().setOnClickListener(view -> onShareClick(view));
        }
        // The like button is clickable whatever the URL; toggleLike itself checks for a news id.
        getLikeLayout().setClickable(true);
        getLikeLayout().setOnClickListener(view -> onLikeClick(view));
    }

    @Override
    public void onStop() {
        // Reads the news id, so mNewsModel must already be bound; milestone tracking is zeroed
        // before the final 100 percent report.
        super.onStop();
        mLastProgress = 0;
        mLastPercent = 0;
        VideoEventReporter.reportVideoProgress(100, 
            mNewsModel.getNewsId());
    }

    /**
     * load cover image
     */
    public void loadCovers() {
        if (mNewsModel == null) {
            Logger.w(TAG, "mNewsModel is null, cannot loadCovers");
            return;
        }
        Logger.d(TAG, "loadCovers : " + getAdapterPosition() + ", " + mNewsModel.getPic1());
        // A selected page skips loading the cover. Past this check isSelected is false, so the
        // last flag depends only on the guide showing and the adapter position being 0.
        if (isSelected) {
            return;
        }
        PosterImageUtil.loadImage(AppContext.getContext(),
                getPlayerView().getVideoCover(),
                mNewsModel.getPic1(),
                DiscoverGuide.getInstance().shouldShow() && !isSelected && getAdapterPosition() == 0);
    }

    /**
     * clear cover image
     */
    public void clearCover() {
        // Clears the cover without touching mNewsModel; loadCovers can set it again.
        getPlayerView().getVideoCover().setImageBitmap(null);
    }

    @Override
    public void onPlayStateChanged(int state) {
        // Forwards the state straight to the player view, which redraws its own controls; onPause
        // passes state 0.
        Logger.i(TAG, "refreshPlayerUI position : " + getAdapterPosition() + ", status : " + state);
        getPlayerView().refreshUi(state);
    }

    /**
     * set left and right margins with type
     *
     * @param type margin type
     */
    @Override
    public void applyTopMargin(int type) {
        // Despite its name, this sets the start and end margins of the title and button container.
        // In a large layout they are applied later, in the async navigation-bar callback;
        // otherwise the same dialog-bottom dimension is used on both sides.
        if (mTitleButtonContainer == null) {
            Logger.w(TAG, "setLeftAndRight error, view is null ");
            return;
        }
        if (!(mTitleButtonContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            Logger.w(TAG, "setLeftAndRight error, LayoutParams is wrong ");
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleButtonContainer.getLayoutParams();
        final Resources resources = AppContext.getContext().getResources();
        if (LayoutSizeUtil.isLargeLayout()) {
            ScreenUiUtils.checkNavigationBarShownAsync(AppContext.getContext(),
                (isShownNavigation) -> adjustTitleMargins(resources, type, layoutParams, isShownNavigation));
        } else {
            int bottomPadding = resources.getDimensionPixelSize(R.dimen.emui_dimens_dialog_bottom);
            int topPadding = resources.getDimensionPixelSize(R.dimen.emui_dimens_dialog_bottom);
            layoutParams.setMarginStart(bottomPadding);
            layoutParams.setMarginEnd(topPadding);
            mTitleButtonContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Starts from a 48dp start margin and a 36dp end margin. The navigation bar height is added to
     * the end margin only when the async check reported no bar, ScreenUiUtils.isNavigationBarShown
     * is true, and type is 0 or 1.
     */
    public final void adjustTitleMargins(Resources resources, int type, RelativeLayout.LayoutParams layoutParams, Boolean isShownNavigation) {
        int left = resources.getDimensionPixelSize(R.dimen.ui_48_dp);
        int right = resources.getDimensionPixelSize(R.dimen.ui_36_dp);
        if (!isShownNavigation && ScreenUiUtils.isNavigationBarShown()
                        && (type == 1 || type == 0)) {
                    right += MirrorUtils.getNavigationBarHeight(AppContext.getContext(), 2);
                }
        layoutParams.setMarginStart(left);
        layoutParams.setMarginEnd(right);
        mTitleButtonContainer.setLayoutParams(layoutParams);
    }

    /**
     * Adjust the bottom toolbar margin if view is select
     */
    public void adjustBottomMargin() {
        // Only a selected page gets the 24dp bottom margin. The layout params are cast to
        // RelativeLayout.LayoutParams without a type check.
        if (!isSelected) {
            return;
        }
        if (mBottomToolbar != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomToolbar.getLayoutParams();
            layoutParams.bottomMargin = (int) ViewVisibilityUtil.dpToPxSystem(24.0F);
            mBottomToolbar.setLayoutParams(layoutParams);
        }
    }

    /**
     * set selected state, which skips cover loading and
     * raises the bottom toolbar.
     *
     * @param isSelected whether this item is selected
     */
    public void setSelected(boolean isSelected) {
        // Only stores the flag; it takes effect on the next loadCovers, adjustBottomMargin,
        // onRecycle or share call.
        this.isSelected = isSelected;
    }

    @Override
    public void onRecycle() {
        // Margins are reapplied, then the texture view is sized to whichever shared player is
        // prepared. When both are prepared, ShortVideoPlayer runs second, so its size is the one
        // kept.
        super.onRecycle();
        setViewMarginWithBavBar(0);
        applyToolbarMargins();
        if (PreloadVideoPlayer.getInstance().isPrepared()) {
            getPlayerView().resizeVideoTextureView(PreloadVideoPlayer.getInstance().getVideoWidth(),
                    PreloadVideoPlayer.getInstance().getVideoHeight(), true, isSelected);
        }
        if (ShortVideoPlayer.getInstance().isPrepared()) {
            getPlayerView().resizeVideoTextureView(ShortVideoPlayer.getInstance().getVideoWidth(),
                    ShortVideoPlayer.getInstance().getVideoHeight(), true, isSelected);
        }
    }

    /**
     * show title, source and buttons, hide the timer
     */
    @Override
    public void onShow() {
        Logger.i(TAG, "setNormalProgressView");
        // Timer is INVISIBLE here, so it keeps its layout space, while onHide makes the like and
        // share layouts GONE.
        mIsSeeking = false;

        getTitleView().setVisibility(View.VISIBLE);

        getSourceView().setVisibility(View.VISIBLE);

        getTimerLayout().setVisibility(View.INVISIBLE);

        getLikeLayout().setVisibility(View.VISIBLE);

        getShareLayout().setVisibility(View.VISIBLE);

        // Nothing removes an earlier post first, so each onShow call adds another pending hide.
        seekBar.postDelayed(mHideRunnable, 3000L);
    }

    @Override
    public void onHide() {
        Logger.i(TAG, "setSeekProgressView");
        // Cancelling the pending hide before restyling keeps a delayed hideControls from undoing
        // the seeking style.
        mIsSeeking = true;

        getTitleView().setVisibility(View.INVISIBLE);

        getSourceView().setVisibility(View.INVISIBLE);

        getTimerLayout().setVisibility(View.VISIBLE);

        getLikeLayout().setVisibility(View.GONE);

        getShareLayout().setVisibility(View.GONE);

        seekBar.removeCallbacks(mHideRunnable);

        updateSeekBarStyle(true);
    }

    @Override
    public void onProgressChanged(int currentPosition, int duration) {
        // Integer division truncates the percent, and a non-positive duration leaves it at 0.
        // Example: position 4500 of 10000 gives 45. With mLastPercent 20, 15 fails the
        // greater-than test and 30 is the first match, so 30 is reported and 50 is not.
        if (currentPosition == mLastProgress) {
            return;
        }
        int currentPercent = 0;
        if (duration > 0) {
            currentPercent = currentPosition * 100 / duration;
        }
        if (!mIsSeeking) {
            getSeekBar().setMax(duration);
            getSeekBar().setProgress(currentPosition);
            getTitleText().setText(FeatureSwitch.formatDuration(currentPosition));
            getTotalDurationView().setText(FeatureSwitch.formatDuration(duration));
        }
        for (int reportProgress : REPORT_PROGRESS_PERCENTS) {
            if (reportProgress > mLastPercent && reportProgress <= currentPercent) {
                VideoEventReporter.reportVideoProgress(reportProgress, mNewsModel.getNewsId());
                Logger.d(TAG, "setProgress reportVideoProgress " + reportProgress);
                break;
            }
        }
        // Both values update even when no milestone fired, so skipped milestones below the new
        // percent are not reported later.
        mLastProgress = currentPosition;
        mLastPercent = currentPercent;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @HAInstrumented
    public final void onShareClick(View share) {
        share();
        AnalyticsReporter.recordEvent("3000", "11", "02", "02_04");
        ViewClickInstrumentation.clickOnView(share);
    }

    @HAInstrumented
    public final void onLikeClick(View like) {
        toggleLike(false);
        AnalyticsReporter.recordEvent("3000", "11", "02", "02_02");
        ViewClickInstrumentation.clickOnView(like);
    }

    public final void share() {
        // Sharing is refused while the guide is showing on a page that is not selected, as well as
        // when no item is bound.
        if (mNewsModel == null || (DiscoverGuide.getInstance().shouldShow() && !isSelected)) {
            Logger.e(TAG, "mNewsModel == null, unSupport share");
            return;
        }
        if (mShareViewClickListener != null) {
            mShareViewClickListener.onShareViewClick();
        }
    }

    public final void hideControls() {
        updateSeekBarStyle(false);
    }

    /**
     * listener of shareView
     *
     * @param listener instance of OnShareViewClickListener
     */
    public void setShareViewClickListener(SmallVideoPlayerAdapter.OnShareViewClickListener listener) {
        mShareViewClickListener = listener;
    }

    /**
     * show like animation
     *
     * @param x x position
     * @param y y position
     * @param holder the root Layout
     */
    public void showComboAnimation(int x, int y, ViewGroup holder) {
        // A double tap adds a like only if the item is not liked yet, never cancels one, and plays
        // the combo overlay either way.
        if (getPlayerView() == null || holder == null) {
            return;
        }
        if (mNewsModel == null || !LikeManager.getInstance().isLiked(mNewsModel)) {
            toggleLike(true);
        }
        LikeAnimationHelper.playCombo(x, y, holder);
    }

    public final void toggleLike(boolean isCombo) {
        // Taps that ClickUtils counts as too fast are ignored, so rapid taps cannot flip the state
        // twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (mNewsModel != null && !TextUtils.isEmpty(mNewsModel.getNewsId())) {
            final boolean isLike = LikeManager.getInstance().isLiked(mNewsModel);
            // A tap decides from LikeManager's stored state, while a combo decides from the
            // button's displayed state (mLikeAnimator.liked), so a combo on a button already
            // showing liked does nothing.
            if ((!isCombo && !isLike) || (isCombo && !mLikeAnimator.liked)) {
                // like
                LikeAnimationHelper.animateLike(mLikeAnimator, true);
                getLikeText().setTextColor(getColorRes(R.color.emui_text_primary_inverse));
                LikeManager.getInstance().addLike(mNewsModel);
                reportLikeState(isCombo);
            } else if (!isCombo) {
                // cancel like
                LikeAnimationHelper.animateLike(mLikeAnimator, false);
                getLikeText().setTextColor(getColorRes(R.color.emui_text_primary_inverse));
                LikeManager.getInstance().removeLike(mNewsModel);
                // Report codes: 0 is a combo like, 1 is a tap like, 2 is a cancel.
                VideoEventReporter.reportLikeEvent(2, mNewsModel.getNewsId());
            }
            return;
        }
        Logger.e(TAG, "mNewsModel == null, unSupport save Like info.");
    }

    /**
     * report like
     *
     * @param isCombo is double-ticked
     */
    public final void reportLikeState(boolean isCombo) {
        if (isCombo) {
            VideoEventReporter.reportLikeEvent(0, mNewsModel.getNewsId());
        } else {
            VideoEventReporter.reportLikeEvent(1, mNewsModel.getNewsId());
        }
    }

    /**
     * Keeps the Lottie like button and the state it last showed; toggleLike reads liked for
     * combos, so updating it must go through the methods below.
     */
    public static class LikeAnimationHelper {
        public LottieAnimationView likeView;

        public boolean liked;

        public LikeAnimationHelper(LottieAnimationView likeShineButton) {
            likeView = likeShineButton;
        }

        public static void applyLikeInstant(LikeAnimationHelper animator, boolean isLike) {
            animator.applyLikeStateInstant(isLike);
        }

        public static void animateLike(LikeAnimationHelper animator, boolean isLike) {
            animator.animateLikeState(isLike);
        }

        public static void playCombo(int x, int y, ViewGroup holder) {
            addComboAnimation(x, y, holder);
        }

        /**
         * The overlay is a fixed 544 by 800 px box placed at x minus 179 and y minus 613. In RTL
         * the start margin counts from the right edge: a width of 1080 with x of 500 gives 1080
         * minus 321 minus 544, which is 215.
         */
        public static void addComboAnimation(int x, int y, ViewGroup holder) {
            final int width = 544;
            final int height = 800;
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(width, height);
            final int adjustX = x - 179;
            final int startMargin;
            if (SystemUiUtil.isRtlLayout()) {
                startMargin = holder.getMeasuredWidth() - adjustX - width;
            } else {
                startMargin = adjustX;
            }
            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart(startMargin);
            final int adjustY = y - 613;
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = adjustY;

            // Each call adds its own wrapper to the holder; the end listener removes that wrapper,
            // so overlapping combos clean up independently.
            FrameLayout parent = new FrameLayout(AppContext.getContext());
            holder.addView(parent, layoutParams);
            LottieAnimationView view = new LottieAnimationView(AppContext.getContext());

            final ViewGroup.LayoutParams likeParams = new ViewGroup.MarginLayoutParams(width, height);
            parent.addView(view, likeParams);
            view.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    holder.removeView(parent);
                }
            });
            view.setAnimation("combos_like_lottie.json");

            view.playAnimation();
        }

        public final void animateLikeState(boolean isLike) {
            // The flag is set first because updateAnimationFile picks the file from it before
            // playback starts.
            liked = isLike;
            updateAnimationFile();
            likeView.playAnimation();
        }

        public final void applyLikeStateInstant(boolean isLike) {
            liked = isLike;
            updateAnimationFile();
            // Progress 1 jumps to the last frame, showing the final state with no animation.
            likeView.setProgress(1f);
        }

        public final void updateAnimationFile() {
            // Liked uses the like file at 1.4x scale; not liked uses the dislike file at 0.85x
            // scale.
            if (liked) {
                likeView.setAnimation("like_lottie.json");
                likeView.setScaleX(1.4f);
                likeView.setScaleY(1.4f);
            } else {
                likeView.setAnimation("dislike_lottie.json");
                likeView.setScaleX(0.85f);
                likeView.setScaleY(0.85f);
            }
        }
    }
}
