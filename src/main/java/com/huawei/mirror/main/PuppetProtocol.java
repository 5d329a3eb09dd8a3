/*
 * Wires up a consent view that already sits in the host activity's window: confirm and cancel
 * buttons, plus a statement whose user-protocol and privacy-statement phrases open their own
 * activities. The constructor looks up the views and builds the text at once, so the activity's
 * content view must be set before it is created. Confirm, unless it is a rapid repeat tap, stores
 * agreement in shared preferences and then calls the optional PuppetClick. Cancel finishes the
 * host activity.
 */
package com.huawei.mirror.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.commonlib.util.SharedPrefsUtil;
import com.huawei.commonlib.util.SystemUiUtil;
import com.huawei.mirror.R;
import com.huawei.mirror.discover.util.Utils;
import com.huawei.commonlib.protocol.PrivacyStatementActivity;
import com.huawei.commonlib.protocol.UserProtocolActivity;
import com.huawei.mirror.util.ClickableSpanUtil;

import java.util.Locale;

public class PuppetProtocol implements View.OnClickListener {
    Button btnCancel;
    Button btnConfirm;
    LinearLayout mProtocolView;
    TextView tvContent;

    private Activity context;
    /**
     * May stay null; confirm then only stores the agreement flag.
     */
    private PuppetClick puppetClick;

    public PuppetProtocol(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        Window window = context.getWindow();
        SystemUiUtil.setStatusBarBackgroundColor(window, Color.WHITE);
        btnConfirm = window.findViewById(R.id.btn_declare_confirm);
        btnCancel = window.findViewById(R.id.btn_declare_cancel);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvContent = window.findViewById(R.id.tv_declare_content);
        mProtocolView = window.findViewById(R.id.ll_protocol);
        initLink();
    }

    private void initLink() {
        String apkString = context.getResources().getString(R.string.hw_service_statement);
        String userProtocol = context.getString(R.string.mirror_user_protocol);
        String privacyStatement = context.getString(R.string.mirror_privacy_statement);
        String bian = context.getString(R.string.internet);
        // Fills the statement template with the internet text, user protocol and privacy
        // statement, in that order. Locale.ENGLISH keeps the formatting the same whatever the
        // device locale.
        String sUserProtocol = String.format(Locale.ENGLISH, apkString, bian, userProtocol,
                privacyStatement);
        SpannableString spannableString = new SpannableString(sUserProtocol);
        // Uses the first occurrence of the internet text. The formatted statement must contain it,
        // because setSpan needs a start index of zero or more.
        int start = sUserProtocol.indexOf(bian);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start,
                start + bian.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), start,
                start + bian.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(bian, start, start + bian.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 用户协议
        ClickableSpanUtil.setTextStringSpan(spannableString, userProtocol,
                (View view) -> {
                    Intent intent = new Intent(context, UserProtocolActivity.class);
                    context.startActivity(intent);
                });
        // 隐私声明
        ClickableSpanUtil.setTextStringSpan(spannableString, privacyStatement,
                (View view) -> {
                    Intent jumpStatementIntent = new Intent(context, PrivacyStatementActivity.class);
                    context.startActivity(jumpStatementIntent);
                });
        // LinkMovementMethod lets the clickable spans receive taps; without it the links render
        // but do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
        // 设置背景颜色透明
        tvContent.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_declare_confirm:
                // Rapid repeat taps are dropped so the preference write and the confirm callback
                // do not run twice.
                if (Utils.isFastClick()) {
                    return;
                }

                // The agreement is saved before the callback runs, so code reacting to confirm can
                // already read it from preferences.
                SharedPrefsUtil.setBooleanPreference(context, "accessibility_sp", "SP_KEY_IS_AGREE_PROTOCOL", true);
                if (puppetClick != null) {
                    puppetClick.confirm();
                }
                break;
            case R.id.btn_declare_cancel:
                // Declining closes the host activity without writing any preference, so the prompt
                // appears again next time.
                context.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Can be called after construction; the listener is read only when confirm is tapped.
     */
    public void setPuppetClick(PuppetClick puppetClick) {
        this.puppetClick = puppetClick;
    }

    public interface PuppetClick {
        void confirm();
    }
}
