// Stand-in for the network kit's header lookup (first value of a name, case-insensitive; "" when absent).
package com.huawei.hms.network.base.common;

import java.util.List;
import java.util.Map;

/**
 * A null map acts as empty, and a missing name gives "" rather than null.
 */
public final class Headers {
    private final Map<String, List<String>> values;

    private Headers(Map<String, List<String>> values) {
        this.values = values;
    }

    public static Headers of(Map<String, List<String>> values) {
        return new Headers(values == null ? java.util.Collections.emptyMap() : values);
    }

    public String get(String name) {
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && entry.getValue() != null
                && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return "";
    }
}
