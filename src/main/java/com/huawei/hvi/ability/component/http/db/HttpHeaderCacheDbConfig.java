/*
 * Holds the database file name for the HTTP header cache as a process-wide singleton, falling back
 * to hvi_http_cache.db when no name is set or the name is empty.
 */
package com.huawei.hvi.ability.component.http.db;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;

/**
 * HttpHeaderCacheDbConfig
 *
 */
@SuppressWarnings("PMD.IfStmtsMustUseBraces")
public final class HttpHeaderCacheDbConfig {
    private static final HttpHeaderCacheDbConfig INSTANCE = new HttpHeaderCacheDbConfig();

    private String mDatabaseName;

    public static HttpHeaderCacheDbConfig getInstance() {
        return INSTANCE;
    }

    /**
     * getDatabaseName
     *
     * @return String
     */
    public String getDatabaseName() {
        if (StringUtils.isEmpty(mDatabaseName)) {
            Logger.i("HttpHeaderCacheDbConfig", "mDatabaseName == null");
            return "hvi_http_cache.db";
        } else {
            Logger.i("HttpHeaderCacheDbConfig", "mDatabaseName == " + mDatabaseName);
            return mDatabaseName;
        }
    }

    /**
     * HttpHeaderCacheManager reads the name in its constructor, so a new name only affects
     * managers created after this call.
     */
    public void setDatabaseName(String mDatabaseName) {
        this.mDatabaseName = mDatabaseName;
    }
}
