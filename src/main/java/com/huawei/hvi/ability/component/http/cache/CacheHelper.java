/*
 * Stateless singleton of cache utilities built on CacheFactory's file cache.
 */
package com.huawei.hvi.ability.component.http.cache;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.util.LanguageUtils;

import java.io.File;

public final class CacheHelper {
    private static final CacheHelper INSTANCE = new CacheHelper();

    public static CacheHelper getInstance() {
        return INSTANCE;
    }

    private CacheHelper() {
    }

    /**
     * Only reports whether a file exists for the key; a null lookup result gives false.
     */
    public boolean getCacheData(String cacheFileName) {
        File cacheFile = CacheFactory.getInstance().getFileCache().get(cacheFileName);
        return (cacheFile != null) && (cacheFile.exists());
    }

    /**
     * The key is the event's fastjson serialization, followed by its interface name, a slash and
     * the current i18n value, so the same event in another language gets a different key. A null
     * event yields null.
     */
    public String getCacheKey(InnerEvent requestMessage) {
        if (requestMessage != null) {
            return JSON.toJSONString(requestMessage)
                    + requestMessage.getInterfaceName() + "/" + LanguageUtils.getI18N();
        } else {
            return null;
        }
    }

    public void clearCache() {
        CacheFactory.getInstance().getFileCache().clear();
    }
}
