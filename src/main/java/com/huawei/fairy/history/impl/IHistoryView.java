package com.huawei.fairy.history.impl;

/**
 * 父Activity
 *
 */

public interface IHistoryView {
}
