/*
 * Reads and writes HttpHeaderCache rows in the database named by HttpHeaderCacheDbConfig. The
 * constructor fetches the HttpHeaderCacheDao from the inherited session. Saves go through
 * insertOrUpdata, and the two getters look up a row by its cache key and return one column.
 */
package com.huawei.hvi.ability.component.http.db;

import com.huawei.hvi.ability.component.db.manager.base.BaseDBManager;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * DB-针对http头部缓存数据做具体的数据库操作
 *
 */
@SuppressWarnings("PMD.IfStmtsMustUseBraces")
public class HttpHeaderCacheManager extends BaseDBManager<HttpHeaderCache> {
    private static final String HTTP_HEADER_CACHE_DAO = "HttpHeaderCacheDao";

    private static final String TAG = "HttpHeaderCacheManager";

    private HttpHeaderCacheDao httpHeaderCacheDao;


    /**
     * 构造函数
     */
    public HttpHeaderCacheManager() {
        //此处执行父类构造函数
        super(HttpHeaderCache.class,HttpHeaderCacheDbConfig.getInstance().getDatabaseName());
        // With no session the DAO stays null, and every lookup then logs a warning and returns
        // null instead of throwing.
        if (daoSession != null) {
            httpHeaderCacheDao = (HttpHeaderCacheDao) daoSession.getDao(HTTP_HEADER_CACHE_DAO);
        }
    }

    /**
     * 创建数据
     *
     * @param data      HttpHeaderCache
     * @param createTag String
     */
    public void insertOrUpdata(HttpHeaderCache data, String createTag) {
        // createTag is passed unchanged to the inherited insertOrUpdate; HttpHeaderCacheHelp
        // passes "insertOrUpdata".
        insertOrUpdate(data,createTag);
    }

    /**
     * 根据cacheKey查询本地缓存数据
     *
     * @param cacheKey String
     * @return HttpHeaderCache
     */
    private HttpHeaderCache queryAllHttpHeaderCacheData(String cacheKey) {
        if (httpHeaderCacheDao == null) {
            Logger.w(TAG, "httpHeaderCacheDao is null");
            return null;
        }

        if (cacheKey != null) {
            WhereCondition whereCondition = HttpHeaderCacheDao.Properties.CACHE_KEY.eq(cacheKey);
            // CACHE_KEY is the table's primary key, so the list holds at most one row. A null key
            // skips the query and yields null.
            List<HttpHeaderCache> dataList = httpHeaderCacheDao.queryBuilder().where(whereCondition).list();
            if (!ArrayUtils.isEmpty(dataList)) {
                return dataList.get(0);
            }
        }
        return null;
    }

    /**
     * getLastModify
     *
     * @param cacheKey String
     * @return String
     */
    public String getLastModify(String cacheKey) {
        HttpHeaderCache dataList = queryAllHttpHeaderCacheData(cacheKey);
        if (dataList != null) {
            return dataList.getLastModify();
        }
        return null;
    }

    /**
     * getExpires
     *
     * @param cacheKey String
     * @return String
     */
    public String getExpires(String cacheKey) {
        HttpHeaderCache dataList = queryAllHttpHeaderCacheData(cacheKey);
        if (dataList != null) {
            return dataList.getExpires();
        }
        return null;
    }
}
