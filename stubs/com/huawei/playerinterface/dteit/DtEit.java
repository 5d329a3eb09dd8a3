// Stand-in for the PE player's event-information (EIT) table: program entries with blackout flags, looked up by play time.
package com.huawei.playerinterface.dteit;

import android.text.TextUtils;

import com.huawei.dmpbase.DmpLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DtEit {
    private static final String TAG = "DtEit";

    private final List<JSONObject> entries = new ArrayList<>();

    private JSONObject current;

    private Integer videoType;

    public static class EitInfo {
        public boolean mNeedProcess;

        public boolean mNeedBlack;

        public long mBlackSeekTime = -1L;

        public String mEitInfoStr = "";
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public void addEitInfo(String eitStr) {
        if (TextUtils.isEmpty(eitStr)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(eitStr);
            for (int i = 0; i < array.length(); i++) {
                entries.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            DmpLog.eLogcat(TAG, "addEitInfo: " + e.getMessage());
        }
    }

    private JSONObject find(long time) {
        for (JSONObject entry : entries) {
            if (entry.optLong("startTime") <= time && time < entry.optLong("endTime", Long.MAX_VALUE)) {
                return entry;
            }
        }
        return null;
    }

    public EitInfo getEitInfo(Long time) {
        EitInfo info = new EitInfo();
        JSONObject entry = find(time == null ? 0L : time);
        if (entry != null && entry != current) {
            info.mNeedProcess = true;
            info.mNeedBlack = entry.optBoolean("blackout");
            info.mBlackSeekTime = entry.optLong("seekTime", -1L);
            info.mEitInfoStr = entry.toString();
        }
        return info;
    }

    public void update(Long time) {
        current = find(time == null ? 0L : time);
    }

    public void clear() {
        entries.clear();
        current = null;
        videoType = null;
    }
}
