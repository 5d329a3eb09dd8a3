/*
 * Reads and writes MakeupPatternBean rows in the database file "mirror.db" through the daoSession
 * and entityClass inherited from BaseDBManager. Each method returns early if daoSession is null,
 * calls cleanDaoSession before touching the database, and catches any Exception, logging it. On
 * failure, the lookups return null and the writes do nothing.
 */
package com.huawei.commonlib.db.dao;

import com.huawei.hvi.foundation.log.Logger;

import unnamed.BaseDBManager;

public class MakeupPatternDbManager extends BaseDBManager<MakeupPatternBean> {

    private static final String TAG = "MakeupPatternDbManager";

    /**
     * Created eagerly when the class loads; the constructor stays public, so getInstance only
     * ensures that callers share this one object.
     */
    private static final MakeupPatternDbManager INSTANCE = new MakeupPatternDbManager();

    public static MakeupPatternDbManager getInstance() {
        return INSTANCE;
    }

    public MakeupPatternDbManager() {
        super(MakeupPatternBean.class, "mirror.db");
    }

    public void save(MakeupPatternBean makeupPatternBean) {
        try {
            if (daoSession == null) {
                Logger.e(TAG, "session is null");
                return;
            }
            cleanDaoSession();
            Long id = makeupPatternBean.getId();
            // A null id means a new record: the insert assigns the row id back into the bean. A
            // non-null id updates the row with that _id.
            if (id == null) {
                daoSession.insert(makeupPatternBean);
            } else {
                daoSession.update(makeupPatternBean);
            }
        } catch (Exception e) {
            Logger.e(TAG, "save error ", e);
        }
    }

    public void delete(MakeupPatternBean bean) {
        try {
            if (daoSession == null) {
                Logger.e(TAG, "session is null");
                return;
            }
            cleanDaoSession();
            daoSession.delete(bean);
        } catch (Exception e) {
            Logger.e(TAG, "delete error ", e);
        }
    }

    public MakeupPatternBean find(String patternName) {
        try {
            if (daoSession == null) {
                Logger.e(TAG, "session is null");
                return null;
            }
            cleanDaoSession();
            // limit(1) keeps unique() from failing when several rows share a name; it returns null
            // when none match.
            return daoSession.queryBuilder(entityClass).where(
                    MakeupPatternBeanDao.Properties.PATTERN_NAME.eq(patternName))
                    .limit(1).build().unique();
        } catch (Exception e) {
            Logger.e(TAG, "find error ", e);
            return null;
        }
    }

    public MakeupPatternBean findAccessTimeLast() {
        try {
            if (daoSession == null) {
                Logger.e(TAG, "session is null");
                return null;
            }
            cleanDaoSession();
            // SQLite sorts NULL before every other value in ascending order, so a row whose
            // accessTime is null is returned first; otherwise the row with the smallest accessTime
            // is returned.
            return daoSession.queryBuilder(entityClass)
                    .orderAsc(MakeupPatternBeanDao.Properties.ACCESS_TIME)
                    .limit(1).build().unique();
        } catch (Exception e) {
            Logger.e(TAG, "findAccessTimeLast error ", e);
            return null;
        }
    }
}
