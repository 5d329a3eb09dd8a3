/*
 * Sets up the experience-points library singletons and forwards calls to them. init copies the
 * application context, the stored user id and display name into ParamsAndConstants, and starts
 * Util. It then registers an ExperienceReceiver on the local broadcast channel for the library's
 * data action. setProtocol supplies the Retrofit-built IProtocol. uploadAction and
 * initExperienceLevel delegate straight to Util. User values are read once per init call, so later
 * preference changes reach ParamsAndConstants only through another init.
 */
package com.huawei.fairyapi.util;

import android.content.IntentFilter;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.exp.IProtocol;
import com.huawei.dg.exp.ParamsAndConstants;
import com.huawei.dg.exp.UserScoreActionInfo;
import com.huawei.dg.exp.Util;
import com.huawei.fairyapi.base.FairyBaseApplication;
import com.huawei.fairyapi.receiver.ExperienceReceiver;
import com.huawei.hwfairy.article.util.PreferenceUtil;

import retrofit2.Retrofit;

/**
 * 积分申请封装.
 */
public class ExperienceUtil {
    private ExperienceUtil() {

    }

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final ExperienceUtil INSTANCE = new ExperienceUtil();
    }

    public static ExperienceUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化.
     */
    public void init() {
        ParamsAndConstants.getInstance().setCtx(FairyBaseApplication.getContext());
        ParamsAndConstants.getInstance().setUserId(getUserId());
        ParamsAndConstants.getInstance().setUserName(getUserName());
        Util.getInstance().init();
        // Each init call registers a new ExperienceReceiver instance, so calling init twice leaves
        // two receivers handling the same broadcast.
        BroadcastManagerUtil.registerReceiver(FairyBaseApplication.getContext(), new ExperienceReceiver(),
            new IntentFilter(ParamsAndConstants.INTENT_BROADCAST_DATA));
    }


    private String getUserName() {
        // Reads the value stored under the preference key display_name.
        String displayName = PreferenceUtil.instance().getValue(
            FairyBaseApplication.getContext(),
            "display_name",
            "display_name");
        return displayName;
    }

    /**
     * 上报积分.
     */
    public void uploadAction(UserScoreActionInfo userScoreActionInfo) {
        LogUtil.e("333", "增加积分");
        Util.getInstance().uploadAction(userScoreActionInfo);
    }

    /**
     * 设置协议.
     *
     * @param retrofit retrofit
     */
    public void setProtocol(Retrofit retrofit) {
        // Retrofit builds an IProtocol proxy from the interface's annotations; requests use the
        // base URL and client of the Retrofit passed in.
        IProtocol iProtocol = retrofit.create(IProtocol.class);
        ParamsAndConstants.getInstance().setProtocol(iProtocol);
    }

    /**
     * 初始化等级值.
     *
     * @param experienceLevel 当前经验等级
     */
    public void initExperienceLevel(String experienceLevel) {
        Util.getInstance().initExperienceValue(experienceLevel);
    }

    /**
     * Read from preferences on every call, not cached.
     */
    public String getUserId() {
        return PreferenceUtil.instance().getValue(
            FairyBaseApplication.getContext(),
            "user_id",
            "user_id");
    }
}
