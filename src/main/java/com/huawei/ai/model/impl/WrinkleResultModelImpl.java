/*
 * Builds a WrinkleBean from a wrinkle skin-test result and reports its data, advice, ranking and
 * two images through a SubProjectResultDataCallback. Data comes from a JSON string or, by
 * timestamp, from the shared SkinDetectionDataHandler's cache or network. The class is also the
 * handler's detail and ranking callback, so it keeps the caller's callback and the last score in
 * fields that those handler methods read later.
 */
package com.huawei.ai.model.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.base.BaseBean;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.WrinkleBean;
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

public class WrinkleResultModelImpl implements SubProjectModel<WrinkleBean>, SkinDetectionDataHandler.DetailDataCallback,
        SkinDetectionDataHandler.RankingCallback {
    private static final String TAG = WrinkleResultModelImpl.class.getSimpleName();
    /**
     * Shared handler through which every cache, advice, ranking and network request of this class
     * goes.
     */
    private SkinDetectionDataHandler wrinkleDataHandler = SkinDetectionDataHandler.getInstance();
    /**
     * Read by the handler-driven methods from onDataSuccess down; null until getDataBean or a
     * cache miss in getDataBeanFromNetwork sets it, and each later request replaces it.
     */
    private SubProjectResultDataCallback<WrinkleBean> wrinkleCallback;
    /**
     * Kept so setRanking can pair it with a ranking that arrives later.
     */
    private int score;

    @Override
    public void getDataBean(final SubProjectModel.GetDetailBean detailBean) {
        final String json = detailBean.getJson();
        // Null or empty JSON ends the request with no callback at all.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        final SubProjectResultDataCallback<WrinkleBean> callback = detailBean.getCallback();
        // Stored before branching because the download branch can reach onDataFailure and the
        // handler methods, which read the field, not this local.
        wrinkleCallback = callback;

        final boolean isDownload = detailBean.isDownload();
        final long timestamp = detailBean.getTimestamp();
        final String userSubId = detailBean.getUserSubId();
        if (isDownload) {
            DownDataBean downDataBean = new DownDataBean();
            try {
                // Parsed on the calling thread; 4 is the same subproject value passed to every
                // handler lookup in this class.
                downDataBean.parseResultFromNetwork(timestamp, userSubId, json, 4);
                wrinkleDataHandler.getDetailDataWithoutImg(json, downDataBean, 4, this);
            } catch (JSONException e) {
                onDataFailure();
                LogUtil.e(TAG, e.getMessage());
            }
        } else {
            // Local JSON is parsed inside a pool task, so this branch's callbacks come from that
            // task rather than the caller's thread.
            ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A missing "wrinkle" object throws JSONException and ends in
                        // onFailure(false) with no data, ranking or images.
                        JSONObject wrinkle = jsonObject.getJSONObject("wrinkle");
                        WrinkleBean wrinkleBean = new WrinkleBean();
                        wrinkleBean.getValues(wrinkle, timestamp, userSubId, detailBean.getData());
                        // The caller sees onSuccess first, then the ranking request, then the two
                        // image reports.
                        getAdvice(callback, wrinkleBean);
                        // Must precede getCacheRanking, since setRanking reads this field when the
                        // cached ranking comes back.
                        score = wrinkleBean.getScore();
                        wrinkleDataHandler.getCacheRanking(WrinkleResultModelImpl.this);
                        getImage(callback, wrinkleBean);
                    } catch (JSONException e) {
                        callback.onFailure(false);
                        LogUtil.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Queries eye (type 5) and forehead (type 6) advice with one shared map. Without a birthday,
     * the bean goes to onSuccess without advice.
     */
    private void getAdvice(SubProjectResultDataCallback<WrinkleBean> callback, WrinkleBean wrinkleBean) {
        String birthday = wrinkleBean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            callback.onSuccess(wrinkleBean);
            return;
        }
        int sex = wrinkleBean.getGender();
        int skinType = wrinkleBean.getSkinType();
        int skinSensitivity = wrinkleBean.getSkinSensitivity();
        int age = DateUtil.getAgeFromBirthday(birthday, wrinkleBean.getTimestamp());
        int scoreEye = wrinkleBean.getWrinkleScoreEye();

        // The second query reuses this map and overwrites only score and type, so sex, age, skin
        // type and sensitivity stay the same for both.
        Map<String, Integer> queryDataMap = new HashMap<>(6);
        queryDataMap.put("sex", sex);
        queryDataMap.put("age", age);
        queryDataMap.put("skinType", skinType);
        queryDataMap.put("skinSensitivity", skinSensitivity);
        queryDataMap.put("score", scoreEye);
        queryDataMap.put("type", 5);
        SparseArray<String> advice = wrinkleDataHandler.getProcess(queryDataMap);
        if (advice != null) {
            // Entry 2 becomes the advice and entry 1 the summary; a null result leaves both unset
            // and the bean is still delivered.
            wrinkleBean.setAdvice(advice.get(2));
            wrinkleBean.setSummary(advice.get(1));
        }

        int scoreForehead = wrinkleBean.getWrinkleScoreForehead();
        queryDataMap.put("score", scoreForehead);
        queryDataMap.put("type", 6);
        SparseArray<String> foreheadAdvice = wrinkleDataHandler.getProcess(queryDataMap);
        if (foreheadAdvice != null) {
            wrinkleBean.setForeheadAdvice(foreheadAdvice.get(2));
            wrinkleBean.setForeheadSummary(foreheadAdvice.get(1));
        }
        LogUtil.e(TAG, "getAdvice scoreEye = " + scoreEye + ", scoreForehead = " + scoreForehead);
        callback.onSuccess(wrinkleBean);
    }

    /**
     * Always makes two reports, background flagged false and then result flagged true, each
     * independently success or failure.
     */
    private void getImage(final SubProjectResultDataCallback<WrinkleBean> callback, final WrinkleBean wrinkleBean) {
        Bitmap normalBitmap = wrinkleBean.getBgBitmap();
        if (normalBitmap != null) {
            callback.onImageSuccess(normalBitmap, false);
        } else {
            callback.onImageFailure(false);
        }
        Bitmap bitmap = wrinkleBean.getResultBitmap();
        if (bitmap != null) {
            callback.onImageSuccess(bitmap, true);
        } else {
            callback.onImageFailure(true);
        }
    }

    @Override
    public void getDataBeanFromNetwork(final long timestamp, final SubProjectResultDataCallback<WrinkleBean> callback,
                                       final String userSubId) {
        // The cache is checked first; a hit is converted at once with the given callback and
        // leaves wrinkleCallback untouched.
        ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                UploadDataBean dataBean = wrinkleDataHandler.getCacheDataBean(timestamp, userSubId);
                if (dataBean != null) {
                    LogUtil.e(TAG, "  cacheDataBean  " + dataBean);
                    convert2SubProjectData(dataBean, callback);
                    return;
                }
                // Set only on a cache miss, before the network call whose replies come back
                // through this object.
                wrinkleCallback = callback;
                wrinkleDataHandler.getDetailFromNetWork(userSubId, timestamp, 4, WrinkleResultModelImpl.this);
            }
        });
    }

    @Override
    public void convert2SubProjectData(UploadDataBean dataBean, SubProjectResultDataCallback<WrinkleBean> callback) {
        BaseBean baseBean = wrinkleDataHandler.getDataBeanBySubProject(dataBean, 4);
        // A null bean or one of another type ends here with no callback of any kind.
        if (baseBean == null) {
            return;
        }
        if (baseBean instanceof WrinkleBean) {
            WrinkleBean wrinkleBean = (WrinkleBean) baseBean;
            getAdvice(callback, wrinkleBean);
            score = wrinkleBean.getScore();
            // Ranking here comes from the bean itself, not from the handler's cached ranking.
            callback.onGetRankingSuccess(score, wrinkleBean.getRanking());
            getImage(callback, wrinkleBean);
        }
    }

    @Override
    public void onDataSuccess(Object obj, boolean isDownload) {
        // Objects other than WrinkleBean are ignored; a bean delivers its data, then its own score
        // and ranking.
        if (obj instanceof WrinkleBean) {
            WrinkleBean wrinkleBean = (WrinkleBean) obj;
            wrinkleCallback.onSuccess(wrinkleBean);
            wrinkleCallback.onGetRankingSuccess(wrinkleBean.getScore(), wrinkleBean.getRanking());
        }
    }

    @Override
    public void onDataFailure() {
        // False marks a data failure, while onGetRankingFailure passes true.
        wrinkleCallback.onFailure(false);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResult) {
        wrinkleCallback.onImageSuccess(bitmap, isResult);
    }

    @Override
    public void onImageFailure(boolean isImgResult) {
        wrinkleCallback.onImageFailure(isImgResult);
    }

    @Override
    public void setRanking(SkinExamRankInfo ranking) {
        // Uses the score stored by the last local or cached parse; if none has run, score is still
        // 0.
        wrinkleCallback.onGetRankingSuccess(score, ranking.getRankingWrinkle());
    }

    @Override
    public void onGetRankingFailure() {
        wrinkleCallback.onFailure(true);
    }
}
