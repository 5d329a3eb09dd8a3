package com.huawei.mirror.discover.model;

import android.text.TextUtils;

import com.huawei.mirror.discover.util.ResultUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds short-video request parameters from a Style (page size, type and template ids) and a list
 * of related cards, each pairing a card id with a cp id. Both the style and the card list are
 * returned through ResultUtils.commonSetFunction.
 */
public class ShortVideoDataParams {

    private Style style;

    private List<RelateCard> relateCards = new ArrayList<RelateCard>(16);

    public ShortVideoDataParams(Style style) {
        this.style = style;
    }

    /**
     * Null cards are ignored, so the list never holds null entries added here.
     */
    public void addRelateCard(RelateCard relateCard) {
        if (relateCard == null) {
            return;
        }
        relateCards.add(relateCard);
    }

    public Style getStyle() {
        return ResultUtils.commonSetFunction(style);
    }

    public List<RelateCard> getRelateCards() {
        return ResultUtils.commonSetFunction(relateCards);
    }

    public static class Style {
        private List<String> template = new ArrayList<String>(16);

        private int pageSize;

        private String type = "";

        /**
         * Page size and type are set only here; type defaults to an empty string but is
         * overwritten by the given value, even null.
         */
        public Style(int pageSize, String type) {
            this.pageSize = pageSize;
            this.type = type;
        }

        public void addStyle(String styleID) {
            // Null or empty ids are skipped.
            if (TextUtils.isEmpty(styleID)) {
                return;
            }
            template.add(styleID);
        }

        public List<String> getTemplate() {
            return ResultUtils.commonSetFunction(template);
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getType() {
            return type;
        }

    }

    public static class RelateCard {
        private String cardId;

        private String cpId;

        public RelateCard(String cardId, String cpId) {
            this.cardId = cardId;
            this.cpId = cpId;
        }

        public String getCardId() {
            return cardId;
        }

        public String getCpId() {
            return cpId;
        }
    }
}
