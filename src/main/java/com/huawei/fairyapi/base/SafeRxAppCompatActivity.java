package com.huawei.fairyapi.base;

import com.huawei.commonlib.base.BaseAppCompatActivity;

/**
 * 安全Rx Activity
 *
 */
public class SafeRxAppCompatActivity extends BaseAppCompatActivity {
}
