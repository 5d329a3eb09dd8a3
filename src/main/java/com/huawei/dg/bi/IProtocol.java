package com.huawei.dg.bi;

/**
 * The cloud interface of the event records; records are kept on the device only.
 */
public interface IProtocol {
}
