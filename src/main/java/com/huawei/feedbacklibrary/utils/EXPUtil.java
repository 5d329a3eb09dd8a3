/*
 * Singleton facade over the experience-points library: uploadAction and initExperienceLevel
 * forward to that library's Util singleton, and setProtocol gives the library an IProtocol built
 * from a caller-supplied Retrofit, so its requests use that Retrofit's base URL, client and
 * converters.
 */
package com.huawei.feedbacklibrary.utils;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.exp.IProtocol;
import com.huawei.dg.exp.ParamsAndConstants;
import com.huawei.dg.exp.UserScoreActionInfo;
import com.huawei.dg.exp.Util;

import retrofit2.Retrofit;

public class EXPUtil {

    private EXPUtil(){

    }
    public static synchronized EXPUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder {
        private static final EXPUtil INSTANCE = new EXPUtil();
    }

    /**
     * 上传积分
     *
     * @param userScoreActionInfo 用户积分行为信息
     */
    public void uploadAction(UserScoreActionInfo userScoreActionInfo) {
        LogUtil.e("333","增加积分");
        Util.getInstance().uploadAction(userScoreActionInfo);
    }

    /**
     * 初始化积分等级
     *
     * @param userGrade 用户等级
     */
    public void initExperienceLevel(String userGrade) {
        Util.getInstance().initExperienceValue(userGrade);
    }

    /**
     * 使用传入的retrofit为会员库设置网络协议接口
     * @param retrofit 用于创建协议接口的retrofit
     */
    public void setProtocol(Retrofit retrofit) {
        // ParamsAndConstants keeps the proxy built from this Retrofit, so moving to a different
        // Retrofit, for example after a domain switch, takes another setProtocol call.
        IProtocol protocol = retrofit.create(IProtocol.class);
        ParamsAndConstants.getInstance().setProtocol(protocol);
    }
}
