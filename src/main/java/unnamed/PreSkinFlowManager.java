/*
 * Runs the pre-skin detection flow as a chain of four tasks: face, necessary check, photo taking
 * and analysis. The constructor starts model loading and prepares the shared utilities before it
 * builds the chain. reset repeats that setup and clears the flags so that a new first frame can be
 * checked. Progress reaches the UI only through EventBus events posted from the flow callback and
 * from onPictureTaken. The running, taken and started flags block re-entry: startAnalysis returns
 * early while a run or a photo is pending, and a second onStartAnalysis returns early while
 * analysis is under way.
 */
package unnamed;

import android.graphics.Rect;

import com.huawei.ai.R;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.SkinDataConversionUtil;
import com.huawei.dg.motion.Util;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.workflow.WorkFlowArranger;
import com.huawei.preskindetect.algorithm.PreSkinFlowCallback;
import com.huawei.preskindetect.algorithm.PreSkinFlowContext;
import com.huawei.preskindetect.algorithm.tasks.PreSkinAnalysisTask;
import com.huawei.preskindetect.algorithm.tasks.PreSkinFaceTask;
import com.huawei.preskindetect.algorithm.tasks.PreSkinNecessaryTask;
import com.huawei.preskindetect.algorithm.tasks.PreSkinTakeTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 前置皮肤检测流程管理类
 */

public class PreSkinFlowManager {
    private static final String TAG = "PreSkinFlowManager";
    public WorkFlowArranger workFlow;
    public PreSkinFlowContext flowContext;

    /**
     * 流程是否开始运行
     */
    public boolean running = false;

    /**
     * 流程事件回调：拍照回调
     */
    public boolean taken = false;

    /**
     * 分析是否正在进行的标识
     */
    public boolean started = false;

    public byte[] frameData;
    public Rect previewRect;

    /**
     * 开始拍照时的时间戳
     */
    public long startTime;
    public PreSkinFaceTask faceTask;
    public PreSkinNecessaryTask necessaryTask;
    public PreSkinTakeTask takeTask;
    public PreSkinAnalysisTask analysisTask;
    public PreSkinFlowManager() {
        SkinModelLoader.getInstance().loadModelsAsync();
        initEnvironment();
        initFlow();
    }

    private void initEnvironment() {
        ImageUtil.setPreviewTime(System.currentTimeMillis());
        CommonUtil.applySkinVerticalAngleRange();
        Util.getInstance().start();
        SkinDataConversionUtil.reset();
        SkinDataConversionUtil.initDeviceModel();
    }

    private void initFlow() {
        faceTask = new PreSkinFaceTask();
        necessaryTask = new PreSkinNecessaryTask();
        takeTask = new PreSkinTakeTask();
        analysisTask = new PreSkinAnalysisTask();
        flowContext = new PreSkinFlowContext();
        flowContext.setFlowCallback(new PreSkinFlowCallback() {
            @Override
            public void onStartAnalysis() {
                // started keeps the analysis timestamp from being set twice; onSkinResult and
                // onAnalysisError clear it again.
                if (started) {
                    Logger.i(TAG, "analysis has started!");
                    return;
                }
                started = true;
                analysisTask.setSkinTimestamp(startTime);
            }

            @Override
            public void onSkinResult(int code, String msg) {
                started = false;
                SkinAnalysisResultEvent skinDataEvent = new SkinAnalysisResultEvent(true, startTime);
                EventBus.getDefault().post(skinDataEvent);
            }

            @Override
            public void onFailed(int failedType, String msg) {
                // -1 restarts the Util started in initEnvironment, -2 only logs, and any other
                // code is posted as a status event. running is cleared in every case, so
                // startAnalysis can run again.
                if (failedType == -1) {
                    Util.getInstance().start();
                } else if (-2 == failedType) {
                    Logger.i(TAG, "The glasses detection model file does not exist, wait until dumping");
                } else {
                    EventBus.getDefault().post(new PreSkinStatusEvent(failedType, msg));
                }
                running = false;
            }

            @Override
            public void onAnalysisError(int errorType, String msg) {
                started = false;
                SkinAnalysisResultEvent skinDataEvent = new SkinAnalysisResultEvent(false, startTime);
                skinDataEvent.setErrorMsg(msg);
                skinDataEvent.setErrorCode(errorType);
                EventBus.getDefault().post(skinDataEvent);
                ErrorReporter.reportOM101("3", String.valueOf(errorType), msg, "");
            }

            @Override
            public void onFaceFeature(String feature) {
                // Reuses the frame and rect stored by startAnalysis, so the necessary task sees
                // the same data the face task got.
                necessaryTask.setData(frameData, previewRect);
                necessaryTask.setFaceFeature(feature);
            }

            @Override
            public void onTakePhoto() {
                taken = true;
                // This one timestamp is given to the take task and later to the analysis task and
                // the result events, tying them all to one capture.
                startTime = System.currentTimeMillis();
                takeTask.setSkinTimestamp(startTime);
                Logger.i(TAG, "start pre taken!!");
                EventBus.getDefault().post(new PreSkinStatusEvent(5,
                    AppContext.getContext().getString(R.string.pre_skin_please_keep_face)));
            }
        });
        workFlow = new WorkFlowArranger();
        // Tasks run in this order on flowContext. A task_failed signal from the face task or the
        // necessary task ends the whole flow instead of moving on.
        workFlow.first(faceTask).then(necessaryTask).then(takeTask).then(analysisTask);
        workFlow.when("task_failed", faceTask, WorkFlowArranger.WORK_FLOW_END);
        workFlow.when("task_failed", necessaryTask, WorkFlowArranger.WORK_FLOW_END);
    }

    public boolean isIdle() {
        // taken is cleared only by reset, so after a photo the manager stays busy until reset is
        // called.
        return !running && !taken;
    }

    /**
     * 释放前置皮肤检测流程管理
     */
    public void release() {
        // Stops the Util started in initEnvironment; it neither cancels the flow nor clears the
        // flags.
        Util.getInstance().stop();
        Logger.i(TAG, "preSkin manager released!");
    }

    /**
     * 重置前置皮肤检测流程的状态以支持第一张图时检测
     */
    public void reset() {
        initEnvironment();

        running = false;
        taken = false;
        started = false;
        faceTask.resetTaskState();
        necessaryTask.resetTaskState();
        takeTask.resetTaskState();
        analysisTask.resetTaskState();
    }

    /**
     * 开始第一张图就检测
     *
     * @param data roi区域数据
     * @param rect roi区域
     */
    public void startAnalysis(byte[] data, Rect rect) {
        if (running || taken) {
            Logger.i(TAG, "Has a skin analysis running or taken started!");
            return;
        }
        // Setting running before execute makes a second call during the run return early. The
        // stored frame is later read by onFaceFeature.
        running = true;
        this.frameData = data;
        this.previewRect = rect;
        faceTask.setData(data, rect);
        workFlow.execute(flowContext);
    }

    /**
     * 拍照回调方法
     *
     * @param data 图片数据
     * @param roi  拍照图片roi
     */
    public void onPictureTaken(byte[] data, Rect roi) {
        // On a missing task or picture, this posts a failed result event with the current
        // startTime and then cancels the flow.
        if (takeTask == null || data == null || roi == null) {
            Logger.i(TAG, "flow stop, task died or data error!");
            EventBus.getDefault().post(new SkinAnalysisResultEvent(false, startTime));
            workFlow.cancel(flowContext);
            return;
        }

        // 发送开始分析的提示事件
        EventBus.getDefault().post(new PreSkinStatusEvent(6,
            AppContext.getContext().getString(R.string.pre_skin_begin_analysis)));
        takeTask.setPictureTaken(data, roi);
    }

    /**
     * 取消整个流程
     */
    public void cancel() {
        // The analysis task is told to terminate only once analysis has started; the flow is
        // cancelled in either case.
        if (started) {
            if (analysisTask != null) {
                analysisTask.setTermination(true);
            }
        }
        Logger.i(TAG, "flow stop by user!");
        workFlow.cancel(flowContext);
    }
}
