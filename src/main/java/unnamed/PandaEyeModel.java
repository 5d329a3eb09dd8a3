/*
 * Loads panda-eye results and reports them through a SubProjectResultDataCallback. In offline
 * mode, getDataBean parses a download bean and asks dataHandler for detail data; the answers
 * arrive at onDataSuccess or onDataFailure. Otherwise it parses JSON on the background executor,
 * adds advice, requests cached ranking, and reports the images. getDataBeanFromNetwork reads
 * cached upload data in the background and converts it the same way. The callbacks from
 * dataHandler forward to resultCallback, which only getDataBean sets, so getDataBean must run
 * first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.PandaEyeBean;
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
 * 熊猫眼项目数据处理类
 *
 */
public class PandaEyeModel implements SubProjectModel<PandaEyeBean>, SkinDetectionDataHandler.DetailDataCallback,
        SkinDetectionDataHandler.RankingCallback {
    private static final String TAG = "PandaEyeModelImpl";
    /**
     * Set by getDataBean, and used by every callback that dataHandler invokes on this model.
     */
    public SubProjectResultDataCallback<PandaEyeBean> resultCallback;
    public SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getDefault();
    /**
     * Holds the last converted or parsed score. setRanking pairs it with the ranking from
     * SkinExamRankInfo.
     */
    public int score;

    @Override
    public void getDataBean(SubProjectModel.DataBeanQuery dataBeanQuery) {
        final String deviceId = dataBeanQuery.getUserId();
        // With an empty user id, the method returns without calling any callback and leaves
        // resultCallback unchanged.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        // The callback is kept in the field for the handler callbacks and in a final local for the
        // lambda below.
        final SubProjectResultDataCallback<PandaEyeBean> callback = resultCallback = dataBeanQuery.getCallback();
        boolean isDownLoad = dataBeanQuery.isOffline();
        final long time = dataBeanQuery.getTimeStamp();
        final String subProjectId = dataBeanQuery.getSubProjectId();
        Logger.i(TAG, "getDataBean: isDownLoad = " + isDownLoad);
        if (isDownLoad) {
            DownDataBean downDataBean = new DownDataBean();
            Logger.i(TAG, "getDataBean: " + downDataBean);
            try {
                // The same number 9 is passed to the download parse, to getDetailData, and to
                // createBean in convert2SubProjectData.
                downDataBean.parseResultFromNetwork(time, subProjectId, deviceId, 9);
                dataHandler.getDetailData(deviceId, downDataBean, 9, this);
            } catch (JSONException e) {
                onDataFailure();
                Logger.e(TAG, "getDataBean DownDataBean faile", e);
            }
        } else {
            Logger.i(TAG, "NasolabialFoldModelImpl run: parserResultData");
            BackgroundExecutor.getInstance().execute(
                    () -> parseNetworkData(deviceId, time, subProjectId, dataBeanQuery, callback));
        }
    }

    @Override
    public void getDataBeanFromNetwork(long time, SubProjectResultDataCallback<PandaEyeBean> resultDataCallback, String deviceId) {
        BackgroundExecutor.getInstance().execute(
                () -> loadFromLocalCache(time, deviceId, resultDataCallback));
    }

    @Override
    public void onDataFailure() {
        // The false flag marks a data failure. onGetRankingFailure passes true instead.
        resultCallback.onFailure(false);
    }

    @Override
    public void onDataSuccess(Object pandaEyeBean, boolean isLast) {
        // Objects of any other type are ignored and nothing is reported. A match reports the bean
        // and then its score and ranking.
        if (pandaEyeBean instanceof PandaEyeBean) {
            PandaEyeBean bean = (PandaEyeBean) pandaEyeBean;
            Logger.i(TAG, "onDataSuccess: pandaEyeBean=" + bean.toString());
            resultCallback.onSuccess(bean);
            resultCallback.onGetRankingSuccess(bean.getScore(), bean.getRanking());
        }
    }

    /**
     * 获取排名失败
     */
    @Override
    public void onGetRankingFailure() {
        resultCallback.onFailure(true);
    }

    /**
     * 加载图片失败
     *
     * @param isResult 是否是结果图
     */
    @Override
    public void onImageFailure(boolean isResult) {
        resultCallback.onImageFailure(isResult);
    }

    /**
     * 加载图片成功
     *
     * @param bitmap   加载的图片
     * @param isResult 是否是结果图
     */
    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResult) {
        resultCallback.onImageSuccess(bitmap, isResult);
    }

    @Override
    public void setRanking(SkinExamRankInfo rankInfo) {
        resultCallback.onGetRankingSuccess(score, rankInfo.getRankingPanda());
    }

    private void loadFromLocalCache(long time, final String id, SubProjectResultDataCallback<PandaEyeBean>
            resultDataCallback) {
        Logger.i(TAG, "try get from local");
        // If no cached data exists for this time and id, the method reports nothing.
        final UploadDataBean cacheDataBean = dataHandler.getUploadDataByTime(time, id);
        if (cacheDataBean != null) {
            Logger.i(TAG, "run: cacheDataBean = " + cacheDataBean);
            convert2SubProjectData(cacheDataBean, resultDataCallback);
        }
    }

    /**
     * Without a birthday the age cannot be computed, so success is reported without advice.
     */
    public final void fillAdviceAndSummary(SubProjectResultDataCallback<PandaEyeBean> resultDataCallback, PandaEyeBean
            pandaEyeBean) {
        String birthday = pandaEyeBean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            resultDataCallback.onSuccess(pandaEyeBean);
            return;
        }

        int sex = pandaEyeBean.getGender();
        int skinSensitivity = pandaEyeBean.getSkinSensitivity();

        // The age is computed at the bean's timestamp, not at the current time.
        int age = AgeCalculator.calculateAge(birthday, pandaEyeBean.getTimestamp());
        int score = pandaEyeBean.getScore();

        // Holds six entries. skinType and type are fixed values; the rest come from the bean.
        Map<String, Integer> map = new HashMap<>(6);
        map.put("sex", sex);
        map.put("age", age);
        map.put("skinType", 4);
        map.put("skinSensitivity", skinSensitivity);
        map.put("score", score);
        map.put("type", 22);

        SparseArray<String> resultMap = dataHandler.getProcessAdvice(map);

        if (resultMap != null) {
            // Key 2 holds the advice and key 1 the summary. A null result leaves both unset, and
            // success is still reported below.
            pandaEyeBean.setAdvice(resultMap.get(2));
            pandaEyeBean.setSummary(resultMap.get(1));
        }

        Logger.i(TAG, "getAdvice score = " + score);
        resultDataCallback.onSuccess(pandaEyeBean);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean,
                                       SubProjectResultDataCallback<PandaEyeBean> resultDataCallback) {
        Logger.i(TAG, "PandaModelImpl run: parserResultData");
        // A null bean, or one that is not a PandaEyeBean, returns without any callback.
        AcneResultBean resultBean = dataHandler.createBean(uploadDataBean, 9);
        if (resultBean == null) {
            return;
        }

        if (resultBean instanceof PandaEyeBean) {
            PandaEyeBean pandaEyeBean = (PandaEyeBean) resultBean;
            Logger.i(TAG, "convert2SubProjectData: bean = " + pandaEyeBean);
            // The order is: onSuccess (through fillAdviceAndSummary), then the ranking, then the
            // two image callbacks.
            fillAdviceAndSummary(resultDataCallback, pandaEyeBean);
            score = pandaEyeBean.getScore();
            resultDataCallback.onGetRankingSuccess(score, pandaEyeBean.getRanking());
            notifyImages(resultDataCallback, pandaEyeBean);
        }
    }

    public final void notifyImages(SubProjectResultDataCallback<PandaEyeBean> resultDataCallback, PandaEyeBean
            pandaEyeBean) {
        // Each image produces exactly one callback, success or failure. The background image comes
        // first with isResult false, then the result image with true.
        Bitmap bgBitmap = pandaEyeBean.getBgBitmap();
        Logger.i(TAG, "getImage: bgBitmap = " + bgBitmap);
        if (bgBitmap != null) {
            resultDataCallback.onImageSuccess(bgBitmap, false);
        } else {
            resultDataCallback.onImageFailure(false);
        }
        Bitmap resultBitmap = pandaEyeBean.getResultBitmap();
        Logger.i(TAG, "getImage: resultBitmap = " + resultBitmap);
        if (resultBitmap != null) {
            resultDataCallback.onImageSuccess(resultBitmap, true);
        } else {
            resultDataCallback.onImageFailure(true);
        }
    }

    private void parseNetworkData(String deviceId, long time, String subProjectId, SubProjectModel.DataBeanQuery dataBeanQuery,
                                  SubProjectResultDataCallback callback) {
        try {
            // The first argument is parsed as a JSON document, and its panda_eye object is read.
            JSONObject jsonObject = new JSONObject(deviceId);
            jsonObject = jsonObject.getJSONObject("panda_eye");
            PandaEyeBean pandaEyeBean = new PandaEyeBean();
            pandaEyeBean.getValues(jsonObject, time, subProjectId, dataBeanQuery.getExtras());

            fillAdviceAndSummary(callback, pandaEyeBean);
            score = pandaEyeBean.getScore();
            // The ranking is requested with this model as the RankingCallback, so score must be
            // set first for setRanking to report it.
            dataHandler.dispatchCachedRanking(PandaEyeModel.this);

            notifyImages(callback, pandaEyeBean);
        } catch (JSONException e) {
            // On a parse error, the failure goes to the passed callback rather than the field.
            callback.onFailure(false);
            Logger.e(TAG, "getDataBean JSONObject faile", e);
        }
    }
}
