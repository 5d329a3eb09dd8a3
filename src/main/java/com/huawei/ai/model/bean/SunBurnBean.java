/*
 * Holds a sunburn analysis result built on AcneResultBean: the sunburn score, count and area, plus
 * the image ids. It is filled from a stored upload record, a per-item JSON value, or a network
 * result, and each override runs the superclass step first. The network keys for score, count and
 * area have no prefix; only the two image ids use a sun_ prefix.
 */
package com.huawei.ai.model.bean;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.SunburnInfoBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcneResultBean;

public class SunBurnBean extends AcneResultBean {
    private static final String TAG = "SunBurnBean";

    /**
     * 晒伤分值
     */
    @SerializedName("sun_score")
    private int sunScore;

    /**
     * 晒伤数量
     */
    @SerializedName("sun_num")
    private int sunNum;

    /**
     * 晒伤面积
     */
    @SerializedName("sun_area")
    private double sunArea;

    @Override
    public void convertUploadBean(UploadDataBean bean) {
        super.convertUploadBean(bean);
        UploadDataBean.DetailBean detailBean = bean.getDetail();
        // When the detail or its sunburn info is null, all sunburn fields are skipped. sunScore,
        // sunNum and sunArea then keep their current values (0 on a new object), and the image ids
        // keep whatever the superclass step left.
        if (detailBean != null && detailBean.getSunburnInfoBean() != null) {
            SunburnInfoBean sunburnInfoBean = detailBean.getSunburnInfoBean();
            // 获取晒伤面积
            setSunArea(sunburnInfoBean.getArea());
            // 获取晒伤数量
            setSunNum(sunburnInfoBean.getNum());
            // 获取晒伤分数
            setSunScore(sunburnInfoBean.getScore());
            // 获取晒伤图片名
            setImgBgId(sunburnInfoBean.getSunImgBgId());
            setImgResultId(sunburnInfoBean.getSunImgResultId());
        }
    }

    public double getSunArea() {
        return sunArea;
    }

    public int getSunNum() {
        return sunNum;
    }

    public int getSunScore() {
        return sunScore;
    }

    @Override
    public void getValues(JSONObject itemValue, long dbTime, String imgPath,
        Bundle bundle) throws JSONException {
        super.getValues(itemValue, dbTime, imgPath, bundle);
        // area, num and score are all mandatory. A missing key throws JSONException, and every
        // field after it, including both image names, stays unset.
        setSunArea(itemValue.getDouble("area"));
        setSunNum(itemValue.getInt("num"));
        setSunScore(itemValue.getInt("score"));
        // 自己生成图片名的算法
        String sunImgBgId = FileUtil.toFileName(
            CommonUtil.buildPicName(getUserId(), dbTime, 17));
        String sunImgResultId = FileUtil.toFileName(
            CommonUtil.buildPicName(getUserId(), dbTime, 16));
        Logger.e(TAG, "getDetailFromNetWork: img_bg_id = " + sunImgBgId);
        Logger.e(TAG, "getDetailFromNetWork: img_result_id = " + sunImgResultId);
        setImgBgId(sunImgBgId);
        setImgResultId(sunImgResultId);
    }

    @Override
    public void parseResultFromNetwork(long dbTime, String imgPath, JSONObject retData)
        throws JSONException {
        super.parseResultFromNetwork(dbTime, imgPath, retData);
        // Every key is optional; an absent key keeps the current value, so a result with only area
        // updates sunArea and nothing else.
        if (retData.has("score")) {
            setSunScore(retData.getInt("score"));
        }
        if (retData.has("num")) {
            setSunNum(retData.getInt("num"));
        }
        if (retData.has("area")) {
            setSunArea(retData.getDouble("area"));
        }
        if (retData.has("sun_img_bg_id")) {
            setImgBgId(retData.getString("sun_img_bg_id"));
        }
        if (retData.has("sun_img_result_id")) {
            setImgResultId(retData.getString("sun_img_result_id"));
        }
    }

    public void setSunArea(double sunArea) {
        this.sunArea = sunArea;
    }

    public void setSunNum(int sunNum) {
        this.sunNum = sunNum;
    }

    public void setSunScore(int sunScore) {
        this.sunScore = sunScore;
    }
}
