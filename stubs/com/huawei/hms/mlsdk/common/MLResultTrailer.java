// Stand-in for the ML kit's listener of a tracked target; the code calls none of its callbacks.
package com.huawei.hms.mlsdk.common;

/**
 * This stub declares no methods, while the public interface has callbacks for a target that is
 * created, updated, lost and completed.
 */
public interface MLResultTrailer<T> {
}
