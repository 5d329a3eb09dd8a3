/*
 * Static helpers that build and take apart URL strings and android.net.Uri objects. They append an
 * encoded query argument, read the scheme, host, origin part, file name or query parameters, and
 * trim a combined play address. The Uri query readers first pass the Uri through checkUrlValid,
 * which rejects http or https addresses containing '@' and any Uri lacking a host or authority. On
 * bad input they return null rather than throwing. Encoding goes through getUrlEncoded, which uses
 * UTF-8 form encoding.
 */
package com.huawei.hvi.foundation.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hvi.foundation.utils.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Set;

import unnamed.HostNames;

/**
 * 用于URL地址的解析的工具类。
 */
public final class UrlUtils {
    private static final String TAG = "UrlUtils";

    private UrlUtils() {
    }

    /**
     * 在URL中加入动态参数（将参数按编码规则进行编码后加入到URL中）
     *
     * @param url   url地址
     * @param key   参数名
     * @param value 参数值
     * @return URL地址
     */
    public static String addArguments(String url, String key, String value) {
        // A null or empty url or key gives an empty string rather than null.
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(key)) {
            return "";
        }
        // 用于拼接两个参数时的可选符号
        final String followMark;
        String encodedStr = "";

        if (url.contains("?")) {
            followMark = "&";
        } else {
            followMark = "?";
        }

        encodedStr = getUrlEncoded(value);
        // A null value encodes to null and is appended as an empty value, e.g. "k=".
        if (null == encodedStr) {
            encodedStr = "";
        }

        url = url + followMark + key + "=" + encodedStr;
        return url;
    }

    /**
     * 检查URL地址的有效性
     *
     * @param uri uri地址
     * @return 该URL是否有效，有效返回true，其余返回false
     */
    private static boolean checkUrlValid(Uri uri) {
        if (uri == null) {
            return false;
        }

        // Any '@' in an http or https address rejects it, wherever it appears in the string.
        String urlString = uri.toString();
        // HTTP和HTTPS的URL地址中加入"@"则URL无效
        if ((isHttpUrl(urlString) || isHttpsUrl(urlString)) && urlString.contains("@")) {
            return false;
        }

        // 获取url上的host和authority，该处可能抛出异常，需要加try保护
        String host = null;
        String authority = null;
        // Host and authority are read in separate try blocks. A failure on one is logged and
        // leaves it null, which then fails the check below.
        try {
            host = uri.getHost();
        } catch (Exception e) {
            Log.e(TAG, "get host exception", e);
        }

        try {
            authority = uri.getAuthority();
        } catch (Exception e) {
            Log.e(TAG, "get authority exception", e);
        }

        // An opaque Uri such as a mailto address has no host, so it is rejected here as well.
        if (StringUtils.isNotEmpty(host) && StringUtils.isNotEmpty(authority)) {
            // 需要同时满足host值和authority值都不为空
            return true;
        }
        return false;
    }

    /**
     * 根据URL地址获取文件名。如地址"http://files.example/doc.docx"返回"doc.docx"。
     *
     * @param finalUrl 需要进行解析的URL地址
     * @return 文件名，如果参数为空则返回值也为空
     */
    public static String getFileName(String finalUrl) {
        String fileName = null;
        if (finalUrl == null) {
            return fileName;
        } else {
            fileName = "";
        }
        final int i = finalUrl.lastIndexOf("/");
        final int iSign = finalUrl.lastIndexOf("?");

        if (i >= 0) {
            fileName = StringUtils.cutString(finalUrl, i + 1);
            if (iSign >= 0 && iSign > i) {
                fileName = StringUtils.cutString(finalUrl, i + 1, iSign);
            }
        }
        return fileName;
    }

    /**
     * 注意该IP指的是URL地址中去掉了path及其后面内容的部分
     *
     * @param access_url 地址
     * @return IP地址，当输入为空则返回空值
     */
    public static String getIP(String access_url) {
        if (StringUtils.isEmpty(access_url)) {
            return null;
        }

        String urlIP = null;
        try {
            // URI.create reports bad syntax as IllegalArgumentException, which the last catch
            // handles; any failure leaves the result null.
            final URI creatURI = URI.create(access_url);
            final URI uIp =
                    new URI(creatURI.getScheme(), creatURI.getUserInfo(), creatURI.getHost(), creatURI.getPort(), null,
                            null, null);
            // A missing scheme makes toURL throw IllegalArgumentException, which is caught below.
            urlIP = uIp.toURL().toString();
        } catch (URISyntaxException e) {
            Log.e(TAG, "URISyntaxException:", e);
        } catch (MalformedURLException e) {
            Log.e(TAG, "MalformedURLException:", e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "IllegalArgumentException:", e);
        }
        return urlIP;
    }

    /**
     * 获取协议，如"http"、"https"。
     *
     * @param url 需要解析协议的URL地址
     * @return 协议名，如果URL地址不存在，则返回值为空
     */
    public static String getProtol(String url) {

        if (StringUtils.isEmpty(url)) {
            return null;
        }

        // A relative address with no scheme, such as "/path", gives null.
        final Uri uri = Uri.parse(url);
        return uri.getScheme();
    }

    /**
     * 获取URI参数中指定的参数值。
     *
     * @param uri 需要解析的URI
     * @param key 需要获取的参数名
     * @return 该uri中指定key的值；如果uri或key为空或uri存在有非法字符，则返回值为空
     */
    public static String getQueryParameter(Uri uri, String key) {
        if (uri == null || StringUtils.isEmpty(key)) {
            return null;
        }

        // 检测URI
        if (!checkUrlValid(uri)) {
            return null;
        }
        // Android's Uri throws UnsupportedOperationException for opaque URIs; that case is logged
        // and returns null.
        try {
            return uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            Log.w(TAG, "UnsupportedOperationException occurs, uri=" + uri.toString() + "key=" + key);
        }

        return null;
    }

    /**
     * 获取URI中所有参数名的列表
     *
     * @param uri 需要进行解析的URI
     * @return 参数名的列表，如果URI为空则返回值为空
     */
    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri == null) {
            return null;
        }

        // 检测URI
        if (!checkUrlValid(uri)) {
            return null;
        }

        try {
            return uri.getQueryParameterNames();
        } catch (UnsupportedOperationException e) {
            Log.w(TAG, "UnsupportedOperationException occurs, uri=" + uri.toString());
        }

        return null;
    }

    /**
     * 针对传入的字符串进行按在URL中的编码标准进行转码
     *
     * @param rowStr 待转码的源字符串
     * @return 转码后的字符串
     */
    public static String getUrlEncoded(String rowStr) {
        String strRet = null;

        if (null != rowStr) {
            try {
                // UTF-8 is a charset every Java platform must support. Null input skips encoding
                // and returns null.
                final String stringEnc = "UTF-8";
                strRet = URLEncoder.encode(rowStr, stringEnc);
            } catch (UnsupportedEncodingException e) {
                Log.w(TAG, "getUrlEncoded error for:" + rowStr);
            }
        }

        return strRet;
    }

    /**
     * 获取URL的host的内容。如地址"http://host.example:18890/manager" 返回"host.example:18890"
     *
     * @param url 需要从中获取主机名的URL地址
     * @return 主机名,如果URL地址为空则返回空
     */
    public static String gethostname(String url) {

        // Null or empty input returns null without calling HostNames.
        if (StringUtils.isEmpty(url)) {
            return null;
        }

        return HostNames.hostName(url);
    }

    /**
     * 检测是否为HTTP URL地址。
     *
     * @param url 需要检测的URL
     * @return 如果是http协议且url不为空则返回true，否则为false；
     */
    public static boolean isHttpUrl(String url) {
        String proto = getProtol(url);
        if (StringUtils.isEmpty(proto)) {
            return false;
        }

        return "http".equals(StringUtils.str2LowerCase(proto));
    }

    /**
     * 检测是否为HTTPS URL地址。
     *
     * @param url 需要检测的URL
     * @return 如果是https协议且url不为空则返回true，否则为false；
     */
    public static boolean isHttpsUrl(String url) {
        String proto = getProtol(url);
        if (StringUtils.isEmpty(proto)) {
            return false;
        }

        return "https".equals(StringUtils.str2LowerCase(proto));
    }

    /**
     * 获取传入的URL地址中指定的参数值
     *
     * @param url url地址
     * @param key 参数名
     * @return 参数值；如果URL和参数名任何一个为空，则返回值为空
     */
    public static String queryParams(String url, String key) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(key)) {
            return null;
        }

        // 解析URL地址
        final Uri uri = Uri.parse(url);
        // Applies the same validity rules as getQueryParameter to the parsed string.
        if (!checkUrlValid(uri)) {
            return null;
        }
        if (null != uri) {
            try {
                return uri.getQueryParameter(key);
            } catch (UnsupportedOperationException e) {
                Log.i(TAG, "UnsupportedOperationException:" + url + ",key" + key);
            }
        }
        return null;
    }

    /**
     * 将完整播放地址中"|"之后的pltv播放地址忽略，只返回非i-PLTV的播放地址。
     *
     * @param url  完整的播放url地址。
     * @param pltv 是否为i-PLTV。
     * @return 非i-PLTV的播放地址。
     */
    public static String redressPlayUrl(String url, Boolean pltv) {
        Log.i(TAG, "UrlUtils->redressPlayUrl()");
        String rtns = "";
        if (TextUtils.isEmpty(url)) {
            return rtns;
        }

        final String mark = "\\|";
        // The '|' is escaped because split takes a regular expression. Example: "a|b" with pltv
        // false gives "a", while pltv true returns "a|b" unchanged. A string starting with '|' has
        // an empty first part, so the result is "".
        if (url.contains("|") && !pltv) {
            Log.i(TAG, "UrlUtils->redressPlayUrl():channel is not pltv,filter pltv url");
            final String[] playUrlWithKey = url.split(mark);
            rtns = playUrlWithKey[0];
        } else {
            rtns = url;
        }
        return rtns;
    }

}
