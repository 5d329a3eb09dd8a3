/*
 * Receives WhiteUrlUtil's comma-joined regex and prefix URL lists, which are empty on failure.
 */
package com.huawei.dg.checkurl;

/**
 * call back
 */
public interface IWhiteUrlBeanCallBack {
    void regularLst(String list);
    void startWithLst(String list);
}
