/*
 * Reads and writes skin-detection records in the app's local database through the shared
 * HWFairyDatabaseUtil helper. It uses six tables: result_history_table for scores,
 * result_cache_table for pending and uploaded records, deleted_table for timestamps of removed
 * history, and user_info_table, sub_user_info_table and average_table for accounts, sub users and
 * peer averages. One instance is reached through getInstance, and it keeps no state beyond the
 * helper, so callers can group calls between beginTransaction and endTransaction. List readers
 * fill a HWFairyDatabaseUtil.QueryInfo, copy each cursor row into a bean and close the cursor in a
 * finally block. They return null when the helper returns no cursor or the query throws, and an
 * empty list when no row matches. Several methods take the current user from shared preferences
 * rather than from a parameter, and deleting a history row also records its timestamp in
 * deleted_table and removes its cached pictures on a background executor.
 */
package com.huawei.fairy.history;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.GetHistoryImgBean;
import com.huawei.fairy.history.bean.SubUserInfoBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.db.HWFairyDatabaseUtil;
import com.huawei.fairy.history.network.SkinAvgScore;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.fairy.history.utils.Constant;
import com.huawei.hvi.foundation.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundExecutor;

/**
 * Only SingletonHolder can build this class, because the constructor is private. Every public
 * method works directly on the database helper and returns plain beans, lists or counts, so two
 * calls share nothing except the rows they read or write.
 */
public class HistoryDetectionDataManager {
    private static final String TAG = "HistoryDataManager";

    /**
     * The helper is taken once, when the single instance is built. Every query, insert, update,
     * delete and transaction call below goes through this one field.
     */
    private final HWFairyDatabaseUtil databaseUtil = HWFairyDatabaseUtil.getInstance();

    private HistoryDetectionDataManager() {
    }

    /**
     * Every reader calls this from its finally block, where the cursor is still null if the query
     * threw or the helper returned nothing. The null check lets those paths reach the return
     * statement without a NullPointerException.
     */
    private void closeCursor(final Cursor cursor) {
        if (null != cursor) {
            cursor.close();
        }
    }

    /**
     * The encoded file is checked first. The file from FileUtil.getMd5ExternalFile is looked at
     * only when no encoded file exists, so each call deletes at most one of the two. The result of
     * the delete is only logged, and the caller gets no failure signal.
     */
    private void  deleteCacheFile(String cacheKey) {
        Logger.d(TAG, "deleteCacheFile cacheKey = " + cacheKey);
        File file = FileUtil.getEncodedExternalFile(cacheKey);
        if (file.exists()) {
            boolean deleteRet = file.delete();
            Logger.i(TAG, "deleteCacheFile delete ? " + deleteRet);
        } else {
            file = FileUtil.getMd5ExternalFile(cacheKey);
            if (file.exists()) {
                boolean deleteRet = file.delete();
                Logger.i(TAG, "deleteCacheFile delete old ? " + deleteRet);
            }
        }
    }

    /**
     * Runs on the background executor started by deleteHistoryDataFromDBByTimestamps, so the user
     * ID is read when the task runs, not when the row was deleted. Each of the thirteen numeric
     * picture types becomes a key through getResultPicCacheKey. The deletes are independent of
     * each other, so their order does not matter, and a type with no file just logs nothing.
     */
    private void deletePic(long timestamp) {
        final String userId = getCurrentUserIDFromSP();
        deleteCacheFile(getResultPicCacheKey(userId, timestamp, 6));
        deleteCacheFile(getResultPicCacheKey(userId, timestamp, 7));
        deleteCacheFile(getResultPicCacheKey(userId, timestamp, 0));
        deleteCacheFile(getResultPicCacheKey(userId, timestamp, 8));
        deleteCacheFile(getResultPicCacheKey(userId, timestamp, 9));
        deleteCacheFile(getResultPicCacheKey(userId, timestamp, 1));
        deleteCacheFile(getResultPicCacheKey(userId, timestamp, 2));
        deleteCacheFile(getResultPicCacheKey(userId, timestamp, 4));
        deleteCacheFile(getResultPicCacheKey(userId, timestamp, 5));
        deleteCacheFile(getResultPicCacheKey(userId, timestamp, 14));
        deleteCacheFile(getResultPicCacheKey(userId, timestamp, 15));
        deleteCacheFile(getResultPicCacheKey(userId, timestamp, 17));
        deleteCacheFile(getResultPicCacheKey(userId, timestamp, 16));
    }

    /**
     * Builds the projection used by getHistoryDataFromDB and getLineChartCompositeData. Every set
     * starts with timestamp, user_id and sub_id. Most sets add a "_show" column and a score
     * column, the brown set and the set for 13 add only a score column, and the composite set adds
     * composite_score, make_ups and exam_type. Any other value leaves columns null, the same
     * projection getAllHistoryDataFromDB passes for full rows. The twelve values handled here are
     * the same twelve that getValuesBySubProject handles, so a new subproject needs a case in both
     * switches.
     */
    private String[] getColumnsBySubProject(int suid) {
        String[] columns = null;
        switch (suid) {
            case Constant.SUBPROJECT_TYPE_PORES:
                columns = new String[] {"timestamp", "user_id",
                        "sub_id", "pores_score_show",
                        "pores_score"};
                break;
            case Constant.SUBPROJECT_TYPE_SPOT:
                columns = new String[] {"timestamp", "user_id",
                        "sub_id", "spot_score_show",
                        "spot_score"};
                break;
            case Constant.SUBPROJECT_TYPE_WRINKLE:
                columns = new String[] {"timestamp", "user_id",
                        "sub_id", "wrinkle_score_show",
                        "wrinkle_score"};
                break;
            case Constant.SUBPROJECT_TYPE_NASOLABIAL_FOLD:
                columns = new String[] {"timestamp", "user_id",
                        "sub_id", "nasolabial_fold__score_show",
                        "nasolabial_fold__score"};
                break;
            case Constant.SUBPROJECT_TYPE_PANDA_EYE:
                columns = new String[] {"timestamp", "user_id",
                        "sub_id", "panda_score_show",
                        "panda_score"};
                break;
            case Constant.SUBPROJECT_TYPE_BROWN:
                columns = new String[] {"timestamp", "user_id",
                        "sub_id", "brown_score"};
                break;
            case Constant.SUBPROJECT_TYPE_RED:
                columns = new String[] {"timestamp", "user_id",
                        "sub_id", "red_score_show",
                        "red_score"};
                break;
            case Constant.SUBPROJECT_TYPE_BLACKHEAD:
                columns = new String[] {"timestamp", "user_id",
                        "sub_id", "black_head_score_show",
                        "black_head_score"};
                break;
            case Constant.SUBPROJECT_TYPE_EYE_BAGS:
                columns = new String[] {"timestamp", "user_id",
                        "sub_id", "eye_bags_score_show",
                        "eye_bags_score"};
                break;
            case Constant.SUBPROJECT_TYPE_ACNE:
                columns = new String[] {"timestamp", "user_id",
                        "sub_id", "acne_score_show",
                        "acne_score"};
                break;
            // The literal 13 selects the sun_score set. getValuesBySubProject uses the same
            // literal to pick getSunBurnsHistoryValues, so the two must change together.
            case 13:
                columns = new String[] {"timestamp", "user_id",
                        "sub_id", "sun_score"};
                break;
            case Constant.SUBPROJECT_TYPE_COMPOSITE:
                columns = new String[] {"timestamp", "user_id",
                        "sub_id", "composite_score",
                        "make_ups", "exam_type"};
                break;
            default:
                break;
        }
        return columns;
    }

    /**
     * Defers to SingletonHolder, whose static field is created when the JVM first initialises that
     * nested class. The first call therefore builds the manager, and the language's
     * class-initialisation rules make sure it is built only once, even if several threads call at
     * the same time.
     */
    public static HistoryDetectionDataManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Adds a fixed suffix to the decimal timestamp. For example, timestamp 1700 with
     * TYPE_TORCH_PIC gives "1700__Torch", and with TYPE_SUN_BG_RESULT_PIC it gives
     * "1700__sunburn_bg_result". A type that matches no case returns the empty string.
     */
    private String getPicCacheKey(long timestamp, final int picType) {
        String key = "";
        switch (picType) {
            case Constant.TYPE_TORCH_PIC:
                key = String.valueOf(timestamp) + "__Torch";
                break;
            case Constant.TYPE_FLASH_PIC:
                key = String.valueOf(timestamp) + "__Flash";
                break;
            case Constant.TYPE_PORES_RESULT_PIC:
                key = String.valueOf(timestamp) + "__pore_result";
                break;
            case Constant.TYPE_NASOLABIAL_FOLD_RESULT_PIC:
                key = String.valueOf(timestamp) + "__nasolabial_fold_result";
                break;
            case Constant.TYPE_PANDA_EYE_RESULT_PIC:
                key = String.valueOf(timestamp) + "__panda_eye_result";
                break;
            case Constant.TYPE_RED_RESULT_PIC:
                key = String.valueOf(timestamp) + "__red_result";
                break;
            case Constant.TYPE_WRINKLE_RESULT_PIC:
                key = String.valueOf(timestamp) + "__wrinkle_result";
                break;
            case Constant.TYPE_SPOT_RESULT_PIC:
                key = String.valueOf(timestamp) + "__spot_result";
                break;
            case Constant.TYPE_BLACKHEAD_RESULT_PIC:
                key = String.valueOf(timestamp) + "__blackhead_result";
                break;
            case Constant.TYPE_ACNE_RESULT_PIC:
                key = String.valueOf(timestamp) + "__acne_result";
                break;
            case Constant.TYPE_EYE_BAGS_RESULT_PIC:
                key = String.valueOf(timestamp) + "__eye_bags_result";
                break;
            case Constant.TYPE_SUN_RESULT_PIC:
                key = String.valueOf(timestamp) + "__sunburn_result";
                break;
            case Constant.TYPE_SUN_BG_RESULT_PIC:
                key = String.valueOf(timestamp) + "__sunburn_bg_result";
                break;
            default:
                break;
        }
        return key;
    }

    /**
     * Puts the user ID and an underscore in front of the picture key. For user "u1", timestamp
     * 1700 and TYPE_SPOT_RESULT_PIC the result is "u1_1700__spot_result", which deleteCacheFile
     * then passes to FileUtil to find the file.
     */
    private String getResultPicCacheKey(final String userId, long timeStamp, final int picType) {
        Logger.i(TAG, "picType " + " " + picType);
        return userId + "_" + getPicCacheKey(timeStamp, picType);
    }

    /**
     * Builds a new bean for the current cursor row and lets the subproject-specific reader fill
     * it. Those readers expect the columns chosen by getColumnsBySubProject for the same value.
     * Values with no case fall through to bean.getValues, which pairs with the null, full-row
     * projection that getColumnsBySubProject returns for them.
     */
    private CompositeBean getValuesBySubProject(final Cursor cursor, final int suid) {
        CompositeBean bean = new CompositeBean();
        switch (suid) {
            case Constant.SUBPROJECT_TYPE_SPOT:
                bean.getSpotHistoryValues(cursor);
                break;
            case Constant.SUBPROJECT_TYPE_WRINKLE:
                bean.getWrinkleHistoryValues(cursor);
                break;
            case Constant.SUBPROJECT_TYPE_PORES:
                bean.getPoresHistoryValues(cursor);
                break;
            case Constant.SUBPROJECT_TYPE_NASOLABIAL_FOLD:
                bean.getNasolabialFoldHistoryValues(cursor);
                break;
            case Constant.SUBPROJECT_TYPE_PANDA_EYE:
                bean.getPandaHistoryValues(cursor);
                break;
            case Constant.SUBPROJECT_TYPE_BROWN:
                bean.getBrownHistoryValues(cursor);
                break;
            case Constant.SUBPROJECT_TYPE_RED:
                bean.getRedHistoryValues(cursor);
                break;
            case Constant.SUBPROJECT_TYPE_BLACKHEAD:
                bean.getBlackheadHistoryValues(cursor);
                break;
            case Constant.SUBPROJECT_TYPE_COMPOSITE:
                bean.getCompositeHistoryValues(cursor);
                break;
            case Constant.SUBPROJECT_TYPE_EYE_BAGS:
                bean.getEyeBagsHistoryValues(cursor);
                break;
            case Constant.SUBPROJECT_TYPE_ACNE:
                bean.getAcneHistoryValues(cursor);
                break;
            case 13:
                bean.getSunBurnsHistoryValues(cursor);
                break;
            default:
                bean.getValues(cursor);
                break;
        }
        return bean;
    }

    /**
     * Start the transaction.
     */
    public void beginTransaction() {
        // Pair each call with endTransaction, usually in a finally block, so the helper's
        // transaction is always closed. Whether the work inside is committed or rolled back is
        // decided by the helper, not here.
        databaseUtil.beginTransaction();
    }

    /**
     * Delete the history data by timestamp.
     *
     * @param subId Sub ID.
     * @param time Timestamp of the history data to delete.
     */
    public void deleteHistoryDataFromDBByTimestamps(String subId, long time) {
        // A null ID or the literal text "user_id" both count as having no current user, and the
        // method then returns without touching any table.
        String userId = getCurrentUserIDFromSP();
        if ("user_id".equals(userId) || userId == null) {
            return;
        }
        // The three placeholders are bound in order to the current user, the given sub ID and the
        // timestamp as decimal text, so the filter only ever removes rows owned by the current
        // user.
        String selections = "user_id=? AND sub_id=? AND"
                + " " + "timestamp=?";
        String[] selectionArgs = new String[] {userId, subId, String.valueOf(time)};
        // delete returns the number of rows removed. Only a count above zero leads to recording
        // the timestamp and removing pictures, so a timestamp with no history row leaves
        // deleted_table and the cache files as they were.
        if (databaseUtil.delete("result_history_table", selections, selectionArgs) <= 0) {
            Logger.i(TAG, "delete History Data " + time + " From DB failed!");
        } else {
            Logger.i(TAG, "delete History Data " + time + " From DB success!");
            // Wraps the single timestamp in a list so saveDeletedTimestamps can be reused. That
            // method inserts one deleted_table row per entry under the current user.
            ArrayList<Long> timeStamps = new ArrayList<>();
            timeStamps.add(time);
            saveDeletedTimestamps(timeStamps);
            // File removal runs off the calling thread, so this method can return before the
            // pictures are gone. The lambda captures time by value.
            BackgroundExecutor.getInstance().execute(() -> deletePic(time));
        }
    }

    /**
     * Delete deleted timestamp.
     *
     * @param userId User id
     * @param timestamp Delete history data of timestamp
     */
    public void deletedCacheTimestamp(String userId, long timestamp) {
        // Removes every deleted_table row for this user and timestamp. When no row matched, delete
        // returns 0 and only a log line notes it, so calling this twice is harmless.
        String selection = "user_id=? AND timestamp=?";
        String[] selectionArgs = new String[] {userId, String.valueOf(timestamp)};
        if (0 == databaseUtil.delete("deleted_table", selection, selectionArgs)) {
            Logger.i(TAG, "deleted cache deleted_table timestamps failed!!! ");
        }
    }

    /**
     * End the transaction.
     */
    public void endTransaction() {
        databaseUtil.endTransaction();
    }

    /**
     * Get all history of facial data from the DB.
     *
     * @param userId User ID.
     * @param recordId Record id.
     * @param maxHistory The number of filter data.
     * @return History list data objects.
     */
    public List<CompositeBean> getAllHistoryDataFromDB(String userId, String recordId, int maxHistory) {
        // A null user gives null, while a known user with no matching rows gives an empty list, so
        // callers can tell the two apart.
        if (userId == null) {
            return null;
        }
        // Rows whose exam_type is "2" are left out. The same filter is used by
        // getHistoryDataFromDB for any queryType other than 0 and 1.
        final String selection = "user_id=? AND sub_id=?"
                + " AND exam_type!=?";
        final String[] selectionArgs = new String[] {userId, recordId, "2"};
        String[] columns = null;
        String orderBy = "timestamp desc";
        // The limit is carried inside the ORDER BY text. With maxHistory 5 it reads "timestamp
        // desc limit 5", giving the five newest rows, and zero or a negative value leaves the list
        // unlimited.
        if (maxHistory > 0) {
            orderBy += " limit " + maxHistory;
        }
        List<CompositeBean> result = null;
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("result_history_table");
            // columns stays null, which asks for the full-row projection. Each row is then read by
            // CompositeBean.getSetHistoryValue rather than by a per-subproject reader.
            queryInfo.setColumns(columns);
            queryInfo.setSelection(selection);
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy(orderBy);
            cursor = databaseUtil.query(queryInfo);
            // The list is created only once a cursor exists. A null cursor, or an SQLException
            // thrown by the query itself, leaves result null.
            if (null != cursor) {
                result = new ArrayList<>();
                while (cursor.moveToNext()) {
                    CompositeBean compositeBean = new CompositeBean();
                    compositeBean.getSetHistoryValue(cursor);
                    result.add(compositeBean);
                }
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getAllHistoryDataFromDB failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Get total amount of cached data by user Id.
     *
     * @param userId User's Id.
     * @return Data total size.
     */
    public long getCacheTotalSizeByUserId(String userId) {
        // count(*) always yields exactly one row, so the method reads column 0 after moveToFirst.
        // Any Exception, not just SQLException, is caught, and the method then returns 0, the same
        // value as a user with no cached rows.
        String selection = "user_id=?";
        String[] selectionArgs = new String[] {userId};
        Cursor cursor = null;
        long count = 0;
        try {
            cursor = databaseUtil.query("select count(*) from result_cache_table where "
                    + selection, selectionArgs);
            if (null != cursor) {
                cursor.moveToFirst();
                count = cursor.getLong(0);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getCacheTotalSizeByUserId failed", e);
        } finally {
            closeCursor(cursor);
        }
        return count;
    }

    /**
     * Get current user ID from shared preference.
     *
     * @return Current user ID.
     */
    public String getCurrentUserIDFromSP() {
        // The ID is not cached here. Each method that needs it calls this again, so a change of
        // user in shared preferences takes effect on the very next call.
        return TestSkinHistoryFacadeRest.getInstance().getCurrentUserIDFromSP();
    }

    /**
     * Get deleted timestamp data list acquired from the DB.
     *
     * @param userId User ID.
     * @return A list include the deleted timestamps.
     */
    public List<Long> getDeletedTimestamps(String userId) {
        // Lists the timestamps that saveDeletedTimestamps recorded for the given user, newest
        // first. It returns null when the query gives no cursor or throws, and an empty list when
        // nothing has been recorded.
        Logger.i(TAG, "getDeletedTimestamps() enter...");
        final String[] selectionArgs = new String[] {userId};
        Cursor cursor = null;
        List<Long> timestamps = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("deleted_table");
            queryInfo.setColumns(null);
            queryInfo.setSelection("user_id=?");
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy("timestamp desc");
            cursor = databaseUtil.query(queryInfo);
            if (null != cursor) {
                timestamps = new ArrayList<>();
                while (cursor.moveToNext()) {
                    // The projection is null, so the timestamp column is present and its index is
                    // looked up for each row.
                    long time = cursor.getLong(cursor.getColumnIndex("timestamp"));
                    Logger.i(TAG, "getDeletedTimestamps() enter... timestamp = " + time);
                    timestamps.add(time);
                }
                cursor.close();
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getDeletedTimestamps failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return timestamps;
    }

    /**
     * The parameter named userId is bound to sub_id, and the user_id filter comes from
     * getCurrentUserIDFromSP. exampleType picks both the column set and the row reader.
     * pageItemCount and index page through the rows, newest first. queryType 0 returns every row,
     * 1 returns only rows whose exam_type is "2", and any other value returns all rows except
     * those.
     */
    public List<CompositeBean> getHistoryDataFromDB(String userId, int pageItemCount, int index, int exampleType,
                                                    int queryType) {
        Logger.i(TAG, "getHistoryDataFromDB enter subID = " + userId);
        String currentUserId = getCurrentUserIDFromSP();
        if ("user_id".equals(currentUserId) || currentUserId == null) {
            return null;
        }
        String[] columns = getColumnsBySubProject(exampleType);
        String selection;
        String[] selectionArgs;
        if (queryType == 0) { // all data
            selection = "user_id=? AND sub_id=?";
            selectionArgs = new String[] {currentUserId, userId};
        } else if (queryType == 1) {
            selection = "user_id=? AND sub_id=?"
                    + " AND exam_type=?";
            selectionArgs = new String[] {currentUserId, userId, "2"};
        } else {
            selection = "user_id=? AND sub_id=?"
                    + " AND exam_type!=?";
            selectionArgs = new String[] {currentUserId, userId, "2"};
        }
        List<CompositeBean> result = null;
        // Builds the ORDER BY text with paging appended. For example, pageItemCount 10 and index
        // 20 give "timestamp desc limit 10 offset 20", which is rows 21 to 30 counted from the
        // newest.
        StringBuffer sb = new StringBuffer();
        sb.append("timestamp");
        sb.append(" desc");
        if (pageItemCount > 0) {
            sb.append(" limit ");
            sb.append(pageItemCount);
        }
        if (index > 0) {
            sb.append(" offset ");
            sb.append(index);
        }
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("result_history_table");
            queryInfo.setColumns(columns);
            queryInfo.setSelection(selection);
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy(sb.toString());
            cursor = databaseUtil.query(queryInfo);
            Logger.i(TAG, "getHistoryDataFromDB enter null != query ? " + (null != cursor));
            if (null != cursor) {
                Logger.i(TAG, "getHistoryDataFromDB enter null != query query.getCount() = "
                        + cursor.getCount());
                // An empty list is created as soon as a cursor exists, so a sub user with no rows
                // gets an empty list, not null.
                result = new ArrayList<>();
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        CompositeBean compositeBean = getValuesBySubProject(cursor, exampleType);
                        // getColumnIndex returns -1 when the projection lacks exam_type. Of the
                        // sets in getColumnsBySubProject, only the composite set includes it, so
                        // for the other subprojects setExamType is skipped.
                        int examTypeIndex = cursor.getColumnIndex("exam_type");
                        if (examTypeIndex != -1) {
                            compositeBean.setExamType(cursor.getInt(examTypeIndex));
                        }
                        result.add(compositeBean);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getHistoryDataFromDB failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Get the history of facial data from the DB.
     *
     * @param userId User ID.
     * @param recordId Record ID.
     * @param timestamp User timestamp of image.
     * @return History data bean.
     */
    public CompositeBean getHistoryDataFromDBByTime(String userId, String recordId, long timestamp) {
        // This method always returns a non-null bean. When no row matches, the bean stays freshly
        // constructed, so callers cannot use null to detect a missing record. If several rows
        // match, each is read into the same bean in turn.
        Logger.i(TAG, "getHistoryDataFromDBByTime: enter time = " + timestamp);
        final CompositeBean compositeBean = new CompositeBean();
        final String selection = "user_id=? AND sub_id=?"
                + " AND timestamp=?";
        final String[] selectionArgs = new String[] {userId, recordId, String.valueOf(timestamp)};
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("result_history_table");
            queryInfo.setColumns(null);
            queryInfo.setSelection(selection);
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy("timestamp desc");
            cursor = databaseUtil.query(queryInfo);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    compositeBean.getValues(cursor);
                    Logger.d(TAG, "getHistoryDataFromDBByTime: compositeBean score = "
                            + compositeBean.toString());
                }
            } else {
                Logger.i(TAG, "getHistoryDataFromDBByTime: get history failed");
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getHistoryDataFromDBByTime get Exception", ex);
        } finally {
            closeCursor(cursor);
        }
        return compositeBean;
    }

    /**
     * Query image of given user.
     *
     * @param userId User ID.
     * @param timestamp Timestamp of testing image.
     * @param funcName Sub ID.
     * @return Query image result.
     */
    public GetHistoryImgBean getHistoryImgFromDB(String userId, long timestamp, String funcName) {
        // Looks up the cache row for this user, timestamp and sub ID and returns a bean for the
        // first row only. The return inside the loop still runs the finally block, so the cursor
        // is closed. The method returns null when nothing matches or the query fails.
        final String[] selectionArgs = new String[] {userId, String.valueOf(timestamp), funcName};
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("result_cache_table");
            queryInfo.setColumns(null);
            queryInfo.setSelection("user_id=? AND timestamp"
                    + "=? AND sub_id=?");
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy("timestamp desc");
            cursor = databaseUtil.query(queryInfo);
            if (null != cursor) {
                Logger.i(TAG, "getUploadDataFromDB() query " + cursor.getCount());
                while (cursor.moveToNext()) {
                    GetHistoryImgBean infoBean = new GetHistoryImgBean();
                    infoBean.getImgValue(cursor);
                    Logger.i(TAG, "getUploadDataFromDB() infoBean " + infoBean);
                    return infoBean;
                }
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getHistoryImgFromDB failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Get a piece of data to upload from the DB by user ID, timestamp and sub ID.
     *
     * @param userId User ID.
     * @param timestamp History data timestamp.
     * @param funcName Sub ID.
     * @return A piece of data to upload
     */
    public UploadDataBean getHistoryMonitorUploadDataFromDB(String userId, long timestamp, String funcName) {
        // Has the same filter and first-row-only shape as the three-argument getUploadDataFromDB.
        // This method reads the row with getValues(cursor, true), while that overload passes
        // false.
        Logger.i(TAG, "getUploadDataFromDB()  ");
        final String[] selectionArgs = new String[] {userId, String.valueOf(timestamp), funcName};
        Logger.i(TAG, "selectionArgs  " + String.valueOf(timestamp));
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("result_cache_table");
            queryInfo.setColumns(null);
            queryInfo.setSelection("user_id=? AND timestamp"
                    + "=? AND sub_id=?");
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy("timestamp desc");
            cursor = databaseUtil.query(queryInfo);
            if (null != cursor) {
                Logger.i(TAG, "getUploadDataFromDB() query " + cursor.getCount());
                while (cursor.moveToNext()) {
                    UploadDataBean infoBean = new UploadDataBean();
                    infoBean.getValues(cursor, true);
                    Logger.d(TAG, "getUploadDataFromDB() infoBean " + infoBean.getDetail());
                    return infoBean;
                }
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getHistoryMonitorUploadDataFromDB failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Get total amount of history data by user Id.
     *
     * @param userId User's Id.
     * @return Data total size.
     */
    public long getHistoryTotalSizeByUserId(String userId) {
        // Counts every history row of the user across all sub IDs and exam types. It catches any
        // Exception and then returns 0.
        String selection = "user_id=?";
        String[] selectionArgs = new String[] {userId};
        Cursor cursor = null;
        long count = 0;
        try {
            cursor = databaseUtil.query("select count(*) from result_history_table where "
                    + selection, selectionArgs);
            if (null != cursor) {
                cursor.moveToFirst();
                count = cursor.getLong(0);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getHistoryTotalSizeByUserId failed", e);
        } finally {
            closeCursor(cursor);
        }
        return count;
    }

    /**
     * Get the history timestamps of a user and sub ID.
     *
     * @param userId User ID.
     * @param recordId Record ID.
     * @return A list of time stamp.
     */
    public List<Long> getSubHistoryDataTimeFromDB(String userId, String recordId) {
        // Returns only the timestamps of the user's rows for one sub ID, newest first. Unlike
        // getAllHistoryDataFromDB, it does not filter on exam_type.
        final String[] selectionArgs = new String[] {userId, recordId};
        Cursor cursor = null;
        List<Long> history = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("result_history_table");
            queryInfo.setColumns(null);
            queryInfo.setSelection("user_id=? AND sub_id"
                    + "=?");
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy("timestamp desc");
            cursor = databaseUtil.query(queryInfo);
            if (null != cursor) {
                history = new ArrayList<>();
                while (cursor.moveToNext()) {
                    history.add(cursor.getLong(cursor.getColumnIndex("timestamp")));
                }
                Logger.i(TAG, "getSubHistoryDataTimeFromDB history : " + history.toString());
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getSubHistoryDataTimeFromDB failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return history;
    }

    /**
     * Get the data of a user not yet uploaded from the DB.
     *
     * @param userId User ID.
     * @return A list contaning All data to upload.
     */
    public List<UploadDataBean> getUploadDataFromDB(String userId) {
        // Binds is_upload to "0". saveUploadData2DB writes 1 when isCloud is true, so rows saved
        // that way are never returned here, and updateCacheData can move a row out of this set by
        // writing is_upload.
        final String[] selectionArgs = new String[] {userId, String.valueOf(0)};
        Cursor cursor = null;
        List<UploadDataBean> results = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("result_cache_table");
            queryInfo.setColumns(null);
            queryInfo.setSelection("user_id=? AND is_upload"
                    + "=?");
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy("timestamp desc");
            cursor = databaseUtil.query(queryInfo);
            Logger.i(TAG,
                "List<UploadDataBean> getUploadDataFromDB() null != query = " + (null != cursor));
            if (null != cursor) {
                Logger.i(TAG,
                    "List<UploadDataBean> getUploadDataFromDB() query getCount = " + cursor.getCount());
                results = new ArrayList<>();
                while (cursor.moveToNext()) {
                    UploadDataBean infoBean = new UploadDataBean();
                    infoBean.getValues(cursor, true);
                    results.add(infoBean);
                }
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getUploadDataFromDB failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return results;
    }

    /**
     * Get the timestamps of the data not yet uploaded from the DB.
     *
     * @param userId User ID.
     * @param limit History item limit.
     * @param offset History item offset.
     * @return A list of timestamps.
     */
    public List<Long> getUploadTimeStampsFromDB(String userId, int limit, int offset) {
        // Sorts by timestamp ascending, so pages run oldest first, unlike the other readers. For
        // example, limit 20 with offset 40 gives "timestamp limit 20 offset 40", which is the 41st
        // to 60th pending rows. The offset counts only rows that are still pending when each query
        // runs.
        final String[] selectionArgs = new String[] {userId, String.valueOf(0)};
        final String orderBy = "timestamp limit " + limit + " offset " + offset;

        Cursor cursor = null;
        List<Long> results = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("result_cache_table");
            queryInfo.setColumns(null);
            queryInfo.setSelection("user_id=? AND is_upload"
                    + "=?");
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy(orderBy);
            cursor = databaseUtil.query(queryInfo);
            Logger.i(TAG,
                    "List<UploadDataBean> getUploadDataFromDB() null != query = " + (null != cursor));
            if (null != cursor) {
                Logger.i(TAG,
                        "List<UploadDataBean> getUploadDataFromDB() query getCount = " + cursor.getCount());
                results = new ArrayList<>();
                while (cursor.moveToNext()) {
                    results.add(cursor.getLong(cursor.getColumnIndex("timestamp")));
                }
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getUploadTimeStampsFromDB failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return results;
    }

    /**
     * Check if the specified user has cached data at the given timestamp.
     *
     * @param userId User ID.
     * @param timestamp Timestamp.
     * @return true - Cache has data, false - cache no data
     */
    public boolean hasCacheData(String userId, long timestamp) {
        // Matches only the user and the timestamp, so a cache row under any sub ID counts.
        // saveUploadData2DB uses this to skip a second insert for the same user and timestamp.
        final String selection = "user_id=? AND timestamp"
                + "=?";
        final String[] selectionArgs = new String[] {userId, String.valueOf(timestamp)};
        boolean hasData = false;
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("result_cache_table");
            queryInfo.setColumns(null);
            queryInfo.setSelection(selection);
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy(null);
            cursor = databaseUtil.query(queryInfo);
            if (cursor != null && cursor.getCount() > 0) {
                hasData = true;
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "hasCacheData failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return hasData;
    }

    /**
     * Check if the specified user has history data.
     *
     * @param userId User ID.
     * @param timestamp Timestamp.
     * @return true - a history, false - no history
     */
    public boolean hasHistoryData(String userId, long timestamp) {
        // Like hasCacheData but on result_history_table. Because sub_id is not part of the check,
        // saveHistoryData2DB also refuses a bean whose user and timestamp match a row saved for
        // another sub ID.
        final String selection = "user_id=? AND timestamp"
                + "=?";
        final String[] selectionArgs = new String[] {userId, String.valueOf(timestamp)};
        boolean hasData = false;
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("result_history_table");
            queryInfo.setColumns(null);
            queryInfo.setSelection(selection);
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy(null);
            cursor = databaseUtil.query(queryInfo);
            if (cursor != null && cursor.getCount() > 0) {
                hasData = true;
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "hasHistoryData failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return hasData;
    }

    /**
     * Save the timestamps of deleted history data.
     *
     * @param deletedHistoryTimestamps History timestamps deleted.
     */
    public void saveDeletedTimestamps(List<Long> deletedHistoryTimestamps) {
        // A null list is ignored and an empty list inserts nothing. The user ID is read once for
        // the whole batch. Each timestamp gets its own insert, duplicates in the list are not
        // removed here, and a failed insert is logged while the loop goes on.
        if (deletedHistoryTimestamps == null) {
            return;
        }
        String userId = getCurrentUserIDFromSP();
        for (Long deletedHistoryTimestamp : deletedHistoryTimestamps) {
            final ContentValues content = new ContentValues();
            content.put("timestamp", deletedHistoryTimestamp);
            content.put("user_id", userId);
            if (-1 == databaseUtil.insert("deleted_table", null, content)) {
                Logger.i(TAG, "save deleted timestamps failed!!! ");
            }
        }
    }

    /**
     * Save history of face data to the DB.
     *
     * @param bean History object bean class.
     */
    public void saveHistoryData2DB(CompositeBean bean) {
        // The duplicate check runs before the bean's values are built. A row with the same user
        // and timestamp stops the save, and only a log line reports it.
        if (hasHistoryData(bean.getUserId(), bean.getTimeStamp())) {
            Logger.i(TAG, "save History data to DB failed! DB already has this data!");
            return;
        }
        final ContentValues values = bean.putHistoryValues();
        if (-1 == databaseUtil.insert("result_history_table", null, values)) {
            Logger.i(TAG, "save History data to DB failed!");
        } else {
            Logger.i(TAG, "save History data to DB success!");
        }
    }

    /**
     * Save upload data to the DB.
     *
     * @param bean Upload object bean class.
     * @param isCloud Whether to mark the data as uploaded.
     */
    public void saveUploadData2DB(UploadDataBean bean, boolean isCloud) {
        // Returns early only when the bean and its detail are present and a cache row already
        // exists for that user and timestamp. Otherwise it goes on to read the bean's values.
        if (bean != null && bean.getDetail()!=null &&
                hasCacheData(bean.getDetail().getUserId(), bean.getDetail().getTimeStamp())) {
            return;
        }
        ContentValues values = bean.putValues();
        // ContentValues.put replaces an existing key, so with isCloud true the row is stored with
        // is_upload 1 whatever putValues wrote. With isCloud false, the value from putValues is
        // kept.
        if (isCloud) {
            values.put("is_upload", 1);
        }
        if (-1 == databaseUtil.insert("result_cache_table", null, values)) {
            Logger.i(TAG, "save upload data to DB failed!");
        } else {
            Logger.i(TAG, "save upload data to DB success!");
        }
    }

    /**
     * Update user ID in all the data upload.
     *
     * @param oldUserId User previous ID.
     * @param userId Current user ID
     * @return Number of updated rows.
     */
    public int updateAllCacheUserId(String oldUserId, String userId) {
        // Moves every result_cache_table row from oldUserId to userId and returns the number of
        // rows changed. A result of 0 means no row had the old ID, or the update failed, and is
        // only logged.
        final String selection = "user_id=?";
        final String[] selectArg = new String[] {oldUserId};
        int count;
        final ContentValues values = new ContentValues();
        values.put("user_id", userId);
        count = databaseUtil.update("result_cache_table", values, selection, selectArg);
        if (0 == count) {
            Logger.i(TAG, "updateAllCacheUserId, update failed");
        }
        return count;
    }

    /**
     * Update user ID in all the history facial data list.
     *
     * @param oldUserId User previous ID.
     * @param userId Current user ID
     * @return Number of updated rows.
     */
    public int updateAllHistoryUserId(String oldUserId, String userId) {
        // Does the same as updateAllCacheUserId but for result_history_table only. Rows in
        // deleted_table, sub_user_info_table and average_table keep their old user ID unless other
        // code moves them.
        final String selection = "user_id=?";
        final String[] selectArg = new String[] {oldUserId};
        int count;
        final ContentValues values = new ContentValues();
        values.put("user_id", userId);
        count = databaseUtil.update("result_history_table", values, selection, selectArg);
        if (0 == count) {
            Logger.i(TAG, new Object[] {"更新用户id失败"});
        }
        return count;
    }

    /**
     * Update cache data upload result.
     *
     * @param userId User ID.
     * @param timestamp Test timestamp.
     * @param values Updating data.
     */
    public void updateCacheData(String userId, long timestamp, final ContentValues values) {
        // Updates every cache row of the user at this timestamp, whatever its sub ID. For example,
        // values holding is_upload 1 take all those rows out of the results of
        // getUploadDataFromDB(userId).
        final String whereClause = "user_id=? AND timestamp"
                + "=?";
        final String[] whereArgs = new String[] {userId, String.valueOf(timestamp)};
        if (databaseUtil.update("result_cache_table", values, whereClause, whereArgs) <= 0) {
            Logger.i(TAG, "Upload update Cache Data " + timestamp + " From DB failed!");
        } else {
            Logger.i(TAG, "Upload update Cache Data " + timestamp + " From DB SUCCESS!!!");
        }
    }

    /**
     * Get a piece of data to upload from the DB by user ID, timestamp and sub ID.
     *
     * @param userId User ID.
     * @param timestamp Cache timestamp.
     * @param recordId User sub ID.
     * @return A piece of data to upload.
     */
    public UploadDataBean getUploadDataFromDB(String userId, long timestamp, String recordId) {
        // Reads the first cache row matching user, timestamp and sub ID with getValues(cursor,
        // false), and returns null when nothing matches or the query fails.
        Logger.d(TAG, "getUploadDataFromDB()  " + "userId=" + userId + ",timestamp=" + timestamp
                + ",userSubID=" + recordId);
        final String[] selectionArgs = new String[] {userId, String.valueOf(timestamp), recordId};
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("result_cache_table");
            queryInfo.setColumns(null);
            queryInfo.setSelection("user_id=? AND timestamp"
                    + "=? AND sub_id=?");
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy("timestamp desc");
            cursor = databaseUtil.query(queryInfo);
            if (null != cursor) {
                Logger.i(TAG, "getUploadDataFromDB() query " + cursor.getCount());
                while (cursor.moveToNext()) {
                    UploadDataBean infoBean = new UploadDataBean();
                    infoBean.getValues(cursor, false);
                    Logger.d(TAG, "getUploadDataFromDB() infoBean " + infoBean);
                    return infoBean;
                }
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getUploadDataFromDB failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Get the profile of an account user from the DB.
     *
     * @param userId User ID.
     * @return The account profile, or null when none is stored.
     */
    public UserAccount getCurrentUserInfoFromDB(String userId) {
        // Several rows may exist for one user ID. Ordering by timestamp descending means the first
        // row read, and the only one returned, is the newest.
        final String[] selectionArgs = new String[] {userId};
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("user_info_table");
            queryInfo.setColumns(null);
            queryInfo.setSelection("user_id=?");
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy("timestamp desc");
            cursor = databaseUtil.query(queryInfo);
            if (null != cursor && cursor.moveToNext()) {
                UserAccount userAccount = new UserAccount();
                userAccount.getValues(cursor);
                return userAccount;
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getCurrentUserInfoFromDB failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Get the ID of the account user stored last in the DB.
     *
     * @return User ID, or null when no account is stored.
     */
    public String getCurrentUserIDFromDB() {
        // Has no user filter and projects only user_id. The "limit 1" inside the order text keeps
        // just the row with the greatest timestamp across all accounts. This value is separate
        // from getCurrentUserIDFromSP and the two can differ.
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("user_info_table");
            queryInfo.setColumns(new String[] {"user_id"});
            queryInfo.setSelection(null);
            queryInfo.setSelectionArgs(null);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy("timestamp desc limit 1");
            cursor = databaseUtil.query(queryInfo);
            if (null != cursor && cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex("user_id"));
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getCurrentUserIDFromDB failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Get one sub user of an account from the DB.
     *
     * @param userId User ID.
     * @param subId Sub user ID.
     * @return The sub user, or null when none is stored.
     */
    public SubUserInfoBean getSubUserInfo(String userId, String subId) {
        // Returns the first row for this user and sub ID. No ORDER BY is set, so if duplicates
        // exist, the database decides which one comes first.
        final String[] selectionArgs = new String[] {userId, subId};
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("sub_user_info_table");
            queryInfo.setColumns(null);
            queryInfo.setSelection("user_id=? AND sub_id=?");
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy(null);
            cursor = databaseUtil.query(queryInfo);
            if (null != cursor && cursor.moveToNext()) {
                SubUserInfoBean subUserInfo = new SubUserInfoBean();
                subUserInfo.getValues(cursor);
                return subUserInfo;
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getSubUserInfo failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Get the sub users of the current user from the DB, in the order they were stored.
     *
     * @return Sub users; null when there is no current user or the query failed.
     */
    public List<SubUserInfoBean> getSubUserInfoList() {
        // Uses the same no-current-user check as deleteHistoryDataFromDBByTimestamps. Rows come
        // back ordered by _id ascending.
        String userId = getCurrentUserIDFromSP();
        if ("user_id".equals(userId) || userId == null) {
            return null;
        }
        final String[] selectionArgs = new String[] {userId};
        List<SubUserInfoBean> result = null;
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("sub_user_info_table");
            queryInfo.setColumns(null);
            queryInfo.setSelection("user_id=?");
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy("_id");
            cursor = databaseUtil.query(queryInfo);
            if (null != cursor) {
                result = new ArrayList<>();
                while (cursor.moveToNext()) {
                    SubUserInfoBean subUserInfo = new SubUserInfoBean();
                    subUserInfo.getValues(cursor);
                    result.add(subUserInfo);
                }
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getSubUserInfoList failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Get one sub project's scores of a user between two times from the DB, oldest first.
     *
     * @param userId User ID.
     * @param dateStart Start timestamp, included.
     * @param dateEnd End timestamp, included.
     * @param subProject Sub project, as in getColumnsBySubProject.
     * @return Score records; null when the query failed.
     */
    public List<CompositeBean> getLineChartCompositeData(String userId, long dateStart, long dateEnd,
                                                         int subProject) {
        // Both bounds are inclusive, so with dateStart 100 and dateEnd 200 the rows at 100 and at
        // 200 are both returned, oldest first. No sub_id filter is applied, so rows of every sub
        // user under this user are included.
        final String selection = "user_id=? AND timestamp>=? AND timestamp<=?";
        final String[] selectionArgs = new String[] {userId, String.valueOf(dateStart), String.valueOf(dateEnd)};
        List<CompositeBean> result = null;
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("result_history_table");
            // The projection and the reader on the line below are chosen by the same subProject
            // value. An unknown value means a null projection and bean.getValues.
            queryInfo.setColumns(getColumnsBySubProject(subProject));
            queryInfo.setSelection(selection);
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            queryInfo.setOrderBy("timestamp");
            cursor = databaseUtil.query(queryInfo);
            if (null != cursor) {
                result = new ArrayList<>();
                while (cursor.moveToNext()) {
                    result.add(getValuesBySubProject(cursor, subProject));
                }
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getLineChartCompositeData failed", ex);
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Save the average scores of the current user's peers to the DB, replacing the ones stored
     * before.
     *
     * @param avgScore Average scores; null stores nothing.
     */
    public void saveAvgScoreToDB(SkinAvgScore avgScore) {
        // A null argument returns before any table is touched. Eleven averages are stored,
        // matching the eleven categories that getAverageScoreFromDB maps to columns.
        if (avgScore == null) {
            return;
        }
        String userId = getCurrentUserIDFromSP();
        final ContentValues values = new ContentValues();
        values.put("score_composite_avg", avgScore.getScoreCompositeAvg());
        values.put("score_pores_avg", avgScore.getScorePoresAvg());
        values.put("score_black_head_avg", avgScore.getScoreBlackHeadAvg());
        values.put("score_red_avg", avgScore.getScoreRedAvg());
        values.put("score_wrinkle_avg", avgScore.getScoreWrinkleAvg());
        values.put("score_spot_avg", avgScore.getScoreSpotAvg());
        values.put("score_brown_avg", avgScore.getScoreBrownAvg());
        values.put("score_nasolabial_fold_avg", avgScore.getScoreNasolabialFoldAvg());
        values.put("score_panda_eye_avg", avgScore.getScorePandaAvg());
        values.put("score_acne_avg", avgScore.getScoreAcneAvg());
        values.put("score_eye_bags_avg", avgScore.getEyeBagsAvg());
        values.put("user_id", userId);
        // The user's old rows are deleted before the insert, so this method leaves at most one row
        // per user. If the insert then fails, the user has no stored averages and
        // getAverageScoreFromDB reports failure.
        databaseUtil.delete("average_table", "user_id=?", new String[] {userId});
        if (-1 == databaseUtil.insert("average_table", null, values)) {
            Logger.i(TAG, "save average score to DB failed!");
        }
    }

    /**
     * Read the current user's stored average score of one category from the DB.
     *
     * @param category Category, as in TestSkinHistoryFacade.getAverageScore.
     * @param callback Gets the score, or a failure when none is stored.
     */
    public void getAverageScoreFromDB(int category, TestSkinHistoryFacade.AverageScoreCallback callback) {
        // Runs synchronously, so the callback fires on the calling thread before this method
        // returns. A category with no column here, 13 for example, calls onFailure without
        // querying the database.
        String column;
        switch (category) {
            case Constant.SUBPROJECT_TYPE_COMPOSITE:
                column = "score_composite_avg";
                break;
            case Constant.SUBPROJECT_TYPE_PORES:
                column = "score_pores_avg";
                break;
            case Constant.SUBPROJECT_TYPE_BLACKHEAD:
                column = "score_black_head_avg";
                break;
            case Constant.SUBPROJECT_TYPE_WRINKLE:
                column = "score_wrinkle_avg";
                break;
            case Constant.SUBPROJECT_TYPE_RED:
                column = "score_red_avg";
                break;
            case Constant.SUBPROJECT_TYPE_ACNE:
                column = "score_acne_avg";
                break;
            case Constant.SUBPROJECT_TYPE_SPOT:
                column = "score_spot_avg";
                break;
            case Constant.SUBPROJECT_TYPE_NASOLABIAL_FOLD:
                column = "score_nasolabial_fold_avg";
                break;
            case Constant.SUBPROJECT_TYPE_PANDA_EYE:
                column = "score_panda_eye_avg";
                break;
            case Constant.SUBPROJECT_TYPE_BROWN:
                column = "score_brown_avg";
                break;
            case Constant.SUBPROJECT_TYPE_EYE_BAGS:
                column = "score_eye_bags_avg";
                break;
            default:
                callback.onFailure();
                return;
        }
        final String[] selectionArgs = new String[] {getCurrentUserIDFromSP()};
        Integer score = null;
        Cursor cursor = null;
        try {
            HWFairyDatabaseUtil.QueryInfo queryInfo = new HWFairyDatabaseUtil.QueryInfo();
            queryInfo.setTable("average_table");
            queryInfo.setColumns(new String[] {column});
            queryInfo.setSelection("user_id=?");
            queryInfo.setSelectionArgs(selectionArgs);
            queryInfo.setGroupBy(null);
            queryInfo.setHaving(null);
            // If more than one row exists for the user, "_id desc" puts the highest _id first, and
            // that row is the one read.
            queryInfo.setOrderBy("_id desc");
            cursor = databaseUtil.query(queryInfo);
            if (null != cursor && cursor.moveToNext()) {
                // The projection holds only the chosen column, so index 0 is that column. The
                // score stays null when the user has no row or the query throws, and that null
                // drives the onFailure branch.
                score = cursor.getInt(0);
            }
        } catch (SQLException ex) {
            Logger.e(TAG, "getAverageScoreFromDB failed", ex);
        } finally {
            closeCursor(cursor);
        }
        if (score != null) {
            callback.onSuccess(score);
        } else {
            callback.onFailure();
        }
    }

    /**
     * Initialisation-on-demand holder. The JVM initialises this class once, on first access to
     * getInstance or INSTANCE, so the manager and its helper field are created lazily and without
     * explicit locking.
     */
    public static class SingletonHolder {
        public static final HistoryDetectionDataManager INSTANCE = new HistoryDetectionDataManager();

        public static HistoryDetectionDataManager getInstance() {
            return INSTANCE;
        }
    }
}
