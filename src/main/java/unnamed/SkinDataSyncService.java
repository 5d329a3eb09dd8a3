/*
 * Runs a two-step cloud sync of skin detection data on a thread pool. startSyncDataAction checks
 * that a user ID exists, builds an intent carrying the sync action and submits onHandleIntent to
 * ThreadPoolUtil. onHandleWork acts only on that action and starts syncDeleteData. Only when the
 * deleted-record sync completes does performSync fetch records for the current user.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.util.CommonUtil;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

public class SkinDataSyncService {
    private static final String SERVICE_UPDATE_DATA_ACTION = "com.huawei.hwfairy.model.service.action.SYNC_DATA_FROM_CLOUD";

    public static void syncData(String userId) {
        performSync(userId);
    }

    public static void performSync(String userId) {
        Logger.i("HIS_UpdateDataIntentService", "SkinHistory handleActionSyncData");
        SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.getDefault();
        // The flag is reset before every sync run, whatever the previous run's result was.
        dataHandler.setSyncSucceeded(false);
        // Success and failure both post the same analytics event and only differ in the log level.
        dataHandler.syncDbFromCloud(userId, new SkinDetectionDataHandler.SyncDataCallback() {

            @Override
            public void onCompleted() {
                Logger.i("HIS_UpdateDataIntentService", "handleActionSyncData completed");
                AnalyticsTracker.postEvent("key_first_sync_cloud_data_success");
            }

            @Override
            public void onFailed() {
                Logger.w("HIS_UpdateDataIntentService", "handleActionSyncData failed");
                AnalyticsTracker.postEvent("key_first_sync_cloud_data_success");
            }
        });
    }

    /**
     * start to sync data from cloud
     *
     * @param context Context
     * @param userId User ID of the skin detection operation result to be synchronized
     */
    public static void startSyncDataAction(Context context, String userId) {
        // Without a logged-in user, nothing is queued.
        if (!CommonUtil.hasUserId()) {
            Logger.w("HIS_UpdateDataIntentService", "user not login");
            return;
        }
        Logger.i("HIS_UpdateDataIntentService", "startActionSyncData");
        Intent intent = new SafeIntent(new Intent(context, SkinDataSyncService.class));
        intent.setAction(SERVICE_UPDATE_DATA_ACTION);
        intent.putExtra("user_id", userId);
        // The work runs off the caller's thread, so this method returns before any sync starts.
        ThreadPoolUtil.submit(() -> onHandleIntent(intent));
    }

    public static void onHandleIntent(Intent intent) {
        onHandleWork(intent);
    }

    public static void onHandleWork(@NonNull Intent intent) {
        final String action = intent.getAction();
        Logger.i("HIS_UpdateDataIntentService", "onHandleWork " + action);
        // Intents with any other action, or with none, are ignored.
        if (SERVICE_UPDATE_DATA_ACTION.equals(action)) {
            syncDeleteData();
        }
    }

    public static void syncDeleteData() {
        Logger.i("HIS_UpdateDataIntentService", "syncDeleteData");
        SkinDetectionDataHandler.getDefault().syncDeletedFromCloud(new SkinDetectionDataHandler.SyncDataCallback() {
            @Override
            public void onCompleted() {
                Logger.i("HIS_UpdateDataIntentService", "syncDeleteData completed");
                // The record sync uses the user ID current at completion time, read from
                // CommonUtil, rather than the user_id extra.
                syncData(CommonUtil.getUserId());
            }

            @Override
            public void onFailed() {
                // On failure the chain stops here, and records are not synced.
                Logger.w("HIS_UpdateDataIntentService", "syncDeleteData failed");
            }
        });
    }
}
