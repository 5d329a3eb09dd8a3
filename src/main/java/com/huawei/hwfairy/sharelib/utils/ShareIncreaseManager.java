/*
 * Each public share method builds a score action from a fixed action code and uploads it. The user
 * id and name are read from FairyShareController at the moment of the call. The upload is skipped
 * when the id equals the string "user_id".
 */
package com.huawei.hwfairy.sharelib.utils;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.exp.UserScoreActionInfo;
import com.huawei.dg.exp.Util;
import com.huawei.hwfairy.sharelib.FairyShareController;

/**
 * Sends score actions for sharing, for the user FairyShareController holds at that moment.
 */
public class ShareIncreaseManager {
    private static final String TAG = ShareIncreaseManager.class.getSimpleName();
    /**
     * Id value for which no action is uploaded.
     */
    private static final String DEFAULT_OPEN_ID = "user_id";
    private String userId;
    private String userName;

    private static class Singleton {
        private static final ShareIncreaseManager INSTANCE = new ShareIncreaseManager();
    }

    public static ShareIncreaseManager getInstance() {
        return Singleton.INSTANCE;
    }

    private ShareIncreaseManager() {
    }

    public void shareExamReport() {
        UserScoreActionInfo userScoreActionInfo = getActionInfo("shareExamReport");
        uploadAction(userScoreActionInfo);
    }

    public void shareFrontSign() {
        UserScoreActionInfo userScoreActionInfo = getActionInfo("frontTipsShare");
        uploadAction(userScoreActionInfo);
    }

    public void shareWeeklyReport() {
        UserScoreActionInfo userScoreActionInfo = getActionInfo("shareWeeklyReport");
        uploadAction(userScoreActionInfo);
    }

    public void shareMonthlyReport() {
        UserScoreActionInfo userScoreActionInfo = getActionInfo("shareMonthlyReport");
        uploadAction(userScoreActionInfo);
    }

    private UserScoreActionInfo getActionInfo(String code) {
        LogUtil.e(TAG, "code  " + code);
        // The id and name are read again on every call, so a user change in FairyShareController
        // applies to the next action; the fields only keep the latest values.
        userId = FairyShareController.getInstance().getUserId();
        userName = FairyShareController.getInstance().getUserName();
        return new UserScoreActionInfo(code, userId, userName);
    }

    private void uploadAction(UserScoreActionInfo userScoreActionInfo) {
        LogUtil.e(TAG, "userId   " + userScoreActionInfo.userId);

        // Calling equals on the constant means a null user id does not throw here, and a null id
        // is uploaded like any other value.
        if (DEFAULT_OPEN_ID.equals(userScoreActionInfo.userId)) {
            return;
        }

        Util.getInstance().uploadAction(userScoreActionInfo);
    }

}
