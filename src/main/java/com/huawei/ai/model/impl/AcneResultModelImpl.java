/*
 * Loads the acne sub-project result and delivers it to a SubProjectResultDataCallback in parts:
 * the bean with its advice through onSuccess, score and ranking through onGetRankingSuccess, and
 * two images through the image callbacks. Local JSON is parsed on a thread pool, while downloaded
 * JSON and cache misses go through SkinDetectionDataHandler. The handler answers through this
 * class's DetailDataCallback and RankingCallback methods, and those forward to the acneCallback
 * field. That field must therefore be set by getDataBean or getDataBeanFromNetwork before the
 * handler answers. Sub-project code 10 selects acne data in each handler call that takes a code.
 */
package com.huawei.ai.model.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.base.BaseBean;
import com.huawei.ai.model.bean.AcneBean;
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

/**
 * 痘痘项目结果控制类
 */
public class AcneResultModelImpl implements SubProjectModel<AcneBean>, SkinDetectionDataHandler.DetailDataCallback,
    SkinDetectionDataHandler.RankingCallback {
    private static final String TAG = AcneResultModelImpl.class.getSimpleName();
    private SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getInstance();

    /**
     * Receives every forwarded handler callback. It is replaced on each getDataBean call with
     * non-empty JSON and on each cache miss, so the latest request receives the answers.
     */
    private SubProjectResultDataCallback<AcneBean> acneCallback;
    /**
     * Score of the bean last parsed on the local path; setRanking pairs it with the cached acne
     * ranking.
     */
    private int scoreShow;

    @Override
    public void getDataBean(SubProjectModel.GetDetailBean getDetailBean) {
        final String json = getDetailBean.getJson();
        // Empty JSON returns before the callback is stored, so no callback fires at all.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        acneCallback = getDetailBean.getCallback();

        final boolean isDownload = getDetailBean.isDownload();
        final long timestamp = getDetailBean.getTimestamp();
        final String userSubId = getDetailBean.getUserSubId();

        // Downloaded data is parsed here and handed to the handler, which answers through this
        // object's callbacks. A parse error is reported through the callback stored just above.
        if (isDownload) {
            DownDataBean bean = new DownDataBean();
            try {
                bean.parseResultFromNetwork(timestamp, userSubId, json, 10);
                dataHandler.getDetailDataWithoutImg(json, bean, 10, this);
            } catch (JSONException e) {
                onDataFailure();
                LogUtil.e(TAG, e.getMessage());
            }
        } else {
            // Captured in a local so the background task reports to this call's callback even if a
            // later call replaces the field.
            final SubProjectResultDataCallback<AcneBean> callback = acneCallback;
            ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject scores = new JSONObject(json);
                        // getJSONObject throws when the acne key is missing; that error is
                        // logged and reported to the callback as a data failure.
                        JSONObject jsonObject = scores.getJSONObject("acne");
                        LogUtil.e(TAG, "AcneBean  " + jsonObject);

                        AcneBean mAcneBean = new AcneBean();
                        // 设置参数值
                        mAcneBean.getValues(jsonObject, timestamp, userSubId, getDetailBean.getData());

                        // 请求Advice(建议)
                        getAdvice(callback, mAcneBean);
                        // Set before the cached ranking is requested, so that setRanking reports
                        // this bean's score alongside the ranking.
                        scoreShow = mAcneBean.getScore();
                        dataHandler.getCacheRanking(AcneResultModelImpl.this);

                        // 请求Image(图片)
                        getImage(callback, mAcneBean);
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
     * bitmap becomes onImageFailure with the same flag, so each flag gets exactly one callback.
     */
    private void getImage(SubProjectResultDataCallback<AcneBean> callback, AcneBean mAcneBean) {
        Bitmap bgBitmap = mAcneBean.getBgBitmap();
         if (bgBitmap != null) {
             callback.onImageSuccess(bgBitmap, false);
         } else {
             callback.onImageFailure(false);
         }
        Bitmap resultBitmap = mAcneBean.getResultBitmap();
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
    public void getDataBeanFromNetwork(final long timestamp, final SubProjectResultDataCallback<AcneBean> callback,
                                       final String userSubId) {
        ThreadPoolProxyFactory.createNormalThreadPool()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        //从缓存读取Bean
                        final UploadDataBean dataBean = dataHandler.getCacheDataBean(timestamp, userSubId);
                        // A cache hit is converted with the caller's callback and leaves
                        // acneCallback untouched. A miss stores the callback and fetches
                        // sub-project 10, whose answers arrive through this class's handler
                        // callbacks.
                        if (dataBean != null) {
                            convert2SubProjectData(dataBean, callback);
                        } else {
                            acneCallback = callback;
                            dataHandler.getDetailFromNetWork(userSubId, timestamp,
                                                10, AcneResultModelImpl.this);
                        }
                    }
                });
    }

    @Override
    public void convert2SubProjectData(UploadDataBean dataBean, SubProjectResultDataCallback<AcneBean> callback) {
        // 取出与子项目相关的字段
        BaseBean mBaseBean = dataHandler.getDataBeanBySubProject(dataBean, 10);
        // A null bean, or one that is not an AcneBean, returns without any callback, so the caller
        // gets neither success nor failure.
        if (mBaseBean == null) {
            return;
        }
        if (mBaseBean instanceof AcneBean) {
            AcneBean acneBean = (AcneBean)mBaseBean;
            // 设置分数
            callback.onGetRankingSuccess(acneBean.getScore(), acneBean.getRanking());
            // 设置建议
            getAdvice(callback, acneBean);
            // 设置图片
            getImage(callback, acneBean);
        }
    }

    /**
     * Adds advice and summary to the bean and sends it through onSuccess. An empty birthday
     * sends the bean through onSuccess without advice or summary.
     */
    private void getAdvice(SubProjectResultDataCallback<AcneBean> callback, AcneBean mAcneBean) {
        String mBirthday = mAcneBean.getBirthday();
        if (TextUtils.isEmpty(mBirthday)) {
            callback.onSuccess(mAcneBean);
            return;
        }
        int sex = mAcneBean.getGender();
        int skinType = mAcneBean.getSkinType();
        int skinSensitivity = mAcneBean.getSkinSensitivity();
        int age = DateUtil.getAgeFromBirthday(mBirthday, mAcneBean.getTimestamp());
        int score = mAcneBean.getScore();

        Map<String, Integer> toGetAdvice = new HashMap<>(6);
        toGetAdvice.put("sex", sex);
        toGetAdvice.put("age", age);
        toGetAdvice.put("skinType", skinType);
        toGetAdvice.put("skinSensitivity", skinSensitivity);
        toGetAdvice.put("score", score);
        // The type is fixed at 23 here, where the blackhead model passes 2; the other entries
        // carry the user's profile and the score.
        toGetAdvice.put("type", 23);

        SparseArray<String> mSparseArray = dataHandler.getProcess(toGetAdvice);
        // A null result leaves advice and summary unset. Key 2 supplies the advice and key 1 the
        // summary, and onSuccess fires in either case.
        if (mSparseArray != null) {
            mAcneBean.setAdvice(mSparseArray.get(2));
            mAcneBean.setSummary(mSparseArray.get(1));
        }
        callback.onSuccess(mAcneBean);
    }

    @Override
    public void onDataSuccess(Object data, boolean isDown) {
        // Results that are not an AcneBean are ignored; otherwise the bean goes out first and its
        // own score and ranking follow.
        if (data instanceof AcneBean) {
            AcneBean mAcneBean = (AcneBean)data;
            acneCallback.onSuccess(mAcneBean);
            LogUtil.d("AcneFragment", new Object[] {
                    "onDataSuccess : " + mAcneBean.getScore() + " bean.getRanking(): " + mAcneBean.getRanking()
            });
            acneCallback.onGetRankingSuccess(mAcneBean.getScore(), mAcneBean.getRanking());
        }
    }

    @Override
    public void onDataFailure() {
        // The false flag marks a data failure; onGetRankingFailure passes true for a ranking
        // failure.
        acneCallback.onFailure(false);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isMask) {
        acneCallback.onImageSuccess(bitmap, isMask);
    }

    @Override
    public void onImageFailure(boolean isMask) {
        acneCallback.onImageFailure(isMask);
    }

    @Override
    public void setRanking(SkinExamRankInfo info) {
        LogUtil.d("AcneFragment", new Object[] {
                "onDataSuccess : " + scoreShow + " acne_ranking: " + info.getRankingAcne()
        });
        // The score comes from scoreShow, which the local path sets, and the ranking comes from
        // the acne entry of the rank info.
        acneCallback.onGetRankingSuccess(scoreShow, info.getRankingAcne());
    }

    @Override
    public void onGetRankingFailure() {
        acneCallback.onFailure(true);
    }
}
