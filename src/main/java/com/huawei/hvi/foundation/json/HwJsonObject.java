package com.huawei.hvi.foundation.json;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HwJsonObject {
    private Map<String, Object> data;

    public HwJsonObject() {
        this.data = new HashMap();
    }

    public Object get(String str) {
        return this.data.get(str);
    }

    public String getString(String str) {
        Object obj = this.data.get(str);
        return obj == null ? null : obj.toString();
    }

    public void put(String str, Object obj) {
        if (obj instanceof HwJsonObject) {
            this.data.put(str, ((HwJsonObject) obj).getData());
            return;
        }
        if (!(obj instanceof List)) {
            this.data.put(str, obj);
            return;
        }
        List list = (List) obj;
        if (ArrayUtils.isEmpty(list)) {
            this.data.put(str, obj);
            return;
        }
        if (!(list.get(0) instanceof HwJsonObject)) {
            this.data.put(str, obj);
            return;
        }
        List converted = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            converted.add(((HwJsonObject) it.next()).getData());
        }
        this.data.put(str, converted);
    }

    public Map<String, Object> getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this.data);
    }

    public HwJsonObject(Map<String, Object> map) {
        new HashMap();
        this.data = map;
    }
}
