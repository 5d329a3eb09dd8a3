// Stand-in for the REST client SDK's response headers (first value of each name, case-insensitive).
package com.huawei.hms.framework.network.restclient;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Headers {
    private final Map<String, String> values = new LinkedHashMap<>();
    private final Map<String, String> names = new LinkedHashMap<>();

    public Headers(Map<String, List<String>> multimap) {
        for (Map.Entry<String, List<String>> entry : multimap.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            String key = entry.getKey().toLowerCase(Locale.ROOT);
            names.putIfAbsent(key, entry.getKey());
            values.putIfAbsent(key, entry.getValue().get(0));
        }
    }

    public String get(String name) {
        return name == null ? null : values.get(name.toLowerCase(Locale.ROOT));
    }

    public Set<String> names() {
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(names.values()));
    }
}
