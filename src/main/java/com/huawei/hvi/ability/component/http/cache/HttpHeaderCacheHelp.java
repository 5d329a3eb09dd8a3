/*
 * Turns a JSON string of response headers into one stored row per URL holding the lastModify value
 * and an absolute expiry timestamp. doSave reads expires as a number of seconds, swaps in
 * EXPIRES_TIME when that yields zero, and hands an HttpHeaderCache keyed by the URL to
 * HttpHeaderCacheManager for insert-or-update. The class is used only through its single eager
 * instance.
 */
package com.huawei.hvi.ability.component.http.cache;

import com.huawei.hvi.ability.component.http.db.HttpHeaderCache;
import com.huawei.hvi.ability.component.http.db.HttpHeaderCacheManager;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.JSONUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.ability.util.TimeUtils;

import java.util.Map;

/**
 * 响应头的缓存
 *
 */
public final class HttpHeaderCacheHelp {
    private static final String TAG = "HttpHeaderCacheHelp";

    /**
     * 默认过期时间
     */
    public static final int EXPIRES_TIME = 1800;

    /**
     * 插入和更新
     */
    private static final String INSERT_OR_UPDATA = "insertOrUpdata";

    /**
     * 头 中的响应头过期时间
     */
    private static final String EXPIRES = "expires";

    /**
     * 头 中的响应头最后修改时间
     */
    private static final String LASTMODIFY = "lastModify";

    private static final HttpHeaderCacheHelp INSTANCE = new HttpHeaderCacheHelp();

    /**
     * 延迟毫秒数
     */
    public static final long DELAY_MILLI_SECONDS = 1000L;

    private HttpHeaderCacheHelp() {
    }

    /**
     * @return HttpHeaderCacheHelp
     */
    public static HttpHeaderCacheHelp getInstance() {
        return INSTANCE;
    }

    /**
     * 将头与对应的url存入数据库
     *
     * @param url     请求地址
     * @param headers 响应头
     */
    public void doSave(String url, String headers) {
        Logger.d(TAG, "doSave ---- begin");

        HttpHeaderCacheManager manager = new HttpHeaderCacheManager();

        // Empty or null headers, or JSON that yields no entries, return without writing, so any
        // existing row for the URL is left as it was.
        if (StringUtils.isEmpty(headers)) {
            return;
        }

        Map map = JSONUtils.parseObject(headers, Map.class);
        if (map == null || map.isEmpty()) {
            return;
        }

        //响应头的超时判断 expires最大过期时间
        String expires = null;

        //头 中的响应头过期时间
        if (map.containsKey(EXPIRES)) {
            int timeMaxAge = MathUtils.parseInt(String.valueOf(map.get(EXPIRES)), 0);
            Logger.i(TAG, "repsonse expires " + timeMaxAge);

            // 如果没有过期时间，就使用默认的过期时间；如果有过期时间，就使用过期时间
            timeMaxAge = (timeMaxAge == 0) ? EXPIRES_TIME : timeMaxAge;
            // Example: expires 600 gives the current time plus 600000 ms. The 1000L literal makes
            // the multiplication long, so large second counts do not overflow int before being
            // added.
            long expiresTime = System.currentTimeMillis() + timeMaxAge * 1000L;
            expires = TimeUtils.formatTimeByUS(expiresTime, "yyyyMMddHHmmss");
        }

        //头 中的响应头最后修改时间
        String lastModify = null;
        if (map.containsKey(LASTMODIFY)) {
            lastModify = String.valueOf(map.get(LASTMODIFY));
        }

        HttpHeaderCache httpHeaderCache = new HttpHeaderCache(url, lastModify, expires);
        //更新数据库
        manager.insertOrUpdata(httpHeaderCache, INSERT_OR_UPDATA);
        Logger.d(TAG, "doSave ---- over");
    }
}
