// Stand-in for the HiAnalytics SDK's preference value codec: turns a stored string into a value and back.
package com.huawei.hianalytics.visual;

public interface Codec {
    Object parse(String raw);

    String serialize(Object value);

    Object defaultValue();
}
