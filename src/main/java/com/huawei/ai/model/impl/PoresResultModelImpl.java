/*
 * Loads the pores result of one skin test and hands it to a SubProjectResultDataCallback as a bean
 * with summary and advice, a ranking and two bitmaps. getDataBean either passes downloaded JSON to
 * SkinDetectionDataHandler, which replies through the DetailDataCallback methods here, or parses
 * the "pores" object on a pool thread itself. getDataBeanFromNetwork reads the handler's cache and
 * falls back to a network request. The handler callbacks forward to the callback field, so it is
 * set before any handler call that can answer through them.
 */
package com.huawei.ai.model.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.base.BaseBean;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.PoresBean;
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

public class PoresResultModelImpl implements SubProjectModel<PoresBean>,
        SkinDetectionDataHandler.DetailDataCallback,
        SkinDetectionDataHandler.RankingCallback {
    private static final String TAG = "PoresResultModelImpl";
    private SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getInstance();
    /**
     * Shared target of the handler callbacks; overwritten by each getDataBean call and by each
     * network fallback.
     */
    private SubProjectResultDataCallback<PoresBean> callback;
    /**
     * Score of the bean last parsed in getDataBean, read by setRanking; it is 0 before any parse.
     */
    private int scoreShow;

    @Override
    public void getDataBean(GetDetailBean detailBean) {
        final String json = detailBean.getJson();
        // Null or empty JSON ends the call without any callback.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        final SubProjectResultDataCallback<PoresBean> beanCallback = detailBean.getCallback();
        // Must come before the try below, since onDataFailure in its catch reads this field.
        callback = beanCallback;
        boolean isDownload = detailBean.isDownload();
        final long timestamp = detailBean.getTimestamp();
        final String userSubId = detailBean.getUserSubId();
        if (isDownload) {
            DownDataBean downDataBean = new DownDataBean();
            try {
                // Code 0 goes both to the parse and to the handler, which then reports through
                // onDataSuccess and the image callbacks.
                downDataBean.parseResultFromNetwork(timestamp,
                        userSubId, json, 0);
                dataHandler.getDetailDataWithoutImg(json, downDataBean,
                        0, this);
            } catch (JSONException e) {
                onDataFailure();
                LogUtil.e(TAG, e.getMessage());
            }
        } else {
            // Callbacks from this branch run on a pool thread, not the caller's.
            ThreadPoolProxyFactory.createNormalThreadPool().execute(
                    new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // A missing "pores" object throws JSONException, which is logged
                                // here and reported to the caller as a failure.
                                JSONObject jsonObject = new JSONObject(json)
                                        .getJSONObject("pores");
                                PoresBean poresBean = new PoresBean();
                                poresBean.getValues(jsonObject, timestamp,
                                        userSubId, detailBean.getData());
                                // onSuccess is sent from getAdvice first; scoreShow is set before
                                // getCacheRanking so a ranking reply can pair it with the rank,
                                // and images follow.
                                getAdvice(beanCallback, poresBean);
                                scoreShow = poresBean.getScore();
                                dataHandler.getCacheRanking(PoresResultModelImpl.this);
                                getImage(beanCallback, poresBean);
                            } catch (JSONException e) {
                                beanCallback.onFailure(false);
                                LogUtil.e(TAG, e.getMessage());
                            }
                        }
                    }
            );
        }
    }

    /**
     * Sends one success or failure per bitmap: false flags the background image, true the result
     * image, with the background reported first.
     */
    private void getImage(SubProjectResultDataCallback<PoresBean> dataCallback,
                          PoresBean poresBean) {
        Bitmap bitmap = poresBean.getBgBitmap();
        if (bitmap != null) {
            dataCallback.onImageSuccess(bitmap, false);
        } else {
            dataCallback.onImageFailure(false);
        }
        Bitmap resultBitmap = poresBean.getResultBitmap();
        LogUtil.e(TAG, "resultBitmap  " + resultBitmap);
        if (resultBitmap != null) {
            Bitmap resultImage = resultBitmap;
            dataCallback.onImageSuccess(resultImage, true);
        } else {
            dataCallback.onImageFailure(true);
        }
    }

    @Override
    public void getDataBeanFromNetwork(final long timestamp,
                                       final SubProjectResultDataCallback<PoresBean> callback,
                                       final String userSubId) {
        ThreadPoolProxyFactory.createNormalThreadPool().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // A cache hit is converted with the passed callback directly; only the
                        // network fallback needs the field, because its results return through
                        // this object's handler callbacks.
                        UploadDataBean cacheDataBean = dataHandler.getCacheDataBean(timestamp,
                                userSubId);
                        if (cacheDataBean != null) {
                            convert2SubProjectData(cacheDataBean, callback);
                        } else {
                            PoresResultModelImpl.this.callback = callback;
                            dataHandler.getDetailFromNetWork(userSubId, timestamp,
                                    0,
                                    PoresResultModelImpl.this);
                        }
                    }
                }
        );
    }

    @Override
    public void convert2SubProjectData(UploadDataBean dataBean,
                                       SubProjectResultDataCallback<PoresBean> callback) {
        // A null bean or one of another type ends the call silently, with no callback.
        BaseBean bean = dataHandler.getDataBeanBySubProject(dataBean,
                0);
        if (bean == null) {
            return;
        }
        if (bean instanceof PoresBean) {
            PoresBean poresBean = (PoresBean) bean;
            getAdvice(callback, poresBean);
            // The rank is read from the bean itself, so no getCacheRanking request is made on this
            // path.
            callback.onGetRankingSuccess(poresBean.getScore(), poresBean.getRanking());

            getImage(callback, poresBean);
        }
    }

    private void getAdvice(SubProjectResultDataCallback<PoresBean> callback,
                           PoresBean bean) {
        String birthday = bean.getBirthday();
        // Without a birthday no advice is produced and the bean goes to onSuccess as it is.
        if (TextUtils.isEmpty(birthday)) {
            callback.onSuccess(bean);
            return;
        }
        int gender = bean.getGender();
        // skinType, sensitivity and score all come from the bean, and type is fixed at 1 for this
        // class.
        int skinType = bean.getSkinType();
        int skinSensitivity = bean.getSkinSensitivity();
        // Age is computed against the bean's timestamp, not the current time.
        int age = DateUtil.getAgeFromBirthday(birthday, bean.getTimestamp());
        int score= bean.getScore();
        // Capacity 6 gives a table of 8 that holds the six entries below without a resize.
        Map<String,Integer> map = new HashMap<>(6);
        map.put("sex", gender);
        map.put("age", age);
        map.put("skinType", skinType);
        map.put("skinSensitivity", skinSensitivity);
        map.put("score", score);
        map.put("type", 1);
        // Index 1 holds the summary, index 2 the advice.
        SparseArray<String> process = dataHandler.getProcess(map);
        // On a null result the bean still reaches onSuccess without summary and advice.
        if (process != null) {
            bean.setAdvice(process.get(2));
            bean.setSummary(process.get(1));
        }
        callback.onSuccess(bean);
    }

    @Override
    public void onDataSuccess(Object object, boolean isLocation) {
        // Other object types are ignored without a callback; isLocation is not read.
        if (object instanceof PoresBean) {

            PoresBean poresBean = (PoresBean) object;
            callback.onSuccess(poresBean);
            callback.onGetRankingSuccess(poresBean.getScore(), poresBean.getRanking());
        }
    }

    @Override
    public void onDataFailure() {
        // false marks a data failure, while onGetRankingFailure sends true.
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
        // Uses the scoreShow stored in getDataBean together with the pores entry of the rank info.
        callback.onGetRankingSuccess(scoreShow, skinExamRankInfo.getRankingPores());
    }

    @Override
    public void onGetRankingFailure() {
        // true flags a ranking failure so the caller can tell it apart from a data failure.
        callback.onFailure(true);
    }
}
