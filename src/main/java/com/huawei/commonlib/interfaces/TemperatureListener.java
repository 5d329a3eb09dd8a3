/*
 * Callback contract delivering one integer temperature reading to implementers.
 */
package com.huawei.commonlib.interfaces;

public interface TemperatureListener {
    void onTemperature(int temperature);
}
