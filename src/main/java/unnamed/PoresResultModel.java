/*
 * Loads a pores exam result, fills in advice and summary text from the data handler, and reports
 * the bean, its score and ranking, and its two images to a result callback. Results come from
 * three paths: a stored upload record, a downloaded result parsed in DownDataBean, or a JSON
 * string parsed on a background thread. The download path answers through the handler callbacks at
 * the end, which all use resultCallback, so getDataBean must set that field first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.PoresBean;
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
 * 毛孔检测结果页面数据提供类
 *
 */
public class PoresResultModel implements SubProjectModel<PoresBean>, SkinDetectionDataHandler.DetailDataCallback,
        SkinDetectionDataHandler.RankingCallback {
    private static final String TAG = "PoresResultModelImpl";
    public SkinDetectionDataHandler dataHandler;
    /**
     * Set only by getDataBean; every handler callback forwards to it.
     */
    public SubProjectResultDataCallback<PoresBean> resultCallback;
    /**
     * 毛孔分数，用于获取排名
     */
    public int score;

    public PoresResultModel() {
        dataHandler = SkinDetectionDataHandler.getDefault();
    }

    /**
     * Without a birthday age cannot be worked out; onSuccess is then called without advice.
     */
    public final void fillAdviceAndSummary(SubProjectResultDataCallback<PoresBean> callback, PoresBean poresBean) {
        String birthday = poresBean.getBirthday();

        if (TextUtils.isEmpty(birthday)) {
            callback.onSuccess(poresBean);
            return;
        }

        int sex = poresBean.getGender();
        int skinType = poresBean.getSkinType();
        int skinSensitivity = poresBean.getSkinSensitivity();
        int age = AgeCalculator.getAge(birthday, poresBean.getTimestamp());
        int score = poresBean.getScore();

        // 毛孔type为1
        Map<String, Integer> params = new HashMap<>(6);
        params.put("sex", sex);
        params.put("age", age);
        params.put("skinType", skinType);
        params.put("skinSensitivity", skinSensitivity);
        params.put("score", score);
        params.put("type", 1);

        // Key 2 of the returned array holds the advice and key 1 the summary. A null result leaves
        // both unset, but onSuccess still fires.
        SparseArray<String> adviceMap = dataHandler.getProcessAdvice(params);
        if (adviceMap != null) {
            poresBean.setAdvice(adviceMap.get(2));
            poresBean.setSummary(adviceMap.get(1));
        }

        callback.onSuccess(poresBean);
    }

    @Override
    public void convert2SubProjectData(final UploadDataBean uploadDataBean,
        final SubProjectResultDataCallback<PoresBean> callback) {
        // A null bean, or one that is not a PoresBean, ends the call with no callback at all.
        AcneResultBean bean = dataHandler.createBean(uploadDataBean, 0);
        if (bean == null) {
            return;
        }
        if (bean instanceof PoresBean) {
            PoresBean poresBean = (PoresBean) bean;
            fillAdviceAndSummary(callback, poresBean);
            // Callbacks fire in this order: success (inside fillAdviceAndSummary), ranking, then
            // images.
            callback.onGetRankingSuccess(poresBean.getScore(), poresBean.getRanking());
            notifyImages(callback, poresBean);
        }
    }

    /**
     * Always sends exactly two image callbacks, each as success or failure: the background image
     * flagged false, then the result image flagged true.
     */
    public final void notifyImages(SubProjectResultDataCallback<PoresBean> callback, PoresBean poresBean) {
        Bitmap bmp = poresBean.getBgBitmap();
        if (bmp != null) {
            callback.onImageSuccess(bmp, false);
        } else {
            callback.onImageFailure(false);
        }

        Bitmap resultBmp = poresBean.getResultBitmap();
        if (resultBmp != null) {
            callback.onImageSuccess(resultBmp, true);
        } else {
            callback.onImageFailure(true);
        }
    }

    /**
     * 获取检测详情
     *
     * @param dataBeanQuery 查询条件
     */
    @Override
    public void getDataBean(final DataBeanQuery dataBeanQuery) {
        final String accountId = dataBeanQuery.getUserId();
        // An empty user id returns without any callback.
        if (TextUtils.isEmpty(accountId)) {
            return;
        }

        // Stored before any loading so that onDataFailure, reached from the catch below, has a
        // callback to call.
        final SubProjectResultDataCallback<PoresBean> callback = resultCallback = dataBeanQuery.getCallback();

        // The query's offline flag picks the path: true downloads and parses the result, while
        // false parses the user id string as JSON holding a "pores" object.
        final boolean isFromResultJson = dataBeanQuery.isOffline();
        final long timeStamp = dataBeanQuery.getTimeStamp();
        final String resultTemplate = dataBeanQuery.getSubProjectId();

        if (isFromResultJson) {
            DownDataBean downBean = new DownDataBean();
            try {
                downBean.parseResultFromNetwork(timeStamp, resultTemplate, accountId, 0);
                // The handler answers through this object's onDataSuccess, onDataFailure and image
                // callbacks.
                dataHandler.getDetailData(accountId, downBean, 0, this);
            } catch (JSONException e) {
                // A parse error is reported as a data failure, as on the other path.
                onDataFailure();
                Logger.e(TAG, "getDataBean DownDataBean failed", e);
            }
        } else {
            // Parsing runs on the large background pool, so the callback is invoked from that
            // thread.
            BackgroundExecutor.getLargePool().execute(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(accountId);
                    JSONObject poresObj = jsonObject.getJSONObject("pores");
                    PoresBean bean = new PoresBean();
                    bean.getValues(poresObj, timeStamp, resultTemplate, dataBeanQuery.getExtras());
                    fillAdviceAndSummary(callback, bean);

                    // score is stored before the cached ranking is dispatched, because setRanking
                    // reads it.
                    score = bean.getScore();
                    dataHandler.dispatchCachedRanking(this);

                    notifyImages(callback, bean);
                } catch (JSONException e) {
                    // Bad JSON or a missing pores object reports onFailure(false), and no image
                    // callbacks follow.
                    callback.onFailure(false);
                    Logger.e(TAG, "getDataBean ThreadPoolProxyFactory failed", e);
                }
            });
        }

    }

    /**
     * 获取毛孔检测结果
     *
     * @param timeStamp 查询时间戳
     */
    @Override
    public void getDataBeanFromNetwork(final long timeStamp, final SubProjectResultDataCallback<PoresBean> callback,
        final String accountId) {
        // Runs the lookup on the large background pool, so the callback is invoked from that
        // thread.
        BackgroundExecutor.getLargePool().execute(() -> convertFromLocal(timeStamp, accountId, callback));
    }

    private void convertFromLocal(final long timeStamp, final String accountId,
        SubProjectResultDataCallback callback) {

        UploadDataBean uploadDataBean = dataHandler.getUploadDataByTime(timeStamp, accountId);

        // No callback fires when the handler has no upload record for that time and account.
        if (uploadDataBean != null) {
            convert2SubProjectData(uploadDataBean, callback);
        }
    }

    @Override
    public void onDataFailure() {
        // A data failure is reported as onFailure(false).
        resultCallback.onFailure(false);
    }

    @Override
    public void onDataSuccess(Object bean, boolean isFromResultJson) {
        if (bean instanceof PoresBean) {
            PoresBean poresBean = (PoresBean) bean;
            resultCallback.onSuccess(poresBean);
            resultCallback.onGetRankingSuccess(poresBean.getScore(), poresBean.getRanking());
        }
    }

    @Override
    public void onGetRankingFailure() {
        // A ranking failure is reported as onFailure(true).
        resultCallback.onFailure(true);
    }

    @Override
    public void onImageFailure(boolean isFromResultJson) {
        resultCallback.onImageFailure(isFromResultJson);
    }

    @Override
    public void onImageSuccess(Bitmap b, boolean isFromResultJson) {
        resultCallback.onImageSuccess(b, isFromResultJson);
    }

    @Override
    public void setRanking(SkinExamRankInfo rankInfo) {
        // Pairs the last stored score with the pores ranking from the rank info.
        resultCallback.onGetRankingSuccess(score, rankInfo.getRankingPores());
    }
}
