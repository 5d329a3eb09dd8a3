/*
 * Declares an empty marker interface with no members.
 */
package com.huawei.commonlib.displayscreen;

public interface CoopOuter {
}
