package com.huawei.fairyapi.interfaces;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.fairyapi.base.FairyBaseWebActivity;

/**
 * ApiWebCallback
 */
public interface ApiWebCallback {

    /**
     * 返回设备ID。
     */
    String getDeviceId();

    /**
     * 当前Token。
     * @return
     */
    String getToken();

    /**
     * 当前登录用户id。
     * @return
     */
    String getUserId();

    /**
     * 当前登录用户的肤质画像-肤感干湿。
     * @return
     */
    int getUserSkinDry();

    /**
     * 当前登录用户的肤质画像-肤感敏感。
     * @return
     */
    int getUserSkinSen();

    /**
     * 当前登录用户的性别。
     * @return
     */
    int getUserSex();

    /**
     * 是否允许同步BI数据。
     * @return
     */
    boolean isAgreeSyncBiData();

    /**
     * 获取Live Fragment。
     */
    Fragment getLiveFragment(String liveId);

    /**
     * 加载URL。
     */
    void loadUrl(String url, @Nullable WebParamsCallback callback);

    /**
     * api调用toNativeData2Html成功后，由api调用toWebData2Html(值显示key给前端)
     * 参数获取
     * 前端需要获取的值Key: "userId"用户ID,"token"登录凭证,"deviceId"设备ID,"userSkinDry"干湿,"userSkinSen"敏感,"userSex"性别,"messageId"消息ID.
     *
     * @param key      键值
     * @param dataType 数据格式 0 普通String,1 json格式的String, 2 普通bool, 3 普通List, 4 Long 数字 5其他格式通过InnerObj的功能实现.
     * @param callback 接口回调
     */
    String getNativeData2Html(String key,int dataType,AndroidCallJsMethod callback);

    /**
     * 设置FairyBaseWebActivity活动，该活动应在启动WebView活动时直接调用，内部逻辑通过该活动确定
     * @param webActivity 调用的活动
     */
    void setFairyBaseWebActivity(FairyBaseWebActivity webActivity);
}
