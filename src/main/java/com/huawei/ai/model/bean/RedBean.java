/*
 * Holds the redness result and fills it in three ways. getValues reads a raw analysis result,
 * parseResultFromNetwork reads a network history entry, and convertUploadBean reads an upload
 * payload. Each one lets the AcneResultBean superclass fill its share first. The network path is
 * guarded key by key, while the other two read their source unconditionally.
 */
package com.huawei.ai.model.bean;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.RedInfo;
import com.huawei.fairy.history.bean.UploadDataBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcneResultBean;

/**
 * bean for red
 */
public class RedBean extends AcneResultBean {
    @SerializedName("red_sign_idx")
    private int redSignIdx = -1;

    /**
     * Level has no serialized name, so Gson maps it by its field name; it defaults to -1 like the
     * sign index.
     */
    private int level = -1;

    /**
     * The area ratio is kept as text and starts as null, so readers must handle null until one of
     * the fill paths sets it.
     */
    @SerializedName("red_sign_area_ratio")
    private String redSignAreaRatio = null;

    @Override
    public void convertUploadBean(UploadDataBean uploadDataBean) {
        super.convertUploadBean(uploadDataBean);
        RedInfo redInfo = uploadDataBean.getDetail().getRedInfo();
        // Score and score show both take RedInfo's show score, so after conversion they are equal.
        setScore(redInfo.getRedScoreShow());
        setScoreShow(redInfo.getRedScoreShow());
        setRedSignAreaRatio(redInfo.getRedSignAreaRatio());
        setImgBgId(redInfo.getRedImgBgId());
        setImgResultId(redInfo.getRedImgResultId());
        setLevel(redInfo.getRedLevel());
        setRate(redInfo.getRedRate());
        setRanking(redInfo.getRedRanking());
        setRoiPos(redInfo.getRedRoiPos());
        setRedSignIdx(redInfo.getRedSignIdx());
    }

    public int getLevel() {
        return level;
    }

    public String getRedSignAreaRatio() {
        return redSignAreaRatio;
    }

    public int getRedSignIdx() {
        return redSignIdx;
    }

    @Override
    public void getValues(JSONObject resultObject, long id, String time, Bundle param)
            throws JSONException {
        super.getValues(resultObject, id, time, param);
        setRedSignIdx(resultObject.getInt("sign_idx"));
        // getString coerces a numeric sign_area_ratio to its string form, so either a number or a
        // string in the result fills this field.
        setRedSignAreaRatio(resultObject.getString("sign_area_ratio"));
        setLevel(resultObject.getInt("level"));
        // The image ids are built from the user id and record id with their own third arguments,
        // not read from the result object.
        String imgBgId = FileUtil.toFileName(CommonUtil.buildPicName(getUserId(), id, 7));
        String imgResultId = FileUtil.toFileName(CommonUtil.buildPicName(getUserId(), id, 2));
        setImgBgId(imgBgId);
        setImgResultId(imgResultId);
    }

    @Override
    public void parseResultFromNetwork(long id, String time, JSONObject jsonObject) throws JSONException {
        super.parseResultFromNetwork(id, time, jsonObject);
        if (jsonObject.has("red_score")) {
            setScore(jsonObject.getInt("red_score"));
            setScoreShow(jsonObject.getInt("red_score"));
        }

        if (jsonObject.has("red_rate")) {
            // The rate is read as a double and narrowed to float, so a fractional red_rate is
            // kept.
            setRate((float) jsonObject.getDouble("red_rate"));
        }

        if (jsonObject.has("red_img_bg_id")) {
            setImgBgId(jsonObject.getString("red_img_bg_id"));
        }

        if (jsonObject.has("red_img_result_id")) {
            setImgResultId(jsonObject.getString("red_img_result_id"));
        }

        if (jsonObject.has("red_level")) {
            setLevel(jsonObject.getInt("red_level"));
        }

        if (jsonObject.has("red_sign_idx")) {
            setRedSignIdx(jsonObject.getInt("red_sign_idx"));
        }

        if (jsonObject.has("red_ranking")) {
            setRanking(jsonObject.getInt("red_ranking"));
        }

        if (jsonObject.has("red_roi_pos")) {
            setRoiPos(jsonObject.getString("red_roi_pos"));
        }

        if (jsonObject.has("red_sign_area_ratio")) {
            setRedSignAreaRatio(jsonObject.getString("red_sign_area_ratio"));
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRedSignAreaRatio(String redSignAreaRatio) {
        this.redSignAreaRatio = redSignAreaRatio;
    }

    public void setRedSignIdx(int redSignIdx) {
        this.redSignIdx = redSignIdx;
    }
}
