/*
 * Holds four fields common to requests and turns them into a string map, skipping any that are
 * null. BodyContent builds on this class by adding its own entries after these.
 */
package com.huawei.mirror.request.base;

import java.util.HashMap;
import java.util.Map;

public class PublicContent {

    private String appId;

    private String ver;

    private String userId;

    private String country;

    /**
     * One map is reused by every convert call rather than created anew, and subclasses write into
     * it directly.
     */
    protected Map<String,String> reqMap = new HashMap<>();

    /**
     * Adds the pair only when value is non-null, so an existing entry for key is kept rather than
     * overwritten with null.
     */
    public static void putValueWithoutNull(Map<String,String> reqMap, String key,String value) {
        if(value != null) {
            reqMap.put(key, value);
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getCountry() {
        return country;
    }

    public String getUserId() {
        return userId;
    }

    public String getVer() {
        return ver;
    }

    public PublicContent setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public PublicContent setCountry(String country) {
        this.country = country;
        return this;
    }

    public PublicContent setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PublicContent setVer(String ver) {
        this.ver = ver;
        return this;
    }

    public Map<String,String> convert() {
        // Clearing first stops entries from an earlier convert from lingering after a field has
        // been set back to null.
        reqMap.clear();
        putValueWithoutNull(reqMap, "appId", appId);
        putValueWithoutNull(reqMap, "ver", ver);
        putValueWithoutNull(reqMap, "userId", userId);
        putValueWithoutNull(reqMap, "country", country);
        return reqMap;
    }
}
