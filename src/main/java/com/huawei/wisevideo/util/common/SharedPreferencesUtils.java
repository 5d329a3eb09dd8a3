/*
 * Keeps a persistent cache of play-end report records (OP001Param) in a private SharedPreferences
 * file, keyed by play event id. An in-memory map from event id to the record's string form mirrors
 * the store. updateData and removeData change the map under a lock and then rewrite the whole
 * stored JSON array from it, while getShareData parses the stored array back into OP001Param
 * objects and rebuilds the map. Because each write is built from the map alone, getShareData must
 * run once before updateData or removeData, or records already stored are lost on the next write.
 */
package com.huawei.wisevideo.util.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.wisevideo.entity.OP001Param;
import com.huawei.wisevideo.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferencesUtils {
    private static final String KEY_PLAY_END = "key_play_end";
    private static final String PLAY_END_OP001 = "play_end";
    private static final String TAG = "SharedPreferencesUtils";
    /**
     * The instance is created lazily by getInstance and is volatile, so the double-checked lock
     * publishes a fully built instance to other threads.
     */
    private static volatile SharedPreferencesUtils sInstance = null;
    private Object mLock = new Object();
    private Map<String, String> mOP001Map = new HashMap();
    private SharedPreferences mSharedPreferences;

    /**
     * Opens the "play_end" preferences file in private mode; the Context is used only here and is
     * not kept.
     */
    public SharedPreferencesUtils(Context serviceContext) {
        this.mSharedPreferences = serviceContext.getSharedPreferences(PLAY_END_OP001, Context.MODE_PRIVATE);
    }

    /**
     * Returns null while no instance exists and serviceContext is null. Once an instance exists,
     * every later call returns it, whatever context is passed.
     */
    public static SharedPreferencesUtils getInstance(Context serviceContext) {
        if (sInstance == null) {
            synchronized (SharedPreferencesUtils.class) {
                if (sInstance == null && serviceContext != null) {
                    sInstance = new SharedPreferencesUtils(serviceContext);
                }
            }
        }
        return sInstance;
    }

    public void updateData(OP001Param param) {
        synchronized (this.mLock) {
            Logger.i(TAG, "update cache data:" + param.getPlayEventId());
            // A record with an existing play event id replaces the earlier one, so each id is
            // stored at most once.
            this.mOP001Map.put(param.getPlayEventId(), param.toString());
            updateShareData();
        }
    }

    /**
     * Rewrites the full array of every record in the map under a single key. commit writes
     * synchronously on the calling thread, and both callers hold mLock, so their writes do not
     * interleave.
     */
    private void updateShareData() {
        SharedPreferences.Editor editor = this.mSharedPreferences.edit();
        JSONArray jsonArray = new JSONArray();
        for (String value : this.mOP001Map.values()) {
            // Each element is a string holding a record's toString() output, not a nested object;
            // getShareData later parses each string element with new JSONObject.
            jsonArray.put(value);
        }
        editor.putString(KEY_PLAY_END, jsonArray.toString());
        editor.commit();
    }

    public List<OP001Param> getShareData() {
        List<OP001Param> params = new ArrayList();
        // An absent key yields "", which skips parsing and returns an empty list.
        String cacheJsonStr = this.mSharedPreferences.getString(KEY_PLAY_END, "");
        if (!StringTool.isEmpty(cacheJsonStr)) {
            try {
                JSONArray jsonArray = new JSONArray(cacheJsonStr);
                // The map is rebuilt from storage, so it holds every stored record.
                this.mOP001Map.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    OP001Param op001Param = new OP001Param();
                    JSONObject jsonObject = new JSONObject(jsonArray.optString(i));
                    // The timestamp is reset to the current time rather than restored, and every
                    // loaded record is marked with report type 2. The other fields fall back to
                    // the opt defaults ("" or 0) when missing.
                    op001Param.setTimeStamp(Utils.getCurrentTime());
                    op001Param.setAppName(jsonObject.optString("appName"));
                    op001Param.setAppID(jsonObject.optString("appID"));
                    op001Param.setPlayUrl(jsonObject.optString("playUrl"));
                    op001Param.setContentCode(jsonObject.optString("contentCode"));
                    op001Param.setSpVolumeID(jsonObject.optString("spVolumeID"));
                    op001Param.setSpId(jsonObject.optString("spId"));
                    op001Param.setVideoType(jsonObject.optInt("videoType", 0));
                    op001Param.setPlayParam(jsonObject.optString("playParam"));
                    op001Param.setSdkVersion(jsonObject.optString("sdkVersion"));
                    op001Param.setEmuiVerison(jsonObject.optString("emuiVerison"));
                    op001Param.setAndroidVersion(jsonObject.optString("androidVersion"));
                    op001Param.setModel(jsonObject.optString("model"));
                    op001Param.setPlayStartTime(jsonObject.optString("playStartTime"));
                    op001Param.setPlayEndTime(jsonObject.optString("playEndTime"));
                    op001Param.setPlayTime(jsonObject.optLong("playTime", 0));
                    op001Param.setContentDuration(jsonObject.optLong("contentDuration", 0));
                    op001Param.setPlayEventId(jsonObject.optString("playEventId"));
                    op001Param.setReportType(2);
                    params.add(op001Param);
                    this.mOP001Map.put(op001Param.getPlayEventId(), jsonObject.toString());
                }
            } catch (JSONException e) {
                Logger.w(TAG, "get cache data error:" + e.getMessage());
            }
        }
        return params;
    }

    /**
     * Removing an unknown id still rewrites the store from the current map.
     */
    public void removeData(String playEventId) {
        synchronized (this.mLock) {
            Logger.i(TAG, "remove op001 cache data:" + playEventId);
            this.mOP001Map.remove(playEventId);
            updateShareData();
        }
    }
}
