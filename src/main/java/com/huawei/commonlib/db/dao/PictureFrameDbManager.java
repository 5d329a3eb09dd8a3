/*
 * Stores and queries PictureFrameBean rows in mirror.db through one shared instance built on
 * BaseDBManager. Each method returns early when the inherited daoSession is null and calls
 * cleanDaoSession before touching it. Each catches any exception, logs it and returns null, 0 or
 * nothing, so callers see failures only as empty results.
 */
package com.huawei.commonlib.db.dao;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import org.greenrobot.greendao.query.Query;

import java.util.List;

import unnamed.BaseDBManager;

public class PictureFrameDbManager extends BaseDBManager<PictureFrameBean> {

    private static final String TAG = "PictureFrameDbManager";

    private static final PictureFrameDbManager INSTANCE = new PictureFrameDbManager();

    private PictureFrameDbManager() {
        super(PictureFrameBean.class, DbConstants.DATABASE_NAME);
    }

    public static PictureFrameDbManager getInstance() {
        return INSTANCE;
    }


    public void delete(PictureFrameBean frameBean) {
        try {
            if (daoSession == null) {
                Logger.e(TAG, "session is null when del");
                return;
            }
            cleanDaoSession();
            daoSession.delete(frameBean);
        } catch (Exception e) {
            Logger.e(TAG, "delete failed", e);
        }
    }

    public PictureFrameBean find(String fileName) {
        try {
            if (daoSession == null) {
                Logger.e(TAG, "session is null when find");
                return null;
            }
            cleanDaoSession();
            // limit(1) keeps at most one row, so unique() gets either that row or null even if
            // several rows share the file name.
            Query<PictureFrameBean> qb = daoSession.queryBuilder(entityClass).where(
                    PictureFrameBeanDao.Properties.FILE_NAME.eq(fileName)).limit(1).build();
            return qb.unique();
        } catch (Exception e) {
            Logger.e(TAG, "find failed", e);
            return null;
        }
    }

    public PictureFrameBean findAccessTimeLast() {
        try {
            if (daoSession == null) {
                Logger.e(TAG, "session is null when del");
                return null;
            }
            cleanDaoSession();
            // Ascending order puts the smallest accessTime first, so this returns the least
            // recently accessed frame. SQLite sorts NULL before any number, so a row with a null
            // accessTime would come first.
            Query<PictureFrameBean> qb = daoSession.queryBuilder(entityClass).orderAsc(PictureFrameBeanDao.Properties.ACCESS_TIME)
                    .limit(1).build();
            return qb.unique();
        } catch (Exception e) {
            Logger.e(TAG, "find Access Last Time failed", e);
            return null;
        }

    }

    public void save(PictureFrameBean frameBean) {
        try {
            if (daoSession == null) {
                Logger.e(TAG, "session is null when save");
                return;
            }
            if (frameBean == null) {
                Logger.w(TAG, "data is null when save");
                return;
            }
            cleanDaoSession();
            // A null id means the bean is not yet stored, so it is inserted and the DAO's
            // updateKeyAfterInsert writes the new row id back into it. Otherwise the row with that
            // id is updated.
            if (frameBean.getId() == null) {
                daoSession.insert(frameBean);
            } else {
                daoSession.update(frameBean);
            }
        } catch (Exception e) {
            Logger.e(TAG, "save failed", e);
        }
    }

    /**
     * Annotated for API N because the java.util.stream sum below needs it.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public long totalFrameLength() {
        try {
            if (daoSession == null) {
                Logger.e(TAG, "session is null when del");
                return 0;
            }
            cleanDaoSession();
            // Filtering on fileLength > 0 also drops NULL lengths, so unboxing getFileLength in
            // the stream below never meets null; lengths 100, 0, null and 50 give 150.
            List<PictureFrameBean> frames = daoSession.queryBuilder(entityClass).where(
                    PictureFrameBeanDao.Properties.FILE_LENGTH.gt(0)).list();
            if (ArrayUtils.isEmpty(frames)) {
                return 0;
            }
            return frames.stream().mapToLong(PictureFrameBean::getFileLength).sum();
        } catch (Exception e) {
            Logger.e(TAG, "find Access Last Time failed", e);
            return 0;
        }

    }

}
