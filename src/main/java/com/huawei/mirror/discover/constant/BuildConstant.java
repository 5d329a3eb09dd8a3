package com.huawei.mirror.discover.constant;

import com.huawei.commonlib.util.SystemUtil;

/**
 * BuildConstant
 */
public final class BuildConstant {
    /**
     * Computed once at class load from the part after the first underscore of the version string;
     * a version with no underscore is used whole.
     */
    public static final String TRIMMED_EMUI_VERSION =
        "EMUI" + trimVersion(SystemUtil.getEMUIVersion());

    private static String trimVersion(String version) {
        String[] parts = version.split("_");
        return parts.length > 1 ? parts[1] : version;
    }

    private BuildConstant() {
    }
}
