/*
 * Confirmation dialog for stopping the service, shown in one of two modes chosen by isAttention.
 * Attention mode has a title and the attention texts. Guest mode hides the title and embeds a
 * tappable privacy link whose URL is built from the device language. The mode is set by the
 * two-argument constructor, saved in the instance state and restored in onCreateView. onCreateView
 * also makes the dialog non-cancelable before setupViews fills the texts. Cancel only dismisses,
 * while confirm notifies the listener and then dismisses.
 */
package com.huawei.commonlib.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.protocol.BaseProtocolActivity;
import com.huawei.commonlib.util.ClickableSpanUtil;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.common.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.ConfigManager;
import unnamed.FeatureSwitch;

/**
 * ClearCloudDataMakeSureDialog
 */
public class ClearCloudDataMakeSureDialog extends MirrorCommonDialogFragment implements View.OnClickListener {
    /**
     * Maps a language tag to the region segment used in the privacy-questions URL. Any language
     * not listed maps to null, and the URL then uses the "en" region.
     */
    public static final Map<String, String> languageRegionMap = new HashMap<String, String>() {
        {
            put("zh_CN", "cn");
            put("bo_CN", "cn");
            // uygur
            put("ug_CN", "cn");
            // hongkong
            put("zh_HK", "hk");
            // taiwan
            put("zh_TW", "tw");
            put("en", "en");
        }
    };
    /**
     * Not saved in the instance state. After the system recreates the dialog through the
     * no-argument constructor, this is null and confirm only dismisses.
     */
    public AttentionDialogClickListener clickListener;
    /**
     * Chooses the content mode in setupViews. It is persisted under the key "isAttention" because
     * recreation through the no-argument constructor would otherwise reset it to false.
     */
    public boolean isAttention;

    /**
     * Constructor used by the system when the dialog is recreated
     */
    public ClearCloudDataMakeSureDialog() {
    }

    /**
     * Constructor ClearCloudDataMakeSureDialog
     *
     * @param isAttention              isAttention true: 显示注意事项内容，false：显示隐私说明内容
     * @param attentionDialogClickListener 弹框回调
     */
    public ClearCloudDataMakeSureDialog(boolean isAttention, AttentionDialogClickListener attentionDialogClickListener) {
        this.clickListener = attentionDialogClickListener;
        this.isAttention = isAttention;
    }

    /**
     * Returning true consumes the key event, so the back key never reaches the dialog's default
     * handling; every other key returns false and is handled normally.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Expects a view inflated from attention_dialog_layout, since every findViewById result is
     * used without a null check. Both branches set texts and then attach this fragment as the
     * buttons' click listener.
     */
    private void setupViews(View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_dialog_message);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
        // Attention mode shows the title, loads the attention strings and applies the Roboto
        // regular font to the message and the confirm text.
        if (isAttention) {
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setText(getContext().getString(R.string.mirror_stop_service_attention_contant));
            tvConfirm.setText(getContext().getString(R.string.mirror_stop_service_attention_confirm));
            btnConfirm.setText(getContext().getString(R.string.mirror_stop_service_attention_clear));
            Typeface typeface = getResources().getFont(R.font.roboto_regular);
            tvContent.setTypeface(typeface);
            tvConfirm.setTypeface(typeface);
        } else {
            // The cast requires tvConfirm's parent to be a LinearLayout. Otherwise this throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvConfirm.getLayoutParams();
            layoutParams.setMargins(0, ScreenUiUtils.dpToPx(getContext(), 6.0F), 0, 0);
            tvTitle.setVisibility(View.GONE);
            tvConfirm.setText(getContext().getString(R.string.mirror_stop_service_guest_confirm));
            btnConfirm.setText(getContext().getString(R.string.stop_service));
            String privacyStr = getString(R.string.mirror_stop_service_guest_privacy);
            String fullPrivacy = getContext().getString(R.string.mirror_stop_service_guest_contant);
            // Inserts privacyStr into the format specifier of fullPrivacy. For example, "See %s."
            // with "privacy notice" gives "See privacy notice.". Locale.ENGLISH keeps the
            // formatting independent of the device locale.
            String privacyContent = String.format(Locale.ENGLISH, fullPrivacy, privacyStr);
            String privacyUrl = getPrivacyQuestionUrl();
            SpannableString spannableContent = new SpannableString(privacyContent);
            // Colours the occurrence of privacyStr inside the content and makes it clickable. The
            // URL is computed once above, so a language change takes effect only when the views
            // are set up again.
            ClickableSpanUtil.setTextStringSpanWithColor(
                spannableContent,
                privacyStr,
                equityDetailProtocol -> openPrivacyUrl(privacyUrl, equityDetailProtocol),
                getContext().getResources().getColor(R.color.common_purple)
            );
            // Clickable spans receive taps only with LinkMovementMethod installed. The transparent
            // highlight hides the selection tint that appears when the link is pressed.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(spannableContent);
            tvContent.setHighlightColor(Color.TRANSPARENT);
        }
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Builds the URL as base config + region + fixed path, for example base + "cn" +
     * "/legal/privacy-questions/" when the language is "zh_CN". An empty or unlisted language
     * falls back to "en".
     */
    public final String getPrivacyQuestionUrl() {
        String language = FeatureSwitch.getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
        // The lookup is an exact HashMap match on the tag, so "zh_CN" matches but "zh-CN" or "zh"
        // fall back to the "en" region.
        String cityCode = languageRegionMap.get(language);
        if (cityCode == null) {
            cityCode = languageRegionMap.get("en");
        }
        Logger.i("ClearCloudDataMakeSureDialog", "getUrlForLocalLanguage: " + cityCode);
        return ConfigManager.getInstance().getProperty("HW_PRIVACY_QUESTION") + cityCode + "/legal/privacy-questions/";
    }

    public final void openPrivacyUrl(String url, View view) {
        BaseProtocolActivity.startLocalProtocol(getContext(), url);
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        // A fast repeat click is ignored but still reported to click instrumentation, so each path
        // reports the click exactly once.
        if (ClickUtils.isFastClick()) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        if (view.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (view.getId() == R.id.btn_confirm) {
            if (clickListener != null) {
                // The listener runs before dismiss, while the fragment is still attached.
                clickListener.onConfirmClick();
            }
            dismiss();
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the dialog's content is set. The content
        // is set after onCreateView returns, so it is requested here.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Outside touches, cancel requests and the back key are all blocked, so the buttons
            // are the only way to close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> isBackKey(dialogInterface, i, keyEvent));
        }
        if (savedInstanceState != null) {
            // The current value is the fallback when the key is absent. A recreated instance
            // starts with false, so the saved value is what restores the right mode.
            isAttention = savedInstanceState.getBoolean("isAttention", isAttention);
        }
        View view = inflater.inflate(R.layout.attention_dialog_layout, container);
        setupViews(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreateView.
        outState.putBoolean("isAttention", isAttention);
    }

    /**
     * AttentionDialogClickListener
     */
    public interface AttentionDialogClickListener {
        /**
         * 点击确认按钮
         */
        void onConfirmClick();
    }
}
