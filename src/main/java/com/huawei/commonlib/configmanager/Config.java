/*
 * Declares an empty interface with no methods or constants.
 */
package com.huawei.commonlib.configmanager;

public interface Config {
}
