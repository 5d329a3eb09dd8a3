/*
 * Loads the spot sub-project result and reports its data, advice, ranking and two images to a
 * SubProjectResultDataCallback. There are three entry paths. getDataBean either parses a
 * downloaded result and lets the handler fetch details without images, or parses local JSON on the
 * thread pool. getDataBeanFromNetwork uses the handler's cached upload data, or falls back to a
 * network detail request. The class is also the handler's detail and ranking callback. Those
 * methods report through the stored callback field and the stored score, which are set before each
 * handler request, so an instance serves one request at a time.
 */
package com.huawei.ai.model.impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.base.BaseBean;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.SpotBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.util.DateUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.fairyapi.factory.ThreadPoolProxyFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpotResultModelImpl implements SubProjectModel<SpotBean>, SkinDetectionDataHandler.DetailDataCallback, SkinDetectionDataHandler.RankingCallback {
    private static final String TAG = SpotResultModelImpl.class.getSimpleName();

    private SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getInstance();

    /**
     * Set by getDataBean and by the network fallback before the handler is asked. Every handler
     * event method reports through it.
     */
    private SubProjectResultDataCallback<SpotBean> callback;
    /**
     * The spot score kept so that setRanking, which receives only rankings, can pair it with the
     * cached ranking.
     */
    private int scoreShow;

    @Override
    public void getDataBean(GetDetailBean detailBean) {
        final String json = detailBean.getJson();
        // Empty JSON returns before the callback field is stored, so nothing is reported.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        callback = detailBean.getCallback();
        boolean isDownload = detailBean.isDownload();
        final long timestamp = detailBean.getTimestamp();
        final String userSubId = detailBean.getUserSubId();
        if (isDownload) {
            LogUtil.i(TAG, "SpotResultModelImpl run: parserResultData11111");
            final DownDataBean downDataBean = new DownDataBean();
            try {
                // 3 is the spot sub-project
                downDataBean.parseResultFromNetwork(timestamp, userSubId, json, 3);
                // The handler answers through this object's DetailDataCallback methods, which use
                // the callback stored above.
                dataHandler.getDetailDataWithoutImg(json, downDataBean, 3, this);
            } catch (JSONException e) {
                onDataFailure();
                LogUtil.e(TAG, e.getMessage());
            }
        } else {
            parserResultData(json, timestamp, userSubId, detailBean.getData());
        }
    }

    private void parserResultData(final String json, final long timestamp, final String userSubId, final Bundle data) {
        ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.i(TAG, "SpotResultModelImpl run: parserResultData222222");
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject spotObject = jsonObject.getJSONObject("spot");
                    SpotBean spotBean = new SpotBean();
                    spotBean.getValues(spotObject, timestamp, userSubId, data);
                    getAdvice(callback, spotBean);
                    // The score must be stored before the cache lookup, because setRanking reads
                    // it. Advice goes out first through onSuccess, then the ranking, then the
                    // images.
                    scoreShow = spotBean.getScore();
                    dataHandler.getCacheRanking(SpotResultModelImpl.this);
                    getImage(callback, spotBean);
                } catch (JSONException e) {
                    // A parse failure here is reported through the stored callback.
                    onDataFailure();
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    @Override
    public void getDataBeanFromNetwork(final long timestamp, final SubProjectResultDataCallback<SpotBean> callback, final String userSubId) {
        ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "SpotResultModelImpl run: parserResultData333333");
                // On a cache hit the data is converted right away on this pool thread, using the
                // callback passed in.
                UploadDataBean uploadDataBean = dataHandler.getCacheDataBean(timestamp, userSubId);
                if (uploadDataBean != null) {
                    convert2SubProjectData(uploadDataBean, callback);
                } else {
                    // Needed only on a miss, because the network result comes back through this
                    // object's callback methods, which read the field.
                    SpotResultModelImpl.this.callback = callback;
                    dataHandler.getDetailFromNetWork(userSubId, timestamp, 3, SpotResultModelImpl.this);
                }
            }
        });
    }

    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean, SubProjectResultDataCallback<SpotBean> callback) {
        LogUtil.i(TAG, "SpotResultModelImpl run: parserResultData4444444");
        BaseBean baseBean = dataHandler.getDataBeanBySubProject(uploadDataBean, 3);
        // Nothing is reported when the handler finds no spot data or returns some other bean type.
        if (baseBean == null) {
            return;
        }

        if (baseBean instanceof SpotBean) {
            SpotBean spotBean = (SpotBean) baseBean;
            getAdvice(callback, spotBean);
            scoreShow = spotBean.getScore();
            int rankingSpot = spotBean.getRanking();
            // On this path the ranking comes from the bean itself rather than from the ranking
            // cache.
            callback.onGetRankingSuccess(scoreShow, rankingSpot);

            getImage(callback, spotBean);
        }
    }

    /**
     * Reports the spot bean through onSuccess, with advice and summary attached when the data
     * handler returns them. A missing birthday skips the advice lookup.
     */
    public void getAdvice(SubProjectResultDataCallback<SpotBean> callback, SpotBean spotBean) {
        String birthday = spotBean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            callback.onSuccess(spotBean);
            return;
        }
        int sex = spotBean.getGender();
        int skinType = spotBean.getSkinType();
        int skinSensitivity = spotBean.getSkinSensitivity();
        // The age is worked out at the test's timestamp rather than today, so older results keep
        // the age they were taken at.
        int age = DateUtil.getAgeFromBirthday(birthday, spotBean.getTimestamp());
        int spotGrade = spotBean.getScore();

        // Five user values plus a fixed type of 4 form the lookup key for the handler's advice
        // process.
        Map<String, Integer> userMap = new HashMap<>(6);
        userMap.put("sex", sex);
        userMap.put("age", age);
        userMap.put("skinType", skinType);
        userMap.put("skinSensitivity", skinSensitivity);
        userMap.put("score", spotGrade);
        userMap.put("type", 4);

        // With no advice found, the bean is still reported, just without advice or summary.
        SparseArray<String> advice = dataHandler.getProcess(userMap);
        if (null != advice) {
            // key 2 holds the advice text, key 1 the summary
            spotBean.setAdvice(advice.get(2));
            spotBean.setSummary(advice.get(1));
        }
        callback.onSuccess(spotBean);
    }

    /**
     * Always makes two callbacks: the background image flagged false first, then the result image
     * flagged true. A missing bitmap is reported as a failure for that flag.
     */
    public void getImage(SubProjectResultDataCallback<SpotBean> callback, SpotBean spotBean) {
        Bitmap bgBitmap = spotBean.getBgBitmap();
        if (bgBitmap != null) {
            callback.onImageSuccess(bgBitmap, false);
        } else {
            callback.onImageFailure(false);
        }
        Bitmap resultBitmap = spotBean.getResultBitmap();
        if (resultBitmap != null) {
            callback.onImageSuccess(resultBitmap, true);
        } else {
            callback.onImageFailure(true);
        }
    }

    @Override
    public void onDataSuccess(Object value, boolean isCompositeBean) {
        // Values that are not a SpotBean are ignored. For a SpotBean, success is reported first,
        // then the score and ranking the bean holds.
        if (value instanceof SpotBean) {
            SpotBean spotBean = (SpotBean) value;
            callback.onSuccess(spotBean);
            callback.onGetRankingSuccess(spotBean.getScore(), spotBean.getRanking());
        }
    }

    @Override
    public void onDataFailure() {
        callback.onFailure(false);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResultBitmap) {
        callback.onImageSuccess(bitmap, isResultBitmap);
    }

    @Override
    public void onImageFailure(boolean isResultBitmap) {
        callback.onImageFailure(isResultBitmap);
    }

    @Override
    public void setRanking(SkinExamRankInfo value) {
        // Pairs the score stored during parsing with the spot ranking from the cache.
        callback.onGetRankingSuccess(scoreShow, value.getRankingSpot());
    }

    @Override
    public void onGetRankingFailure() {
        // A ranking failure reports true, while a data failure above reports false, so the two can
        // be told apart.
        callback.onFailure(true);
    }
}
