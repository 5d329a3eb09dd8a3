/*
 * Holds one display style entry (order, ad id, type and template id) and fills it from JSON
 * through the static jsonToCpInfo, which copies only the keys present, so any absent key leaves
 * that field at its current value.
 */
package com.huawei.commonlib.model;

import com.huawei.hvi.foundation.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsStyle {
    private int order;
    private String adId;
    private int type;
    private int templateid;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getStyleAdid() {
        return adId;
    }

    public void setStyleAdId(String styleAdId) {
        this.adId = styleAdId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTemplateid() {
        return templateid;
    }

    public void setTemplateid(int templateid) {
        this.templateid = templateid;
    }

    @Override
    public String toString() {
        // The order field is printed under the label no, and every value, including the ints, is
        // wrapped in single quotes.
        return "NewsStyle{" + "no='" + order + '\'' + ", adId='" + adId + '\'' + ", type='" + type + '\''
                + ", templateid='" + templateid + '\'' + '}';
    }

    /**
     * Reads order, type and templateid with getInt and adId with getString. A value that cannot be
     * read that way throws JSONException to the caller, and the fields set before that key keep
     * their new values.
     */
    public static void jsonToCpInfo(JSONObject json, NewsStyle style) throws JSONException {
        if (json.has("order")) {
            style.setOrder(json.getInt("order"));
        }
        if (json.has("adId")) {
            Logger.d("adId", "adId");
            style.setStyleAdId(json.getString("adId"));
        }
        if (json.has("type")) {
            style.setType(json.getInt("type"));
        }
        if (json.has("templateid")) {
            style.setTemplateid(json.getInt("templateid"));
        }
    }
}
