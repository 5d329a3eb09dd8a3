/*
 * Loads the blackhead sub-project result and delivers it to a SubProjectResultDataCallback: the
 * bean with its advice through onSuccess, score and ranking through onGetRankingSuccess, and two
 * images through the image callbacks. Local JSON is parsed on a thread pool and offline JSON goes
 * through SkinDetectionDataHandler. getDataBeanFromNetwork reads only the cache and reports a miss
 * as a failure. Handler answers arrive through this class's DetailDataCallback and RankingCallback
 * methods, which forward to the blackheadCallback field, so that field must be set before they
 * fire. Sub-project code 1 selects blackhead data in each handler call that takes a code.
 */
package com.huawei.ai.model.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.BlackheadBean;
import com.huawei.ai.model.bean.DownDataBean;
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

import unnamed.AcneResultBean;

/**
 * 黑头项目结果控制类
 */
public class BlackheadResultModelImpl implements SubProjectModel<BlackheadBean>,
    SkinDetectionDataHandler.DetailDataCallback, SkinDetectionDataHandler.RankingCallback {
    private static final String TAG = BlackheadResultModelImpl.class.getSimpleName();
    private SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getDefault();

    /**
     * Receives every forwarded handler callback. It is replaced on each getDataBean call with a
     * non-empty value and on each cache miss in getDataBeanFromNetwork.
     */
    private SubProjectResultDataCallback<BlackheadBean> blackheadCallback;
    /**
     * Score of the last locally parsed bean; setRanking pairs it with the cached blackhead
     * ranking.
     */
    private int scoreShow;

    @Override
    public void getDataBean(SubProjectModel.DataBeanQuery getDetailBean) {
        // The value from getUserId is parsed as the JSON payload. If it is empty, the method
        // returns before the callback is stored, so nothing is reported.
        final String json = getDetailBean.getUserId();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        blackheadCallback = getDetailBean.getCallback();

        final boolean isDownload = getDetailBean.isOffline();
        final long timestamp = getDetailBean.getTimeStamp();
        final String userSubId = getDetailBean.getSubProjectId();

        // On the offline path the JSON is parsed here and passed to getDetailData, which answers
        // through this object's callbacks. A parse error goes to onDataFailure on the callback
        // stored just above.
        if (isDownload) {
            DownDataBean bean = new DownDataBean();
            try {
                bean.parseResultFromNetwork(timestamp, userSubId, json, 1);
                dataHandler.getDetailData(json, bean, 1, this);
            } catch (JSONException e) {
                onDataFailure();
                LogUtil.e(TAG, e.getMessage());
            }
        } else {
            // Captured in a local so the background task reports to this call's callback even if a
            // later call reassigns the field.
            final SubProjectResultDataCallback<BlackheadBean> callback = blackheadCallback;
            ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject scores = new JSONObject(json);
                        // A missing black_head key throws, and the error is logged and reported
                        // to the callback as a data failure.
                        JSONObject jsonObject = scores.getJSONObject("black_head");

                        BlackheadBean mBlackheadBean = new BlackheadBean();
                        // 设置参数值
                        mBlackheadBean.getValues(jsonObject, timestamp, userSubId, getDetailBean.getExtras());

                        // 请求Advice(建议)
                        getAdvice(callback, mBlackheadBean);
                        // Set before dispatchCachedRanking, so that setRanking pairs this bean's
                        // score with the ranking.
                        scoreShow = mBlackheadBean.getScore();
                        dataHandler.dispatchCachedRanking(BlackheadResultModelImpl.this);

                        // 请求Image(图片)
                        getImage(callback, mBlackheadBean);
                    } catch (JSONException e) {
                        callback.onFailure(false);
                        LogUtil.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Sends the background image with isMask false, then the result image with isMask true. A null
     * bitmap becomes onImageFailure with the same flag, so each flag gets exactly one callback,
     * and each branch logs whether its bitmap was present.
     */
    private void getImage(SubProjectResultDataCallback<BlackheadBean> callback, BlackheadBean mBlackheadBean) {
        Bitmap bgBitmap = mBlackheadBean.getBgBitmap();
        LogUtil.i(TAG, "getImage() enter bgBitmap != null ? " + (bgBitmap != null));
        if (bgBitmap != null) {
            callback.onImageSuccess(bgBitmap, false);
        } else {
            callback.onImageFailure(false);
        }

        Bitmap resultBitmap = mBlackheadBean.getResultBitmap();
        LogUtil.i(TAG, "getImage() enter resultBitmap != null ? " + (resultBitmap != null));
        if (resultBitmap != null) {
            callback.onImageSuccess(resultBitmap, true);
        } else {
            callback.onImageFailure(true);
        }

    }

    /**
     * 先读缓存，没有缓存时从网络获取数据
     *
     * @param timestamp  时间戳
     * @param userSubId  用户子ID
     * @param callback   数据回调
     */
    @Override
    public void getDataBeanFromNetwork(final long timestamp, final SubProjectResultDataCallback<BlackheadBean> callback,
                                       final String userSubId) {
        ThreadPoolProxyFactory.createNormalThreadPool()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        //从缓存读取Bean
                        final UploadDataBean dataBean = dataHandler.getUploadDataByTime(timestamp, userSubId);
                        // A cache hit is converted with the caller's callback and does not touch
                        // blackheadCallback.
                        if (dataBean != null) {
                            convert2SubProjectData(dataBean, callback);
                        } else {
                            // Set only on a cache miss, so the failure reaches this caller.
                            blackheadCallback = callback;
                            onDataFailure();
                        }
                    }
                });
    }

    @Override
    public void convert2SubProjectData(
            UploadDataBean dataBean,
            SubProjectResultDataCallback<BlackheadBean> callback) {
        LogUtil.i(TAG, "convert2SubProjectData() enter");
        // 取出与子项目相关的字段
        AcneResultBean mBaseBean = dataHandler.createBean(dataBean, 1);
        // createBean is declared to return AcneResultBean, so the instanceof check decides whether
        // anything is sent. A null result, or one of another type, returns without any callback.
        if (mBaseBean == null) {
            return;
        }
        if (mBaseBean instanceof BlackheadBean) {
            // Unlike the acne model, onSuccess through getAdvice comes before onGetRankingSuccess
            // here, and the images follow both.
            BlackheadBean blackheadBean = (BlackheadBean)mBaseBean;
            // 设置建议
            getAdvice(callback, blackheadBean);
            // 设置分数
            callback.onGetRankingSuccess(blackheadBean.getScore(), blackheadBean.getRanking());
            // 设置图片
            getImage(callback, blackheadBean);
        }
    }

    /**
     * An empty birthday skips the advice lookup, but the bean is still delivered through onSuccess.
     */
    private void getAdvice(SubProjectResultDataCallback<BlackheadBean> callback, BlackheadBean mBlackheadBean) {
        String mBirthday = mBlackheadBean.getBirthday();
        if (TextUtils.isEmpty(mBirthday)){
            callback.onSuccess(mBlackheadBean);
            return;
        }
        int sex = mBlackheadBean.getGender();
        int skinType = mBlackheadBean.getSkinType();
        int skinSensitivity = mBlackheadBean.getSkinSensitivity();
        int age = DateUtil.getAgeFromBirthday(mBirthday, mBlackheadBean.getTimestamp());
        int score = mBlackheadBean.getScore();

        Map<String, Integer> toGetAdvice = new HashMap<>(6);
        toGetAdvice.put("sex", sex);
        toGetAdvice.put("age", age);
        toGetAdvice.put("skinType", skinType);
        toGetAdvice.put("skinSensitivity", skinSensitivity);
        toGetAdvice.put("score", score);
        // Type is fixed at 2 for this model, where the acne model passes 23; the other entries
        // carry the profile and the score.
        toGetAdvice.put("type", 2);

        SparseArray<String> mSparseArray = dataHandler.getProcessAdvice(toGetAdvice);
        // A null result leaves advice and summary unset. Key 2 gives the advice and key 1 the
        // summary, and onSuccess fires in either case.
        if (mSparseArray != null) {
            mBlackheadBean.setAdvice(mSparseArray.get(2));
            mBlackheadBean.setSummary(mSparseArray.get(1));
        }
        callback.onSuccess(mBlackheadBean);
    }


    @Override
    public void onDataSuccess(Object data, boolean isDown) {
        // Results that are not a BlackheadBean are ignored; otherwise the bean is sent, followed
        // by its own score and ranking.
        if (data instanceof BlackheadBean) {
            BlackheadBean bean = (BlackheadBean)data;
            blackheadCallback.onSuccess(bean);
            blackheadCallback.onGetRankingSuccess(bean.getScore(), bean.getRanking());
        }
    }

    @Override
    public void onDataFailure() {
        // The false flag marks a data failure, which sets it apart from onGetRankingFailure.
        blackheadCallback.onFailure(false);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isMask) {
        blackheadCallback.onImageSuccess(bitmap, isMask);
    }

    @Override
    public void onImageFailure(boolean isMask) {
        blackheadCallback.onImageFailure(isMask);
    }

    @Override
    public void setRanking(SkinExamRankInfo info) {
        // Pairs scoreShow from the local path with the blackhead entry of the rank info.
        blackheadCallback.onGetRankingSuccess(scoreShow, info.getRankingBlackHead());
    }

    @Override
    public void onGetRankingFailure() {
        // The true flag marks a ranking failure rather than a data failure.
        blackheadCallback.onFailure(true);
    }
}
