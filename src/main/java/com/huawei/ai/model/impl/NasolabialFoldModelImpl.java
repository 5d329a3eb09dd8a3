/*
 * Builds a NasolabialFoldBean for a detail screen and reports it through a
 * SubProjectResultDataCallback in steps: the bean (with advice and summary when a birthday is
 * present), the ranking, then the background and result images. getDataBean either hands
 * downloaded JSON to the data handler or parses it locally on a pool thread.
 * getDataBeanFromNetwork tries the local cache first and falls back to a network fetch. The
 * callback and score fields let the handler's asynchronous callbacks on this object reach the
 * caller, and a later request overwrites them. Every handler call passes subproject number 8.
 */
package com.huawei.ai.model.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.base.BaseBean;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.NasolabialFoldBean;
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

public class NasolabialFoldModelImpl
    implements SubProjectModel<NasolabialFoldBean>, SkinDetectionDataHandler.DetailDataCallback,
        SkinDetectionDataHandler.RankingCallback {

    private static final String TAG = "NasolabialFoldModelImpl";
    private SkinDetectionDataHandler dataHandler;
    /**
     * Set by getDataBean after the empty-JSON check and by the network fallback; the handler
     * callbacks below forward to whichever callback was stored last.
     */
    private SubProjectResultDataCallback<NasolabialFoldBean> callback;
    /**
     * Score of the last bean parsed or converted; setRanking pairs it with the rank, so it must be
     * set before a ranking is requested.
     */
    private int score;

    public NasolabialFoldModelImpl() {
        dataHandler = SkinDetectionDataHandler.getInstance();
    }

    @Override
    public void getDataBean(final SubProjectModel.GetDetailBean detailBean) {
        // json 为空则不处理
        final String json = detailBean.getJson();
        // An empty JSON string returns without calling any callback, so the caller receives no
        // result at all.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        callback = detailBean.getCallback();
        // Copied to a local so that the worker thread keeps this request's callback even if a
        // later request replaces the field.
        final SubProjectResultDataCallback<NasolabialFoldBean> beanCallback = callback;
        boolean isDownLoad = detailBean.isDownload();
        final long timestamp = detailBean.getTimestamp();
        final String userSubId = detailBean.getUserSubId();
        LogUtil.e(TAG, "getDataBean: isDownLoad = " + isDownLoad);
        // 从网络或者本地解析
        if (isDownLoad) {
            LogUtil.i(TAG, "NasolabialFoldModelImpl run: parserResultData11111");
            DownDataBean downDataBean = new DownDataBean();
            LogUtil.e(TAG, "getDataBean: " + downDataBean);
            try {
                // This branch runs on the calling thread; a JSON error is reported through
                // onDataFailure as onFailure(false).
                downDataBean.parseResultFromNetwork(timestamp, userSubId, json, 8);
                dataHandler.getDetailDataWithoutImg(json, downDataBean, 8, this);
            } catch (JSONException e) {
                onDataFailure();
                LogUtil.e(TAG, e.getMessage());
            }
        } else {
            LogUtil.i(TAG, "NasolabialFoldModelImpl run: parserResultData22222");
            ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // 解析数据
                    try {
                        // Only the "nasolabial_fold" object is read. A JSONException reports
                        // onFailure(false) and skips the ranking and image steps.
                        JSONObject jsonObject = new JSONObject(json)
                            .getJSONObject("nasolabial_fold");

                        NasolabialFoldBean nasolabialFoldBean = new NasolabialFoldBean();
                        nasolabialFoldBean.getValues(jsonObject, timestamp, userSubId,
                            detailBean.getData());

                        // 获取建议
                        getAdvice(beanCallback, nasolabialFoldBean);

                        // 获取排名
                        score = nasolabialFoldBean.getScore();
                        // Called after score is set so that setRanking reports this bean's score
                        // alongside the cached rank.
                        dataHandler.getCacheRanking(NasolabialFoldModelImpl.this);

                        // 获取图片
                        getImage(beanCallback, nasolabialFoldBean);
                    } catch (JSONException e) {
                        beanCallback.onFailure(false);
                        LogUtil.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Each call reports the bean through onSuccess exactly once, with or without advice.
     */
    private void getAdvice(SubProjectResultDataCallback<NasolabialFoldBean> callback,
            NasolabialFoldBean nasolabialFoldBean) {
        String birthday = nasolabialFoldBean.getBirthday();
        // Without a birthday no age can be worked out, so advice is skipped and the bean is
        // reported without it.
        if (TextUtils.isEmpty(birthday)) {
            // 获取不到生日
            callback.onSuccess(nasolabialFoldBean);
            return;
        }
        int gender = nasolabialFoldBean.getGender();
        int skinType = nasolabialFoldBean.getSkinType();
        int skinSen = nasolabialFoldBean.getSkinSensitivity();
        // Age is measured at the time of the exam, taken from the bean's timestamp, not at the
        // current date.
        int age = DateUtil.getAgeFromBirthday(birthday, nasolabialFoldBean.getTimestamp());
        int score = nasolabialFoldBean.getScore();

        // Capacity 6 matches the six entries put below; type 21 is passed to the handler with the
        // user's inputs.
        Map<String, Integer> map = new HashMap<>(6);
        map.put("sex", gender);
        map.put("age", age);
        map.put("skinType", skinType);
        map.put("skinSensitivity", skinSen);
        map.put("score", score);
        map.put("type", 21);

        // 获取建议
        SparseArray<String> array = dataHandler.getProcess(map);
        LogUtil.e(TAG, "process：" + array);

        // Index 2 holds the advice text and index 1 the summary; a null array leaves both unset,
        // and the bean is still reported.
        if (array != null) {
            nasolabialFoldBean.setAdvice(array.get(2));
            nasolabialFoldBean.setSummary(array.get(1));
        }
        LogUtil.e(TAG, "getAdvice score = " + score);

        callback.onSuccess(nasolabialFoldBean);

    }

    /**
     * Always gives two image callbacks: first the background image (flag false), then the result
     * image (flag true), each as a success or a failure.
     */
    private void getImage(SubProjectResultDataCallback<NasolabialFoldBean> callback,
            NasolabialFoldBean nasolabialFoldBean) {
        Bitmap bgBitmap = nasolabialFoldBean.getBgBitmap();
        LogUtil.e(TAG, "getImage: bgBitmap = " + bgBitmap);
        if (bgBitmap != null) {
            callback.onImageSuccess(bgBitmap, false);
        } else {
            callback.onImageFailure(false);
        }

        Bitmap resultBitmap = nasolabialFoldBean.getResultBitmap();
        LogUtil.e(TAG, "getImage: resultBitmap = " + resultBitmap);
        if (resultBitmap != null) {
            callback.onImageSuccess(resultBitmap, true);
        } else {
            callback.onImageFailure(true);
        }
    }

    @Override
    public void getDataBeanFromNetwork(final long timestamp,
            final SubProjectResultDataCallback<NasolabialFoldBean> callback,
            final String userSubId) {
        // Runs on a pool thread. A cache hit is converted and reported directly; a miss starts a
        // network fetch whose results come back through onDataSuccess and the image callbacks.
        ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "NasolabialFoldModelImpl run: parserResultData33333");
                // 从本地获取
                LogUtil.e(TAG, "get from local");
                UploadDataBean cacheDataBean = dataHandler.getCacheDataBean(timestamp, userSubId);
                if (cacheDataBean != null) {
                    LogUtil.e(TAG, "run: cacheDataBean = " + cacheDataBean);
                    convert2SubProjectData(cacheDataBean, callback);
                    return;
                }

                // 从网络获取
                LogUtil.e(TAG, "get from net");
                // Must be assigned before the fetch, because the handler's responses are forwarded
                // through this field.
                NasolabialFoldModelImpl.this.callback = callback;
                dataHandler.getDetailFromNetWork(userSubId, timestamp, 8,
                        NasolabialFoldModelImpl.this);
            }
        });
    }

    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean,
            SubProjectResultDataCallback<NasolabialFoldBean> callback) {
        LogUtil.i(TAG, "NasolabialFoldModelImpl run: parserResultData444444");

        BaseBean baseBean = dataHandler.getDataBeanBySubProject(uploadDataBean, 8);
        // A null bean, or one of another type, reports nothing to the callback.
        if (baseBean == null) {
            return;
        }

        if (baseBean instanceof NasolabialFoldBean) {
            NasolabialFoldBean nasolabialFoldBean = (NasolabialFoldBean) baseBean;
            LogUtil.e(TAG,
                    "convert2SubProjectData: bean = " + nasolabialFoldBean.getBgBitmap());
            getAdvice(callback, nasolabialFoldBean);

            // 获取排名
            score = nasolabialFoldBean.getScore();
            // The ranking comes from the cached bean itself, with no separate ranking request as
            // in getDataBean.
            callback.onGetRankingSuccess(score, nasolabialFoldBean.getRanking());

            // 获取图片
            getImage(callback, nasolabialFoldBean);
        }
    }

    @Override
    public void onDataSuccess(Object object, boolean isFromLocal) {
        // Objects of any other type are ignored without a callback.
        if (object instanceof NasolabialFoldBean) {
            NasolabialFoldBean bean = (NasolabialFoldBean) object;
            LogUtil.e(TAG, "onDataSuccess: nasolabialFoldBean=" + bean.toString());
            callback.onSuccess(bean);
            callback.onGetRankingSuccess(bean.getScore(), bean.getRanking());
        }
    }

    @Override
    public void onDataFailure() {
        callback.onFailure(false);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResult) {
        callback.onImageSuccess(bitmap, isResult);
    }

    @Override
    public void onImageFailure(boolean isResult) {
        callback.onImageFailure(isResult);
    }

    @Override
    public void setRanking(SkinExamRankInfo ranking) {
        // Takes the nasolabial-fold rank from the ranking info and pairs it with the stored score.
        callback.onGetRankingSuccess(score, ranking.getRankingNasolabialFold());
    }

    @Override
    public void onGetRankingFailure() {
        // Ranking failures are reported with flag true, while data failures use false.
        callback.onFailure(true);
    }
}
