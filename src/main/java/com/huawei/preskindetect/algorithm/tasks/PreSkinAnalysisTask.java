/*
 * Runs the skin analysis step of the pre-skin workflow on the flash photo. Execution first runs
 * face matching on a copy of the flash bitmap and, once matching finishes, asks the native
 * analyser for three or four item groups one after another. Each successful reply is merged into a
 * shared SkinResultCache under a lock and counted. When the count reaches the expected total, the
 * cache builds the final result, which goes to the flow callback and moves the flow to success.
 * The first error or a user stop ends the run, and later replies are dropped.
 */
package com.huawei.preskindetect.algorithm.tasks;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.SkinDataConversionUtil;
import com.huawei.fairy.history.bean.AIInfoBean;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.workflow.WorkFlowContext;
import com.huawei.mirror.jni.SkinProcessJNI;
import com.huawei.preskindetect.algorithm.interfaces.OnMatchFaceCallback;
import com.huawei.preskindetect.algorithm.interfaces.OnSkinCompositeCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundExecutor;
import unnamed.SkinResultCache;
import unnamed.ReportFlagUtil;

public class PreSkinAnalysisTask extends PreSkinBaseTask {
    private static final String TAG = "PreSkinAnalysisTask";

    /**
     * Guards analysisCache and the merge of each reply against resetTaskState, so a reset cannot
     * clear the cache while a reply is being merged.
     */
    private final Object lock = new Object();

    /**
     * Built fresh in startAnalysis and set to null by resetTaskState; a null cache makes late
     * replies get dropped.
     */
    private SkinResultCache analysisCache;

    /**
     * Counts successful native replies in the current run; compared with maxCheckCount to decide
     * when every item group is in.
     */
    private int checkCount;

    /**
     * Passed to face matching and to result parsing, so it is set through setSkinTimestamp before
     * the task executes.
     */
    private long skinTimestamp;

    // 检测分为三到四个流程，每处理完一个流程 checkCount 都会加 1
    private int maxCheckCount;

    private static final int NO_VALUE = 0;

    private static final int CALCULATE_VALUE = 1;

    private static final int ERROR_CODE_SUCCESS = 0;

    private static final int ERROR_CODE_FAILED = -1;

    public PreSkinAnalysisTask() {
        checkCount = 0;
    }

    /**
     * Merges one native reply into the cache. The reply must be a JSON object with an integer
     * err_code. Code 0 counts as success and its analysis object is added to the light scores, any
     * other code ends the run, and malformed JSON ends it with -1. Example with the light flag
     * off: maxCheckCount is 3, so the third successful reply makes checkCount 3 and triggers
     * finishPreSkinResult.
     */
    private void combineResultString(String result, String timestamp) {
        synchronized (lock) {
            try {
                // A stop or a reset before this reply arrives discards it without reporting
                // anything.
                if (isTermination || analysisCache == null) {
                    Logger.i(TAG, "combineResultString stop: The user actively stopped the current task");
                    return;
                }
                JSONObject resultJo = new JSONObject(result);
                int errCode = resultJo.getInt("err_code");
                if (errCode == ERROR_CODE_SUCCESS) {
                    checkCount++;
                    analysisCache.parseExtraInfo(resultJo);
                    JSONObject analysisJson = resultJo.getJSONObject("analysis");
                    analysisCache.accumulateLightScores(analysisJson);

                    // isTermination is read again so that a stop set before this point skips
                    // building the final result.
                    if (checkCount >= maxCheckCount && !isTermination) {
                        Logger.i(TAG, "All preSkin items tested");
                        analysisCache.finishPreSkinResult(timestamp, new OnSkinCompositeCallback() {

                            @Override
                            public void onFailed(int errCode, String errMsg) {
                                analysisError(errCode, errMsg);
                            }

                            @Override
                            public void onSkinResult(JSONObject jsonObject) {
                                // The long skinTimestamp is the record time, while the string
                                // timestamp travels on as the result key.
                                parseResultJson(jsonObject, skinTimestamp, timestamp);
                            }
                        });
                    }
                } else {
                    Logger.i(TAG, "skin analysis error code = " + errCode);
                    analysisError(errCode, "analysis result error!");
                }
            } catch (JSONException e) {
                Logger.e(TAG, "analysis error", e);
                analysisError(ERROR_CODE_FAILED, "analysis error");
            }
        }
    }

    /**
     * Set check count to zero
     */
    public void resetTaskState() {
        // Clears the stop flag without advancing the flow, then drops the cache so any reply still
        // in flight is ignored by combineResultString.
        setTermination(false);
        checkCount = 0;
        synchronized (lock) {
            if (analysisCache != null) {
                analysisCache.clearResults();
                analysisCache = null;
            }
        }
    }


    /**
     * Requests the group whose flag map marks red and flash for calculation and the other seven
     * items as not wanted; CommonUtil turns the map into the integer mask for the native call.
     */
    private void getAcne(String timestamp) {
        Map<String, Integer> map = new HashMap<>(9);
        map.put("blackHead", NO_VALUE);
        map.put("pores", NO_VALUE);
        map.put("nasolibial", NO_VALUE);
        map.put("red", CALCULATE_VALUE);
        map.put("wrinkle", NO_VALUE);
        map.put("spot", NO_VALUE);
        map.put("panda", NO_VALUE);
        map.put("torch", NO_VALUE);
        map.put("flash", CALCULATE_VALUE);
        int addition = CommonUtil.buildSkinFlagMask(map);
        getAnalysisResult(timestamp, addition);
    }

    /**
     * Same as getAcne, but the mask marks wrinkle and torch.
     */
    private void getWrinkle(String timestamp) {
        Map<String, Integer> map = new HashMap<>(9);
        map.put("blackHead", NO_VALUE);
        map.put("pores", NO_VALUE);
        map.put("nasolibial", NO_VALUE);
        map.put("red", NO_VALUE);
        map.put("wrinkle", CALCULATE_VALUE);
        map.put("spot", NO_VALUE);
        map.put("panda", NO_VALUE);
        map.put("torch", CALCULATE_VALUE);
        map.put("flash", NO_VALUE);
        int addition = CommonUtil.buildSkinFlagMask(map);
        getAnalysisResult(timestamp, addition);
    }

    /**
     * Marks blackHead and panda; it runs only when the light flag is on, which is why
     * maxCheckCount is 4 then.
     */
    private void getPandaEye(String timestamp) {
        Map<String, Integer> map = new HashMap<>(9);
        map.put("blackHead", CALCULATE_VALUE);
        map.put("pores", NO_VALUE);
        map.put("nasolibial", NO_VALUE);
        map.put("red", NO_VALUE);
        map.put("wrinkle", NO_VALUE);
        map.put("spot", NO_VALUE);
        map.put("panda", CALCULATE_VALUE);
        map.put("torch", NO_VALUE);
        map.put("flash", NO_VALUE);
        int addition = CommonUtil.buildSkinFlagMask(map);
        getAnalysisResult(timestamp, addition);
    }

    /**
     * Marks pores and spot.
     */
    private void getPoresAndSpot(String timestamp) {
        Map<String, Integer> map = new HashMap<>(9);
        map.put("blackHead", NO_VALUE);
        map.put("pores", CALCULATE_VALUE);
        map.put("nasolibial", NO_VALUE);
        map.put("red", NO_VALUE);
        map.put("wrinkle", NO_VALUE);
        map.put("spot", CALCULATE_VALUE);
        map.put("panda", NO_VALUE);
        map.put("torch", NO_VALUE);
        map.put("flash", NO_VALUE);
        int addition = CommonUtil.buildSkinFlagMask(map);
        getAnalysisResult(timestamp, addition);
    }

    /**
     * Runs one native analysis for the given mask, with null as the second argument, and hands the
     * trimmed text to combineResultString. The stop check comes first, so once a run has failed or
     * been stopped, the remaining groups skip their native calls.
     */
    private void getAnalysisResult(String timestamp, int addition) {
        Logger.i(TAG, "getAnalysisResult addition = " + addition);
        String result;
        if (isTermination) {
            Logger.i(TAG, "getAnalysisResult stop: The user actively stopped the current task");
            return;
        }

        try {
            result = SkinProcessJNI.getPicAnalysis(addition, null).trim();
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "getAnalysisResult failed", e);
            // A failed call ends the whole analysis and reports the error.
            analysisError(ERROR_CODE_FAILED, "getAnalysisResult failed");
            return;
        }

        // An empty result also ends the whole analysis and reports the error.
        if (!TextUtils.isEmpty(result)) {
            combineResultString(result, timestamp);
        } else {
            analysisError(ERROR_CODE_FAILED, "analysis result empty");
        }
    }

    /**
     * Called from the face-match callback. Each get call finishes its native call before the next
     * one starts, so the groups run in the order below. Resetting the cache and the count here
     * makes each run start from zero.
     */
    private void startAnalysis() {
        if (this.isTermination) {
            return;
        }

        Logger.i(TAG, "Skin test for image officially begin !!");
        SkinDataConversionUtil.checkPicQuality();
        analysisCache = new SkinResultCache(true);
        checkCount = 0;

        // This total has to match the number of groups started below: 4 when the flag is on,
        // because getPandaEye also runs, otherwise 3.
        maxCheckCount = ReportFlagUtil.isPreSkinLight() ? 4 : 3;

        // The string "0" passed to each group becomes the result key used by finishPreSkinResult
        // and parseResultJson.
        getWrinkle("0");
        getPoresAndSpot("0");
        getAcne("0");
        if (ReportFlagUtil.isPreSkinLight()) {
            getPandaEye("0");
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onExecute(WorkFlowContext param) {
        // super.onExecute stores the flow context that analysisError and parseResultJson call back
        // through, so it has to run first.
        super.onExecute(param);
        Logger.i(TAG, "start preSkin analysis!");
        matchFlashTemplate(ImageUtil.getFlashBitmap());
    }

    /**
     * Reports only the first failure. Setting isTermination makes later errors, pending replies
     * and the final result return early.
     */
    private void analysisError(int errCode, String errMsg) {
        if (isTermination) {
            return;
        }
        isTermination = true;
        skinFlowContext.getFlowCallback().onAnalysisError(errCode, errMsg);
        skinFlowContext.next("task_failed", this);
    }

    /**
     * Matching works on a copy of the flash bitmap. The age and sex info it returns is stored in
     * SkinDetectionDataHandler, and analysis starts only from onMatchFinish.
     */
    private void matchFlashTemplate(Bitmap bitmapFlash) {
        SkinDataConversionUtil.matchFlashFace(
                Bitmap.createBitmap(bitmapFlash), this.skinTimestamp, new OnMatchFaceCallback() {
                    @Override
                    public void onAiInfoBean(AIInfoBean aiInfoBean) {
                        Logger.i(TAG, "get flash age and sex over!");
                        SkinDetectionDataHandler.getDefault().setTertiaryAIInfo(aiInfoBean);
                    }

                    @Override
                    public void onMatchFinish() {
                        startAnalysis();
                    }
                });
    }

    /**
     * Turns the composite JSON into the final result through the cache. On success the result
     * string goes to onSkinResult with code 0. Saving to the database and the cloud sync are
     * queued on the background executor, and the flow moves to success without waiting for them.
     * JSON or number parse failures end the run through analysisError.
     */
    private void parseResultJson(JSONObject jsonObject, long timestamp, String resultKey) {
        try {
            analysisCache.parseResult(jsonObject, timestamp, resultKey,
                    (uploadDataBean, compositeBean, json) -> {
                        if (isTermination) {
                            Logger.i(TAG, "has stop analysis task by user!");
                            return;
                        }
                        String analysisResult = json.toString().trim();
                        Logger.d(TAG, "preSkin analysisResult " + analysisResult);

                        skinFlowContext.getFlowCallback().onSkinResult(0, analysisResult);

                        BackgroundExecutor.getInstance().execute(() -> {
                            analysisCache.saveToDb();
                            analysisCache.syncToCloud(timestamp, resultKey, (errCode, errMsg) ->
                                    Logger.i(TAG, "SkinSyncCloud finish ! errCode : " + errCode));
                        });

                        skinFlowContext.next("task_success", this);
                    });
        } catch (JSONException e) {
            Logger.e(TAG, "json parse failed ", e);
            analysisError(ERROR_CODE_FAILED, "result JSONException, look detail log");
        } catch (NumberFormatException e) {
            // 精准地捕获 NumberFormatException
            Logger.e(TAG, "parseResultJson:", e);
            analysisError(ERROR_CODE_FAILED, "result NumberFormatException, look detail log");
        }
    }

    /**
     * Set timestamp
     *
     * @param timestamp timestamp
     */
    public void setSkinTimestamp(long timestamp) {
        this.skinTimestamp = timestamp;
    }
}
