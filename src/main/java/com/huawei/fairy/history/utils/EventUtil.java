/*
 * Posts plain string keys on EventBus's default bus, so subscribers must accept String events and
 * compare them against these keys.
 */
package com.huawei.fairy.history.utils;

import org.greenrobot.eventbus.EventBus;

public class EventUtil {
    //切换账号
    public static final String KEY_CHANGE_USER = "key_change_user";
    //删除皮肤数据成功通知
    public static final String KEY_DELETE_SKIN_DATA_SUCCESS = "key_delete_skin_data_success";


    public static void post(String eventName){
        EventBus.getDefault().post(eventName);
    }
}
