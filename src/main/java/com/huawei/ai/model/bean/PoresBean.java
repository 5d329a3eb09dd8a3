/*
 * Holds the pore analysis result and fills it in three ways. getValues reads a raw analysis
 * result, parseResultFromNetwork reads a network history entry, and convertUploadBean reads an
 * upload payload. Each one calls the AcneResultBean superclass first. The network path changes
 * only fields whose keys are present, so earlier values or the -1 defaults survive for absent
 * keys.
 */
package com.huawei.ai.model.bean;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.PoresInfo;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcneResultBean;

/**
 * bean for pores
 */
public class PoresBean extends AcneResultBean {
    /**
     * Only getValues sets this field; the network and upload paths put the show score into the
     * superclass score and score show instead.
     */
    @SerializedName("pores_score_show")
    private int poresScoreShow = -1;

    @SerializedName("pores_num")
    private int poresNum = -1;

    @SerializedName("pores_clarity_fm")
    private float poresClarityFm = -1;

    /**
     * Level has no serialized name, so Gson maps it by its field name.
     */
    private int level = -1;

    @Override
    public void convertUploadBean(UploadDataBean uploadDataBean) {
        super.convertUploadBean(uploadDataBean);

        PoresInfo poresInfo = uploadDataBean.getDetail().getPoresInfo();
        // Score and score show both take PoresInfo's show score, so after conversion they are
        // equal.
        setScore(poresInfo.getPoresScoreShow());
        setScoreShow(poresInfo.getPoresScoreShow());
        setPoresClarityFm(poresInfo.getPoresClarityFm());
        setImgBgId(poresInfo.getPoresImgBgId());
        setImgResultId(poresInfo.getPoresImgResultId());
        setLevel(poresInfo.getPoresLevel());
        setRate(poresInfo.getPoresRate());
        setRanking(poresInfo.getPoresRanking());
        setRoiPos(poresInfo.getPoresRoiPos());
        setPoresNum(poresInfo.getPoresNum());
    }

    public int getLevel() {
        return level;
    }

    public float getPoresClarityFm() {
        return poresClarityFm;
    }

    public int getPoresNum() {
        return poresNum;
    }

    public int getPoresScoreShow() {
        return poresScoreShow;
    }

    /**
     * Reads each key with getInt or getDouble, so a missing key throws JSONException and leaves
     * later fields unset. The image ids are built from the user id and record id rather than read
     * from the JSON.
     */
    @Override
    public void getValues(JSONObject resultObject, long id, String time, Bundle param)
            throws JSONException {
        super.getValues(resultObject, id, time, param);

        setPoresScoreShow(resultObject.getInt("score_show"));
        setPoresNum(resultObject.getInt("num"));
        setPoresClarityFm((float) resultObject.getDouble("fm"));
        setLevel(resultObject.getInt("level"));
        String imgBgId = FileUtil.toFileName(CommonUtil.buildPicName(getUserId(), id, 6));
        // The background and result image names differ only in the third argument passed to
        // buildPicName.
        String imgResultId = FileUtil.toFileName(CommonUtil.buildPicName(getUserId(), id, 0));

        Logger.e("PoresBean", "img_result_id" + "  " + imgResultId);
        setImgBgId(imgBgId);
        setImgResultId(imgResultId);
    }

    @Override
    public void parseResultFromNetwork(long id, String time, JSONObject jsonObject) throws JSONException {
        super.parseResultFromNetwork(id, time, jsonObject);
        if (jsonObject.has("pores_score")) {
            // A present pores_score feeds both score and score show, so the two stay equal after
            // this path.
            setScore(jsonObject.getInt("pores_score"));
            setScoreShow(jsonObject.getInt("pores_score"));
        }

        if (jsonObject.has("pores_clarity_fm")) {
            setPoresClarityFm((float) jsonObject.getDouble("pores_clarity_fm"));
        }

        if (jsonObject.has("pores_img_bg_id")) {
            setImgBgId(jsonObject.getString("pores_img_bg_id"));
        }

        if (jsonObject.has("pores_img_result_id")) {
            setImgResultId(jsonObject.getString("pores_img_result_id"));
        }

        if (jsonObject.has("pores_level")) {
            setLevel(jsonObject.getInt("pores_level"));
        }

        if (jsonObject.has("pores_rate")) {
            // The rate is read as a double and narrowed to float, so a fractional value such as
            // 3.7 keeps its fraction.
            setRate((float) jsonObject.getDouble("pores_rate"));
        }

        if (jsonObject.has("pores_ranking")) {
            setRanking(jsonObject.getInt("pores_ranking"));
        }

        if (jsonObject.has("pores_roi_pos")) {
            setRoiPos(jsonObject.getString("pores_roi_pos"));
        }

        if (jsonObject.has("pores_num")) {
            setPoresNum(jsonObject.getInt("pores_num"));
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPoresClarityFm(float poresClarityFm) {
        this.poresClarityFm = poresClarityFm;
    }

    public void setPoresNum(int poresNum) {
        this.poresNum = poresNum;
    }

    public void setPoresScoreShow(int poresScoreShow) {
        this.poresScoreShow = poresScoreShow;
    }
}
