/*
 * Decides whether sign records need to be migrated from an ObjectBox store. The first call sets a
 * shared-preference flag, then returns true only if the ObjectBox data file exists and
 * GuideFeatureDetector reports a matched feature. Every later call returns false for as long as
 * that flag stays set.
 */
package unnamed;

import com.huawei.commonlib.terms.feature.GuideFeatureDetector;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;

import java.io.File;

/**
 * objectbox签约记录迁移检查类
 */
public final class SignRecordMigration {
    private static final String TAG = "TERMS_SignRecordInfoMigration";

    private SignRecordMigration() {
    }

    /**
     * 需要迁移返回ture，否则返回false
     *
     * @return 检查数据
     */
    public static boolean migrateSignRecords() {
        Logger.i(TAG, "check migrate features");
        // Once the flag is set, this early return ensures a caller can see true at most once.
        if (isMigrated()) {
            Logger.i(TAG, "has migrated");
            return false;
        }
        // The flag is set before the file and feature checks, so the check is not repeated even
        // when those checks return false.
        markMigrated(); // 首次执行标记已迁移
        if (!hasObjectBoxFile()) {
            Logger.i(TAG, "objectbox file is not exist");
            return false;
        }
        boolean hasSignFeature = GuideFeatureDetector.hasMatchedFeature();
        Logger.i(TAG, "hasSignFeature: " + hasSignFeature);
        return hasSignFeature;
    }

    /**
     * 是否已迁移过
     *
     * @return 判断结果
     */
    private static boolean isMigrated() {
        // Reads the same store and key that markMigrated writes; both must stay in step. It
        // defaults to false when the key is missing.
        return SPStoreUtil.getBoolean("accessibility_sp", "object_box_sign_records_migrate", false);
    }

    /**
     * objectbox文件是否存在，不存在返回false，存在返回true
     *
     * @return 检查结果
     */
    private static boolean hasObjectBoxFile() {
        // The relative path is resolved by FileUtil.getInternalFile. Only existence is tested, not
        // content.
        File objectBoxFile = FileUtil.getInternalFile("objectbox/objectbox/data.mdb");
        return objectBoxFile.exists();
    }

    /**
     * 标记迁移
     */
    private static void markMigrated() {
        SPStoreUtil.put("accessibility_sp", "object_box_sign_records_migrate", true);
    }
}
