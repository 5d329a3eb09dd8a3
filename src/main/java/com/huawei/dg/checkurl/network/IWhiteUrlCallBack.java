/*
 * Reports a lookup's result code with either the payload object or a fixed default string.
 */
package com.huawei.dg.checkurl.network;

public interface IWhiteUrlCallBack {

    void onResponse(int errorCode, Object object);
}
