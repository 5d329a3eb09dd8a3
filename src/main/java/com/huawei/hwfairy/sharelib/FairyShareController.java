/*
 * A single process-wide object holds the current user's id and name and a Context, and it launches
 * the share preview screen. The instance is created on the first call to getInstance, through the
 * holder class. Share scoring reads the user fields from here, so they must be set before a share
 * is scored. gotoShareActivity starts nothing until setContext has been called.
 */
package com.huawei.hwfairy.sharelib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class FairyShareController {

    public static final String TEMP_SHARE_PIC_NAME = "temp_share_pic.jpg";
    private String userId;
    private String userName;
    private Context context;


    private static class SingletonHolder {
        private static final FairyShareController INSTANCE = new FairyShareController();
    }

    public static FairyShareController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Builds an explicit intent to the preview activity in the given package and adds the report
     * type and id as extras.
     */
    public void gotoShareActivity(String packageName, String report_type, String report_id ) {
        Intent intent = new Intent();
        intent.setClassName(packageName, "com.huawei.hwfairy.sharelib.PreviewActivity");
        intent.setComponent(new ComponentName(packageName, "com.huawei.hwfairy.sharelib.PreviewActivity"));
        intent.putExtra("report_type", report_type);
        intent.putExtra("report_id", report_id);
        if(context != null) {
            // NEW_TASK is added because the stored Context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
