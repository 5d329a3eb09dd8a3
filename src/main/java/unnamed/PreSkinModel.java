/*
 * Builds a SkinStatusDataBean for one skin exam and hands it to a SubProjectResultDataCallback.
 * getDataBean parses JSON results in parseDataBean. getDataBeanFromNetwork loads a cached
 * UploadDataBean, which convert2SubProjectData turns into beans. Both run on BackgroundExecutor.
 * Each item bean gets advice and summary text from dataHandler.getProcessAdvice, keyed by a
 * six-entry parameter map. resultCallback is shared state: the entry points overwrite it, and the
 * data-handler and ranking callbacks report to whichever callback was set last, so one must be set
 * before those fire.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.R;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.AcneBean;
import com.huawei.ai.model.bean.BlackheadBean;
import com.huawei.ai.model.bean.EyeBagsBean;
import com.huawei.ai.model.bean.PandaEyeBean;
import com.huawei.ai.model.bean.PoresBean;
import com.huawei.ai.model.bean.SkinStatusDataBean;
import com.huawei.ai.model.bean.SpotBean;
import com.huawei.ai.model.bean.WrinkleBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.util.CommonUtil;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PreSkinModel implements SubProjectModel<SkinStatusDataBean>, SkinDetectionDataHandler.DetailDataCallback,
        SkinDetectionDataHandler.RankingCallback {
    private static final String TAG = "PreSkinModel";

    private static final String PARAM_SEX = "sex";

    private static final String PARAM_AGE = "age";

    private static final String PARAM_SKIN_TYPE = "skinType";

    private static final String PARAM_SKIN_SENS = "skinSensitivity";

    private static final String PARAM_SCORE = "score";

    private static final String PARAM_TYPE = "type";

    // 建议结果中摘要与建议所在的位置
    private static final int KEY_SUMMARY = 1;

    private static final int KEY_ADVICE = 2;

    /**
     * Shared default handler that supplies advice text, cached uploads and the beans rebuilt from
     * them.
     */
    public final SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getDefault();

    /**
     * Forwarded unchanged with the composite ranking in setRanking; it stays 0 unless assigned
     * from outside.
     */
    public int rankingType;

    /**
     * Receives every result and failure. getDataBean, getDataBeanFromNetwork and
     * convert2SubProjectData each replace it.
     */
    public SubProjectResultDataCallback<SkinStatusDataBean> resultCallback;

    /**
     * 从缓存中查询数据
     *
     * @param timestamp      时间戳
     * @param userId         用户id
     * @param resultCallback 回调
     */
    private void loadFromCache(long timestamp, String userId,
                               SubProjectResultDataCallback<SkinStatusDataBean> resultCallback) {
        UploadDataBean cacheDataBean = dataHandler.getUploadDataByTime(timestamp, userId);
        // When no upload is cached for that time and id, no callback is invoked.
        if (cacheDataBean != null) {
            Logger.i(TAG, "cacheDataBean\uff1a" + cacheDataBean);
            convert2SubProjectData(cacheDataBean, resultCallback);
        }
    }

    /**
     * 查询建议
     *
     * @param dataBean AcneBean
     */
    public final void applyAcneAdvice(AcneBean dataBean) {
        // Every apply method follows this shape. It builds params with the bean's score and a
        // fixed type code, looks up the advice, and copies entries 2 and 1 into advice and
        // summary. A null lookup leaves the bean's text untouched.
        Map<String, Integer> adviceParam = buildScoreParams(dataBean, dataBean.getScore(),
                23);
        SparseArray<String> summary = dataHandler.getProcessAdvice(adviceParam);

        if (summary != null) {
            dataBean.setAdvice(summary.get(KEY_ADVICE));
            dataBean.setSummary(summary.get(KEY_SUMMARY));
        }
    }

    /**
     * Serves every item bean, since each is passed as an AcneResultBean. It returns a new map, so
     * callers may change entries, as applyWrinkleAdvice does.
     */
    public final Map<String, Integer> buildScoreParams(AcneResultBean compositeBean, int score, int type) {
        int gender = compositeBean.getGender();
        int skinType = compositeBean.getSkinType();
        int skinSensitivity = compositeBean.getSkinSensitivity();
        int dataAge = compositeBean.getAge();

        Map<String, Integer> scoreParam = new HashMap<>(6);
        scoreParam.put(PARAM_SEX, gender);
        scoreParam.put(PARAM_AGE, dataAge);
        scoreParam.put(PARAM_SKIN_TYPE, skinType);
        scoreParam.put(PARAM_SKIN_SENS, skinSensitivity);
        scoreParam.put(PARAM_SCORE, score);
        scoreParam.put(PARAM_TYPE, type);
        return scoreParam;
    }

    /**
     * 显示黑头建议
     *
     * @param dataBean BlackheadBean
     */
    public void applyBlackheadAdvice(BlackheadBean dataBean) {

        Map<String, Integer> adviceParam = buildScoreParams(dataBean, dataBean.getScore(), 2);
        SparseArray<String> summary = dataHandler.getProcessAdvice(adviceParam);

        if (summary != null) {
            dataBean.setAdvice(summary.get(KEY_ADVICE));
            dataBean.setSummary(summary.get(KEY_SUMMARY));
        }
    }

    /**
     * 显示综合分综合建议
     *
     * @param compositeBean CompositeBean
     */
    public final void applyCompositeAdvice(CompositeBean compositeBean) {
        Logger.i(TAG, "getCompositeAdvice");
        // The advice text comes straight from the handler; the process entries below come from a
        // separate getProcessAdvice lookup.
        compositeBean.setAdvice(dataHandler.getCompositeAdviceText(compositeBean));

        int gender = compositeBean.getGender();
        int skinType = compositeBean.getSkinType();
        int skinSensitivity = compositeBean.getSkinSensitivity();
        // Unlike buildScoreParams, this map uses the skin age and a fixed score of 1. Its type is
        // 8 when checkTimeStamp accepts the bean's timestamp, and 7 otherwise.
        boolean isYoung = AgeCalculator.checkTimeStamp(compositeBean.getTimeStamp());
        int dataAge = compositeBean.getSkinAge();
        int runCode = isYoung ? 8 : 7;

        Map<String, Integer> scoreParam = new HashMap<>(6);
        scoreParam.put(PARAM_SEX, gender);
        scoreParam.put(PARAM_AGE, dataAge);
        scoreParam.put(PARAM_SKIN_TYPE, skinType);
        scoreParam.put(PARAM_SKIN_SENS, skinSensitivity);
        scoreParam.put(PARAM_SCORE, 1);
        scoreParam.put(PARAM_TYPE, runCode);

        // The whole SparseArray is stored, even when the lookup returns null.
        compositeBean.setProcess(dataHandler.getProcessAdvice(scoreParam));
    }

    /**
     * 显示眼袋建议
     *
     * @param dataBean EyeBagsBean
     */
    public void applyEyeBagsAdvice(EyeBagsBean dataBean) {

        Map<String, Integer> adviceParam = buildScoreParams(dataBean, dataBean.getScore(), 31);
        SparseArray<String> summary = dataHandler.getProcessAdvice(adviceParam);

        if (summary != null) {
            dataBean.setAdvice(summary.get(KEY_ADVICE));
            dataBean.setSummary(summary.get(KEY_SUMMARY));
        }
    }

    /**
     * 读取并解析肤质数据
     *
     * @param dataBeanQuery 查询参数
     */
    @Override
    public void getDataBean(SubProjectModel.DataBeanQuery dataBeanQuery) {
        String userId = dataBeanQuery.getUserId();

        // An empty user id ends the request before resultCallback is replaced, so no callback
        // fires.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Set before the task is queued, so the background parse reports to this query's callback.
        resultCallback = dataBeanQuery.getCallback();
        long timeStamp = dataBeanQuery.getTimeStamp();
        String filename = dataBeanQuery.getSubProjectId();

        Runnable task = () -> parseDataBean(userId, dataBeanQuery, filename, timeStamp);
        BackgroundExecutor.getInstance().execute(task);
    }

    /**
     * 在后台线程中按时间戳读取数据
     *
     * @param timestamp timestamp
     * @param callback  SubProjectResultDataCallback<SkinStatusDataBean>
     */
    @Override
    public void getDataBeanFromNetwork(long timestamp,
                                       SubProjectResultDataCallback<SkinStatusDataBean> callback,
                                       String filePath) {
        Logger.i(TAG, "getDataBeanFromNetwork timestamp:" + timestamp);
        resultCallback = callback;
        // The lambda captures callback itself, so loadFromCache receives this call's callback even
        // if resultCallback changes meanwhile.
        BackgroundExecutor.getInstance().execute(() -> loadFromCache(timestamp, filePath, callback));
    }

    /**
     * 显示熊猫眼建议
     *
     * @param dataBean PandaEyeBean
     */
    public void applyPandaEyeAdvice(PandaEyeBean dataBean) {

        Map<String, Integer> adviceParam = buildScoreParams(dataBean, dataBean.getScore(), 22);
        SparseArray<String> summary = dataHandler.getProcessAdvice(adviceParam);

        if (summary != null) {
            dataBean.setAdvice(summary.get(KEY_ADVICE));
            dataBean.setSummary(summary.get(KEY_SUMMARY));
        }
    }

    /**
     * 显示毛孔建议
     *
     * @param poresBean PoresBean
     */
    public final void applyPoresAdvice(PoresBean poresBean) {
        Map<String, Integer> adviceParam = buildScoreParams(poresBean, poresBean.getScore(), 1);
        SparseArray<String> summary = dataHandler.getProcessAdvice(adviceParam);

        if (summary != null) {
            poresBean.setAdvice(summary.get(KEY_ADVICE));
            poresBean.setSummary(summary.get(KEY_SUMMARY));
        }
    }

    /**
     * 显示祛斑建议
     *
     * @param dataBean SpotBean
     */
    public void applySpotAdvice(SpotBean dataBean) {
        Map<String, Integer> adviceParam = buildScoreParams(dataBean, dataBean.getScore(), 4);
        SparseArray<String> summary = dataHandler.getProcessAdvice(adviceParam);

        if (summary != null) {
            dataBean.setAdvice(summary.get(KEY_ADVICE));
            dataBean.setSummary(summary.get(KEY_SUMMARY));
        }
    }

    /**
     * 显示祛皱建议
     *
     * @param bean WrinkleBean
     */
    public final void applyWrinkleAdvice(WrinkleBean bean) {
        // Eye wrinkles use type 5. The same map is then reused with the forehead score and type 6,
        // and the other four entries stay as they are. Eye score 40 and forehead score 55 give two
        // lookups: score 40 with type 5, then score 55 with type 6. The forehead text is written
        // even when the eye lookup was null.
        Map<String, Integer> adviceParam = buildScoreParams(bean, bean.getWrinkleScoreEye(), 5);
        SparseArray<String> summary = dataHandler.getProcessAdvice(adviceParam);

        if (summary != null) {
            bean.setAdvice(summary.get(KEY_ADVICE));
            bean.setSummary(summary.get(KEY_SUMMARY));
        }

        int scoreForehead = bean.getWrinkleScoreForehead();
        adviceParam.put(PARAM_SCORE, scoreForehead);
        adviceParam.put(PARAM_TYPE, 6);
        SparseArray<String> summaryForehead = dataHandler.getProcessAdvice(adviceParam);
        if (summaryForehead != null) {
            bean.setForeheadAdvice(summaryForehead.get(KEY_ADVICE));
            bean.setForeheadSummary(summaryForehead.get(KEY_SUMMARY));
        }
        Logger.i(TAG,
                "getAdvice scoreEye = " + bean.getWrinkleScoreEye() + ", scoreForehead = " + scoreForehead);
    }

    /**
     * 获取网络肤质数据
     *
     * @param tempPid     json
     * @param dataQuery   肤质查询数据
     * @param filePath    数据路径
     * @param lastModTime 文件最后修改时间
     */
    public final void parseDataBean(String tempPid, DataBeanQuery dataQuery, String filePath, long lastModTime) {
        try {
            // Input that is not a JSON object throws JSONException and ends in onFailure(false).
            JSONObject aiResultJSONObject = new JSONObject(tempPid);
            Bundle extras = dataQuery.getExtras();
            if (extras != null) {
                // Keeps only the part before the first '-' as the birth year; a birthday without
                // '-' gives no year.
                String userBirthday = extras.getString("user_birthday");
                int ageFromBirthYear = CommonUtil.getAgeFromBirthYear(
                        !TextUtils.isEmpty(userBirthday) && userBirthday.contains("-")
                                ? userBirthday.substring(0, userBirthday.indexOf("-"))
                                        + AppContext.getContext().getString(R.string.year_str)
                                : "");
                // For 1990-05-01, the year text is 1990 followed by the year_str string. When the
                // resulting age is 0 or less, including the empty case, the extra is replaced by a
                // birthday derived from the primary AI age. Otherwise the original value is
                // written back.
                String ageFromDutA =
                        ageFromBirthYear <= 0
                                ? AgeCalculator.ageToBirthday(
                                        SkinDetectionDataHandler.getDefault().getPrimaryAIInfo().getAiAge())
                                : userBirthday;
                extras.putString("user_birthday", ageFromDutA);
            }
            // Kept ahead of applyCompositeAdvice, the first getProcessAdvice call in this method.
            dataHandler.checkAdviceModelLoaded();

            SkinStatusDataBean skinStatusDataBean = new SkinStatusDataBean();
            CompositeBean compositeBean = new CompositeBean();
            compositeBean.getShowValues(aiResultJSONObject, filePath, lastModTime, extras);
            // Type and sensitivity are remapped through SkinTypeMapper before
            // applyCompositeAdvice, so the advice lookup sees the mapped values.
            compositeBean.setSkinType(SkinTypeMapper.resolveOilType(compositeBean.getSkinType()));
            compositeBean.setSkinSensitivity(SkinTypeMapper.resolveSensitiveType(compositeBean.getSkinSensitivity()));
            // Gender is replaced only when comp_result exists. optInt gives 0 when ai_gender is
            // missing, and a comp_result that is not an object throws JSONException.
            if (aiResultJSONObject.has("comp_result")) {
                int gender = aiResultJSONObject.getJSONObject("comp_result").optInt("ai_gender");
                compositeBean.setGender(gender);
            }
            applyCompositeAdvice(compositeBean);
            skinStatusDataBean.setCompositeBean(compositeBean);

            // This path builds only the composite, acne, pores, wrinkle and spot beans; panda eye,
            // blackhead and eye bags come only from the cache path.
            AcneBean acneBean = new AcneBean();
            acneBean.getValues(aiResultJSONObject, lastModTime, filePath, dataQuery.getExtras());
            applyAcneAdvice(acneBean);
            skinStatusDataBean.setAcneBean(acneBean);

            PoresBean poresBean = new PoresBean();
            poresBean.getValues(aiResultJSONObject, lastModTime, filePath,
                    dataQuery.getExtras());
            applyPoresAdvice(poresBean);
            skinStatusDataBean.setPoresBean(poresBean);

            WrinkleBean wrinkleBean = new WrinkleBean();
            wrinkleBean.getValues(aiResultJSONObject, lastModTime, filePath,
                    dataQuery.getExtras());
            applyWrinkleAdvice(wrinkleBean);
            skinStatusDataBean.setWrinkleBean(wrinkleBean);

            SpotBean spotBean = new SpotBean();
            spotBean.getValues(aiResultJSONObject, lastModTime, filePath,
                    dataQuery.getExtras());
            applySpotAdvice(spotBean);
            skinStatusDataBean.setSpotBean(spotBean);

            // Only JSONException is caught and reported, so any other failure reaches neither
            // onSuccess nor onFailure.
            resultCallback.onSuccess(skinStatusDataBean);
        } catch (JSONException e) {
            // The failure code false is the same one onDataFailure reports.
            Logger.e(TAG, "getDataBean ThreadPoolProxyFactory failed", e);
            resultCallback.onFailure(false);
        }
    }

    @Override
    public void onDataFailure() {
        // Data failures pass false; ranking failures pass true.
        resultCallback.onFailure(false);
    }

    @Override
    public void onDataSuccess(Object data, boolean timeout) {
        // 成功获取到数据后传递到上层
        if (data instanceof SkinStatusDataBean) {
            SkinStatusDataBean skinInfoBean = (SkinStatusDataBean) data;
            resultCallback.onSuccess(skinInfoBean);
        }
    }

    @Override
    public void onGetRankingFailure() {
        resultCallback.onFailure(true);
    }

    @Override
    public void onImageFailure(boolean isThumb) {
        // Image results pass straight through with their thumbnail flag.
        resultCallback.onImageFailure(isThumb);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isThumb) {
        resultCallback.onImageSuccess(bitmap, isThumb);
    }

    @Override
    public void setRanking(SkinExamRankInfo rankingBean) {
        Logger.i(TAG, "setRanking: comp_ranking=" + rankingBean.getRankingComposite()
                + ", pore_ranking=" + rankingBean.getRankingPores()
                + ", black_ranking=" + rankingBean.getRankingBlackHead()
                + ", wrinkle_ranking=" + rankingBean.getRankingWrinkle()
                + ", red_ranking=" + rankingBean.getRankingRed() + ", spot_ranking="
                + rankingBean.getRankingSpot() + ", brown_ranking=" + rankingBean.getRankingBrown()
                + ", nasolabial_fold_ranking=" + rankingBean.getRankingNasolabialFold()
                + ", panda_ranking=" + rankingBean.getRankingPanda() + ", acne_ranking="
                + rankingBean.getRankingAcne());
        // All rankings are logged, but only the composite one is forwarded, paired with
        // rankingType.
        resultCallback.onGetRankingSuccess(rankingType, rankingBean.getRankingComposite());
    }

    @Override
    public void convert2SubProjectData(UploadDataBean cacheDataBean,
                                       SubProjectResultDataCallback<SkinStatusDataBean> callback) {
        Logger.i(TAG, "convert2SubProjectData() ENTER...");
        // Returns silently when the bean or the callback is missing, and resultCallback keeps its
        // previous value.
        if (cacheDataBean == null || callback == null) {
            return;
        }
        resultCallback = callback;
        SkinStatusDataBean skinStatusDataBean = new SkinStatusDataBean();

        CompositeBean compositeBean = dataHandler.toCompositeBean(cacheDataBean.getDetail());
        applyCompositeAdvice(compositeBean);
        skinStatusDataBean.setCompositeBean(compositeBean);

        // Each createBean code yields one item. A null result, or one of another type, fails the
        // instanceof check and leaves that item unset.
        AcneResultBean acneBeanObj = dataHandler.createBean(cacheDataBean, 10);
        if (acneBeanObj instanceof AcneBean) {
            AcneBean acneBean = (AcneBean) acneBeanObj;
            applyAcneAdvice(acneBean);
            skinStatusDataBean.setAcneBean(acneBean);
        }

        AcneResultBean wrinkleBeanObj = dataHandler.createBean(cacheDataBean, 4);
        if (wrinkleBeanObj instanceof WrinkleBean) {
            WrinkleBean wrinkleBean = (WrinkleBean) wrinkleBeanObj;
            applyWrinkleAdvice(wrinkleBean);
            skinStatusDataBean.setWrinkleBean(wrinkleBean);
        }

        AcneResultBean spotBeanObj = dataHandler.createBean(cacheDataBean, 3);
        if (spotBeanObj instanceof SpotBean) {
            SpotBean spotBean = (SpotBean) spotBeanObj;
            applySpotAdvice(spotBean);
            skinStatusDataBean.setSpotBean(spotBean);
        }

        AcneResultBean poresBeanObj = dataHandler.createBean(cacheDataBean, 0);
        if (poresBeanObj instanceof PoresBean) {
            PoresBean poresBean = (PoresBean) poresBeanObj;
            applyPoresAdvice(poresBean);
            skinStatusDataBean.setPoresBean(poresBean);
        }

        // Panda eye, blackhead and eye bags are added only when the composite bean's exam lux
        // equals 1.
        if (compositeBean.getExamLux() == 1) {
            AcneResultBean pandaBeanObj =
                    dataHandler.createBean(cacheDataBean, 9);
            if (pandaBeanObj instanceof PandaEyeBean) {
                PandaEyeBean pandaEyeBean = (PandaEyeBean) pandaBeanObj;
                applyPandaEyeAdvice(pandaEyeBean);
                skinStatusDataBean.setPandaEyeBean(pandaEyeBean);
            }
            AcneResultBean blackheadBeanObj =
                    dataHandler.createBean(cacheDataBean, 1);
            if (blackheadBeanObj instanceof BlackheadBean) {
                BlackheadBean blackheadBean = (BlackheadBean) blackheadBeanObj;
                applyBlackheadAdvice(blackheadBean);
                skinStatusDataBean.setBlackheadBean(blackheadBean);
            }
            AcneResultBean eyeBagsBeanObj =
                    dataHandler.createBean(cacheDataBean, 12);
            if (eyeBagsBeanObj instanceof EyeBagsBean) {
                EyeBagsBean eyeBagsBean = (EyeBagsBean) eyeBagsBeanObj;
                applyEyeBagsAdvice(eyeBagsBean);
                skinStatusDataBean.setEyeBagsBean(eyeBagsBean);
            }
        }

        // Reached once the guards pass, whether or not any item bean was set.
        callback.onSuccess(skinStatusDataBean);
    }
}
