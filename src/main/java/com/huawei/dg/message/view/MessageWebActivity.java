/*
 * Shows the page behind a message link in a web view, but only after the link check answers.
 * onCreate reads the "url" extra and hands it to MessageUtil's checkUrl, with showUrl as the
 * callback. showUrl then either loads the page or shows the not-loaded view. The back icon closes
 * the screen.
 */
package com.huawei.dg.message.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.huawei.dg.message.MessageUtil;
import com.huawei.dg.message.R;
import com.huawei.dg.message.util.MessageDateContent;

/**
 * Opens a link of a message (the "url" extra) once the link check allowed it.
 */
public class MessageWebActivity extends Activity implements View.OnClickListener {
    private HwWebView webView;

    private View notLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_web);
        MessageDateContent.setStatusBarDark(this);
        findViewById(R.id.iv_include_back).setOnClickListener(this);
        webView = findViewById(R.id.message_web_view);
        notLoad = findViewById(R.id.message_web_not_load);
        String url = getIntent().getStringExtra("url");
        MessageUtil.getInstance().checkUrl(url, this::showUrl);
    }

    private void showUrl(boolean isSuccess, String url) {
        // The views are changed on the main thread because the thread the check answers on is not
        // known here.
        runOnUiThread(() -> {
            // The check can answer after the screen was closed, and its views are not touched
            // then.
            if (isDestroyed()) {
                return;
            }
            if (isSuccess) {
                webView.setVisibility(View.VISIBLE);
                notLoad.setVisibility(View.GONE);
                webView.loadUrl(url);
            } else {
                webView.setVisibility(View.GONE);
                notLoad.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_include_back) {
            finish();
        }
    }
}
