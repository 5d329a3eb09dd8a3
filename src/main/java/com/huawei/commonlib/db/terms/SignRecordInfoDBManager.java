/*
 * Singleton gateway to the sign-record table: the constructor resolves a typed DAO from the base
 * class's session once, and every method then goes through it. Queries and deletes are built as
 * greenDAO where clauses, so all passed conditions must match. If the DAO could not be resolved,
 * queries return empty lists, deletes and the user-scoped save do nothing, and the list save
 * returns false. The user-scoped save first reads existing rows with queryInfoByUserId, then
 * replaces rows that share agreement type and branch.
 */
package com.huawei.commonlib.db.terms;

import com.huawei.commonlib.db.terms.SignRecordInfoDao.Properties;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.greenrobot.greendao.query.WhereCondition;

import unnamed.AsyncLogger;
import unnamed.BaseDBManager;

/**
 * 签署记录信息数据库管理类
 *
 */
public final class SignRecordInfoDBManager extends BaseDBManager<SignRecordInfo> {
    /**
     * SignRecordInfoDBManager Single instance object.
     */
    private static final SignRecordInfoDBManager INSTANCE = new SignRecordInfoDBManager();

    private static final String TAG = "TERMS_SignRecordInfoDBManager";

    /**
     * 由框架生成的dao的名称
     */
    public static final String SIGN_RECORD_INFO_DAO = "SignRecordInfoDao";

    /**
     * Stays null when init fails. Every use is wrapped in Optional, so the manager degrades to
     * empty results instead of throwing.
     */
    private SignRecordInfoDao signRecordInfoDao;

    private SignRecordInfoDBManager() {
        super(SignRecordInfo.class, "mirror.db");
        // Must run after super, since init reads the daoSession inherited from the base class.
        init();
    }

    /**
     * dlegate delete method;
     * @param where delete where condition
     */
    private void doDelete(final WhereCondition where, final WhereCondition... whereConditions) {
        // Bulk delete of all matching rows in one statement. Entities the session already holds in
        // its cache are not detached.
        Optional.ofNullable(signRecordInfoDao)
                .ifPresent(dao -> dao.queryBuilder()
                .where(where, whereConditions)
                .buildDelete()
                .executeDeleteWithoutDetachingEntities());
    }

    /**
     * dlegate query method;
     * @param where query where condition
     * @return query result
     */
    private List<SignRecordInfo> doQuery(final WhereCondition where, final WhereCondition... whereConditions) {
        // Returns a new empty list when the DAO is missing, so callers can iterate without a null
        // check.
        return Optional.ofNullable(signRecordInfoDao)
                .map(dao -> dao.queryBuilder()
                .where(where, whereConditions)
                .list())
                .orElseGet(ArrayList::new);
    }

    /**
     * 获取单例
     * @return SignRecordInfoDBManager Single instance
     */
    public static SignRecordInfoDBManager getInstance() {
        return INSTANCE;
    }

    /**
     * 从session中获取dao对象
     */
    private void init() {
        // Optional.map turns a null session lookup or a null cast result into an empty Optional,
        // which is treated as init failure.
        final Optional<SignRecordInfoDao> optDbManager = Optional.ofNullable(daoSession)
                .map(dao -> CastUtils.cast(dao.getDao(SIGN_RECORD_INFO_DAO), SignRecordInfoDao.class));
        if (!optDbManager.isPresent()) {
            Logger.w(TAG, "database init failed, can't get dao object from session");
            return;
        }

        signRecordInfoDao = optDbManager.get();
    }

    /**
     * 清除指定业务签名信息
     * @param bid 业务id
     */
    public void clearSignatureInfo(final String bid) {
        Logger.i(TAG, "clearSignatureInfo, branchId:" + bid);
        // Removes every record of the branch, for all users and service sites.
        doDelete(Properties.BRANCH_ID.eq(bid));
    }

    /**
     * 查询所有签名记录
     *
     * @return 所有签名记录
     */
    public List<SignRecordInfo> queryAll() {
        Logger.i(TAG, "queryAll");
        return Optional.ofNullable(signRecordInfoDao)
                .map(dao -> dao.queryBuilder().list())
                .orElseGet(ArrayList::new);
    }

    /**
     * 根据业务获取签名记录信息
     * @param bid 业务id
     * @return 该业务下所有签过的记录
     */
    public List<SignRecordInfo> queryInfoByBranchId(final String bid) {
        Logger.i(TAG, "queryInfoByBranchId " + bid);
        return doQuery(Properties.BRANCH_ID.eq(bid));
    }

    /**
     * 根据国家获取签名记录信息
     *
     * @param userId  用户id
     * @param country 国家
     * @param bid 业务id
     * @return 该业务下所有指定国家签过的记录
     */
    public List<SignRecordInfo> queryInfoByCountry(final String userId, final String country, final String bid) {
        Logger.i(TAG, "queryInfoByCountry");
        // Filters on country, not serviceSite, and all three values must match.
        return doQuery(Properties.USER_ID.eq(userId), Properties.COUNTRY.eq(country), Properties.BRANCH_ID.eq(bid));
    }

    /**
     * 根据用户id获取签名记录信息
     *
     * @param userId      用户id
     * @param serviceSite 所在服务地
     * @param bid 业务id
     * @return 该用户下所有签过的记录
     */
    public List<SignRecordInfo> queryInfoByUserId(final String userId, final String serviceSite, final String bid) {
        Logger.i(TAG, "queryInfoByUserId");
        // Same user filter as the two-argument overload but narrowed to one service site.
        // saveSignRecordInfo uses this to find the rows it may replace.
        return doQuery(Properties.USER_ID.eq(userId), Properties.SERVICE_SITE.eq(serviceSite),
                Properties.BRANCH_ID.eq(bid));
    }

    /**
     * 存储签名信息，存之前会去掉协议类型和业务id相同的旧的记录，更新为新的
     *
     * @param userId      用户id
     * @param serviceSite 所在服务地
     * @param bid 业务id
     * @param infoList    签名信息
     */
    public void saveSignRecordInfo(String userId, String serviceSite, String bid, List<SignRecordInfo> infoList) {
        AsyncLogger.logList(TAG, "saveSignRecordInfo with userId", infoList);

        // Existing rows for this user, site and branch; only these are candidates for replacement.
        final List<SignRecordInfo> myList = queryInfoByUserId(userId, serviceSite, bid);
        if (ArrayUtils.isEmpty(myList)) {
            Logger.i(TAG, "local records is empty");
            // With no local rows, the list is stored as given: userId, serviceSite and isAgree are
            // not stamped on this path, unlike in the loop below.
            Optional.ofNullable(signRecordInfoDao).ifPresent(dao -> dao.insertOrReplaceInTx(infoList));

            return;
        }

        // Each stored row is checked against every incoming record. A stored row whose agrType and
        // branchId equal the incoming record's is deleted, and the incoming record is stamped and
        // inserted or replaced on every pass. Example: stored A (type x) and B (type y), incoming
        // N (type x). Pass A deletes A and saves N; pass B keeps B and saves N again. The result
        // is B and N.
        for (SignRecordInfo myInfo : myList) {
            // infoList must not be null when local rows exist, because the for-each loop
            // dereferences it.
            for (SignRecordInfo info : infoList) {
                if (null == info) {
                    continue;
                }

                if (StringUtils.isEqual(info.getAgrType(), myInfo.getAgrType())
                        && StringUtils.isEqual(info.getBranchId(), myInfo.getBranchId())) {
                    Logger.i(TAG, "delete same record");
                    Optional.ofNullable(signRecordInfoDao).ifPresent(dao -> dao.delete(myInfo));
                }
                info.setServiceSite(serviceSite);
                info.setUserId(userId);
                // Records saved through this loop are marked as agreed.
                info.setIsAgree(Boolean.TRUE);
                Logger.i(TAG, "save record");

                Optional.ofNullable(signRecordInfoDao)
                        .ifPresent(dao -> dao.insertOrReplaceInTx(info));
            }
        }
    }

    /**
     * 存储签名信息
     * @param infoList    签名信息
     * @return 是否保存成功
     */
    public boolean saveSignRecordInfo(List<SignRecordInfo> infoList) {
        AsyncLogger.logList(TAG, "saveSignRecordInfo ", infoList);
        // Returns true whenever the DAO exists, whatever the list contains. An exception from the
        // insert propagates rather than turning into false.
        return Optional.ofNullable(signRecordInfoDao)
                .map(dao -> {
                    dao.insertOrReplaceInTx(infoList);
                    return Boolean.TRUE;
                })
                .orElse(Boolean.FALSE);
    }

    /**
     * 清除签名信息
     *
     * @param userId          用户id
     * @param serviceCountry  所在服务地
     * @param bid 业务id
     */
    public void clearSignatureInfo(final String userId, final String serviceCountry, final String bid) {
        Logger.i(TAG, "clearSignatureInfo");
        // Deletes only rows that match user, service site and branch together.
        doDelete(Properties.USER_ID.eq(userId),
                Properties.SERVICE_SITE.eq(serviceCountry),
                Properties.BRANCH_ID.eq(bid));
    }

    /**
     * 根据用户id获取签名记录信息
     *
     * @param userId 用户id
     * @param bid 业务id
     * @return 该用户在该业务下所有签过的记录
     */
    public List<SignRecordInfo> queryInfoByUserId(String userId, String bid) {
        Logger.i(TAG, "queryInfoByUserId, branchId:" + bid);
        // Covers every service site of the user within the branch.
        return doQuery(Properties.USER_ID.eq(userId), Properties.BRANCH_ID.eq(bid));
    }

    /**
     * 清除指定内容Tag的签名记录
     *
     * @param userId          用户id
     * @param bid  业务id
     * @param agrType 签名类型
     * @param contentTag 内容Tag
     */
    public void clearSignatureInfo(final String userId, final String bid, final String agrType, final String contentTag) {
        Logger.i(TAG, "clearSignatureInfo with contentTag");
        // Narrowest delete: user, branch, agrType and contentTag must all match.
        doDelete(Properties.USER_ID.eq(userId),
                Properties.BRANCH_ID.eq(bid),
                Properties.AGR_TYPE.eq(agrType),
                Properties.CONTENT_TAG.eq(contentTag));
    }
}
