/*
 * Runs the skin analysis wait screen: it shows the captured photo, runs a scanner animation, moves
 * a progress ring toward 99 over ten seconds and cycles loading dots while the presenter works.
 * Presenter callbacks such as pictureAnalysisDone and onAnalysisModules become Handler messages.
 * Message 12 ends the wait, and handleAnalysisEnd sends state 1 or 13 to the summary page and
 * states 2 to 12 to the error page. The callbacks and the handler share fields such as subId,
 * errorCode, analysisStep and progressValue. Setting the handler field to null stops further
 * posting.
 */
package com.huawei.ai.view.activity;

import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.ai.R;
import com.huawei.ai.util.CameraUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.base.BaseInteractActivity;
import com.huawei.ai.view.fragment.CancelAnalysisFragment;
import com.huawei.ai.view.interfaces.AnalysisView;
import com.huawei.ai.view.view.BaseCircleBar;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.fairy.history.bean.AnalysisDoneEvent;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.GenderProvider;
import unnamed.AnalysisStartEvent;
import unnamed.AnalysisPresenterImpl;
import unnamed.ActivityResultUtils;
import unnamed.BackgroundExecutor;
import unnamed.AnalyticsReporter;
import unnamed.ErrorReporter;
import unnamed.ActivityUtils;
import unnamed.AnalyticsReports;
import unnamed.ImageLoader;
import unnamed.AppStateUtil;
import unnamed.MirrorUtils;
import unnamed.CameraStateManager;
import unnamed.SystemUiUtil;
import unnamed.AnalysisStateMapper;
import unnamed.FeatureSwitch;
import unnamed.EventTracker;
import unnamed.PreferenceUtil;

/**
 * Measuring page
 */
public class AnalysisActivity extends BaseInteractActivity implements AnalysisView,
        CancelAnalysisFragment.OnDialogClickListener {
    private static final String TAG = "AnalysisActivity";
    /**
     * Static, so the exam type report in handleAnalysisEnd is sent once per process, not once per
     * page instance.
     */
    private static boolean isFirstAnalysis = true;
    private ImageView userPicView;
    private CardView userPicCard;
    /**
     * Step code mapped from the presenter's error code in pictureAnalysisDone; handleState reads
     * it when message 12 arrives.
     */
    private int analysisStep = 0;
    private String subId;
    private Handler handler;
    private AnalysisPresenterImpl presenter;
    private TextView resultText;
    private TextView progressText;
    private BaseCircleBar circleBar;
    /**
     * Set once pictureAnalysisDone has been called; from then on a back press leaves at once
     * instead of asking to cancel.
     */
    private boolean isPictureDone = false;
    private Bitmap bitmap;
    private int gender;
    private CancelAnalysisFragment cancelFragment;
    private AnimationDrawable scannerAnimation;
    private ImageView scannerImage;
    /**
     * Last gender code recorded by applyGif; -1 means none yet, so the first call always records
     * its value.
     */
    private int currentGif = -1;
    /**
     * Ring value drawn by navigateToSummary; handleAnalysisEnd sets it to 100.
     */
    private int progressValue = 0;
    private int errorCode;
    private ValueAnimator progressAnimator;
    /**
     * Cycled by message 289; dotIndex keeps growing and is wrapped modulo the array length before
     * each use.
     */
    private String[] loadingDots = {".", "..", "..."};
    /**
     * Capture time from the intent, or the tracker timestamp when the intent has none; it is
     * forwarded to the summary page.
     */
    private long takePhotoTime;
    private int dotIndex = 0;
    private boolean isAnalysisFinished = false;

    /**
     * The bitmap is kept for the preview click, while the view itself is loaded from the saved
     * path; with no bitmap, nothing is loaded.
     */
    private void loadUserBitmap() {
        bitmap = ImageUtil.getShowBitmap();
        Logger.i(TAG, "setBitmap decodeByteArrayToBitmap() mBitmap != null = " + (bitmap != null));
        if (bitmap != null) {
            ImageLoader.loadImage(userPicView, ImageUtil.getShowBitmapPath());
        }
    }

    private void reportCheck() {
        MirrorUtils.startMainActivity(this, "check");
    }

    private void initView() {
        userPicView = findViewById(R.id.iv_user_pic);
        userPicCard = findViewById(R.id.iv_user_picCard);
        // Tapping the photo opens a full-screen preview; with a null bitmap the tap only reaches
        // the click instrumentation.
        userPicView.setOnClickListener(view -> {
            if (bitmap != null) {
                // A recycled bitmap can no longer be drawn, so Glide decodes it again from the
                // stored path and the preview opens once it is ready.
                if (bitmap.isRecycled()) {
                    Glide.with(AppContext.getContext()).asBitmap().load(ImageUtil.getShowBitmapPath())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                                Logger.i(TAG, "show image by path");
                                openImagePreview(resource);
                            }
                        });
                } else {
                    Logger.i(TAG, "show image by object");
                    openImagePreview(bitmap);
                }
            }
            ViewClickInstrumentation.clickOnView(view);
        });
        circleBar = findViewById(R.id.header_circleBar);
        circleBar.setMaxProgress(100);
        resultText = findViewById(R.id.text_analysis);
        progressText = findViewById(R.id.text_analysis_progress);
        scannerImage = findViewById(R.id.iv_skin_scanner);
        // Starts on the last entry, so the dots show full before the first 289 message.
        progressText.setText(loadingDots[loadingDots.length - 1]);
        loadUserBitmap();
        progressAnimator = ValueAnimator.ofInt(99);
        progressAnimator.setDuration(10000);
        // The evaluator ignores the start and end values and takes progress from the fraction
        // alone, drawing the ring as a side effect.
        progressAnimator.setEvaluator((fraction, startValue, endValue) -> updateProgress(fraction,startValue,endValue));
        progressAnimator.start();
        // The scanner image background has to be an AnimationDrawable, or this cast throws.
        scannerAnimation = (AnimationDrawable) scannerImage.getBackground();
        scannerAnimation.start();
    }

    private Object updateProgress(float fraction, Object startValue, Object endValue) {
        // Truncates toward zero: at fraction 0.5, (int)(0.5 * 99) = 49, and at fraction 1 the ring
        // stops at 99, never 100.
        int currentProgress = (int) (fraction * 99);
        circleBar.setProgress(currentProgress);
        Logger.d(TAG, fraction + " ;; " + currentProgress);
        return currentProgress;
    }

    @Override
    public void faceMatching(Bundle bundle) {
        // Without a bundle there is no sub id, so the gif check is skipped.
        if (bundle == null) {
            return;
        }
        subId = bundle.getString("sub_id");
        Logger.d(TAG, "faceMatching userSubId = " + subId);
        // The user's sex is read off the UI thread; the runnable then posts the gif update back to
        // the UI thread.
        BackgroundExecutor.getInstance().execute(new AnalysisGifRunnable(subId, true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17: result of the analysis error page
        if (requestCode == 17) {
            finish();
            // The error page's result always closes this page; if it asked for restart_camera, the
            // camera page is opened from here.
            if (data != null && data.getBooleanExtra("restart_camera", false)) {
                CameraActivity.start(this);
            }
        } else if (requestCode == 153) {
            // Request 153 resets the camera state when an instance exists, returns to the main
            // page with no extra and closes this page.
            if (CameraStateManager.getInstance() != null) {
                CameraStateManager.getInstance().reset();
            }
            MirrorUtils.startMainActivity(this, null);
            finish();
        }
    }

    @Override
    public void onAnalysisModules(int modules) {
        // Once navigateToSummary has cleared the handler, later module callbacks are dropped.
        if (handler == null) {
            return;
        }
        // Only the module code travels as the message what; handleMessage stores a non-zero code
        // as the scene score and passes it to handleState, where 12 ends the analysis.
        Message message = handler.obtainMessage();
        message.what = modules;
        handler.sendEmptyMessage(message.what);
    }

    @Override
    public void onBackPressed() {
        // Once results have arrived, back goes straight to the main page; before that, the user
        // must confirm the cancel in the dialog.
        if (isPictureDone) {
            cancelAnalysis();
        } else {
            showCancelDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        Logger.e(TAG, "onCreate");
        setContentView(R.layout.activity_analysis);
        AppStateUtil.init(this);
        SystemUiUtil.setStatusBarColor(getWindow(), 0);
        SystemUiUtil.setLightStatusBar(getWindow(), false);
        SystemUiUtil.setNavigationBarColor(getWindow(), ContextCompat.getColor(this, R.color.transparent));
        presenter = new AnalysisPresenterImpl();
        presenter.attachView(this);
        initView();
        new SafeIntent(getIntent());
        Logger.i(TAG, "getAnalysisProgress " + CommonUtil.getSceneScore() + "; getAnalysisState " + CommonUtil.getSceneRank());
        // Building the handler at once routes the stored scene rank through handleAnalysisEnd; a
        // rank outside 1 to 13 only sets progressValue to 100 and logs.
        handler = new AnalysisHandler(this);
        // Replays the stored scene score as a message; a score of 0 leaves the stored score alone
        // and reaches the default branch of handleState.
        handler.sendEmptyMessage(CommonUtil.getSceneScore());
        EventBus.getDefault().post(new AnalysisStartEvent());
        // Resolves subId, gender and capture time from the intent and preferences before the dots
        // loop starts.
        parseIntent();
        // 289: refreshes the loading dots
        handler.sendEmptyMessage(289);
    }

    @Override
    protected void onDestroy() {
        Logger.e(TAG, "onDestroy");
        // Cancels a running analysis and detaches, so presenter callbacks stop reaching this page.
        if (presenter != null) {
            presenter.cancelPictureAnalysis();
            presenter.detachView();
            presenter = null;
        }
        if (handler != null) {
            // Removing every message also ends the self-rescheduling 289 dots loop.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDialogClick(String dialogName) {
        // cancelFragment is set only by showCancelDialog, so this callback depends on that dialog
        // having been shown.
        cancelFragment.dismiss();
        // Any other button only closes the dialog, and the analysis keeps running.
        if ("cancel".equals(dialogName)) {
            presenter.cancelPictureAnalysis();
            reportCheck();
            finish();
        }
    }

    @Override
    protected void onPause() {
        Logger.e(TAG, "onPause");
        super.onPause();
        // The screen is kept on only while this page is in the foreground, so it does not sleep
        // during the wait.
        ScreenUiUtils.allowScreenOff(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e(TAG, "onResume");
        ScreenUiUtils.keepScreenOn(this);
        // The page view is reported on every resume, not only the first.
        reportPageView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void pictureAnalysisDone(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // getInt returns 0 when error_code is missing, and 0 takes the success path below.
        errorCode = bundle.getInt("error_code");
        Logger.e(TAG, "err_code：" + errorCode);
        if (handler != null) {
            // 151193857: analysis finished but the face did not match, result belongs to the main user
            if (errorCode == 0 || errorCode == 151193857) {
                // Code 0 keeps the bundle's sub_id and the face mismatch code forces "0"; an empty
                // or missing sub_id also becomes "0". Other codes leave subId unchanged.
                subId = errorCode == 151193857 ? "0" : bundle.getString("sub_id");
                if (TextUtils.isEmpty(subId)) {
                    subId = "0";
                }
            }
            // analysisStep has to be set before message 12 is sent, because handleState reads it
            // when that message is handled.
            analysisStep = AnalysisStateMapper.fromErrorCode(errorCode);
            Message message = handler.obtainMessage();
            message.what = 12;
            handler.sendEmptyMessage(message.what);
        }
        // Set even when the handler is gone, so a back press still skips the dialog.
        isPictureDone = true;
    }

    @Override
    public void detectedNewFace(Bundle bundle) {

    }

    private boolean isSameGender(int first, int second) {
        return first == second;
    }

    private void parseIntent() {
        Intent intent = new SafeIntent(getIntent());
        subId = intent.getStringExtra("sub_id");
        // 12 is the default when the intent has no gender, and it is treated as unset below.
        gender = intent.getIntExtra("gender", 12);
        takePhotoTime = intent.getLongExtra("key_take_photo_time", 0L);
        if (takePhotoTime == 0L) {
            takePhotoTime = EventTracker.getInstance().getTimestamp();
        }
        int tempGender = GenderProvider.getUserSex();
        if (TextUtils.isEmpty(subId)) {
            // Falls back to the stored user sub id, and to "0" when none is stored.
            subId = PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "user_subid", "0");
        }
        if ("0".equals(subId)) {
            // For the main user, an unset intent gender is replaced by GenderProvider; for a sub
            // user, 12 is replaced by the stored sub_user_gender, which defaults to 0.
            gender = (!isSameGender(gender, 12) ? gender : tempGender);
        } else {
            gender = (isSameGender(gender, 12)
                    ? PreferenceUtil.getInt("SkinDetectionDataPreferenceFile", "sub_user_gender", 0) : gender);
        }
        Logger.d(TAG, "setGif: gif run 3  " + gender);
        applyGif(gender);
    }

    private void navigateToErrorActivity() {
        // Returns early when CommonUtil reports a call inside its debounce window, so close repeat
        // triggers do not open the error page twice.
        if (CommonUtil.isWithinDebounce()) {
            return;
        }
        // Ends and then cancels the progress animation, so the evaluator stops drawing the ring
        // before the page changes.
        progressAnimator.end();
        progressAnimator.cancel();
        CameraUtil.getInstance().release();
        Intent intent = new SafeIntent(new Intent(this, AnalysisErrorActivity.class));
        // The shared element names userImage and userResult carry the photo card and the result
        // text into the error page's transition.
        Pair<View, String> pair = new Pair<>(userPicCard, "userImage");
        Pair<View, String> pair1 = new Pair<>(resultText, "userResult");
        intent.putExtra("analysis", true);
        ActivityOptions compat = ActivityOptions.makeSceneTransitionAnimation(this, pair, pair1);
        // Request code 17 brings the error page's result back to onActivityResult.
        ActivityResultUtils.safeStartActivityForResult(this, intent, 17, compat.toBundle());
    }

    private void reportPageView() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("current_page", "22");
        map.put("examType", "0");
        map.put("volume", String.valueOf(CommonUtil.getSceneIndex()));
        AnalyticsReporter.recordMapEvent("2012", map);
    }

    private void reportAnalysisFailed(int code) {
        ErrorReporter.reportOM101("4", String.valueOf(code), "Analysis failed.", "");
    }

    /**
     * Only records the last gender code; a repeat of the same code returns early.
     */
    private void applyGif(int someCode) {
        Logger.d(TAG, "setGif: gif run  " + someCode);
        if (currentGif == someCode) {
            return;
        }
        currentGif = someCode;
    }

    private void navigateToSummary() {
        // When reached through handleAnalysisEnd, progressValue is already 100, so the ring shows
        // complete.
        circleBar.setProgress(progressValue);
        CameraUtil.getInstance().release();
        Intent intent = new SafeIntent(new Intent());
        // The coexpression switch picks which summary page gets the same extras.
        if (FeatureSwitch.isCoexpressionEnabled()) {
            intent.setClass(this, SummaryCoexpressionActivity.class);
        } else {
            intent.setClass(this, SummaryActivity.class);
        }
        // Passes the sub id and error code resolved in pictureAnalysisDone and the capture time
        // from parseIntent.
        intent.putExtra("sub_id", subId);
        intent.putExtra("request_from_network_timestamps", takePhotoTime);
        intent.putExtra("analysis_err_code", errorCode);
        intent.putExtra("type", 1);
        intent.putExtra("page_enter", "analysis_enter");
        // Clearing handler stops onAnalysisModules and pictureAnalysisDone from posting further
        // messages after navigation; those already posted (a second end message) are dropped.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        EventBus.getDefault().post(new AnalysisDoneEvent(0));
        ActivityUtils.safeStartActivity(this, intent);
        finish();
    }

    private void showCancelDialog() {
        // A new fragment is built each time; this activity gets its clicks through onDialogClick.
        cancelFragment = new CancelAnalysisFragment();
        cancelFragment.setOnClickListener(this);
        cancelFragment.show(getSupportFragmentManager(), "cancelAnalysisFragment");
    }

    private void cancelAnalysis() {
        reportCheck();
        finish();
    }

    private void openImagePreview(Bitmap image) {
        // The bitmap reaches the preview through ImageUtil's shared instance rather than through
        // the intent.
        ImageUtil.getInstance().setOriBitmap(image);
        ActivityUtils.safeStartActivity(this, new SafeIntent(new Intent(AppContext.getContext(), ImageActivity.class)));
        overridePendingTransition(R.anim.activity_zoom_open, 0);
    }

    private void updateGifIfChanged(int someVal) {
        // Compares with the gender resolved in parseIntent, not with currentGif, so a value equal
        // to that gender is ignored.
        if (isSameGender(gender, someVal)) {
            return;
        }
        applyGif(someVal);
    }

    /**
     * Runs on BackgroundExecutor; only the gender lookup happens off the UI thread, and the update
     * is posted back only when shouldRun is true.
     */
    private class AnalysisGifRunnable implements Runnable {
        private final boolean shouldRun;

        AnalysisGifRunnable(String subIdValue, boolean isActive) {
            this.shouldRun = isActive;
        }

        private void updateGifOnUi(final int six) {
            Logger.d(TAG, "gif run, six is " + six);
            updateGifIfChanged(six);
        }

        @Override
        public void run() {
            int six = GenderProvider.getUserSex();
            if (shouldRun) {
                runOnUiThread(() -> updateGifOnUi(six));
            }
        }
    }

    private class AnalysisHandler extends Handler {
        /**
         * Every use looks the activity up through this weak reference and returns when it is gone.
         */
        private WeakReference<AnalysisActivity> activityRef;

        private AnalysisHandler(AnalysisActivity activity) {
            activityRef = new WeakReference<>(activity);
            // Runs the end routing with the stored scene rank as soon as the handler is built.
            handleAnalysisEnd(CommonUtil.getSceneRank());
        }

        private void handleAnalysisEnd(int analysisState) {
            AnalysisActivity activity = activityRef.get();
            Logger.i(TAG, "getAnalysisState2  " + CommonUtil.getSceneRank());
            // A zero state leaves the stored rank as it is; any other state is saved as the scene
            // rank.
            if (analysisState != 0) {
                CommonUtil.setSceneRank(analysisState);
            }
            // Set before the null check, so a later navigateToSummary draws the ring at 100.
            progressValue = 100;
            Logger.i(TAG, "getAnalysisState3  " + CommonUtil.getSceneRank());
            if (activity == null) {
                return;
            }
            Logger.i(TAG, "analysis end   " + analysisState);
            // 1 and 13 go to the summary page and 2 to 12 go to the error page; any other value,
            // such as 0, only logs.
            switch (analysisState) {
                case 1:
                case 13:
                    // While isAnalysisFinished is false, the progress animation is stopped before
                    // leaving for the summary.
                    if (!isAnalysisFinished) {
                        activity.progressAnimator.end();
                        activity.progressAnimator.cancel();
                    }
                    activity.navigateToSummary();
                    break;
                case 2:
                case 3:
                    reportAnalysisFailed(analysisState);
                    activity.navigateToErrorActivity();
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    // Only the first failure with a state from 4 to 12 in this process sends the
                    // exam type report.
                    if (isFirstAnalysis) {
                        AnalyticsReports.reportExamTypeSelect(0, "0");
                        isFirstAnalysis = false;
                    }
                    // The state number itself is reported as the failure code.
                    reportAnalysisFailed(analysisState);
                    activity.navigateToErrorActivity();
                    break;
                default:
                    Logger.i("default", "default");
                    break;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AnalysisActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 289) {
                // Wraps before indexing: after three ticks dotIndex is 3, and 3 % 3 = 0 shows "."
                // again.
                activity.dotIndex = activity.dotIndex % activity.loadingDots.length;
                activity.progressText.setText(activity.loadingDots[activity.dotIndex]);
                activity.dotIndex++;
                // Reschedules itself every 200 ms until message 12 or onDestroy removes the
                // pending 289 messages.
                msg.getTarget().sendEmptyMessageDelayed(289, 200L);
                return;
            }
            // A what of zero leaves the stored scene score unchanged.
            if (msg.what != 0) {
                CommonUtil.setSceneScore(msg.what);
            }
            handleState(activity, msg.what);
        }

        private void handleState(AnalysisActivity activity, int msgWhat) {
            // States 1 to 11 only log; 12 is the end message sent by pictureAnalysisDone.
            switch (msgWhat) {
                case 1:
                    Logger.d(TAG, "MSG_ANALYSIS_STATE_01");
                    break;
                case 2:
                    Logger.d(TAG, "MSG_ANALYSIS_STATE_02");
                    break;
                case 3:
                    Logger.d(TAG, "MSG_ANALYSIS_STATE_03");
                    break;
                case 4:
                    Logger.d(TAG, "MSG_ANALYSIS_STATE_04");
                    break;
                case 5:
                    Logger.d(TAG, "MSG_ANALYSIS_STATE_05");
                    break;
                case 6:
                    Logger.d(TAG, "MSG_ANALYSIS_STATE_06");
                    break;
                case 7:
                    Logger.d(TAG, "MSG_ANALYSIS_STATE_07");
                    break;
                case 8:
                    Logger.d(TAG, "MSG_ANALYSIS_STATE_08");
                    break;
                case 9:
                    Logger.d(TAG, "MSG_ANALYSIS_STATE_09");
                    break;
                case 10:
                    Logger.d(TAG, "MSG_ANALYSIS_STATE_0A");
                    break;
                case 11:
                    Logger.d(TAG, "MSG_ANALYSIS_STATE_0B");
                    break;
                case 12:
                    Logger.d(TAG, "MSG_ANALYSIS_STATE_0C");
                    // Stops the dots loop before routing to the next page.
                    activity.handler.removeMessages(289);
                    // Routes by analysisStep, mapped from the error code in pictureAnalysisDone,
                    // not by the message value.
                    handleAnalysisEnd(activity.analysisStep);
                    break;
                default:
                    break;
            }
        }
    }
}
