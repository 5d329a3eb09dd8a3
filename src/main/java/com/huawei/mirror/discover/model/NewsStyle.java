/*
 * Holds the layout entry for one feed slot: its order, a type, a template ID and, for ads, an ad
 * ID. jsonToCpInfo fills it from a JSON object, and toString prints it for logs.
 */
package com.huawei.mirror.discover.model;

import com.huawei.commonlib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsStyle {
    public static final int FEEDS_TYPE_NEWS = 1;// FV类型-新闻
    public static final int FEEDS_TYPE_AD = 2;// FV类型-广告
    private String adId;
    private int type;
    private int order;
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

    public void setStyleAdId(String adid) {
        this.adId = adid;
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

    /**
     * Copies only keys that are present, so missing keys keep the target's current values. Both
     * arguments must be non-null; getInt throws JSONException when a value cannot be read as an
     * int. The adId log prints a fixed text, not the value.
     */
    public static void jsonToCpInfo(JSONObject jsonObject, NewsStyle newsStyle) throws JSONException {
        if (jsonObject.has("order")) {
            newsStyle.setOrder(jsonObject.getInt("order"));
        }
        if (jsonObject.has("adId")) {
            LogUtil.d("adId", "adId");
            newsStyle.setStyleAdId(jsonObject.getString("adId"));
        }
        if (jsonObject.has("type")) {
            newsStyle.setType(jsonObject.getInt("type"));
        }
        if (jsonObject.has("templateid")) {
            newsStyle.setTemplateid(jsonObject.getInt("templateid"));
        }
    }

    @Override
    public String toString() {
        // Prints order under the label "no".
        return "NewsStyle{" +
            "no='" + order + '\'' +
            ", adId='" + adId + '\'' +
            ", type='" + type + '\'' +
            ", templateid='" + templateid + '\'' +
            '}';
    }
}
