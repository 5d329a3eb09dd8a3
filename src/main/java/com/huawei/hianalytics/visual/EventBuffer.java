/*
 * Holds one shared instance, created on first access through a nested holder class, of mutable
 * JSON event data, a timestamp and a started flag.
 */
package com.huawei.hianalytics.visual;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class EventBuffer {
    public JSONObject pendingData = new JSONObject();
    public long timestamp;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final JSONObject commonData = new JSONObject();

    public static class Holder {
        public static final EventBuffer instance = new EventBuffer();
    }
}
