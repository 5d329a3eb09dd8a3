/*
 * Callback that receives the result of one token request.
 */
package com.huawei.dg.hms;

/**
 * Receives the access token a refresh produced (empty when it failed).
 */
public interface ITokenCallBack {
    void getToken(String token);
}
