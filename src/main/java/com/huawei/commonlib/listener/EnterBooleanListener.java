/*
 * Callback contract passing one boolean that says whether entry happens.
 */
package com.huawei.commonlib.listener;

public interface EnterBooleanListener {
    void doEnter(boolean isEnter);
}
