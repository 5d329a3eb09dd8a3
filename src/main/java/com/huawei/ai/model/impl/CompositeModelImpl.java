/*
 * Builds the composite skin-analysis result and delivers it, its advice, its care-process steps
 * and its ranking to a caller's SubProjectResultDataCallback. getDataBean either hands downloaded
 * JSON to the shared SkinDetectionDataHandler, or parses local JSON on a pool thread and asks the
 * handler for a cached ranking. getDataBeanFromNetwork tries the handler's cache before a network
 * fetch. Handler replies arrive through the DetailDataCallback and RankingCallback methods. Those
 * methods all forward to the callback field, so it must be set before this object is passed to the
 * handler. The score field carries the composite score from getDataBean to setRanking.
 */
package com.huawei.ai.model.impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.R;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.DateUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.fairyapi.factory.ThreadPoolProxyFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompositeModelImpl implements SubProjectModel<CompositeBean>,
        SkinDetectionDataHandler.DetailDataCallback,
        SkinDetectionDataHandler.RankingCallback {

    private static final String TAG = CompositeModelImpl.class.getSimpleName();

    /**
     * Every handler reply method reads this field, so it belongs to whichever request set it last.
     */
    private SubProjectResultDataCallback<CompositeBean> callback;

    private SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getInstance();

    /**
     * Written just before the cached ranking is requested, so setRanking can send this score with
     * the ranking it receives.
     */
    private int score;

    @Override
    public void getDataBean(final SubProjectModel.GetDetailBean detailBean) {
        final String json = detailBean.getJson();
        if (TextUtils.isEmpty(json)){
            return;
        }
        // The chained assignment stores the callback in the field, which the handler replies use,
        // and in a local that the worker thread uses.
        final SubProjectResultDataCallback<CompositeBean> beanCallback = callback = detailBean.getCallback();
        boolean isDownload = detailBean.isDownload();
        final long timestamp = detailBean.getTimestamp();
        final String userSubId = detailBean.getUserSubId();
        // The download path runs on the calling thread. Its results come back later through
        // onDataSuccess or onDataFailure.
        if (isDownload){
            DownDataBean detailBean1 = new DownDataBean();
            try {
                // A JSONException from parsing or from the handler call reaches onDataFailure,
                // which reports onFailure(false) to the callback just stored.
                detailBean1.parseResultFromNetwork(timestamp, userSubId, json, 5);
                dataHandler.getDetailDataWithoutImg(json, detailBean1,
                        5, this);
            } catch (JSONException e) {
                onDataFailure();
                LogUtil.e(TAG, e.getMessage());
            }
        }else {
            // Local results are parsed off the calling thread, so every callback from this branch
            // runs on a pool thread.
            ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Malformed JSON jumps to the catch and reports onFailure(false). Nothing
                        // else is delivered in that case.
                        JSONObject jsonObj = new JSONObject(json);
                        Bundle param = detailBean.getData();
                        if (param != null){
                            // For a birthday of "1990-05-12" the dash is at index 4, so "1990"
                            // plus the year_str resource text is passed to CommonUtil.getAge.
                            String birthday = param.getString("user_birthday");
                            // A missing birthday, or one without "-", is treated as giving no
                            // valid age.
                            int dash = birthday == null ? -1 : birthday.indexOf("-");
                            int age = 0;
                            if (dash >= 0) {
                                String year = birthday.substring(0,dash);
                                age = CommonUtil.getAge(year + CommonUtil.getContext()
                                        .getString(R.string.year_str));
                            }
                            // Fall back to the AI-estimated age when the stored birthday gives no valid age
                            if (age <= 0){
                                birthday = DateUtil.getBirthdayFromAge(
                                        SkinDetectionDataHandler.getInstance().getTempAiInfo().getAiAge());
                            }
                            // The birthday, possibly replaced by the one derived from the AI age,
                            // is written back so getShowValues reads it from param.
                            param.putString("user_birthday", birthday);

                        }
                        CompositeBean compositeBean = new CompositeBean();
                        LogUtil.e("CompositeAcne","getDataBean bean.getAcne(): "
                                + (param != null ? param.get("user_sex") : null));
                        compositeBean.getShowValues(jsonObj, userSubId, timestamp, param);
                        LogUtil.e("TestSkinHistory","/CompositeAcne()" + " subID = " +
                                compositeBean.getUserSubID()
                                + ", skinType = " + compositeBean.getSkinType() + ", " +
                                "skinSensitivity = "
                                + compositeBean.getSkinSensitivity() + ", gender = " + compositeBean
                                .getGender() + ", " +
                                "birthday = " + compositeBean.getBirthday());
                        // Advice and process steps are attached before onSuccess, so the caller
                        // receives a complete bean.
                        getAdvice(compositeBean);
                        LogUtil.d(
                                "CompositeAcne",
                                "getDataBean bean.getAcne(): "
                                        + compositeBean.getAcneScore());
                        beanCallback.onSuccess(compositeBean);
                        // The score must be stored before getCacheRanking, because setRanking
                        // reads it when the ranking arrives.
                        score = compositeBean.getCompositeScore();
                        dataHandler.getCacheRanking(CompositeModelImpl.this);
                    } catch (JSONException e) {
                        beanCallback.onFailure(false);
                        LogUtil.e(TAG, e.getMessage());
                    }
                }
            });

        }
    }

    /**
     * Looks in the handler's cache first and goes to the network only on a miss. Both paths run on
     * a pool thread.
     */
    @Override
    public void getDataBeanFromNetwork(final long timestamp, final SubProjectResultDataCallback<CompositeBean> callback, final String userSubId) {
        LogUtil.i(TAG,"getDataBeanFromNetwork() ENTER..." + timestamp);
        this.callback = callback;
        ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                UploadDataBean cacheDataBean = dataHandler.getCacheDataBean(timestamp, userSubId);
                if (cacheDataBean != null) {
                    LogUtil.e(TAG, "cacheDataBean\uff1a" + cacheDataBean);
                    convert2SubProjectData(cacheDataBean, callback);
                } else {
                    // The field is set again on the worker thread before the network request, so
                    // the handler's replies reach this callback.
                    CompositeModelImpl.this.callback = callback;
                    dataHandler.getDetailFromNetWork(userSubId, timestamp, 5, CompositeModelImpl.this);
                }
            }
        });
    }

    /**
     * If the bean or the callback is null, nothing is delivered at all. Otherwise the ranking is
     * taken from the converted bean, not from setRanking.
     */
    @Override
    public void convert2SubProjectData(UploadDataBean bean, SubProjectResultDataCallback<CompositeBean> callback) {
        LogUtil.i(TAG,"convert2SubProjectData() ENTER...");
        if (bean != null && callback != null) {
            this.callback = callback;
            CompositeBean compositeBean = dataHandler.convertCompositeBean(bean.getDetail());
            getAdvice(compositeBean);
            callback.onSuccess(compositeBean);
            callback.onGetRankingSuccess(compositeBean.getCompositeScore(),compositeBean.getSkinRanking());
        }
    }

    /**
     * Advice is always set. Process steps are added only when a birthday exists, because age is
     * needed for the lookup.
     */
    private void getAdvice(CompositeBean compositeBean) {
        LogUtil.e(TAG, "getAdvice birthday");
        compositeBean.setAdvice(dataHandler.getCompositeAdvice(compositeBean));
        String birthday = compositeBean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return;
        }
        int gender = compositeBean.getGender();
        int skinType = compositeBean.getSkinType();
        int skinSensitivity = compositeBean.getSkinSensitivity();
        long timestamp = compositeBean.getTimeStamp();
        int age = DateUtil.getAgeFromBirthday(birthday, timestamp);
        // Evening measurements use type 8 and all others use type 7. The score key is always 1
        // here.
        int type = DateUtil.isEvening(timestamp) ? 8
                : 7;
        Map<String, Integer> map = new HashMap<>(6);
        map.put("sex", gender);
        map.put("age", age);
        map.put("skinType", skinType);
        map.put("skinSensitivity", skinSensitivity);
        map.put("score", 1);
        map.put("type", type);
        SparseArray<String> array = dataHandler.getProcess(map);
        compositeBean.setProcess(array);

    }

    @Override
    public void onDataSuccess(Object bean, boolean isResultPath) {
        // Any result that is not a CompositeBean is ignored, so the callback hears nothing.
        if (bean instanceof CompositeBean) {
            CompositeBean compositeBean = (CompositeBean) bean;
            callback.onSuccess(compositeBean);
            callback.onGetRankingSuccess(compositeBean.getCompositeScore(),
                    compositeBean.getSkinRanking());
        }
    }

    @Override
    public void onDataFailure() {
        // false marks a data failure. onGetRankingFailure uses true for a ranking failure.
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
    public void setRanking(SkinExamRankInfo rankInfo) {
        // All rankings are logged, but only the composite ranking is forwarded, paired with the
        // score saved in getDataBean.
        LogUtil.e(TAG, "setRanking: comp_ranking=" + rankInfo.getRankingComposite());
        LogUtil.e(TAG, "setRanking: pore_ranking=" + rankInfo.getRankingPores());
        LogUtil.e(TAG, "setRanking: black_ranking=" + rankInfo.getRankingBlackHead());
        LogUtil.e(TAG, "setRanking: wrinkle_ranking=" + rankInfo.getRankingWrinkle());
        LogUtil.e(TAG, "setRanking: red_ranking=" + rankInfo.getRankingRed());
        LogUtil.e(TAG, "setRanking: spot_ranking=" + rankInfo.getRankingSpot());
        LogUtil.e(TAG, "setRanking: brown_ranking=" + rankInfo.getRankingBrown());
        LogUtil.e(TAG, "setRanking: nasolabial_fold_ranking=" + rankInfo.getRankingNasolabialFold());
        LogUtil.e(TAG, "setRanking: panda_ranking=" + rankInfo.getRankingPanda());
        LogUtil.e(TAG, "setRanking: acne_ranking=" + rankInfo.getRankingAcne());

        callback.onGetRankingSuccess(score, rankInfo.getRankingComposite());

    }

    @Override
    public void onGetRankingFailure() {
        callback.onFailure(true);
    }
}
