/*
 * Base for fastjson beans that carry a map of extra keys. The map is excluded from serialization
 * and is created on the first fetch.
 */
package com.huawei.hvi.ability.component.json;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装json的bean对象，如需处理json扩展字段问题则需要继承该类
 *
 */
public class JsonBean {

    /**
     * 扩展字段，用于存储json对象中的所有key，避免新增字段时，混淆是否需要intent问题
     */
    @JSONField(serialize = false)
    private Map<String, Object> allCustomField;

    /**
     * 获取扩展map
     *
     * @return 扩展字段 map对象
     */
    public final Map<String, Object> fetchAllCustomField() {
        // Creating the map lazily means fetchAllCustomField never returns null.
        if (null == allCustomField) {
            allCustomField = new HashMap<>();
        }
        return allCustomField;
    }

}
