/*
 * Callback contract reporting a result with an item position and vuid.
 */
package com.huawei.commonlib.listener;

/**
 * 删除item监听
 */
public interface DeleteListener {
    void onResult(int position, String vuid);
}
