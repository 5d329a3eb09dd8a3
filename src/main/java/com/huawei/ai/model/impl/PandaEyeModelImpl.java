/*
 * Loads the panda-eye result of one skin test and delivers it to a SubProjectResultDataCallback as
 * a bean with summary and advice, a ranking and two bitmaps. getDataBean either hands downloaded
 * JSON to SkinDetectionDataHandler, which answers through the DetailDataCallback methods here, or
 * parses the "panda_eye" object on a pool thread and builds advice, ranking and images itself.
 * getDataBeanFromNetwork reads the handler's cache first and falls back to a network request. The
 * callback and score fields are shared by these paths and the handler callbacks, so each entry
 * point stores the callback before the handler can answer.
 */
package com.huawei.ai.model.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.base.BaseBean;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.PandaEyeBean;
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

public class PandaEyeModelImpl implements SubProjectModel<PandaEyeBean>,
        SkinDetectionDataHandler.DetailDataCallback, SkinDetectionDataHandler.RankingCallback {
    private static final String TAG = "PandaEyeModelImpl";
    /**
     * getAdvice puts six entries; an initial capacity of 6 gives a table of 8 with a resize
     * threshold of 6, so the map is never rehashed.
     */
    private static final int MAP_COUNT = 6;
    private SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getInstance();
    /**
     * Target of every handler callback below; set by getDataBean and by the network branch of
     * getDataBeanFromNetwork, and overwritten by whichever of them ran last.
     */
    private SubProjectResultDataCallback<PandaEyeBean> callback;
    /**
     * Score of the bean parsed in getDataBean or convert2SubProjectData, kept so setRanking can
     * pair it with the cached rank; it stays 0 until one of them runs.
     */
    private int score;

    @Override
    public void getDataBean(GetDetailBean detailBean) {
        final String pandaJson = detailBean.getJson();
        // Null or empty JSON returns without updating the callback field and without any callback,
        // so the caller hears nothing.
        if (TextUtils.isEmpty(pandaJson)) {
            return;
        }
        final SubProjectResultDataCallback<PandaEyeBean> beanCallback = detailBean.getCallback();
        // Stored before either branch because onDataFailure in the catch below and the handler's
        // later callbacks both read this field.
        callback = beanCallback;
        boolean isDownLoad = detailBean.isDownload();
        final long pandaTimestamp = detailBean.getTimestamp();
        final String pandaUserSubId = detailBean.getUserSubId();
        LogUtil.e(TAG, "getDataBean: isDownLoad = " + isDownLoad);
        // The download branch runs on the calling thread and lets the handler build the bean;
        // results arrive through onDataSuccess, onImageSuccess and onImageFailure.
        if (isDownLoad) {
            LogUtil.i(TAG, "NasolabialFoldModelImpl run: parserResultData11111");
            DownDataBean downDataBean = new DownDataBean();
            LogUtil.e(TAG, "getDataBean: " + downDataBean);
            try {
                // 9 is the code this class passes to every handler call; a parse error skips the
                // handler and reports a data failure.
                downDataBean.parseResultFromNetwork(pandaTimestamp,
                        pandaUserSubId, pandaJson, 9);
                dataHandler.getDetailDataWithoutImg(pandaJson, downDataBean,
                        9, this);
            } catch (JSONException e) {
                onDataFailure();
                LogUtil.e(TAG, e.getMessage());
            }
        } else {
            LogUtil.i(TAG, "NasolabialFoldModelImpl run: parserResultData22222");
            // Local data is parsed on a pool thread, so every callback from this branch arrives
            // off the calling thread.
            ThreadPoolProxyFactory.createNormalThreadPool().execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A missing "panda_eye" key throws JSONException and ends in
                                // onFailure(false) with no image callbacks.
                                JSONObject jsonObject = new JSONObject(pandaJson)
                                        .getJSONObject("panda_eye");
                                PandaEyeBean pandaEyeBean = new PandaEyeBean();
                                pandaEyeBean.getValues(jsonObject, pandaTimestamp,
                                        pandaUserSubId, detailBean.getData());
                                // getAdvice already sends onSuccess; the score is stored after it
                                // but before getCacheRanking so setRanking reports this bean's
                                // score.
                                getAdvice(beanCallback, pandaEyeBean);
                                score = pandaEyeBean.getScore();
                                dataHandler.getCacheRanking(PandaEyeModelImpl.this);
                                // Images are sent last, after the bean and the ranking request.
                                getImage(beanCallback, pandaEyeBean);
                            } catch (JSONException e) {
                                beanCallback.onFailure(false);
                                LogUtil.e(TAG, e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Sends the bean to onSuccess with summary and advice filled in from dataHandler.getProcess.
     * With no birthday the bean goes to onSuccess without them.
     */
    private void getAdvice(SubProjectResultDataCallback<PandaEyeBean> callback,
                           PandaEyeBean bean) {
        String birthday = bean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            callback.onSuccess(bean);
            return;
        }
        // Gender, sensitivity and score come from the bean, while skinType is sent as the fixed
        // value 4.
        int gender = bean.getGender();
        int skinSensitivity = bean.getSkinSensitivity();
        // Age is computed against the bean's own timestamp, not the current time.
        int age = DateUtil.getAgeFromBirthday(birthday, bean.getTimestamp());
        int score= bean.getScore();
        Map<String,Integer> map = new HashMap<>(MAP_COUNT);
        map.put("sex", gender);
        map.put("age", age);
        map.put("skinType", 4);
        map.put("skinSensitivity", skinSensitivity);
        map.put("score", score);
        map.put("type", 22);
        // Index 1 holds the summary, index 2 the advice.
        SparseArray<String> process = dataHandler.getProcess(map);
        LogUtil.e(TAG, "process：" + process);
        // With a null result the bean still reaches onSuccess, just without summary and advice; a
        // missing index leaves that field null.
        if (process != null) {
            bean.setAdvice(process.get(2));
            bean.setSummary(process.get(1));
        }
        LogUtil.e(TAG, "getAdvice score = " + score);
        callback.onSuccess(bean);
    }

    /**
     * Passes the background and result bitmaps of the bean to the callback.
     *
     * @param pandaEyeBean PandaEyeBean
     * @param pandaEyeCallback SubProjectResultDataCallback<PandaEyeBean>
     */
    private void getImage(SubProjectResultDataCallback<PandaEyeBean> pandaEyeCallback,
                          PandaEyeBean pandaEyeBean) {
        Bitmap bgBitmap = pandaEyeBean.getBgBitmap();
        LogUtil.e(TAG, "getImage: bgBitmap = " + bgBitmap);
        // Each bitmap yields exactly one call, success or failure; the flag is false for the
        // background image and true for the result image, and the background is reported first.
        if (bgBitmap != null) {
            pandaEyeCallback.onImageSuccess(bgBitmap, false);
        } else {
            pandaEyeCallback.onImageFailure(false);
        }
        Bitmap resultBitmap = pandaEyeBean.getResultBitmap();
        LogUtil.e(TAG, "getImage: resultBitmap = " + resultBitmap);
        if (resultBitmap != null) {
            pandaEyeCallback.onImageSuccess(resultBitmap, true);
        } else {
            pandaEyeCallback.onImageFailure(true);
        }
    }

    @Override
    public void getDataBeanFromNetwork(final long timestamp,
                                       final SubProjectResultDataCallback<PandaEyeBean> callback,
                                       final String userSubId) {
        // Both the cache lookup and the network fallback start on a pool thread, so a cache hit
        // reaches the callback off the calling thread.
        ThreadPoolProxyFactory.createNormalThreadPool().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i(TAG, "PandaImpl run: parserResultData33333");
                        LogUtil.e(TAG, "get from local");
                        UploadDataBean cacheDataBean = dataHandler.getCacheDataBean(timestamp,
                                userSubId);
                        // A cache hit is converted with the passed callback directly; only the
                        // network fallback needs the field, because its results come back through
                        // this object's handler callbacks.
                        if (cacheDataBean != null) {
                            LogUtil.e(TAG, "run: cacheDataBean = " + cacheDataBean);
                            convert2SubProjectData(cacheDataBean, callback);
                        } else {
                            LogUtil.e(TAG, "get from net");
                            PandaEyeModelImpl.this.callback =
                                    callback;
                            dataHandler.getDetailFromNetWork(userSubId, timestamp,
                                    9,
                                    PandaEyeModelImpl.this);
                        }
                    }
                }
        );
    }

    @Override
    public void convert2SubProjectData(UploadDataBean dataBean,
                                       SubProjectResultDataCallback<PandaEyeBean> callback) {
        LogUtil.i(TAG, "PandaModelImpl run: parserResultData444444");
        // Returns without any callback when the handler yields null or a bean of another type.
        BaseBean bean = dataHandler.getDataBeanBySubProject(dataBean,
                9);
        if (bean == null) {
            return;
        }
        if (bean instanceof PandaEyeBean) {
            PandaEyeBean pandaEyeBean = (PandaEyeBean) bean;
            LogUtil.e(TAG, "convert2SubProjectData: bean = " + pandaEyeBean);
            // The rank comes straight from the cached bean through onGetRankingSuccess, so no
            // getCacheRanking request is made and setRanking is not involved.
            getAdvice(callback, pandaEyeBean);
            score = pandaEyeBean.getScore();
            callback.onGetRankingSuccess(score, pandaEyeBean.getRanking());
            getImage(callback, pandaEyeBean);
        }
    }

    @Override
    public void onDataSuccess(Object object, boolean ignored) {
        // Objects of any other type are dropped without a callback, and the boolean argument is
        // unused; the stored callback must already have been set by getDataBean or the network
        // branch.
        if (object instanceof PandaEyeBean) {
            PandaEyeBean pandaEyeBean = (PandaEyeBean) object;
            LogUtil.e(TAG, "onDataSuccess: pandaEyeBean=" + pandaEyeBean.toString());
            callback.onSuccess(pandaEyeBean);
            callback.onGetRankingSuccess(pandaEyeBean.getScore(), pandaEyeBean.getRanking());
        }
    }

    @Override
    public void onDataFailure() {
        // false marks a data failure, as opposed to the true sent by onGetRankingFailure.
        callback.onFailure(false);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResult) {
        callback.onImageSuccess(bitmap, isResult);
    }

    @Override
    public void onImageFailure(boolean ignored) {
        callback.onImageFailure(ignored);
    }

    @Override
    public void setRanking(SkinExamRankInfo skinExamRankInfo) {
        // Pairs the score stored before getCacheRanking with the panda-eye entry of the rank info.
        callback.onGetRankingSuccess(score, skinExamRankInfo.getRankingPanda());
    }

    @Override
    public void onGetRankingFailure() {
        // true marks a ranking failure, letting the caller tell it apart from onDataFailure.
        callback.onFailure(true);
    }
}
