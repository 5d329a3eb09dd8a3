package com.huawei.mirror.armakeup.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.xcom.scheduler.IService;

/**
 * ar美妆service服务
 */
public interface IArMakeupService extends IService {
    /**
     * 跳转到美妆Activity
     * @param context Context
     * @param deeplinkUrl 跳转的deeplink地址
     */
    void startMakeupActivity(Context context, String deeplinkUrl);

    /**
     * 设置美妆loading页的背景
     * @param bitmap 背景图的bitmap
     */
    void setLoadingImage(Bitmap bitmap);

    /**
     * 上报美妆事件
     */
    void reportArMakeupEvent();

    /**
     * 获取美妆loading失败界面的ID
     *
     * @return loading失败界面的ID
     */
    int getLoadingErrorViewId();
}
