package com.huawei.mirror.discover.constant;

import com.huawei.commonlib.util.SystemUtil;

/**
 * BuildConstant
 */
public final class BuildConstant {
    /**
     * Computed once at class load from the part after the first underscore of the version string;
     * a version with no underscore throws ArrayIndexOutOfBoundsException and fails class
     * initialization.
     */
    public static final String TRIMMED_EMUI_VERSION =
        "EMUI" + (SystemUtil.getEMUIVersion().split("_")[1]);

    private BuildConstant() {
    }
}
