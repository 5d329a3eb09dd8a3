// Stand-in for the HiAnalytics SDK's reporting instance: it keeps the events the app hands it, by type (0 operation,
// 1 maintenance), and sends them when the app asks it to report (a stream event at once), as the SDK sends to its
// collector: POST {collect URL of that type's config}/analytics/events, a JSON object of the instance's tag, type,
// header (app id, device brand) and events (eventId, time, properties).
package com.huawei.hianalytics.process;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HiAnalyticsInstance {
    private static final String TAG = "HiAnalyticsInstance";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String tag;

    private final Map<Integer, HiAnalyticsConfig> configs = new HashMap<>();

    private final Map<Integer, List<JSONObject>> pending = new HashMap<>();

    private final Map<Integer, Map<String, String>> commonProps = new HashMap<>();

    private final Map<String, String> header = new LinkedHashMap<>();

    private HiAnalyticsInstance(String tag, Map<Integer, HiAnalyticsConfig> configs) {
        this.tag = tag;
        this.configs.putAll(configs);
    }

    private synchronized void add(int type, String eventId, Map<String, String> data) {
        Map<String, String> properties = new LinkedHashMap<>();
        Map<String, String> common = commonProps.get(type);
        if (common != null) {
            properties.putAll(common);
        }
        if (data != null) {
            properties.putAll(data);
        }
        JSONObject event = new JSONObject();
        try {
            event.put("eventId", eventId).put("time", System.currentTimeMillis())
                .put("properties", new JSONObject(properties));
        } catch (JSONException e) {
            Log.w(TAG, "event not kept: " + eventId);
            return;
        }
        pending.computeIfAbsent(type, k -> new ArrayList<>()).add(event);
    }

    private static Map<String, String> page(String pageName, Map<String, String> data) {
        Map<String, String> out = new LinkedHashMap<>(data == null ? new LinkedHashMap<>() : data);
        out.put("page", pageName);
        return out;
    }

    public void onEvent(int type, String eventId, LinkedHashMap<String, String> data) {
        add(type, eventId, data);
    }

    public void onEvent(Context context, String key, String value) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("value", value);
        add(0, key, data);
    }

    public void onStreamEvent(int type, String eventId, LinkedHashMap<String, String> data) {
        add(type, eventId, data);
        onReport(type);
    }

    public void onPause(Context context, LinkedHashMap<String, String> data) {
        add(0, "onPause", page(context.getClass().getName(), data));
    }

    public void onPause(String pageName, LinkedHashMap<String, String> data) {
        add(0, "onPause", page(pageName, data));
    }

    public void onResume(Context context, LinkedHashMap<String, String> data) {
        add(0, "onResume", page(context.getClass().getName(), data));
    }

    public void onResume(String pageName, LinkedHashMap<String, String> data) {
        add(0, "onResume", page(pageName, data));
    }

    /**
     * Sends the kept events of a type to the collector of that type's config; they are kept again if it fails.
     */
    public void onReport(int type) {
        List<JSONObject> events;
        JSONObject body = new JSONObject();
        synchronized (this) {
            events = pending.remove(type);
            if (events == null || events.isEmpty()) {
                return;
            }
            try {
                body.put("tag", tag).put("type", type).put("header", new JSONObject(header))
                    .put("events", new JSONArray(events));
            } catch (JSONException e) {
                return;
            }
        }
        HiAnalyticsConfig config = configs.get(type);
        HttpUrl base = config == null || config.getCollectUrl() == null ? null : HttpUrl.parse(config.getCollectUrl());
        if (base == null) {
            Log.w(TAG, tag + ": no collect URL for type " + type + ", " + events.size() + " events not sent");
            return;
        }
        Request request = new Request.Builder().url(base.newBuilder().addPathSegments("analytics/events").build())
            .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"))).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                keep(type, events);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    keep(type, events);
                }
                response.close();
            }
        });
    }

    private synchronized void keep(int type, List<JSONObject> events) {
        Log.w(TAG, tag + ": collector did not take " + events.size() + " events of type " + type);
        pending.computeIfAbsent(type, k -> new ArrayList<>()).addAll(0, events);
    }

    public synchronized void clearData() {
        pending.clear();
    }

    public synchronized void refresh(int type, HiAnalyticsConfig config) {
        configs.put(type, config);
    }

    public synchronized void setCommonProp(int type, LinkedHashMap<String, String> props) {
        commonProps.put(type, new LinkedHashMap<>(props));
    }

    public synchronized void setUpid(int type, String upid) {
        header.put("upid" + type, upid);
    }

    public synchronized void setAppid(String appId) {
        header.put("appid", appId);
    }

    public synchronized void setHandsetManufacturer(String manufacturer) {
        header.put("manufacturer", manufacturer);
    }

    public synchronized void setHansetBrandId(String brandId) {
        header.put("handsetBrandId", brandId);
    }

    public synchronized void setAccountBrandId(String brandId) {
        header.put("accountBrandId", brandId);
    }

    public synchronized void setAppBrandId(String brandId) {
        header.put("appBrandId", brandId);
    }

    public static final class Builder {
        private final Map<Integer, HiAnalyticsConfig> configs = new HashMap<>();

        public Builder(Context context) {
        }

        public Builder setOperConf(HiAnalyticsConfig config) {
            configs.put(0, config);
            return this;
        }

        public Builder setMaintConf(HiAnalyticsConfig config) {
            configs.put(1, config);
            return this;
        }

        /** The differential privacy config: no event type here sends to it. */
        public Builder setDiffConf(HiAnalyticsConfig config) {
            return this;
        }

        public HiAnalyticsInstance create(String tag) {
            return new HiAnalyticsInstance(tag, configs);
        }
    }
}
