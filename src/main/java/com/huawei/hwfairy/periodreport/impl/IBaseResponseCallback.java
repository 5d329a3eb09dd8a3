/*
 * Callback receiving a return code and untyped data from a request.
 */
package com.huawei.hwfairy.periodreport.impl;

public interface IBaseResponseCallback {
    void onResponse(int returnCode, Object data);

}
