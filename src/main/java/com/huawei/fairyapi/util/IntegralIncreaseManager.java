/*
 * Reports user actions that earn experience points. Each action method builds a
 * UserScoreActionInfo from a fixed action code plus the current user id and name and passes it to
 * ExperienceUtil. Only one instance exists. It is built on the first getInstance call: it reads
 * the stored display name and asks ExperienceUtil to set up the experience level for the user id
 * read at that moment. The user id is read again for every report, and uploadAction drops any
 * report whose id is the literal "user_id".
 */
package com.huawei.fairyapi.util;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.exp.UserScoreActionInfo;
import com.huawei.fairyapi.base.FairyBaseApplication;
import com.huawei.hwfairy.article.util.PreferenceUtil;

/**
 * 经验值增长管理类
 */
public class IntegralIncreaseManager {

    private static final String TAG = "IntegralIncreaseManager";
    /**
     * Read when the singleton is created and read again before each action is reported.
     */
    private String userId = ExperienceUtil.getInstance().getUserId();
    /**
     * Stays null when no display name is stored, because the preference default "skin" is treated
     * as no name.
     */
    private String userName;

    private IntegralIncreaseManager() {
        // Field initializers run before this body, so userId is already set when
        // initExperienceLevel is called below.
        String name = PreferenceUtil.instance().getValue(FairyBaseApplication.getContext(),
                "display_name", "skin");
        // A display name stored as exactly "skin" cannot be told apart from no value and is also
        // ignored.
        if (!"skin".equals(name)) {
            userName = name;
        }
        ExperienceUtil.getInstance().initExperienceLevel(userId);
    }

    /**
     * 获取该对象实例
     *
     * @return IntegralIncreaseManager
     */
    public static IntegralIncreaseManager getInstance() {
        // The holder class is loaded on this first call, and Java class initialization runs once,
        // so only one instance is ever built.
        return IntegralIncreaseManager.Singleton.INSTANCE;
    }

    /**
     * 上报登录
     */
    public void login() {
        uploadAction(getActionInfo("login"));
    }

    /**
     * 上报答题
     */
    public void answer() {
        uploadAction(getActionInfo("answer"));
    }

    /**
     * 上报答对题
     */
    public void answerCorrectly() {
        uploadAction(getActionInfo("answerCorrectly"));
    }

    /**
     * 上报完善资料
     */
    public void improvingPersonalData() {
        uploadAction(getActionInfo("improvingPersonalData"));
    }

    /**
     * 上报在线30分钟
     */
    public void online30() {
        uploadAction(getActionInfo("online30"));
    }

    /**
     * 上报皮肤检测
     */
    public void skinExam() {
        uploadAction(getActionInfo("skinExam"));
    }

    /**
     * 上报早睡计划-参加
     */
    public void planEarlySleepJoin () {
        uploadAction(getActionInfo("planEarlySleepJoin"));
    }

    /**
     * 上报面膜计划-参加
     */
    public void planMaskJoin () {
        uploadAction(getActionInfo("planMaskJoin"));
    }

    /**
     * 上报保湿计划-参加
     */
    public void planMoisturizingJoin () {
        // The code sent is "planMoisturizerJoin", not the method name. ExperienceUtil receives
        // only the code string, so it must not be renamed along with the method.
        uploadAction(getActionInfo("planMoisturizerJoin"));
    }

    /**
     * 上报早睡计划-完成
     */
    public void planEarlySleepFinish () {
        uploadAction(getActionInfo("planEarlySleepFinish"));
    }

    /**
     * 上报面膜计划-完成
     */
    public void planMaskJoinFinish () {
        // Sends "planMaskFinish". The extra "Join" appears only in the method name.
        uploadAction(getActionInfo("planMaskFinish"));
    }

    /**
     * 上报保湿计划-完成
     */
    public void planMoisturizingFinish () {
        uploadAction(getActionInfo("planMoisturizerFinish"));
    }

    /**
     * 上报减皱计划-参加
     */
    public void planReduceWrinkleJoin () {
        // The reduce-wrinkle plan reports the generic codes "planJoin" and "planSigned", not codes
        // named after the plan.
        uploadAction(getActionInfo("planJoin"));
    }


    /**
     * 上报减皱计划-完成
     */
    public void planReduceWrinkleJoinFinish () {
        uploadAction(getActionInfo("planSigned"));
    }


    /**
     * 上报意见反馈（带图片）
     */
    public void suggestion() {
        uploadAction(getActionInfo("suggestion"));
    }

    /**
     * 上报意见反馈（仅文字）
     */
    public void suggestionWordsOnly() {
        uploadAction(getActionInfo("suggestionWordsOnly"));
    }

    /**
     * 获取上报用户行为的userScore
     *
     * @param code 用户上报的行为
     */
    private UserScoreActionInfo getActionInfo(String code) {
        LogUtil.e(TAG, "code  " + code);
        // The user id is read again for each report, so a login after the singleton was built is
        // picked up. The display name is not read again.
        userId = ExperienceUtil.getInstance().getUserId();
        return new UserScoreActionInfo(code, userId, userName);
    }

    /**
     * 内容上报，默认用户不上报
     * @param userScore userScore
     */
    private void uploadAction(UserScoreActionInfo userScore) {
        LogUtil.e(TAG, "userId" + "   " + userScore.userId);
        LogUtil.e(TAG, "DEFAULT_OPEN_ID   user_id");
        // A user id equal to "user_id" is skipped without an upload.
        if ("user_id".equals(userScore.userId)) {
            return;
        }
        ExperienceUtil.getInstance().uploadAction(userScore);
    }

    /**
     * Holder class whose static field builds the single instance.
     */
    private static class Singleton {
        private static final IntegralIncreaseManager INSTANCE = new IntegralIncreaseManager();
    }

}
