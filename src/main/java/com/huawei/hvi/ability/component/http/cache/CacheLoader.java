/*
 * Reads a cached response file for one request and converts it through the caller's message
 * converter. loadFromCache checks the converter, then doCacheLoading finds the file by the
 * request's cache key and reads it whole as UTF-8 text through toString. It decrypts the text when
 * the request's encrypt-cache flag is set and hands the result to convertResp. Delay points are
 * recorded around the conversion. One instance serves one request, because the request and the
 * analyzer wrapper are fixed at construction.
 */
package com.huawei.hvi.ability.component.http.cache;

import com.huawei.hvi.ability.component.encrypt.aes.AES128Encrypter;
import com.huawei.hvi.ability.component.encrypt.aes.EncrptKey;
import com.huawei.hvi.ability.component.http.accessor.IMessageConverter;
import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.ability.util.analyze.DelayAnalyzer;
import com.huawei.hvi.ability.util.analyze.SafeDelayAnalyzerWrapper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CacheLoader<iE extends InnerEvent, iR extends InnerResponse> {
    /**
     * 最大文件大小
     */
    public static final int MAX_FILE_SIZE = 5 * 1024 * 1024;


    /**
     * Size of each read chunk; DEF_COINTENT_LENGTH is only the starting capacity of the output
     * buffer, which grows as needed.
     */
    private static final int DEF_BUFFER = 1024;
    private static final int DEF_COINTENT_LENGTH = 4096;

    private final HttpRequest httpRequest;

    private SafeDelayAnalyzerWrapper delayAnalyzerWrapper;

    public CacheLoader(HttpRequest httpRequest, DelayAnalyzer analyzer) {
        this.httpRequest = httpRequest;
        this.delayAnalyzerWrapper = SafeDelayAnalyzerWrapper.from(analyzer);
    }

    public iR loadFromCache(IMessageConverter<iE, iR, HttpRequest, String> messageConvertor)
            throws IOException {
        if (messageConvertor == null) {
            throw new IOException("Null object converter input");
        }
        return doCacheLoading(messageConvertor);
    }

    private  iR doCacheLoading(IMessageConverter<iE, iR, HttpRequest, String>
        messageConvertor) throws IOException {

        File cacheFile = CacheFactory.getInstance().getFileCache()
                .get(httpRequest.getCacheKey());

        // Stays null when the file is missing, too large or not found on open. In that case null
        // is passed to convertResp, so the converter decides what an empty cache means.
        String dstMessage = null;
        if (cacheFile != null && cacheFile.exists()) {
            Logger.d(CacheKeys.CACHE_TAG, "doCacheLoading,read file");
            FileInputStream cacheStream = null;
            BufferedInputStream cacheBuffStream = null;
            try {
                // 缓存文件限定最大5M
                if (cacheFile.length() >= MAX_FILE_SIZE) {
                    Logger.w(CacheKeys.CACHE_TAG, "invalid cache file!");
                } else {
                    cacheStream = new FileInputStream(cacheFile);
                    cacheBuffStream = new BufferedInputStream(cacheStream);
                    String tmpMsg = toString(cacheBuffStream);
                    boolean isNeedEncryptCache = httpRequest.isNeedEncryptCache();
                    Logger.d(CacheKeys.CACHE_TAG, "isNeedEncryptCache: " + isNeedEncryptCache);
                    if (isNeedEncryptCache) {
                        dstMessage = AES128Encrypter.decrypt(tmpMsg, EncrptKey.getKey());
                    } else {
                        dstMessage = tmpMsg;
                    }
                }
            } catch (FileNotFoundException ex) {
                // Only FileNotFoundException is absorbed here; other read errors and any
                // decryption exception propagate to the caller.
                Logger.e(CacheKeys.CACHE_TAG, "load cache error，file invalid!");
            } finally {
                // toString has already closed the buffered stream by this point; these calls cover
                // exits that happen before it runs.
                CloseUtils.close(cacheStream);
                CloseUtils.close(cacheBuffStream);
            }
        }

        delayAnalyzerWrapper.recordPoint("recv_resp_poit");
        // When the converter returns null, the body size is not set and the null is still
        // returned.
        InnerResponse responseMsg = messageConvertor.convertResp(dstMessage);
        if (responseMsg != null) {
            responseMsg.safeSetBodySize(dstMessage);
        }
        delayAnalyzerWrapper.recordPoint("fin_msg_cnvt");
        return (iR) responseMsg;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then decodes the bytes as
     * UTF-8. The stream is closed here in every case, so the caller must not reuse it.
     */
    protected String toString(InputStream stream) throws IOException {
        if (stream == null) {
            throw new IllegalArgumentException("HTTP response stream is null");
        }

        byte[] buf = new byte[DEF_BUFFER];
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream(DEF_COINTENT_LENGTH);
            while (true) {
                int count = stream.read(buf);
                if (count == -1) {
                    break;
                } else {
                    byteArrayOutputStream.write(buf, 0, count);
                }
            }

            return byteArrayOutputStream.toString(getCharset());
        } finally {
            CloseUtils.close(stream);
            CloseUtils.close(byteArrayOutputStream);
        }
    }

    /**
     * Fixed to UTF-8, the same encoding CachePreserver writes with.
     */
    private String getCharset() {
        return "UTF-8";
    }
}
