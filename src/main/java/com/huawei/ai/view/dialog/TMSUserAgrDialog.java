/*
 * Shows a bottom-anchored dialog in which the user accepts or declines an updated user agreement,
 * and sends that choice to the Util service under sign id 138. onCreateView builds the statement
 * text with a tappable link span and wires the two buttons. Each button first notifies the
 * registered listener and then calls handlerClickEvent, which sends the choice and updates local
 * consent flags. onAttach stores the context the link span needs, and onResume sizes and places
 * the window each time the dialog becomes visible.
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
import android.text.SpannableString;
import android.text.Spanned;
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
 * 签订协议
 */
public class TMSUserAgrDialog extends DialogFragment {
    /**
     * Each button's onClick calls this before handlerClickEvent, so setOnDialogClickListener must
     * be called before the dialog can be tapped.
     */
    private OnTmsUserAgrUpdateDialogListener mListener;
    /**
     * Captured in onAttach and used only as the Intent context when the statement link is tapped.
     */
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tms_user_agree_update, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        AgreementClickableSpan agreementClickableSpan = new AgreementClickableSpan();
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#FF3954"));
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.tms_user_agree_update_statement));
        // The colour and the click span cover the same range, from index 10 to one before the end;
        // for a 30-character string that is characters 10 to 28, leaving the last character plain,
        // so the statement must be longer than 10 characters.
        spannableString.setSpan(whiteSpan, 10, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(agreementClickableSpan, 10, spannableString.length() - 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) view.findViewById(R.id.tms_user_agree_update_statement);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.parseColor("#0C000000"));
        textView.setText(spannableString);
        TextView editTv = (TextView) view.findViewById(R.id.tms_user_agree_update_cancel);
        TextView commitTv = (TextView) view.findViewById(R.id.tms_user_agree_update_agree);
        // The cancel button goes down the decline path of handlerClickEvent and the agree button
        // down the accept path; both notify the listener first.
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTmsUserAgrPrivacyUpdateDialogClick();
                handlerClickEvent(false);
            }
        });
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTmsUserAgrPrivacyUpdateDialogClick();
                handlerClickEvent(true);
            }
        });
        return view;
    }

    public void setOnDialogClickListener(OnTmsUserAgrUpdateDialogListener listener) {
        this.mListener = listener;
    }

    public interface OnTmsUserAgrUpdateDialogListener {
        void onTmsUserAgrPrivacyUpdateDialogClick();
    }

    /**
     * Sends the one-item sign list [138] with the accept flag, the device country and the fixed
     * "zh_cn". Accepting changes local state only inside the response callback. Declining clears
     * the local flags at once and closes all activities without waiting for the response.
     */
    private void handlerClickEvent(boolean isStatementUpdate) {
        // 用户签署更新后的版本
        Integer signId = 138;
        if (isStatementUpdate) {
            List<Integer> signList = new ArrayList<>();
            signList.add(signId);
            Util.getInstance().setUserSignInfo(signList,true, Locale.getDefault().getCountry(), "zh_cn",
                new ICallback() {
                    @Override
                    public void onRsp(int errCode, Object data) {
                        // Only code 0 stores acceptance. Codes 100 and 101 show different messages
                        // but both then store refusal and close all activities. Any other code is
                        // only logged, and local state is left unchanged.
                        if (errCode == 0) {
                            //签署后需要存本地
                            CommonUtil.agreePrivacyStatement(true);
                        } else if (errCode == 100) {
                            // The callback runs on a worker thread, and a toast needs a Looper, so
                            // the toast and what follows run on the main looper.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                ToastUtil.showToast(getActivity(), CommonUtil.getContext().getString(
                                                        R.string.secret_protocol_sign_fail));
                                CommonUtil.agreePrivacyStatement(false);
                                AppUtil.finishAll();
                            });
                        } else if (errCode == 101) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                ToastUtil.showToast(getActivity(), CommonUtil.getContext().getString(
                                                        R.string.not_support_oversea_user));
                                CommonUtil.agreePrivacyStatement(false);
                                AppUtil.finishAll();
                            });
                        } else {
                            LogUtil.e("TMSUserAgrDialog", new Object[] {"errCode  " + errCode });
                        }
                    }
                });
        } else {
            List<Integer> signList = new ArrayList<>();
            signList.add(signId);
            // On the decline path the callback reacts only to code 101, with a toast. Every other
            // response, including failures, is ignored.
            Util.getInstance().setUserSignInfo(signList,false, Locale.getDefault().getCountry(), "zh_cn",
                new ICallback() {
                    @Override
                    public void onRsp(int errCode, Object data) {
                        if (errCode == 101) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                ToastUtil.showToast(getActivity(), CommonUtil.getContext().getString(
                                    R.string.not_support_oversea_user));
                            });
                        }
                    }
                });
            // These resets run right after the request is sent, before any response, so the app is
            // already closing by the time the callback runs.
            CommonUtil.agreePrivacyStatement(false);
            //都不同意时，默认共享检测报告也是不同意的
            CommonUtil.setSyncTestRecordAgreed(false);
            CommonUtil.agreeSynBiData(false);
            ParamsAndConstants.getInstance().setSynBiData(false);
            AppUtil.finishAll();
        }
    }

    /**
     * Turns the linked part of the statement into a link that opens the full statement in a web
     * view.
     */
    private class AgreementClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint textPaint) {
            // The underline is removed, so the link is marked only by the ForegroundColorSpan
            // colour set in onCreateView.
            textPaint.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            // The statement_1 string is passed under "key_intent_data" to WebViewActivity, which
            // receives it as its launch data.
            Intent intent = new Intent(mContext,WebViewActivity.class);
            intent.putExtra("key_intent_data", getString(R.string.statement_1));
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window attributes are set here rather than in onCreateView because the dialog's window
        // is only sized and placed at this point; they are applied again on every resume.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            //设置对话框显示在底部
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
            int margin = DisplayUtil.dip2px(getActivity(), 16.0F);
            // Width is the screen width minus a 16 dp margin on each side; for example, a 1080 px
            // screen with a 48 px margin gives 984 px.
            params.width = screenWidth - margin * 2;
            //设置边距
            params.y = margin;
            dialogWindow.setAttributes(params);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
