/*
 * Loads a skin-redness result and passes it to a SubProjectResultDataCallback in stages: first the
 * bean with its advice, then a score with its ranking, then the background and result images.
 * getDataBean either asks SkinDetectionDataHandler for detail data, which answers through
 * onDataSuccess or onDataFailure, or parses JSON on the large background pool.
 * getDataBeanFromNetwork loads a stored upload record on the same pool and converts it. The
 * handler's ranking and image callbacks forward to resultCallback, which only getDataBean sets, so
 * getDataBean must run before them. The score field carries the last parsed score to setRanking.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.RedBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.hvi.foundation.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RedResultModel implements SubProjectModel<RedBean>, SkinDetectionDataHandler.RankingCallback, SkinDetectionDataHandler.DetailDataCallback {
    /**
     * Written just before rankings are dispatched, so setRanking can pair it with the ranking it
     * receives.
     */
    public int score;
    public SubProjectResultDataCallback<RedBean> resultCallback;
    public SkinDetectionDataHandler dataHandler;

    public RedResultModel() {
        dataHandler = SkinDetectionDataHandler.getDefault();
    }

    @Override
    public void getDataBean(SubProjectModel.DataBeanQuery dataBeanQuery) {
        String userId = dataBeanQuery.getUserId();
        // An empty user id returns with no callback at all, and resultCallback keeps its previous
        // value.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Stored in the field for the asynchronous handler callbacks, and kept in a local for the
        // background task.
        SubProjectResultDataCallback<RedBean> callback = resultCallback = dataBeanQuery.getCallback();

        boolean isOffline = dataBeanQuery.isOffline();
        long createTime = dataBeanQuery.getTimeStamp();
        String taskid = dataBeanQuery.getSubProjectId();

        if (isOffline) {
            DownDataBean downDataBean = new DownDataBean();
            try {
                // The same code 2 is passed to parseResultFromNetwork, getDetailData and
                // createBean in this class.
                downDataBean.parseResultFromNetwork(createTime, taskid, userId, 2);
                dataHandler.getDetailData(userId, downDataBean, 2, this);
            } catch (JSONException e) {
                // A parse failure is reported through onDataFailure, which calls onFailure(false)
                // on the callback just stored.
                onDataFailure();
                Logger.e(TAG, "getDataBean DownDataBean failed", e);
            }
        } else {
            // The lambda captures the local callback, so a later getDataBean call that replaces
            // resultCallback does not redirect this task's results.
            BackgroundExecutor.getLargePool().execute(() -> parseRedBean(userId, createTime, taskid, dataBeanQuery, callback));
        }
    }

    private static final String TAG = "RedResultModelImpl";

    /**
     * Runs on the large pool. A JSON error is logged and reported as a data failure.
     */
    private void parseRedBean(String userId, long createTime, String taskid, SubProjectModel.DataBeanQuery dataBeanQuery, SubProjectResultDataCallback<RedBean> callback) {
        try {
            JSONObject object = new JSONObject(userId);
            object = object.getJSONObject("red");
            RedBean redBean = new RedBean();
            redBean.getValues(object, createTime, taskid, dataBeanQuery.getExtras());

            // Order matters here: the bean arrives first, the score is saved before the cached
            // ranking is dispatched, and the images come last.
            fillAdvice(callback, redBean);
            score = redBean.getScore();
            dataHandler.dispatchCachedRanking(this);
            sendImages(callback, redBean);
        } catch (JSONException e) {
            // Uses false, the same flag as onDataFailure; onGetRankingFailure uses true.
            callback.onFailure(false);
            Logger.e(TAG, "getDataBean ThreadPoolProxyFactory failed", e);
        }
    }

    /**
     * Calls onSuccess without advice when the birthday is empty. Advice is index 2 and summary is
     * index 1 of the returned array.
     */
    public final void fillAdvice(SubProjectResultDataCallback<RedBean> callback, RedBean redBean) {
        String birthdaty = redBean.getBirthday();
        // Age is computed from the birthday at the bean's timestamp, so without a birthday no
        // advice is requested and the bean is delivered as it is.
        if (TextUtils.isEmpty(birthdaty)) {
            callback.onSuccess(redBean);
            return;
        }
        int sex = redBean.getGender();
        int skinType = redBean.getSkinType();
        int skinSensitivity = redBean.getSkinSensitivity();
        int age = AgeCalculator.calculateAge(birthdaty, redBean.getTimestamp());
        int score = redBean.getScore();
        // Holds six entries with type fixed at 3; the handler returns advice texts keyed by index.
        Map<String, Integer> params = new HashMap<String, Integer>(6);
        params.put("sex", sex);
        params.put("age", age);
        params.put("skinType", skinType);
        params.put("skinSensitivity", skinSensitivity);
        params.put("score", score);
        params.put("type", 3);
        SparseArray<String> adviceSparseArray = dataHandler.getProcessAdvice(params);
        // A null array leaves advice and summary unset, but onSuccess is still called.
        if (adviceSparseArray != null) {
            redBean.setAdvice(adviceSparseArray.get(2));
            redBean.setSummary(adviceSparseArray.get(1));
        }
        callback.onSuccess(redBean);
    }

    @Override
    public void onDataSuccess(Object dataBean, boolean isUploaded) {
        // Objects of any other type are ignored, so the callback gets neither success nor failure.
        if (dataBean instanceof RedBean) {
            RedBean redBean = (RedBean) dataBean;
            resultCallback.onSuccess(redBean);
            // Unlike parseRedBean, this path takes the ranking from the bean itself rather than
            // from the handler's cached ranking.
            resultCallback.onGetRankingSuccess(redBean.getScore(), redBean.getRanking());
        }
    }

    @Override
    public void onDataFailure() {
        resultCallback.onFailure(false);
    }

    @Override
    public void getDataBeanFromNetwork(long createTime, SubProjectResultDataCallback<RedBean> callback, String uid) {
        BackgroundExecutor.getLargePool().execute(() -> loadFromLocal(createTime, uid, callback));
    }

    private void loadFromLocal(long createTime, String uid, SubProjectResultDataCallback<RedBean> callback) {
        UploadDataBean uploadDataBean = dataHandler.getUploadDataByTime(createTime, uid);
        // A missing record ends silently, with no callback.
        if (uploadDataBean != null) {
            convert2SubProjectData(uploadDataBean, callback);
        }
    }

    @Override
    public void setRanking(SkinExamRankInfo skinExamRankInfo) {
        // Pairs the ranking with the score stored by the last parse or conversion, which is 0 if
        // none has run yet.
        resultCallback.onGetRankingSuccess(score, skinExamRankInfo.getRankingRed());
    }

    @Override
    public void onGetRankingFailure() {
        resultCallback.onFailure(true);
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
    public void convert2SubProjectData(UploadDataBean uploadDataBean, SubProjectResultDataCallback<RedBean> callback) {

        // A null bean, or one that is not a RedBean, produces no callback.
        AcneResultBean dataBean = dataHandler.createBean(uploadDataBean, 2);
        if (dataBean == null) {
            return;
        }
        if (dataBean instanceof RedBean) {
            RedBean redBean = (RedBean) dataBean;
            fillAdvice(callback, redBean);
            score = redBean.getScore();
            callback.onGetRankingSuccess(score, redBean.getRanking());
            sendImages(callback, redBean);
        }

    }

    /**
     * Each of the two images gets exactly one callback, success or failure; false marks the
     * background image and true the result image.
     */
    public final void sendImages(SubProjectResultDataCallback<RedBean> callback, RedBean redBean) {
        Bitmap bgBitmap = redBean.getBgBitmap();
        if (bgBitmap != null) {
            callback.onImageSuccess(bgBitmap, false);
        } else {
            callback.onImageFailure(false);
        }
        Bitmap resultBitmap = redBean.getResultBitmap();
        if (resultBitmap != null) {
            callback.onImageSuccess(resultBitmap, true);
        } else {
            callback.onImageFailure(true);
        }

    }

}
