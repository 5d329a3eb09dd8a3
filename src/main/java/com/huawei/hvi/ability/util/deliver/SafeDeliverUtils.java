package com.huawei.hvi.ability.util.deliver;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hvi.foundation.utils.StringUtils;

/**
 * 对数据进行安全序列化
 *
 */

public class SafeDeliverUtils {

    /**
     * 获取安全序列化的对象
     *
     * @param <T>    对象预期类型
     * @param claxx  预期类型
     * @param idKey  key值
     * @param intent intent
     * @return 对象
     */
    public static <T> T getObject(Class<T> claxx, String idKey, Intent intent) {
        // Missing intent, blank key or null class returns null without touching the container, so
        // any stored entry stays.
        if (null == intent || StringUtils.isBlank(idKey) || null == claxx) {
            return null;
        }
        // A missing extra gives NO_ID, which no entry uses, so the lookup returns null.
        long id = intent.getLongExtra(idKey, ObjectContainer.NO_ID);
        return ObjectContainer.get(id, claxx);
    }

    /**
     * 存储无序列要求序列化的对象
     *
     * @param idKey      键值
     * @param bundle     bundle
     * @param serializable 序列化的对象
     */
    public static void putSerializable(String idKey, Bundle bundle, Object serializable) {
        if (null == bundle || StringUtils.isBlank(idKey)) {
            return;
        }
        // Only the id goes into the bundle; the object stays in this process and cannot be read
        // from another process.
        long id = ObjectContainer.push(serializable);
        bundle.putLong(idKey, id);
    }

    /**
     * 存储无序列要求序列化的对象
     *
     * @param idKey  键值
     * @param intent intent
     * @param object 被序列化的对象
     */
    public static void putExtra(String idKey, Intent intent, Object object) {
        if (null == intent || StringUtils.isBlank(idKey)) {
            return;
        }
        // Each call stores a new strong entry; if the receiver never reads it, it stays in the
        // container.
        long id = ObjectContainer.push(object);
        intent.putExtra(idKey, id);
    }
}
