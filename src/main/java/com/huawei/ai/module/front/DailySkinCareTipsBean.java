package com.huawei.ai.module.front;

/**
 * 每日护肤小贴士
 */
public class DailySkinCareTipsBean {
}
