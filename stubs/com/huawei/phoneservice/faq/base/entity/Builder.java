// Stand-in for the FAQ SDK's init parameters: named string settings (channel, country, language, token...).
package com.huawei.phoneservice.faq.base.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class Builder {
    private final Map<String, String> values = new LinkedHashMap<>();

    public Builder set(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Map<String, String> getMap() {
        return values;
    }
}
