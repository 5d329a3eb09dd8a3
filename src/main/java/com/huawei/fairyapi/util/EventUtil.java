/*
 * Defines string keys and posts them on the default EventBus. post sends the key itself as the
 * event object, so subscribers receive a plain String and compare it against these constants.
 * Because every event has type String, any String subscriber method receives all keys and must
 * filter them itself. The values are plain text: KEY_PROVIDERS_CHANGED_ACTION, for example, holds
 * "key_change_user".
 */
package com.huawei.fairyapi.util;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线.
 */

public class EventUtil {
    /**
     * 获取域名列表Key
     */
    public static final String KEY_GET_DOMAIN_LIST = "key_get_domain_list";

    /**
     * 强网络.
     */
    public static final String KEY_STRONG_NETWORK_STATE = "key_strong_network_state";

    /**
     * 弱网络.
     */
    public static final String KEY_WEAK_NETWORK_STATE = "key_weak_network_state";

    /**
     * 检测网络状态改变.
     */
    public static final String KEY_THE_NETWORK_CHANGE = "key_the_network_change";

    /**
     * 第二天.
     */
    public static final String KEY_THE_NEXT_DAY_COMING = "key_the_next_day_coming";

    /**
     * 完成用户计划.
     */
    public static final String KEY_COMPLETE_USER_PLAN = "key_complete_user_plan";

    /**
     * 获取displayName.
     */
    public static final String KEY_GET_DISPLAY_NAME = "key_get_display_name";

    /**
     * 结束MainActivity.
     */
    public static final String KEY_FINISH_MAIN_ACTIVITY = "key_finish_main_activity";

    /**
     * 首次云端数据同步成功.
     */
    public static final String KEY_FIRST_SYNC_CLOUD_DATA_SUCCESS = "key_first_sync_cloud_data_success";

    /**
     * 插入皮肤数据成功.
     */
    public static final String KEY_INSERT_SKIN_DATA_SUCCESS = "key_insert_skin_data_success";

    /**
     * 同步头像成功.
     */
    public static final String KEY_SYNC_HEAD_IMAGE_SUCCESS = "key_sync_head_image_success";

    /**
     * 获取用户推送token.
     */
    public static final String KEY_GET_USER_PUSH_TOKEN = "key_get_user_push_token";

    /**
     * 广播增加积分值.
     */
    public static final String KEY_INCREASE_EXP_VALUE = "key_increase_exp_value";

    /**
     * 切换账号.
     */
    public static final String KEY_PROVIDERS_CHANGED_ACTION = "key_change_user";

    /**
     * Private constructor; the class holds only constants and a static method.
     */
    private EventUtil() {
    }

    /**
     * 通过EventBus发送事件.
     *
     * @param key key
     */
    public static void post(String key) {
        // Not sticky, so only subscribers registered at the time of the call receive the key; with
        // EventBus's default thread mode they run on the posting thread.
        EventBus.getDefault().post(key);
    }
}
