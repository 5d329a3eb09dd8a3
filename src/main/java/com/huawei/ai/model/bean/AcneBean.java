/*
 * Holds acne detection results on top of the fields inherited from AcneResultBean and fills them
 * by three paths. convertUploadBean copies from the AcneInfo of an UploadDataBean, getValues reads
 * a local result JSON and builds image names from the user id and creation date, and
 * parseResultFromNetwork reads a server JSON whose acne keys are each optional. Every path runs
 * the superclass version first and then sets the acne values, so a later call overwrites what an
 * earlier one stored.
 */
package com.huawei.ai.model.bean;

import android.os.Bundle;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.AcneInfo;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcneResultBean;

public class AcneBean extends AcneResultBean {
    private static final String TAG = "AcneBean";
    /**
     * The five own fields start at -1 and keep it until a filling path sets them, so a reader sees
     * -1 when no path supplied the value.
     */
    private int printNum = -1;
    private double printRate = -1.0;
    private int acneNum = -1;
    private int errCode = -1;
    private int level = -1;

    public AcneBean() {
    }

    @Override
    public void convertUploadBean(UploadDataBean moud) {
        super.convertUploadBean(moud);
        AcneInfo acneInfo = moud.getDetail().getAcneInfo();
        // Both score and scoreShow take the shown score from AcneInfo, so the two match after this
        // path.
        setScore(acneInfo.getAcneScoreShow());
        setScoreShow(acneInfo.getAcneScoreShow());
        setImgBgId(acneInfo.getAcneImgBgId());
        setImgResultId(acneInfo.getAcneImgResultId());
        // The (int) cast drops any fraction before setRate, so a rate of 37.8 is stored as 37.
        setRate((int) acneInfo.getAcneRate());
        setRanking(acneInfo.getAcneRanking());
        setAcneNum(acneInfo.getAcneNum());
        setPrintNum(acneInfo.getAcnePrintNum());
        // The cast truncates here too and the result widens back to double, so 12.6 becomes 12.0,
        // while parseResultFromNetwork keeps the full double.
        setPrintRate((int) acneInfo.getAcnePrintRate());
        setLevel(acneInfo.getAcneLevel());

    }

    public int getAcneNum() {
        return acneNum;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getLevel() {
        return level;
    }

    public int getPrintNum() {
        return printNum;
    }

    public double getPrintRate() {
        return printRate;
    }

    @Override
    public void getValues(JSONObject json, long createDate, String imgId, Bundle bundle) throws JSONException {
        super.getValues(json, createDate, imgId, bundle);
        Logger.i(TAG, "AcneBean: getValues()");
        // getInt and getDouble throw JSONException when a key is missing, so all six keys are
        // required; setters that ran before the failing key keep their new values.
        setLevel(json.getInt("level"));
        setPrintRate(json.getDouble("print_rate"));
        setAcneNum(json.getInt("num"));
        setPrintNum(json.getInt("print_num"));
        setErrCode(json.getInt("err_code"));
        setRate(json.getInt("rate"));
        // 背景图与结果图的图片类型
        String img_bg_id = CommonUtil.buildPicName(getUserId(), createDate, 7);
        img_bg_id = FileUtil.toFileName(img_bg_id);
        // The background name uses type 7, as in the other result beans, while the result name
        // uses type 10; changing either number changes which file name is built.
        String img_result_id = CommonUtil.buildPicName(getUserId(), createDate, 10);
        img_result_id = FileUtil.toFileName(img_result_id);
        Logger.i(TAG, "getDetailFromNetWork: img_bg_id = " + img_bg_id);
        Logger.i(TAG, "getDetailFromNetWork: img_result_id = " + img_result_id);
        setImgBgId(img_bg_id);
        setImgResultId(img_result_id);
    }

    @Override
    public void parseResultFromNetwork(long timeStamp, String status, JSONObject json) throws JSONException {
        super.parseResultFromNetwork(timeStamp, status, json);
        Logger.d(TAG, "parseResultFromNetwork acne: " + json.toString());
        // Without acne_score the score fields keep whatever the superclass parser or earlier calls
        // left.
        if (json.has("acne_score")) {
            int score = json.getInt("acne_score");
            // A zero score is replaced by the score in the stored history record for the current
            // user, status and timestamp; for example a server value of 0 with a history record
            // holding 76 sets both score and scoreShow to 76.
            if (score == 0) {
                CompositeBean compositeBean =
                    SkinDetectionDataHandler.getDefault().getHistoryDataByTime(CommonUtil.getUserId(),
                        status, timeStamp);
                Logger.i(TAG, "parseResultFromNetwork: acne score = " + compositeBean.getAcneScore());
                setScore(compositeBean.getAcneScore());
                setScoreShow(compositeBean.getAcneScore());
            } else {
                setScore(json.getInt("acne_score"));
                setScoreShow(json.getInt("acne_score"));
            }

        }
        // Each remaining key is optional and overwrites its field only when present.
        if (json.has("acne_img_bg_id")) {
            setImgBgId(json.getString("acne_img_bg_id"));
        }
        if (json.has("acne_img_result_id")) {
            String img_result_id = json.getString("acne_img_result_id");
            Logger.d(TAG, "getDetailFromNetWork: img_result_id = " + img_result_id);
            setImgResultId(img_result_id);
        }
        if (json.has("acne_level")) {
            setLevel(json.getInt("acne_level"));
        }
        if (json.has("acne_rate")) {
            // acne_rate is read as a double and narrowed to float for setRate, while
            // acne_print_rate below stays a double.
            float rate = (float) json.getDouble("acne_rate");
            setRate(rate);
        }
        if (json.has("acne_num")) {
            setAcneNum(json.getInt("acne_num"));
        }
        if (json.has("acne_print_num")) {
            setPrintNum(json.getInt("acne_print_num"));
        }
        if (json.has("acne_print_rate")) {
            setPrintRate(json.getDouble("acne_print_rate"));
        }
        if (json.has("acne_ranking")) {
            setRanking(json.getInt("acne_ranking"));
        }
    }

    public void setAcneNum(int acneNum) {
        this.acneNum = acneNum;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public void setPrintRate(double printRate) {
        this.printRate = printRate;
    }
}
