/*
 * Describes an action on a card, keyed by card ID and CP ID plus action and info strings. Equality
 * and hashing depend only on the card ID.
 */
package com.huawei.mirror.discover.model;

import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;

public class NewsItemAction {

    protected String cardId;
    protected String cpId;
    protected String action;
    protected String info;

    /**
     * Leaves all four fields null and only logs.
     */
    public NewsItemAction() {
        LogUtil.i("NewsItemAction","NewsItemAction null");
    }

    public NewsItemAction(String cardId, String cpId, String action, String info) {
        this.cardId = cardId;
        this.cpId = cpId;
        this.action = action;
        this.info = info;
    }

    public String getCardId() {
        return this.cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCpId() {
        return this.cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getInfo() {
        return this.info;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // NewsItemAction.
        if (obj.getClass() != getClass()) {
            return false;
        }

        if (!(obj instanceof NewsItemAction)) {
            return false;
        }

        NewsItemAction actionItem = (NewsItemAction) obj;
        // Compares card IDs only; a null card ID on the other object gives false whatever the
        // other fields hold.
        return actionItem.getCardId() != null && actionItem.getCardId().equals(this.cardId);
    }


    @Override
    public int hashCode() {
        String hahStr = this.cardId;
        int rs = 0;
        // A non-empty card ID gives its string hash, so two actions with the same card ID hash
        // alike; otherwise the identity hash is used.
        if (!TextUtils.isEmpty(hahStr)) {
            rs = hahStr.hashCode();
        } else {
            rs = super.hashCode();
        }

        return rs;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
