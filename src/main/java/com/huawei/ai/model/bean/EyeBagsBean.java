/*
 * Holds one eye-bag skin result: an overall score plus left and right score, rate and level, each
 * starting at -1. Values arrive in one of three ways. convertUploadBean copies them from an upload
 * record's EyeBagsInfo. getValues reads them from a result JSON and also builds image file names
 * from the user id and time. parseResultFromNetwork reads scores and ranking from network data.
 * Each override calls the base method first, so the values set here replace any same fields the
 * base step assigned.
 */
package com.huawei.ai.model.bean;

import android.os.Bundle;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.EyeBagsInfo;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcneResultBean;

/**
 * the result bean of eyeBags
 */
public class EyeBagsBean extends AcneResultBean {
    private static final String TAG = "EyeBagsBean";
    /**
     * -1 is the starting value of all six per-side fields, and it stays until one of the loaders
     * below writes the field.
     */
    private int scoreLeft = -1;
    private int scoreRight = -1;
    private double rateLeft = -1;
    private double rateRight = -1;
    private int levelLeft = -1;
    private int levelRight = -1;

    @Override
    public void convertUploadBean(UploadDataBean bean) {
        super.convertUploadBean(bean);

        // The eye-bag block of the upload detail supplies every value set in this method.
        EyeBagsInfo eyeBagsInfo = bean.getDetail().getEyeBagsInfo();

        // Score and scoreShow are both taken from the display score, so the two stay equal after
        // conversion.
        setScore(eyeBagsInfo.getEyeBagsScoreShow());
        setScoreShow(eyeBagsInfo.getEyeBagsScoreShow());
        setImgBgId(eyeBagsInfo.getEyeBagsImgBgId());
        setImgResultId(eyeBagsInfo.getEyeBagsImgResultId());
        setRanking(eyeBagsInfo.getEyeBagsRanking());

        setScoreLeft(eyeBagsInfo.getEyeBagsScoreLeft());
        setScoreRight(eyeBagsInfo.getEyeBagsScoreRight());
        setLevelLeft(eyeBagsInfo.getEyeBagsLevelLeft());
        setLevelRight(eyeBagsInfo.getEyeBagsLevelRight());
        setRateLeft(eyeBagsInfo.getEyeBagsRateLeft());
        setRateRight(eyeBagsInfo.getEyeBagsRateRight());
    }

    public int getLevelLeft() {
        return levelLeft;
    }

    public int getLevelRight() {
        return levelRight;
    }

    public double getRateLeft() {
        return rateLeft;
    }

    public double getRateRight() {
        return rateRight;
    }

    public int getScoreLeft() {
        return scoreLeft;
    }

    public int getScoreRight() {
        return scoreRight;
    }

    @Override
    public void getValues(JSONObject result, long time, String score, Bundle bundle) throws JSONException {
        super.getValues(result, time, score, bundle);
        Logger.i(TAG, "AcneBean: getValues()");
        // getInt and getDouble throw JSONException when a key is missing. All six keys are
        // therefore required, and a missing one stops the method with the earlier fields already
        // set and the image ids not yet assigned.
        setLevelLeft(result.getInt("level_left"));
        setLevelRight(result.getInt("level_right"));
        setScoreLeft(result.getInt("score_left"));
        setScoreRight(result.getInt("score_right"));
        setRateLeft(result.getDouble("rate_left"));
        setRateRight(result.getDouble("rate_right"));
        // 6: original eye picture, 11: eye segmentation result picture
        String imgBgId = FileUtil.toFileName(CommonUtil.buildPicName(getUserId(), time, 6));
        String imgResultId = FileUtil.toFileName(CommonUtil.buildPicName(getUserId(), time, 11));
        Logger.i(TAG, "getDetailFromNetWork: img_bg_id = " + imgBgId);
        Logger.i(TAG, "getDetailFromNetWork: img_result_id = " + imgResultId);
        // Both ids depend only on the user id and time, so the same capture always maps to the
        // same two file names.
        setImgBgId(imgBgId);
        setImgResultId(imgResultId);
    }

    @Override
    public void parseResultFromNetwork(long time, String picId, JSONObject data) throws JSONException {
        super.parseResultFromNetwork(time, picId, data);
        Logger.d(TAG, "parseResultFromNetwork eyeBags: " + data.toString());
        // Without an overall score the method returns at once, and the side scores and ranking
        // keep their earlier values as well.
        if (!data.has("eye_bags_score")) {
            return;
        }
        // A network score of 0 is replaced by the stored history record for the current user,
        // picture id and time.
        if (data.getInt("eye_bags_score") == 0) {
            String userId = CommonUtil.getUserId();
            CompositeBean tempBean = SkinDetectionDataHandler.getDefault().getHistoryDataByTime(userId, picId, time);
            setScore(tempBean.getEyeBagsScore());
            setScoreShow(tempBean.getEyeBagsScore());
        } else {
            setScore(data.getInt("eye_bags_score"));
            setScoreShow(data.getInt("eye_bags_score"));
        }
        // Side scores and ranking are set only when their keys are present; rates and levels are
        // never read on this path.
        if (data.has("eye_bags_score_left")) {
            setScoreLeft(data.getInt("eye_bags_score_left"));
        }
        if (data.has("eye_bags_score_right")) {
            setScoreRight(data.getInt("eye_bags_score_right"));
        }
        if (data.has("eye_bags_ranking")) {
            setRanking(data.getInt("eye_bags_ranking"));
        }
    }

    public void setLevelLeft(int level_left) {
        levelLeft = level_left;
    }

    public void setLevelRight(int level_right) {
        levelRight = level_right;
    }

    public void setRateLeft(double rate_left) {
        rateLeft = rate_left;
    }

    public void setRateRight(double rate_right) {
        rateRight = rate_right;
    }

    public void setScoreLeft(int score_left) {
        scoreLeft = score_left;
    }

    public void setScoreRight(int score_right) {
        scoreRight = score_right;
    }
}
