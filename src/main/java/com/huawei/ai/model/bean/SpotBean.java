/*
 * Holds a spot analysis result built on AcneResultBean, which can be filled from three sources: a
 * stored upload record (convertUploadBean), a per-item JSON value (getValues), or a network result
 * whose keys carry a spot_ prefix (parseResultFromNetwork). Each override calls the superclass
 * version first and then sets the spot-specific values. Because the superclass step runs first,
 * whatever is set here through the shared setters is the final value.
 */
package com.huawei.ai.model.bean;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.SpotInfo;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcneResultBean;

public class SpotBean extends AcneResultBean {
    /**
     * -1 means no sign index has been read; it stays -1 when getValues or parseResultFromNetwork
     * finds no sign-index key.
     */
    @SerializedName("spot_sign_idx")
    private int spotSignIdx = -1;
    /**
     * -1 until set; getValues treats the level key as mandatory.
     */
    private int level = -1;

    @Override
    public void convertUploadBean(UploadDataBean bean) {
        super.convertUploadBean(bean);
        // Assumes the detail and its spot info are both present; a null at either step throws
        // NullPointerException.
        SpotInfo spotInfo = bean.getDetail().getSpotInfo();
        int showScore = spotInfo.getSpotScoreShow();
        // A display score of 0 counts as missing and is replaced by the raw score: with
        // spotScoreShow 0 and spotScore 72, both score and scoreShow become 72.
        if (showScore == 0) {
            showScore = spotInfo.getSpotScore();
        }
        setScore(showScore);
        setScoreShow(showScore);
        setImgBgId(spotInfo.getSpotImgBgId());
        setImgResultId(spotInfo.getSpotImgResultId());
        setLevel(spotInfo.getSpotLevel());
        setRate(spotInfo.getSpotRate());
        setRanking(spotInfo.getSpotRanking());
        setRoiPos(spotInfo.getSpotRoiPos());
        setSpotSignIdx(spotInfo.getSpotSignIdx());
    }

    public int getLevel() {
        return level;
    }

    public int getSpotSignIdx() {
        return spotSignIdx;
    }

    @Override
    public void getValues(JSONObject itemValue, long dbTime, String imgPath,
        Bundle bundle) throws JSONException {
        super.getValues(itemValue, dbTime, imgPath, bundle);
        Logger.e("SpotBean", "getValues = " + itemValue.toString());
        // sign_idx is optional, but level is mandatory: getInt throws JSONException when level is
        // absent, after the superclass values and the sign index have already been applied.
        if (itemValue.has("sign_idx")) {
            setSpotSignIdx(itemValue.getInt("sign_idx"));
        }
        setLevel(itemValue.getInt("level"));
        //自己生成图片名的算法
        String spotImgBgId = FileUtil.toFileName(
            CommonUtil.buildPicName(getUserId(), dbTime, 7));
        String spotImgResultId = FileUtil.toFileName(
            CommonUtil.buildPicName(getUserId(), dbTime, 5));
        setImgBgId(spotImgBgId);
        setImgResultId(spotImgResultId);
    }

    @Override
    public void parseResultFromNetwork(long dbTime, String imgPath, JSONObject retData)
        throws JSONException {
        super.parseResultFromNetwork(dbTime, imgPath, retData);
        // Every key is optional, and a missing key leaves the current value untouched, including
        // the -1 defaults. spot_score feeds both score and scoreShow, so on this path the shown
        // score equals the raw score.
        if (retData.has("spot_score")) {
            setScore(retData.getInt("spot_score"));
            setScoreShow(retData.getInt("spot_score"));
        }
        if (retData.has("spot_sign_idx")) {
            setSpotSignIdx(retData.getInt("spot_sign_idx"));
        }
        if (retData.has("spot_img_bg_id")) {
            setImgBgId(retData.getString("spot_img_bg_id"));
        }
        if (retData.has("spot_img_result_id")) {
            setImgResultId(retData.getString("spot_img_result_id"));
        }
        if (retData.has("spot_level")) {
            setLevel(retData.getInt("spot_level"));
        }
        if (retData.has("spot_rate")) {
            // Read as a double and narrowed to float for setRate.
            setRate((float) retData.getDouble("spot_rate"));
        }
        if (retData.has("spot_ranking")) {
            setRanking(retData.getInt("spot_ranking"));
        }
        if (retData.has("spot_roi_pos")) {
            setRoiPos(retData.getString("spot_roi_pos"));
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSpotSignIdx(int spotSignIdx) {
        this.spotSignIdx = spotSignIdx;
    }
}
