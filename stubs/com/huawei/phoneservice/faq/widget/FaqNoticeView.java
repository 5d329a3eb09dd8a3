// Stand-in for the FAQ SDK's notice view: a progress state, or an error state with icon, message and contact button.
package com.huawei.phoneservice.faq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.phoneservice.faq.base.constants.FaqConstants.FaqErrorCode;

import java.util.EnumMap;
import java.util.Map;

public class FaqNoticeView extends LinearLayout {
    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView noticeTextView;
    private final Button contactUsButton;
    private final Map<FaqErrorCode, Integer> icons = new EnumMap<>(FaqErrorCode.class);
    private final Map<FaqErrorCode, Integer> iconSizes = new EnumMap<>(FaqErrorCode.class);
    private FaqErrorCode faqErrorCode = FaqErrorCode.DEFAULT;
    private boolean shouldHideContactUsButton;

    public FaqNoticeView(Context context) {
        this(context, null);
    }

    public FaqNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        iconView = new ImageView(context);
        noticeTextView = new TextView(context);
        noticeTextView.setGravity(Gravity.CENTER);
        contactUsButton = new Button(context);
        contactUsButton.setText("Contact us");
        addView(progressBar);
        addView(iconView);
        addView(noticeTextView);
        addView(contactUsButton);
        showNoticeState(NoticeState.NORMAL);
    }

    public void showNoticeState(NoticeState state) {
        setVisibility(state == NoticeState.NORMAL ? GONE : VISIBLE);
        progressBar.setVisibility(state == NoticeState.PROGRESS ? VISIBLE : GONE);
        iconView.setVisibility(state == NoticeState.ERROR ? VISIBLE : GONE);
        noticeTextView.setVisibility(state == NoticeState.ERROR ? VISIBLE : GONE);
        contactUsButton.setVisibility(state == NoticeState.ERROR && !shouldHideContactUsButton ? VISIBLE : GONE);
    }

    public void showErrorState(FaqErrorCode errorCode) {
        faqErrorCode = errorCode;
        Integer icon = icons.get(errorCode);
        if (icon != null) {
            iconView.setImageResource(icon);
        }
        Integer size = iconSizes.get(errorCode);
        if (size != null) {
            iconView.setLayoutParams(new LayoutParams(size, size));
        }
        noticeTextView.setText(message(errorCode));
        showNoticeState(NoticeState.ERROR);
    }

    private static String message(FaqErrorCode errorCode) {
        switch (errorCode) {
            case INTERNET_ERROR:
                return "Network unavailable. Tap to retry.";
            case CONNECT_SERVER_ERROR:
                return "Cannot connect to the server. Tap to retry.";
            case EMPTY_DATA_ERROR:
                return "No content.";
            default:
                return "Loading failed. Tap to retry.";
        }
    }

    public void setErrorIcon(FaqErrorCode errorCode, int resId) {
        icons.put(errorCode, resId);
        if (errorCode == faqErrorCode) {
            iconView.setImageResource(resId);
        }
    }

    public void setErrorIconSize(FaqErrorCode errorCode, int size) {
        iconSizes.put(errorCode, size);
        if (errorCode == faqErrorCode) {
            iconView.setLayoutParams(new LayoutParams(size, size));
        }
    }

    public void setShouldHideContactUsButton(boolean hide) {
        shouldHideContactUsButton = hide;
        if (hide) {
            contactUsButton.setVisibility(GONE);
        }
    }

    public TextView getNoticeTextView() {
        return noticeTextView;
    }

    public FaqErrorCode getFaqErrorCode() {
        return faqErrorCode;
    }

    public enum NoticeState {
        NORMAL,
        PROGRESS,
        ERROR
    }
}
