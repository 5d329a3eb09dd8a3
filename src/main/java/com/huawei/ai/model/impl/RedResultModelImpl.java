/*
 * Loads the red result of one skin test and delivers it to a SubProjectResultDataCallback as a
 * bean with summary and advice, a ranking and two bitmaps. getDataBean either gives downloaded
 * JSON to SkinDetectionDataHandler, which answers through the DetailDataCallback methods here, or
 * parses the "red" object on a pool thread and reports everything itself. getDataBeanFromNetwork
 * tries the handler's cache and otherwise asks the network. The callback and scoreShow fields are
 * shared with the handler callbacks, so the callback is stored before the handler is asked for
 * anything.
 */
package com.huawei.ai.model.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.base.BaseBean;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.RedBean;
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

public class RedResultModelImpl implements SubProjectModel<RedBean>,
        SkinDetectionDataHandler.DetailDataCallback,
        SkinDetectionDataHandler.RankingCallback {
    private static final String TAG = "RedResultModelImpl";
    private SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getInstance();
    /**
     * Target of the handler callbacks; replaced by each getDataBean call and by each network
     * fallback.
     */
    private SubProjectResultDataCallback<RedBean> callback;
    /**
     * Score of the bean last parsed in getDataBean or convert2SubProjectData; setRanking reports
     * it, and it is 0 before either runs.
     */
    private int scoreShow;

    @Override
    public void getDataBean(GetDetailBean detailBean) {
        final String json = detailBean.getJson();
        // Null or empty JSON returns with no callback and leaves the field unchanged.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        final SubProjectResultDataCallback<RedBean> dataCallback = detailBean.getCallback();
        // Set before the try so onDataFailure in the catch below, and later handler callbacks,
        // have a target.
        callback = dataCallback;
        boolean isDownload = detailBean.isDownload();
        final long timestamp = detailBean.getTimestamp();
        final String userSubId = detailBean.getUserSubId();
        // Downloaded data is parsed on the calling thread; the handler, given code 2, returns the
        // bean through onDataSuccess and the images through the image callbacks.
        if (isDownload) {
            DownDataBean downDataBean = new DownDataBean();
            try {
                downDataBean.parseResultFromNetwork(timestamp,
                        userSubId, json, 2);
                dataHandler.getDetailDataWithoutImg(json, downDataBean,
                        2, this);
            } catch (JSONException e) {
                onDataFailure();
                LogUtil.e(TAG, e.getMessage());
            }
        } else {
            // All callbacks from this branch arrive on a pool thread.
            ThreadPoolProxyFactory.createNormalThreadPool().execute(
                    new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // A JSON error is logged and reported to the caller as a data
                                // failure.
                                JSONObject jsonObject = new JSONObject(json)
                                        .getJSONObject("red");
                                RedBean redBean = new RedBean();
                                redBean.getValues(jsonObject, timestamp,
                                        userSubId, detailBean.getData());
                                // getAdvice sends onSuccess first; scoreShow is stored before
                                // getCacheRanking so setRanking pairs the rank with this bean's
                                // score, and images come last.
                                getAdvice(dataCallback, redBean);
                                scoreShow = redBean.getScore();
                                dataHandler.getCacheRanking(RedResultModelImpl.this);
                                getImage(dataCallback, redBean);
                            } catch (JSONException e) {
                                dataCallback.onFailure(false);
                                LogUtil.e(TAG, e.getMessage());
                            }
                        }
                    }
            );
        }
    }

    /**
     * Fills summary and advice from getProcess and calls onSuccess. With no birthday it calls
     * onSuccess without them.
     */
    private void getAdvice(SubProjectResultDataCallback<RedBean> callback,
                           RedBean redBean) {
        String birthday = redBean.getBirthday();
        // Without a birthday no age can be derived, so getProcess is skipped.
        if (TextUtils.isEmpty(birthday)) {
            callback.onSuccess(redBean);
            return;
        }
        int gender = redBean.getGender();
        // skinType, sensitivity and score come from the bean, and type is fixed at 3 for this
        // class.
        int skinType = redBean.getSkinType();
        int skinSensitivity = redBean.getSkinSensitivity();
        // Age is computed against the bean's timestamp, not the current time.
        int age = DateUtil.getAgeFromBirthday(birthday, redBean.getTimestamp());
        int score = redBean.getScore();
        // Capacity 6 gives a table of 8 that holds the six entries without a resize.
        Map<String,Integer> map = new HashMap<>(6);
        map.put("sex", gender);
        map.put("age", age);
        map.put("skinType", skinType);
        map.put("skinSensitivity", skinSensitivity);
        map.put("score", score);
        map.put("type", 3);
        // Index 1 holds the summary, index 2 the advice.
        SparseArray<String> process = dataHandler.getProcess(map);
        // A null result still sends the bean to onSuccess, without summary and advice.
        if (process != null) {
            redBean.setAdvice(process.get(2));
            redBean.setSummary(process.get(1));
        }
        callback.onSuccess(redBean);
    }

    @Override
    public void getDataBeanFromNetwork(final long timestamp,
                                       final SubProjectResultDataCallback<RedBean> callback,
                                       final String userSubId) {
        ThreadPoolProxyFactory.createNormalThreadPool().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // A cache hit uses the passed callback directly; only the network fallback
                        // stores it in the field, because those results return through this
                        // object's handler callbacks.
                        UploadDataBean cacheDataBean = dataHandler.getCacheDataBean(timestamp,
                                userSubId);
                        if (cacheDataBean != null) {
                            convert2SubProjectData(cacheDataBean, callback);
                        } else {
                            RedResultModelImpl.this.callback = callback;
                            dataHandler.getDetailFromNetWork(userSubId, timestamp,
                                    2, RedResultModelImpl.this);
                        }
                    }
                }
        );
    }

    @Override
    public void convert2SubProjectData(UploadDataBean dataBean,
                                       SubProjectResultDataCallback<RedBean> callback) {
        // A null bean or a bean of another type ends the call with no callback at all.
        BaseBean bean = dataHandler.getDataBeanBySubProject(dataBean,
                2);
        if (bean == null) {
            return;
        }
        if (bean instanceof RedBean) {
            RedBean redBean = (RedBean) bean;
            // The rank comes from the cached bean, so onGetRankingSuccess is called here instead
            // of going through getCacheRanking and setRanking.
            getAdvice(callback, redBean);
            scoreShow = redBean.getScore();
            callback.onGetRankingSuccess(scoreShow, redBean.getRanking());
            getImage(callback, redBean);
        }
    }

    private void getImage(SubProjectResultDataCallback<RedBean> dataCallback,
                          RedBean redBean) {
        // One call per bitmap, success or failure: false marks the background image, true the
        // result image, with the background reported first.
        Bitmap bitmap = redBean.getBgBitmap();
        if (bitmap != null) {
            dataCallback.onImageSuccess(bitmap, false);
        } else {
            dataCallback.onImageFailure(false);
        }
        Bitmap resultBitmap = redBean.getResultBitmap();
        if (resultBitmap != null) {
            Bitmap resultImage = resultBitmap;
            dataCallback.onImageSuccess(resultImage, true);
        } else {
            dataCallback.onImageFailure(true);
        }
    }

    @Override
    public void onDataSuccess(Object object, boolean isLocation) {
        // Other object types get no callback; isLocation is not read.
        if (object instanceof RedBean) {
            RedBean redBean = (RedBean) object;
            callback.onSuccess(redBean);
            callback.onGetRankingSuccess(redBean.getScore(), redBean.getRanking());
        }
    }

    @Override
    public void onDataFailure() {
        // false marks a data failure, whereas onGetRankingFailure sends true.
        callback.onFailure(false);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResultImage) {
        callback.onImageSuccess(bitmap, isResultImage);
    }

    @Override
    public void onImageFailure(boolean isResultImage) {
        callback.onImageFailure(isResultImage);
    }

    @Override
    public void setRanking(SkinExamRankInfo skinExamRankInfo) {
        // Pairs scoreShow with the red entry of the cached rank info.
        callback.onGetRankingSuccess(scoreShow, skinExamRankInfo.getRankingRed());
    }

    @Override
    public void onGetRankingFailure() {
        // true flags a ranking failure, distinct from the false of onDataFailure.
        callback.onFailure(true);
    }
}
