/*
 * Runs the checks that must pass before a photo can be taken, in a fixed order: glasses,
 * illumination, then head turn and translation. Each check reads the frame from setData and the
 * feature from setFaceFeature. A failing check reports its own category code (1, 2 or 3) through
 * onFailed and moves the flow to failure itself, so the chain stops there. Only when all three
 * pass does the task call onTakePhoto and move to success.
 */
package com.huawei.preskindetect.algorithm.tasks;

import android.graphics.Rect;
import android.os.Handler;

import com.huawei.ai.util.SkinDataConversionUtil;
import com.huawei.dg.glasses.Util;
import com.huawei.dg.illumination.JNI;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.workflow.WorkFlowContext;

/**
 * This class need serial execution
 * 1. Check if user is wearing glasses
 * 2. Check illumination uniformity
 * 3. Get the turn code and trans code
 */
public class PreSkinNecessaryTask extends PreSkinBaseTask {
    private static final String TAG = "PreSkinNecessaryTask";

    private static final int DEFAULT_PRE_CAMERA = 0;

    /**
     * Max times the glasses check is run
     */
    private static final int MAX_GLASS = 1;

    private Rect imageRect;

    private String faceFeature;

    private byte[] imageData;

    /**
     * Counts glasses checks since the last reset; once it reaches MAX_GLASS, later executions skip
     * the check and pass.
     */
    private int glassCheck = 0;

    /**
     * Created on the constructing thread's Looper, so the delayed failure report runs on that
     * thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Example: after a reset glassCheck is 0, so the first execution raises it to 1 and calls the
     * detector; the second execution finds 1 >= 1 and passes without calling. The count rises
     * before the call, so a failed check also uses up the single attempt.
     */
    private boolean getGlasses() {
        boolean result = false;
        if (glassCheck >= MAX_GLASS) {
            result = true;
            Logger.i(TAG, "getGlasses: " + System.currentTimeMillis() + ",turnCode=" + 0);
        } else {
            glassCheck++;
            int tempCode = Util.getInstance().getGlassesStatus(
                    imageData, imageRect.width(), imageRect.height(), DEFAULT_PRE_CAMERA, faceFeature);
            Logger.i(TAG, "getGlasses: end " + System.currentTimeMillis() + ",turnCode=" + tempCode);
            if (tempCode != 0) {
                this.skinFlowContext.getFlowCallback().onFailed(1, SkinDataConversionUtil.getCodeText(tempCode));
                skinFlowContext.next("task_failed", this);
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * The measured illumination is stored in ImageUtil even when the status code fails the check.
     */
    private boolean getIllumination() {
        int code;
        boolean result = true;
        Logger.i(TAG, "getIllumination: " + System.currentTimeMillis());
        JNI.PictureInfo options = new JNI.PictureInfo();
        options.setBuf(imageData);
        options.setW(imageRect.width());
        options.setH(imageRect.height());
        options.setRect(null);
        options.setCamera(DEFAULT_PRE_CAMERA);
        options.setFaceFeature(faceFeature);

        code = com.huawei.dg.illumination.Util.getInstance().getIlluminationIntensityStatus(options);
        float illum = com.huawei.dg.illumination.Util.getInstance().getIllum();
        Logger.i(TAG, "getIllumination, illum is " + illum);
        ImageUtil.getInstance().setUniformIllu(illum);

        Logger.i(TAG, "getIllumination end: " + System.currentTimeMillis() + ",turnCode=" + code);
        if (code != 0) {
            this.skinFlowContext.getFlowCallback().onFailed(2, SkinDataConversionUtil.getCodeText(code));
            skinFlowContext.next("task_failed", this);
            result = false;
        }
        return result;
    }

    /**
     * Passes the rectangle height before its width. The pitch is stored in ImageUtil whatever the
     * turn result is.
     */
    private boolean getTurnAndTrans() {
        // 头部转身检测是否合格
        boolean result = true;
        int turnCodeT = standPreTurnCode(com.huawei.dynamicanimation.Util.getInstance().getTransTurnStatusByJson(
                this.faceFeature, this.imageRect.height(), this.imageRect.width(), 0));
        float pitch = com.huawei.dynamicanimation.Util.getInstance().getPitch();
        Logger.i(TAG, "picth" + pitch);
        ImageUtil.getInstance().setPitchValue(pitch);
        if (turnCodeT != 0) {
            this.skinFlowContext.getFlowCallback().onFailed(3, SkinDataConversionUtil.getCodeText(turnCodeT));
            skinFlowContext.next("task_failed", this);
            result = false;
        }
        return result;
    }

    /**
     * Swaps two pairs of detector codes, 83952128 with 83952132 and 83952136 with 83952137, before
     * they are checked and turned into text; all other codes pass through unchanged.
     */
    private int standPreTurnCode(int turnCode) {
        switch (turnCode) {
            case 83952128:
                return 83952132;
            case 83952132:
                return 83952128;
            case 83952136:
                return 83952137;
            case 83952137:
                return 83952136;
            default:
                return turnCode;
        }
    }

    /**
     * Set params before execute
     *
     * @param data byte data
     * @param rect bitmap rectangle
     */
    public void setData(byte[] data, Rect rect) {
        this.imageData = data;
        this.imageRect = rect;
    }

    /**
     * set feature for glass check
     *
     * @param faceFeature face feature
     */
    public void setFaceFeature(String faceFeature) {
        this.faceFeature = faceFeature;
    }

    /**
     * Also resets glassCheck, so the next execution runs the glasses check again.
     */
    public void resetTaskState() {
        setTermination(false);
        faceFeature = null;
        imageData = null;
        imageRect = null;
        glassCheck = 0;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onExecute(WorkFlowContext param) {
        super.onExecute(param);
        // 模型未就绪时，延迟200ms后上报失败
        if (!SkinDataConversionUtil.isGlassModelReady()) {
            mHandler.postDelayed(() -> {
                this.skinFlowContext.getFlowCallback().onFailed(-2, "");
                skinFlowContext.next("task_failed", this);
            }, 200);
            return;
        }

        // isTermination is read again after each check, so a stop set during one check skips the
        // rest and reports no success.
        if (getGlasses() && !isTermination) {
            if (getIllumination() && !isTermination) {
                if (getTurnAndTrans() && !isTermination) {
                    skinFlowContext.getFlowCallback().onTakePhoto();
                    skinFlowContext.next("task_success", this);
                }
            }
        }
    }
}
