/*
 * Callback that receives any Result implementation through onResult.
 */
package com.huawei.hwidauth.api;

public interface ResultCallBack<R extends Result> {

    void onResult(R result);

}
