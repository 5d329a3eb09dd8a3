/*
 * Holds share data (title, description, url and thumbnail) and can fill it from a JSON string. The
 * string constructor hands the text to setShareData, which reads the required keys and then passes
 * the parsed object to setWxthumbAndDesc for the optional ones.
 */
package com.huawei.mirror.discover.util;

import com.huawei.commonlib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareContent {
    private static final String TAG = "ShareContent";

    private String title;

    private String desc;

    private String url;

    private String wxthumb;

    /**
     * Starts every field as an empty string; the JSON constructor does not, so any field it cannot
     * fill stays null.
     */
    public ShareContent() {
        title = "";
        desc = "";
        url = "";
        wxthumb = "";
    }

    public ShareContent(String shareContent) {
        setShareData(shareContent);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWxthumb() {
        return wxthumb;
    }

    public void setWxthumb(String wxthumb) {
        this.wxthumb = wxthumb;
    }

    private void setShareData(String data) {
        try {
            // title and url are required: getString throws if either is missing, the catch below
            // logs it, and fields not yet set stay null. For example, JSON with a title but no url
            // keeps only the title.
            JSONObject object = new JSONObject(data);
            setTitle(object.getString("title"));
            setUrl(object.getString("url"));
            setWxthumbAndDesc(object);
        } catch (JSONException jsonException) {
            LogUtil.e(TAG, "setShareData JSONException: " + jsonException.toString());
        }
    }

    private void setWxthumbAndDesc(JSONObject object) throws JSONException {
        // A missing optional key only logs a warning and leaves its field unchanged.
        if (object.has("wxthumb")) {
            setWxthumb(object.getString("wxthumb"));
        } else {
            LogUtil.w(TAG, "shareContent no wxthumb");
        }
        if (object.has("desc")) {
            setDesc(object.getString("desc"));
        } else {
            LogUtil.w(TAG, "shareContent no desc");
        }
    }
}
