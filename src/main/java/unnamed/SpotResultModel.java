/*
 * Turns spot-project results into SpotBean objects and pushes them, with advice, ranking and
 * background and result images, to a SubProjectResultDataCallback. getDataBean stores the callback
 * and then either parses a network response through DownDataBean and the data handler, or parses
 * JSON on a background executor. getDataBeanFromNetwork instead rebuilds the bean from a stored
 * upload record. The handler answers through this object's detail and ranking callback methods,
 * which forward to the stored callback, so getDataBean must run first to set it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.SpotBean;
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
 * 痤疮淤斑项目
 *
 */
public class SpotResultModel implements SubProjectModel<SpotBean>,
        SkinDetectionDataHandler.DetailDataCallback, SkinDetectionDataHandler.RankingCallback {

    /**
     * Set only by getDataBean; parseResultJson and every handler callback method read it, while
     * parseCachedResult and convert2SubProjectData use the callback they are passed.
     */
    public SubProjectResultDataCallback<SpotBean> callback;

    /**
     * Last parsed score, kept so setRanking can pair it with the ranking the handler delivers
     * later.
     */
    public int score;

    public SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getDefault();

    private void parseCachedResult(long timestamp,
            String userId,
            SubProjectResultDataCallback callback) {
        Logger.i("SpotResultModelImpl", "SpotResultModelImpl run: parserResultData333333");
        // When no record exists for this time and user, no callback is made at all.
        UploadDataBean bean = dataHandler.getUploadDataByTime(timestamp, userId);
        if (bean != null) {
            convert2SubProjectData(bean, callback);
        }
    }

    /**
     * Skips the advice lookup when the birthday is empty. onSuccess is called whether or not
     * advice was found.
     */
    public void populateAdvice(SubProjectResultDataCallback<SpotBean> callback, SpotBean bean) {
        String birthday = bean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            callback.onSuccess(bean);
            return;
        }
        int gender = bean.getGender();
        int skinType = bean.getSkinType();
        int skinSensitivity = bean.getSkinSensitivity();
        int age = AgeCalculator.calculateAge(birthday, bean.getTimestamp());
        int score = bean.getScore();
        Map<String, Integer> params = new HashMap<>(6);
        params.put("sex", gender);
        params.put("age", age);
        params.put("skinType", skinType);
        params.put("skinSensitivity", skinSensitivity);
        params.put("score", score);
        params.put("type", 4);
        // The lookup returns text by index: index 2 is stored as the advice and index 1 as the
        // summary. A null result leaves both unset but still reports success.
        SparseArray<String> result = dataHandler.getProcessAdvice(params);
        if (result != null) {
            bean.setAdvice(result.get(2));
            bean.setSummary(result.get(1));// 设置建议和总结
        }
        callback.onSuccess(bean);
    }


    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean,
            SubProjectResultDataCallback<SpotBean> callback) {
        Logger.i("SpotResultModelImpl", "SpotResultModelImpl run: parserResultData4444444");
        AcneResultBean acneResultBean = dataHandler.createBean(uploadDataBean, 3);
        // Only a SpotBean result is used; a null or other bean type ends here with no callback.
        if (acneResultBean == null) {
            return;
        }
        if (acneResultBean instanceof SpotBean) {
            SpotBean spotBean = (SpotBean) acneResultBean;
            // Callbacks go in this order: success, then ranking with the bean's own score and
            // ranking, then the two images.
            populateAdvice(callback, spotBean);
            score = spotBean.getScore();
            int ranking = spotBean.getRanking();
            callback.onGetRankingSuccess(score, ranking);
            dispatchImages(callback, spotBean);
        }
    }

    /**
     * Sends the background image as isResult false and the result image as isResult true,
     * reporting a failure for either bitmap that is null.
     */
    public void dispatchImages(SubProjectResultDataCallback<SpotBean> callback, SpotBean spotBean) {
        Bitmap bgBitmap = spotBean.getBgBitmap();
        if (bgBitmap != null) {
            callback.onImageSuccess(bgBitmap, false);
        } else {
            callback.onImageFailure(false);
        }

        Bitmap resultBitmap = spotBean.getResultBitmap();
        if (resultBitmap != null) {
            callback.onImageSuccess(resultBitmap, true);
        } else {
            callback.onImageFailure(true);
        }
    }

    public final void parseResultJson(final String userId, long timeStamp, final String webResponse, Bundle extras) {
        try {
            Logger.i("SpotResultModelImpl", "SpotResultModelImpl run: parserResultData222222");
            // The spot object is read from the JSON text passed as userId. A missing key or bad
            // text throws JSONException, which is reported as onFailure(false).
            JSONObject JsonObject = new JSONObject(userId).getJSONObject("spot");
            //网络结果解析
            SpotBean spotBean = new SpotBean();
            spotBean.getValues(JsonObject, timeStamp, webResponse, extras);
            populateAdvice(callback, spotBean);
            //获取数据库存中痘三项排名结果并回调
            score = spotBean.getScore();
            // score must be assigned before this call, because the handler answers through
            // setRanking, which pairs the stored score with the cached ranking.
            dataHandler.dispatchCachedRanking(this);
            //获取服务器图片结果
            dispatchImages(callback, spotBean);
        } catch (JSONException e) {
            callback.onFailure(false);
            Logger.e("SpotResultModelImpl", "parserResultData failed", e);
        }
    }


    public final void parseResultAsync(final String userId, final long timeStamp, final String webResponse,
            Bundle extras) {
        // Runs parseResultJson on the background executor instead of the calling thread.
        BackgroundExecutor.getInstance().execute(() -> parseResultJson(userId, timeStamp, webResponse, extras));
    }

    @Override
    public void getDataBean(SubProjectModel.DataBeanQuery dataBeanQuery) {
        String userId = dataBeanQuery.getUserId();
        // An empty user id returns without setting the callback or reporting anything.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        callback = dataBeanQuery.getCallback();
        boolean fromNetwork = dataBeanQuery.isOffline();
        long startTime = dataBeanQuery.getTimeStamp();
        String webResponse = dataBeanQuery.getSubProjectId();
        // When isOffline is true, the text from getSubProjectId is parsed via DownDataBean and
        // handed to the data handler, which answers through this object's DetailDataCallback
        // methods. Otherwise it is parsed asynchronously by parseResultJson.
        if (fromNetwork) {
            Logger.i("SpotResultModelImpl", "SpotResultModelImpl run: parserResultData11111");
            DownDataBean downDataBean = new DownDataBean();
            try {
                downDataBean.parseResultFromNetwork(startTime, webResponse, userId, 3);
                dataHandler.getDetailData(userId, downDataBean, 3, this);
            } catch (JSONException e) {
                onDataFailure();
                Logger.e("SpotResultModelImpl", "getDataBean failed", e);
            }
        } else {
            parseResultAsync(userId, startTime, webResponse, dataBeanQuery.getExtras());
        }
    }


    @Override
    public void getDataBeanFromNetwork(long currentTime, SubProjectResultDataCallback<SpotBean> callback, String userId) {
        // Looks up the stored record on the background executor; results go to the passed
        // callback, not the stored field.
        BackgroundExecutor.getInstance().execute(() -> parseCachedResult(currentTime, userId, callback));
    }

    @Override
    public void onDataFailure() {
        callback.onFailure(false);
    }

    @Override
    public void onDataSuccess(Object data, boolean isCache) {
        // Data of any other type is ignored. Success is sent before the ranking.
        if (data instanceof SpotBean) {
            SpotBean bean = (SpotBean) data;
            callback.onSuccess(bean);
            int rankingSpot = bean.getScore();
            callback.onGetRankingSuccess(rankingSpot, bean.getRanking());
        }
    }

    @Override
    public void onGetRankingFailure() {
        callback.onFailure(true);
    }

    @Override
    public void onImageFailure(boolean isResult) {
        callback.onImageFailure(isResult);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResult) {
        callback.onImageSuccess(bitmap, isResult);
    }

    @Override
    public void setRanking(SkinExamRankInfo rankInfo) {
        // Pairs the spot ranking from the rank info with the score saved by the last parse.
        callback.onGetRankingSuccess(score, rankInfo.getRankingSpot());
    }
}
