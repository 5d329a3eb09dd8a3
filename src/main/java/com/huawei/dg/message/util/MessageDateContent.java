/*
 * Gathers the message module's shared values: callback result codes and the fallback payload, view
 * type codes, and the table and column names used by the database helper. It also holds the single
 * static slot for the cloud protocol client and a helper that styles the status bar. Because the
 * protocol is a static field, a value set through setmProtocol is seen by every caller in the
 * process, and it stays null until set.
 */
package com.huawei.dg.message.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.huawei.dg.message.R;
import com.huawei.dg.message.network.MessageCloudClient;

/**
 * define constant
 *
 */
public class MessageDateContent {

    /**
     * default
     */
    public static final int TYPE_SET_RED = 0x10000101;

    public static final int ERROR_CODE_SUCCESS = 0;

    /**
     * Callers such as MessageListActivity compare only against ERROR_CODE_SUCCESS, so they treat
     * this and any other non-zero code as failure.
     */
    public static final int ERROR_CODE_FAILED = 100;

    /**
     * Sent in place of real data on every failure path of MessageAccessClient, so the callback
     * receives a string rather than a JSONObject.
     */
    public static final String DEFAULT_CLOUD_OBJECT = "default_cloud_callback_object";

    /**
     * View
     */
    public static final int TYPE_MESSAGE_TYPE = 0x11000101;

    public static final int TYPE_MESSAGE_DETAIL = 0x2E000101;

    /**
     * db
     */
    public static final String USER_MESSAGE_TABLE_NAME = "user_message_table";

    public static final String MESSAGE_STATUS = "message_status";

    public static final String MESSAGE_ID = "message_id";

    /**
     * cloud
     */
    private static MessageCloudClient mProtocol;

    private MessageDateContent() {

    }

    public static synchronized MessageDateContent getInstance() {
        return MessageDateContent.SingletonHolder.INSTANCE;
    }

    public static MessageCloudClient getmProtocol() {
        return mProtocol;
    }

    /**
     * set the mProtocol, cloud service
     *
     * @param protocol protocol
     */
    public static void setmProtocol(MessageCloudClient protocol) {
        MessageDateContent.mProtocol = protocol;
    }

    /**
     * Uses the white color resource as the bar color.
     */
    public static void setStatusBarDark(Activity activity) {
        setStatusBarDark(activity, R.color.white);
    }

    /**
     * Acts only on API 23 (M) and above, and does nothing on older versions. The flag switches the
     * status-bar icons to their dark variant for a light bar. setSystemUiVisibility replaces every
     * other UI visibility flag on the decor view.
     */
    public static void setStatusBarDark(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(activity.getColor(color));
        }
    }

    private static class SingletonHolder {
        private static final MessageDateContent INSTANCE = new MessageDateContent();
    }

}
