/*
 * Holds the dark-circle result for one detection record and fills it from three sources. getValues
 * reads a raw analysis result, parseResultFromNetwork reads a network history entry, and
 * convertUploadBean reads an upload payload. Each of these first calls the AcneResultBean
 * superclass, so any shared field the superclass sets is then overwritten by the panda value
 * written after it. The panda level, type, area-rate and depth fields start at -1, and the network
 * path falls back to -1 for missing keys, so -1 consistently marks a value that was never
 * supplied.
 */
package com.huawei.ai.model.bean;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.PandaInfo;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcneResultBean;

/**
 * bean for panda eye
 */
public class PandaEyeBean extends AcneResultBean {
    /**
     * Log tag used by every Logger call in this class; setTag can replace it, and later log lines
     * then use the new value.
     */
    private String tag = "PandaEyeBean";

    /**
     * Each of the six left and right type fields starts at -1 and keeps it until one of the three
     * fill paths writes a value.
     */
    @SerializedName("")
    private int pandaTypePigmentLeft = -1;

    @SerializedName("")
    private int pandaTypeVesselLeft = -1;

    @SerializedName("")
    private int pandaTypeStructLeft = -1;

    @SerializedName("")
    private int pandaTypePigmentRight = -1;

    @SerializedName("")
    private int pandaTypeVesselRight = -1;

    @SerializedName("")
    private int pandaTypeStructRight = -1;

    /**
     * Left and right levels use the same -1 default, which parseResultFromNetwork also uses as its
     * fallback, so a missing key and an untouched field look identical.
     */
    @SerializedName("")
    private int pandaLevelLeft = -1;

    @SerializedName("")
    private int pandaLevelRight = -1;

    /**
     * Float fields default to -1f; parseResultFromNetwork's optDouble fallback of -1 narrows to
     * the same -1.0f.
     */
    @SerializedName("")
    private float pandaAreaRate = -1f;

    @SerializedName("")
    private float pandaDepth = -1f;

    /**
     * Only getValues sets this field, from err_code; after the network or upload paths it keeps
     * the int default of 0.
     */
    @SerializedName("")
    private int errorCode;

    /**
     * Sets score and scoreShow only when panda_score is present. A value of 0 means the score is
     * not taken from the entry but loaded from local history by user id, time and record id. For
     * example, panda_score 72 sets both fields to 72, while 0 sets both to the stored
     * CompositeBean's panda score. When the key is absent, neither field changes.
     */
    private void judgePandaScore(long id, String time, JSONObject object) throws JSONException {
        if (object.has("panda_score")) {
            if (0 == object.getInt("panda_score")) {
                Logger.i(tag, "parseResultFromNetwork get panda score from history db");
                CompositeBean compositeBean =
                        SkinDetectionDataHandler.getDefault().getHistoryDataByTime(CommonUtil.getUserId(), time, id);
                setScore(compositeBean.getPandaScore());
                setScoreShow(compositeBean.getPandaScore());
            } else {
                setScore(object.getInt("panda_score"));
                setScoreShow(object.getInt("panda_score"));
            }
        }
    }

    @Override
    public void convertUploadBean(UploadDataBean uploadDataBean) {
        // The superclass runs first so the panda-specific values below take precedence over
        // anything it sets for the shared fields.
        super.convertUploadBean(uploadDataBean);
        // Every panda value comes from the upload detail's PandaInfo; getDetail and getPandaInfo
        // are dereferenced directly, so both must be present.
        PandaInfo pandaInfo = uploadDataBean.getDetail().getPandaInfo();
        setPandaLevelLeft(pandaInfo.getPandaLevelLeft());
        setPandaLevelRight(pandaInfo.getPandaLevelRight());
        setRate(pandaInfo.getPandaRate());
        setRanking(pandaInfo.getPandaRanking());
        setPandaAreaRate(pandaInfo.getPandaAreaRate());
        setPandaDepth(pandaInfo.getPandaDepth());
        setRoiPos(pandaInfo.getPandaRoiPos());
        setImgResultId(pandaInfo.getPandaImgResultId());
        setImgBgId(pandaInfo.getPandaImgBgId());
        // Score and score show both take PandaInfo's show score, so after conversion the two are
        // always equal.
        setScoreShow(pandaInfo.getPandaScoreShow());
        setScore(pandaInfo.getPandaScoreShow());
        setPandaTypeStructLeft(pandaInfo.getPandaTypeStructLeft());
        setPandaTypeStructRight(pandaInfo.getPandaTypeStructRight());
        setPandaTypePigmentLeft(pandaInfo.getPandaTypePigmentLeft());
        setPandaTypePigmentRight(pandaInfo.getPandaTypePigmentRight());
        setPandaTypeVesselLeft(pandaInfo.getPandaTypeVesselLeft());
        setPandaTypeVesselRight(pandaInfo.getPandaTypeVesselRight());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public float getPandaAreaRate() {
        return pandaAreaRate;
    }

    public float getPandaDepth() {
        return pandaDepth;
    }

    public int getPandaLevelLeft() {
        return pandaLevelLeft;
    }

    public int getPandaLevelRight() {
        return pandaLevelRight;
    }

    public int getPandaTypePigmentLeft() {
        return pandaTypePigmentLeft;
    }

    public int getPandaTypePigmentRight() {
        return pandaTypePigmentRight;
    }

    public int getPandaTypeStructLeft() {
        return pandaTypeStructLeft;
    }

    public int getPandaTypeStructRight() {
        return pandaTypeStructRight;
    }

    public int getPandaTypeVesselLeft() {
        return pandaTypeVesselLeft;
    }

    public int getPandaTypeVesselRight() {
        return pandaTypeVesselRight;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void getValues(JSONObject resultObject, long id, String time, Bundle param) throws JSONException {
        super.getValues(resultObject, id, time, param);
        setPandaTypePigmentLeft(resultObject.getInt("type_pigment_left"));
        setPandaTypeVesselLeft(resultObject.getInt("type_vessel_left"));
        setPandaTypeStructLeft(resultObject.getInt("type_struct_left"));
        setPandaTypePigmentRight(resultObject.getInt("type_pigment_right"));
        setPandaTypeVesselRight(resultObject.getInt("type_vessel_right"));
        setPandaTypeStructRight(resultObject.getInt("type_struct_right"));
        setPandaLevelLeft(resultObject.getInt("level_left"));
        setPandaLevelRight(resultObject.getInt("level_right"));
        // Area rate and depth arrive as doubles and are narrowed to float to match the fields.
        setPandaAreaRate((float) resultObject.getDouble("area_rate"));
        setPandaDepth((float) resultObject.getDouble("depth"));
        // The image ids are not read from the JSON but built from the user id and record id, with
        // a different third argument for the background and the result image, and then converted
        // to file names.
        String imgBgId = FileUtil.toFileName(
                CommonUtil.buildPicName(getUserId(), id, 6));
        String imgResultId = FileUtil.toFileName(CommonUtil.buildPicName(getUserId(), id, 9));
        Logger.i(tag, "getDetailFromNetWork: img_bg_id = " + imgBgId);
        Logger.i(tag, "getDetailFromNetWork: img_result_id = " + imgResultId);
        setImgBgId(imgBgId);
        setImgResultId(imgResultId);
        // The error code is read last, so a missing err_code throws only after every other field
        // and both image ids are already set.
        setErrorCode(resultObject.getInt("err_code"));
    }

    @Override
    public void parseResultFromNetwork(long id, String time, JSONObject jsonObject)
            throws JSONException {
        super.parseResultFromNetwork(id, time, jsonObject);
        Logger.i(tag, "parseResultFromNetwork: object = " + jsonObject.toString());
        judgePandaScore(id, time, jsonObject);
        setImgBgId(jsonObject.optString("panda_img_bg_id"));
        setImgResultId(jsonObject.optString("panda_img_result_id"));
        setRoiPos(jsonObject.optString("panda_roi_pos"));
        // The rate is read with optInt, so a fractional panda_rate is truncated to an int; for
        // example, 3.7 becomes 3.
        setRate(jsonObject.optInt("panda_rate", -1));
        setPandaLevelLeft(jsonObject.optInt("panda_level_left", -1));
        setPandaLevelRight(jsonObject.optInt("panda_level_right", -1));
        setPandaTypePigmentLeft(jsonObject.optInt("panda_type_pigment_left", -1));
        setPandaTypePigmentRight(jsonObject.optInt("panda_type_pigment_right", -1));
        setPandaTypeVesselLeft(jsonObject.optInt("panda_type_vessel_left", -1));
        setPandaTypeVesselRight(jsonObject.optInt("panda_type_vessel_right", -1));
        setPandaTypeStructLeft(jsonObject.optInt("panda_type_struct_left", -1));
        setPandaTypeStructRight(jsonObject.optInt("panda_type_struct_right", -1));
        setPandaLevelLeft(jsonObject.optInt("panda_level_left", -1));
        setPandaLevelRight(jsonObject.optInt("panda_level_right", -1));
        // A missing panda_area_rate or panda_depth gives -1, cast to -1.0f, which matches the
        // field default.
        setPandaAreaRate((float) jsonObject.optDouble("panda_area_rate", -1));
        setPandaDepth((float) jsonObject.optDouble("panda_depth", -1));
        setRanking(jsonObject.optInt("panda_ranking", -1));
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setPandaAreaRate(float pandaAreaRate) {
        this.pandaAreaRate = pandaAreaRate;
    }

    public void setPandaDepth(float pandaDepth) {
        this.pandaDepth = pandaDepth;
    }

    public void setPandaLevelLeft(int pandaLevelLeft) {
        this.pandaLevelLeft = pandaLevelLeft;
    }

    public void setPandaLevelRight(int pandaLevelRight) {
        this.pandaLevelRight = pandaLevelRight;
    }

    public void setPandaTypePigmentLeft(int pandaTypePigmentLeft) {
        this.pandaTypePigmentLeft = pandaTypePigmentLeft;
    }

    public void setPandaTypePigmentRight(int pandaTypePigmentRight) {
        this.pandaTypePigmentRight = pandaTypePigmentRight;
    }

    public void setPandaTypeStructLeft(int pandaTypeStructLeft) {
        this.pandaTypeStructLeft = pandaTypeStructLeft;
    }

    public void setPandaTypeStructRight(int pandaTypeStructRight) {
        this.pandaTypeStructRight = pandaTypeStructRight;
    }

    public void setPandaTypeVesselLeft(int pandaTypeVesselLeft) {
        this.pandaTypeVesselLeft = pandaTypeVesselLeft;
    }

    public void setPandaTypeVesselRight(int pandaTypeVesselRight) {
        this.pandaTypeVesselRight = pandaTypeVesselRight;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
