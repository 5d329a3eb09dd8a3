/*
 * Builds acne results and hands them to a SubProjectResultDataCallback by one of three paths. The
 * first fetches an upload record by timestamp on a background executor. The second, taken when the
 * query is marked offline, sends a detail request to SkinDetectionDataHandler. The third parses a
 * JSON object on a background executor. Each path fills in advice and summary by sex, age, skin
 * type, sensitivity and score, then reports the bean, a ranking and the two images. getDataBean
 * stores the callback in resultCallback, and this object's handler callbacks forward to it, so
 * those callbacks need getDataBean to have run first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.AcneBean;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.hvi.foundation.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 祛痘结果接口
 */
public class AcneResultModelImpl implements SubProjectModel<AcneBean>, SkinDetectionDataHandler.DetailDataCallback, SkinDetectionDataHandler.RankingCallback {
    /**
     * Shared default handler, fetched in the constructor; it supplies upload records, advice
     * tables, detail data and cached rankings.
     */
    public SkinDetectionDataHandler dataHandler;
    /**
     * Set by getDataBean and read by every handler callback below. It stays null until a call
     * passes the user-id check, and each later call overwrites it.
     */
    public SubProjectResultDataCallback<AcneBean> resultCallback;
    /**
     * Score of the last bean decoded on the JSON path; setRanking pairs it with the acne rank from
     * the ranking response.
     */
    public int lastScore;

    public AcneResultModelImpl() {
        dataHandler = SkinDetectionDataHandler.getDefault();
    }

    /**
     * 转化bean
     *
     * @param uploadDataBean 来自云侧数据bean
     * @param callback 存储的回调
     */
    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean, SubProjectResultDataCallback<AcneBean> callback) {
        // A null bean ends the call with no callback at all, and a bean that is not an AcneBean is
        // dropped the same way. On success the order is ranking, then the bean via onSuccess, then
        // the two images.
        AcneResultBean bean = dataHandler.createBean(uploadDataBean, 10);
        if (bean == null) {
            return;
        }
        if (bean instanceof AcneBean) {
            callback.onGetRankingSuccess(((AcneBean) bean).getScore(), ((AcneBean) bean).getRanking());
            fillAdviceAndSummary(callback, (AcneBean) bean);
            deliverImages(callback, (AcneBean) bean);
        }
    }

    /**
     * Calls onSuccess exactly once, with or without advice. Age is worked out from the birthday
     * and the bean's own timestamp, and then six values go to the handler's advice lookup.
     */
    public final void fillAdviceAndSummary(SubProjectResultDataCallback<AcneBean> callback, AcneBean bean) {
        String birthday = bean.getBirthday();
        // Without a birthday, age cannot be worked out, so the bean is sent to onSuccess without
        // advice.
        if (TextUtils.isEmpty(birthday)) {
            callback.onSuccess(bean);
            return;
        }
        int sex = bean.getGender();
        int skinType = bean.getSkinType();
        int skinSensitivity = bean.getSkinSensitivity();
        int age = AgeCalculator.calculateAge(birthday, bean.getTimestamp());
        int score = bean.getScore();

        Map<String, Integer> params = new HashMap<>(6);
        params.put("sex", sex);
        params.put("age", age);
        params.put("skinType", skinType);
        params.put("skinSensitivity", skinSensitivity);
        params.put("score", score);
        params.put("type", 23);
        // The table holds the summary under key 1 and the advice under key 2. A null table leaves
        // both unset, but the bean is still delivered.
        SparseArray<String> adviceAndSummary = dataHandler.getProcessAdvice(params);
        if (adviceAndSummary != null) {
            bean.setAdvice(adviceAndSummary.get(2));
            bean.setSummary(adviceAndSummary.get(1));
        }
        callback.onSuccess(bean);
    }

    /**
     * 每个子项 获取 bean 对象  走队列
     *
     * @param timestamp 时间戳
     * @param callback 接口回调
     * @param userId userRecId
     */
    @Override
    public void getDataBeanFromNetwork(long timestamp,
        SubProjectResultDataCallback<AcneBean> callback, String userId) {
        BackgroundExecutor.getInstance().execute(() -> queryCachedResult(timestamp, userId, callback));
    }

    public final void queryCachedResult(long timestamp, String userId,
        SubProjectResultDataCallback<AcneBean> callback) {
        // If there is no record for this timestamp and user, the callback is never called.
        UploadDataBean uploadDataBean = dataHandler.getUploadDataByTime(timestamp, userId);
        if (uploadDataBean != null) {
            convert2SubProjectData(uploadDataBean, callback);
        }
    }

    @Override
    public void getDataBean(DataBeanQuery query) {
        // An empty user id returns before resultCallback is set, so nothing fires, and later
        // handler callbacks still go to the previous callback.
        String userId = query.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        boolean isOffline = query.isOffline();
        long timestamp = query.getTimeStamp();
        String subProjectId = query.getSubProjectId();
        // Kept in the field because results on the offline path come back through this object's
        // callback methods, which forward to it.
        resultCallback = query.getCallback();
        SubProjectResultDataCallback<AcneBean> callback = resultCallback;
        if (isOffline) {
            DownDataBean downDataBean = new DownDataBean();
            try {
                // The query values are parsed into a DownDataBean, and the handler answers through
                // this object's DataCallback and RankingCallback methods.
                downDataBean.parseResultFromNetwork(timestamp, subProjectId, userId, 10);
                dataHandler.getDetailData(userId, downDataBean, 10, this);
            } catch (JSONException e) {
                // A parse failure is reported as a data failure, with onFailure(false), before it
                // is logged.
                onDataFailure();
                Logger.e("AcneResultModelImpl", "getDataBean parseResultFromNetwork fail", e);
            }
        } else {
            BackgroundExecutor.getInstance().execute(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(userId);
                    JSONObject acne = jsonObject.getJSONObject("acne");
                    Logger.i("AcneResultModelImpl", "AcneBean  " + acne);
                    AcneBean acneBean = new AcneBean();
                    acneBean.getValues(acne, timestamp, subProjectId, query.getExtras());
                    fillAdviceAndSummary(callback, acneBean);
                    // lastScore must be set before dispatchCachedRanking, so that setRanking
                    // reports this bean's score if the cached ranking reaches it.
                    lastScore = acneBean.getScore();
                    dataHandler.dispatchCachedRanking(this);
                    deliverImages(callback, acneBean);
                } catch (JSONException e) {
                    // A parse error here is reported as a data failure, as on the offline path.
                    callback.onFailure(false);
                    Logger.e("AcneResultModelImpl", "getDataBean ThreadPoolProxyFactory fail", e);
                }
            });
        }
    }

    /**
     * Always sends two image callbacks: first the background image (isResult false), then the
     * result image (true). Each one is a success or a failure depending on whether its bitmap is
     * null.
     */
    public final void deliverImages(SubProjectResultDataCallback<AcneBean> callback, AcneBean acneBean) {
        Bitmap bgBitmap = acneBean.getBgBitmap();
        if (bgBitmap != null) {
            callback.onImageSuccess(bgBitmap, false);
        } else {
            callback.onImageFailure(false);
        }
        Bitmap resultBitmap = acneBean.getResultBitmap();
        if (resultBitmap != null) {
            callback.onImageSuccess(resultBitmap, true);
        } else {
            callback.onImageFailure(true);
        }
    }

    @Override
    public void onDataSuccess(Object object, boolean isFinish) {
        // Objects that are not an AcneBean are ignored. For an acne bean, onSuccess comes before
        // onGetRankingSuccess, which is the reverse of the order in convert2SubProjectData.
        if (object instanceof AcneBean) {
            AcneResultBean bean = (AcneResultBean) object;
            ((SubProjectResultDataCallback) resultCallback).onSuccess(bean);
            Logger.d("AcneResultModelImpl", "onDataSuccess : " + bean.getScore() + " bean.getRanking(): " + bean.getRanking());
            resultCallback.onGetRankingSuccess(bean.getScore(), bean.getRanking());
        }
    }

    @Override
    public void onDataFailure() {
        resultCallback.onFailure(false);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResult) {
        resultCallback.onImageSuccess(bitmap, isResult);
    }

    @Override
    public void onImageFailure(boolean isResult) {
        resultCallback.onImageFailure(isResult);
    }

    @Override
    public void onGetRankingFailure() {
        // A ranking failure uses onFailure(true), which sets it apart from the onFailure(false)
        // used for data failures.
        resultCallback.onFailure(true);
    }

    @Override
    public void setRanking(SkinExamRankInfo response) {
        // The score is lastScore, not a value from the response, so it belongs to the last bean
        // decoded on the JSON path.
        resultCallback.onGetRankingSuccess(lastScore, response.getRankingAcne());
    }
}
