/*
 * Shows a step's preview video in a dialog anchored to the bottom of the screen, with the step's
 * title and description under it. newInstance stores the step as a JSON string in the arguments,
 * and onCreate parses it into mStepDetail. onCreateView finds the views first and then calls
 * initMedia, which needs those views and also sets the video path and listeners. Playback begins
 * only in onPrepared, and the info listener then clears the view background once the first frame
 * renders. The close icon dismisses the dialog.
 */
package com.huawei.fairypunchclock.view;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.huawei.fairypunchclock.R;
import com.huawei.fairypunchclock.bean.PunchPlanStepDetail;

import org.apache.commons.text.StringEscapeUtils;

public class PunchVideoDialogFragment extends DialogFragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, View.OnClickListener {

    /**
     * Argument key under which the step's JSON string is stored, not a URL.
     */
    private static final String KEY_CURRENT_URL = "KEY_ARG";

    private static final String TAG = "8989";

    private VideoView mVideoView;

    private PunchPlanStepDetail mStepDetail;

    private TextView mTvTitle;

    private TextView mTvDetail;

    public static PunchVideoDialogFragment newInstance(String json) {
        PunchVideoDialogFragment fragment = new PunchVideoDialogFragment();
        Bundle args = new Bundle();
        // The value is a String, so onCreate can read it back with getString even though it is
        // stored with putSerializable.
        args.putSerializable(KEY_CURRENT_URL, json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String json = getArguments().getString(KEY_CURRENT_URL);
            // The JSON goes through escapeJson and then unescapeJson before Gson maps it onto
            // PunchPlanStepDetail. Without arguments, mStepDetail stays null and initMedia later
            // does nothing.
            String escapeJson = StringEscapeUtils.escapeJson(json);
            PunchPlanStepDetail detail = new Gson().fromJson(StringEscapeUtils.unescapeJson(escapeJson), PunchPlanStepDetail.class);
            mStepDetail = detail;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.punch_dialog_fragment_video, container, false);
        ImageView ivClose = view.findViewById(R.id.punch_iv_close);
        mTvTitle = view.findViewById(R.id.punch_tv_title);
        mTvDetail = view.findViewById(R.id.punch_tv_detail);
        mVideoView = view.findViewById(R.id.punch_videoView);
        ivClose.setOnClickListener(this);
        // Must run after the findViewById calls above, because initMedia writes to mVideoView,
        // mTvTitle and mTvDetail.
        initMedia();
        return view;
    }

    /**
     * 设置视频播放
     */
    private void initMedia() {
        // With no parsed step the layout keeps its default texts and no video is loaded.
        if (mStepDetail == null) {
            return;
        }
        Log.i(TAG, "initMedia: " + mStepDetail);

        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnPreparedListener(this);
        // Setting the path starts asynchronous preparation; start() is deferred to onPrepared
        // instead of being called here.
        mVideoView.setVideoPath(mStepDetail.getPreviewSquareVideoUrl());
        mTvTitle.setText(mStepDetail.getTitle());
        mTvDetail.setText(mStepDetail.getDescription());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizes the dialog to the full screen width and to the screen height minus 160 px, so a
        // 2340 px tall display gives a 2180 px dialog. The transparent background lets the
        // layout's own background show.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.getAttributes().windowAnimations = R.style.PunchDialogAnim;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getResources().getDisplayMetrics().widthPixels;
            params.height = getResources().getDisplayMetrics().heightPixels - 160;
            window.setAttributes(params);
        }

    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mVideoView.start();
        // The info listener is attached only after preparation, so the rendering-start event is
        // caught after playback has begun.
        mVideoView.setOnInfoListener(this);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false reports the error as not handled, which leaves VideoView's own error
        // handling in place.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.i(TAG, "onCompletion: ");
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            //视频开始渲染，去掉背景
            mVideoView.setBackground(null);
        }
        // Returning false leaves all info events, including rendering start, unconsumed.
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.punch_iv_close) {
            dismiss();
        }
    }
}
