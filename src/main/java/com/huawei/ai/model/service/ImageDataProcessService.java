/*
 * Runs a skin analysis of a captured photo as a started Android service, from face matching
 * through native scoring to a result broadcast. Work enters through onStartCommand as an action
 * string. Face matching on the flash bitmap leads, through a message on the handler, to
 * startAnalysisWithParams, which runs five native analyses on background threads, each with its
 * own feature mask. combineResultString gathers each result, or getReAnalysisPic does so for
 * downloaded pictures. The fifth result triggers composition, an optional merge with history
 * scores and a final broadcast through sendProcessDone, which then stops the service. A 30-second
 * timeout task and the static stopped flag, read by most steps, can end a run early.
 */
package com.huawei.ai.model.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.HistoryBean;
import com.huawei.ai.util.CameraUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.SkinDataConversionUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.AIInfoBean;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.GetHistoryImgBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.observer.PictureAnalysisObserver;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.fairyapi.util.BroadcastManagerUtil;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.NotificationInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.mirror.jni.HistorMonitor;
import com.huawei.mirror.jni.SkinProcessJNI;
import com.huawei.preskindetect.algorithm.interfaces.OnMatchFaceCallback;
import com.huawei.preskindetect.algorithm.interfaces.OnSkinCompositeCallback;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundExecutor;
import unnamed.SkinResultCache;
import unnamed.AnalyticsReports;
import unnamed.FileWriteTask;
import unnamed.FileOutput;
import unnamed.FeatureSwitch;
import unnamed.EventTracker;
import unnamed.PreferenceUtil;

/**
 * Fields are read and written both from the handler thread (HandlerCallback) and from
 * BackgroundExecutor threads. Only combineResultString holds analysisLock, while getReAnalysisPic
 * is synchronized on the instance instead.
 */
public class ImageDataProcessService extends Service {
    private static final String TAG = "SkinAnalysis_ImageDataProcessService";

    /**
     * Timeout for one analysis run in milliseconds (30 s), as passed to Handler.postDelayed by
     * delayWork; if it elapses before all five group results arrive, onTimeout reports failure.
     */
    private static final int DELAY_TIME = 30 * 1000;

    /**
     * Failure code of the final broadcast when the handler receives message 4.
     */
    private static final int ERROR_CODE_STORAGE_PERMISSION = 84017411;
    /**
     * Sent with a finished result when the camera feature is off; sendProcessDone treats it like
     * code 0 when recording the result string.
     */
    private static final int ERROR_CODE_NO_HISTORY_DATA = 151193857;
    /**
     * Shared by all instances and by the static entry points. stopAnalysisPictureData sets it; the
     * MATCH_FACE action and startAnalysisWithParams clear it. Most steps return early while it is
     * set, and sendProcessDone drops non-zero broadcasts while it is set.
     */
    public static boolean stopped;
    /**
     * Number of feature groups whose result came back with err_code 0 in the current run; the run
     * completes when it reaches 5, matching the five runAnalysisTask calls in
     * startAnalysisWithParams.
     */
    public int analysisCount;
    /**
     * Set when a run ends by an error code or by timeout, after which later group results are
     * ignored; reset at the start of each run.
     */
    public boolean analysisDone = false;
    /**
     * Pending timeout posted by delayWork; destroyRunnable nulls it after removal so the next
     * delayWork builds a fresh one bound to its own download flag.
     */
    public Runnable timeoutTask;
    /**
     * Created in initHandler on the thread running onStartCommand, which is the main thread for a
     * service, so HandlerCallback runs there; null after onDestroy, and every sender checks for
     * that.
     */
    public Handler handler;
    public HandlerCallback callback;
    /**
     * Accumulates scores and writes pictures for one run; startAnalysisWithParams replaces it, so
     * it has to run before any fetch or save uses this field.
     */
    public SkinResultCache resultProcessor;
    /**
     * Read from the ANALYSIS_PIC_DATA intent; when true, onResultPicturesOk broadcasts the
     * composite result without the history merge and without saving.
     */
    public boolean isVisitor;
    /**
     * Read from the MATCH_FACE intent; like isVisitor it skips history merge and saving, and it
     * also keeps stored history out of getHistoryMonitor.
     */
    public boolean isSkinTestOther = false;
    /**
     * Serializes combineResultString, so the count, the score accumulation and the fifth-result
     * step handle one group result at a time.
     */
    private final Lock analysisLock = new ReentrantLock();

    /**
     * callback of the result sync to cloud
     *
     * @param errorCode return service error code
     * @param data  return request result
     */
    public static void onSyncCloudResult(int errorCode, Object data) {
        // Passed as the callback of resultProcessor.syncToCloud in saveSkinResult; it only logs,
        // so a failed upload does not change the broadcast result.
        Logger.i(TAG, "SkinSyncCloud : errCode =" + errorCode);
        if (errorCode == 0) {
            Logger.i(TAG, "SkinSyncCloud : upload data success");
        } else {
            Logger.i(TAG, "SkinSyncCloud : upload data failed");
        }
    }

    /**
     * The static function interface for starting the skin test of a taken photo
     */
    public static void startSkinTest(Context context, long takePhotoTime, boolean skinTestIsOther) {
        // Only one run at a time: if the service is already running the request is dropped, not
        // queued, and the caller gets no broadcast for it.
        if (CommonUtil.isServiceRunning(ImageDataProcessService.class.getName(), context)) {
            Logger.i(TAG, "skin test is running");
            return;
        }

        // Clears the result string of any earlier run, since sendProcessDone only overwrites it
        // with a non-empty result.
        EventTracker.getInstance().setResultString("");
        Intent intent = new SafeIntent(new Intent(context, ImageDataProcessService.class));
        // MATCH_FACE routes to face matching in handleIntent, where the photo time falls back to
        // the current time when this extra is missing.
        intent.setAction("com.huawei.skindetection.service.action.MATCH_FACE");
        intent.putExtra("key_take_photo_time", takePhotoTime);
        intent.putExtra("skin_test_other", skinTestIsOther);
        Logger.i(TAG, "this skinTest isOther = " + skinTestIsOther);
        context.startService(intent);
    }

    /**
     * stop AiService;
     */
    public static void stopAnalysisPictureData() {
        // The flag is set before, and regardless of, the stop request, so background tasks already
        // in flight see it even when the service is not running.
        stopped = true;
        if (AppContext.getContext() != null
            && CommonUtil.isServiceRunning(ImageDataProcessService.class.getName(), AppContext.getContext())) {
            try {
                Context context = AppContext.getContext();
                Intent intent = new SafeIntent(new Intent(context, ImageDataProcessService.class));
                // Stopping goes through onStartCommand: STOP_PIC_ANALYSIS reaches requestStop,
                // which calls stopSelf, and onDestroy then releases the handler.
                intent.setAction("com.huawei.skindetection.service.action.STOP_PIC_ANALYSIS");
                context.startService(intent);
            } catch (IllegalStateException exp) {
                Logger.e(TAG, "stopAnalysisPictureData failed", exp);
            }
        }
    }

    public static boolean isStopped() {
        return stopped;
    }

    /**
     * send broadcast
     *
     * @param actionName  send broadcast action
     * @param resultInfo  send return current service return result
     * @param errorCode   return current service return error code
     * @param dataBundle  return current details data
     */
    public final void sendProcessDone(String actionName, String resultInfo, int errorCode, Bundle dataBundle) {
        // Once stopped, only broadcasts with error code 0 go out. Example: a parse failure in
        // parseResultJson with stopped true returns here with nothing sent, while a code 0 result
        // is still broadcast.
        if (stopped && errorCode != 0) {
            Logger.e(TAG, "CameraFragmentOuter current stop by user not sendBroadcast!");
            return;
        }
        Logger.i(TAG, "sendProcessDone() enter action = " + actionName + ", err_code = " + errorCode);
        Intent intent = new SafeIntent(new Intent(actionName));
        intent.putExtra("result_string", resultInfo);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("data", dataBundle);

        // Code 0 and the no-history code both count as a finished result, and a non-empty result
        // string is recorded for later reads; any other code sets the tracker state instead.
        if (errorCode == 0 || errorCode == ERROR_CODE_NO_HISTORY_DATA) {
            if (!TextUtils.isEmpty(resultInfo)) {
                EventTracker.getInstance().setResultString(resultInfo);
            }
        } else {
            EventTracker.getInstance().setState(22);
        }
        BroadcastManagerUtil.sendBroadcast(AppContext.getContext(), intent);
        // A final picture-process broadcast ends the run by stopping the service, but the
        // face-matching broadcast does not; the stopped check avoids a second stop request when a
        // stop is already under way.
        if (!stopped && actionName.equals("action_picture_process_done")) {
            stopAnalysisPictureData();
        }
    }

    /**
     * set analysis trigger task
     *
     * @param takePhotoTime   photo time
     */
    public final void setAnalysis(long takePhotoTime) {

        if (stopped) {
            Logger.i(TAG, "setAnalysis : user has been stop this service");
            return;
        }

        // ResultTask runs on a background thread and only posts a handler message; the analysis
        // itself is started from the handler callback.
        BackgroundExecutor.getInstance().execute(new ResultTask(takePhotoTime));
    }

    /**
     * start the image analysis tasks
     *
     * @param subId  sub id
     * @param photoTime   photo time
     */
    public final void startAnalysisWithParams(final String userId, final String subId, final long photoTime, boolean download) {
        // The timeout is armed before any group starts, so even a run whose five fetches all fail
        // ends through onTimeout.
        delayWork(download);
        Map<String, Integer> figMask = new HashMap<>(9);
        // A fresh cache and counters per run, so an earlier run cannot add to this one's count or
        // scores. Clearing stopped here lets a run started from a message go ahead after an
        // earlier stop.
        resultProcessor = new SkinResultCache(false);
        analysisCount = 0;
        analysisDone = false;
        stopped = false;
        // Each mask enables one group, and the five masks cover all nine keys: wrinkle with torch,
        // nasolibial with panda, pores with blackHead, red with flash, and spot alone.
        // CommonUtil.buildSkinFlagMask turns the map into the int flag passed to the native
        // analysis.
        figMask.put("pores", 0);
        figMask.put("blackHead", 0);
        figMask.put("red", 0);
        figMask.put("wrinkle", 1);
        figMask.put("spot", 0);
        figMask.put("torch", 1);
        figMask.put("flash", 0);
        figMask.put("nasolibial", 0);
        figMask.put("panda", 0);
        // Each call only queues work, so the five fetches may finish in any order; the count in
        // combineResultString, not the call order, decides when the run completes.
        runAnalysisTask(userId, subId, photoTime, download, CommonUtil.buildSkinFlagMask(figMask));

        // The map is reused: it is cleared and every key is set again, so no flag carries over
        // from the previous group.
        figMask.clear();
        figMask.put("pores", 0);
        figMask.put("blackHead", 0);
        figMask.put("red", 0);
        figMask.put("wrinkle", 0);
        figMask.put("spot", 0);
        figMask.put("torch", 0);
        figMask.put("flash", 0);
        figMask.put("nasolibial", 1);
        figMask.put("panda", 1);
        runAnalysisTask(userId, subId, photoTime, download,CommonUtil.buildSkinFlagMask(figMask));

        figMask.clear();
        figMask.put("pores", 1);
        figMask.put("blackHead", 1);
        figMask.put("red", 0);
        figMask.put("wrinkle", 0);
        figMask.put("spot", 0);
        figMask.put("torch", 0);
        figMask.put("flash", 0);
        figMask.put("nasolibial", 0);
        figMask.put("panda", 0);
        runAnalysisTask(userId, subId, photoTime, download, CommonUtil.buildSkinFlagMask(figMask));

        figMask.clear();
        figMask.put("pores", 0);
        figMask.put("blackHead", 0);
        figMask.put("red", 1);
        figMask.put("wrinkle", 0);
        figMask.put("spot", 0);
        figMask.put("torch", 0);
        figMask.put("flash", 1);
        figMask.put("nasolibial", 0);
        figMask.put("panda", 0);
        runAnalysisTask(userId, subId, photoTime, download, CommonUtil.buildSkinFlagMask(figMask));

        figMask.clear();
        figMask.put("pores", 0);
        figMask.put("blackHead", 0);
        figMask.put("red", 0);
        figMask.put("wrinkle", 0);
        figMask.put("spot", 1);
        figMask.put("torch", 0);
        figMask.put("flash", 0);
        figMask.put("nasolibial", 0);
        figMask.put("panda", 0);
        runAnalysisTask(userId, subId, photoTime, download, CommonUtil.buildSkinFlagMask(figMask));
    }

    /**
     * Analyze the png of download
     */
    public final synchronized void getReAnalysisPic(String userId, long takePhotoTime, String analysisResult) {
        // Download-path counterpart of combineResultString: it is synchronized instead of using
        // analysisLock, and it notifies PictureAnalysisObserver instead of broadcasting.
        if (analysisDone) {
            return;
        }
        try {
            JSONObject json = new JSONObject(analysisResult);
            int retCode = json.getInt("err_code");
            // A non-zero err_code from any group ends the run: the timeout is cancelled, later
            // results are ignored and observers are notified with 100.
            if (retCode != 0) {
                destroyRunnable();
                analysisDone = true;
                PictureAnalysisObserver.getInstance().notifyObserversImageAnalysisDone(null, 100);
                return;
            }
            analysisCount++;

            // On the fifth successful group the result pictures are saved and observers are
            // notified with 0.
            if (analysisCount == 5) {
                destroyRunnable();
                requestAnalysisResults(takePhotoTime, userId);
                PictureAnalysisObserver.getInstance().notifyObserversImageAnalysisDone(null, 0);
            }
        } catch (JSONException exp) {
            Logger.e(TAG, "getReAnalysisPic failed", exp);
        }
    }

    /**
     * the service notice fragment delay check work
     *
     * @param downFlag downloadFlag
     */
    public final void delayWork(final boolean downFlag) {
        // Cancels any previous timeout first, so a handler has at most one pending; since
        // destroyRunnable also nulls timeoutTask when a handler exists, the check below builds a
        // new task capturing the current downFlag.
        destroyRunnable();
        if (timeoutTask == null) {
            timeoutTask = () -> onTimeout(downFlag);
        }
        if (handler != null) {
            Logger.i(TAG, "delayWork, start task");
            // Without a handler, as after onDestroy, no timeout is armed.
            handler.postDelayed(timeoutTask, DELAY_TIME);
        }
    }

    /**
     * the service failure of reported
     *
     * @param downFlag down load png from server
     */
    public final void onTimeout(boolean downFlag) {
        // Both branches mark the run done, so results arriving after the timeout are dropped.
        // Download runs report through PictureAnalysisObserver with 100; photo runs broadcast
        // failure, which stops the service unless stopped is already set, in which case the
        // broadcast is dropped.
        if (downFlag) {
            analysisDone = true;
            PictureAnalysisObserver.getInstance().notifyObserversImageAnalysisDone(null, 100);
        } else {
            analysisDone = true;
            Logger.i(TAG, "skin analysis service is out timer!");
            sendProcessDone("action_picture_process_done",
                null, 83951616, null);
        }
        EventTracker.getInstance().setState(22);
    }

    /**
     * static handle the interface
     *
     * @param takePhotoTime
     */
    public final void getResult(long takePhotoTime) {
        Logger.i(TAG, "getResult()");
        // Same message as sendFaceMatchMessage but without the face-matching flag, so
        // HandlerCallback goes straight to startAnalysisWithParams with sub id "0".
        Bundle newBundle = new Bundle();
        newBundle.putLong("key_take_photo_time", takePhotoTime);
        newBundle.putString("sub_id", "0");
        Message msg = Message.obtain();
        msg.what = 0;
        msg.setData(newBundle);
        // After onDestroy the handler is null, the message is dropped and no run starts.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * query the image and detail data
     *
     * @param userId        user id
     * @param takePhotoTime   take photo time
     */
    public final void requestAnalysisResults(long takePhotoTime, String userId) {
        // Saves the native result picture for each listed id, one after another on the calling
        // thread; when FeatureSwitch is on, two more pictures are saved through their own methods.
        resultProcessor.savePicFromJni(userId, takePhotoTime, 5);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 4);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 2);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 1);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 0);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 8);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 9);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 10);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 11);
        if (FeatureSwitch.isSupported()) {
            resultProcessor.saveSunburnPicture(userId, takePhotoTime, 16);
            resultProcessor.saveYuvPicture(userId, takePhotoTime, 17);
        }
    }

    /**
     * Query the detail data collection sub thread
     *
     * @param takePhotoTime take photo time
     */
    public final void postDetailQuery(final long takePhotoTime) {
        // Moves the 24 picture saves of queryAllDetailItems off the calling thread.
        BackgroundExecutor.getInstance().execute(() -> queryAllDetailItems(takePhotoTime));
    }

    /**
     * request stop AI service
     */
    public final void requestStop() {
        stopPictureAnalysis();
    }

    /**
     * processed AI information
     */
    public final void handleAnalysisPictureData(Intent intent) {
        long takePhotoTime;
        String subId;
        // isVisitor is recorded even when the request is then ignored because the service was
        // stopped.
        isVisitor = intent.getBooleanExtra("com.huawei.skindetection.service.extra.IS_VISITOR", false);
        if (stopped) {
            Logger.i(TAG, "handleAnalysisPictureData : user has been stop this service");
            return;
        }
        Logger.i(TAG, "handleActionAnalysisPictureData() ENTER isVisitor = " + isVisitor);
        takePhotoTime = intent.getLongExtra("key_take_photo_time", 0);
        subId = intent.getStringExtra("sub_id");

        // With a sub id the run starts from a message that HistoryTask posts on the single-thread
        // executor. Without one it starts here with a null sub id, which reaches
        // onResultPicturesOk as the user id.
        if (!TextUtils.isEmpty(subId)) {
            HistoryTask task = new HistoryTask(takePhotoTime, subId);
            BackgroundExecutor.getSingleThread().execute(task);
        } else {
            Logger.i(TAG, "noSubId");
            startAnalysisWithParams(null, subId, takePhotoTime, false);
        }
    }

    /**
     * Dispatches on the intent action; a null intent is ignored and an unknown action is only
     * logged.
     */
    public void handleIntent(Intent intent) {
        Logger.i(TAG, "alpha onHandleIntent() ENTER");
        if (intent != null) {
            String action = intent.getAction();
            if ("com.huawei.skindetection.service.action.ANALYSIS_PIC_DATA".equals(action)) {
                handleAnalysisPictureData(intent);
            } else if ("com.huawei.skindetection.service.action.STOP_PIC_ANALYSIS".equals(action)) {
                requestStop();
            } else if ("com.huawei.skindetection.service.action.ANALYSIS_DOWNLOAD_PIC".equals(action)) {
                handleDownloadPictureAnalysis(intent);
            } else if ("com.huawei.skindetection.service.action.MATCH_FACE".equals(action)) {
                long takePhotoTime = intent.getLongExtra("key_take_photo_time", System.currentTimeMillis());

                isSkinTestOther = intent.getBooleanExtra("skin_test_other", false);
                Logger.i(TAG, "onHandleIntent Start Analysis isSkinTestOther = " + isSkinTestOther + "; startTime = " + System.currentTimeMillis());
                // A new face-matching request clears an earlier stop so the rest of this run is
                // not skipped.
                stopped = false;
                // matchTemplate stops the service when this bitmap is missing or recycled.
                Bitmap flash = ImageUtil.getFlashBitmap();
                matchTemplate(flash, takePhotoTime);
            } else {
                Logger.i(TAG, "action error " + action);
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "onCreate() ENTER");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy() ENTER");
        // Removes pending timeouts and messages so nothing posted before destruction runs
        // afterwards.
        releaseHandler();
    }

    @Override
    @HAInstrumented
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The instrumentation hook runs first, before the handler exists and before the intent is
        // dispatched.
        NotificationInstrumentation.handleIntentByServiceStartCommand(this, intent, flags, startId);
        // The handler is created lazily and reused by later start commands to the same instance,
        // so a STOP intent reaches the same handler and timeout.
        initHandler();
        handleIntent(intent);
        // START_NOT_STICKY: if the process is killed the system does not recreate the service, so
        // an interrupted run is not resumed.
        return START_NOT_STICKY;
    }

    // get Result Task
    public class ResultTask implements Runnable {
        public long takePhotoTime;

        public ResultTask(long takePhotoTime) {
            this.takePhotoTime = takePhotoTime;
        }

        @Override
        public void run() {
            // With the camera feature enabled, the message carries the face-matching flag and sub
            // id "0". Otherwise getResult sends the same message code without that flag.
            if (CameraUtil.isEnabled()) {
                matchFace(takePhotoTime);
            } else {
                getResult(takePhotoTime);
            }
        }
    }

    public class HandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            Logger.i(TAG, "handleMessage msg.what = " + msg.what);
            Bundle bundle = msg.getData();
            if (bundle == null) {
                return true;
            }
            long takePhotoTime;
            String userId;
            switch (msg.what) {
                // get result
                case 0:
                    // Message 0 comes from getResult, sendFaceMatchMessage and HistoryTask. Only
                    // the face-matching one carries action_face_matching, which first sends a
                    // face-matching broadcast with code 0 and the same bundle.
                    takePhotoTime = bundle.getLong("key_take_photo_time");
                    userId = bundle.getString("sub_id");
                    boolean hasFaceMatching = bundle.getBoolean("action_face_matching", false);
                    if (hasFaceMatching) {
                        sendProcessDone("action_face_matching", null, 0, bundle);
                    }

                    // A stop between posting and handling skips the run, although any
                    // face-matching broadcast above has already gone out.
                    if (isStopped()) {
                        Logger.i(TAG, "setAnalysis : user has been stop this service");
                        break;
                    }

                    // The sub id travels as the userId variable here and reaches
                    // combineResultString and the result processor as the user id.
                    startAnalysisWithParams(null, userId, takePhotoTime, false);
                    break;
                // save result pictures
                case 2:

                    // Only a JSONObject payload is handled and anything else is ignored; saving
                    // runs on a background thread because this callback runs on the handler's
                    // thread.
                    if (msg.obj instanceof JSONObject) {
                        final JSONObject mergerResultJSON = (JSONObject) msg.obj;
                        final long photoTime = bundle.getLong("key_take_photo_time");

                        BackgroundExecutor.getInstance().execute(
                            () -> handleResultPictures(mergerResultJSON, photoTime));
                    }
                    break;
                case 4:
                    // Message 4 ends the run with the storage permission code; the broadcast is
                    // dropped if stopped is already set.
                    sendProcessDone("action_picture_process_done",
                        null, ERROR_CODE_STORAGE_PERMISSION, bundle);
                    break;

                default:
                    Logger.i(TAG, "default");
                    break;
            }
            return true;
        }

        /**
         * save png data
         */
        public final void handleResultPictures(JSONObject mergerResultJSON, long takePhotoTime) {
            Logger.i(TAG,
                "HandlerCallback handleMessage(final Message msg) MSG_GET_RESULT_PICTURES");
            resultProcessor.saveResultPictures(mergerResultJSON, takePhotoTime);
        }
    }

    public final void initHandler() {
        // Both are created only when absent, so repeated start commands reuse them; releaseHandler
        // nulls them, so a later start creates new ones.
        if (callback == null) {
            callback = new HandlerCallback();
        }

        if (handler == null) {
            handler = new Handler(callback);
        }
    }

    /**
     * stop service
     */
    public final void stopPictureAnalysis() {
        Logger.i(TAG, "stopPictureAnalysis() ENTER");
        // stopSelf is called without a start id, so the service stops and onDestroy releases the
        // handler even if a run is still in progress.
        stopSelf();
    }

    public final void runAnalysisTask(String userId, String subId, long takePhotoTime, boolean download,
                                 int flag) {
        // The flag is captured by the lambda, so each queued fetch uses its own group mask.
        BackgroundExecutor.getInstance()
            .execute(() -> fetchAnalysisResult(flag, download, userId, takePhotoTime, subId));
    }

    /**
     * fetch the skin analysis result for the given flag mask and hand it on
     */
    public final void fetchAnalysisResult(int flag, boolean download, String userId, long takePhotoTime, String subId) {
        String newAiTest;
        String result;
        long start = System.currentTimeMillis();
        try {
            // Blocking native call returning the group's JSON. An IllegalArgumentException drops
            // this group, so the count cannot reach five and only the timeout ends the run.
            result = SkinProcessJNI.getPicAnalysis(flag, null).trim();
        } catch (IllegalArgumentException exp) {
            Logger.e(TAG, "getAnalysisResult failed", exp);
            return;
        }
        long end = System.currentTimeMillis();
        // Logs the elapsed milliseconds of the native call together with the path taken.
        Logger.analyzeHealthReport(TAG, "getAnalysisResult() fromDownload:" + download + "; takeTime:"
            + (end - start), null);
        if (download) {
            getReAnalysisPic(userId, takePhotoTime, result);
        } else {
            // The sub id is passed as the userId parameter of combineResultString.
            newAiTest = result;
            combineResultString(newAiTest, takePhotoTime, subId);
        }
    }

    /**
     * save all the detail pictures produced by the jni
     */
    public final void queryAllDetailItems(long takePhotoTime) {
        // The user id comes from CommonUtil here, not from the run's sub id, and the 24 pictures
        // are saved one after another on this background thread.
        String userId = CommonUtil.getUserId();
        resultProcessor.savePicFromJni(userId, takePhotoTime, 50);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 51);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 80);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 52);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 53);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 81);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 55);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 54);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 82);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 57);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 56);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 84);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 59);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 58);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 85);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 61);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 60);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 86);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 63);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 62);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 87);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 65);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 64);
        resultProcessor.savePicFromJni(userId, takePhotoTime, 88);
    }

    /**
     * Builds the photo-time bundle; sendFaceMatchMessage adds sub id "0" and the face-matching
     * flag and posts it as message 0.
     */
    public final void matchFace(long takePhotoTime) {
        Logger.i(TAG, "matchFace()");
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putLong("key_take_photo_time", takePhotoTime);
        sendFaceMatchMessage(msg, bundle, takePhotoTime);
    }

    /**
     * analyze pictures downloaded for the given user
     */
    public final void handleDownloadPictureAnalysis(Intent intent) {

        if (stopped) {
            Logger.i(TAG, "handleDownloadPictureAnalysis : user has been stop this service");
            return;
        }

        // Counters are reset here and again in startAnalysisWithParams; the download flag sends
        // results to getReAnalysisPic and makes the timeout report through the observer.
        analysisCount = 0;
        analysisDone = false;
        long takePhotoTime =
            intent.getLongExtra("key_take_photo_time", System.currentTimeMillis());
        String userId = intent.getStringExtra("user_id");
        Logger.i(TAG, "handleDownloadPictureAnalysis, download picture");
        // No sub id on this path; the user id comes from the intent extra.
        startAnalysisWithParams(userId, null, takePhotoTime, true);

    }

    /**
     * deal with the flash picture information
     */
    public final void matchTemplate(Bitmap flashBitmap, long takePhotoTime) {
        Logger.i(TAG, "matchTemplate flash start " + System.currentTimeMillis());
        // A missing or recycled flash bitmap ends the service through stopAnalysisPictureData,
        // without any result broadcast.
        if (flashBitmap == null || flashBitmap.isRecycled()) {
            Logger.i(TAG, "ai skin image service exception running! stop it");
            stopAnalysisPictureData();
            return;
        }
        // Face matching is asynchronous: onAiInfoBean stores the AI info on the shared data
        // handler, and onMatchFinish starts the quality check and the analysis for the same photo
        // time.
        SkinDataConversionUtil.matchFlashFace(Bitmap.createBitmap(flashBitmap), takePhotoTime, new OnMatchFaceCallback() {
            @Override
            public void onAiInfoBean(AIInfoBean aiInfoBean) {
                Logger.i(TAG, "get flash age and sex over!");
                SkinDetectionDataHandler.getDefault().setTertiaryAIInfo(aiInfoBean);
            }

            @Override
            public void onMatchFinish() {
                startAnalysisTask(takePhotoTime);
            }
        });
    }

    /**
     * run the full skin process and save the detail pictures when it succeeds
     */
    public final void checkSkinProcessAndQuery(long takePhotoTime) {
        // Unlike the per-group masks, this one enables seven features at once with torch and flash
        // off; only a native result of 0 leads to saving the detail pictures.
        Map<String, Integer> skinFlagMap = new HashMap<>(9);
        skinFlagMap.put("pores", 1);
        skinFlagMap.put("blackHead", 1);
        skinFlagMap.put("red", 1);
        skinFlagMap.put("wrinkle", 1);
        skinFlagMap.put("spot", 1);
        skinFlagMap.put("torch", 0);
        skinFlagMap.put("flash", 0);
        skinFlagMap.put("nasolibial", 1);
        skinFlagMap.put("panda", 1);
        if (SkinProcessJNI.getForeseeingResult(CommonUtil.buildSkinFlagMask(skinFlagMap)) == 0) {
            postDetailQuery(takePhotoTime);
        }
    }

    /**
     * after get the skin composite result to save
     */
    public final void onResultPicturesOk(final long takePhotoTime, final String userId, final UploadDataBean uploadData,
                                    final CompositeBean resultBean, final JSONObject mergeResultJson) {
        Logger.i(TAG, "getResultPictures ok");
        // Each early return below skips the broadcast for this run.
        if (stopped) {
            Logger.i(TAG, "after getResultPictures() service has been stop!");
            return;
        }
        Bundle dataBundle = new Bundle();
        dataBundle.putLong("key_take_photo_time", takePhotoTime);
        dataBundle.putString("sub_id", userId);
        // Only a non-empty id is stored in preferences, so a null sub id leaves the stored value
        // as it is.
        if (!TextUtils.isEmpty(userId)) {
            PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "young_old_pic_sub_user_id", userId);
        }

        // With the camera feature off, the composite result is sent with the no-history code, and
        // no history merge or save takes place.
        if (!CameraUtil.isEnabled()) {
            AnalyticsReports.reportExamTypeSelect(1, "0");
            sendProcessDone("action_picture_process_done",
                mergeResultJson.toString().trim(), ERROR_CODE_NO_HISTORY_DATA, dataBundle);
            return;
        }

        // Tests for another person or for a visitor get the composite result with code 0 but are
        // neither merged with history nor saved.
        if (isSkinTestOther || isVisitor) {
            sendProcessDone("action_picture_process_done",
                mergeResultJson.toString().trim(), 0, dataBundle);
            return;
        }

        // getHistoryMonitor builds the native history input and mergeHistoryMonitor overwrites
        // scores in mergeResultJson; a null return means the history output could not be parsed,
        // which fails the run.
        String historyMonitor = getHistoryMonitor(resultBean, uploadData);
        JSONObject mergeHistoryJson = mergeHistoryMonitor(mergeResultJson, historyMonitor);
        if (mergeHistoryJson == null) {
            sendProcessDone("action_picture_process_done", null,
                83951616, null);
            return;
        }

        // stopAnalysisPictureData can set stopped from another thread while history is merged, so
        // the flag is read again before saving and broadcasting.
        if (stopped) {
            Logger.i(TAG, "after getNewJsonWithHistoryMonitor() service has been stop!");
            return;
        }
        String analysisResult = mergeHistoryJson.toString().trim();
        Logger.d(TAG, "skin analysisResult " + analysisResult);
        if (!isSkinTestOther && !stopped) {
            // Saving and syncing run in the background; the broadcast below does not wait for
            // them.
            BackgroundExecutor.getInstance().execute(() -> saveSkinResult(takePhotoTime, userId));
        } else {
            Logger.i(TAG, "current result not save, state is isSkinTestOther = "
                + isSkinTestOther + " or isStop = " + stopped);
        }

        sendProcessDone("action_picture_process_done",
            analysisResult, 0, dataBundle);
    }

    /**
     * save the result to the database and sync it to the cloud
     */
    public final void saveSkinResult(long takePhotoTime, String userId) {
        // The database save comes first, then the cloud sync, whose outcome only reaches the log.
        resultProcessor.saveToDb();
        resultProcessor.syncToCloud(takePhotoTime, userId, ImageDataProcessService::onSyncCloudResult);
    }

    /**
     * handle results calculated from AI
     */
    public final void parseResultJson(JSONObject result, long takePhotoTime, String userId) {
        try {
            Logger.i(TAG, "isStop =" + stopped);
            // A stop before parsing skips the result entirely, and no broadcast follows.
            if (!stopped) {
                // parseResult reports back through onResultPicturesOk with the upload data, the
                // composite bean and the merged JSON.
                resultProcessor.parseResult(result, takePhotoTime, userId, (uploadData, resultBean, mergeResultJSON) ->
                    onResultPicturesOk(takePhotoTime, userId, uploadData, resultBean, mergeResultJSON));
            }
        } catch (JSONException exp) {
            Logger.e(TAG, "skin data json error parseResultJson:", exp);
            sendProcessDone("action_picture_process_done",
                null, 83951616, null);
        } catch (NumberFormatException exp) {
            Logger.e(TAG, "skin data number error parseResultJson:", exp);
            sendProcessDone("action_picture_process_done",
                null, 83951616, null);
        }
    }

    /**
     * match face finish to fetch
     */
    public final void startAnalysisTask(long takePhotoTime) {
        // The quality check runs first; setAnalysis then queues ResultTask unless stopped is set.
        SkinDataConversionUtil.checkPicQuality();
        setAnalysis(takePhotoTime);
    }

    /**
     * combine the processed data and result results
     */
    public final void combineResultString(String newAiTest, long takePhotoTime, String userId) {
        // Checked before the lock is taken, so results arriving after an error, a timeout or a
        // stop return at once.
        if (stopped || analysisDone) {
            return;
        }

        Lock lock = analysisLock;
        lock.lock();

        Logger.d(TAG, "combineResultString: result = " + newAiTest);
        try {
            JSONObject json = new JSONObject(newAiTest);
            // The first non-zero err_code among the groups ends the run; later groups then return
            // at the check above because analysisDone is set.
            int retCode = json.getInt("err_code");
            if (retCode != 0) {
                destroyRunnable();
                analysisDone = true;
                sendProcessDone("action_picture_process_done",
                    null, retCode, null);
                return;
            }
            // Example: groups arrive in any order and each adds one, and the call that raises the
            // count from 4 to 5 finalizes. parseExtraInfo and accumulateAllScores fill
            // resultProcessor before finishResult reads it.
            analysisCount++;
            resultProcessor.parseExtraInfo(json);
            resultProcessor.accumulateAllScores(json.getJSONObject("analysis"));

            if (analysisCount == 5) {
                destroyRunnable();

                // With the camera feature on, the full native process and the detail picture saves
                // start alongside result composition.
                if (CameraUtil.isEnabled()) {
                    BackgroundExecutor.getInstance().execute(() -> checkSkinProcessAndQuery(takePhotoTime));
                }

                // finishResult composes the accumulated scores; success continues in
                // parseResultJson, and failure broadcasts the error code it receives.
                resultProcessor.finishResult(userId, new OnSkinCompositeCallback() {
                    @Override
                    public void onSkinResult(JSONObject result) {
                        parseResultJson(result, takePhotoTime, userId);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        sendProcessDone("action_picture_process_done",
                            null, errCode, null);
                    }
                });
            }
        } catch (JSONException exp) {
            // An unparsable result or a missing analysis object fails the whole run through a
            // broadcast, whereas the download path only logs.
            Logger.e(TAG, "combineResultString failed", exp);
            sendProcessDone("action_picture_process_done",
                null, 83951616, null);
        } finally {
            // The lock is released on every path, including the early return inside the try block.
            lock.unlock();
        }
    }

    /**
     * cancel the timeout task
     */
    public final void destroyRunnable() {
        Logger.i(TAG, "destroyRunnable, myHandler:" + handler + " runnableTask:" + timeoutTask);
        // Does nothing without a handler; otherwise it removes the pending timeout and nulls it so
        // delayWork creates a new one.
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    /**
     * release handle resources
     */
    public void releaseHandler() {
        if (handler != null) {
            // A null token removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
            timeoutTask = null;
        }

        if (callback != null) {
            callback = null;
        }
    }

    /**
     * task, posts the get result message for a sub user
     */
    public class HistoryTask implements Runnable {
        public long takePhotoTime;
        public String subId;

        public HistoryTask(long takePhotoTime, String subId) {
            this.takePhotoTime = takePhotoTime;
            this.subId = subId;
        }

        @Override
        public void run() {
            // After onDestroy the handler is null and nothing is sent. Message.obtain(handler)
            // sets the target, and the bundle carries the sub id from the intent.
            if (handler != null) {
                Logger.i(TAG, "HistoryTask, mHandler != null");
                Message msg = Message.obtain(handler);
                msg.what = 0;
                Bundle bundle = new Bundle();
                bundle.putLong("key_take_photo_time", takePhotoTime);
                bundle.putString("sub_id", subId);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }

    public final void sendFaceMatchMessage(Message msg, Bundle bundler, long takePhotoTime) {
        Logger.i(TAG, "hasHost()");
        // Always posts sub id "0" and records it through CommonUtil.saveUserSubId, replacing any
        // earlier sub id.
        msg.what = 0;

        String userId = "0";
        CommonUtil.saveUserSubId(userId);
        bundler.putString("sub_id", userId);
        bundler.putBoolean("action_face_matching", true);
        msg.setData(bundler);

        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no binder; the service is driven only through startService intents.
        return null;
    }

    /**
     * get history monitor
     *
     * @param jniJson result
     * @param imgBean user skin image
     */
    public final String getHistoryMonitor(CompositeBean jniJson, UploadDataBean imgBean) {
        String historyMonitorJson = "";
        // Without a composite bean the history output is empty, and mergeHistoryMonitor then
        // returns the merged result unchanged.
        if (jniJson == null) {
            return historyMonitorJson;
        }

        GetHistoryImgBean bean = new GetHistoryImgBean();
        bean.getInfo(imgBean);

        HistoryBean currentBean = new HistoryBean();
        currentBean.setValue(jniJson, bean);

        // The current test goes first in the list, followed by stored tests that have a non-empty
        // first image info; stored history is left out for another person's test.
        List<HistoryBean> mListAllHistory = new ArrayList<>(10);
        mListAllHistory.add(currentBean);
        String userSubId = jniJson.getUserSubID();
        String usrId = jniJson.getUserId();

        if (!isSkinTestOther) {
            List<CompositeBean> storedHistory =
                SkinDetectionDataHandler.getDefault().getAllHistoryData(usrId, userSubId, 100);
            if (!ArrayUtils.isEmpty(storedHistory)) {
                for (CompositeBean dataBean : storedHistory) {
                    GetHistoryImgBean history =
                        SkinDetectionDataHandler.getDefault().getHistoryImg(usrId, dataBean.getTimeStamp(), userSubId);
                    if (history == null) {
                        continue;
                    }
                    HistoryBean historyBean = new HistoryBean();
                    historyBean.setValue(dataBean, history);
                    Logger.i(TAG, "getHistoryMonitor : length "
                        + (historyBean.getImg1Info() == null ? 0 : historyBean.getImg1Info().length));
                    if (historyBean.getImg1Info() == null || historyBean.getImg1Info().length == 0) {
                        continue;
                    }
                    Logger.i(TAG, "getHistoryMonitor visible");
                    mListAllHistory.add(historyBean);
                }
                storedHistory.clear();
            }
        }

        // The serialized list is the input of the native history monitor. When storage is ready,
        // the same JSON is also written to getHistoryMonitor.txt under the external files root in
        // the background.
        Gson gson = new Gson();
        String json = gson.toJson(mListAllHistory);
        Logger.d(TAG, "HistoryMonitor json  " + json);
        if (CommonUtil.isStorageReady(AppContext.getContext())) {
            writeHistoryFile(json, FileUtil.getExternalFilesRoot() + "/getHistoryMonitor.txt");
        }

        mListAllHistory.clear();

        // The native result is a JSON string; mergeHistoryMonitor reads its composite_result
        // object.
        historyMonitorJson = HistorMonitor.getHistoryMonitor(json);
        return historyMonitorJson;
    }

    /**
     * Get the results of the merger and historical data.
     */
    public final JSONObject mergeHistoryMonitor(JSONObject mergerJson, String historyMonitor) {
        try {
            Logger.d(TAG, "NewJsonWithHistoryMonitor : historyMonitor " + historyMonitor);
            // An empty history output leaves the merged result unchanged, and so does a
            // composite_result that is missing, null or has a non-zero err_code.
            if (TextUtils.isEmpty(historyMonitor)) {
                return mergerJson;
            }
            JSONObject mJson = new JSONObject(historyMonitor);
            if (mJson.has("composite_result") && !mJson.isNull("composite_result")) {
                JSONObject mComposite = mJson.getJSONObject("composite_result");
                // Each apply step changes mergerJson in place and also the upload data and
                // composite bean held by SkinDetectionDataHandler. A required key missing from
                // mComposite throws and the method returns null, with the steps that already ran
                // left applied.
                if (mComposite != null && mComposite.getInt("err_code") == 0) {
                    applyPoresScore(mergerJson, mComposite);
                    applyWrinkleScore(mergerJson, mComposite);
                    applyNasolabialScore(mergerJson, mComposite);
                    applyPandaScore(mergerJson, mComposite);
                    applyRedScore(mergerJson, mComposite);
                    applyBlackHeadScore(mergerJson, mComposite);
                    applySpotScore(mergerJson, mComposite);
                    applyAcneScore(mergerJson, mComposite);
                    applyEyeBagsScore(mergerJson, mComposite);
                    applyColorInfo(mergerJson, mComposite);
                    applySkinAge(mergerJson, mComposite);
                    // Sunburn is merged only when FeatureSwitch is on, as with the extra pictures
                    // saved in requestAnalysisResults.
                    if (FeatureSwitch.isSupported()) {
                        applySunburnScore(mergerJson, mComposite);
                    }
                }
            }
        } catch (JSONException ignore) {
            return null;
        }
        return mergerJson;
    }

    /**
     * write results file to local in the background
     *
     * @param content  file content
     * @param filePath file path
     */
    public final void writeHistoryFile(String content, String filePath) {
        // The write is queued rather than run here, so getHistoryMonitor goes on without waiting
        // for it.
        FileOutput write = new FileOutput(filePath);
        FileWriteTask task = new FileWriteTask(write, content, false);
        BackgroundExecutor.getInstance().enqueue(task);
    }

    /**
     * The score is required from mComposite, while the count and area are optional and read from
     * the top level of mergerJson. Optional values overwrite only when positive: a count of 0
     * keeps the stored count, while the score is always replaced.
     */
    public final void applyPoresScore(JSONObject mergerJson, JSONObject mComposite) throws JSONException {
        int poresScore = mComposite.getInt("pores_score_show");
        int poresNum = getIntOrZero(mergerJson, "pore_number_show");
        double poresRate = getDoubleOrZero(mergerJson, "pore_area_show");
        Logger.i(TAG, "history pore data");
        if (SkinDataConversionUtil.hasNonNullKey(mergerJson, "pores")) {
            JSONObject mPores = mergerJson.getJSONObject("pores");
            mPores.put("score_show", poresScore);
            if (poresNum > 0) {
                mPores.put("num", poresNum);
            }
            if (poresRate > 0) {
                mPores.put("rate", poresRate);
            }
            Logger.d(TAG, "current pore data: " + mPores.toString());
        }
        SkinDetectionDataHandler detectionDataHandler = SkinDetectionDataHandler.getDefault();
        UploadDataBean saveData = detectionDataHandler.getUploadData();
        if (saveData != null) {
            saveData.getDetail().getPoresInfo().setPoresScoreShow(poresScore);
            if (poresNum > 0) {
                saveData.getDetail().getPoresInfo().setPoresNum(poresNum);
            }
            if (poresRate > 0) {
                saveData.getDetail().getPoresInfo().setPoresRate((float) poresRate);
            }

            saveData.getComposite().setPoresScore(poresScore);
        }

        CompositeBean compositeBean = detectionDataHandler.getCompositeBean();
        if (compositeBean != null) {
            compositeBean.setPoresScore(poresScore);
        }
    }

    /**
     * The score is required from mComposite; the eye and forehead scores are optional values from
     * mergerJson, applied to the JSON, the upload detail and the composite bean only when
     * positive.
     */
    public final void applyWrinkleScore(JSONObject mergerJson, JSONObject mComposite) throws JSONException {
        int wrinkleScore = mComposite.getInt("wrinkle_score_show");
        int wrinkleEye = getIntOrZero(mergerJson, "wrinkle_score_eye_show");
        int wrinkleFore = getIntOrZero(mergerJson, "wrinkle_score_forehead_show");
        Logger.i(TAG, "new wrinkle data");
        if (SkinDataConversionUtil.hasNonNullKey(mergerJson, "wrinkle")) {
            JSONObject mPores = mergerJson.getJSONObject("wrinkle");
            mPores.put("score_show", wrinkleScore);
            if (wrinkleEye > 0) {
                mPores.put("score_eye_show", wrinkleEye);
            }
            if (wrinkleFore > 0) {
                mPores.put("score_forehead_show", wrinkleFore);
            }
            Logger.d(TAG, "current wrinkle data: " + mPores.toString());
        }
        SkinDetectionDataHandler detectionDataHandler = SkinDetectionDataHandler.getDefault();
        UploadDataBean saveData = detectionDataHandler.getUploadData();
        if (saveData != null) {
            saveData.getDetail().getWrinkleInfo().setWrinkleScoreShow(wrinkleScore);
            if (wrinkleEye > 0) {
                saveData.getDetail().getWrinkleInfo().setWrinkleScoreEyeShow(wrinkleEye);
            }
            if (wrinkleFore > 0) {
                saveData.getDetail().getWrinkleInfo().setWrinkleScoreForeheadShow(wrinkleFore);
            }

            saveData.getComposite().setWrinkleScore(wrinkleScore);
        }

        CompositeBean compositeBean = detectionDataHandler.getCompositeBean();
        if (compositeBean != null) {
            compositeBean.setWrinkleScore(wrinkleScore);
            if (wrinkleEye > 0) {
                compositeBean.setWrinkleEyesScore(wrinkleEye);
            }
            if (wrinkleFore > 0) {
                compositeBean.setWrinkleForeheadScore(wrinkleFore);
            }
        }
    }

    /**
     * Only the score is applied; the JSON object is updated only when nasolabial_fold is present
     * and non-null.
     */
    public final void applyNasolabialScore(JSONObject mergerJson, JSONObject mComposite) throws JSONException {
        int nasolabialScore = mComposite.getInt("nasolabial_score_show");
        if (mergerJson.has("nasolabial_fold") && !mergerJson.isNull("nasolabial_fold")) {
            JSONObject mPores = mergerJson.getJSONObject("nasolabial_fold");
            mPores.put("score_show", nasolabialScore);
        }
        SkinDetectionDataHandler detectionDataHandler = SkinDetectionDataHandler.getDefault();
        UploadDataBean saveData = detectionDataHandler.getUploadData();
        if (saveData != null) {
            saveData.getDetail().getNasolabialInfo().setNasolabialFoldScoreShow(nasolabialScore);
            saveData.getComposite().setNasolabialScore(nasolabialScore);
        }

        CompositeBean compositeBean = detectionDataHandler.getCompositeBean();
        if (compositeBean != null) {
            compositeBean.setNasolabialScore(nasolabialScore);
        }
    }

    /**
     * All four values come from mComposite; area, depth and rate default to 0 when absent and are
     * written only when positive. Example: panda_depth_show 0.0 leaves the stored depth untouched.
     */
    public final void applyPandaScore(JSONObject mergerJson, JSONObject mComposite) throws JSONException {
        int pandaScore = mComposite.getInt("panda_score_show");
        double pandaArea = getDoubleOrZero(mComposite, "panda_area_show");
        double pandaDeep = getDoubleOrZero(mComposite, "panda_depth_show");
        double pandaRate = getDoubleOrZero(mComposite, "panda_rate_show");
        Logger.i(TAG, "new Panda data");
        if (SkinDataConversionUtil.hasNonNullKey(mergerJson, "panda_eye")) {
            JSONObject mPores = mergerJson.getJSONObject("panda_eye");
            mPores.put("score_show", pandaScore);
            if (pandaArea > 0) {
                mPores.put("area_rate", pandaArea);
            }
            if (pandaDeep > 0) {
                mPores.put("depth", pandaDeep);
            }
            if (pandaRate > 0) {
                mPores.put("rate", pandaRate);
            }
            Logger.d(TAG, "current Panda data: " + mPores.toString());
        }
        SkinDetectionDataHandler detectionDataHandler = SkinDetectionDataHandler.getDefault();
        UploadDataBean saveData = detectionDataHandler.getUploadData();
        if (saveData != null) {
            saveData.getDetail().getPandaInfo().setPandaScoreShow(pandaScore);
            if (pandaArea > 0) {
                saveData.getDetail().getPandaInfo().setPandaAreaRate((float) pandaArea);
            }
            if (pandaDeep > 0) {
                saveData.getDetail().getPandaInfo().setPandaDepth((float) pandaDeep);
            }
            if (pandaRate > 0) {
                saveData.getDetail().getPandaInfo().setPandaRate((float) pandaRate);
            }
            saveData.getComposite().setPandaScore(pandaScore);
        }

        CompositeBean compositeBean = detectionDataHandler.getCompositeBean();
        if (compositeBean != null) {
            compositeBean.setPandaScore(pandaScore);
        }
    }

    /**
     * The red detail info is updated only when present, while the composite score is set whenever
     * upload data exists.
     */
    public final void applyRedScore(JSONObject mergerJson, JSONObject mComposite) throws JSONException {
        int redScore = mComposite.getInt("red_score_show");
        if (mergerJson.has("red") && !mergerJson.isNull("red")) {
            JSONObject mPores = mergerJson.getJSONObject("red");
            mPores.put("score_show", redScore);
        }
        SkinDetectionDataHandler detectionDataHandler = SkinDetectionDataHandler.getDefault();
        UploadDataBean saveData = detectionDataHandler.getUploadData();
        if (saveData != null) {
            if (saveData.getDetail().getRedInfo() != null) {
                saveData.getDetail().getRedInfo().setRedScoreShow(redScore);
            }
            saveData.getComposite().setRedScore(redScore);
        }

        CompositeBean compositeBean = detectionDataHandler.getCompositeBean();
        if (compositeBean != null) {
            compositeBean.setRedScore(redScore);
        }
    }

    /**
     * Number and area are guarded by has() alone, so an explicit JSON null there makes getInt or
     * getDouble throw, and the whole merge then returns null.
     */
    public final void applyBlackHeadScore(JSONObject mergerJson, JSONObject mComposite) throws JSONException {
        int blackHeadScore = mComposite.getInt("black_head_score_show");
        int blackHeadNum = mComposite.has("black_head_number_show") ? mComposite.getInt("black_head_number_show") : 0;
        double blackHeadRate = mComposite.has("black_head_area_show") ? mComposite.getDouble("black_head_area_show") : 0;
        Logger.i(TAG, "new Black data");
        if (mergerJson.has("black_head") && !mergerJson.isNull("black_head")) {
            JSONObject mPores = mergerJson.getJSONObject("black_head");
            mPores.put("score_show", blackHeadScore);
            if (blackHeadNum > 0) {
                mPores.put("num", blackHeadNum);
            }
            if (blackHeadRate > 0) {
                mPores.put("rate", blackHeadRate);
            }
            Logger.d(TAG, "current Black data: " + mPores.toString());
        }
        SkinDetectionDataHandler detectionDataHandler = SkinDetectionDataHandler.getDefault();
        UploadDataBean saveData = detectionDataHandler.getUploadData();
        if (saveData != null) {
            saveData.getDetail().getBlackHeadInfo().setBlackHeadScoreShow(blackHeadScore);
            if (blackHeadNum > 0) {
                saveData.getDetail().getBlackHeadInfo().setBlackHeadNum(blackHeadNum);
            }
            if (blackHeadRate > 0) {
                saveData.getDetail().getBlackHeadInfo().setBlackHeadRate((float) blackHeadRate);
            }

            saveData.getComposite().setBlackHeadScore(blackHeadScore);
        }

        CompositeBean compositeBean = detectionDataHandler.getCompositeBean();
        if (compositeBean != null) {
            compositeBean.setBlackheadScore(blackHeadScore);
        }
    }

    public final void applySpotScore(JSONObject mergerJson, JSONObject mComposite) throws JSONException {
        int spotScore = mComposite.getInt("spot_score_show");
        if (mergerJson.has("spot") && !mergerJson.isNull("spot")) {
            JSONObject mPores = mergerJson.getJSONObject("spot");
            mPores.put("score_show", spotScore);
        }
        SkinDetectionDataHandler detectionDataHandler = SkinDetectionDataHandler.getDefault();
        UploadDataBean saveData = detectionDataHandler.getUploadData();
        if (saveData != null) {
            if (saveData.getDetail().getSpotInfo() != null) {
                saveData.getDetail().getSpotInfo().setSpotScoreShow(spotScore);
            }
            saveData.getComposite().setSpotScore(spotScore);
        }

        CompositeBean compositeBean = detectionDataHandler.getCompositeBean();
        if (compositeBean != null) {
            compositeBean.setSpotScore(spotScore);
        }
    }

    /**
     * Only the score is applied, and the acne detail info is updated only when present.
     */
    public final void applyAcneScore(JSONObject mergerJson, JSONObject mComposite) throws JSONException {
        int acneScore = mComposite.getInt("acne_score_show");
        if (mergerJson.has("acne") && !mergerJson.isNull("acne")) {
            JSONObject mPores = mergerJson.getJSONObject("acne");
            mPores.put("score_show", acneScore);
        }
        SkinDetectionDataHandler detectionDataHandler = SkinDetectionDataHandler.getDefault();
        UploadDataBean saveData = detectionDataHandler.getUploadData();
        if (saveData != null) {
            if (saveData.getDetail().getAcneInfo() != null) {
                saveData.getDetail().getAcneInfo().setAcneScoreShow(acneScore);
            }
            saveData.getComposite().setAcneScore(acneScore);
        }

        CompositeBean compositeBean = detectionDataHandler.getCompositeBean();
        if (compositeBean != null) {
            compositeBean.setAcneScore(acneScore);
        }
    }

    /**
     * Only the eye bags score is applied, to the JSON object, the upload detail, the upload
     * composite and the composite bean.
     */
    public final void applyEyeBagsScore(JSONObject mergerJson, JSONObject mComposite) throws JSONException {
        int eyeBagsScore = mComposite.getInt("eye_bags_show");
        if (mergerJson.has("eye_bags") && !mergerJson.isNull("eye_bags")) {
            JSONObject mPores = mergerJson.getJSONObject("eye_bags");
            mPores.put("score_show", eyeBagsScore);
        }
        SkinDetectionDataHandler detectionDataHandler = SkinDetectionDataHandler.getDefault();
        UploadDataBean saveData = detectionDataHandler.getUploadData();
        if (saveData != null) {
            saveData.getDetail().getEyeBagsInfo().setEyeBagsScoreShow(eyeBagsScore);
            saveData.getComposite().setEyeBagsScore(eyeBagsScore);
        }

        CompositeBean compositeBean = detectionDataHandler.getCompositeBean();
        if (compositeBean != null) {
            compositeBean.setEyeBagsScore(eyeBagsScore);
        }
    }

    /**
     * Both levels are required; they replace level_hue and level_color in skin_color and the
     * matching fields in the detail, the composite and the bean.
     */
    public final void applyColorInfo(JSONObject mergerJson, JSONObject mComposite) throws JSONException {
        int levelColor = mComposite.getInt("level_color_show");
        int levelHue = mComposite.getInt("level_hue_show");
        Logger.i(TAG, "setNewColorInfo");
        if (mergerJson.has("skin_color") && !mergerJson.isNull("skin_color")) {
            JSONObject skinColor = mergerJson.getJSONObject("skin_color");
            skinColor.put("level_hue", levelHue);
            skinColor.put("level_color", levelColor);
        }

        SkinDetectionDataHandler detectionDataHandler = SkinDetectionDataHandler.getDefault();
        UploadDataBean saveData = detectionDataHandler.getUploadData();
        if (saveData != null) {
            saveData.getDetail().setLevelColor(levelColor);
            saveData.getDetail().setLevelHue(levelHue);
            saveData.getComposite().setLevelColor(levelColor);
            saveData.getComposite().setLevelHue(levelHue);
        }

        CompositeBean compositeBean = detectionDataHandler.getCompositeBean();
        if (compositeBean != null) {
            compositeBean.setLevelColor(levelColor);
            compositeBean.setLevelHue(levelHue);
        }
    }

    /**
     * In the merged JSON, comp_result receives the composite score under score and the skin age
     * under age; both values are required.
     */
    public final void applySkinAge(JSONObject mergerJson, JSONObject mComposite) throws JSONException {
        int skinAge = mComposite.getInt("skin_age_show");
        Logger.d(TAG, "AIInfoBean2 info:" + skinAge);
        int compScore = mComposite.getInt("comp_result");
        if (mergerJson.has("comp_result") && !mergerJson.isNull("comp_result")) {
            JSONObject skinAgeJson = mergerJson.getJSONObject("comp_result");
            skinAgeJson.put("score", compScore);
            skinAgeJson.put("age", skinAge);
        }

        SkinDetectionDataHandler detectionDataHandler = SkinDetectionDataHandler.getDefault();
        UploadDataBean saveData = detectionDataHandler.getUploadData();
        if (saveData != null) {
            saveData.getDetail().setSkinAge(skinAge);
            saveData.getDetail().setCompositeScore(compScore);
            saveData.getComposite().setSkinAge(skinAge);
            saveData.getComposite().setCompositeScore(compScore);
        }

        CompositeBean compositeBean = detectionDataHandler.getCompositeBean();
        if (compositeBean != null) {
            compositeBean.setSkinAge(skinAge);
            compositeBean.setCompositeScore(compScore);
        }
    }

    /**
     * Only a sunburn object whose code is 0 is updated; a missing code counts as -1 and leaves it
     * unchanged. The three sunburn values are then required from mComposite.
     */
    public final void applySunburnScore(JSONObject mergerJson, JSONObject mComposite) throws JSONException {
        if (mergerJson.has("sunburn") && !mergerJson.isNull("sunburn")) {
            JSONObject sunBurn = mergerJson.getJSONObject("sunburn");
            int errCode = sunBurn.optInt("code", -1);
            if (errCode != 0) {
                Logger.i(TAG, "this skin test is error code = " + errCode);
                return;
            }
            int score = mComposite.getInt("sunburn_score_show");
            int num = mComposite.getInt("sunburn_number_show");
            double area = mComposite.getDouble("sunburn_area_ratio_out_show");

            Logger.i(TAG, "setNewSunBurnInfo success!");
            sunBurn.put("num", num);
            sunBurn.put("area", area);
            sunBurn.put("score", score);
            SkinDetectionDataHandler detectionDataHandler = SkinDetectionDataHandler.getDefault();
            UploadDataBean saveData = detectionDataHandler.getUploadData();
            if (saveData != null) {
                saveData.getDetail().getSunburnInfoBean().setArea(area);
                saveData.getDetail().getSunburnInfoBean().setNum(num);
                saveData.getDetail().getSunburnInfoBean().setScore(score);
                saveData.getComposite().setSunScore(score);
                saveData.getComposite().setSunNum(num);
                saveData.getComposite().setSunArea(area);
            }

            CompositeBean compositeBean = detectionDataHandler.getCompositeBean();
            if (compositeBean != null) {
                compositeBean.setSunScore(score);
                compositeBean.setSunNum(num);
                compositeBean.setSunArea(area);
            }

        } else {
            Logger.i(TAG, "this skin test no sunblock info !");
        }
    }

    /**
     * Returns 0 when SkinDataConversionUtil.hasNonNullKey does not report the key; otherwise
     * getDouble reads it and throws JSONException if the value is not numeric.
     */
    public final double getDoubleOrZero(JSONObject mComposite, String key) throws JSONException {
        return SkinDataConversionUtil.hasNonNullKey(mComposite, key) ? mComposite.getDouble(key) : 0;
    }

    /**
     * Same rule as getDoubleOrZero for ints: 0 for an unreported key, a JSONException for a
     * non-numeric value.
     */
    public final int getIntOrZero(JSONObject mergerJson, String key) throws JSONException {
        return SkinDataConversionUtil.hasNonNullKey(mergerJson, key) ? mergerJson.getInt(key) : 0;
    }
}
