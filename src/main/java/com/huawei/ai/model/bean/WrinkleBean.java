/*
 * Holds a wrinkle analysis result built on AcneResultBean: overall, eye and forehead scores, each
 * in a raw and a shown form, plus the count, level, clarity and an error code. It is filled from a
 * stored upload record, a per-item JSON value, or a network result whose keys carry a wrinkle_
 * prefix, and each override runs the superclass step first. The three sources fill the raw and
 * shown pairs differently, so which fields end up set depends on the path taken.
 */
package com.huawei.ai.model.bean;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.bean.WrinkleInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcneResultBean;

public class WrinkleBean extends AcneResultBean {

    /**
     * -1 marks a value not yet read. A path that skips a field leaves it at -1: convertUploadBean
     * never sets wrinkleScoreShow, and getValues never sets wrinkleClarityFm.
     */
    @SerializedName("wrinkle_score_eye")
    private int wrinkleScoreEye = -1;

    @SerializedName("wrinkle_score_forehead")
    private int wrinkleScoreForehead = -1;

    @SerializedName("wrinkle_num")
    private int wrinkleNum = -1;

    @SerializedName("wrinkle_score_eye_show")
    private int wrinkleScoreEyeShow = -1;

    @SerializedName("wrinkle_score_forehead_show")
    private int wrinkleScoreForeheadShow = -1;


    @SerializedName("wrinkle_score_show")
    private int wrinkleScoreShow = -1;

    /**
     * foreheadAdvice and foreheadSummary are not filled by any of the three parsing methods here;
     * they change only through their setters.
     */
    private String foreheadAdvice;

    /**
     * 错误码
     */
    @SerializedName("error_code")
    private int errorCode;

    private String foreheadSummary;

    private int level = -1;

    /**
     * Set by convertUploadBean, and by parseResultFromNetwork when the key is present; getValues
     * leaves it at -1.
     */
    @SerializedName("wrinkle_clarity_fm")
    private float wrinkleClarityFm = -1.f;

    @Override
    public void convertUploadBean(UploadDataBean bean) {
        super.convertUploadBean(bean);
        // Requires both the detail and its wrinkle info to be non-null; otherwise this throws
        // NullPointerException.
        WrinkleInfo wrinkleInfo = bean.getDetail().getWrinkleInfo();
        // Only the shown values are read from the record, and each one fills both its raw and its
        // shown field. For example, an eye shown score of 80 makes both wrinkleScoreEye and
        // wrinkleScoreEyeShow 80. The inherited score and scoreShow both take the overall shown
        // score.
        setScore(wrinkleInfo.getWrinkleScoreShow());
        setScoreShow(wrinkleInfo.getWrinkleScoreShow());
        setWrinkleScoreEye(wrinkleInfo.getWrinkleScoreEyeShow());
        setWrinkleScoreEyeShow(wrinkleInfo.getWrinkleScoreEyeShow());
        setWrinkleScoreForehead(wrinkleInfo.getWrinkleScoreForeheadShow());
        setWrinkleScoreForeheadShow(wrinkleInfo.getWrinkleScoreForeheadShow());
        setImgBgId(wrinkleInfo.getWrinkleImgBgId());
        setImgResultId(wrinkleInfo.getWrinkleImgResultId());
        setLevel(wrinkleInfo.getWrinkleLevel());
        setRate(wrinkleInfo.getWrinkleRate());
        setRanking(wrinkleInfo.getWrinkleRanking());
        setRoiPos(wrinkleInfo.getWrinkleRoiPos());
        setWrinkleNum(wrinkleInfo.getWrinkleNum());
        setWrinkleClarityFm(wrinkleInfo.getWrinkleClarityFm());
    }

    public int getErrorCode() {
        return errorCode;

    }

    public String getForeheadAdvice() {
        return foreheadAdvice;
    }

    public String getForeheadSummary() {
        return foreheadSummary;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void getValues(JSONObject itemValue, long dbTime, String imgPath,
        Bundle bundle) throws JSONException {
        super.getValues(itemValue, dbTime, imgPath, bundle);
        // On this path score goes into wrinkleScoreShow, not the inherited score, while the eye
        // and forehead scores are read separately in raw and shown forms. Every key is mandatory,
        // and getInt throws JSONException for a missing one.
        setWrinkleScoreShow(itemValue.getInt("score"));
        setWrinkleScoreEyeShow(itemValue.getInt("score_eye_show"));
        setWrinkleScoreForeheadShow(itemValue.getInt("score_forehead_show"));
        setWrinkleNum(itemValue.getInt("num"));
        setWrinkleScoreEye(itemValue.getInt("score_eye"));
        setWrinkleScoreForehead(itemValue.getInt("score_forehead"));
        // Image names are built from the user id and dbTime; the two calls differ only in their
        // third argument, so the background and result names differ for the same measurement.
        String imgBgName = FileUtil
            .toFileName( CommonUtil.buildPicName(getUserId(), dbTime, 6));
        String imgResultName = FileUtil
            .toFileName(CommonUtil.buildPicName(getUserId(),dbTime, 4));
        setImgBgId(imgBgName);
        setImgResultId(imgResultName);
        // err_code and level are read after the image names, so a JSONException from any earlier
        // key leaves both unset.
        setErrorCode(itemValue.getInt("err_code"));
        setLevel(itemValue.getInt("level"));
    }

    public int getWrinkleScoreEye() {
        return wrinkleScoreEye;
    }

    public int getWrinkleScoreForehead() {
        return wrinkleScoreForehead;
    }

    @Override
    public void parseResultFromNetwork(long dbTime, String imgPath, JSONObject retData)
        throws JSONException {
        super.parseResultFromNetwork(dbTime, imgPath, retData);
        // wrinkle_score sets both the inherited score and wrinkleScoreShow, so on this path the
        // two always agree. The keys that follow are optional and keep their current values when
        // absent.
        if (retData.has("wrinkle_score")) {
            setScore(retData.getInt("wrinkle_score"));
            setWrinkleScoreShow(retData.getInt("wrinkle_score"));
        }
        if (retData.has("wrinkle_clarity_fm")) {
            setWrinkleClarityFm((float) retData.getDouble("wrinkle_clarity_fm"));
        }
        if (retData.has("wrinkle_img_bg_id")) {
            setImgBgId(retData.getString("wrinkle_img_bg_id"));
        }
        if (retData.has("wrinkle_img_result_id")) {
            setImgResultId(retData.getString("wrinkle_img_result_id"));
        }
        if (retData.has("wrinkle_level")) {
            setLevel(retData.getInt("wrinkle_level"));
        }
        if (retData.has("wrinkle_rate")) {
            setRate(retData.getInt("wrinkle_rate"));
        }
        if (retData.has("wrinkle_ranking")) {
            setRanking(retData.getInt("wrinkle_ranking"));
        }
        if (retData.has("wrinkle_roi_pos")) {
            setRoiPos(retData.getString("wrinkle_roi_pos"));
        }
        if (retData.has("wrinkle_num")) {
            setWrinkleNum(retData.getInt("wrinkle_num"));
        }
        // The network gives a single eye score and a single forehead score, and each one fills
        // both its raw and its shown field with the same value.
        if (retData.has("wrinkle_score_eye")) {
            setWrinkleScoreEye(retData.getInt("wrinkle_score_eye"));
            setWrinkleScoreEyeShow(retData.getInt("wrinkle_score_eye"));
        }
        if (retData.has("wrinkle_score_forehead")) {
            setWrinkleScoreForehead(retData.getInt("wrinkle_score_forehead"));
            setWrinkleScoreForeheadShow(retData.getInt("wrinkle_score_forehead"));
        }
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setForeheadAdvice(String foreheadAdvice) {
        this.foreheadAdvice = foreheadAdvice;
    }

    public void setForeheadSummary(String foreheadSummary) {
        this.foreheadSummary = foreheadSummary;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setWrinkleClarityFm(float wrinkleClarityFm) {
        this.wrinkleClarityFm = wrinkleClarityFm;
    }

    public void setWrinkleNum(int wrinkleNum) {
        this.wrinkleNum = wrinkleNum;
    }

    public void setWrinkleScoreEye(int forehead) {
        this.wrinkleScoreEye = forehead;
    }

    public void setWrinkleScoreEyeShow(int wrinkleScoreEyeShow) {
        this.wrinkleScoreEyeShow = wrinkleScoreEyeShow;
    }

    public void setWrinkleScoreForehead(int wrinkleScoreForehead) {
        this.wrinkleScoreForehead = wrinkleScoreForehead;
    }

    public void setWrinkleScoreForeheadShow(int wrinkleScoreForeheadShow) {
        this.wrinkleScoreForeheadShow = wrinkleScoreForeheadShow;
    }

    public void setWrinkleScoreShow(int wrinkleScoreShow) {
        this.wrinkleScoreShow = wrinkleScoreShow;
    }
}
