/*
 * Shows a dialog at the bottom of the screen that asks the user to accept an updated privacy
 * statement, with a red tail of text that opens the statement in WebViewActivity. onCreateView
 * styles the text and wires both buttons. Each button tap first notifies the registered listener,
 * then handlerClickEvent sends the decision for sign id 10026 through
 * Util.getInstance().setUserSignInfo. Agreeing records consent only when the callback reports 0,
 * while declining clears the local consent and sync flags at once and finishes all activities.
 */
package com.huawei.ai.view.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.WebViewActivity;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.dg.bi.ParamsAndConstants;
import com.huawei.dg.tms.ICallback;
import com.huawei.dg.tms.Util;
import com.huawei.fairyapi.util.AppUtil;
import com.huawei.fairyapi.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 隐私协议升级的弹窗
 */

public class TMSPrivacyDialog extends DialogFragment {
    /**
     * Both click handlers call this without a null check, so setOnDialogClickListener must run
     * before the user can tap a button.
     */
    private OnTmsPrivacyUpdateDialogListener mListener;

    /**
     * Stored in onAttach, which runs before onCreateView, so it is already set when the span is
     * tapped.
     */
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tms_privacy_update, container);

        // Removes the title bar so the inflated layout fills the whole dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        StatementClickableSpan statementClickableSpan = new StatementClickableSpan();

        ForegroundColorSpan foreColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3954"));

        // Both spans run from index 10 up to, but not including, the last character, so the string
        // needs at least 11 characters; in a 30-character string, indices 10 to 28 are red and
        // tappable.
        SpannableString spString = new SpannableString(getResources().getString(R.string.tms_privacy_update_statement));

        // 设置高亮
        spString.setSpan(foreColorSpan, 10, spString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置点击
        spString.setSpan(statementClickableSpan, 10, spString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView statement = (TextView) view.findViewById(R.id.tms_privacy_update_statement);
        // Without LinkMovementMethod, touches never reach the ClickableSpan, so the link would be
        // drawn but would do nothing.
        statement.setMovementMethod(LinkMovementMethod.getInstance());
        statement.setHighlightColor(Color.parseColor("#0C000000")); //设置点击后的颜色为近乎透明
        statement.setText(spString);

        TextView cancelBtn = (TextView) view.findViewById(R.id.tms_privacy_update_cancel);
        TextView agreeBtn = (TextView) view.findViewById(R.id.tms_privacy_update_agree);

        // Both buttons call the same argument-less listener method, and only the flag passed to
        // handlerClickEvent tells agree from cancel.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTmsPrivacyUpdateDialogClick();
                handlerClickEvent(false);
            }
        });

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTmsPrivacyUpdateDialogClick();
                handlerClickEvent(true);
            }
        });

        return view;
    }

    public void setOnDialogClickListener(OnTmsPrivacyUpdateDialogListener listener) {
        mListener = listener;
    }

    /**
     * Passes the choice, the device country code and the fixed tag "zh_cn" for the one sign id.
     * Agreeing waits for the callback before storing consent, while declining changes stored state
     * without waiting for it.
     */
    private void handlerClickEvent(boolean isAgree) {
        if (isAgree) {
            List<Integer> signIds = new ArrayList<>();
            signIds.add(10026);
            Util.getInstance().setUserSignInfo(signIds, true, Locale.getDefault().getCountry(),
                "zh_cn", new ICallback() {
                    @Override
                    public void onRsp(int errCode, Object result) {
                        // Code 0 stores consent directly on the callback thread; only the
                        // toast-and-exit branches are posted to the main looper, because they
                        // touch the UI.
                        if (errCode == 0) {
                            CommonUtil.agreePrivacyStatement(true);
                        } else if (errCode == 100) {
                            // Codes 100 and 101 both revoke consent and finish every activity;
                            // they differ only in the toast text.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                ToastUtil.showToast(getActivity(), CommonUtil.getContext().getString(R.string.secret_protocol_sign_fail));

                                CommonUtil.agreePrivacyStatement(false);
                                AppUtil.finishAll();
                            });
                        }  else if (errCode == 101) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                ToastUtil.showToast(getActivity(), CommonUtil.getContext().getString(R.string.not_support_oversea_user));

                                CommonUtil.agreePrivacyStatement(false);
                                AppUtil.finishAll();
                            });
                        } else {
                            // Any other code leaves consent unchanged and the app running.
                            LogUtil.e("TMSPrivacyDialog", "errCode " + errCode);
                        }
                    }
                });
        } else {
            List<Integer> signIds = new ArrayList<>();
            signIds.add(10026);
            Util.getInstance().setUserSignInfo(signIds, false, Locale.getDefault().getCountry(),
                    "zh_cn", new ICallback() {
                        @Override
                        public void onRsp(int errCode, Object result) {
                            if (errCode == 101) {
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    ToastUtil.showToast(getActivity(), CommonUtil.getContext().getString(R.string.not_support_oversea_user));
                                });
                            }

                        }
                    });
            // Runs right after the request is sent: consent, test-record sync and BI data sync are
            // all switched off, then every activity finishes.
            CommonUtil.agreePrivacyStatement(false);
            CommonUtil.setSyncTestRecordAgreed(false);
            CommonUtil.agreeSynBiData(false);
            ParamsAndConstants.getInstance().setSynBiData(false);
            AppUtil.finishAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams params = window.getAttributes();
            // Leaves a 16dp margin on each side; if dip2px returns 48, a screen 1080 pixels wide
            // gives 1080 - 96 = 984.
            params.width = getActivity().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(getActivity(), 16.0f) * 2;
            // With bottom gravity, y lifts the dialog 16dp above the bottom edge.
            params.y = DisplayUtil.dip2px(getActivity(), 16.0f) ;
            window.setAttributes(params);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Keeps the color from the foreground span, drops the default underline, and opens the
     * statement_3 string in WebViewActivity.
     */
    private class StatementClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            String statement = TMSPrivacyDialog.this.getString(R.string.statement_3);
            intent.putExtra("key_intent_data", statement);
            TMSPrivacyDialog.this.startActivity(intent);
        }
    }

    /*
     * Condition call back
     */
    public interface OnTmsPrivacyUpdateDialogListener {
        void onTmsPrivacyUpdateDialogClick();
    }
}
