/*
 * Static help page: it only inflates its layout and closes from the exit button, and no data is
 * read or passed.
 */
package com.huawei.ai.view.activity;

import android.os.Bundle;

import com.huawei.ai.R;
import com.huawei.ai.view.base.BaseActivity;

/**
 * Help page: how to take a precise skin test.
 */
public class PreciseTestActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precise_test);
        findViewById(R.id.camera_exit).setOnClickListener(v -> finish());
    }
}
