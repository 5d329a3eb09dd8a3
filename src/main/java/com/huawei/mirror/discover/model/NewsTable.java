/*
 * Reads, writes and deletes rows of the news table through the application's ContentResolver,
 * converting each row to and from a NewsModel. Every resolver call targets the URI returned by
 * getContextUri, and callers pass paging or ordering in the sort-order argument. Rows whose
 * style_type marks them as ads are dropped when cursors are turned into lists. Deletions also
 * clear matching entries in the per-page report preferences. getNewsCount caches whether the table
 * is empty in a static flag for later reads.
 */
package com.huawei.mirror.discover.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.util.SharedPrefsUtils;
import com.huawei.mirror.discover.util.TargetManager;

import java.util.ArrayList;
import java.util.List;

public class NewsTable {
    private static final String TAG = "NewsTable";

    public static final String TEXT_JOIN_STR = " TEXT,";

    public static final String INTEGER_STR = " INTEGER,";

    public static final String TEXT_NOT_NULL = " TEXT NOT NULL,";

    public static final String TEXT_STR = " TEXT";

    /**
     * 表名
     */
    public static final String TABLE_NAME = "news";

    public static final String TAB_NEWS_TYPE = "tabNewsType";

    public static final String COLUMN_ID = "_id";

    public static final String COLUMN_NEWS_ID = "newsID";

    public static final String COLUMN_NEWS_CPNAME = "cpName";

    public static final String COLUMN_NEWS_CATEGORY = "category";

    public static final String COLUMN_NEWS_TITLE = "newsTitle";

    public static final String COLUMN_NEWS_SUBTITLE = "newsSubtitle";

    public static final String COLUMN_NEWS_DIGEST = "newsDigest";

    public static final String COLUMN_NEWS_URL = "newsUrl";

    public static final String COLUMN_TEMPLATE = "template";

    public static final String COLUMN_NEWS_TYPE = "newsType";

    public static final String COLUMN_PIC_1 = "pic1";

    public static final String COLUMN_PIC_2 = "pic2";

    public static final String COLUMN_PIC_3 = "pic3";

    public static final String COLUMN_SOURCE = "source";

    public static final String COLUMN_TAG = "tag";

    public static final String COLUMN_CPID = "cpId";

    public static final String COLUMN_REC_REASON = "recReasion";

    public static final String COLUMN_UNLIKE_REASON = "unlikeReason";

    public static final String COLUMN_CLICK_TIMES = "clickTimes";

    public static final String COLUMN_UP_TIMES = "upTimes";

    public static final String COLUMN_DOWN_TIMES = "downTimes";

    public static final String COLUMN_REPLY_COUNT = "replyCount";

    public static final String COLUMN_PUBLISH_TIME = "publishTime";

    public static final String COLUMN_READ_FLAG = "readFlag";

    public static final String COLUMN_PAGE_INDEX = "pageIndex";

    public static final String COLUMN_STYLE_TYPE = "style_type";

    public static final String COLUMN_STYLE_NO = "style_no";

    public static final String COLUMN_CHANNEL_ID = "channelID";

    public static final String COLUMN_DATA_1 = "data1";

    public static final String COLUMN_DATA_2 = "data2";

    public static final String COLUMN_DATA_3 = "data3";

    public static final String COLUMN_DATA_4 = "data4";

    public static final String COLUMN_DATA_5 = "data5";

    public static final String COLUMN_VIDEO_URL = "video_url";

    public static final String COLUMN_VIDEO_DURATION = "video_duration";

    public static final String COLUMN_VIDEO_FILESIZE = "video_fileSize";

    public static final String COLUMN_STICK_STATE = "stick_state";

    public static final String COLUMN_MULTIURLDISTRIBUTION = "multiUrlDistribution";

    /**
     * Cached result of the last getNewsCount call; it stays true until getNewsCount has run and
     * found at least one row.
     */
    private static boolean sIsNewsDataEmpty = true;

    public static final String EQUAL_STR = " = ?";

    /**
     * Schema for the news table; newsID, newsTitle, template and channelID are NOT NULL, so rows
     * without them are rejected by the database.
     */
    static final String SQL_CREATE_TABLE = " CREATE TABLE IF NOT EXISTS news ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "newsID TEXT NOT NULL," +
            "cpName TEXT," +
            "category TEXT," +
            "newsTitle TEXT NOT NULL," +
            "newsSubtitle TEXT," +
            "newsDigest TEXT," +
            "newsUrl TEXT," +
            "template INTEGER NOT NULL," +
            "newsType INTEGER," +
            "pic1 TEXT," +
            "pic2 TEXT," +
            "pic3 TEXT," +
            "source TEXT," +
            "tag TEXT," +
            "cpId TEXT," +
            "recReasion TEXT," +
            "unlikeReason TEXT," +
            "clickTimes TEXT," +
            "upTimes TEXT," +
            "downTimes TEXT," +
            "replyCount TEXT," +
            "publishTime TEXT," +
            "readFlag INTEGER," +
            "pageIndex INTEGER," +
            "style_type INTEGER," +
            "style_no INTEGER," +
            "channelID TEXT NOT NULL," +
            "data1 TEXT," +
            "data2 TEXT," +
            "data3 TEXT," +
            "video_url TEXT," +
            "video_duration INTEGER," +
            "video_fileSize INTEGER," +
            "stick_state INTEGER," +
            "multiUrlDistribution INTEGER )";

    /**
     * Single source of the URI for every query, insert, update and delete in this table.
     */
    private static Uri getContextUri() {
        return Uri.EMPTY;
    }

    /**
     * A count of 0 makes newsLimit return null, so the provider's default order applies with no
     * limit.
     */
    public static List<NewsModel> queryAll(Context context) {
        return query(context, 0, 0);
    }

    /**
     * Sticky news (higher stick_state) come first; only SQLException is caught here, and null is
     * returned for a null context, a failed query or an empty cursor.
     */
    public static List<NewsModel> queryAllOrderBySticky(Context context) {
        if (context == null) {
            return null;
        }
        // The cursor is closed by try-with-resources even when query(Cursor) returns early.
        try (Cursor crNews =
                     context.getContentResolver()
                             .query(getContextUri(), null, null, null, COLUMN_STICK_STATE + " DESC ")) {
            return query(crNews);
        } catch (SQLException exception) {
            LogUtil.e(TAG, "query Exception");
        }
        return null;
    }

    /**
     * Returns null for a null or empty cursor, but an empty list when every row is an ad, so
     * callers must handle both.
     */
    private static List<NewsModel> query(Cursor crNews) {
        // moveToFirst positions the cursor before the first read; the loop below then continues
        // from the second row.
        if (crNews != null && crNews.moveToFirst()) {
            List<NewsModel> newsList = new ArrayList<NewsModel>(16);
            NewsModel news = fromCursor(crNews);
            if (news != null) {
                newsList.add(news);
            }

            while (crNews.moveToNext()) {
                NewsModel tmp = fromCursor(crNews);
                if (tmp != null) {
                    newsList.add(tmp);
                }
            }

            return newsList;
        } else {
            return null;
        }
    }

    /**
     * Returns a page of non-ad news ordered by _id, or every row when cnt is not positive; any
     * exception yields null.
     */
    public static List<NewsModel> query(Context context, int offset, int cnt) {
        if (context == null) {
            return null;
        }

        // The limit clause is passed as the sort order, e.g. offset 20 and cnt 10 give "_id limit
        // 10 offset 20".
        String limitStr = newsLimit(offset, cnt);
        String orderByStr = limitStr != null ? limitStr : null;

        try (Cursor crNews = context.getContentResolver().query(getContextUri(), null, null, null, orderByStr)) {
            return query(crNews);
        } catch (Exception exception) {
            LogUtil.e(TAG, "query Exception");
        }
        return null;
    }

    /**
     * Builds an "_id limit N [offset M]" string; returns null when cnt <= 0, and leaves out the
     * offset when offset <= 0 (offset 0, cnt 5 gives "_id limit 5").
     */
    private static String newsLimit(int offset, int cnt) {
        StringBuffer limitStr = new StringBuffer(COLUMN_ID);
        limitStr.append(" limit ");
        if (cnt > 0) {
            limitStr.append(cnt);
            if (offset > 0) {
                limitStr.append(" offset ").append(offset);
            }
        } else {
            return null;
        }

        return limitStr.toString();
    }

    /**
     * Always runs a full count query, which also refreshes the cached sIsNewsDataEmpty flag.
     */
    public static boolean isNewsDataEmpty(Context context) {
        // 查询数据库中的数据条数是否大于0,大于0则表示有数据，小于等于0则表示无数据
        boolean isNewsDataEmpty = getNewsCount(context) > 0 ? false : true;
        LogUtil.d(TAG, "isNewsDataEmpty isEmpty : " + isNewsDataEmpty);
        return isNewsDataEmpty;
    }

    /**
     * Returns the flag cached by the most recent getNewsCount without querying.
     */
    public static boolean getNewsDataEmpty() {
        return sIsNewsDataEmpty;
    }

    /**
     * Counts every row, ads included, unlike getCount(Context), which excludes ads; a null context
     * returns 0 without touching the cached flag.
     */
    public static int getNewsCount(Context context) {
        if (context == null) {
            return 0;
        }

        int newsCount = 0;
        Cursor crNews = null;
        try {
            // A failed query leaves newsCount at 0, so the cached flag is then set to empty.
            crNews = context.getContentResolver().query(getContextUri(), null, null, null, COLUMN_ID);
            if (crNews != null) {
                newsCount = crNews.getCount();
            }
        } catch (Exception exception) {
            LogUtil.e(TAG, "getNewsCount Exception");
        } finally {
            if (crNews != null) {
                crNews.close();
            }
        }

        // newsCount <= 0, datatable is empty, else not empty
        sIsNewsDataEmpty = (newsCount > 0) ? false : true;

        LogUtil.i(TAG, "getNewsCount count : " + newsCount);
        return newsCount;
    }

    /**
     * Counts only non-ad rows, because queryAll drops ads; returns 0 when the table is empty or
     * the query fails.
     */
    public static int getCount(Context context) {
        List<NewsModel> newsList = queryAll(context);
        return (newsList != null) ? newsList.size() : 0;
    }

    // deletes each given news and returns how many were actually removed
    private static int getCount(Context context, List<NewsModel> newsList, TargetManager.Target target) {
        // A null list deletes nothing.
        if (newsList == null) {
            return 0;
        }

        int size = newsList.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            String newsId = newsList.get(i).getNewsId();
            // Each news counts once, even if several rows share its newsID.
            if (deleteByNewsId(context, newsId, target) > 0) {
                count += 1;
            }
        }

        return count;
    }

    /**
     * 删除所有的新闻数据
     *
     * @param context Context对象
     * @param target  目标页面
     * @return 被删除记录的条数
     */
    public static int deleteAll(Context context, TargetManager.Target target) {
        if (context == null) {
            return 0;
        }

        // Null selection deletes every row in the table.
        int count = context.getContentResolver().delete(getContextUri(), null, null);

        // Report preferences are keyed by a prefix plus the target page, so only that page's two
        // report stores are cleared.
        String targetPage = TargetManager.getInstance().getTargetPage(target);

        SharedPrefsUtils.clearPreference(ApplicationUtil.getInstance().getApplication(),
                "news_report" + targetPage);
        SharedPrefsUtils.clearPreference(ApplicationUtil.getInstance().getApplication(),
                "small_video_report" + targetPage);
        return count;
    }

    /**
     * 新闻数据入库
     *
     * @param context   Context对象
     * @param needClean needClean
     * @return 被插入的记录条数
     */
    public static int insert(Context context, List<NewsModel> newsModelList, boolean needClean) {
        if (context == null) {
            return 0;
        }


        // Returns 0 when the list is null; an empty list still reaches bulkInsert with an empty
        // array.
        List<ContentValues> valueList = getValues(context, newsModelList, needClean);
        if (valueList == null) {
            return 0;
        }

        int insertCount = 0;
        ContentValues[] contentValues = new ContentValues[valueList.size()];
        // toArray fills the presized array, so its length matches the number of converted values.
        insertCount = context.getContentResolver().bulkInsert(getContextUri(), valueList.toArray(contentValues));

        return insertCount;
    }

    /**
     * 转换为ContentValues
     *
     * @param context   Context对象
     * @param needClean needClean
     * @return 转换后的数据
     */
    private static ArrayList<ContentValues> getValues(Context context, List<NewsModel> newsModelList,
                                                      boolean needClean) {
        if (newsModelList == null) {
            return null;
        }

        ArrayList<ContentValues> valueList = new ArrayList<ContentValues>(16);
        // With needClean, new rows get explicit ids just below the current smallest _id, e.g.
        // smallest 100 and 5 news give ids 95 to 99, so they sort before existing rows under _id
        // order; an empty table yields ids starting at -5.
        int id = queryFirstId(context) - newsModelList.size();
        for (NewsModel news : newsModelList) {
            ContentValues value = toValues(news);
            if (value == null) {
                continue;
            }

            if (needClean) {
                // The id only advances for news that converted, so skipped null values leave no
                // gaps.
                value.put(COLUMN_ID, id++);
            }

            valueList.add(value);
        }

        return valueList;
    }

    /**
     * Sorting by _id with limit 1 returns the smallest _id; 0 is returned when the table is empty
     * or the query fails.
     */
    private static int queryFirstId(Context context) {
        Cursor crNews = null;
        int firstId = 0;
        try {
            crNews = context.getContentResolver().query(getContextUri(), new String[]{COLUMN_ID}, null, null,
                    COLUMN_ID + " limit 1");
            if (crNews != null && crNews.moveToNext()) {
                firstId = crNews.getInt(0);
            }
        } catch (Exception exception) {
            LogUtil.e(TAG, "queryFirstId Exception");
        } finally {
            if (crNews != null) {
                crNews.close();
            }
        }

        return firstId;
    }

    /**
     * 删除新闻列表数据表中指定的新闻数据</br>
     *
     * @param context  Context对象
     * @param newslist 删除的新闻列表
     * @param target   目标页面
     * @return 删除的条数
     */
    public static int deleteItems(Context context, List<NewsModel> newslist, TargetManager.Target target) {
        if (context == null) {
            return 0;
        }

        // When the table holds no non-ad rows, nothing is deleted, even if newslist is not empty.
        List<NewsModel> list = queryAll(context);
        if (list == null) {
            return 0;
        }
        int size = list.size();
        if (size == 0) {
            return 0;
        }

        int count = getCount(context, newslist, target);
        LogUtil.d(TAG, "deleteItems count=" + count);
        return count;
    }

    /**
     * 删除指定NewsId的新闻
     *
     * @param context   Context对象
     * @param newsIdStr 新闻Id
     * @param target    目标页面
     * @return 被删除的记录的条数
     */
    public static int deleteByNewsId(Context context, String newsIdStr, TargetManager.Target target) {
        if (context == null) {
            return 0;
        }

        // Matches on newsID, not _id, so every row with that news id is removed.
        String selectionStr = COLUMN_NEWS_ID + EQUAL_STR;
        String[] selectionArgs = new String[]{newsIdStr};
        int count = context.getContentResolver().delete(getContextUri(), selectionStr, selectionArgs);

        String targetPage = TargetManager.getInstance().getTargetPage(target);

        // The news id is removed from the page's report preferences whether or not a row was
        // deleted.
        SharedPrefsUtils.removePreferenceKey(ApplicationUtil.getInstance().getApplication(),
                "news_report" + targetPage, newsIdStr);

        LogUtil.i(TAG,
                "deleteByNewsId" + ", count:" + count + ", newsId " + newsIdStr);
        return count;
    }

    /**
     * Updates the row whose _id equals the model's table column id; returns 0 for null input or
     * when the model cannot be converted.
     */
    public static int updateNewsModel(Context context, NewsModel news) {
        if ((context == null) || (news == null)) {
            return 0;
        }

        ContentValues values = toValues(news);
        String tableColumIdStr = Integer.toString(news.getTableColumId());

        if (TextUtils.isEmpty(tableColumIdStr)) {
            LogUtil.w(TAG, "tableColumIdStr isEmpty");
            return 0;
        }

        return (values != null) ? (context.getContentResolver().update(getContextUri(), values, COLUMN_ID
                + "=?", new String[]{tableColumIdStr})) : 0;
    }

    /**
     * Null-safe wrapper around NewsModel.toValues.
     */
    private static ContentValues toValues(NewsModel news) {
        if (news == null) {
            return null;
        }

        return NewsModel.toValues(news);
    }

    /**
     * Returns null for ad rows so that every list builder skips them.
     */
    private static NewsModel fromCursor(Cursor crNews) {
        if (crNews == null) {
            return null;
        }

        int styleType = crNews.getInt(crNews.getColumnIndex(COLUMN_STYLE_TYPE));
        if (isAd(styleType)) {
            return null;
        }

        return NewsModel.fromCursor(crNews);
    }

    /**
     * 查询置顶的新闻数据
     */
    public static List<NewsModel> queryStickNews(Context context) {
        // Selects rows whose stick_state is 1; returns an empty list, not null, when none match or
        // a SQLException occurs.
        List<NewsModel> newsList = new ArrayList<>(16);
        try (Cursor crNews =
                     context.getContentResolver().query(getContextUri(), null, COLUMN_STICK_STATE + EQUAL_STR,
                             new String[]{"1"}, null)) {
            while (crNews != null && crNews.moveToNext()) {
                NewsModel tmp = fromCursor(crNews);
                if (tmp != null) {
                    newsList.add(tmp);
                }
            }
        } catch (SQLException exception) {
            LogUtil.e(TAG, "queryFirstId Exception");
        }
        return newsList;
    }

    /**
     * A style_type of 2 marks a row as an ad.
     */
    private static boolean isAd(int styleType) {
        return (styleType == 2) ? true : false;
    }

}
