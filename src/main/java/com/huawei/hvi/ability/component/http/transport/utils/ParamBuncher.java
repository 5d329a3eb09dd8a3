/*
 * Collects query parameters keyed by name and renders them as a name=value query string, either on
 * its own or appended to a URL. An append can also copy the pair into a second map of cache
 * parameters, which appendCacheUrl renders instead, so the cache URL carries only those pairs.
 * Both maps are keyed by name, so a later append with the same name replaces the earlier pair.
 * Values are URL-encoded with the constructor's charset when the string is rendered, not when the
 * pair is appended.
 */
package com.huawei.hvi.ability.component.http.transport.utils;

import com.huawei.hvi.ability.component.http.transport.beans.HttpParameter;
import com.huawei.hvi.ability.component.http.transport.beans.NameValuePair;
import com.huawei.hvi.foundation.utils.CharsetUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP请求参数拼接工具类
 */
public final class ParamBuncher {

    // HTTP请求参数以"xxx=xxx"的形式添加到请求链接上，每个参数对使用20为初始长度计算StringBuilder的缓冲大小
    private static final int DEF_GENE = 20;


    /**
     * Holds all parameters and is iterated in HashMap order, so the rendered order does not follow
     * the order of the append calls.
     */
    private final Map<String, NameValuePair> parameters;

    /**
     * Holds the pairs marked as cache key parameters; every pair put here is also put into
     * parameters by the same call.
     */
    private final Map<String, NameValuePair> cacheParameters;

    private final String charsetName;

    /**
     * 构造函数
     *
     * @param charset 字符编码
     */
    public ParamBuncher(String charset) {
        this.charsetName = CharsetUtils.getFormatedCharsetName(charset);
        this.parameters = new HashMap<>();
        this.cacheParameters = new HashMap<>();
    }

    /**
     * 添加请求参数对
     *
     * @param key   key
     * @param value value
     * @return ParamBuncher
     */
    public ParamBuncher append(String key, String value) {
        return append(key, value, false);
    }

    /**
     * 添加请求参数对
     *
     * @param key             key
     * @param value           value
     * @param isCacheParameter 是否作为缓存Key使用
     * @return ParamBuncher
     */
    public ParamBuncher append(String key, String value, boolean isCacheParameter) {
        // Blank keys or values are dropped silently. Both are trimmed before storing, so " a " and
        // "a" are the same key.
        if (!isEmpty(key) && !isEmpty(value)) {
            NameValuePair nameValuePar = new NameValuePair(key.trim(), value.trim());
            parameters.put(nameValuePar.getName(), nameValuePar);
            if (isCacheParameter) {
                cacheParameters.put(nameValuePar.getName(), nameValuePar);
            }
        }
        return this;
    }

    /**
     * 添加请求参数对
     *
     * @param nameValuePair 参数对, <code>not empty<code/>
     * @return ParamBuncher
     */
    public ParamBuncher append(NameValuePair nameValuePair) {
        return append(nameValuePair, false);
    }

    /**
     * 添加请求参数对
     *
     * @param nameValuePair    参数对, <code>not empty<code/>
     * @param isCacheParameter 是否作为缓存Key使用
     * @return ParamBuncher
     */
    public ParamBuncher append(NameValuePair nameValuePair, boolean isCacheParameter) {
        // Unlike the string overload, the pair is stored as given, without trimming or blank
        // checks; name and value are trimmed only when rendered.
        if (nameValuePair != null) {
            parameters.put(nameValuePair.getName(), nameValuePair);
            if (isCacheParameter) {
                cacheParameters.put(nameValuePair.getName(), nameValuePair);
            }
        }
        return this;
    }

    /**
     * 判断是否已经拼接了其他参数
     *
     * @return boolean
     */
    public boolean hasAppended() {
        return !parameters.isEmpty();
    }

    private boolean isEmpty(String value) {
        return value == null || "".equals(value.trim());
    }

    private String encoding(String value) {
        try {
            // URLEncoder turns spaces into '+' and other reserved characters into %XX bytes of the
            // charset. An unsupported charset leaves the value unencoded.
            return URLEncoder.encode(value, charsetName);
        } catch (UnsupportedEncodingException ignored) {
            // 编码失败时返回原值
            return value;
        }
    }

    private String getBunched(String url) {
        if (url == null) {
            throw new IllegalArgumentException("Uneffect http url: null");
        }

        boolean isValid = url.startsWith("http://") || url.startsWith("https://") || url.startsWith("hwvplayer://");

        if (isValid) {
            String result = "?";
            if (url.indexOf("?") > -1) {
                String lastChar = String.valueOf(url.charAt(url.length() - 1));
                result = "&".equals(lastChar) || "?".equals(lastChar) ? "" : "&";
            }

            return result;
        } else {
            throw new IllegalArgumentException("Uneffect http url : " + url);
        }
    }

    /**
     * 拼接请求参数成完整的请求URL
     *
     * @param url url
     * @return URL
     */
    public String append(String url) {
        return url + getBunched(url) + toString();
    }


    /**
     * 拼接缓存Key参数成完整的缓存URL
     *
     * @param url url
     * @return URL
     */
    public String appendCacheUrl(String url) {
        return url + getBunched(url) + cacheKeyToString();
    }

    private String cacheKeyToString() {
        if (cacheParameters.isEmpty()) {
            return "";
        }
        // Sets only the initial capacity: three pairs reserve 60 chars, and the builder grows past
        // that as needed.
        int bufferSize = cacheParameters.size() * DEF_GENE;
        StringBuilder strBuilder = new StringBuilder(bufferSize);
        Collection<NameValuePair> parValuePairs = cacheParameters.values();
        for (NameValuePair parValPair : parValuePairs) {
            String parName = parValPair.getName().trim();
            String parValue = parValPair.getValue().trim();

            // 处理是否需要编码
            boolean isEncoded = !(parValPair instanceof HttpParameter) || ((HttpParameter) parValPair).isEncoding();
            if (isEncoded) {
                parValue = encoding(parValue);
            }
            // Adds "&" before every pair except the first, giving "a=1&b=2".
            strBuilder.append(strBuilder.length() > 0 ? "&" : "");
            strBuilder.append(parName).append('=').append(parValue);
        }
        return strBuilder.toString();
    }

    /**
     * 将请求参数拼接成字符串。
     *
     * @return 参数组合成的字符串
     */
    @Override
    public String toString() {
        // Uses the same rendering as cacheKeyToString, but over all parameters.
        if (parameters.isEmpty()) {
            return "";
        }
        int bufferSize = parameters.size() * DEF_GENE;
        StringBuilder strBuilder = new StringBuilder(bufferSize);
        Collection<NameValuePair> parValuePairs = parameters.values();
        for (NameValuePair parValPair : parValuePairs) {
            String parName = parValPair.getName().trim();
            String parValue = parValPair.getValue().trim();

            // 处理是否需要编码
            boolean isEncoded = !(parValPair instanceof HttpParameter) || ((HttpParameter) parValPair).isEncoding();
            if (isEncoded) {
                parValue = encoding(parValue);
            }
            strBuilder.append(strBuilder.length() > 0 ? "&" : "");
            strBuilder.append(parName).append('=').append(parValue);
        }
        return strBuilder.toString();
    }
}
