/*
 * Plays a plan's step videos in order from a JSON step list passed in the launch intent, with
 * buttons to go back, skip ahead, pause and show step details. Every start of a step goes through
 * playVideo, which checks the network first and then calls initMedia to set the video path. The
 * VideoView callbacks then start playback, fill the labels and poll progress (onPrepared),
 * re-enable the navigation buttons (onInfo), and advance to the next step (onCompletion).
 * mCurrentMedia is the index shared by all of these. Tracking events use action 1 when a step
 * starts and 2 when it is left, and after the last step the activity sets a result and closes.
 */
package com.huawei.fairypunchclock.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.base.FairyBaseActivity;
import com.huawei.fairyapi.network.NetworkUtil;
import com.huawei.fairyapi.util.FairyApiUtil;
import com.huawei.fairypunchclock.PunchClockConstants;
import com.huawei.fairypunchclock.PunchClockManager;
import com.huawei.fairypunchclock.R;
import com.huawei.fairypunchclock.bean.PunchPlanStepDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Acts as its own click listener and as the VideoView's prepared, error, completion and info
 * listener, so all playback state lives in the fields below.
 */
public class PunchClockVideoActivity extends FairyBaseActivity implements
    View.OnClickListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnInfoListener {
    private static final String TAG = PunchClockVideoActivity.class.getSimpleName();

    /**
     * Intent extra key for the JSON array of steps that onCreate parses into mStepDetailList.
     */
    private static final String KEY_MEDIA = "key_current_media";

    /**
     * Used both as the request code when launching and as the result code set once every step is
     * finished.
     */
    private static final int REQUEST_CODE = 100;

    // 默认 容量
    private static final int DEFAULT_CAPACITY = 10;

    /**
     * The previous and next buttons are disabled at the start of each navigation tap and enabled
     * again only in onInfo, once the new video starts rendering.
     */
    private ImageView mIvPre;

    private ImageView mIvNext;

    private ImageView mIvPauseStart;

    private VideoView mVideoView;

    private String title;

    /**
     * Index of the step being played; onCompletion can push it to size() after the last step,
     * which the guards in initMedia and showWrinkleInfoDialog allow for.
     */
    private int mCurrentMedia;

    /**
     * Replaced in onCreate by the parsed list; if the extra is empty it stays empty and onCreate
     * never starts playback.
     */
    private List<PunchPlanStepDetail> mStepDetailList = new ArrayList<>(DEFAULT_CAPACITY);

    private String planId;

    /**
     * Set when the last video completes; after that, back finishes directly instead of asking to
     * quit.
     */
    private boolean mHasCompletePlan;

    private ImageView mIvLoading;

    private TextView mTvDuration;

    private TextView mTvStepTitle;

    private ProgressBar mProgressBar;

    /**
     * Only passed on to the plan-complete tracking event.
     */
    private int joinType;

    /**
     * Packs the JSON step list, join type, plan id and title into the extras that onCreate reads;
     * the caller receives REQUEST_CODE as the result code only after the last step completes.
     */
    public static void startActivityForResult(Activity activity, String videoInfo,
        int joinType, String planId, String title) {
        Intent intent = new Intent(activity, PunchClockVideoActivity.class);
        intent.putExtra(KEY_MEDIA, videoInfo);
        intent.putExtra("intent_join_type", joinType);
        intent.putExtra("intent_join_id", planId);
        intent.putExtra("api_key_title", title);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.punch_clock_activity_video);
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        FairyApiUtil.setStatusBarDark(this);
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra(KEY_MEDIA);
            joinType = intent.getIntExtra("intent_join_type", 0);
            title = intent.getStringExtra("api_key_title");
            planId = intent.getStringExtra("intent_join_id");
            if (!TextUtils.isEmpty(data)) {
                String eData = StringEscapeUtils.escapeJson(data);
                // The TypeToken keeps the generic List<PunchPlanStepDetail> type for Gson, which a
                // plain class literal cannot express.
                mStepDetailList = new Gson()
                    .fromJson(StringEscapeUtils.unescapeJson(eData),
                        new TypeToken<List<PunchPlanStepDetail>>() {}.getType());
            }
        }
        // Must run before the listeners are attached because it is what assigns mVideoView.
        initViews();
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnPreparedListener(this);
        if (mStepDetailList.size() > 0) {
            // The first step's start is tracked here; later starts are tracked by the navigation
            // and completion paths.
            HwApiManager.getInstance().biTracking(PunchClockConstants.TYPE_PLAN_WRINKLE_VIDEO,
                1,
                planId, mStepDetailList.get(0).getVideoUrl());
            playVideo();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        mVideoView = findViewById(R.id.punch_videoView);
        TextView tvTitle = findViewById(R.id.api_custom_title);
        tvTitle.setText(title);
        ImageView back = findViewById(R.id.api_title_back);
        back.setOnClickListener(this);
        ImageView ivDetail = findViewById(R.id.punch_iv_detail);
        ivDetail.setOnClickListener(this);
        mIvPre = findViewById(R.id.punch_iv_pre);
        mIvNext = findViewById(R.id.punch_iv_next);
        mIvPauseStart = findViewById(R.id.punch_iv_pause);
        mIvPre.setOnClickListener(this);
        mIvNext.setOnClickListener(this);
        mIvPauseStart.setOnClickListener(this);
        mIvLoading = findViewById(R.id.punch_iv_loading);
        Animation loadAnim = AnimationUtils.loadAnimation(this, R.anim.punch_loading);
        // The loading spinner repeats until onInfo clears its animation when rendering begins.
        loadAnim.setRepeatCount(Integer.MAX_VALUE);
        mIvLoading.setAnimation(loadAnim);
        mTvDuration = findViewById(R.id.punch_tv_video_duration);
        mTvStepTitle = findViewById(R.id.punch_tv_video_step);
        mProgressBar = findViewById(R.id.punch_progressBar);
    }

    /**
     * Only sets the path; VideoView prepares the source asynchronously and onPrepared then starts
     * it. The bounds check skips the call when the index has run past the end, e.g. index 3 in a
     * list of 3.
     */
    private void initMedia() {
        if (mStepDetailList != null && mStepDetailList.size() > 0
            && mCurrentMedia < mStepDetailList.size()) {
            mVideoView.setVideoPath(mStepDetailList.get(mCurrentMedia).getVideoUrl());
        }
    }

    /**
     * The dialog cannot be cancelled, so its single button is the only way out, and that button
     * closes the activity.
     */
    private void showNoNetworkNoticeDialog() {
        PunchNoNetworkNoticeDialog noNetworkNoticeDialog = new PunchNoNetworkNoticeDialog();
        noNetworkNoticeDialog.show(getFragmentManager(),
            "no_network_notice_dialog");
        noNetworkNoticeDialog.setCancelable(false);
        noNetworkNoticeDialog.setDialogClickListener(new PunchNoNetworkNoticeDialog.OnDialogClickListener() {
            @Override
            public void dialogCancel() {
                noNetworkNoticeDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * The user's choice is stored on PunchClockManager; after "ensure" the flag is true, so later
     * playVideo calls on mobile data skip this dialog.
     */
    private void showNetworkNoticeDialog() {
        PunchNetworkNoticeDialog networkNoticeDialog = new PunchNetworkNoticeDialog();
        networkNoticeDialog.show(getFragmentManager(), "network_notice_dialog");
        networkNoticeDialog.setCancelable(false);
        networkNoticeDialog.setDialogClickListener(new PunchNetworkNoticeDialog.OnDialogClickListener() {
            @Override
            public void dialogCancel() {
                networkNoticeDialog.dismiss();
                PunchClockManager.getInstance().setShowNetworkNotice(false);
                finish();
            }

            @Override
            public void dialogEnsure() {
                networkNoticeDialog.dismiss();
                PunchClockManager.getInstance().setShowNetworkNotice(true);
                // Goes straight to initMedia because the connectivity checks already ran before
                // the dialog was shown.
                initMedia();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.punch_iv_pause) {
            pauseOrStartPlayVideo();
        } else if (id == R.id.punch_iv_next) {
            playNextVideo();
        } else if (id == R.id.punch_iv_pre) {
            playPreVideo();
        } else if (id == R.id.api_title_back) {
            // Until the plan is complete, leaving needs confirmation through the quit dialog.
            if (!mHasCompletePlan) {
                showQuitPlanDialog();
            } else {
                finish();
            }
        } else if (id == R.id.punch_iv_detail) {
            showWrinkleInfoDialog();
        } else {
            Log.i(TAG, "no view found when click!");
        }
    }

    private void showWrinkleInfoDialog() {
        // During the completion delay mCurrentMedia equals size(), so no dialog is shown then.
        if (mCurrentMedia >= mStepDetailList.size()) {
            return;
        }
        String title = mStepDetailList.get(mCurrentMedia).getTitle();
        PunchWrinkleDialogFragment.newInstance(
            mStepDetailList.get(mCurrentMedia).getDescription(), title)
            .show(getFragmentManager(), "WrinkleInfoDialogFragment");
    }

    /**
     * Steps back one video, tracking the current step as left (2) and the previous one as started
     * (1). Nothing moves at index 0, or while the index equals size() during the completion delay.
     */
    private void playPreVideo() {
        mIvPre.setEnabled(false);
        if (mCurrentMedia != 0 && mCurrentMedia < mStepDetailList.size()) {
            HwApiManager.getInstance().biTracking(PunchClockConstants.TYPE_PLAN_WRINKLE_VIDEO,
                2,
                planId, mStepDetailList.get(mCurrentMedia).getVideoUrl());
            mCurrentMedia--;
            HwApiManager.getInstance().biTracking(PunchClockConstants.TYPE_PLAN_WRINKLE_VIDEO,
                1,
                planId, mStepDetailList.get(mCurrentMedia).getVideoUrl());
            playVideo();
        }
    }

    private void playNextVideo() {
        mIvNext.setEnabled(false);
        // With 3 steps, skipping ahead is possible only from index 0 or 1.
        if (mCurrentMedia < mStepDetailList.size() - 1) {
            HwApiManager.getInstance().biTracking(PunchClockConstants.TYPE_PLAN_WRINKLE_VIDEO,
                2,
                planId, mStepDetailList.get(mCurrentMedia).getVideoUrl());
            mCurrentMedia++;
            HwApiManager.getInstance().biTracking(PunchClockConstants.TYPE_PLAN_WRINKLE_VIDEO,
                1,
                planId, mStepDetailList.get(mCurrentMedia).getVideoUrl());
            playVideo();
        }
    }

    /**
     * Checks in order: with no connection it shows the no-network dialog; on a non-Wi-Fi
     * connection without stored consent it shows the data-usage dialog; otherwise it loads the
     * current step's media.
     */
    private void playVideo() {
        if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
            LogUtil.e(TAG, "没有网络");
            showNoNetworkNoticeDialog();
            return;
        }
        LogUtil.e(TAG, "有网络");
        if (!NetworkUtil.isWifiConnected(getApplicationContext())
            && !PunchClockManager.getInstance().isShowNetworkNotice()) {
            LogUtil.e(TAG, "流量模式");
            showNetworkNoticeDialog();
            return;
        }
        initMedia();
    }

    /**
     * The icon shows the action the next tap will take: the play image while paused, the pause
     * image while playing.
     */
    private void pauseOrStartPlayVideo() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mIvPauseStart.setImageResource(R.mipmap.punch_img_play);
        } else {
            mVideoView.start();
            mIvPauseStart.setImageResource(R.mipmap.punch_img_pause);
        }
    }

    /**
     * Created during field initialisation, so it posts to the main thread that builds the
     * activity; it drives mRunnable.
     */
    private Handler mHandler = new Handler();

    /**
     * Runs for each newly loaded step: it starts playback, registers the info listener, fills the
     * duration and step labels, and starts progress polling against a bar whose maximum is the
     * player's duration in milliseconds.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i(TAG, "onPrepared: ");
        mVideoView.start();
        mVideoView.setOnInfoListener(this);
        setVideoLength();
        setStepTitle();
        mIvPauseStart.setImageResource(R.mipmap.punch_img_pause);
        mHandler.post(mRunnable);
        mProgressBar.setMax(mVideoView.getDuration());
    }

    /**
     * The length comes from the step data in seconds, not from the player; for example, 125 gives
     * min 2 and second 5, shown as "02:05".
     */
    private void setVideoLength() {
        int videoLength = mStepDetailList.get(mCurrentMedia).getVideoLength();
        int min = videoLength / 60;
        int second = videoLength % 60;
        mTvDuration.setText(String.format(Locale.ENGLISH, "%02d", min)
            + ":" + String.format(Locale.ENGLISH, "%02d", second));
    }

    /**
     * For example, index 1 of 3 steps titled "Forehead" gives "2/3" followed by a full-width space
     * and "Forehead".
     */
    private void setStepTitle() {
        String stepName = (mCurrentMedia + 1) + "/" + mStepDetailList.size()
            + "　" + mStepDetailList.get(mCurrentMedia).getTitle();
        mTvStepTitle.setText(stepName);
    }

    /**
     * Retries the same step through playVideo, so the network checks run again. Returning true
     * marks the error as handled, so VideoView does not go on to call onCompletion for it.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i(TAG, "onError: ");
        Log.i(TAG, "onError: what  " + what);
        Log.i(TAG, "onError: extra  " + extra);
        playVideo();
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.i(TAG, "onCompletion: ");
        // Marks the finished step as left, then moves the index on.
        if (mStepDetailList == null) {
            return;
        }
        mIvPauseStart.setImageResource(R.mipmap.punch_img_play);
        HwApiManager.getInstance().biTracking(PunchClockConstants.TYPE_PLAN_WRINKLE_VIDEO, 2,
            planId, mStepDetailList.get(mCurrentMedia).getVideoUrl());
        mCurrentMedia++;
        // With 3 steps, finishing index 2 makes the index 3, so control goes to the completion
        // branch.
        if (mCurrentMedia <= mStepDetailList.size() - 1) {
            HwApiManager.getInstance().biTracking(PunchClockConstants.TYPE_PLAN_WRINKLE_VIDEO,
                1,
                planId, mStepDetailList.get(mCurrentMedia).getVideoUrl());
            playVideo();
        } else {
            mHasCompletePlan = true;
            // After a one-second delay it sets isComplete, so onDestroy skips the exit event, then
            // sends the completion event and closes with REQUEST_CODE as the result.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isComplete = true;
                    LogUtil.e(TAG, "planFinish");
                    HwApiManager.getInstance().biTracking(PunchClockConstants.TYPE_PLAN_WRINKLE_COMPLETE,
                        joinType, planId, "");
                    setResult(REQUEST_CODE);
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * Dims the previous button on the first step and the next button on the last step; with a
     * single step, both are dimmed.
     */
    private void setBtnStatus() {
        if (mCurrentMedia == 0) {
            mIvPre.setAlpha(0.4f);
        } else {
            mIvPre.setAlpha(1f);
        }
        if (mCurrentMedia == mStepDetailList.size() - 1) {
            mIvNext.setAlpha(0.4f);
        } else {
            mIvNext.setAlpha(1f);
        }
    }

    /**
     * Only the rendering-start event is acted on; returning false leaves every info event
     * unhandled here.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        LogUtil.i(TAG, "onInfo: ");
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            setBtnStatus();
            mIvPre.setEnabled(true);
            mIvNext.setEnabled(true);
            // Clears the view's background so the rendered video shows through.
            mVideoView.setBackground(null);
            mIvLoading.clearAnimation();
            mIvLoading.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!mHasCompletePlan) {
            showQuitPlanDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * "Cancel" only closes the dialog and playback state is left as it is; "ensure" closes the
     * activity.
     */
    private void showQuitPlanDialog() {
        PunchQuitPlanDialog quitPlanDialog = new PunchQuitPlanDialog();
        quitPlanDialog.show(getFragmentManager(), "tag_quit_plan_dialog");
        quitPlanDialog.setDialogClickListener(
            (new PunchQuitPlanDialog.OnDialogClickListener() {
            @Override
            public void dialogCancel() {
                quitPlanDialog.dismiss();
            }

            @Override
            public void dialogEnsure() {
                quitPlanDialog.dismiss();
                finish();
            }
        }));
    }

    /**
     * Copies the playback position to the progress bar every 200 ms while playing, and keeps
     * rescheduling while paused so updates resume after start; only onDestroy removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoView.isPlaying()) {
                int currentPosition = mVideoView.getCurrentPosition();
                mProgressBar.setProgress(currentPosition);
            }
            mHandler.postDelayed(mRunnable, 200);
        }
    };

    /**
     * Set only by the delayed completion runnable in onCompletion.
     */
    private boolean isComplete = false;

    @Override
    protected void onDestroy() {
        // Leaving before the plan is finished sends the exit tracking event instead.
        if (!isComplete) {
            LogUtil.e("onDestroy  ", "视频结束");
            HwApiManager.getInstance().biTracking(PunchClockConstants.TYPE_PLAN_WRINKLE_VIDEO_EXIT, 1,
                planId, "");
        }
        // Stops the progress polling so it does not keep touching views after the activity is
        // destroyed.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }
}
