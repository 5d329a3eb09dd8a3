/*
 * Stores and queries SignatureInfo records in an ObjectBox box taken from the store that
 * ObjectBoxManager holds. getInstance returns a shared instance that the nested holder class
 * creates on first use. Every query filters by exact, case-sensitive string equality on some mix
 * of userId, country, serviceCountry and branchId. The two clear methods delete whatever the
 * matching query returns. Saving first looks up existing rows for the user, service country and
 * branch, and then either stores the new list as given or merges it record by record.
 */
package com.huawei.commonlib.db;

import com.huawei.commonlib.db.terms.SignRecordInfoDBOperator;
import com.huawei.commonlib.network.bean.SignatureInfo;
import com.huawei.commonlib.network.bean.SignatureInfo_;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * Local sign record db manager
 */
public final class LocalSignRecordDBManager implements SignRecordInfoDBOperator {

    /**
     * Set by the constructor to the store shared through ObjectBoxManager; being static, every
     * constructed instance writes this same field.
     */
    public static BoxStore boxStore;

    public final Box<SignatureInfo> localSignRecordBox;

    public LocalSignRecordDBManager() {
        boxStore = ObjectBoxManager.getInstance().getBoxStore();
        // Box for SignatureInfo entities; every read and write in this class goes through it.
        localSignRecordBox = boxStore.boxFor(SignatureInfo.class);
    }

    public static LocalSignRecordDBManager getInstance() {
        // Holder.MANAGER is built when Holder is first initialised, which the JVM does once, on
        // the first getInstance call.
        return Holder.MANAGER;
    }

    @Override
    public void clearSignatureInfo(String branchId) {
        // Removes every record whose branchId matches exactly, whatever its user or country.
        List<SignatureInfo> list = queryInfoByBranchId(branchId);
        localSignRecordBox.remove(list);
    }

    /**
     * @return list
     */
    public List<SignatureInfo> queryAll() {
        // Unfiltered query returning every stored SignatureInfo; SignRecordInfoMigration and
        // SignRecordInfoInspector read the whole table through it.
        return localSignRecordBox.query().build().find();
    }

    @Override
    public List<SignatureInfo> queryInfoByBranchId(String branchId) {
        // String.valueOf turns a null argument into the text "null", so a null branchId matches
        // only rows storing that literal text; "Abc" does not match "abc".
        return localSignRecordBox.query()
            .equal(SignatureInfo_.branchId, String.valueOf(branchId), QueryBuilder.StringOrder.CASE_SENSITIVE).build()
            .find();
    }

    @Override
    public List<SignatureInfo> queryInfoByCountry(String userId, String country, String branchId) {
        // Filters on country, not serviceCountry; all three conditions must hold.
        return localSignRecordBox.query()
            .equal(SignatureInfo_.userId, String.valueOf(userId), QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(SignatureInfo_.country, String.valueOf(country), QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(SignatureInfo_.branchId, String.valueOf(branchId), QueryBuilder.StringOrder.CASE_SENSITIVE).build()
            .find();
    }

    /**
     * @param userId           userId
     * @param serviceCountry   service params
     * @param branchId         BranchID
     * @return List<SignatureInfo>
     */
    @Override
    public List<SignatureInfo> queryInfoByUserId(String userId, String serviceCountry, String branchId) {
        // Same as queryInfoByCountry but on serviceCountry; save and the three-argument clear use
        // it to find existing rows.
        return localSignRecordBox.query()
            .equal(SignatureInfo_.userId, String.valueOf(userId), QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(SignatureInfo_.serviceCountry, String.valueOf(serviceCountry), QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(SignatureInfo_.branchId, String.valueOf(branchId), QueryBuilder.StringOrder.CASE_SENSITIVE).build()
            .find();
    }

    /**
     * @param userId          user id
     * @param serviceCountry  service params
     * @param branchId        branch id
     * @param infoList        save data
     */
    @Override
    public void saveSignatureInfo(String userId, String serviceCountry, String branchId, List<SignatureInfo>
        infoList) {
        List<SignatureInfo> list = queryInfoByUserId(userId, serviceCountry, branchId);
        // With no existing rows the list is stored as given, and the userId, serviceCountry and
        // agree fields are not set on it.
        if (ArrayUtils.isEmpty(list)) {
            localSignRecordBox.put(infoList);
        } else {
            // Each existing row is paired with each new record, so with 2 existing rows every
            // non-null new record is stamped and put twice.
            for (SignatureInfo bean : list) {
                for (SignatureInfo information : infoList) {
                    // Null entries in infoList are skipped.
                    if (information == null) {
                        continue;
                    }
                    // agrType and branchId of the new record must be non-null here, as equals is
                    // called on them; an old row with the same pair is removed.
                    if (information.getAgrType().equals(bean.getAgrType()) && information.getBranchId().equals(bean.getBranchId())) {
                        localSignRecordBox.remove(bean);
                    }
                    information.setServiceCountry(serviceCountry);
                    information.setUserId(userId);
                    information.setAgree(true);
                    localSignRecordBox.put(information);
                }
            }
        }
    }

    @Override
    public void clearSignatureInfo(String userId, String serviceCountry, String branchId) {
        // Removes exactly the rows that queryInfoByUserId returns for the same three values.
        List<SignatureInfo> list = queryInfoByUserId(userId, serviceCountry, branchId);
        localSignRecordBox.remove(list);
    }

    /**
     * @param userId          userId
     * @param branchId        branch Id
     * @return list
     */
    @Override
    public List<SignatureInfo> queryInfoByUserId(String userId, String branchId) {
        // Two-field query that matches rows of any serviceCountry.
        return localSignRecordBox.query()
            .equal(SignatureInfo_.userId, String.valueOf(userId), QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(SignatureInfo_.branchId, String.valueOf(branchId), QueryBuilder.StringOrder.CASE_SENSITIVE).build()
            .find();
    }

    /**
     * Helper instance
     */
    public static class Holder {
        /**
         * Created once, when Holder is first loaded.
         */
        public static final LocalSignRecordDBManager MANAGER = new LocalSignRecordDBManager();
    }
}
