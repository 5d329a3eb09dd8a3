/*
 * Request parameters for recommended content: a Style fixed at construction plus three String
 * options that stay null until set. Style collects non-empty template names and carries a page
 * size set once in its constructor. Its cached count and refresh stay at 0 and null until set.
 */
package com.huawei.commonlib.cloud.params;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.GenericUtils;

public class RecommendDataParams {

    private Style style;

    private String needHwVideo;

    private String recommendType;

    private String cpType;

    /**
     * No setter exists for style, so the object passed here stays attached for the life of the
     * instance.
     */
    public RecommendDataParams(Style style) {
        this.style = style;
    }

    public String getCpType() {
        return cpType;
    }

    public String getNeedHwVideo() {
        return needHwVideo;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public Style getStyle() {
        return GenericUtils.identity(style);
    }

    public void setCpType(String cpType) {
        this.cpType = cpType;
    }

    public void setNeedHwVideo(String needHwVideo) {
        this.needHwVideo = needHwVideo;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public static class Style {
        private List<String> template;

        private int pageSize;

        private int cachedCount;

        private String refresh;

        public Style(int pageSize) {
            // 16 is only an initial capacity; the list grows as addStyle adds names.
            this.template = new ArrayList<>(16);
            this.pageSize = pageSize;
        }

        /**
         * Null or empty names are dropped, so the template list never contains them; duplicates
         * are kept in the order added.
         */
        public void addStyle(String style) {
            if (!TextUtils.isEmpty(style)) {
                this.template.add(style);
            }
        }

        public int getCachedCount() {
            return cachedCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getRefresh() {
            return refresh;
        }

        public List<String> getTemplate() {
            return GenericUtils.identity(template);
        }

        public void setCachedCount(int cachedCount) {
            this.cachedCount = cachedCount;
        }

        public void setRefresh(String refresh) {
            this.refresh = refresh;
        }
    }

}
