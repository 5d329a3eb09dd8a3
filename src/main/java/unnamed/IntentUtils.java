/*
 * Wraps the intent in SafeIntent before reading a string extra, so callers always get a non-null
 * string back.
 */
package unnamed;

import android.content.Intent;

import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Intent读取工具
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * 读取字符串参数，没有Intent或参数时返回空串
     *
     * @param intent intent
     * @param key 参数名
     * @return 参数值
     */
    public static String getStringExtra(Intent intent, String key) {
        if (intent == null) {
            return "";
        }
        String value = new SafeIntent(intent).getStringExtra(key);
        // A missing key and a stored null both come back as "", so callers cannot tell the two
        // apart.
        return value == null ? "" : value;
    }
}
