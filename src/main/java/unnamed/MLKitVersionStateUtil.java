/*
 * Tracks whether the MLKit face detector is usable and reports two kinds of problem: frames where
 * the camera saw a face but the MLKit check still failed, and the outcome of MLKit initialisation.
 * All state lives in public static fields shared by every caller. Detection flow:
 * setDetectionRunning(true) enables updateFaceState, each call to incrementNoFaceCount while a
 * face is seen adds one, and reportNoFaceError sends the total and clears it. Init flow:
 * reportInitResult stores the code, re-reads the detector's init flag by reflection through
 * refreshInitState, then sends an OM106 point.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hms.mlsdk.face.internal.client.RemoteFaceDetector;
import com.huawei.hvi.foundation.deviceinfo.PhoneInfoUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ReflectionUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 工具类用于处理MLKit版本检测异常状态的特殊上报
 */
public class MLKitVersionStateUtil {

    private static final String TAG = "MLKitVersionStateUtil";

    /**
     * mlkit是否可用
     */
    public static boolean isMLKitUsable = true;

    /**
     * 摄像头是否检测到人脸
     */
    public static boolean faceDetected;

    /**
     * 人脸检测是否开启
     */
    public static boolean detectionRunning;

    /**
     * 人脸检测可疑异常次数
     */
    public static int noFaceCount;

    /**
     *  HMS域数据上报码
     */
    public static int hmsUploadCode = -1;

    /**
     * Last face-state line that was logged; null or empty forces the next updateFaceState call to
     * log again.
     */
    public static String faceStateMessage;

    /**
     * Copied into every OM106 point built by reportInitResult; it stays null until setSessionId is
     * called.
     */
    public static String sessionId;

    /**
     * 设置HMS Ml Kit是否可用
     * 
     * @param state 是否可用
     */
    public static void setMLKitUsable(boolean state) {
        isMLKitUsable = state;
    }

    /**
     * 设置人脸检测是否运行中
     * 
     * @param isRunning 人脸检测是否运行中
     */
    public static void setDetectionRunning(boolean isRunning) {
        detectionRunning = isRunning;
    }

    /**
     * 更新摄像头人脸检测状态
     * 
     * @param ifContainFace 是否包含面部
     */
    public static void updateFaceState(boolean ifContainFace) {
        // 人脸检测未运行时默认无人脸
        if (!detectionRunning) {
            // While detection is stopped, the input is ignored, so a later start always begins
            // from "no face".
            faceDetected = false;
            return;
        }
        // 状态变化或者message尚未初始化
        if (faceDetected != ifContainFace || TextUtils.isEmpty(faceStateMessage)) {
            // Logging happens only on a change, so true, true, false logs twice: once for the
            // first call because the message is empty, and once for the switch to false.
            faceStateMessage = ifContainFace ? "Camera get face!!" : "Camera not find face!";
            Logger.i(TAG, faceStateMessage);
        }
        faceDetected = ifContainFace;
    }

    public static void reset() {
        faceDetected = false;
        detectionRunning = false;
        noFaceCount = 0;
        faceStateMessage = null;
    }

    /**
     * 用于记录可疑人脸检测异常
     */
    public static void incrementNoFaceCount() {
        // Counts only while the camera currently sees a face, so a failure with no face in view is
        // not treated as suspicious.
        if (faceDetected) {
            noFaceCount++;
        }
    }

    /**
     * 上报可疑人脸检测异常
     */
    public static void reportNoFaceError() {
        // A zero count sends nothing, so repeated calls with no new failures are free.
        if (noFaceCount != 0) {
            try {
                JSONObject reportInfo = new JSONObject();
                reportInfo.put("isMLKitUsable", isMLKitUsable);
                reportInfo.put("hmsVersion", FeatureSwitch.getHmsVersion());
                reportInfo.put("noFaceCount", noFaceCount);
                reportInfo.put("hmsUploadCode", hmsUploadCode);
                ErrorReporter.reportOM101("4", "", "The camera detects a face, but mlkit check face error.", reportInfo.toString());
                Logger.i(TAG, reportInfo.toString());
            } catch (Exception e) {
                Logger.e(TAG, "report mlkit error", e);
            }
            // Cleared even when building or sending the report threw, so a failed report is
            // dropped and not retried with a growing count.
            noFaceCount = 0;
        }
    }

    /**
     * 通过反射校验MLKit是否初始化成功
     */
    public static void refreshInitState() {
        try {
            RemoteFaceDetector faceDetector = RemoteFaceDetector.getInstance();
            Field initStateField = ReflectionUtils.getDeclaredField(faceDetector.getClass(), "isInitialed");
            // If the field is absent, isMLKitUsable and hmsUploadCode keep their previous values.
            if (initStateField != null) {
                initStateField.setAccessible(true);
                isMLKitUsable = initStateField.getBoolean(faceDetector);
                if (isMLKitUsable) {
                    // A successful init clears any earlier failure code, so later no-face reports
                    // carry -1.
                    hmsUploadCode = -1;
                }
                Logger.i(TAG, "MLKit isInitialed:" + isMLKitUsable);
                FeatureSwitch.logHmsInfo(TAG);
            }
        } catch (Exception e) {
            // On any reflection or lookup failure, the earlier state is kept.
            Logger.e(TAG, "getMLKitInitState failed: ", e);
        }
    }

    /**
     * mlkit是否可用
     * 
     * @return 可用时ture
     */
    public static boolean isMLKitUsable() {
        return isMLKitUsable;
    }

    /**
     * 设置HMS上报码
     * 
     * @param code code
     */
    public static void setHmsUploadCode(int code) {
        hmsUploadCode = code;
    }

    /**
     *  设置Session 标识
     *
     * @param sessionId sessionId
     */
    public static void setSessionId(String sessionId) {
        MLKitVersionStateUtil.sessionId = sessionId;
    }

    /**
     * @return boolean true : code不为1且MLKit不可用，否则false
     */
    public static boolean reportInitResult(String message, int code) {
        setHmsUploadCode(code);
        Logger.i(TAG, message + " HMS UPLOAD CODE " + code);
        // This runs after setHmsUploadCode, so a usable detector overwrites the stored code with
        // -1.
        refreshInitState();
        OM106Point errorInfo = new OM106Point();
        errorInfo.setSessionId(sessionId)
                .setScene("ml_kit")
                .setAction("MLKit_init_upd_result")
                .setVersion("3.7.0.301");

        if (code != 1) {
            // Reads hmsUploadCode after the refresh, not the argument. For example, code 2 with
            // isInitialed true gives error code "-1", result "0" and a return of false.
            errorInfo.setErrorCode(String.valueOf(MLKitVersionStateUtil.getHmsUploadCode()));
        }
        // Result code 0 means usable and 1 means not usable, whatever the incoming code was.
        errorInfo.setResultCode(String.valueOf(isMLKitUsable() ? 0 : 1))
                .setEndTime(String.valueOf(System.currentTimeMillis()))
                .setTraceId(PhoneInfoUtils.getXTraceId());
        ErrorReporter.reportOM106(errorInfo);
        return code != 1 && isMLKitUsable == false;
    }

    public static int getHmsUploadCode() {
        return hmsUploadCode;
    }
}
