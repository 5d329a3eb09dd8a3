/*
 * Describes what recommendation data to request: a Style with page size, refresh mode, cached
 * count and template ids, plus text options for video, recommend type and cp type. The Style is
 * set once in the constructor and read back through ResultUtils.commonSetFunction.
 */
package com.huawei.mirror.discover.model;

import android.text.TextUtils;

import com.huawei.mirror.discover.util.ResultUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendDataParams {
    private Style style;

    private String needHwVideo;

    private String recommendType;

    private String cpType;

    public String getNeedHwVideo() {
        return needHwVideo;
    }

    public void setNeedHwVideo(String needHwVideo) {
        this.needHwVideo = needHwVideo;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public String getCpType() {
        return cpType;
    }

    public void setCpType(String cpType) {
        this.cpType = cpType;
    }

    public RecommendDataParams(Style style) {
        this.style = style;
    }

    public Style getStyle() {
        // The stored style is passed through ResultUtils.commonSetFunction before it is returned.
        return ResultUtils.commonSetFunction(style);
    }

    public static class Style {
        private List<String> template = new ArrayList<String>(16);

        private int pageSize;

        private String refresh;

        private int cachedCount;

        /**
         * Page size is fixed at construction and has no setter.
         */
        public Style(int size) {
            this.pageSize = size;
        }

        public int getCachedCount() {
            return cachedCount;
        }

        public void setCachedCount(int cachedCount) {
            this.cachedCount = cachedCount;
        }

        public String getRefresh() {
            return refresh;
        }

        public void setRefresh(String refresh) {
            this.refresh = refresh;
        }

        public void addStyle(String styleId) {
            // Null or empty template ids are ignored, so the list holds only non-empty ids in the
            // order they were added.
            if (TextUtils.isEmpty(styleId)) {
                return;
            }
            template.add(styleId);
        }

        public List<String> getTemplate() {
            return ResultUtils.commonSetFunction(template);
        }

        public int getPageSize() {
            return pageSize;
        }
    }
}
