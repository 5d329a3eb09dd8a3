/*
 * Holds a fixed list of exact urls that ArticleCommonUtil.loadUrl accepts, reached through a
 * lazily created singleton.
 */
package com.huawei.hwfairy.article;

/**
 * 常量白名单列表
 *
 */
public class ConstWhiteList {

    private static final String TAG = "ConstWhiteList";
    /**
     * Each entry is one full url, query string included, built from the concatenated pieces.
     */
    private static final String[] M_URL_LSTS = {
        "https://legal.example/minisite/cloudservice/app/terms.htm" + "?country=CN" + "&language=zh_Hans_CN",
        "https://legal.example/minisite/cloudservice/app/privacy-statement" + ".htm?country=CN&language=zh_Hans_CN",
    };

    /**
     * 获取常量获取工具
     *
     * @return ConstWhiteList
     */
    public static synchronized ConstWhiteList getInstance() {
        return SingletonHolder.INSTANCES;
    }

    /**
     * 是否是某一条地址
     *
     * @param url 地址url
     * @return 是否
     */
    public boolean isWhite(String url) {
        for (String whiteUrl : M_URL_LSTS) {
            // Uses exact, case-sensitive equality, so any extra or reordered query parameter fails
            // the match. A null url throws here.
            if (url.equals(whiteUrl)) {
                return true;
            }
        }
        return false;
    }

    private static class SingletonHolder {
        private static final ConstWhiteList INSTANCES = new ConstWhiteList();
    }
}
