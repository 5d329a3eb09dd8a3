/*
 * Completes the HTTP sender with a plain string response parser and a file-backed response cache.
 * The base class's send calls getCacheData when a cached answer is asked for, and calls
 * dealWithResp after a fresh response is converted. The first reads the cache file through
 * CacheLoader, and the second writes the raw response text through CachePreserver. Both find the
 * file in the shared CacheFactory file cache under the request's cache key, and both follow the
 * request's encrypt-cache flag, so a file written encrypted is decrypted when it is read.
 */
package com.huawei.hvi.ability.component.http.accessor.sender;

import com.huawei.hvi.ability.component.http.accessor.IMessageConverter;
import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.http.accessor.MessageContext;
import com.huawei.hvi.ability.component.http.cache.CacheFactory;
import com.huawei.hvi.ability.component.http.cache.CacheKeys;
import com.huawei.hvi.ability.component.http.cache.CacheLoader;
import com.huawei.hvi.ability.component.http.cache.CachePreserver;
import com.huawei.hvi.ability.component.http.cache.HttpHeaderCacheHelp;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.IHttpResponseParser;
import com.huawei.hvi.ability.component.http.transport.parser.SimpleStringHttpResponseParser;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.StorageUtils;
import com.huawei.hvi.ability.util.analyze.DelayAnalyzer;

import java.io.File;
import java.io.IOException;

public class CommonMessageSender<iE extends InnerEvent, iR extends InnerResponse> extends
        HttpMessageSender<iE, iR> {

    /**
     * 缓存时额外预留的存储空间
     */
    private static final int STORAGE_REMAIN_PROTECTED_SIZE = 1024;

    public CommonMessageSender(MessageContext messageContext,
            IMessageConverter<iE, iR, HttpRequest, String> messageConverter) {
        super(messageContext, messageConverter);
    }

    public CommonMessageSender(IMessageConverter<iE, iR, HttpRequest, String> messageConverter) {
        this(new MessageContext(), messageConverter);
    }

    @Override
    protected IHttpResponseParser<String> getParser() {
        return buildParser();
    }

    /**
     * Overridable factory hook; getParser delegates here, so a subclass can return a derived
     * string parser.
     */
    protected SimpleStringHttpResponseParser buildParser() {
        return new SimpleStringHttpResponseParser();
    }

    @Override
    protected iR getCacheData(HttpRequest httpRequst, iE requestMessage)
            throws IOException {
        // Only requests flagged for caching may be served from the cache; any other request gets
        // an IOException that carries its event ID.
        if (httpRequst == null || !httpRequst.isNeedCache()) {
            throw new IOException("This request is not a cached request! "
                    + requestMessage.getEventID());
        }

        // Any failure while loading, including decryption or conversion errors, is logged and
        // rethrown as a plain IOException, so callers see a single exception type.
        try {
            Logger.i("HttpClient",
                    requestMessage.getInterfaceName() + " load from cache.");
            return makeInnerResponseFromCache(httpRequst,
                    requestMessage.getDelayAnalyzer());
        } catch (Exception ex) {
            Logger.e("HttpClient",
                    "Http-CacheException " + requestMessage.getEventID(), ex);
            throw new IOException("read cache exception!");
        }
    }

    @Override
    protected void dealWithResp(HttpRequest httpRequest, iR resp, String typeMsg) {
        try {
            // Only successful responses to cache-enabled requests are stored, and an exception
            // anywhere in this block is only logged, so the response the caller already holds is
            // not affected.
            if (httpRequest.isNeedCache() && resp.isResponseSuccess()) {
                Logger.i(CacheKeys.CACHE_TAG, "try to cache response.");
                String cacheFileName = httpRequest.getCacheKey();
                if (cacheFileName == null) {
                    return;
                }
                File saveFile = CacheFactory.getInstance().getFileCache()
                        .get(cacheFileName);
                // Size is the string's character count. At or above CacheLoader.MAX_FILE_SIZE the
                // response is skipped, which matches the loader, since it refuses files of that
                // length.
                int responseSize = typeMsg.length();
                if (responseSize >= CacheLoader.MAX_FILE_SIZE) {
                    Logger.w(CacheKeys.CACHE_TAG, "responseSize:"
                            + responseSize + " is equal or greater than MAX_FILE_SIZE:"
                            + CacheLoader.MAX_FILE_SIZE + ", do not cache this response.");
                } else {
                    int sizeRequired = responseSize + STORAGE_REMAIN_PROTECTED_SIZE;
                    if (!StorageUtils.isHaveStorageSize(sizeRequired)) {
                        Logger.w(CacheKeys.CACHE_TAG, "no enough space to cache response.");
                        return;
                    }
                    // doSave queues the write on a thread pool, so the file may not exist yet when
                    // this method returns. The header helper is then given the same key and text.
                    CachePreserver cachePreserver = new CachePreserver(
                              typeMsg, saveFile, httpRequest.isNeedEncryptCache());
                    cachePreserver.doSave();
                    HttpHeaderCacheHelp.getInstance().doSave(cacheFileName, typeMsg);
                }
            }
        } catch (Exception ex) {
            Logger.e(CacheKeys.CACHE_TAG, "error in cache saving.", ex);
        }
    }

    /**
     * Builds a one-shot CacheLoader for this request and delay analyzer, and converts the cached
     * text with this sender's converter.
     */
    private iR makeInnerResponseFromCache(HttpRequest httpRequest,
            DelayAnalyzer delayAnalyzer) throws IOException {
        CacheLoader<iE, iR> cacheLoader = new CacheLoader<>(httpRequest,
                delayAnalyzer);

        return cacheLoader.loadFromCache(getMessageConvertor());
    }
}
