/*
 * Two overloads report a BI index and value, one of them with extra dynamic information.
 */
package com.huawei.dg.message;

/**
 * Receives the message module's BI events.
 */
public interface ICallBack {
    void biCallBack(int index, int value);

    void biCallBack(int index, int value, String dynamicInfo);
}
