/*
 * Static lookups of host and tag strings by fixed key from the CommonPropertiesUtil singleton.
 * Each call reads the instance again and returns whatever it gives for that key.
 */
package com.huawei.commonlib.analytic;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.CommonPropertiesUtil;

public class CommonApi {
    public static String getCollectHost() {
        return CommonPropertiesUtil.getInstance().getValue("COLLECT_HOST");
    }

    public static String getMaintainCollectHost() {
        return CommonPropertiesUtil.getInstance().getValue("MANTAI_COLLECT");
    }

    public static String getReportTag() {
        // Only an exact, case-sensitive app id match selects the CREATE_TAG_HW key; any other id
        // falls back to CREATE_TAG. The result of getAppId() is dereferenced directly, so a null
        // id throws NullPointerException.
        if (ApplicationUtil.getAppId().equals("com.huawei.mirror")) {
            return CommonPropertiesUtil.getInstance().getValue("CREATE_TAG_HW");
        }
        return CommonPropertiesUtil.getInstance().getValue("CREATE_TAG");
    }

    public static String getMirrorCloudHost() {
        return CommonPropertiesUtil.getInstance().getValue("MIRROR_CLOUD");
    }
}
