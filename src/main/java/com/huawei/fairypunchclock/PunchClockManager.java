/*
 * Keeps punch clock state for the module through one lazily created instance. The planning flag is
 * stored in preferences, two other flags live only in memory, and two methods pass straight
 * through to PunchClockApi for bucket names and download URLs.
 */
package com.huawei.fairypunchclock;

import android.content.Context;

import com.huawei.fairyapi.PunchClockApi;
import com.huawei.fairyapi.base.FairyBaseApplication;
import com.huawei.fairyapi.interfaces.ApiCallback;
import com.huawei.hwfairy.article.util.PreferenceUtil;

public class PunchClockManager {
    private static final String TAG = "PunchClockManager";
    private static final String SET_IS_MASK_PLANING = "set_is_mask_planing";

    private final PunchClockApi clockApi;
    /**
     * Starts true and lives only in memory. After a process restart, PlanService's completePlan
     * calls the server unless something sets this to false.
     */
    private boolean planMidActivityFinish = true;
    private boolean showNetworkNotice;

    private PunchClockManager() {
        clockApi = PunchClockApi.getInstance();
    }

    public static synchronized PunchClockManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean getIsPlaning() {
        // Read from preferences on each call, so the flag survives restarts; it is false when
        // never set.
        return PreferenceUtil.instance().getValue(FairyBaseApplication.getContext(), SET_IS_MASK_PLANING, false);
    }

    public void setIsPlaning(boolean isPlaning) {
        PreferenceUtil.instance().putValue(FairyBaseApplication.getContext(), SET_IS_MASK_PLANING, isPlaning);
    }

    boolean isPlanMidActivityFinish() {
        return planMidActivityFinish;
    }

    public void setPlanMidActivityFinish(boolean finish) {
        this.planMidActivityFinish = finish;
    }

    public Context getContext() {
        return FairyBaseApplication.getContext();
    }

    public boolean isShowNetworkNotice() {
        return showNetworkNotice;
    }

    public void setShowNetworkNotice(boolean showNetworkNotice) {
        this.showNetworkNotice = showNetworkNotice;
    }

    public void getBucketName(String authorization, ApiCallback<String> callBack) {
        clockApi.getBucketName(authorization, callBack);
    }

    public void getNspFileDownloadUrl(String objectId, String bucketName, ApiCallback<String> callback) {
        clockApi.getNspFileDownloadUrl(objectId, bucketName, callback);
    }

    /**
     * INSTANCE is built once, when getInstance first touches this holder class.
     */
    private static class SingletonHolder {
        private static final PunchClockManager INSTANCE = new PunchClockManager();
    }
}
