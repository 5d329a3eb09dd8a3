/*
 * Loads a wrinkle result and delivers it through a SubProjectResultDataCallback: the bean with
 * advice, a score and ranking, then the background and result images. getDataBean chooses the
 * path. When the query's isOffline() is true, a DownDataBean is parsed and the detail is fetched
 * through the data handler, which calls back into this object; otherwise local JSON is parsed on a
 * background pool. resultCallback is set in getDataBean and used by the handler callbacks, so
 * getDataBean must run first. score is kept so a later ranking can be paired with it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.WrinkleBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.hvi.foundation.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WrinkleResultModelImpl implements SubProjectModel<WrinkleBean>,
    SkinDetectionDataHandler.DetailDataCallback, SkinDetectionDataHandler.RankingCallback {
    public SkinDetectionDataHandler dataHandler;

    public SubProjectResultDataCallback<WrinkleBean> resultCallback;

    public int score;

    public WrinkleResultModelImpl() {
        dataHandler = SkinDetectionDataHandler.getDefault();
    }

    /**
     * The string passed as userId is parsed as JSON and must contain a "wrinkle" object; any
     * JSONException reports onFailure(false). The bean with advice is delivered first, then the
     * cached ranking, then images.
     */
    private void parseLocalResult(String userId, long timeStamp, String subProjectId, SubProjectModel.DataBeanQuery dataBeanQuery, SubProjectResultDataCallback<WrinkleBean> callback) {
        try {
            JSONObject wrinkleObj = new JSONObject(userId).getJSONObject("wrinkle");
            WrinkleBean localBean = new WrinkleBean();
            localBean.getValues(wrinkleObj, timeStamp, subProjectId, dataBeanQuery.getExtras());
            fillAdvice(callback, localBean);
            score = localBean.getScore();
            // Passes this as the RankingCallback; setRanking reports the score stored on the line
            // above.
            dataHandler.dispatchCachedRanking(this);
            sendImages(callback, localBean);
        } catch (JSONException e) {
            callback.onFailure(false);
            Logger.e("WrinkleResultModelImpl", "getDataBean ThreadPoolProxyFactory failed", e);
        }
    }

    /**
     * Reports nothing when no upload record exists for this time and user.
     */
    private void loadCachedResult(long timeStamp, String userId, SubProjectResultDataCallback<WrinkleBean> callback) {
        UploadDataBean cacheDataBean = dataHandler.getUploadDataByTime(timeStamp, userId);
        if (cacheDataBean != null) {
            Logger.i("WrinkleResultModelImpl", "  cacheDataBean  " + cacheDataBean);
            convert2SubProjectData(cacheDataBean, callback);
        }
    }

    /**
     * With an empty birthday, no advice is computed and the bean goes to onSuccess without it.
     */
    public final void fillAdvice(SubProjectResultDataCallback<WrinkleBean> callback, WrinkleBean bean) {
        // One map serves both areas: first the eye score with type 5, then the same map with the
        // forehead score and type 6. Entries 2 and 1 of each result become advice and summary. Age
        // is taken at the result's timestamp, a null result leaves that area's text unset, and
        // onSuccess is called exactly once.
        String birthday = bean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            callback.onSuccess(bean);
            return;
        }
        int gender = bean.getGender();
        int skinType = bean.getSkinType();
        int skinSensitivity = bean.getSkinSensitivity();
        int age = AgeCalculator.calculateAge(birthday, bean.getTimestamp());
        int eyeScore = bean.getWrinkleScoreEye();
        Map<String, Integer> eyeConfig = new HashMap<>(6);
        eyeConfig.put("sex", gender);
        eyeConfig.put("age", age);
        eyeConfig.put("skinType", skinType);
        eyeConfig.put("skinSensitivity", skinSensitivity);
        eyeConfig.put("score", eyeScore);
        eyeConfig.put("type", 5);
        SparseArray<String> eyeAdvice = dataHandler.getProcessAdvice(eyeConfig);
        if (eyeAdvice != null) {
            bean.setAdvice(eyeAdvice.get(2));
            bean.setSummary(eyeAdvice.get(1));
        }
        int foreScore = bean.getWrinkleScoreForehead();
        eyeConfig.put("score", foreScore);
        eyeConfig.put("type", 6);
        SparseArray<String> foreAdvice = dataHandler.getProcessAdvice(eyeConfig);
        if (foreAdvice != null) {
            bean.setForeheadAdvice(foreAdvice.get(2));
            bean.setForeheadSummary(foreAdvice.get(1));
        }
        Logger.d("WrinkleResultModelImpl", "getAdvice eye = " + eyeScore + ", forehead = " + foreScore);
        callback.onSuccess(bean);
    }

    /**
     * Background first with flag false, then result with flag true; each succeeds or fails on its
     * own, so the callback always receives exactly two image calls.
     */
    public final void sendImages(SubProjectResultDataCallback<WrinkleBean> callback, WrinkleBean bean) {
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
    public void convert2SubProjectData(UploadDataBean uploadDataBean, SubProjectResultDataCallback<WrinkleBean> callback) {
        // Builds the bean for type 4 and returns silently if it is null or not a WrinkleBean. Here
        // the ranking comes from the bean itself, not from the cache.
        AcneResultBean dataObj = dataHandler.createBean(uploadDataBean, 4);
        if (dataObj == null) {
            return;
        }
        if (dataObj instanceof WrinkleBean) {
            WrinkleBean bean = (WrinkleBean) dataObj;

            fillAdvice(callback, bean);
            this.score = bean.getScore();
            callback.onGetRankingSuccess(score, bean.getRanking());
            sendImages(callback, bean);
        }
    }

    @Override
    public void getDataBean(SubProjectModel.DataBeanQuery dataBeanQuery) {
        String userId = dataBeanQuery.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Stored before branching so that the handler callbacks reach this query's callback; an
        // empty user id returns before this line and leaves any earlier callback in place.
        SubProjectResultDataCallback<WrinkleBean> callback = resultCallback = dataBeanQuery.getCallback();
        boolean isNetwork = dataBeanQuery.isOffline();
        long timeStamp = dataBeanQuery.getTimeStamp();
        String subProjectId = dataBeanQuery.getSubProjectId();
        // The detail request uses the same type 4 as convert2SubProjectData.
        if (isNetwork) {
            DownDataBean downDataBean = new DownDataBean();
            try {
                downDataBean.parseResultFromNetwork(timeStamp, subProjectId, userId, 4);
                dataHandler.getDetailData(userId, downDataBean, 4, this);
            } catch (JSONException e) {
                // A parse failure is reported through the callback saved above as
                // onFailure(false).
                onDataFailure();
                Logger.e("WrinkleResultModelImpl", "getDataBean DownDataBean failed", e);
            }
        } else {
            BackgroundExecutor.getLargePool().submitTask(() -> parseLocalResult(userId, timeStamp, subProjectId, dataBeanQuery, callback));
        }
    }

    @Override
    public void getDataBeanFromNetwork(long timeStamp, SubProjectResultDataCallback<WrinkleBean> callback, String userId) {
        // Reads the locally cached upload record on the large background pool and converts it
        // through convert2SubProjectData.
        BackgroundExecutor.getLargePool().submitTask(() -> loadCachedResult(timeStamp, userId, callback));
    }

    @Override
    public void onDataFailure() {
        resultCallback.onFailure(false);
    }

    /**
     * Only WrinkleBean data is forwarded; success is always followed by the bean's own score and
     * ranking, whatever needRanking says.
     */
    @Override
    public void onDataSuccess(Object data, boolean needRanking) {
        if (data instanceof WrinkleBean) {
            WrinkleBean bean = (WrinkleBean) data;

            resultCallback.onSuccess(bean);
            resultCallback.onGetRankingSuccess(bean.getScore(), bean.getRanking());
        }
    }

    @Override
    public void onGetRankingFailure() {
        resultCallback.onFailure(true);
    }

    @Override
    public void onImageFailure(boolean isResult) {
        resultCallback.onImageFailure(isResult);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResult) {
        resultCallback.onImageSuccess(bitmap, isResult);
    }

    @Override
    public void setRanking(SkinExamRankInfo rankInfo) {
        resultCallback.onGetRankingSuccess(score, rankInfo.getRankingWrinkle());
    }
}
