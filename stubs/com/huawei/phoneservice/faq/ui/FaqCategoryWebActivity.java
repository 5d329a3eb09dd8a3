// Stand-in for the FAQ SDK's web category screen: the FAQ service's category page in a WebView.
package com.huawei.phoneservice.faq.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.huawei.phoneservice.faq.base.util.FaqSdk;

public class FaqCategoryWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String address = FaqSdk.getSdk().getAddress();
        if (address != null) {
            String language = getIntent().getStringExtra("ISOLanguage");
            webView.loadUrl(Uri.parse(address).buildUpon().appendEncodedPath("faq/category")
                .appendQueryParameter("language", language == null ? "" : language).build().toString());
        }
    }
}
