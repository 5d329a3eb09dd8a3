// Stand-in for the FAQ SDK's screen base: content layout, views, listeners and data in that order, padded content.
package com.huawei.phoneservice.faq.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

public abstract class AbstractBaseActivity extends Activity {
    protected boolean actionBarTitleEnabled = true;

    public abstract int getLayoutResId();

    public abstract void findViews();

    public abstract void bindListeners();

    public abstract void loadData();

    public abstract int getContentPaddingRes();

    public abstract int getMaxStartPaddingRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        View content = findViewById(android.R.id.content);
        if (content != null) {
            int padding = Math.min(getResources().getDimensionPixelSize(getContentPaddingRes()),
                getResources().getDimensionPixelSize(getMaxStartPaddingRes()));
            content.setPaddingRelative(padding, content.getPaddingTop(), padding, content.getPaddingBottom());
        }
        findViews();
        bindListeners();
        loadData();
    }

    public void onBackPressed(View view) {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
