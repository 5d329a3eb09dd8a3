/*
 * Settings screen base that adds nothing of its own: views get no setup and creation goes straight
 * to BaseActivity.
 */
package com.huawei.opendevice.open;

import android.os.Bundle;

import com.huawei.openalliance.ad.activity.BaseActivity;

public class BaseSettingActivity extends BaseActivity {

    @Override
    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
