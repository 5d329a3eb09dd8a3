/*
 * Builds an EyeBagsBean for one skin-test result and reports it through a
 * SubProjectResultDataCallback as success, advice, ranking and image events. getDataBean either
 * has the shared dataHandler fetch detail data offline, which then calls back into this object's
 * DetailDataCallback methods, or parses JSON text on a background pool. getDataBeanFromNetwork
 * instead rebuilds the bean from cached upload data. The callback and score fields are shared
 * state: handler callbacks use the callback stored by getDataBean, and setRanking reads the score
 * stored earlier.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.EyeBagsBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.hvi.foundation.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EyeBagsResultModel implements SubProjectModel<EyeBagsBean>, SkinDetectionDataHandler.DetailDataCallback,
    SkinDetectionDataHandler.RankingCallback {
    private static final String TAG = "EyeBagsResultModelImpl";

    private static final String JSON_FIELD_EYE_BAGS = "eye_bags";

    public SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getDefault();

    /**
     * Written only in getDataBean, and every handler callback below uses it, so getDataBean must
     * run before the handler answers.
     */
    public SubProjectResultDataCallback<EyeBagsBean> callback;

    /**
     * Holds the last score taken from a parsed or cached bean; setRanking pairs it with the rank
     * it receives.
     */
    public int score;

    @Override
    public void getDataBean(final SubProjectModel.DataBeanQuery query) {
        final String path = query.getUserId();
        // A null or empty id returns without any callback and leaves the callback field unchanged.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // The chained assignment keeps the query's callback in the field for the handler
        // callbacks, and in a local that the background task captures.
        final SubProjectResultDataCallback<EyeBagsBean> resultCallback = callback = query.getCallback();
        final boolean isOffineAnaylze = query.isOffline();
        final long timestamp = query.getTimeStamp();
        final String type = query.getSubProjectId();
        if (isOffineAnaylze) {
            final DownDataBean downDataBean = new DownDataBean();
            try {
                downDataBean.parseResultFromNetwork(timestamp, type, path, 12);
                dataHandler.getDetailData(path, downDataBean, 12, this);
            } catch (JSONException e) {
                // A parse failure reports onFailure(false) through the callback that was just
                // stored, before the handler is called.
                onDataFailure();
                Logger.e(TAG, "getDataBean DownDataBean failed", e);
            }
        } else {
            // Parsing runs on the large pool, so callbacks on this path come from a pool thread,
            // not from the caller's thread.
            BackgroundExecutor.getLargePool().execute(() -> parseResult(path, timestamp, type, query, resultCallback));
        }
    }

    @Override
    public void getDataBeanFromNetwork(final long timestamp, final SubProjectResultDataCallback<EyeBagsBean> callback,
        final String path) {
        BackgroundExecutor.getLargePool().execute(() -> loadFromCache(timestamp, path, callback));
    }

    private void parseResult(String filePath, long timestamp, String type, DataBeanQuery query,
        SubProjectResultDataCallback callback) {
        try {
            // The string itself is read as JSON text; if the eye_bags object is missing,
            // JSONException is thrown and the catch below sends onFailure(false).
            JSONObject object = new JSONObject(filePath);
            final JSONObject eyeBagsObject = object.getJSONObject(JSON_FIELD_EYE_BAGS);
            Logger.i(TAG, "JSON_FIELD_EYE_BAGS:" + eyeBagsObject);
            EyeBagsBean result = new EyeBagsBean();
            result.getValues(eyeBagsObject, timestamp, type, query.getExtras());
            fillAdvice(callback, result);
            // The score must be stored before dispatchCachedRanking, because the ranking it
            // delivers goes to setRanking, which reads this field.
            score = result.getScore();
            dataHandler.dispatchCachedRanking(this);
            sendImages(callback, result);
        } catch (JSONException e) {
            callback.onFailure(false);
            Logger.e(TAG, "getDataBean JSONObject failed", e);
        }
    }

    private void loadFromCache(long time, final String path, SubProjectResultDataCallback<EyeBagsBean> callback) {
        UploadDataBean cacheData = dataHandler.getUploadDataByTime(time, path);
        // With no cached entry for that time nothing is sent, not even a failure.
        if (cacheData != null) {
            Logger.i(TAG, "cacheDataBean  " + cacheData);
            convert2SubProjectData(cacheData, callback);
        }
    }

    @Override
    public void convert2SubProjectData(UploadDataBean data, SubProjectResultDataCallback<EyeBagsBean> callback) {
        AcneResultBean result = dataHandler.createBean(data, 12);
        EyeBagsBean bean = new EyeBagsBean();
        // Any other bean type is replaced by a fresh EyeBagsBean, so the callback still gets
        // success, ranking and image events.
        if (result instanceof EyeBagsBean) {
            bean = (EyeBagsBean) result;
        }
        fillAdvice(callback, bean);
        score = bean.getScore();
        // On this path the ranking comes straight from the cached bean instead of through
        // setRanking.
        callback.onGetRankingSuccess(score, bean.getRanking());
        sendImages(callback, bean);
    }

    /**
     * Sends onSuccess with advice when the bean has a birthday; without one it is sent without
     * advice.
     */
    public final void fillAdvice(SubProjectResultDataCallback<EyeBagsBean> callback, EyeBagsBean bean) {
        String birthday = bean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            callback.onSuccess(bean);
            return;
        }

        int sex = bean.getGender();
        int skinType = bean.getSkinType();
        int skinSensitivity = bean.getSkinSensitivity();
        // Age is worked out from the birthday and the bean's own timestamp.
        int age = AgeCalculator.calculateAge(birthday, bean.getTimestamp());
        // This local shadows the score field, which fillAdvice leaves unchanged.
        int score = bean.getScore();
        final Map<String, Integer> values = new HashMap<>(6);
        values.put("sex", sex);
        values.put("age", age);
        values.put("skinType", skinType);
        values.put("skinSensitivity", skinSensitivity);
        values.put("score", score);
        values.put("type", 31);
        SparseArray<String> advice = dataHandler.getProcessAdvice(values);
        // With no advice returned the bean is still sent, only without advice and summary; key 2
        // fills the advice and key 1 the summary.
        if (advice != null) {
            bean.setAdvice(advice.get(2));
            bean.setSummary(advice.get(1));
        }
        callback.onSuccess(bean);
    }

    public final void sendImages(SubProjectResultDataCallback<EyeBagsBean> callback, EyeBagsBean bean) {
        // Each of the two images yields exactly one success or failure event: the background image
        // first with false, then the result image with true.
        Bitmap bgBitmap = bean.getBgBitmap();
        if (bgBitmap != null) {
            callback.onImageSuccess(bgBitmap, false);
        } else {
            callback.onImageFailure(false);
        }
        Bitmap resultBitmap = bean.getResultBitmap();
        if (resultBitmap != null) {
            callback.onImageSuccess(resultBitmap, true);
        } else {
            callback.onImageFailure(true);
        }
    }

    @Override
    public void onDataSuccess(Object data, boolean isCache) {
        // Data of any other type is dropped without a callback.
        if (data instanceof EyeBagsBean) {
            EyeBagsBean bean = (EyeBagsBean) data;
            callback.onSuccess(bean);
            callback.onGetRankingSuccess(bean.getScore(), bean.getRanking());
        }
    }

    @Override
    public void onDataFailure() {
        callback.onFailure(false);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isRecognizeImage) {
        callback.onImageSuccess(bitmap, isRecognizeImage);
    }

    @Override
    public void onImageFailure(boolean isRecognizeImage) {
        callback.onImageFailure(isRecognizeImage);
    }

    @Override
    public void onGetRankingFailure() {
        // A ranking failure uses onFailure(true), which sets it apart from data failures, which
        // pass false.
        callback.onFailure(true);
    }

    @Override
    public void setRanking(SkinExamRankInfo skinExamRankInfo) {
        // Pairs the stored score with the value from getRankingEyeBags, and is not recalculated
        // here.
        callback.onGetRankingSuccess(score, skinExamRankInfo.getRankingEyeBags());
    }
}
