/*
 * Loads nasolabial-fold results and reports them through a SubProjectResultDataCallback: the bean
 * with optional advice, then score and ranking, then the background and result images.
 * convert2SubProjectData works from an upload bean. getDataBean either downloads through
 * handler.getDetailData, which reports back through this object's callback methods, or parses JSON
 * from the query on a background pool. getDataBeanFromNetwork reads cached upload data on the
 * pool. The callback field is set only in getDataBean, so setRanking, onDataSuccess and the image
 * and failure callbacks need getDataBean to have run first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.NasolabialFoldBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.hvi.foundation.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NasolabialFoldModel implements SubProjectModel<NasolabialFoldBean>,
        SkinDetectionDataHandler.DetailDataCallback, SkinDetectionDataHandler.RankingCallback {

    /**
     * Shared source for bean creation, advice lookup, cached rankings and detail downloads.
     */
    public SkinDetectionDataHandler handler;

    /**
     * Set only by getDataBean. The handler-driven callbacks report to it.
     */
    public SubProjectResultDataCallback<NasolabialFoldBean> callback;

    /**
     * Score from the latest parse. setRanking pairs it with a ranking that arrives later from the
     * handler.
     */
    public int score;

    public NasolabialFoldModel() {
        handler = SkinDetectionDataHandler.getDefault();
    }

    @Override
    public void setRanking(SkinExamRankInfo skinRankInfo) {
        // The score comes from an earlier parse, so the offline path stores score before calling
        // dispatchCachedRanking.
        callback.onGetRankingSuccess(score, skinRankInfo.getRankingNasolabialFold());
    }

    @Override
    public void onDataFailure() {
        // false marks a data failure. onGetRankingFailure passes true for a ranking failure.
        callback.onFailure(false);
    }

    @Override
    public void onGetRankingFailure() {
        callback.onFailure(true);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean,
        final SubProjectResultDataCallback<NasolabialFoldBean> callback) {
        Logger.i("NasolabialFoldModelImpl", "NasolabialFoldModelImpl run: parserResultData444444");
        // A null bean, or one that is not a NasolabialFoldBean, ends the call with no callback at
        // all.
        AcneResultBean acneResultBean = handler.createBean(uploadDataBean, 8);
        if (acneResultBean == null) {
            return;
        }

        if (acneResultBean instanceof NasolabialFoldBean) {
            NasolabialFoldBean nasolabialFoldBean = (NasolabialFoldBean) acneResultBean;
            Logger.i("NasolabialFoldModelImpl", "convert2SubProjectData: bean = " + nasolabialFoldBean
                .getBgBitmap());
            // Order of reporting: fillAdvice calls onSuccess, then the bean's own ranking is sent,
            // then the images.
            fillAdvice(callback, nasolabialFoldBean);
            score = nasolabialFoldBean.getScore();
            callback.onGetRankingSuccess(score, nasolabialFoldBean.getRanking());
            notifyImages(callback, nasolabialFoldBean);
        }
    }

    /**
     * Each image is reported on its own: false for the background bitmap, true for the result
     * bitmap. A missing background does not block the result image.
     */
    public final void notifyImages(SubProjectResultDataCallback<NasolabialFoldBean> callback,
        NasolabialFoldBean nasolabialFoldBean) {
        Bitmap bgBitmap = nasolabialFoldBean.getBgBitmap();
        Logger.i("NasolabialFoldModelImpl", "getImage: bgBitmap = " + bgBitmap);
        if (bgBitmap != null) {
            callback.onImageSuccess(bgBitmap, false);
        } else {
            callback.onImageFailure(false);
        }
        Bitmap resultBitmap = nasolabialFoldBean.getResultBitmap();
        Logger.i("NasolabialFoldModelImpl", "getImage: resultBitmap = " + resultBitmap);
        if (resultBitmap != null) {
            callback.onImageSuccess(resultBitmap, true);
        } else {
            callback.onImageFailure(true);
        }
    }

    /**
     * Without a birthday no age can be computed, so the bean goes to onSuccess without advice.
     */
    public final void fillAdvice(SubProjectResultDataCallback<NasolabialFoldBean> callback, NasolabialFoldBean bean) {
        String birthday = bean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            callback.onSuccess(bean);
            return;
        }
        int sex = bean.getGender();
        int skinType = bean.getSkinType();
        int skinSensitivity = bean.getSkinSensitivity();
        // Age is measured up to the bean's timestamp, not the current time.
        int age = AgeCalculator.calculateAge(birthday, bean.getTimestamp());
        int score = bean.getScore();
        // Capacity 6 matches the six keys put below.
        Map<String, Integer> params = new HashMap<>(6);
        params.put("sex", sex);
        params.put("age", age);
        params.put("skinType", skinType);
        params.put("skinSensitivity", skinSensitivity);
        params.put("score", score);
        params.put("type", 21);
        // A null advice array leaves advice and summary unset, but onSuccess is still called.
        SparseArray<String> processAdvice = handler.getProcessAdvice(params);
        if (processAdvice != null) {
            // Key 2 of the array holds the advice and key 1 the summary.
            bean.setAdvice(processAdvice.get(2));
            bean.setSummary(processAdvice.get(1));
        }
        Logger.i("NasolabialFoldModelImpl", "getAdvice score = " + score);
        callback.onSuccess(bean);
    }

    @Override
    public void getDataBean(SubProjectModel.DataBeanQuery query) {
        // An empty id returns without any callback and without replacing the stored callback. On
        // the non-offline path this same string is parsed as JSON.
        final String deviceCode = query.getUserId();
        if (TextUtils.isEmpty(deviceCode)) {
            return;
        }
        SubProjectResultDataCallback<NasolabialFoldBean> callback
            = query.getCallback();
        // Stored before branching so the handler-driven callbacks reach this query's callback.
        this.callback = callback;
        boolean isDownLoad = query.isOffline();
        final long timeStamp = query.getTimeStamp();
        final String subProjectId = query.getSubProjectId();
        Logger.i("NasolabialFoldModelImpl", "getDataBean: isDownLoad = " + isDownLoad);
        // When query.isOffline() is true, the result is parsed and fetched through the handler;
        // otherwise the JSON is parsed locally on the pool.
        if (isDownLoad) {
            DownDataBean bean = new DownDataBean();
            Logger.i("NasolabialFoldModelImpl", "getDataBean: " + bean);
            try {
                bean.parseResultFromNetwork(timeStamp, subProjectId, deviceCode, 8);
                handler.getDetailData(deviceCode, bean, 8, this);
            } catch (JSONException e) {
                onDataFailure();
                Logger.e("NasolabialFoldModelImpl", "getDataBean failed", e);
            }
        } else {
            Logger.i("NasolabialFoldModelImpl", "NasolabialFoldModelImpl run:");
            // Runs on the large pool. The lambda reports to the local callback captured here, not
            // to the field.
            BackgroundExecutor.getLargePool().execute(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(deviceCode)
                            .getJSONObject("nasolabial_fold");
                    NasolabialFoldBean nasolabialFoldBean = new NasolabialFoldBean();
                    nasolabialFoldBean.getValues(jsonObject, timeStamp, subProjectId, query.getExtras());
                    fillAdvice(callback, nasolabialFoldBean);
                    score = nasolabialFoldBean.getScore();
                    // score was set just above, so setRanking can pair it with the cached ranking.
                    handler.dispatchCachedRanking(NasolabialFoldModel.this);
                    notifyImages(callback, nasolabialFoldBean);
                } catch (JSONException e) {
                    callback.onFailure(false);
                    Logger.e("NasolabialFoldModelImpl", "getDataBean ThreadPoolProxyFactory failed", e);
                }
            });
        }
    }

    @Override
    public void getDataBeanFromNetwork(final long timeStamp,
        final SubProjectResultDataCallback<NasolabialFoldBean> callback, final String dayTime) {
        // Only hands the work to the pool. Unlike getDataBean, this path does not set the callback
        // field.
        BackgroundExecutor.getLargePool().execute(() -> loadFromLocal(timeStamp, dayTime, callback));
    }

    private void loadFromLocal(long timeStamp, String dayTime,
        SubProjectResultDataCallback<NasolabialFoldBean> callback) {
        Logger.i("NasolabialFoldModelImpl", "get from local");
        UploadDataBean cacheDataBean = handler.getUploadDataByTime(timeStamp, dayTime);
        // With no cached data, no callback is invoked.
        if (cacheDataBean != null) {
            Logger.i("NasolabialFoldModelImpl", "run: cacheDataBean = " + cacheDataBean);
            convert2SubProjectData(cacheDataBean, callback);
        }
    }

    @Override
    public void onDataSuccess(Object data, boolean isAdviceInput) {
        // Other data types are ignored. Images are not sent here; they arrive through
        // onImageSuccess and onImageFailure.
        if (data instanceof NasolabialFoldBean) {
            final NasolabialFoldBean acneResultBean = (NasolabialFoldBean) data;
            Logger.i("NasolabialFoldModelImpl", "onDataSuccess: nasolabialFoldBean="
                + acneResultBean.toString());
            callback.onSuccess(acneResultBean);
            callback.onGetRankingSuccess(acneResultBean.getScore(), acneResultBean.getRanking());
        }
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isUserImage) {
        // Forwards to the callback stored by getDataBean.
        callback.onImageSuccess(bitmap, isUserImage);
    }

    @Override
    public void onImageFailure(boolean isUserImage) {
        callback.onImageFailure(isUserImage);
    }
}
