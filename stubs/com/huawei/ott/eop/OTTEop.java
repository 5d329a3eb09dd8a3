// Stand-in for the native offline-download engine (EOP): the engine is unavailable here, so init fails; its option table still holds what is set.
package com.huawei.ott.eop;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OTTEop {
    private static final Map<String, String> OPTIONS = new ConcurrentHashMap<>();

    private static volatile EopListener listener;

    private OTTEop() {
    }

    public static int eopInit() {
        return -1;
    }

    public static void eopRelease() {
        OPTIONS.clear();
        listener = null;
    }

    public static void setEopListener(EopListener eopListener) {
        listener = eopListener;
    }

    public static void eopSetOpt(int key, String id, String value) {
        OPTIONS.put(key + ":" + id, value == null ? "" : value);
    }

    public static String eopGetOpt(int key, String id) {
        String value = OPTIONS.get(key + ":" + id);
        return value == null ? "" : value;
    }

    public static String downloadExecute(int action, int key, String first, String second) {
        return "";
    }
}
