/*
 * Shows the text passed in the key_intent_knowledge_activity extra, read through SafeIntent, with
 * an exit button that finishes the page.
 */
package com.huawei.ai.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Knowledge text of one skin item.
 */
public class KnowledgeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
        TextView knowledgeText = findViewById(R.id.tv_knowledge);
        // A missing extra leaves the text view empty.
        knowledgeText.setText(new SafeIntent(getIntent()).getStringExtra("key_intent_knowledge_activity"));
        findViewById(R.id.camera_exit).setOnClickListener(v -> finish());
    }
}
