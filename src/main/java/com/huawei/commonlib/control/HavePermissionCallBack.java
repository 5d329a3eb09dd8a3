/*
 * Single no-argument callback, onHaveCallBack, passing no result.
 */
package com.huawei.commonlib.control;

public interface HavePermissionCallBack {

    void onHaveCallBack();
}
