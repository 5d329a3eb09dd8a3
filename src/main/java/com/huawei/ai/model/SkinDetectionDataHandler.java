/*
 * Holds the skin-detection state for one session and turns scores into advice text through the
 * native tips library. Cached fields (composite result, upload data, ranking, the three AIInfoBean
 * models, sunburn info) are shared by every caller of the singleton, and resetState clears most of
 * them. Advice needs a fixed call order: GetTipsJNI.setBaseInfo (sex, age, skin type,
 * sensitivity), then setTypeAndGrade, then getAdvice, whose bytes are GBK-decoded JSON holding
 * err_code and an advice array. Storage goes to HistoryDetectionDataManager, and cloud history
 * sync runs page by page through onSyncResult. Skin care plan listing and leaving also pass
 * through CloudAccessClient callbacks.
 */
package com.huawei.ai.model;

import android.content.ContentValues;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.ai.model.bean.AcneBean;
import com.huawei.ai.model.bean.AllSkinCarePlanInfo;
import com.huawei.ai.model.bean.BlackheadBean;
import com.huawei.ai.model.bean.BrownBean;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.EyeBagsBean;
import com.huawei.ai.model.bean.NasolabialFoldBean;
import com.huawei.ai.model.bean.PandaEyeBean;
import com.huawei.ai.model.bean.PoresBean;
import com.huawei.ai.model.bean.RedBean;
import com.huawei.ai.model.bean.SpotBean;
import com.huawei.ai.model.bean.SkinCarePlanInfo;
import com.huawei.ai.model.bean.SunBurnBean;
import com.huawei.ai.model.bean.UserPlanInfo;
import com.huawei.ai.model.bean.WrinkleBean;
import com.huawei.ai.model.cloud.CloudDataManager;
import com.huawei.ai.model.network.FairyExamResults;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.network.CloudAccessClient;
import com.huawei.fairy.history.HistoryDetectionDataManager;
import com.huawei.fairy.history.db.HWFairyDatabaseUtil;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.fairy.history.bean.AIInfoBean;
import com.huawei.fairy.history.bean.AcneInfo;
import com.huawei.fairy.history.bean.BlackHeadInfo;
import com.huawei.fairy.history.bean.BrownInfo;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.EyeBagsInfo;
import com.huawei.fairy.history.bean.GetHistoryImgBean;
import com.huawei.fairy.history.bean.NasolabialInfo;
import com.huawei.fairy.history.bean.PandaInfo;
import com.huawei.fairy.history.bean.PoresInfo;
import com.huawei.fairy.history.bean.RedInfo;
import com.huawei.fairy.history.bean.SpotInfo;
import com.huawei.fairy.history.bean.SunburnInfoBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.bean.WrinkleInfo;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.fairypunchclock.PunchClockManager;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.jni.GetTipsJNI;
import com.huawei.mirror.model.bean.SyncDataBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcneResultBean;
import unnamed.AgeCalculator;
import unnamed.AsyncLogger;
import unnamed.GenderProvider;
import unnamed.SkinAdviceManager;

/**
 * 皮肤检测结果业务逻辑处理类
 */
public class SkinDetectionDataHandler {
    /**
     * Tag prefix for every log line written by this handler.
     */
    private static final String TAG = "HIS_SkinDetectionDataHandler";

    /**
     * Placeholder user id that counts as no real signed-in user; getUploadTimeStamps,
     * getDeletedTimestamps and syncDbFromCloud return early when they see it.
     */
    private static final String DEFAULT_USERID = "user_id";

    /**
     * Last ranking kept in memory; dispatchCachedRanking reads it and resetState sets it to null.
     */
    public SkinExamRankInfo rankInfo;

    /**
     * 检测结果数据
     */
    public CompositeBean compositeBean;

    /**
     * Upload record kept for the current detection; resetState sets it back to null.
     */
    public UploadDataBean uploadData;

    /**
     * 历史是否已经同步数据标志
     */
    public boolean syncSucceeded = false;

    /**
     * 历史数据缓存操作
     */
    public final HistoryDetectionDataManager historyManager = HistoryDetectionDataManager.getInstance();

    /**
     * 主要模型信息
     */
    public AIInfoBean primaryAIInfo;

    /**
     * 次要模型信息
     */
    public AIInfoBean secondaryAIInfo;

    /**
     * 第三模型信息
     */
    public AIInfoBean tertiaryAIInfo;

    /**
     * Starts with a first argument of 2; after resetState nulls it, getSunburnInfo rebuilds it
     * with -1 in that position.
     */
    public SunburnInfoBean sunburnInfo;

    /**
     * Read once from GenderProvider when the singleton is built, so a later change is not seen;
     * setJniTips and the fill methods pass it to the native layer, where 0 becomes 2 and any other
     * value becomes 1.
     */
    public final int sex;

    /**
     * Each AIInfoBean starts as (18, 1, 1); resetState later nulls the secondary and tertiary
     * models but leaves the primary one, so their getters can return null after a reset.
     */
    public SkinDetectionDataHandler() {
        primaryAIInfo = new AIInfoBean(18, 1, 1);
        secondaryAIInfo = new AIInfoBean(18, 1, 1);
        tertiaryAIInfo = new AIInfoBean(18, 1, 1);

        sunburnInfo = new SunburnInfoBean(2, 0, 0, 0.0);
        sex = GenderProvider.getUserSex();
    }

    /**
     * 获取单例
     *
     * @return SkinDetectionDataHandler对象
     */
    public static SkinDetectionDataHandler getDefault() {
        // Returns the single INSTANCE, which is created when SingletonHolder is first initialized,
        // so every caller shares the cached fields below.
        return SingletonHolder.getInstance();
    }

    /**
     * 自定义同步数据结果回调
     */
    public interface SyncDataCallback {
        /**
         * On completed.
         */
        void onCompleted();

        /**
         * On failed.
         */
        void onFailed();
    }

    /**
     * 自定义详情数据结果回调
     */
    public interface DetailDataCallback {
        /**
         * On data success.
         */
        void onDataSuccess(Object obj, boolean isWriteCache);

        /**
         * On data failure
         */
        void onDataFailure();

        /**
         * On image success.
         */
        void onImageSuccess(Bitmap bitmap, boolean isWriteCache);

        /**
         * On needlogin or failed.
         */
        void onImageFailure(boolean isNeedLogin);
    }

    /**
     * 单例模式
     */
    public static class SingletonHolder {
        /**
         * Built eagerly during class initialization of the holder, not on the first getDefault
         * call elsewhere.
         */
        public static final SkinDetectionDataHandler INSTANCE = new SkinDetectionDataHandler();

        /**
         * Gets skin detection data handler default instance mode.
         *
         * @return the default instance mode
         */
        public static SkinDetectionDataHandler getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Passes straight to the history manager, which reads the image record for this user, exam
     * time and sub id from the local database.
     */
    public GetHistoryImgBean getHistoryImg(String userId, long time, String userSubId) {
        return historyManager.getHistoryImgFromDB(userId, time, userSubId);
    }

    /**
     * 获取云端监测项上传数据
     *
     * @param userId 用户id
     * @param time 检测时间
     * @param subProject 检测项编号
     * @return UploadDataBean 检测项上传数据
     */
    public UploadDataBean getMonitorUploadData(String userId, long time, String subProject) {
        Logger.i(TAG, "getUploadDataFromDb()");
        // Reads the monitor-specific upload row; getUploadDataFromDb below reads through a
        // different history manager method with the same arguments.
        return historyManager.getHistoryMonitorUploadDataFromDB(userId, time, subProject);
    }

    /**
     * Receives a ranking from the cache or the cloud; dispatchCachedRanking below only ever calls
     * setRanking.
     */
    public interface RankingCallback {
        public void setRanking(SkinExamRankInfo skinExamRankInfo);

        public void onGetRankingFailure();
    }

    /**
     * Sends the cached ranking to setRanking when one exists; when the cache is empty it only
     * logs, so the caller gets neither setRanking nor onGetRankingFailure and must handle that
     * case itself.
     */
    public void dispatchCachedRanking(RankingCallback callback) {
        final SkinExamRankInfo rankingCache = getRankInfo();
        if (rankingCache != null) {
            Logger.d(TAG, "getCacheRanking  " + rankingCache);
            callback.setRanking(rankingCache);
            return;
        }
        Logger.i(TAG, "getCacheRanking rankInfo = null");
    }

    public final SkinExamRankInfo getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(SkinExamRankInfo rankInfo) {
        this.rankInfo = rankInfo;
    }

    /**
     * Pushes base info to the native advice model before text lookups. An empty birthday returns
     * without a call, which leaves whatever base info an earlier call set. Age is measured at the
     * exam timestamp rather than today, so an old record keeps the age the user had then.
     */
    public final void setJniTips(CompositeBean compositeBean) {
        final String birthday = compositeBean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return;
        }
        final int type = compositeBean.getSkinType();
        final int grade = compositeBean.getSkinSensitivity();
        final int age = AgeCalculator.getAge(birthday, compositeBean.getTimeStamp());

        Logger.d(TAG, "setJNITips type = " + type);
        try {
            // Only IllegalArgumentException is caught and logged; the later getAdvice calls then
            // run with the previous base info.
            GetTipsJNI.setBaseInfo((sex == 0 ? 2 : 1), age, type, grade);
        } catch (IllegalArgumentException illegalArgument) {
            Logger.e(TAG, "setJNITips failed", illegalArgument);
        }
    }

    /**
     * Builds per-item advice for the composite view: collects the item scores, sorts them with
     * CommonUtil.sortMapByValues, and asks addAdviceForEntry for each entry in that order. The
     * returned LinkedHashMap keeps the sorted order, which getCompositeAdviceText relies on when
     * it takes the first three entries.
     */
    public Map<String, String> getCompositeAdviceMap(CompositeBean compositeBean) {
        setJniTips(compositeBean);
        Map<String, Integer> map = new HashMap<>(10);
        map.put("pore", compositeBean.getPoresScore());
        map.put("blackhead", compositeBean.getBlackheadScore());
        map.put("redZone", compositeBean.getRedScore());
        map.put("wrinkle", compositeBean.getWrinkleScore());
        map.put("spot", compositeBean.getSpotScore());
        map.put("acne", compositeBean.getAcneScore());
        map.put("eyeBags", compositeBean.getEyeBagsScore());

        final int nasolabialScore = compositeBean.getNasolabialScore();
        // Nasolabial fold joins the ranking only from 60 upward; for example 59 is left out
        // entirely and 60 is included.
        if (nasolabialScore >= 60) {
            map.put("nasolabialFold", nasolabialScore);
        }

        final int pandaScore = compositeBean.getPandaScore();
        // Panda score uses the same 60 threshold, so a low value cannot take one of the three
        // visible advice slots.
        if (pandaScore >= 60) {
            map.put("panda", pandaScore);
        }

        map.put("acne", compositeBean.getAcneScore());
        map.put("eyeBags", compositeBean.getEyeBagsScore());
        // Reassigns map to the sorted copy; iterating the original HashMap would give no defined
        // order.
        map = CommonUtil.sortMapByValues(map);

        Map<String, String> shortCompositeMap = new LinkedHashMap<>(10);
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            Logger.d(TAG,
                    "getCompositeAdvice: Key = " + entry.getKey() + ", Value = " + entry.getValue());
            // Passes the sorted map as the score source, so the advice lookup reads the same value
            // that decided the entry's position.
            addAdviceForEntry(map, shortCompositeMap, entry, compositeBean);
        }
        return shortCompositeMap;
    }

    /**
     * 获取皮肤检测处理建议
     *
     * @param detectionInfo 检测项有关的信息
     * @return 建议结果
     */
    public synchronized SparseArray<String> getProcessAdvice(Map<String, Integer> detectionInfo) {
        // Sets native base info from the map before the advice is read. The map must hold sex,
        // age, skinType, skinSensitivity, score and type; a missing key unboxes null and throws
        // NullPointerException, which is not caught here. The method is synchronized so two
        // callers cannot interleave their native setup and read inside it.
        try {
            final int sex = detectionInfo.get("sex");
            final int age = detectionInfo.get("age");
            final int skinType = detectionInfo.get("skinType");
            final int skinSensitivity = detectionInfo.get("skinSensitivity");
            GetTipsJNI.setBaseInfo((sex == 0 ? 2 : 1), age, skinType, skinSensitivity);
        } catch (IllegalArgumentException illegalArgument) {
            Logger.e(TAG, "getProcess securitySetBaseInfoToTips failed", illegalArgument);
        }

        // The level comes from CommonUtil.computeLevel for this item type and raw score, and the
        // native model expects that level, not the score itself.
        final int score = detectionInfo.get("score");
        final int subProject = detectionInfo.get("type");
        final int grade = CommonUtil.computeLevel(subProject, score);
        SparseArray<String> adviceMap = null;
        try {
            Logger.d(TAG, "grade：" + grade);
            // setTypeAndGrade must come before getAdvice; the native read returns advice for the
            // type and grade most recently set.
            GetTipsJNI.setTypeAndGrade(subProject, grade);
            final byte[] buffer = GetTipsJNI.getAdvice(subProject);
            // The native buffer is GBK text; decoding with the platform default charset would
            // garble Chinese content before the JSON parse.
            final String result_advice = new String(buffer, "gbk");
            Logger.d(TAG, "getProcess before = " + result_advice);
            final JSONObject objectAdvice = new JSONObject(result_advice);
            final int errCode = objectAdvice.getInt("err_code");
            // A non-zero err_code returns null; fillAdvice and fillWrinkleAdvice then leave the
            // bean's advice and summary unset.
            if (errCode != 0) {
                return null;
            }
            // Created only after err_code is checked, so a parse failure before this point returns
            // null, and one after it returns the entries parsed so far.
            adviceMap = new SparseArray<>();
            final JSONArray adviceJsonArray = objectAdvice.getJSONArray("advice");
            for (int i = 0; i < adviceJsonArray.length(); i++) {
                final JSONObject jsonObject = adviceJsonArray.getJSONObject(i);
                final int key = jsonObject.getInt("type_id");
                final String value = jsonObject.getString("content");
                // Keyed by type_id, so a repeated id keeps only the last content; callers read key
                // 1 as the summary and key 2 as the advice.
                adviceMap.put(key, value);
            }

            return adviceMap;
        } catch (UnsupportedEncodingException | JSONException e) {
            Logger.e(TAG, "getProcess JSONObject failed", e);
            // 解析中途失败时返回已解析的部分建议
            return adviceMap;
        }
    }

    /**
     * 检测项处理建议
     *
     * @param subProject 检测项索引
     * @param grade 处理结果
     * @return 处理建议
     */
    public String getAdviceString(int subProject, int grade) {
        // Reads one advice string for a type and grade using the base info already in the native
        // model, so setJniTips or getProcessAdvice must run first. Only the content of the first
        // advice element is returned. It returns null on a non-zero err_code, on an empty advice
        // array (JSONException), and on any encoding or argument error.
        String adviceResult = null;
        try {
            Logger.i(TAG, "getString type = " + subProject + " , grade =" + grade);
            GetTipsJNI.setTypeAndGrade(subProject, grade);
            final byte[] buffer = GetTipsJNI.getAdvice(subProject);
            String result_advice = new String(buffer, "gbk");
            Logger.d(TAG, "getString before = " + result_advice);

            JSONObject objectAdvice;
            objectAdvice = new JSONObject(result_advice);

            final int errCode = objectAdvice.getInt("err_code");
            if (errCode != 0) {
                return null;
            }
            final JSONArray adviceJsonArray = objectAdvice.getJSONArray("advice");
            final JSONObject jsonObject = adviceJsonArray.getJSONObject(0);
            final String value = jsonObject.getString("content");
            Logger.d(TAG, "getString after = " + value);
            adviceResult = value;
        } catch (IllegalArgumentException | UnsupportedEncodingException | JSONException e) {
            Logger.e(TAG, "getString failed", e);
        }

        return adviceResult;
    }

    /**
     * 综合检测处理结果显示
     *
     * @param compositeBean 综合检测项
     * @return 处理结果
     */
    public String getSummaryAdvice(CompositeBean compositeBean) {
        setJniTips(compositeBean);
        // Asks type 15 with grade 1792, which is 0x700 and so has the same form as the per-item
        // constants ORed in addAdviceForEntry, with a zero level part; null or empty text is
        // returned as "".
        final String adviceResult = getAdviceString(15, 1792);
        if (TextUtils.isEmpty(adviceResult)) {
            return "";
        }
        return adviceResult;
    }

    /**
     * 清除全局变量
     */
    public void resetState() {
        // Nulls the per-detection fields but keeps primaryAIInfo and syncSucceeded. The next
        // getSunburnInfo call rebuilds its bean, while getCompositeBean, getRankInfo,
        // getUploadData and the secondary and tertiary getters return null until they are set
        // again.
        setSunburnInfo(null);
        setCompositeBean(null);
        setRankInfo(null);
        setTertiaryAIInfo(null);
        setSecondaryAIInfo(null);
        setUploadData(null);
    }

    /**
     * 获取晒伤信息
     *
     * @return 晒伤信息
     */
    public SunburnInfoBean getSunburnInfo() {
        // Never returns null: a nulled field is replaced by a bean whose first argument is -1,
        // which differs from the constructor's 2.
        if (sunburnInfo == null) {
            sunburnInfo = new SunburnInfoBean(-1, 0, 0, 0.0);
        }
        return sunburnInfo;
    }

    /**
     * 查询AIInfo  主要模型
     * @return AIInfoBean
     */
    public AIInfoBean getPrimaryAIInfo() {
        return primaryAIInfo;
    }

    public void setPrimaryAIInfo(AIInfoBean aIInfo) {
        this.primaryAIInfo = aIInfo;
    }

    /**
     * 返回AIInfo 次要模型
     * @return AIInfoBean
     */
    public AIInfoBean getSecondaryAIInfo() {
        return secondaryAIInfo;
    }

    public void setSecondaryAIInfo(AIInfoBean aIInfo) {
        this.secondaryAIInfo = aIInfo;
    }

    /**
     * 返回AIInfo 第三模型
     * @return AIInfoBean
     */
    public AIInfoBean getTertiaryAIInfo() {
        return tertiaryAIInfo;
    }

    public void setTertiaryAIInfo(AIInfoBean aIInfo) {
        this.tertiaryAIInfo = aIInfo;
    }

    /**
     * 获取检测结果数据
     * @return 检测结果数据
     */
    public CompositeBean getCompositeBean() {
        return compositeBean;
    }

    /**
     * 设置检测结果数据
     * @param compositeBean 检测结果数据
     */
    public void setCompositeBean(CompositeBean compositeBean) {
        this.compositeBean = compositeBean;
    }

    /**
     * 获取上传数据的时间戳列表
     * @return List
     */
    public List<Long> getUploadTimeStamps(int from, int to) {
        // Callers always get a list: a null id, the placeholder id and a null database result all
        // give an empty ArrayList. from and to are handed to the database query unchanged.
        final String userId = CommonUtil.getUserId();
        if (DEFAULT_USERID.equals(userId) || userId == null) {
            return new ArrayList<>();
        }
        List<Long> result = historyManager.getUploadTimeStampsFromDB(userId, from, to);
        if (result == null) {
            return new ArrayList<>();
        }
        return result;
    }

    /**
     * 保存需要上传监测项数据
     * @param uploadDataBean 收集的数据
     * @param isUpdate 是否为更新
     */
    public void saveUploadData(UploadDataBean uploadDataBean, boolean isUpdate) {
        // isUpdate is passed through; onSyncResult passes true for every record it pulls from the
        // cloud.
        historyManager.saveUploadData2DB(uploadDataBean, isUpdate);
    }

    public void addUserInfo2Db(UserAccount userAccount) {
        // The insert result is checked against -1 as the failure value; a failure is only logged,
        // and callers are not told.
        if (-1 == HWFairyDatabaseUtil.getInstance().insert("user_info_table", null, userAccount.putValues())) {
            Logger.e(TAG, "addUserInfo2Db failed");
        }
    }
    /**
     * 获取全局变量 uploadDataBean
     * @return uploadDataBean
     */
    public UploadDataBean getUploadData() {
        return uploadData;
    }

    /**
     * 设置全局变量 uploadDataBean
     * @param uploadDataBean uploadDataBean
     */
    public void setUploadData(UploadDataBean uploadDataBean) {
        this.uploadData = uploadDataBean;
    }

    /**
     * 获取云端监测项上传数据
     * @param userId 用户Id
     * @param time 检测时间
     * @param subProject 检测项
     * @return 上传数据
     */
    public UploadDataBean getUploadDataFromDb(String userId, long time, String subProject) {
        Logger.i(TAG, "getUploadDataFromDb()");
        return historyManager.getUploadDataFromDB(userId, time, subProject);
    }

    /**
     * 获取所有上传项
     * @return List<UploadDataBean>
     */
    public List<UploadDataBean> getAllUploadData() {
        // Only a null id short-circuits here; any other id, the placeholder included, is used for
        // the database read.
        final String userId = CommonUtil.getUserId();
        if (userId == null) {
            return new ArrayList<>();
        }

        return historyManager.getUploadDataFromDB(userId);
    }

    /**
     * onSyncResult uses this to skip cloud records already stored under the same user and exam
     * time.
     */
    public final boolean hasHistoryData(String userId, long time) {
        return historyManager.hasHistoryData(userId, time);
    }

    /**
     * Handles one page of cloud history. With errCode 0 the object must be a FairyExamResults, or
     * the cast throws. An empty page or an error code completes through onCompleted only if an
     * earlier page already set syncSucceeded; otherwise onFailed is called.
     */
    public final void onSyncResult(SyncDataCallback callback, String userId, int errCode, Object object) {
        if (errCode == 0) {
            AsyncLogger.log(TAG, () -> "SkinHistory updateExamResultFormCloud success, " + GsonUtils.toJson(object));
            FairyExamResults results = (FairyExamResults) object;
            List<SyncDataBean> fairyExamResults = results.getFairyExamResults();
            if (fairyExamResults == null || fairyExamResults.isEmpty()) {
                Logger.i(TAG, "SkinHistory syncDbFromCloud count is 0.");
                if (syncSucceeded) {
                    callback.onCompleted();
                } else {
                    callback.onFailed();
                }
                return;
            }
            Logger.i(TAG, "SkinHistory syncDbFromCloud count= " + fairyExamResults.size());
            // These two locals record whether any record in this page was new and the exam time of
            // the last new one, in page order.
            boolean needUpdateTimeStamp = false;
            long lastSavedTime = 0L;

            // All inserts for one page share one database transaction, closed in the finally block
            // even when an SQLException ends the loop early.
            historyManager.beginTransaction();
            try {
                for (SyncDataBean bean : fairyExamResults) {
                    UploadDataBean.DetailBean detailBean = bean.getSkinExamResultDetail();
                    // User id and timestamp are stamped on the detail first because
                    // toCompositeBean copies both from it, and the duplicate check uses them.
                    detailBean.setUserId(userId);
                    detailBean.setTimeStamp(bean.getExamTimestamp());

                    // 保存历史数据
                    CompositeBean compositeBean = toCompositeBean(detailBean);
                    if (!hasHistoryData(compositeBean.getUserId(), compositeBean.getTimeStamp())) {
                        Logger.i(TAG, "SkinHistory save history data to db");
                        needUpdateTimeStamp = true;
                        saveHistoryData(compositeBean);

                        // A new record is stored twice: as history through saveHistoryData and as
                        // an upload row that combines the converted composite, the exam type and
                        // the raw detail.
                        UploadDataBean uploadData = new UploadDataBean();
                        UploadDataBean.CompositeBean uploadComposite = toUploadComposite(compositeBean, uploadData);
                        uploadData.setComposite(uploadComposite);
                        uploadData.setExamType(compositeBean.getExamType());
                        uploadData.setDetail(detailBean);
                        saveUploadData(uploadData, true);
                        // The sync time advances to the last saved record only after the whole
                        // page is stored.
                        lastSavedTime = compositeBean.getTimeStamp();
                    }
                }
                // Example: a page of 100 with new records at positions 10 and 40 writes the time
                // of record 40, even though record 100 is later in the page.
                if (needUpdateTimeStamp) {
                    CloudDataManager.getInstance().writeExamSyncTime(userId, lastSavedTime);
                }
                // Set for every page that finishes without an SQLException, including pages where
                // every record already existed.
                this.setSyncSucceeded(true);
            } catch (SQLException e) {
                Logger.e(TAG, "SkinHistory syncDbFromCloud failed", e);
                // On a database error the caller gets onFailed, and no sync time is written and no
                // next page requested for this page.
                callback.onFailed();
                return;
            } finally {
                historyManager.endTransaction();
            }
            if (!needUpdateTimeStamp) {
                // When the whole page was already stored, the sync time still moves to the last
                // record's exam timestamp, so the next request does not ask for the same page
                // again.
                CloudDataManager.getInstance().writeExamSyncTime(userId,
                        fairyExamResults.get(fairyExamResults.size() - 1).getExamTimestamp());
            }
            // 一页数据已满时继续同步下一页
            if (fairyExamResults.size() == 100) {
                // Requests the next page with the same callback; the first page shorter than 100
                // ends the chain with onCompleted.
                syncDbFromCloud(userId, callback);
            } else {
                callback.onCompleted();
            }
        } else {
            // Cloud errors fall back to syncSucceeded, so a failure on a later page still reports
            // onCompleted when earlier pages succeeded.
            Logger.w(TAG, "SkinHistory syncDbFromCloud errCode: " + errCode);
            if (syncSucceeded) {
                callback.onCompleted();
            } else {
                callback.onFailed();
            }
        }
    }

    public void setSyncSucceeded(boolean succeeded) {
        syncSucceeded = succeeded;
    }

    /**
     * Copies a history CompositeBean into the upload form's inner CompositeBean, created through
     * uploadDataBean.new so it is bound to that upload object. Wrinkle eye and forehead scores,
     * gender and exam type are not copied here; onSyncResult sets the exam type on the upload bean
     * itself.
     */
    public final UploadDataBean.CompositeBean toUploadComposite(CompositeBean bean, UploadDataBean uploadDataBean) {
        UploadDataBean.CompositeBean compositeBean = uploadDataBean.new CompositeBean();
        compositeBean.setBucketName(bean.getBucketName());
        compositeBean.setAcneScore(bean.getAcneScore());
        compositeBean.setAcneScoreReal(bean.getAcneScoreReal());
        compositeBean.setBlackHeadScore(bean.getBlackheadScore());
        compositeBean.setBlackHeadScoreReal(bean.getBlackHeadScoreReal());
        compositeBean.setBrownScore(bean.getBrownScore());
        compositeBean.setColorIta(bean.getColorIta());
        compositeBean.setColorSkinB(bean.getColorSkinB());
        compositeBean.setColorType(bean.getColorType());
        compositeBean.setCompositeScore(bean.getCompositeScore());
        compositeBean.setEyeBagsScore(bean.getEyeBagsScore());
        compositeBean.setEyeBagsScoreReal(bean.getEyeBagesScoreReal());
        compositeBean.setLevelColor(bean.getLevelColor());
        compositeBean.setLevelHue(bean.getLevelHue());
        compositeBean.setMakeup(bean.getMakeUps());
        compositeBean.setNasolabialScore(bean.getNasolabialScore());
        compositeBean.setNasolabialScoreReal(bean.getNasolabialScoreReal());
        compositeBean.setPandaScore(bean.getPandaScore());
        compositeBean.setPandaScoreReal(bean.getPandaScoreReal());
        compositeBean.setParaHue(bean.getParaHue());
        compositeBean.setPoresScore(bean.getPoresScore());
        compositeBean.setPoresScoreReal(bean.getPoresScoreReal());
        compositeBean.setRedScore(bean.getRedScore());
        compositeBean.setRedScoreReal(bean.getRedScoreReal());
        compositeBean.setSkinAge(bean.getSkinAge());
        compositeBean.setSkinRanking(bean.getSkinRanking());
        compositeBean.setSkinSensitivity(bean.getSkinSensitivity());
        compositeBean.setSkinType(bean.getSkinType());
        compositeBean.setSpotScore(bean.getSpotScore());
        compositeBean.setSpotScoreReal(bean.getSpotScoreReal());
        compositeBean.setTimeStamp(bean.getTimeStamp());
        compositeBean.setUserId(bean.getUserId());
        compositeBean.setUserSubId(bean.getUserSubID());
        compositeBean.setWrinkleScore(bean.getWrinkleScore());
        compositeBean.setWrinkleScoreReal(bean.getWrinkleScoreReal());
        compositeBean.setSunArea(bean.getSunArea());
        compositeBean.setSunNum(bean.getSunNum());
        compositeBean.setSunScore(bean.getSunScore());
        compositeBean.setExamLux(bean.getExamLux());
        return compositeBean;
    }

    /**
     * 将云端检测详情转换为历史数据
     * @param detailBean 检测详情
     * @return 历史数据
     */
    public CompositeBean toCompositeBean(UploadDataBean.DetailBean detailBean) {
        // Converts a cloud detail into a history bean; a null detail returns null. Each sub-info
        // block is optional, and a missing block leaves that item's fields at the bean's defaults.
        // For most items the Show value becomes the display score and the raw value becomes the
        // Real score.
        if (detailBean == null) {
            return null;
        }
        PoresInfo poresInfo = detailBean.getPoresInfo();
        BlackHeadInfo blackHeadInfo = detailBean.getBlackHeadInfo();
        RedInfo redInfo = detailBean.getRedInfo();
        SpotInfo spotInfo = detailBean.getSpotInfo();
        WrinkleInfo wrinkleInfo = detailBean.getWrinkleInfo();
        BrownInfo brownInfo = detailBean.getBrownInfo();
        NasolabialInfo nasolabialInfo = detailBean.getNasolabialInfo();
        PandaInfo pandaInfo = detailBean.getPandaInfo();
        AcneInfo acneInfo = detailBean.getAcneInfo();
        EyeBagsInfo eyeBagsInfo = detailBean.getEyeBagsInfo();
        SunburnInfoBean sunburnInfoBean = detailBean.getSunburnInfoBean();
        CompositeBean compositeBean = new CompositeBean();
        compositeBean.setTimeStamp(detailBean.getTimeStamp());
        compositeBean.setUserId(detailBean.getUserId());
        compositeBean.setSkinAge(detailBean.getSkinAge());
        compositeBean.setCompositeScore(detailBean.getCompositeScore());
        compositeBean.setSkinRanking(detailBean.getSkinRanking());
        compositeBean.setSkinSensitivity(detailBean.getSkinSensitivity());
        compositeBean.setSkinType(detailBean.getSkinType());
        if (poresInfo != null) {
            compositeBean.setPoresScore(poresInfo.getPoresScoreShow());
            compositeBean.setPoresScoreReal(poresInfo.getPoresScore());
        }
        if (sunburnInfoBean != null) {
            compositeBean.setSunArea(sunburnInfoBean.getArea());
            compositeBean.setSunNum(sunburnInfoBean.getNum());
            compositeBean.setSunScore(sunburnInfoBean.getScore());
        }
        if (blackHeadInfo != null) {
            compositeBean.setBlackheadScore(blackHeadInfo.getBlackHeadScoreShow());
            compositeBean.setBlackHeadScoreReal(blackHeadInfo.getBlackHeadScore());
        }
        if (redInfo != null) {
            compositeBean.setRedScore(redInfo.getRedScoreShow());
            compositeBean.setRedScoreReal(redInfo.getRedScore());
        }
        if (spotInfo != null) {
            final int spotScoreShow = spotInfo.getSpotScoreShow();
            // A Show value of 0 falls back to the raw score: Show 0 with raw 72 gives 72, and Show
            // 65 with raw 72 gives 65, while Real is 72 in both cases.
            compositeBean.setSpotScore(spotScoreShow == 0 ? spotInfo.getSpotScore() : spotScoreShow);
            compositeBean.setSpotScoreReal(spotInfo.getSpotScore());
        }
        if (wrinkleInfo != null) {
            // The eye and forehead sub-scores are kept because addWrinkleAdvice builds wrinkle
            // advice from them rather than from the overall score.
            compositeBean.setWrinkleEyesScore(wrinkleInfo.getWrinkleScoreEye());
            compositeBean.setWrinkleForeheadScore(wrinkleInfo.getWrinkleScoreForehead());
            compositeBean.setWrinkleScore(wrinkleInfo.getWrinkleScore());
            // Display and Real wrinkle scores both come from the same raw getter, unlike the other
            // items.
            compositeBean.setWrinkleScoreReal(wrinkleInfo.getWrinkleScore());
        }
        if (brownInfo != null) {
            compositeBean.setBrownScore(brownInfo.getBrownScore());
        }
        if (nasolabialInfo != null) {
            Logger.i(TAG, "DetailBean：getNasolabial_fold " + nasolabialInfo.getNasolabialFoldScoreShow());
            compositeBean.setNasolabialScore(nasolabialInfo.getNasolabialFoldScoreShow());
            compositeBean.setNasolabialScoreReal(nasolabialInfo.getNasolabialFoldScore());
        }
        if (pandaInfo != null) {
            Logger.i(TAG, "DetailBean：getPanda " + pandaInfo.getPandaScore());
            compositeBean.setPandaScore(pandaInfo.getPandaScoreShow());
            compositeBean.setPandaScoreReal(pandaInfo.getPandaScore());
        }
        if (acneInfo != null) {
            compositeBean.setAcneScore(acneInfo.getAcneScoreShow());
            compositeBean.setAcneScoreReal(acneInfo.getAcneScore());
        }
        // The sub id fills both the sub id and the user info field.
        compositeBean.setUserSubID(detailBean.getUserSubId());
        compositeBean.setUserInfo(detailBean.getUserSubId());
        compositeBean.setMakeUps(detailBean.getMakeup());
        if (eyeBagsInfo != null) {
            compositeBean.setEyeBagsScore(eyeBagsInfo.getEyeBagsScoreShow());
            compositeBean.setEyeBagesScoreReal(eyeBagsInfo.getEyeBagsScore());
        }
        compositeBean.setLevelHue(detailBean.getLevelHue());
        compositeBean.setParaHue(detailBean.getParaHue());
        compositeBean.setColorType(detailBean.getColorType());
        compositeBean.setColorSkinB(detailBean.getColorSkinB());
        compositeBean.setColorIta(detailBean.getColorIta());
        compositeBean.setLevelColor(detailBean.getLevelColor());
        compositeBean.setParaHue(detailBean.getParaHue());
        compositeBean.setExamType(detailBean.getExamType());
        compositeBean.setGender(detailBean.getGender());
        compositeBean.setExamLux(detailBean.getExamLux());
        return compositeBean;
    }

    /**
     * 同步所有的数据
     * @param userId 用户id
     * @param callback syncDataCallback
     */
    public void syncDbFromCloud(String userId, final SyncDataCallback callback) {
        // Starts a cloud sync for the user, and each response goes to onSyncResult. An empty or
        // placeholder id returns after logging without calling the callback, so callers waiting on
        // it get no completion.
        Logger.d(TAG, "SkinHistory syncDbFromCloud userId = " + userId);
        if (TextUtils.isEmpty(userId) || DEFAULT_USERID.equals(userId)) {
            Logger.i(TAG, "SkinHistory not an effective user!");
            return;
        }
        CloudDataManager.getInstance()
                .updateExamResultFormCloud((errCode, object) -> onSyncResult(callback, userId, errCode, object));
    }

    /**
     * Sets the is_upload column to 1 on the cached record matching the user and exam time.
     */
    public final void markAsUploaded(String userId, long time) {
        ContentValues values = new ContentValues();
        values.put("is_upload", 1);
        updateCacheData(userId, time, values);
    }

    /**
     * 保存历史数据
     * @param compositeBean 上传项
     */
    public void saveHistoryData(CompositeBean compositeBean) {
        // A null bean is logged and ignored, so nothing is written.
        if (compositeBean == null) {
            Logger.i(TAG, "saveHistoryDataDb ERROR, compositeBean = null");
            return;
        }
        historyManager.saveHistoryData2DB(compositeBean);
    }

    /**
     * 从云端获取同步数据
     *
     * @param callback syncDataCallback
     */
    public void syncDeletedFromCloud(final SyncDataCallback callback) {
        // Asks the cloud for deleted exams of the current user. A null user id returns without any
        // callback. The callback gets onCompleted for both outcomes, and only the log line
        // differs.
        Logger.i(TAG, "syncDdFromCloudByDeletedTimestamps");
        String userId = CommonUtil.getUserId();
        if (userId == null) {
            return;
        }

        CloudDataManager.getInstance().updateAllDeletedExamInfoFormCloud((errCode, object) -> {
            if (errCode == 0) {
                callback.onCompleted();
                Logger.i(TAG, "syncDdFromCloudByDeletedTimestamps = ERROR_CODE_SUCCCESS");
            } else {
                callback.onCompleted();
                Logger.i(TAG, "syncDdFromCloudByDeletedTimestamps = ERROR_CODE_FAILED");
            }
        });
    }

    public void deleteCacheTimestamp(long timeStamp) {
        // An empty user id or a zero timestamp is ignored, so a default-valued timestamp cannot
        // delete a record.
        if (TextUtils.isEmpty(CommonUtil.getUserId()) || 0L == timeStamp) {
            return;
        }
        historyManager.deletedCacheTimestamp(CommonUtil.getUserId(), timeStamp);
    }

    /**
     * 设置检测结果为上传状态
     * @param bean UploadDataBean Type
     */
    public void markBeanUploaded(UploadDataBean bean) {
        // A null bean is ignored, but a bean whose composite is null throws when its user id is
        // read.
        if (bean == null) {
            return;
        }
        markAsUploaded(bean.getComposite().getUserId(), bean.getComposite().getTimeStamp());
    }

    /**
     * 按照时间删除缓存
     * @param userId 用户id
     * @param time 时间戳
     */
    public void deleteRecords(String userId, List<Long> time) {
        Logger.i(TAG, "delDeletedRecordList");
        // Deletes each timestamp as a separate call, with no enclosing transaction, so a failure
        // part-way leaves the earlier deletions done.
        if (TextUtils.isEmpty(userId) || time == null) {
            return;
        }
        for (Long item : time) {
            historyManager.deletedCacheTimestamp(userId, item);
        }
    }

    /**
     * 更新缓存数据
     * @param userId 用户id
     * @param timeStamp 时间戳
     * @param value 缓存数据
     */
    public final void updateCacheData(String userId, long timeStamp, ContentValues value) {
        historyManager.updateCacheData(userId, timeStamp, value);
    }

    /**
     * 按时间设置检测结果为上传状态
     * @param userId 用户id
     * @param timeStamp 时间戳
     */
    public void markUploadedByTime(String userId, long timeStamp) {
        // Same effect as markAsUploaded; it only gives that method a different entry point.
        markAsUploaded(userId, timeStamp);
    }

    /**
     * 获取历史测量数据
     * @param userId 用户id
     * @param userSubId 监测项名
     * @param pageNum 页码
     * @return 历史数据
     */
    public List<CompositeBean> getAllHistoryData(String userId, String userSubId, int pageNum) {
        // The page number goes to the database query unchanged; page size and ordering are set by
        // the history manager.
        return historyManager.getAllHistoryDataFromDB(userId, userSubId, pageNum);
    }

    /**
     * Fills a detail bean's advice (key 2) and summary (key 1) from getProcessAdvice for the given
     * native item type. With an empty birthday the bean is returned unchanged, and a null advice
     * array also leaves both fields untouched.
     */
    public final void fillAdvice(AcneResultBean acneResultBean, int subProject) {
        final String birthday = acneResultBean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return;
        }
        final int type = acneResultBean.getSkinType();
        final int grade = acneResultBean.getSkinSensitivity();
        final int age = AgeCalculator.getAge(birthday, acneResultBean.getTimestamp());
        final int score = acneResultBean.getScore();
        Map<String, Integer> map = new HashMap<>(6);
        map.put("sex", sex);
        map.put("age", age);
        map.put("skinType", type);
        map.put("skinSensitivity", grade);
        map.put("score", score);
        map.put("type", subProject);
        SparseArray<String> processAdvice = getProcessAdvice(map);
        if (processAdvice != null) {
            acneResultBean.setAdvice(processAdvice.get(2));
            acneResultBean.setSummary(processAdvice.get(1));
        }
    }

    /**
     * Skips a null map, an empty key or empty text, so items without advice do not appear in the
     * composite map at all.
     */
    public final void putIfNotEmpty(Map<String, String> adviceMap, String key, String adviceText) {
        if (adviceMap == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(adviceText)) {
            return;
        }
        adviceMap.put(key, adviceText);
    }

    /**
     * 获取皱纹检测的处理建议
     * @param wrinkleBean 上传收集的数据
     * @param callback DetailDataCallback
     */
    public final void fillWrinkleAdvice(WrinkleBean wrinkleBean, DetailDataCallback callback) {
        // Runs getProcessAdvice twice with one map, changing only score and type: type 5 with the
        // eye score fills advice and summary, then type 6 with the forehead score fills the
        // forehead fields. An empty birthday returns before the callback, so getDetailData's
        // wrinkle case then reports nothing.
        final String birthday = wrinkleBean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return;
        }
        final int type = wrinkleBean.getSkinType();
        final int grade = wrinkleBean.getSkinSensitivity();
        final int age = AgeCalculator.getAge(birthday, wrinkleBean.getTimestamp());
        Map<String, Integer> map = new HashMap<>(6);
        map.put("sex", sex);
        map.put("age", age);
        map.put("skinType", type);
        map.put("skinSensitivity", grade);
        map.put("score", wrinkleBean.getWrinkleScoreEye());
        map.put("type", 5);
        SparseArray<String> eyesWrinkleProcessAdvice = getProcessAdvice(map);
        if (eyesWrinkleProcessAdvice != null) {
            wrinkleBean.setAdvice(eyesWrinkleProcessAdvice.get(2));
            wrinkleBean.setSummary(eyesWrinkleProcessAdvice.get(1));
        }

        map.put("score", wrinkleBean.getWrinkleScoreForehead());
        map.put("type", 6);
        SparseArray<String> foreheadWrinkleProcessAdvice = getProcessAdvice(map);
        if (foreheadWrinkleProcessAdvice != null) {
            wrinkleBean.setForeheadAdvice(foreheadWrinkleProcessAdvice.get(2));
            wrinkleBean.setForeheadSummary(foreheadWrinkleProcessAdvice.get(1));
        }
        if (callback != null) {
            callback.onDataSuccess(wrinkleBean, false);
        }
    }

    /**
     * Sets the composite advice text first; getCompositeAdviceText still calls the native model
     * when the birthday is empty, but with stale base info. The process advice that follows needs
     * a birthday and uses score 0 with type 8 for a leap-year timestamp and 7 otherwise.
     * setProcess can receive null when the native model reports an error.
     */
    public final void fillCompositeAdvice(CompositeBean compositeBean) {
        Logger.i(TAG, "getCompositeBeanAdvice birthday");
        compositeBean.setAdvice(getCompositeAdviceText(compositeBean));
        final String birthday = compositeBean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return;
        }
        final int type = compositeBean.getSkinType();

        final int grade = compositeBean.getSkinSensitivity();

        final long timeStamp = compositeBean.getTimeStamp();
        final int age = AgeCalculator.getAge(birthday, timeStamp);

        final boolean isLeapYear = AgeCalculator.judgeLeapYear(timeStamp);
        final int skinCube = isLeapYear ? 8 : 7;
        Map<String, Integer> map = new HashMap<>(6);
        map.put("sex", sex);
        map.put("age", age);
        map.put("skinType", type);
        map.put("skinSensitivity", grade);
        map.put("score", 0);
        map.put("type", skinCube);
        SparseArray<String> processAdvice = getProcessAdvice(map);
        compositeBean.setProcess(processAdvice);
    }

    /**
     * Looks up one item's advice for the composite map. Every branch asks native type 15 with the
     * item's level ORed into a fixed per-item constant. For example, if computeLevel(15, score)
     * returned 3 for pores, the grade passed would be 0x103. Keys outside the switch only log.
     */
    public final void addAdviceForEntry(Map<String, Integer> shortMap, Map<String, String> compositeMap,
            Map.Entry<String, Integer> entry, CompositeBean compositeBean) {
        switch (entry.getKey()) {
            case "pore":
                final int poreScore = shortMap.get("pore");
                final int poreGrade = CommonUtil.computeLevel(15, poreScore);
                final String poreAdvice = getAdviceString(15, poreGrade | 0x100);
                Logger.d(TAG, "poreAdvice: " + poreAdvice);
                putIfNotEmpty(compositeMap, entry.getKey(), poreAdvice);
                break;
            case "blackhead":
                final int bhScore = shortMap.get("blackhead");
                final int bhGrade = CommonUtil.computeLevel(15, bhScore);
                final String bhAdvice = getAdviceString(15, bhGrade | 0x200);
                Logger.d(TAG, "bhAdvice: " + bhAdvice);
                putIfNotEmpty(compositeMap, entry.getKey(), bhAdvice);
                break;
            case "redZone":
                final int redScore = shortMap.get("redZone");
                final int redGrade = CommonUtil.computeLevel(15, redScore);
                final String redAdvice = getAdviceString(15, redGrade | 0x300);
                Logger.d(TAG, "redAdvice: " + redAdvice);
                putIfNotEmpty(compositeMap, entry.getKey(), redAdvice);
                break;
            case "wrinkle":
                addWrinkleAdvice(compositeMap, entry.getKey(), compositeBean);
                break;
            case "spot":
                final int spotScore = shortMap.get("spot");
                final int spotGrade = CommonUtil.computeLevel(15, spotScore);
                final String spotAdvice = getAdviceString(15, spotGrade | 0x400);
                Logger.d(TAG, "spotAdvice: " + spotAdvice);
                putIfNotEmpty(compositeMap, entry.getKey(), spotAdvice);
                break;
            case "panda":
                final int pandaScore = shortMap.get("panda");
                // Panda, nasolabial fold, eye bags and acne are skipped below 60, so such items
                // add no entry even when they are present in the map.
                if (pandaScore < 60) {
                    break;
                }
                final int pandaGrade = CommonUtil.computeLevel(15, pandaScore);
                final String pandaAdvice = getAdviceString(15, pandaGrade | 0x900);
                Logger.d(TAG, "pandaAdvice: " + pandaAdvice);
                putIfNotEmpty(compositeMap, entry.getKey(), pandaAdvice);
                break;
            case "nasolabialFold":
                final int nasolabialFoldScore = shortMap.get("nasolabialFold");
                if (nasolabialFoldScore < 60) {
                    break;
                }
                final int nasolabialFoldGrade = CommonUtil.computeLevel(15, nasolabialFoldScore);
                final String nasolabialFoldAdvice = getAdviceString(15, nasolabialFoldGrade | 0x800);
                Logger.d(TAG, "nasolabialFoldAdvice: " + nasolabialFoldAdvice);
                putIfNotEmpty(compositeMap, entry.getKey(), nasolabialFoldAdvice);
                break;
            case "eyeBags":
                final int eyeBagsScore = shortMap.get("eyeBags");
                if (eyeBagsScore < 60) {
                    break;
                }
                final int eyeBagsScoreGrade = CommonUtil.computeLevel(15, eyeBagsScore);
                final String eyeBagsAdvice = getAdviceString(15, eyeBagsScoreGrade | 0xb00);
                Logger.d(TAG, "eyeBagsAdvice " + eyeBagsAdvice);
                putIfNotEmpty(compositeMap, entry.getKey(), eyeBagsAdvice);
                break;
            case "acne":
                final int acneScore = shortMap.get("acne");
                if (acneScore < 60) {
                    break;
                }
                // Acne takes its level from computeLevel with type 23 instead of 15, but still
                // reads advice through type 15.
                final int acneScoreGrade = CommonUtil.computeLevel(23, acneScore);
                final String acneAdvice = getAdviceString(15, acneScoreGrade | 0xa00);
                Logger.d(TAG, "acneAdvice " + acneAdvice);
                putIfNotEmpty(compositeMap, entry.getKey(), acneAdvice);
                break;
            default:
                Logger.i("default", "default");
                break;
        }
    }

    /**
     * Joins eye and forehead wrinkle advice from the bean's sub-scores, ignoring the overall
     * wrinkle score in the sorted map. With both present the result is "eye" + separator +
     * "forehead". With only eye advice the trailing separator stays, and with neither the empty
     * string is dropped by putIfNotEmpty.
     */
    public final void addWrinkleAdvice(Map<String, String> compositeMap, String key, CompositeBean compositeBean) {
        String wrinkleAdvice = "";
        final int wrinkleEyesScore = compositeBean.getWrinkleEyesScore();
        final int wrinkleForeheadScore = compositeBean.getWrinkleForeheadScore();
        final int wrinkleEyesGrade = CommonUtil.computeLevel(15, wrinkleEyesScore);

        final String wrinkleEyesAdvice = getAdviceString(15, wrinkleEyesGrade | 0x500);
        if (!TextUtils.isEmpty(wrinkleEyesAdvice)) {
            wrinkleAdvice += wrinkleEyesAdvice + System.lineSeparator();
        }

        final int wrinkleForeheadGrade = CommonUtil.computeLevel(15, wrinkleForeheadScore);
        final String wrinkleForeheadAdvice = getAdviceString(15, wrinkleForeheadGrade | 0x600);
        Logger.d(TAG, "wrinkleForeheadAdvice: " + wrinkleForeheadAdvice);
        if (!TextUtils.isEmpty(wrinkleForeheadAdvice)) {
            wrinkleAdvice += wrinkleForeheadAdvice;
        }
        putIfNotEmpty(compositeMap, key, wrinkleAdvice);
    }

    /**
     * Builds the composite text: the summary advice plus a line separator when it is non-empty,
     * then the first three entries of the sorted advice map, each followed by a separator. Both
     * getSummaryAdvice and getCompositeAdviceMap call setJniTips, and the map comes from the
     * getDefault instance rather than this one. A map of five entries contributes only its first
     * three.
     */
    public synchronized String getCompositeAdviceText(CompositeBean compositeBean) {
        String compositeText = getSummaryAdvice(compositeBean);
        if (!TextUtils.isEmpty(compositeText)) {
            compositeText += System.lineSeparator();
        }

        int count = 0;
        for (Map.Entry<String, String> entry : SkinDetectionDataHandler.getDefault().getCompositeAdviceMap(compositeBean)
                .entrySet()) {
            Logger.d(TAG,
                    "getCompositeAdvice: Key = " + entry.getKey() + ", Value = " + entry.getValue());
            if (count < 3) {
                compositeText += entry.getValue();
                compositeText += System.lineSeparator();
                count++;
            } else {
                break;
            }
        }

        return compositeText;
    }

    /**
     * 复合数据 获取历史数据
     * @param userId 用户id
     * @param userSubId 监测项
     * @param timeStamp 时间戳
     * @return compositeBean
     */
    public CompositeBean getHistoryDataByTime(String userId, String userSubId, long timeStamp) {
        // Reads one history record by user, sub id and exam time from the local database.
        return historyManager.getHistoryDataFromDBByTime(userId, userSubId, timeStamp);
    }

    /**
     * 获取检测数据并填充处理建议
     * @param userId 用户id
     * @param downDataBean 下载的检测数据
     * @param subProject 检测项索引
     * @param callback 数据回调
     */
    public void getDetailData(String userId, DownDataBean downDataBean, int subProject, DetailDataCallback callback) {
        // Dispatches on the screen item index, and the index given to fillAdvice is the native
        // item type: 0→1, 1→2, 2→3, 3→4, 6→2, 8→21, 9→22, 10→10, 12→12, 20→20. Case 5 fills the
        // composite and case 4 the wrinkle bean. Every case except 4 reports onDataSuccess itself
        // with isWriteCache false, and an unknown index gives no callback.
        Logger.i(TAG, "getProcess getDetailDataWithoutImg data = " + userId + ", subProject = " + subProject);
        switch (subProject) {
            case 5:
                CompositeBean compositeBean = downDataBean.getCompositeBean();
                fillCompositeAdvice(compositeBean);
                callback.onDataSuccess(compositeBean, false);
                break;
            case 0:
                PoresBean poresBean = downDataBean.getPoresBean();
                fillAdvice(poresBean, 1);
                callback.onDataSuccess(poresBean, false);
                break;
            case 1:
                BlackheadBean blackheadBean = downDataBean.getBlackheadBean();
                fillAdvice(blackheadBean, 2);
                callback.onDataSuccess(blackheadBean, false);
                break;
            case 2:
                RedBean redBean = downDataBean.getRedBean();
                fillAdvice(redBean, 3);
                callback.onDataSuccess(redBean, false);
                break;
            case 4:
                WrinkleBean wrinkleBean = downDataBean.getWrinkleBean();
                // The wrinkle path relies on fillWrinkleAdvice to call onDataSuccess, which
                // happens only when the bean has a birthday.
                fillWrinkleAdvice(wrinkleBean, callback);
                break;
            case 3:
                SpotBean spotBean = downDataBean.getSpotBean();
                fillAdvice(spotBean, 4);
                callback.onDataSuccess(spotBean, false);
                break;
            case 6:
                BrownBean brownBean = downDataBean.getBrownBean();
                fillAdvice(brownBean, 2);
                callback.onDataSuccess(brownBean, false);
                break;
            case 8:
                NasolabialFoldBean nasolabialFoldBean = downDataBean.getNasolabialFoldBean();
                fillAdvice(nasolabialFoldBean, 21);

                callback.onDataSuccess(nasolabialFoldBean, false);
                break;
            case 9:
                PandaEyeBean pandaEyeBean = downDataBean.getPandaEyeBean();
                fillAdvice(pandaEyeBean, 22);
                callback.onDataSuccess(pandaEyeBean, false);
                break;
            case 10:
                AcneBean acneBean = downDataBean.getAcneBean();
                fillAdvice(acneBean, 10);
                callback.onDataSuccess(acneBean, false);
                break;
            case 12:
                EyeBagsBean eyeBagsBean = downDataBean.getEyeBagsBean();
                fillAdvice(eyeBagsBean, 12);
                callback.onDataSuccess(eyeBagsBean, false);
                break;
            case 20:
                SunBurnBean sunBurnBean = downDataBean.getSunBurnBean();
                fillAdvice(sunBurnBean, 20);
                callback.onDataSuccess(sunBurnBean, false);
                break;
            default:
                Logger.i("default", "default");
                break;
        }
    }

    /**
     * 设置 SunburnInfo 信息
     * @param sunburnInfo 晒后测量信息
     */
    public void setSunburnInfo(SunburnInfoBean sunburnInfo) {
        this.sunburnInfo = sunburnInfo;
    }

    /**
     * 护肤计划列表结果回调
     */
    public interface SkinPlanCallback {
        /**
         * getSkinPlanInfo calls this before notJoinedPlanList and passes 0 as errorValue.
         */
        void joinedPlanList(List<UserPlanInfo> userPlanInfo, int errorValue);

        void notJoinedPlanList(List<UserPlanInfo> userPlanInfo, int errorValue);

        /**
         * Called at most once per getSkinPlanInfo request, when either cloud call fails or returns
         * an unexpected type.
         */
        void onFailed();
    }

    /**
     * 护肤计划操作结果回调
     */
    public interface OperateSkinPlanCallback {
        /**
         * deleteUserPlan calls this when the cloud returns code 0.
         */
        void onOperateSuccess();

        void onOperateFailure();
    }

    /**
     * 获取护肤计划：当前用户已加入的计划，以及其余可加入的计划
     *
     * @param callback 结果回调
     */
    public void getSkinPlanInfo(final SkinPlanCallback callback) {
        // Chains two cloud calls: the active plan list, then the plans the current user has
        // joined. Each joined item is cast to SkinCarePlanInfo. An active plan goes to notJoined
        // unless its skin id equals a joined plan id, and a null active list counts as empty. On
        // success both callbacks fire in order: joined first, then not joined.
        final String userId = CommonUtil.getUserId();
        CloudAccessClient.getInstance().getActiveSkinCarePlanList(0, 0, null, (code, result) -> {
            // A non-zero code or any other result type ends the request with onFailed, and the
            // second call is not made.
            if (code != 0 || !(result instanceof AllSkinCarePlanInfo)) {
                callback.onFailed();
                return;
            }
            List<AllSkinCarePlanInfo.SkinPlanInfo> active = ((AllSkinCarePlanInfo) result).getList();
            CloudAccessClient.getInstance().getSkinCarePlanByUserId(userId, (joinCode, joinResult) -> {
                if (joinCode != 0 || !(joinResult instanceof List)) {
                    callback.onFailed();
                    return;
                }
                List<UserPlanInfo> joined = new ArrayList<>();
                List<String> joinedIds = new ArrayList<>();
                for (Object item : (List<?>) joinResult) {
                    UserPlanInfo info = new UserPlanInfo();
                    // The same current planning flag from PunchClockManager is passed into every
                    // joined plan's conversion.
                    info.convertJoinSkinPlanInfo((SkinCarePlanInfo) item, PunchClockManager.getInstance().getIsPlaning());
                    joined.add(info);
                    joinedIds.add(info.getPlanId());
                }
                List<UserPlanInfo> notJoined = new ArrayList<>();
                for (AllSkinCarePlanInfo.SkinPlanInfo plan : active == null
                        ? new ArrayList<AllSkinCarePlanInfo.SkinPlanInfo>() : active) {
                    // List.contains scans linearly, so the cost grows with active plans times
                    // joined plans.
                    if (!joinedIds.contains(plan.getSkinId())) {
                        UserPlanInfo info = new UserPlanInfo();
                        info.convertSkinPlanInfo(plan);
                        notJoined.add(info);
                    }
                }
                callback.joinedPlanList(joined, 0);
                callback.notJoinedPlanList(notJoined, 0);
            });
        });
    }

    /**
     * 退出当前用户的护肤计划
     *
     * @param planIds 计划id列表
     * @param callback 结果回调
     */
    public void deleteUserPlan(List<String> planIds, final OperateSkinPlanCallback callback) {
        // The current user id is read when the request is made; onOperateSuccess needs code 0, and
        // any other code reports onOperateFailure.
        CloudAccessClient.getInstance().deleteSkinCarePlan(CommonUtil.getUserId(), planIds, (code, result) -> {
            if (code == 0) {
                callback.onOperateSuccess();
            } else {
                callback.onOperateFailure();
            }
        });
    }

    /*获取删除时间戳 列表*/
    public List<Long> getDeletedTimestamps() {
        // Same guard rules as getUploadTimeStamps: a null or placeholder id, or a null database
        // result, gives an empty list.
        final String userId = CommonUtil.getUserId();
        if (DEFAULT_USERID.equals(userId) || userId == null) {
            return new ArrayList<>();
        }
        List<Long> result = queryDeletedTimestamps(userId);
        if (result == null) {
            return new ArrayList<>();
        }
        return result;
    }

    /**
     * 获取删除时间戳 列表
     * @param userId 用户id
     * @return List
     */
    public final List<Long> queryDeletedTimestamps(String userId) {
        Logger.i(TAG, "getDeletedTimestamps() enter...");
        // Reads the deleted timestamps recorded for this user from the local database without the
        // placeholder check the caller applies.
        return historyManager.getDeletedTimestamps(userId);
    }

    /**
     * 检查建议模型是否加载成功，失败时重新加载
     */
    public void checkAdviceModelLoaded() {
        // Probes the native advice model with fixed base info (1, 25, 1, 1) and type 5 at score
        // 75, and reloads through SkinAdviceManager when err_code is non-zero. A parse or encoding
        // error is only logged and does not trigger a reload. The probe replaces the native base
        // info, so later advice calls need a fresh setBaseInfo.
        try {
            GetTipsJNI.setBaseInfo(1, 25, 1, 1);
        } catch (IllegalArgumentException iae) {
            Logger.e(TAG, "checkAdviceModelIsLoadSuccess failed", iae);
            return;
        }
        int subProject = 5;
        int grade = CommonUtil.computeLevel(subProject, 75);
        try {
            GetTipsJNI.setTypeAndGrade(subProject, grade);
            final byte[] buffer = GetTipsJNI.getAdvice(subProject);
            final String resultAdvice = new String(buffer, "gbk");
            Logger.d(TAG, "checkAdviceModelIsLoadSuccess getProcess result = " + resultAdvice);
            final JSONObject result = new JSONObject(resultAdvice);
            final int errCode = result.getInt("err_code");
            if (errCode != 0) {
                Logger.i(TAG, "skin advice model has load error: " + resultAdvice);
                SkinAdviceManager.getInstance().loadSkinAdvice();
            } else {
                Logger.i(TAG, "skin advice model has load success!");
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            Logger.e(TAG, "getProcess JSONObject failed", e);
        }
    }

    /**
     * 获取云端监测项上传数据
     * @param time 检测时间
     * @return 检测项上传数据
     */
    public UploadDataBean getUploadDataByTime(long time, String subProject) {
        // Uses the current user's id, which can be null, for the same lookup as
        // getUploadDataFromDb.
        return getUploadDataFromDb(CommonUtil.getUserId(), time, subProject);
    }

    /**
     * 创建检测项
     * @return 检测项数据
     */
    public AcneResultBean createBean(UploadDataBean uploadDataBean, int type) {
        // Builds the detail bean for a screen item index using the same indexes as getDetailData
        // and fills it through convertUploadBean. A null upload bean, or an index with no case (5
        // included), returns null.
        if (uploadDataBean == null) {
            return null;
        }
        AcneResultBean baseBean = null;
        switch (type) {
            case 1:
                baseBean = new BlackheadBean();

                break;
            case 9:
                baseBean = new PandaEyeBean();
                break;
            case 10:
                baseBean = new AcneBean();
                break;
            case 12:
                baseBean = new EyeBagsBean();
                break;
            case 0:
                baseBean = new PoresBean();
                break;
            case 3:
                baseBean = new SpotBean();
                break;
            case 6:
                baseBean = new BrownBean();
                break;
            case 2:
                baseBean = new RedBean();
                break;
            case 4:
                baseBean = new WrinkleBean();
                break;
            case 8:
                baseBean = new NasolabialFoldBean();
                break;
            case 20:
                baseBean = new SunBurnBean();
                break;
            default:
                break;
        }
        if (baseBean != null) {
            baseBean.convertUploadBean(uploadDataBean);
            Logger.d(TAG, "baseBean  " + baseBean.getImgResultId());
        }
        return baseBean;
    }
}
