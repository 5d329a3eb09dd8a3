package unnamed;

import android.text.TextUtils;

/**
 * Checks keys against reserved names
 * <p>
 * 检查键是否为保留名称
 * </p>
 */
public class KeyFilter {

    public static boolean isAllowedKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Empty or null keys and these three exact reserved names are rejected. The match is
        // case-sensitive.
        return !"user_id".equals(key) && !"ai_go_go_go".equals(key) && !"com.android.hwmirrorai_go_go_go".equals(key);
    }

}
