/*
 * Copies every SignatureInfo row from LocalSignRecordDBManager into SignRecordInfoDBManager,
 * converting the rows with SignRecordInfoConverter. migrate() checks a boolean flag stored through
 * SPStoreUtil and returns early when it is set. Otherwise it runs the copy and sets the flag only
 * when the copy reports success, so a failed copy is tried again on the next call.
 */
package com.huawei.commonlib.db.terms;

import android.os.SystemClock;

import com.huawei.commonlib.db.LocalSignRecordDBManager;
import com.huawei.commonlib.network.bean.SignatureInfo;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.List;

/**
 * 数据迁移
 */
public final class SignRecordInfoMigration {
    public static final String TAG = "TERMS_SignRecordInfoMigration";

    public static boolean copy2db(List<SignatureInfo> original) {
        if (ArrayUtils.isEmpty(original)) {
            Logger.i(TAG, "original is empty");
            // An empty source counts as success, so migrate marks the work done.
            return true;
        }

        List<SignRecordInfo> converted = SignRecordInfoConverter.from(original);
        return SignRecordInfoDBManager.getInstance().saveSignRecordInfo(converted);
    }

    public static boolean doMigrate() {
        Logger.i(TAG, "start migrate");
        // elapsedRealtime is monotonic, so the logged duration is unaffected by wall-clock
        // changes.
        long begin = SystemClock.elapsedRealtime();
        boolean result = copy2db(LocalSignRecordDBManager.getInstance().queryAll());
        long end = SystemClock.elapsedRealtime();
        Logger.i(TAG, "migrate finish, use " + (end - begin) + " ms, result: " + result);
        return result;
    }

    public static boolean hasMigrated() {
        // Defaults to false, so the first run migrates; it reads the same store and key that
        // markMigrated writes.
        return SPStoreUtil.getBoolean("accessibility_sp", "object_box_sign_records_migrate",
            false);
    }

    public static void markMigrated() {
        SPStoreUtil.put("accessibility_sp", "object_box_sign_records_migrate", true);
    }

    /**
     * migrate sign records from objectbox into SignRecordInfoDBManager once
     */
    public static void migrate() {
        if (hasMigrated()) {
            Logger.i(TAG, "migrated already");
            return;
        }

        if (doMigrate()) {
            markMigrated();
        }
    }
}
