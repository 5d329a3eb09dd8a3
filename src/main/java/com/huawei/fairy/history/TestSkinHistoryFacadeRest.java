package com.huawei.fairy.history;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UserInfoBean;
import com.huawei.fairy.history.network.SkinAvgScore;
import com.huawei.hvi.foundation.log.Logger;

import java.util.List;

import unnamed.PreferenceUtil;

/**
 * Skin type and other information required to obtain the current user
 *
 */
public class TestSkinHistoryFacadeRest {

    private static final String TAG = "TestSkinHistory";

    private Activity activity;

    private Context context;

    private Handler handler;

    private String packageName;

    private SkinAvgScore avgScore;

    /**
     * Holder idiom: the single instance is created when the holder class is first loaded.
     */
    public static class InstanceHolder {
        public static final TestSkinHistoryFacadeRest INSTANCE =
            new TestSkinHistoryFacadeRest();

        public static TestSkinHistoryFacadeRest getInstance() {
            return INSTANCE;
        }
    }

    public static TestSkinHistoryFacadeRest getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Get User Information By Sub Id.
     *
     * @param subID              The subID of the query object.
     * @param applicationPkgName The name of the current package, used in the log
     * @return UserInfoBean
     */
    public UserInfoBean getUserInfoBySubId(String subID, final String applicationPkgName) {
        // Always returns the same fixed profile; subID is only written to the log.
        Logger.d(TAG, applicationPkgName + "/getUserInfoBySubId() subID = " + subID + ", skinType = 0"
            + ", skinSensitivity = 0" + ", gender = 0" + ", birthday = 1993-05-20");
        UserInfoBean mUserInfo = new UserInfoBean();
        mUserInfo.setSex(0);
        mUserInfo.setSkinType(0);
        mUserInfo.setAccountType(0);
        mUserInfo.setSkinSensitivity(0);
        mUserInfo.setBirthdayStr("1993-05-20");
        return mUserInfo;
    }

    /**
     * Get the history of all data from the database.
     *
     * @param userSubId user ID, need to actively pass the current user information
     */
    public List<CompositeBean> getHistoryDataFromDB(String userSubId, int start, int num,int curpor,int sum){
        // Forwards straight to the data manager; paging arguments are passed through unchecked.
        return HistoryDetectionDataManager.getInstance().getHistoryDataFromDB(userSubId, start, num,curpor,sum);
    }

    /**
     * Get historical data by time from database.
     *
     * @param startTime start time...
     * @param endTime end time...
     * @param userSubId user ID, need to actively pass the current user information
     */
    public CompositeBean getHistoryDataFromDBByTime(String userSubId, String startTime, long endTime) {
        return HistoryDetectionDataManager.getInstance().getHistoryDataFromDBByTime(userSubId, startTime, endTime);
    }

    /**
     * delete these data from database.
     *
     * @param userSubId user ID, need to actively pass the current user information
     * @param timeStamps timeStamps
     */
    public void deleteHistoryDataFromDBByTimestamps(String userSubId, long timeStamps) {
        HistoryDetectionDataManager.getInstance().deleteHistoryDataFromDBByTimestamps(userSubId, timeStamps);
    }

    /**
     * agree to synchronize test record.
     *
     * @param isAgreeSynchronize isAgreeSynchronize
     */
    public void agreeSynchronizeTestRecord(boolean isAgreeSynchronize) {
        // Stored as an int, 1 for agree and 0 otherwise.
        int data = isAgreeSynchronize ? 1 : 0;
        PreferenceUtil.putInt("SkinDetectionDataPreferenceFile",
            "agree_synchronize_test_record", data);
    }

    /**
     * is agree to synchronize test record.
     *
     */
    public boolean isAgreeSynchronizeTestRecord() {
        // Missing preference reads as 0, so the default is not agreed.
        int data = PreferenceUtil.getInt("SkinDetectionDataPreferenceFile",
            "agree_synchronize_test_record", 0);
        // Any stored value other than 1 counts as not agreed.
        return 1 == data;
    }

    /**
     * get Current UserID From SP.
     *
     * @return String.
     */
    public String getCurrentUserIDFromSP() {
        // When no id is stored the literal key name is returned, not null.
        return PreferenceUtil.getString("SkinDetectionDataPreferenceFile",
            "user_id", "user_id");
    }

    /**
     * Stays null until setAvgScore is called.
     */
    public SkinAvgScore getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(SkinAvgScore avgScore) {
        this.avgScore = avgScore;
    }

    /**
     * get context.
     *
     * @return Context.
     */
    public Context getContext() {
        // Holds whatever the caller set last, and stays null until setContext is called.
        return context;
    }

    /**
     * get activity.
     *
     * @return Activity.
     */
    public Activity getActivity() {
        // The singleton keeps a strong reference to the activity it was given, so callers control
        // how long it is held.
        return activity;
    }

    /**
     * sub activity set activity .
     *
     * @param activity need set activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * sub activity set context .
     *
     * @param context need set context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns only the handler given to setHandler; nothing here checks that it runs on the main
     * thread.
     */
    public Handler getMainThreadHandler() {
        return handler;
    }

    /**
     * Get the name of the application package.
     *
     * @return String
     */
    public String getPackageName() {
        // Null until setPackageName is called.
        return packageName;
    }

    /**
     * Set the name of the application package.
     *
     * @param packageName The name of the application package
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * the call back to get average skin score.
     */
    public interface AverageScoreCallback {
        /**
         * the call back of success.
         *
         * @param score average skin score
         */
        void onSuccess(int score);

        /**
         * the call back of failed.
         */
        void onFailure();
    }
}
