/*
 * A process-wide singleton front for skin-test history. It works out the active user's profile,
 * reduces stored test records to one point per day for line charts, and delivers the peer average
 * score for a sub-project. Profile data comes from in-memory visitor or AI info that callers set,
 * or from HistoryDetectionDataManager, keyed by the user ID that TestSkinHistoryFacadeRest holds.
 * Average scores come from a cached SkinAvgScore, from the database when offline, or from
 * CloudHistoryClient. A failed cloud request is posted again through a private Handler every
 * second until ten seconds have passed since the first attempt.
 */
package com.huawei.fairy.history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.AIInfoBean;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.SubUserInfoBean;
import com.huawei.fairy.history.bean.UserInfoBean;
import com.huawei.fairy.history.network.CloudHistoryClient;
import com.huawei.fairy.history.network.ContemporaryUserInfo;
import com.huawei.fairy.history.network.IHistoryCallBack;
import com.huawei.fairy.history.network.IHistoryProtocol;
import com.huawei.fairy.history.network.SkinAvgScore;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.fairy.history.utils.CommonUtil;
import com.huawei.fairy.history.utils.Constant;
import com.huawei.fairy.history.utils.DateUtil;

import unnamed.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * 历史记录外观类
 *
 */
public class TestSkinHistoryFacade
{
    /**
     * log日志标识
     */
    private static final String TAG = "TestSkinHistory";
    
    /**
     * 云端缺省回调对象
     */
    public static final String DEFAULT_CLOUD_OBJECT = "default_cloud_callback_object";

    /**
     * API返回错误码：成功
     */
    public static final int ERROR_CODE_SUCCESS = 0;

    /**
     * API返回错误码：失败
     */
    public static final int ERROR_CODE_FAILED = 100;
    
    /**
     * 重发消息标识及重发延迟（毫秒）
     */
    private static final int MSG_RESEND_DELAY = 1000;

    /**
     * Overall deadline in milliseconds for fetching the average score. It is measured from the
     * first attempt and carried unchanged through every retry, so retries stop once about ten
     * seconds have passed.
     */
    private static final int MSG_TIMEOUT = 10000;

    /**
     * Bundle key under which each request message carries the first attempt's start time.
     */
    private static final String ACTION_START_TIME = "action_start_time";
    
    /**
     * 上下文
     */
    private Context context = null;

    public void setContext(Context context)
    {
        this.context = context;
    }

    public Context getContext()
    {
        return this.context;
    }
    
    /**
    * 访客用户信息类
    */
    private SubUserInfoBean subUserInfo;
    
    /**
    * AI识别用户信息类
    */
    private AIInfoBean aiInfoBean;

    private Activity activity;

    public Activity getActivity()
    {
        return activity;
    }

    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }
    
    private String packageName;

    public String getPackageName()
    {
        return packageName;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    private Handler handler;

    /**
     * Returns whatever setHandler stored; nothing here checks which thread that handler belongs
     * to.
     */
    public Handler getMainThreadHandler()
    {
        return handler;
    }

    public void setHandler(Handler handler)
    {
        this.handler = handler;
    }

    /**
     * 历史记录网络请求接口类
     *
     */
    private IHistoryProtocol historyProtocol;
    /**
     * 当前版本平均分
     */
    private SkinAvgScore avgScore;
    
    /**
     * Created while the singleton is constructed, with Handler's no-argument constructor. It is
     * therefore bound to the Looper of the thread that first calls getInstance, and that thread
     * must have a Looper or construction throws. Retry messages run on that thread.
     */
    private MyDefineHandler myDefineHandler = new MyDefineHandler(this);

    public IHistoryProtocol getHistoryProtocol() {
        return historyProtocol;
    }

    /**
     * Builds the network interface implementation from the given Retrofit instance;
     * getHistoryProtocol returns null until this has been called.
     */
    public void setHistoryProtocol(Retrofit retrofit) {
        historyProtocol = retrofit.create(IHistoryProtocol.class);
    }

    /**
     * 获取单实例
     *
     * @return 单实例
     */
    public static TestSkinHistoryFacade getInstance()
    {
        // The holder class is initialised on the first call, so the instance and its retry handler
        // are created lazily and only once.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置访客用户信息
     * @param info          访客用户信息类
     */
    public void setVisitorInfo(SubUserInfoBean info)
    {
        subUserInfo = info;
    }

    /**
     * 获取访客用户信息
     * @return info         访客用户信息类
     */
    public SubUserInfoBean getVisitorInfo()
    {
        return subUserInfo;
    }

    /**
     * 获取当前生效用户信息
     * @param subID         子用户ID：空为访客用户  0为账号用户  其他为子用户
     * @return UserInfoBean
     */
    public UserInfoBean getuserinfobysubid(String subID, String caller)
    {
        // Defaults returned when the chosen branch finds no profile: zeros for skin type,
        // sensitivity, sex and account type, plus a fixed birthday string.
        int skinType = 0;
        int skinSensitivity = 0;
        int sex = 0;
        String birthdayStr = "1993-05-20";
        int accountType = 0;

        // Branches on subID. Empty means the visitor, falling back to AI-detected info; "0" means
        // the signed-in account read from the database; any other value is a sub-user of that
        // account.
        if (TextUtils.isEmpty(subID))
        {
            SubUserInfoBean visitor = getVisitorInfo();
            if (null != visitor)
            {
                // 访客用户
                skinType = visitor.getSkinType();
                skinSensitivity = visitor.getSkinSensitivity();
                sex = visitor.getGender();
                birthdayStr = visitor.getBirthday();
            }
            else
            {
                // 非登陆ai识别
                AIInfoBean aiInfo = gettempaiinfo();
                if (null != aiInfo)
                {
                    // AI gender is shifted down by one, e.g. an AI gender of 2 becomes sex 1. Skin
                    // type and sensitivity keep their defaults in this branch.
                    sex = aiInfo.getAiGender() - 1;
                    // 返回当前日期减去固定age后,得到的日期
                    birthdayStr = DateUtil.getBirthdayFromAge(aiInfo.getAiAge());
                }
            }
        }
        else if ("0".equals(subID))
        {
            // 账号用户
            UserAccount info = HistoryDetectionDataManager.getInstance().getCurrentUserInfoFromDB(getCurrentUserIDFromSP());

            if (null != info)
            {
                skinType = info.getSkinType();
                skinSensitivity = info.getSkinSensitivity();
                sex = info.getGender();
                birthdayStr = info.getBirthday();
                // Only the account branch sets accountType; visitor, AI and sub-user results keep
                // 0.
                accountType = info.getAccountType();
            }
        }
        else
        {
            // 子用户
            SubUserInfoBean info = (HistoryDetectionDataManager.getInstance().getSubUserInfo(getCurrentUserIDFromSP(), subID));

            if (null != info)
            {
                skinType = info.getSkinType();
                skinSensitivity = info.getSkinSensitivity();
                sex = info.getGender();
                birthdayStr = info.getBirthday();
            }
        }

        LogUtil.i(TAG, caller + "/getuserinfobysubid() subID = " + subID + ", skinType = "
                + skinType + ", skinSensitivity = " + skinSensitivity + ", gender = " + sex
                + ", birthday = " + birthdayStr);

        // A new bean is built on each call and filled from the locals above, so changing it does
        // not touch the visitor, AI or stored profile objects.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setSex(sex);
        userInfoBean.setSkinType(skinType);
        userInfoBean.setAccountType(accountType);
        userInfoBean.setSkinSensitivity(skinSensitivity);
        userInfoBean.setBirthdayStr(birthdayStr);
        return userInfoBean;
    }

    /**
     * 设置AI信息
     * @param info AI信息类
     */
    public void saveAIInfo(AIInfoBean info)
    {
        aiInfoBean = info;
    }

    /**
     * 获取AI信息
     */
    public AIInfoBean gettempaiinfo()
    {
        return aiInfoBean;
    }

    /**
     * 获取当前用户ID
     */
    public String getCurrentUserIDFromSP()
    {
        // Delegates to TestSkinHistoryFacadeRest; the account and sub-user lookups in
        // getuserinfobysubid use this ID to scope their queries.
        return TestSkinHistoryFacadeRest.getInstance().getCurrentUserIDFromSP();
    }

    /**
     * 同意synchronizeTestRecord
     * @param ok 同意 _true synchronizeTestRecord
     */
    public void agreeSynchronizeTestRecord(boolean ok)
    {
        TestSkinHistoryFacadeRest.getInstance().agreeSynchronizeTestRecord(ok);
    }

    /**
     * 是否同意SynchronizeTestRecord
     * @return true synchronizeTestRecord
     */
    public boolean isAgreeSynchronizeTestRecord()
    {
        return TestSkinHistoryFacadeRest.getInstance().isAgreeSynchronizeTestRecord();
    }
    
    /**
     * 是否同意上传统计数据
     * @return true 同意上传统计数据
     */
    public boolean isAgreeSynSynBiData()
    {
        // Fully qualified because the imported CommonUtil is a different class from the history
        // utils package.
        return com.huawei.ai.util.CommonUtil.isAgreeSynSynBiData();
    }

    // for history
    /**
     * 从本地取出日历表数据用于生成折线图
     * @param currentUserID 子账号ID
     * @param dateStart 查询开始时间
     * @param dateEnd 查询终止时间
     * @param subProject 子项目
     */
    public List<CompositeBean> getLineChartDataFromDB(String currentUserID, long dateStart, long dateEnd, int subProject)
    {
        // Records for the date range come from the data manager and are reduced to at most one
        // point per day for the chosen sub-project. The result is null when nothing is found.
        List<CompositeBean> allDayScoreList = HistoryDetectionDataManager.getInstance().getLineChartCompositeData(currentUserID, dateStart, dateEnd, subProject);
        return getEveryDayMaxScore(allDayScoreList, subProject);
    }

    /**
     * 根据所选子项目获取当天分数最大的一次测试结果数据
     * @param allDayScoreList 所有曲线中的点
     */
    private List<CompositeBean> getEveryDayMaxScore(List<CompositeBean> allDayScoreList, int subProject)
    {
        // Null or empty input yields null rather than an empty list, so callers must check for
        // null.
        if (allDayScoreList == null || allDayScoreList.size() == 0)
        {
            return null;
        }

        List<CompositeBean> lineChartDateList = new ArrayList<>();

        CompositeBean lastDateItem = null;
        // A single pass that only groups adjacent records falling on the same day, so the input is
        // expected in time order; a day whose records are not contiguous would produce more than
        // one point. Example: scores 70, 85, 80 on day one, then 60 on day two, give the records
        // scoring 85 and 60.
        for (CompositeBean dateItem : allDayScoreList)
        {
            if (lastDateItem != null)
            {
                // 比较日期是否为同一天,如果是则只保留最大的一次分数记录
                long gapDay = DateUtil.getGapDay(lastDateItem.getTimeStamp(), dateItem.getTimeStamp());
                // lastDateItem is the best record of the current day so far, so the gap is
                // measured from it; a gap of zero means the same day.
                if (gapDay == 0)
                {
                    // The strict comparison keeps the earlier record on ties. For an unknown
                    // sub-project every score is 0, so each day keeps its first record.
                    if (getScoreBySubProject(lastDateItem, subProject) < getScoreBySubProject(dateItem, subProject))
                    {
                        // 分数最大的一次测试结果
                        lastDateItem = dateItem;
                    }
                }
                else
                {
                    lineChartDateList.add(lastDateItem);
                    lastDateItem = dateItem;
                }
            }
            else
            {
                lastDateItem = dateItem;
            }
        }

        // Adds the last day's record, which the loop never adds itself. lastDateItem is non-null
        // here because the list had at least one element.
        lineChartDateList.add(lastDateItem);

        return lineChartDateList;
    }

    /**
     * 根据子项目获取得分
     * @param item CompositeBean
     * @param subProject 子项目
     * @return 分数
     */
    private int getScoreBySubProject(CompositeBean item, int subProject)
    {
        // Stays 0 when subProject matches none of the cases.
        int score = 0;

        switch (subProject)
        {
            case Constant.SUBPROJECT_TYPE_ACNE:
            {
                score = item.getAcneScore();
                break;
            }
            case Constant.SUBPROJECT_TYPE_BLACKHEAD:
            {
                score = item.getBlackheadScore();
                break;
            }
            case Constant.SUBPROJECT_TYPE_BROWN:
            {
                score = item.getBrownScore();
                break;
            }
            case Constant.SUBPROJECT_TYPE_COMPOSITE:
            {
                score = item.getCompositeScore();
                break;
            }
            case Constant.SUBPROJECT_TYPE_EYE_BAGS:
            {
                score = item.getEyeBagsScore();
                break;
            }
            case Constant.SUBPROJECT_TYPE_NASOLABIAL_FOLD:
            {
                score = item.getNasolabialScore();
                break;
            }
            case Constant.SUBPROJECT_TYPE_PANDA_EYE:
            {
                score = item.getPandaScore();
                break;
            }
            case Constant.SUBPROJECT_TYPE_PORES:
            {
                score = item.getPoresScore();
                break;
            }
            case Constant.SUBPROJECT_TYPE_RED:
            {
                score = item.getRedScore();
                break;
            }
            case Constant.SUBPROJECT_TYPE_SPOT:
            {
                score = item.getSpotScore();
                break;
            }
            case Constant.SUBPROJECT_TYPE_WRINKLE:
            {
                score = item.getWrinkleScore();
                break;
            }
        }

        return score;
    }

    /**
     * 从DB获取的日期数据
     * @param currentUserID 子账号ID
     * @param subUserID 子用户ID
     * @param start 开始下标
     * @param count 数量
     */
    public List<CompositeBean> getHistoryDataFromDB(String currentUserID, int subUserID, int start, int count)
    {
        // The sub-user ID is passed as a string, with count placed before start in the data
        // manager's parameter order.
        return HistoryDetectionDataManager.getInstance().getHistoryDataFromDB(String.valueOf(subUserID), count, start, -1, 0);
    }
    
    /**
     * 删除日期时间戳
     * @param currentUserID 当前用户ID
     * @param timeStamp 日期时间戳
     */
    public void deleteHistoryDataFromDBByTimestamps(String currentUserID, long timeStamp)
    {
        HistoryDetectionDataManager.getInstance().deleteHistoryDataFromDBByTimestamps(currentUserID, timeStamp);
    }

    public SkinAvgScore getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(SkinAvgScore avgScore) {
        this.avgScore = avgScore;
    }

    /**
     * 获取当前版本的平均分
     * @param category 项目名
     */
    public void getAverageScore(int category, AverageScoreCallback callback) {
        // Connectivity alone picks the source: when online the cache or the cloud answers, when
        // offline the data manager's database copy does.
        if (NetworkUtils.isNetworkConnected(CommonUtil.getContext())) {
            getAverageScoreFromNetwork(category, callback);
        } else {
            getAverageScoreFromDB(category, callback);
        }
    }

    /**
     * 从DB获取当前版本的平均分
     * @param category 项目名
     */
    private void getAverageScoreFromDB(int category, AverageScoreCallback callback) {
        HistoryDetectionDataManager.getInstance().getAverageScoreFromDB(category, callback);
    }

    private void getAverageScoreFromNetwork(final int category, final AverageScoreCallback callback) {
        // One cached SkinAvgScore holds every category's average. After the first successful
        // fetch, all categories are answered from memory with no network request.
        SkinAvgScore score = getAvgScore();

        if (null != score) {
            handleAvgResult(category, callback, score);
            return;
        }

        UserAccount info = queryUserInfo(getCurrentUserIDFromSP());
        if (info == null) {
            // Without a stored profile for the current user nothing is requested, and the callback
            // reports a failure.
            callback.onFailure();
            return;
        }

        // Only the current account's birthday and gender are sent to the cloud to form the peer
        // query.
        String birthday = info.getBirthday();
        LogUtil.i(TAG, "getAverageScore birthday = " + birthday);

        getAveScore(new ContemporaryUserInfo(birthday, info.getGender()), new IHistoryCallBack() {
            @Override
            public void onResponse(int result, Object data) {
                // A payload that is not a SkinAvgScore leaves avgScore null. It is still passed to
                // setAvgScore and to the data manager, and the caller then receives onFailure.
                if (HistoryConstants.ERROR_CODE_SUCCESS == result) {
                    SkinAvgScore avgScore = null;
                    if (data instanceof SkinAvgScore) {
                        avgScore = (SkinAvgScore) data;
                    }

                    LogUtil.i(TAG, "CloudAccessClientConstants.ERROR_CODE_SUCCESS (null == avgScore) ? " + (null == avgScore));

                    setAvgScore(avgScore);

                    HistoryDetectionDataManager.getInstance().saveAvgScoreToDB(avgScore);

                    if (avgScore != null) {
                        handleAvgResult(category, callback, avgScore);
                    } else {
                        callback.onFailure();
                    }
                } else {
                    LogUtil.e(TAG, "getAverageScore = ERROR_CODE_FAILED");
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 通过当前用户id查询用户info
     * @param currentUserId 当前用户ID
     */
    private UserAccount queryUserInfo(String currentUserId) {
        return HistoryDetectionDataManager.getInstance().getCurrentUserInfoFromDB(currentUserId);
    }

    /**
     * Maps the sub-project to its average field, and an unknown category reports 80. Used for both
     * cached and freshly fetched scores.
     */
    private void handleAvgResult(int category, AverageScoreCallback callback, SkinAvgScore score) {
        int dbScore;
        switch (category) {
            case Constant.SUBPROJECT_TYPE_COMPOSITE: // 综合分数
                dbScore = score.getScoreCompositeAvg();
                break;
            case Constant.SUBPROJECT_TYPE_PORES: // 毛孔
                dbScore = score.getScorePoresAvg();
                break;
            case Constant.SUBPROJECT_TYPE_BLACKHEAD:
                dbScore = score.getScoreBlackHeadAvg();
                break;
            case Constant.SUBPROJECT_TYPE_WRINKLE:
                dbScore = score.getScoreWrinkleAvg();
                break;
            case Constant.SUBPROJECT_TYPE_RED:
                dbScore = score.getScoreRedAvg();
                break;
            case Constant.SUBPROJECT_TYPE_ACNE:
                dbScore = score.getScoreAcneAvg();
                break;
            case Constant.SUBPROJECT_TYPE_SPOT:
                dbScore = score.getScoreSpotAvg();
                break;
            case Constant.SUBPROJECT_TYPE_NASOLABIAL_FOLD:
                dbScore = score.getScoreNasolabialFoldAvg();
                break;
            case Constant.SUBPROJECT_TYPE_PANDA_EYE:
                dbScore = score.getScorePandaAvg();
                break;
            case Constant.SUBPROJECT_TYPE_BROWN:
                dbScore = score.getScoreBrownAvg();
                break;
            case Constant.SUBPROJECT_TYPE_EYE_BAGS:
                dbScore = score.getEyeBagsAvg();
                break;
            default:
                dbScore = 80;
                break;
        }

        LogUtil.e(TAG, "averageScore   " + dbScore);
        callback.onSuccess(dbScore);
    }

    /**
     * 获取历史同龄人数据
     * @param userInfo 同龄人信息
     * @param iHistoryCallBack 回调接口
     * @return 无
     */
    private void getAveScore(ContemporaryUserInfo userInfo, IHistoryCallBack iHistoryCallBack) {
        // A null user info fails at once, without contacting the cloud.
        if (null == userInfo) {
            LogUtil.i(TAG, "ave score err");

            if (iHistoryCallBack != null) {
                iHistoryCallBack.onResponse(HistoryConstants.ERROR_CODE_FAILED, null);
            }
            return;
        }
        // The request travels as a Message so that a failed attempt can be posted again through
        // myDefineHandler with the same payload and start time.
        Message msg = getAvgScoreMsg(iHistoryCallBack, userInfo, System.currentTimeMillis());
        getAvgScoreFormCloud(msg);
    }

    private Message getAvgScoreMsg(IHistoryCallBack callBack, ContemporaryUserInfo userInfo, long startTime) {
        // Message.obtain reuses pooled messages. The callback rides in obj, and the user info is
        // stored as JSON so the Bundle holds only a string and a long.
        Message msg = Message.obtain();
        msg.obj = callBack;

        Bundle data = new Bundle();
        String infoStr = new Gson().toJson(userInfo, ContemporaryUserInfo.class);
        data.putString("info", infoStr);
        data.putLong(ACTION_START_TIME, startTime);
        msg.setData(data);

        return msg;
    }

    private void getAvgScoreFormCloud(Message msg) {
        // A message whose obj is not a history callback is dropped without any response.
        if (msg.obj instanceof IHistoryCallBack) {
            final IHistoryCallBack callback = (IHistoryCallBack) msg.obj;
            // All values are copied out of the message before the asynchronous call, because the
            // Looper recycles a handled Message once handleMessage returns.
            final long startTime = msg.getData().getLong(ACTION_START_TIME);
            long currTime = System.currentTimeMillis();
            // The deadline check uses the first attempt's time. For example, if the first attempt
            // started at 0 ms and a retry runs at 10,500 ms, the callback gets ERROR_CODE_FAILED
            // and no request is sent.
            if ((currTime - startTime) > MSG_TIMEOUT) {
                LogUtil.e(TAG,  "get avg score  time out");
                callback.onResponse(HistoryConstants.ERROR_CODE_FAILED, null);
                return;
            }
            Gson gson = new Gson();
            String infoStr = msg.getData().getString("info");
            final ContemporaryUserInfo info = gson.fromJson(infoStr, ContemporaryUserInfo.class);
            CloudHistoryClient client = new CloudHistoryClient();
            client.getContemporaryUserAverageScore(info,
                    new IHistoryCallBack() {
                        @Override
                        public void onResponse(int result, Object data) {
                            if (result == HistoryConstants.ERROR_CODE_SUCCESS) {
                                // On success the cloud data is passed straight through; the caller
                                // checks its type.
                                callback.onResponse(ERROR_CODE_SUCCESS, data);
                            } else {
                                //失败则延迟一定时间后重发
                                Message resendMsg = getAvgScoreMsg(callback, info, startTime);
                                // A fresh message is built rather than reusing msg. Its what
                                // equals MSG_RESEND_DELAY, which serves both as the 1000 ms delay
                                // and as the code that handleMessage matches.
                                resendMsg.what = MSG_RESEND_DELAY;
                                myDefineHandler.sendMessageDelayed(resendMsg, MSG_RESEND_DELAY);
                            }
                        }
                    });
        }
    }


    private static class MyDefineHandler extends Handler
    {
        /**
         * The handler holds the facade only weakly. If the facade has been collected, queued
         * retries are dropped and the original callback is never called.
         */
        WeakReference<TestSkinHistoryFacade> weakReference;

        MyDefineHandler(TestSkinHistoryFacade master)
        {
            weakReference = new WeakReference<>(master);
        }

        @Override
        public void handleMessage(Message msg)
        {
            TestSkinHistoryFacade mgr = weakReference.get();
            if (null == mgr)
            {
                LogUtil.i(TAG, "mgr null");
                return;
            }

            switch (msg.what)
            {
                case MSG_RESEND_DELAY:
                {
                    // Runs the fetch again on the handler's thread; the deadline check there ends
                    // the retry chain.
                    mgr.getAvgScoreFormCloud(msg);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 获得当前登陆用户ID
     */
    public String getCurrentUserIDFromDB() {
        return HistoryDetectionDataManager.getInstance().getCurrentUserIDFromDB();
    }

    /**
     * Result of getAverageScore. onSuccess receives the average for the requested sub-project; on
     * the network path, onFailure covers a missing profile, cloud errors and timeout.
     */
    public interface AverageScoreCallback {
        void onSuccess(int score);
        void onFailure();
    }

    /**
     * 获取历史详情
     */
    public CompositeBean getHistoryDataFromDBByTime(String currentUserID, String deviceID, long timestamp) {
        // A thin pass-through to HistoryDetectionDataManager, as are the sub-user and account
        // lookups below.
        return HistoryDetectionDataManager.getInstance().getHistoryDataFromDBByTime(currentUserID, deviceID, timestamp);
    }

    /**
     * 获取子账户列表
     */
    public List<SubUserInfoBean> getSubUserInfoList() {
        return HistoryDetectionDataManager.getInstance().getSubUserInfoList();
    }

    /**
     * 获取子账户信息
     */
    public SubUserInfoBean getSubUserInfo(String currentUserID, String subUserID) {
        return HistoryDetectionDataManager.getInstance().getSubUserInfo(currentUserID, subUserID);
    }

    /**
     * 获取账户信息
     */
    public UserAccount getCurrentUserInfoFromDB(String currentUserID) {
        return HistoryDetectionDataManager.getInstance().getCurrentUserInfoFromDB(currentUserID);
    }

    /**
     * 内部类，用于单例模式类创建
     */
    private static class SingletonHolder
    {
        /**
         * 单例对象
         */
        private static final TestSkinHistoryFacade INSTANCE = new TestSkinHistoryFacade();
    }
}
