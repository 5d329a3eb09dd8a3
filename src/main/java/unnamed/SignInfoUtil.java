/*
 * Tags agreement sign records as migrated and checks a list of records for validity.
 */
package unnamed;

import com.huawei.commonlib.network.bean.SignatureInfo;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.List;

/**
 * 协议签署记录的标记与校验
 */
public final class SignInfoUtil {
    private static final String TAG_MIGRATED = "migrated";

    private SignInfoUtil() {
    }

    /**
     * 标记为历史版本迁移来的记录
     *
     * @param info 签署记录
     */
    public static void markMigrated(SignatureInfo info) {
        // Replaces any content tag already present.
        info.setContentTag(TAG_MIGRATED);
    }

    /**
     * 是否为历史版本迁移来的记录
     *
     * @param info 签署记录
     * @return 是否迁移
     */
    public static boolean isMigrated(SignatureInfo info) {
        // A null record counts as not migrated.
        return info != null && TAG_MIGRATED.equals(info.getContentTag());
    }

    /**
     * 记录中有未同意或没有版本的项时无效
     *
     * @param infos 签署记录
     * @return 是否无效
     */
    public static boolean isSignInfoInvalid(List<SignatureInfo> infos) {
        // One bad record makes the whole list invalid; an empty list is valid, while a null list
        // throws NullPointerException.
        for (SignatureInfo info : infos) {
            if (info == null || !info.isAgree() || StringUtils.isEmpty(info.getVersion())) {
                return true;
            }
        }
        return false;
    }
}
