// Stand-in for the ads SDK's base activity: sets up its views once created.
package com.huawei.openalliance.ad.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    protected abstract void initViews();
}
