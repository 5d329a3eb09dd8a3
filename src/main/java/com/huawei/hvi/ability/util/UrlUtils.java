package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.StringUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.ActivityUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * URL操作工具类
 *
 */
public final class UrlUtils {
    private static final String TAG = "UrlUtils";

    private UrlUtils() {
    }

    /**
     * 从URL提取文件名，当URL无格式时返回空字符串
     *
     * @param url
     * @return String
     */
    public static String getFileName(String url) {
        // Null input yields null, while a URL with no slash yields an empty string, so callers
        // must handle both.
        if (url == null) {
            return null;
        }

        String filename = "";
        int slashPos = url.lastIndexOf("/");
        int questionPos = url.lastIndexOf("?");

        if (slashPos >= 0) {
            filename = StringUtils.cutString(url, slashPos + 1);
            // The query is stripped only when '?' comes after the last slash; for "a/b?c" the name
            // is "b", but for "a?x=/y" it is "y".
            if (questionPos >= 0 && questionPos > slashPos) {
                filename = StringUtils.cutString(url, slashPos + 1, questionPos);
            }
        }
        return filename;
    }

    /**
     * 启动外部浏览器
     *
     * @param context 为空时不启动
     * @param url     为空时不启动
     */
    public static void startBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Required when the context is not an Activity, since starting an activity from a
        // non-Activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.safeStartActivity(context, intent);
    }

    /**
     * maas和客户端对播放地址校验，非pltv频道播放地址校验，只播放回看连接的url
     *
     * @param url       播放地址
     * @param isPltvUrl 是否为pltv频道
     * @return String
     */
    public static String redressPlayUrl(String url, Boolean isPltvUrl) {
        Logger.i(TAG, "UrlUtils->redressPlayUrl()");
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The isPltvUrl parameter is a boxed Boolean, so a null value throws on unboxing once the
        // URL contains '|'.
        if (url.contains("|") && !isPltvUrl) {
            Logger.i(TAG, "UrlUtils->redressPlayUrl():channel is not pltv,filter pltv url");
            String pattern = "\\|";
            String[] urlParts = url.split(pattern);
            // Keeps only the part before the first '|': "u1|u2" becomes "u1". For a URL starting
            // with '|', split drops the trailing empties and the result is "".
            url = urlParts[0];
        }
        return url;
    }

    /**
     * addArguments: Append  <strong>  key=value </strong>   at the end of the URL file.
     *
     * @param url   : the original url file.
     * @param key   : key
     * @param value : value
     * @return String
     */
    public static String addArguments(String url, String key, String value) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(key)) {
            return "";
        }

        String tmpUrl = url;
        // Any '?' anywhere, even inside a fragment, makes the code append with '&' instead of
        // starting a query.
        if (tmpUrl.contains("?")) {
            tmpUrl = tmpUrl + "&";
        } else {
            tmpUrl = tmpUrl + "?";
        }

        // Only the value is encoded and the key is appended raw, so keys must already be URL-safe.
        String urlEncoded = getUrlEncoded(value);
        if (urlEncoded == null) {
            // A null value becomes an empty value, giving "key=".
            urlEncoded = "";
        }

        tmpUrl = tmpUrl + key + "=" + urlEncoded;
        return tmpUrl;
    }

    /**
     * queryParams:get value by key in given url
     *
     * @param url :the given url
     * @param key :key word
     * @return String
     */
    public static String queryParams(String url, String key) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(key)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            try {
                // Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs such
                // as "mailto:x", so those return null.
                return uri.getQueryParameter(key);
            } catch (UnsupportedOperationException e) {
                Logger.i(TAG, "UnsupportedOperationException:" + url + ",key" + key);
            }
        }
        return null;
    }

    /**
     * 获取url参数
     *
     * @param uri: url
     * @param key: 参数名字
     * @return 获取的参数值，没有返回空
     */
    public static String getQueryParameter(Uri uri, String key) {
        if (uri == null || StringUtils.isEmpty(key)) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            Logger.w(TAG, "UnsupportedOperationException occurs, uri=" + uri.toString() + "key=" + key);
        }
        return null;
    }

    /**
     * URL中文编码
     *
     * @param str: "汉语"
     * @return String
     */
    public static String getUrlEncoded(String str) {
        if (str != null) {
            try {
                return URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.w(TAG, "getUrlEncoded error for:" + str);
            }
        }
        return null;
    }

    /**
     * get protol of url
     *
     * @param url :url
     * @return protol or null
     */
    public static String getProtol(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        // Returns null when the URL has no scheme.
        return Uri.parse(url).getScheme();
    }

    /**
     * IsHttpsUrl: tells if the URL is a HTTPS protocol URL.
     *
     * @param url :the given url
     * @return true if it is a https url else false
     */
    public static boolean isHttpsUrl(String url) {
        // judge by scheme other than checking if it starts with the "https" string,
        // which can be rewritten by the user and can contain useless data/tricks.
        String protocol = getProtol(url);
        return !StringUtils.isEmpty(protocol) && "https".equals(StringUtils.str2LowerCase(protocol));
    }

    /**
     * IsHttpUrl: tells if the URL is a HTTP protocol URL.
     *
     * @param url :the given url
     * @return true if it is a http url else false
     */
    public static boolean isHttpUrl(String url) {
        String protocol = getProtol(url);
        return !StringUtils.isEmpty(protocol) && "http".equals(StringUtils.str2LowerCase(protocol));
    }

    /**
     * gethostname: get host name or ip form the given url.
     *
     * @param url :the given url
     * @return String host name or ip
     */
    public static String gethostname(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        String host = null;
        try {
            // java.net.URL rejects unknown schemes, which are logged and give null.
            URL urlstr = new URL(url);
            host = urlstr.getHost();
        } catch (MalformedURLException e) {
            Logger.e(TAG, "MalformedURLException:", e);
        }
        return host;
    }

    /**
     * GetIP: keep only scheme, user info, host and port of the given url.
     *
     * @param hostName :the given url
     * @return String url without path, query and fragment
     */
    public static String getIP(String hostName) {
        if (StringUtils.isEmpty(hostName)) {
            return null;
        }
        String ip = null;
        try {
            URI baseURI = URI.create(hostName);
            URI ipuri =
                    new URI(baseURI.getScheme(), baseURI.getUserInfo(), baseURI.getHost(), baseURI.getPort(), null,
                            null, null);
            ip = ipuri.toURL().toString();
        } catch (URISyntaxException e) {
            Logger.e(TAG, "URISyntaxException:", e);
        } catch (MalformedURLException e) {
            Logger.e(TAG, "MalformedURLException:", e);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "IllegalArgumentException:", e);
        }
        return ip;
    }
}
