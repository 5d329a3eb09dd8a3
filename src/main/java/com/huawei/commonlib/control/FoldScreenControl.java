/*
 * Single hook for asking an implementer to rebuild its layout.
 */
package com.huawei.commonlib.control;

public interface FoldScreenControl {

    void updateLayout();
}
