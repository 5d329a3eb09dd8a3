/*
 * Extends AcneResultBean with nasolabial-fold fields and fills them from three sources, each
 * override calling the superclass version first. getValues reads a JSON object with short keys
 * such as score and score_left, and builds image file names from the user id and timestamp.
 * convertUploadBean copies from the NasolabialInfo inside an UploadDataBean.
 * parseResultFromNetwork reads nasolabial_-prefixed keys and, when the reported score is 0, uses
 * the score stored in the history database for that time. Fold fields start at -1 and keep it
 * unless a path writes them.
 */
package com.huawei.ai.model.bean;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.NasolabialInfo;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcneResultBean;

/**
 * 法令纹详情bean
 */
public class NasolabialFoldBean extends AcneResultBean {
    private static final String TAG = "NasolabialFoldBean";

    /**
     * Filled only by getValues from the err_code key; it stays 0 otherwise.
     */
    @SerializedName("error_code") private int errorCode;

    /**
     * All three parsing paths write this, separately from nasolabialFoldLevel, which only
     * getValues fills.
     */
    private int level = -1;

    @SerializedName("nasolabial_fold_level") private int nasolabialFoldLevel = -1;

    @SerializedName("nasolabial_fold_num") private int nasolabialFoldNum = -1;

    /**
     * Set by getValues and parseResultFromNetwork; convertUploadBean writes the inherited rate
     * instead.
     */
    @SerializedName("nasolabial_fold_rate") private int nasolabialFoldRate = -1;

    /**
     * Filled only by getValues; the other paths put the shown score into the inherited score and
     * scoreShow.
     */
    @SerializedName("nasolabial_fold_score_show")
    private int nasolabialFoldScoreShow = -1;

    @SerializedName("nasolabial_fold_score_left") private int nasolabialFoldScoreLeft = -1;

    @SerializedName("nasolabial_fold_score_right") private int nasolabialFoldScoreRight = -1;

    /**
     * convertUploadBean fills the Show values from the raw left and right scores, and
     * parseResultFromNetwork gives the raw and Show fields the same truncated number.
     */
    @SerializedName("nasolabial_fold_score_left_show")
    private int nasolabialFoldScoreLeftShow = -1;

    @SerializedName("nasolabial_fold_score_right_show")
    private int nasolabialFoldScoreRightShow = -1;

    public int getErrorCode() {
        return errorCode;
    }

    public int getLevel() {
        return level;
    }

    public int getNasolabialFoldLevel() {
        return nasolabialFoldLevel;
    }

    public int getNasolabialFoldNum() {
        return nasolabialFoldNum;
    }

    public int getNasolabialFoldRate() {
        return nasolabialFoldRate;
    }

    public int getNasolabialFoldScoreLeft() {
        return nasolabialFoldScoreLeft;
    }

    public int getNasolabialFoldScoreLeftShow() {
        return nasolabialFoldScoreLeftShow;
    }

    public int getNasolabialFoldScoreRight() {
        return nasolabialFoldScoreRight;
    }

    public int getNasolabialFoldScoreRightShow() {
        return nasolabialFoldScoreRightShow;
    }

    public int getNasolabialFoldScoreShow() {
        return nasolabialFoldScoreShow;
    }

    @Override
    public void getValues(JSONObject jsonObject, long timeStamp, String errCode, Bundle bundle) throws JSONException{
        // The parent runs first, so the fields set below win over any values the parent writes
        // through the same setters.
        super.getValues(jsonObject, timeStamp, errCode, bundle);
        // getInt throws JSONException when a key is missing or not numeric, so a missing key stops
        // the method with the earlier fields already written.
        setNasolabialFoldScoreShow(jsonObject.getInt("score"));
        setNasolabialFoldLevel(jsonObject.getInt("level"));
        setNasolabialFoldNum(jsonObject.getInt("num"));
        setNasolabialFoldRate(jsonObject.getInt("rate"));
        setNasolabialFoldScoreLeft(jsonObject.getInt("score_left"));
        setNasolabialFoldScoreRight(jsonObject.getInt("score_right"));
        setNasolabialFoldScoreLeftShow(jsonObject.getInt("score_left_show"));
        setNasolabialFoldScoreRightShow(jsonObject.getInt("score_right_show"));
        // The same level key feeds both nasolabialFoldLevel and level.
        setLevel(jsonObject.getInt("level"));
        // The background and result names differ only in the third argument passed to
        // buildPicName, and FileUtil.toFileName turns both into file names.
        String imgV8BgId = CommonUtil.buildPicName(getUserId(), timeStamp, 6);
        String imgV8BgIdFileName = FileUtil.toFileName(imgV8BgId);
        String imgResultId = CommonUtil.buildPicName(getUserId(), timeStamp, 8);
        String imgResultFileName = FileUtil.toFileName(imgResultId);
        Logger.e(TAG, "getDetailFromNetWork: img_bg_id = " + imgV8BgIdFileName);
        Logger.e(TAG, "getDetailFromNetWork: img_result_id = " + imgResultFileName);

        setImgBgId(imgV8BgIdFileName);
        setImgResultId(imgResultFileName);
        // Read last, so a missing err_code fails only after every other field is set.
        setErrorCode(jsonObject.getInt("err_code"));
    }

    @Override
    public void convertUploadBean(UploadDataBean bean) {
        // The fold data sits under bean.getDetail().getNasolabialInfo(). Both links are
        // dereferenced directly, so the detail and its info must be present.
        super.convertUploadBean(bean);
        NasolabialInfo nasolabialInfo = bean.getDetail().getNasolabialInfo();
        // This path writes level and the inherited rate, score and scoreShow. It leaves
        // nasolabialFoldLevel, nasolabialFoldRate and nasolabialFoldScoreShow unchanged.
        setLevel(nasolabialInfo.getNasolabialFoldLevel());
        setNasolabialFoldNum(nasolabialInfo.getNasolabialFoldNum());
        setRate(nasolabialInfo.getNasolabialFoldRate());
        setRanking(nasolabialInfo.getNasolabialFoldRangking());
        setRoiPos(nasolabialInfo.getNasolabialFoldRoiPos());
        setImgResultId(nasolabialInfo.getNasolabialFoldImgResultId());
        setImgBgId(nasolabialInfo.getNasolabialFoldImgBgId());
        setScore(nasolabialInfo.getNasolabialFoldScoreShow());
        setScoreShow(nasolabialInfo.getNasolabialFoldScoreShow());
        setNasolabialFoldScoreLeft(nasolabialInfo.getNasolabialFoldScoreLeft());
        setNasolabialFoldScoreRight(nasolabialInfo.getNasolabialFoldScoreRight());
        // The Show fields receive the raw left and right scores, so the raw and Show values are
        // equal after this path.
        setNasolabialFoldScoreLeftShow(nasolabialInfo.getNasolabialFoldScoreLeft());
        setNasolabialFoldScoreRightShow(nasolabialInfo.getNasolabialFoldScoreRight());
    }

    @Override
    public void parseResultFromNetwork(long timeStamp, String errCode, JSONObject json) throws JSONException{
        // The parent parse runs first, and the fields below then overwrite any it shares.
        super.parseResultFromNetwork(timeStamp, errCode, json);

        Logger.i(TAG, "parseResultFromNetwork: object = " + json.toString());
        // With no nasolabial_score key, the score fields keep their previous values. A value of 0
        // means reading the score stored in the history database for this user, error code and
        // timestamp. Any other value is used directly for both score and scoreShow.
        if (json.has("nasolabial_score")) {
            if (json.getInt("nasolabial_score") == 0) {
                Logger.e(TAG, "parseResultFromNetwork get nasolabial score from history db");
                CompositeBean bean = SkinDetectionDataHandler.getDefault()
                    .getHistoryDataByTime(CommonUtil.getUserId(), errCode, timeStamp);
                Logger.i(TAG, "parseResultFromNetwork: nasolabial score = "
                        + bean.getNasolabialScore());
                setScore(bean.getNasolabialScore());
                setScoreShow(bean.getNasolabialScore());
            } else {
                setScore(json.getInt("nasolabial_score"));
                setScoreShow(json.getInt("nasolabial_score"));
            }
        }
        // optDouble falls back to -1 when the key is absent, and the int cast truncates. So 72.8
        // becomes 72 and a missing key becomes -1, and the raw and Show fields get the same
        // number.
        setNasolabialFoldScoreLeftShow((int) json.optDouble("nasolabial_score_left", -1));
        setNasolabialFoldScoreRightShow((int) json.optDouble("nasolabial_score_right", -1));
        setNasolabialFoldScoreLeft((int) json.optDouble("nasolabial_score_left", -1));
        setNasolabialFoldScoreRight((int) json.optDouble("nasolabial_score_right", -1));
        // optInt also defaults to -1. nasolabial_rate is read twice, once into the inherited rate
        // and once into nasolabialFoldRate.
        setLevel(json.optInt("nasolabial_level", -1));
        setRate(json.optInt("nasolabial_rate", -1));
        setNasolabialFoldNum(json.optInt("nasolabial_num", -1));
        setNasolabialFoldRate(json.optInt("nasolabial_rate", -1));
        setRanking(json.optInt("nasolabial_ranking", -1));
        // These three strings are written only when their keys are present; otherwise the previous
        // values, possibly set by the parent parse, remain.
        if (json.has("nasolabial_roi_pos")) {
            setRoiPos(json.getString("nasolabial_roi_pos"));
        }
        if (json.has("nasolabial_img_bg_id")) {
            setImgBgId(json.getString("nasolabial_img_bg_id"));
        }
        if (json.has("nasolabial_img_result_id")) {
            setImgResultId(json.getString("nasolabial_img_result_id"));
        }

    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNasolabialFoldLevel(int nasolabialFoldLevel) {
        this.nasolabialFoldLevel = nasolabialFoldLevel;
    }

    public void setNasolabialFoldNum(int nasolabialFoldNum) {
        this.nasolabialFoldNum = nasolabialFoldNum;
    }

    public void setNasolabialFoldRate(int nasolabialFoldRate) {
        this.nasolabialFoldRate = nasolabialFoldRate;
    }

    public void setNasolabialFoldScoreLeft(int nasolabialFoldScoreLeft) {
        this.nasolabialFoldScoreLeft = nasolabialFoldScoreLeft;
    }

    public void setNasolabialFoldScoreLeftShow(int nasolabialFoldScoreLeftShow) {
        this.nasolabialFoldScoreLeftShow = nasolabialFoldScoreLeftShow;
    }

    public void setNasolabialFoldScoreRight(int nasolabialFoldScoreRight) {
        this.nasolabialFoldScoreRight = nasolabialFoldScoreRight;
    }

    public void setNasolabialFoldScoreRightShow(int nasolabialFoldScoreRightShow) {
        this.nasolabialFoldScoreRightShow = nasolabialFoldScoreRightShow;
    }

    public void setNasolabialFoldScoreShow(int nasolabialFoldScoreShow) {
        this.nasolabialFoldScoreShow = nasolabialFoldScoreShow;
    }
}
