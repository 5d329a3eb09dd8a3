/*
 * Loads a sun-protection skin result and forwards it to a UI callback. Offline queries go through
 * the data handler's detail request with type 20, and the handler answers through this object's
 * callback methods. Other queries parse JSON on a background pool and deliver the bean, advice,
 * ranking and images directly. The callback methods relay to resultCallback, which getDataBean
 * sets, so getDataBean must run before any of them fire. Loads by timestamp take their callback as
 * a parameter instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.SunBurnBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.hvi.foundation.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 防晒指数结果的数据模型
 */
public class SunBurnDataLoader implements SubProjectModel<SunBurnBean>, SkinDetectionDataHandler.DetailDataCallback,
    SkinDetectionDataHandler.RankingCallback {
    /**
     * Set in getDataBean and used by every handler callback; each new query replaces it.
     */
    public SubProjectResultDataCallback<SunBurnBean> resultCallback;

    /**
     * Score of the last locally parsed bean, kept so setRanking can report it with the ranking
     * that arrives later.
     */
    public int score;

    public SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getDefault();

    /**
     * Looks up stored upload data for the given time and id. When none exists, the callback is
     * never called.
     */
    private void loadUploadData(long timeStamp, String skinId, SubProjectResultDataCallback callback) {
        UploadDataBean uploadData = dataHandler.getUploadDataByTime(timeStamp, skinId);
        if (uploadData != null) {
            convert2SubProjectData(uploadData, callback);
        }
    }

    /**
     * Calls onSuccess without advice when the bean has no birthday, because advice needs an age.
     */
    public final void applyAdviceAndSummary(SubProjectResultDataCallback<SunBurnBean> callback,
        SunBurnBean uiCallbackBean) {
        String birthday = uiCallbackBean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            callback.onSuccess(uiCallbackBean);
            return;
        }
        // Age is computed from the birthday and the result's timestamp. The advice uses it
        // together with the sun score, while the summary depends on the score alone.
        int age = AgeCalculator.calculateAge(birthday, uiCallbackBean.getTimestamp());
        uiCallbackBean.setAdvice(SunBurnAdvice.getAdvice(age, uiCallbackBean.getSunScore()));
        uiCallbackBean.setSummary(SunBurnAdvice.getSummary(uiCallbackBean.getSunScore()));
        callback.onSuccess(uiCallbackBean);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean uploadData, SubProjectResultDataCallback<SunBurnBean> callback) {
        // 20: 防晒检测类型
        AcneResultBean bean = dataHandler.createBean(uploadData, 20);
        if (bean == null) {
            return;
        }

        if (bean instanceof SunBurnBean) {
            SunBurnBean uiCallbackBean = ((SunBurnBean)bean);
            applyAdviceAndSummary(callback, uiCallbackBean);
            // Delivery order is the bean with advice, then the ranking, then the face and result
            // images.
            callback.onGetRankingSuccess(uiCallbackBean.getScore(), uiCallbackBean.getRanking());
            notifyImages(callback, uiCallbackBean);
        }
    }

    public final void notifyImages(SubProjectResultDataCallback<SunBurnBean> callback, SunBurnBean uiCallbackBean) {
        Bitmap faceBitmap = uiCallbackBean.getBgBitmap();
        if (faceBitmap != null) {
            // false marks the face background image and true the result image. A missing image is
            // reported as a failure for its slot, so the callback gets exactly two image events.
            callback.onImageSuccess(faceBitmap, false);
        } else {
            callback.onImageFailure(false);
        }
        Bitmap resultBitmap = uiCallbackBean.getResultBitmap();
        if (resultBitmap != null) {
            callback.onImageSuccess(resultBitmap, true);
        } else {
            callback.onImageFailure(true);
        }
    }

    /**
     * Runs on a pool thread. The skinId parameter here holds the JSON text, and it must have a
     * "sunburn" object or the JSON error is logged and reported as a data failure.
     */
    public final void parseLocalData(String skinId, long timeStamp, String subProjectId, DataBeanQuery query) {
        try {
            JSONObject detailContent = new JSONObject(skinId).getJSONObject("sunburn");
            SunBurnBean bean = new SunBurnBean();
            bean.getValues(detailContent, timeStamp, subProjectId, query.getExtras());
            applyAdviceAndSummary(resultCallback, bean);
            // score is stored before the ranking dispatch, so setRanking, which reports score,
            // sees this bean's value.
            score = bean.getScore();
            dataHandler.dispatchCachedRanking(this);
            notifyImages(resultCallback, bean);
        } catch (JSONException e) {
            resultCallback.onFailure(false);
            Logger.e("SunblockResultModelImpl", "getDataBean ThreadPoolProxyFactory failed", e);
        }
    }

    @Override
    public void getDataBean(DataBeanQuery query) {
        final String skinId = query.getUserId();
        // An empty user id ends the query without any callback, and resultCallback keeps its
        // previous value.
        if (TextUtils.isEmpty(skinId)) {
            return;
        }
        resultCallback = query.getCallback();

        boolean isOffline = query.isOffline();
        final long timeStamp = query.getTimeStamp();
        final String subProjectId = query.getSubProjectId();
        if (isOffline) {
            DownDataBean detailBean = new DownDataBean();
            try {
                // In the offline branch the id string is parsed as the network result together
                // with the time and project. The detail request of type 20 then answers through
                // this object's callbacks.
                detailBean.parseResultFromNetwork(timeStamp, subProjectId, skinId, 20);
                dataHandler.getDetailData(skinId, detailBean, 20, this);
            } catch (JSONException e) {
                // A parse error is reported the same way as a data failure, as onFailure(false).
                onDataFailure();
                Logger.e("SunblockResultModelImpl", "getDataBean failed", e);
            }
        } else {
            // Local parsing runs off the calling thread; the lambda captures query so
            // parseLocalData can read its extras.
            BackgroundExecutor.getLargePool().submitTask(() -> parseLocalData(skinId, timeStamp, subProjectId, query));
        }
    }

    @Override
    public void getDataBeanFromNetwork(final long timeStamp, final SubProjectResultDataCallback<SunBurnBean> callback,
        final String skinId) {
        BackgroundExecutor.getLargePool().submitTask(() -> loadUploadData(timeStamp, skinId, callback));
    }

    @Override
    public void onDataFailure() {
        resultCallback.onFailure(false);
    }

    @Override
    public void onDataSuccess(Object data, boolean isOffline) {
        // Only a SunBurnBean is forwarded and other data is ignored. Unlike the local path, no
        // advice or summary is added here.
        if (data instanceof SunBurnBean) {
            SunBurnBean imageBean = (SunBurnBean)data;
            resultCallback.onSuccess(imageBean);
            resultCallback.onGetRankingSuccess(imageBean.getScore(), imageBean.getRanking());
        }
    }

    @Override
    public void onGetRankingFailure() {
        // A ranking failure is reported as onFailure(true), which keeps it apart from the data
        // failure flag false.
        resultCallback.onFailure(true);
    }

    @Override
    public void onImageFailure(boolean isAll) {
        resultCallback.onImageFailure(isAll);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isAll) {
        resultCallback.onImageSuccess(bitmap, isAll);
    }

    @Override
    public void setRanking(SkinExamRankInfo info) {
        // Pairs the stored score with the ranking value taken from the rank info.
        resultCallback.onGetRankingSuccess(score, info.getRankingPores());
    }
}
