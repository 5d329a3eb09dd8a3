/*
 * Shows a camera-permission prompt whose text comes from an HTML string resource. Once inflation
 * finishes, every link in that text is replaced with a CameraPermissionSpan. Tapping such a link
 * then asks for the camera permission through the fragment given by setOuterFragment instead of
 * opening a URL. If the request succeeds, the whole prompt view becomes invisible. If no fragment
 * has been set, a tap only reports the click to analytics.
 */
package com.huawei.mirror.ui;

import android.Manifest;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.mirror.app.R;

import java.util.Arrays;
import java.util.List;

import unnamed.EasyPermissions;

/**
 * This layout used for setup permission dialog guide.
 */
public class CameraPermissionPromptView extends RelativeLayout {
    /**
     * Null until setOuterFragment is called; the span checks it again on each tap.
     */
    public Fragment outerFragment;

    public CameraPermissionPromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CameraPermissionPromptView(Context context) {
        super(context);
    }

    public CameraPermissionPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOuterFragment(Fragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    public final void setupPromptText() {
        TextView prompt = findViewById(R.id.permission_prompt);
        final CharSequence text = Html
                .fromHtml(getContext().getString(R.string.rom_permission_prompt_camera), Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        // Html.fromHtml turns anchor tags into URLSpans, and every one found across the whole text
        // is swapped below.
        URLSpan[] spans = s.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            int flags = s.getSpanFlags(span);
            // The old span is removed before the new one is added, so only one click handler
            // covers the range. Start, end and flags are kept, so the linked words keep their
            // place but lose their URL.
            s.removeSpan(span);
            s.setSpan(new CameraPermissionSpan(), start, end, flags);
        }
        prompt.setText(s);
        // This is needed so that taps reach the clickable spans.
        prompt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs here because the permission_prompt child can be found only once inflation has
        // finished.
        setupPromptText();
    }

    /**
     * A dialog guide span with special response action.
     */
    public class CameraPermissionSpan extends ClickableSpan {
        @Override
        @HAInstrumented
        public void onClick(@NonNull View widget) {
            // The fragment is read at tap time, so it may be set after inflation.
            if (getOuterFragment(CameraPermissionPromptView.this) != null) {
                EasyPermissions
                        .createForFragment(getOuterFragment(CameraPermissionPromptView.this))
                        .requestPermissions(Arrays.asList(Manifest.permission.CAMERA), this::onPermissionResult);
            }
            ViewClickInstrumentation.clickOnView(widget);
        }

        /**
         * Only a granted result hides the outer prompt. INVISIBLE keeps the prompt's layout space,
         * and a denial leaves it shown.
         */
        public final void onPermissionResult(boolean result,
                List grantedPermissions, List deniedPermissions) {
            if (result) {
                setVisibility(INVISIBLE);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getContext().getResources().getColor(R.color.common_purple, getContext().getTheme()));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Getter.
     *
     * @param cpv Object
     * @return Fragment
     */
    public static Fragment getOuterFragment(CameraPermissionPromptView cpv) {
        // Static access to the field, used by the inner span.
        return cpv.outerFragment;
    }
}
