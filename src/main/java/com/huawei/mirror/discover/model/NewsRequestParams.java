/*
 * Adds news-query fields to RequestParamsV2: access token, top-news and recommend flags as
 * strings, a publish time, a region, and a list of related card/CP ID pairs.
 */
package com.huawei.mirror.discover.model;

import java.util.ArrayList;
import java.util.List;

public class NewsRequestParams extends RequestParamsV2 {
    private String accessToken;
    private String disableTopNews;
    private String recommendFlag;
    private String recommendType;
    // 发布时间
    private String topNewsPubTime;

    /**
     * Starts empty, so getRelateCards returns a usable list until setRelateCards passes null.
     */
    private List<RelateCard> relateCards = new ArrayList<>();
    private String region;

    public String getTopNewsPubTime() {
        return topNewsPubTime;
    }

    public void setTopNewsPubTime(String topNewsPubTime) {
        this.topNewsPubTime = topNewsPubTime;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getDisableTopNews() {
        return disableTopNews;
    }

    public void setDisableTopNews(String disableTopNews) {
        this.disableTopNews = disableTopNews;
    }

    public String getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(String recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public List<RelateCard> getRelateCards() {
        return relateCards;
    }

    /**
     * Stores the caller's list reference; later changes the caller makes to that list show up
     * here.
     */
    public void setRelateCards(List<RelateCard> relateCards) {
        this.relateCards = relateCards;
    }


    /**
     * Immutable card ID and CP ID pair, set only in the constructor.
     */
    public static class RelateCard {
        private String cardId;
        private String cpId;

        public RelateCard(String cardId, String cpId) {
            this.cardId = cardId;
            this.cpId = cpId;
        }

        public String getCardId() {
            return this.cardId;
        }

        public String getCpId() {
            return this.cpId;
        }
    }
}
