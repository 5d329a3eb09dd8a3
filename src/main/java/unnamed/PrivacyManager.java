/*
 * Keeps the user's basic-service choice in memory and in shared preferences, and mirrors it into a
 * test-record sync flag stored in a separate preference file. loadBasicService refreshes the
 * cached value from storage. setBasicService writes the new value, writes its opposite to the sync
 * flag and tells AnalyticsReporter whether the value changed.
 */
package unnamed;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;

/**
 * This class is to manage user's private decision about using this servie.
 */
public class PrivacyManager {
    public boolean agreeSyncTestRecord = false;
    public boolean basicService = false;
    public boolean tempModel = false;

    public static volatile PrivacyManager INSTANCE;

    public static PrivacyManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PrivacyManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PrivacyManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 是否同意同步测试结果
     */
    public final void syncTestRecord(boolean agree){
        // Stored as an int, 1 for agree and 0 otherwise, not as a boolean.
        PreferenceUtil.putInt("SkinDetectionDataPreferenceFile", "agree_synchronize_test_record", agree ? 1 : 0);
    }

    public boolean loadBasicService(){
        this.basicService = SPStoreUtil.getBoolean("accessibility_sp", "SP_KEY_IS_BASIC_SERVICE", false);
        return this.basicService;
    }

    public boolean isAgreeSync() {
        return agreeSyncTestRecord;
    }

    public boolean isTempModel() {
        return tempModel;
    }

    public void setBasicService(boolean basicEnabled){
        Logger.i("ServerModelManager", "setBasicServerModel: " + basicEnabled);

        // Compared against the cached value, which matches storage only after loadBasicService or
        // an earlier set has run; example: cache false and argument true give modelChanged true.
        boolean modelChanged = basicEnabled != this.basicService;
        this.basicService = basicEnabled;

        SPStoreUtil.put("accessibility_sp", "SP_KEY_IS_BASIC_SERVICE", this.basicService);
        // Enabling basic service withdraws sync agreement by writing 0; disabling it writes 1.
        syncTestRecord(!basicService);

        AnalyticsReporter.setUploadEnabled(modelChanged);
    }
}
