/*
 * Answers the sync code's questions about local state: who the user is, what they agreed to, and
 * which history records and deletions still have to be sent. Record reads and writes go to the
 * history database manager, keyed by user id and record timestamp, and the del methods mark work
 * as done once the cloud has accepted it. The account lists are guarded by the instance lock and
 * handed out as copies. One instance, holding the application context, serves the whole process.
 */
package com.huawei.feedbacklibrary;

import android.content.ContentValues;
import android.content.Context;

import com.huawei.fairy.history.HistoryDetectionDataManager;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.feedbacklibrary.callback.IBaseResponseCallback;
import com.huawei.feedbacklibrary.cloud.CloudDataManager;
import com.huawei.feedbacklibrary.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The local side of the feedback library's cloud sync: the skin records and deletions of the history database still
 * to upload, the account changes still to send, and the user's sync agreements.
 */
public class SkinDetectionDataHandler {
    /**
     * Preference key of the stored user id, and also the value returned when no id is stored.
     */
    private static final String USER_ID = "user_id";

    private static SkinDetectionDataHandler instance;

    private final Context context;

    private final List<UserAccount> createdUserAccounts = new ArrayList<>();

    private final List<UserAccount> modifiedUserAccounts = new ArrayList<>();

    /**
     * The user's account as the cloud knows it.
     */
    public interface UserInfoCallback {
        void onSuccess(UserAccount account);

        void onFailure(boolean error);
    }

    private SkinDetectionDataHandler(Context context) {
        this.context = context;
    }

    public static synchronized SkinDetectionDataHandler getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold on to the activity
            // that first asked for it.
            instance = new SkinDetectionDataHandler(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isUserHadLogin(Context context) {
        // The stored id equals the key only when no id was saved, because getUserId returns the
        // key as its default.
        return !USER_ID.equals(getUserId(context));
    }

    public boolean isAgreeSynchronizeTestRecord() {
        return TestSkinHistoryFacadeRest.getInstance().isAgreeSynchronizeTestRecord();
    }

    public boolean isAgreeSynSynBiData() {
        // Stored as an int; a missing value counts as 1, so the user counts as agreeing until
        // another value is stored.
        return 1 == PreferenceUtil.instance().getValue(context, "agree_synchronize_bi_data", 1);
    }

    public List<UploadDataBean> getUploadDataList() {
        return HistoryDetectionDataManager.getInstance().getUploadDataFromDB(getUserId(context));
    }

    /**
     * The record was uploaded: it leaves the upload queue.
     */
    public void delUploadData(UploadDataBean bean) {
        // Only the is_upload column changes. The row is matched by the bean's own user id and
        // composite timestamp, not by the current user.
        ContentValues values = new ContentValues();
        values.put("is_upload", 1);
        HistoryDetectionDataManager.getInstance().updateCacheData(bean.getUserId(),
            bean.getComposite().getTimeStamp(), values);
    }

    public void updateRankingById(long timeStamp, SkinExamRankInfo rankInfo) {
        ContentValues values = new ContentValues();
        // Writes the composite ranking into the current user's record with that timestamp.
        values.put("skin_ranking", rankInfo.getRankingComposite());
        HistoryDetectionDataManager.getInstance().updateCacheData(getUserId(context), timeStamp, values);
    }

    public List<Long> getDeletedRecordList() {
        return HistoryDetectionDataManager.getInstance().getDeletedTimestamps(getUserId(context));
    }

    /**
     * The deletions reached the cloud: they leave the deletion queue.
     */
    public void delDeletedRecordList(String userId, List<Long> timestamps) {
        if (timestamps == null) {
            return;
        }
        // Each timestamp is removed on its own; a null list does nothing.
        for (long timestamp : timestamps) {
            HistoryDetectionDataManager.getInstance().deletedCacheTimestamp(userId, timestamp);
        }
    }

    public synchronized List<UserAccount> getCreatedUserAccountList() {
        // A copy, so callers can loop over it and call delCreateUserAccount without concurrent
        // modification of the list.
        return new ArrayList<>(createdUserAccounts);
    }

    public synchronized void delCreateUserAccount(UserAccount account) {
        // remove drops only the first equal entry, and nothing when no entry is equal.
        createdUserAccounts.remove(account);
    }

    public synchronized List<UserAccount> getModifiedUserAccountList() {
        return new ArrayList<>(modifiedUserAccounts);
    }

    public synchronized void delModifiedUserAccount(UserAccount account) {
        modifiedUserAccounts.remove(account);
    }

    public void getUserInfo(String userId, UserInfoCallback callback) {
        CloudDataManager.getInstance(context).queryUserInfoById(userId, new IBaseResponseCallback() {
            @Override
            public <T> void onResponse(int resultCode, T result) {
                // Any result other than code 0 with a UserAccount, including a result of another
                // type, ends in onFailure(true).
                if (resultCode == 0 && result instanceof UserAccount) {
                    callback.onSuccess((UserAccount) result);
                } else {
                    callback.onFailure(true);
                }
            }
        });
    }

    private static String getUserId(Context context) {
        // Returns the key itself when no id is stored.
        return PreferenceUtil.instance().getValue(context, USER_ID, USER_ID);
    }
}
