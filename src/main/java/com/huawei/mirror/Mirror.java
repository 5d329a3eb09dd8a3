/*
 * Shows a statement screen that the user must accept before the app continues, and remembers the
 * answer under the "accessibility_sp" preference key. Accepting, or opening the screen after an
 * earlier acceptance, posts message 16 to the handler one second later. onCreate formats three
 * strings into one template, shows one part in bold black, and makes the other two clickable so
 * they open the protocol and privacy screens. onResume stacks the two buttons vertically when the
 * text is large and places them side by side otherwise. launchMainIfNotRunning starts MirrorMain
 * only when no running task already has it as its base activity.
 */
package com.huawei.mirror;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.huawei.commonlib.protocol.PrivacyStatementActivity;
import com.huawei.commonlib.protocol.UserProtocolActivity;
import com.huawei.mirror.util.ClickableSpanUtil;
import com.huawei.mirror.util.PreferenceUtil;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;
import java.util.Locale;

import unnamed.DimenUtils;

public class Mirror extends AppCompatActivity implements View.OnClickListener {
    private Button cancelButton;
    private Button confirmButton;
    private LinearLayout bluetoothLayout;
    private LinearLayout protocolLayout;
    /**
     * The handler is built with this activity and receives the delayed message that
     * sendDelayedMessage posts.
     */
    private MirrorHandler handler = new MirrorHandler(this);

    private TextView contentText;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_declare_cancel:
                finish();
                return;
            case R.id.btn_declare_confirm:
                // The agreement is stored before the message is posted, so the next onCreate skips
                // the prompt and posts the message itself.
                PreferenceUtil.putBoolean(this, "accessibility_sp", "SP_KEY_IS_AGREE_PROTOCOL", true);
                sendDelayedMessage();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PreferenceUtil.setWindowColor(getWindow(), "#FFFFFF");
        setContentView(R.layout.activity_protocol_confirm);
        // Not the task root: close a launcher-started duplicate and skip the setup
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }
            SafeIntent intentHelper = new SafeIntent(intent);
            String action = intentHelper.getAction();
            // Only a MAIN plus LAUNCHER start is finished here. Any other start that is not the
            // task root returns with every view field still null, which is why onResume checks
            // contentText first.
            if (intentHelper.hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(action)) {
                finish();
            }
            return;
        }
        this.confirmButton = (Button) findViewById(R.id.btn_declare_confirm);
        this.cancelButton = (Button) findViewById(R.id.btn_declare_cancel);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.contentText = (TextView) findViewById(R.id.tv_declare_content);
        this.protocolLayout = (LinearLayout) findViewById(R.id.ll_protocol);
        this.bluetoothLayout = (LinearLayout) findViewById(R.id.ll_bt);
        // The side-by-side layout is set once here. onResume later keeps it or replaces it,
        // depending on the text size.
        layoutButtonsHorizontal();

        if (PreferenceUtil.getBoolean(this, "accessibility_sp", "SP_KEY_IS_AGREE_PROTOCOL", false)) {
            this.protocolLayout.setVisibility(View.GONE);
            this.bluetoothLayout.setVisibility(View.GONE);
            sendDelayedMessage();
        } else {
            this.protocolLayout.setVisibility(View.VISIBLE);
            this.bluetoothLayout.setVisibility(View.VISIBLE);
        }
        String faqMessage = getResources().getString(R.string.hw_service_statement);
        String protocolMessage = getString(R.string.mirror_user_protocol);
        String privacyMessage = getString(R.string.mirror_privacy_statement);
        String target = getString(R.string.internet);
        // The template is expected to take three arguments in this order: target, protocol text,
        // privacy text.
        String content = String.format(Locale.ENGLISH, faqMessage, new Object[]{target, protocolMessage, privacyMessage});
        SpannableString spannableString = new SpannableString(content);
        // The style span covers the first match of target. For example, a target of 8 characters
        // found at index 12 gives the range 12 to 20.
        int targetStart = content.indexOf(target);
        int targetEnd = target.length() + targetStart;
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), targetStart, targetEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), targetStart, targetEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(target, targetStart, targetEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpanUtil.setTextStringSpan(spannableString,
                protocolMessage,
                view -> Mirror.this.startActivity(new Intent(this, UserProtocolActivity.class)));
        ClickableSpanUtil.setTextStringSpan(spannableString,
                privacyMessage,
                view -> Mirror.this.startActivity(new Intent(this, PrivacyStatementActivity.class)));
        // LinkMovementMethod lets taps reach the clickable spans. The transparent highlight hides
        // the press background.
        this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        this.contentText.setText(spannableString);
        this.contentText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // contentText is null when onCreate returned early, and the layout step is then skipped.
        if (this.contentText != null) {
            Log.d("Mirror", "tvContent textSize: " + this.contentText.getTextSize());
            // getTextSize returns pixels, so the limit is 70 px. Above it, both buttons fill the
            // width and confirm sits 20 dp below cancel.
            if (this.contentText.getTextSize() > 70.0f) {
                this.bluetoothLayout.setOrientation(LinearLayout.VERTICAL);
                this.cancelButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                params.setMargins(0, DimenUtils.dipToPx(this, 20.0f), 0, 0);
                this.confirmButton.setLayoutParams(params);
                return;
            }
            // This branch restores the horizontal layout, undoing an earlier vertical switch if
            // the text has become smaller.
            layoutButtonsHorizontal();
        }
    }

    final void launchMainIfNotRunning() {
        Intent mainActivity = new Intent(this, MirrorMain.class);
        ComponentName resolve = mainActivity.resolveActivity(getPackageManager());
        if (resolve != null) {
            // Only up to 10 running tasks are checked. If MirrorMain is the base of one of them,
            // the method returns and this activity stays open. If it does not resolve or is not
            // found, it is started and this activity finishes.
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo task : runningTasks) {
                if (task.baseActivity.equals(resolve)) {
                    return;
                }
            }
        }
        startActivity(mainActivity);
        finish();
    }

    private void sendDelayedMessage() {
        // Each call queues another message, so repeated confirm taps each post their own message
        // 16.
        this.handler.sendEmptyMessageDelayed(16, 1000L);
    }

    /**
     * Places the buttons side by side at 40 dp high with equal weight, with a 16 dp left margin on
     * confirm.
     */
    private void layoutButtonsHorizontal() {
        this.bluetoothLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.cancelButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DimenUtils.dipToPx(this, 40.0f), 1.0f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DimenUtils.dipToPx(this, 40.0f), 1.0f);
        params.setMargins(DimenUtils.dipToPx(this, 16.0f), 0, 0, 0);
        this.confirmButton.setLayoutParams(params);
    }
}
