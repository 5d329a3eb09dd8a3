/*
 * Holds, in one shared instance, what the report screens need from the host app: a Context, user
 * id, nickname, head image path, consent and network flags, and a Retrofit-built cloud client.
 * Callers fill these in through the setters before use; nothing is loaded from disk or network
 * here. startReportActivity records the head image path and, when a Context has been saved,
 * launches ReportActivity in the given package with keyStr as an extra. The nested
 * FirstReportCallback interface is how ReportActivity receives the first detected time.
 */
package com.huawei.hwfairy.periodreport;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.huawei.hwfairy.periodreport.net.IperiodCloudClient;

import retrofit2.Retrofit;

/**
 * 报告模块的单例入口，保存上层传入的Context、用户信息和网络请求客户端，并负责启动报告页面
 */

public class PeriodReportShower {
    /**
     * Log TAG
     */
    private static final String TAG = "PeriodReport";

    /**
     * The holder class is only loaded on the first getInstance call, so the instance is created
     * lazily, and JVM class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final PeriodReportShower INSTANCE = new PeriodReportShower();
    }



    private Context context;

    private boolean isAgreeSynBiData = false;

    /**
     * 头像路径
     */
    private String headImagePath = "";

    /**
     * 昵称
     */
    private String nickName = "";

    /**
     * 判断当前网络访问是否有问题
     */
    private boolean isNetAccessValid = false;

    /**
     * 用户 id
     */
    private String userId;

    /**
     * Report type codes; NewReportListAdapter compares bean types against the same values, 1 for
     * weekly and 2 for monthly.
     */
    public static final int GET_WEEKLY_REPORT = 1;
    public static final int GET_MONTHLY_REPORT = 2;

    /**
     * 网络请求
     */
    private IperiodCloudClient periodCloudClient;

    public static PeriodReportShower getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public IperiodCloudClient getPeriodCloudClient() {
        return periodCloudClient;
    }

    public void setPeriodCloudClient(Retrofit retrofit) {
        // Retrofit generates the client implementation from the interface; until this runs,
        // getPeriodCloudClient returns null.
        periodCloudClient = retrofit.create(IperiodCloudClient.class);
    }

    public void setAgreeSynBiData(boolean isAgreeSynBiData) {
        this.isAgreeSynBiData = isAgreeSynBiData;
    }

    public boolean isAgreeSynSynBiData() {
        return isAgreeSynBiData;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取保存的Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 保存Context，用于启动报告页面
     *
     * @param context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 获取头像路径
     */
    public String getHeadImagePath() {
        return headImagePath;
    }

    /**
     * 获取用户昵称
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * 设置用户昵称
     *
     * @param nickName
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 获取是否有网络访问
     */
    public boolean isNetworkAccessValid() {
        return isNetAccessValid;
    }

    /**
     * 设置判断当前网络访问是否有问题
     *
     * @param netAccessValid
     */
    public void setNetAccessValid(boolean netAccessValid) {
        isNetAccessValid = netAccessValid;
    }

    /**
     * 启动跳转activity
     *
     * @param packageName
     * @param imagePath
     * @param keyStr
     */
    public void startReportActivity(String packageName, String imagePath, String keyStr) {
        // The path is stored even when no Context has been saved and nothing is launched.
        this.headImagePath = imagePath;
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(packageName, "com.huawei.hwfairy.periodreport.activity.ReportActivity");
        intent.setComponent(new ComponentName(packageName, "com.huawei.hwfairy.periodreport.activity.ReportActivity"));
        intent.putExtra("keyStr", keyStr);
        // The saved Context may not be an Activity, and starting an activity from a non-Activity
        // Context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public interface FirstReportCallback {
        void onGetFirstReportTimeSuccess(long firstDetectedTime);

        void onGetFirstReportTimeFailed();
    }
}
