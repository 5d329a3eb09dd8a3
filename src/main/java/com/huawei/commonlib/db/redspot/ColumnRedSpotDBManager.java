/*
 * Records, for a column id, which skin album it shows, its update and create times and whether it
 * has been read, as SkinRedSpotBean rows in mirror.db. saveSkinRedSpotInfo reads the existing row
 * with find and compares album and update time through isSameSkinData. It then leaves the row
 * alone, overwrites it as unread, or inserts a new one. updateSkinReadStatus later sets the read
 * flag on the row found for a column. Each database step checks the inherited daoSession for null
 * and catches exceptions, logging them and returning null or false.
 */
package com.huawei.commonlib.db.redspot;

import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ObjectUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import unnamed.BaseDBManager;

public class ColumnRedSpotDBManager extends BaseDBManager<SkinRedSpotBean> {

    private static final String TAG = "ColumnRedSpotDBManager";

    /**
     * Shared instance returned by getInstance; the public constructor can still build separate
     * managers.
     */
    private static final ColumnRedSpotDBManager INSTANCE = new ColumnRedSpotDBManager();

    public ColumnRedSpotDBManager() {
        // The base manager supplies the daoSession and entityClass that every query here uses.
        super(SkinRedSpotBean.class, "mirror.db");
    }

    /**
     * Returns the first row whose COLUMN_ID equals columnId. limit(1) keeps unique() from failing
     * when several rows share a column id. A missing session, no match or any exception all give
     * null.
     */
    private SkinRedSpotBean find(String columnId) {
        try {
            if (daoSession == null) {
                Logger.e(TAG, "session is null");
                return null;
            }

            // 清除Session
            cleanDaoSession();

            QueryBuilder<SkinRedSpotBean> qb = daoSession.queryBuilder(
                    entityClass);
            return qb.where(
                    SkinRedSpotBeanDao.Properties.COLUMN_ID.eq(columnId)).limit(1).build().unique();
        } catch (Exception e) {
            Logger.e(TAG, "find error ", e);
            return null;
        }
    }

    public static ColumnRedSpotDBManager getInstance() {
        return INSTANCE;
    }

    /**
     * 检查是否已经插入相同的数据
     *
     * @param columnId    栏目id
     * @param updateTime  更新时间
     * @param skinAlbumId 红点专辑id
     * @return true-数据相同
     */
    private boolean isSameSkinData(String columnId, String skinAlbumId, long updateTime) {
        Logger.d(TAG, "isSameSkin columnId =" + columnId + " ;skinAlbumId =" + skinAlbumId
            + " ;updateTime =" + updateTime);
        try {
            if (daoSession == null) {
                Logger.e(TAG, "session is null");
                return false;
            }

            cleanDaoSession();

            // All three columns must match: a stored (c1, a1, 100) checked against a call with
            // (c1, a1, 200) finds nothing, so the result is false.
            QueryBuilder<SkinRedSpotBean> qb = daoSession.queryBuilder(
                    entityClass);
            // 从数据库获取数据
            SkinRedSpotBean list = qb.where(
                    SkinRedSpotBeanDao.Properties.COLUMN_ID.eq(columnId),
                    SkinRedSpotBeanDao.Properties.SKIN_ALBUM_ID.eq(skinAlbumId),
                    SkinRedSpotBeanDao.Properties.UPDATE_TIME.eq(updateTime)).limit(1).build().unique();

            Logger.i(TAG, "isSameSkin list isNotEmpty =" + ObjectUtils.isNotNull(list));
            // 对比是从数据库获取的数据是否为空
            return ObjectUtils.isNotNull(list);
        } catch (Exception e) {
            Logger.e(TAG, "isSameSkinData error ", e);
            return false;
        }
    }

    /**
     * 存储或更新专辑数据
     *
     * @param skinRedSpotInfo 待存储数据
     * @return true-存储或者更新成功
     */
    public boolean saveSkinRedSpotInfo(SkinRedSpotBean skinRedSpotInfo) {
        if (skinRedSpotInfo == null) {
            Logger.w(TAG, "skinRedSpotInfo is null");
            return false;
        }

        Logger.d(TAG, "isSameSkin columnId =" + skinRedSpotInfo.getColumnId() + " ;skinAlbumId ="
            + skinRedSpotInfo.getSkinAlbumId() + " ;updateTime =" + skinRedSpotInfo.getUpdateTime());
        try {
            if (daoSession == null) {
                Logger.e(TAG, "session is null");
                return false;
            }
            cleanDaoSession();

            // The existing row is read before the sameness check because its isRead flag decides
            // the result when the data has not changed.
            SkinRedSpotBean bean = find(skinRedSpotInfo.getColumnId());
            // 相同数据，并且点击过不需要更新
            if (isSameSkinData(skinRedSpotInfo.getColumnId(), skinRedSpotInfo.getSkinAlbumId(),
                skinRedSpotInfo.getUpdateTime())) {
                // Unchanged data returns true while the stored row is still unread and false once
                // it is read, writing nothing. A stored isRead of null throws on unboxing, and the
                // catch then returns false.
                if (bean != null && !bean.getIsRead()) {
                    Logger.i(TAG, "saveSkinRedSpotInfo isSameSkinData isRead is false");
                    return true;
                } else {
                    Logger.i(TAG, "saveSkinRedSpotInfo isSameSkinData isRead is true");
                    return false;
                }
            }

            // Reusing the found row keeps its id, so insertOrReplace overwrites that row instead
            // of adding a second one for the column. isRead goes back to false so the new album
            // counts as unread.
            if (bean != null) {
                // 不同数据，需要更新，并且重置点击状态
                bean.setSkinAlbumId(skinRedSpotInfo.getSkinAlbumId());
                bean.setUpdateTime(skinRedSpotInfo.getUpdateTime());
                bean.setCreateTime(skinRedSpotInfo.getCreateTime());
                bean.setIsRead(false);
                daoSession.insertOrReplace(bean);
            } else {
                // 存储新数据
                skinRedSpotInfo.setIsRead(false);
                // The caller's own object is marked unread and inserted; with a null id the
                // database assigns the key, which the DAO writes back into it.
                daoSession.insert(skinRedSpotInfo);
            }

            Logger.d(TAG, "saveSkinRedSpotInfo save success");
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "saveSkinRedSpotInfo error ", e);
            return false;
        }

    }

    /**
     * 更新皮肤点击状态
     *
     * @param isRead 点击状态。true-点击过
     */
    public void updateSkinReadStatus(String columnId, boolean isRead) {
        if (TextUtils.isEmpty(columnId)) {
            Logger.w(TAG, "updateSkinReadStatus columnId is empty");
            return;
        }
        try {
            if (daoSession == null) {
                Logger.e(TAG, "session is null");
                return;
            }

            // 根据栏目Id，查出数据
            SkinRedSpotBean bean = find(columnId);
            // find has already run its own cleanDaoSession before querying; this call comes after
            // the lookup, and a column with no row is only logged.
            cleanDaoSession();
            if (bean != null) {
                bean.setIsRead(isRead);
                daoSession.insertOrReplace(bean);
                Logger.i(TAG, "updateSkinReadStatus success");
            } else {
                Logger.w(TAG, "updateSkinReadStatus bean is null");
            }
        } catch (Exception e) {
            Logger.e(TAG, "updateSkinReadStatus error ", e);
        }

    }
}
