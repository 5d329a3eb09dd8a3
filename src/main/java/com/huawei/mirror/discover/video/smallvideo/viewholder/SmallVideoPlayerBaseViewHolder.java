/*
 * Base holder for list items that play a small video. It holds the player view, bottom bar, seek
 * bar and title, and empty lifecycle and playback hooks that subclasses override. bindData records
 * the adapter position and the horizontal item margins. setViewMarginWithBavBar accepts only the
 * navigation flags 0, 1 and 2 and forwards them to the margin hooks. updateSeekBarStyle swaps the
 * seek bar's progress and thumb drawables between the pressed and normal looks.
 */
package com.huawei.mirror.discover.video.smallvideo.viewholder;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.model.NewsModel;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.discover.R;
import com.huawei.mirror.discover.util.TargetManager.Target;
import com.huawei.mirror.discover.video.smallvideo.view.SmallVideoPlayerView;

import com.huawei.hvi.foundation.utils.ResUtils;

/**
 * 视频播放部分基类
 *
 */
public abstract class SmallVideoPlayerBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * These views are never assigned in this class. They stay null unless a subclass sets them,
     * and the getters may return null.
     */
    public SmallVideoPlayerView player;
    public LinearLayout bottomBar;
    public SeekBar seekBar;
    public TextView titleText;
    /**
     * Taken from newsItemMargin in bindData. They stay 0 when that is null.
     */
    public int leftMargin = 0;
    public int rightMargin = 0;
    public Target target = Target.TARGET_HIBOARD;
    /**
     * Adapter position from the last bindData, returned by getBoundPosition.
     */
    public int position;

    public SmallVideoPlayerBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Any value outside 0 to 2 only logs a warning, and neither margin hook runs.
     */
    public void setViewMarginWithBavBar(int hasNavigation) {
        if (hasNavigation == 0
                || hasNavigation == 1
                || hasNavigation == 2) {
            applyBottomMargin(hasNavigation);
            applyTopMargin(hasNavigation);
        } else {
            Logger.w(
                    "SmallVideoPlayerBaseViewHolder",
                    "setViewMarginWithBavBar error,navBarShowFlag = " + hasNavigation);
        }
    }

    /**
     * Final and empty, so subclasses cannot hook bottom margins. Only applyTopMargin can be
     * overridden.
     */
    public final void applyBottomMargin(int hasNavigation) {

    }

    public void applyTopMargin(int hasNavigation) {

    }

    public void onPlay() {

    }

    public void onPause() {

    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void onStop() {

    }

    public void onPlayStateChanged(int state) {

    }

    public void onProgressChanged(int progress, int bufferingProgress) {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    public void onRecycle() {

    }

    /**
     * 绑定数据
     *
     * @param model model
     * @param position position
     * @param tabId 频道id
     * @param newsItemMargin 每个Item的外边距
     */
    public void bindData(NewsModel model, int position, int tabId, Rect newsItemMargin) {
        // The base version uses only the position and the margins. The model and tabId are left
        // for subclasses.
        this.position = position;
        if (newsItemMargin != null) {
            leftMargin = newsItemMargin.left;
            rightMargin = newsItemMargin.right;
        }
    }

    /**
     * Does nothing until a subclass sets seekBar. forcePressed picks the pressed progress and
     * thumb drawables, otherwise the normal ones. The drawables are fetched again on each call.
     */
    public void updateSeekBarStyle(boolean forcePressed) {
        if (seekBar != null) {
            if (forcePressed) {
                seekBar.setProgressDrawable(
                        ResUtils.getDrawable(R.drawable.small_video_progress_bar_pressed));
                seekBar.setThumb(ResUtils.getDrawable(R.drawable.small_video_seek_bar_thumb));
            } else {

                seekBar.setProgressDrawable(ResUtils.getDrawable(R.drawable.small_video_progress_bar));
                seekBar.setThumb(ResUtils.getDrawable(R.drawable.small_video_seek_bar_thumb_normal));
            }
        }
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public int getBoundPosition() {
        return position;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public SmallVideoPlayerView getPlayerView() {
        return player;
    }
}
