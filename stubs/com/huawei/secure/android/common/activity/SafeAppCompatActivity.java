// Stand-in for the secure-android SDK's SafeAppCompatActivity: its intent is read through a SafeIntent.
package com.huawei.secure.android.common.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.secure.android.common.intent.SafeIntent;

public class SafeAppCompatActivity extends AppCompatActivity {
    private Intent wrappedFrom;
    private SafeIntent safeIntent;

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        if (intent == null || intent instanceof SafeIntent) {
            return intent;
        }
        if (intent != wrappedFrom) {
            wrappedFrom = intent;
            safeIntent = new SafeIntent(intent);
        }
        return safeIntent;
    }
}
