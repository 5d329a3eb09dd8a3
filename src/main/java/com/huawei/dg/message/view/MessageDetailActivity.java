/*
 * Shows one message's title and body, passed as the Intent extras "title" and "cont", and makes
 * web addresses in the body open in MessageWebActivity. Linkify first marks the URLs with
 * URLSpans. The text is then copied into a builder, all spans are cleared, and each URL range gets
 * a custom clickable span; the result is set back on the view. The back image only finishes the
 * activity.
 */
package com.huawei.dg.message.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.dg.message.R;
import com.huawei.dg.message.util.MessageDateContent;

public class MessageDetailActivity extends Activity implements View.OnClickListener {
    private TextView ctextView;
    private TextView ttextView;
    private String cont;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getColor(R.color.white));
        MessageDateContent.setStatusBarDark(this);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        cont = intent.getStringExtra("cont");
        title = intent.getStringExtra("title");
        ImageView mBack = findViewById(R.id.iv_include_back);
        mBack.setOnClickListener(this);
        ctextView = findViewById(R.id.cont_tv);
        ttextView = findViewById(R.id.title_tv);
        ttextView.setText(title);
        ctextView.setText(cont);
        // When at least one web URL is found, Linkify replaces the view's text with a Spannable
        // carrying URLSpans and enables link clicks. Otherwise the text can stay plain, and the
        // instanceof check below skips the rewrite.
        Linkify.addLinks(ctextView, Linkify.WEB_URLS);
        CharSequence text = ctextView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            // The spans and their positions are read from sp, which still has them. The builder's
            // copy loses every span, including any non-link style, at clearSpans.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            // replace the default link spans so links open inside the app
            for (URLSpan url :urls) {
                MyUrlSpan myUrlSpan = new MyUrlSpan(url.getURL());
                style.setSpan(myUrlSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            ctextView.setText(style);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_include_back) {
            finish();
        }
    }


    /**
     * Holds one URL. On click it starts MessageWebActivity with that URL in the "url" extra,
     * reaching the enclosing activity as an inner class.
     */
    private class MyUrlSpan extends ClickableSpan {
        private String url;

        public MyUrlSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(MessageDetailActivity.this, MessageWebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
