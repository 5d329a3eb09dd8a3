/*
 * Builds the eye-bags detection result and sends the bean, advice, summary, ranking and both
 * images to a SubProjectResultDataCallback. Local JSON is parsed on a pool thread from its
 * "eye_bags" object. Downloaded JSON and network fetches go through the shared
 * SkinDetectionDataHandler, which replies through the DetailDataCallback and RankingCallback
 * methods. Those reply methods forward to mCallback. The score field carries the bean's score into
 * setRanking.
 */
package com.huawei.ai.model.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.base.BaseBean;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.EyeBagsBean;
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

public class EyeBagsResultModelImpl implements SubProjectModel<EyeBagsBean>,
        SkinDetectionDataHandler.DetailDataCallback,
        SkinDetectionDataHandler.RankingCallback {

    private static final String TAG = EyeBagsResultModelImpl.class.getSimpleName();
    private SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getInstance();

    // 获取建议和进度后回调
    private SubProjectResultDataCallback<EyeBagsBean> mCallback;

    /**
     * Saved from the bean before the cached ranking is requested, because setRanking pairs it with
     * the ranking.
     */
    private int score;

    @Override
    public void getDataBean(final GetDetailBean detailBean) {
        final String json = detailBean.getJson();
        if (TextUtils.isEmpty(json)){
            return;
        }
        // Stores the callback in mCallback, which the handler replies use, and in a local that the
        // worker thread uses.
        final SubProjectResultDataCallback<EyeBagsBean> callback = mCallback = detailBean.getCallback();
        boolean isDownload = detailBean.isDownload();
        final long timestamp = detailBean.getTimestamp();
        final String userSubId = detailBean.getUserSubId();
        if (isDownload){
            DownDataBean detailBean1 = new DownDataBean();
            try {
                detailBean1.parseResultFromNetwork(timestamp, userSubId, json, 12);
                // A JSONException from parsing or from this call goes to onDataFailure, which
                // reports onFailure(false) through mCallback.
                dataHandler.getDetailDataWithoutImg(json, detailBean1, 12, this);
            } catch (JSONException e) {
                onDataFailure();
                LogUtil.e(TAG, e.getMessage());
            }
        }else {
            ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A missing or non-object "eye_bags" entry throws JSONException, which
                        // leads to onFailure(false) and no images.
                        JSONObject data = new JSONObject(json).getJSONObject("eye_bags");
                        LogUtil.e(TAG, "JSON_FIELD_EYE_BAGS  " + data);

                        // 创建眼袋检测bean类保存检测数据细节
                        EyeBagsBean eyeBagsBean = new EyeBagsBean();
                        eyeBagsBean.getValues(data, timestamp, userSubId, detailBean.getData());

                        // 获取建议和进度
                        getAdvice(callback, eyeBagsBean);
                        // The score is saved after onSuccess has already been sent from getAdvice,
                        // but before the ranking request that reads it.
                        score = eyeBagsBean.getScore();
                        // 获取排名
                        dataHandler.getCacheRanking(EyeBagsResultModelImpl.this);

                        // 获取图片
                        getImage(callback, eyeBagsBean);

                    } catch (JSONException e) {
                        callback.onFailure(false);
                        LogUtil.e(TAG, e.getMessage());

                    }
                }
            });
        }
    }

    /**
     * Without a birthday it skips the advice lookup and sends the bean to onSuccess as it is.
     * Index 2 of the returned array becomes the advice and index 1 becomes the summary. A null
     * array still leads to onSuccess, just without text.
     */
    private void getAdvice(SubProjectResultDataCallback<EyeBagsBean> callback, EyeBagsBean
            eyeBagsBean) {
        String birthday = eyeBagsBean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            callback.onSuccess(eyeBagsBean);
            return;
        }
        int gender = eyeBagsBean.getGender();
        int skinType = eyeBagsBean.getSkinType();
        int skinSensitivity = eyeBagsBean.getSkinSensitivity();
        // Age is worked out as of the measurement timestamp, not the current date.
        int age = DateUtil.getAgeFromBirthday(birthday, eyeBagsBean.getTimestamp());
        int score = eyeBagsBean.getScore();

        Map<String, Integer> map = new HashMap<>(6);
        map.put("sex", gender);
        map.put("age", age);
        map.put("skinType", skinType);
        map.put("skinSensitivity", skinSensitivity);
        map.put("score", score);
        // Unlike the composite model, the real score is passed, and the type is fixed at 31.
        map.put("type", 31);
        SparseArray<String> array = dataHandler.getProcess(map);
        if (array != null) {
            // 设置建议
            eyeBagsBean.setAdvice(array.get(2));
            eyeBagsBean.setSummary(array.get(1));
        }
        callback.onSuccess(eyeBagsBean);
    }

    /**
     * Always makes exactly two image callbacks: first the original image with false, then the
     * result image with true. Each one reports success or failure on its own.
     */
    private void getImage(SubProjectResultDataCallback<EyeBagsBean> callback, EyeBagsBean eyeBagsBean) {
        // 获取原图
        Bitmap bgBitmap = eyeBagsBean.getBgBitmap();
        if (bgBitmap != null) {
            callback.onImageSuccess(bgBitmap, false);
        } else {
            callback.onImageFailure(false);
        }

        // 获取结果图
        Bitmap resultBitmap = eyeBagsBean.getResultBitmap();
        if (resultBitmap != null) {
            callback.onImageSuccess(resultBitmap, true);
        } else {
            callback.onImageFailure(true);
        }
    }


    /**
     * mCallback is set only on a cache miss. A cache hit hands the callback straight to
     * convert2SubProjectData.
     */
    @Override
    public void getDataBeanFromNetwork(final long timestamp, final SubProjectResultDataCallback<EyeBagsBean> callback, final String userSubId) {
        ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                UploadDataBean cacheDataBean = dataHandler.getCacheDataBean(timestamp, userSubId);
                if (cacheDataBean != null) {
                    LogUtil.e(TAG, "  cacheDataBean  " + cacheDataBean);
                    convert2SubProjectData(cacheDataBean, callback);
                } else {
                    mCallback = callback;
                    dataHandler.getDetailFromNetWork(userSubId, timestamp, 12,
                            EyeBagsResultModelImpl.this);
                }
            }
        });
    }

    @Override
    public void convert2SubProjectData(UploadDataBean bean, SubProjectResultDataCallback<EyeBagsBean> callback) {
        // A result that is not an EyeBagsBean is replaced by a new empty bean, so advice, ranking
        // and images are still reported from default values.
        BaseBean baseBean = dataHandler.getDataBeanBySubProject(bean, 12);
        EyeBagsBean eyeBagsBean = new EyeBagsBean();
        if (baseBean instanceof EyeBagsBean) {
            eyeBagsBean = (EyeBagsBean) baseBean;
        }
        if (eyeBagsBean == null) {
            return;
        }
        getAdvice(callback, eyeBagsBean);
        score = eyeBagsBean.getScore();
        // The ranking is read from the stored bean, so no cached-ranking request is made on this
        // path.
        callback.onGetRankingSuccess(score, eyeBagsBean.getRanking());
        getImage(callback, eyeBagsBean);
    }

    @Override
    public void onDataSuccess(Object bean, boolean isResultPath) {
        // Any result that is not an EyeBagsBean is dropped without notifying mCallback.
        if (bean instanceof EyeBagsBean) {
            EyeBagsBean eyeBagsBean = (EyeBagsBean) bean;
            mCallback.onSuccess(eyeBagsBean);
            mCallback.onGetRankingSuccess(eyeBagsBean.getScore(),eyeBagsBean.getRanking());
        }
    }

    @Override
    public void onDataFailure() {
        mCallback.onFailure(false);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResultPath) {
        mCallback.onImageSuccess(bitmap, isResultPath);
    }

    @Override
    public void onImageFailure(boolean isResult) {
        mCallback.onImageFailure(isResult);
    }

    @Override
    public void setRanking(SkinExamRankInfo rankInfo) {
        // This forwards the eye-bags ranking, paired with the score saved earlier.
        mCallback.onGetRankingSuccess(score, rankInfo.getRankingEyeBags());
    }

    @Override
    public void onGetRankingFailure() {
        // true marks a ranking failure, as opposed to the false that data failures send.
        mCallback.onFailure(true);
    }
}
