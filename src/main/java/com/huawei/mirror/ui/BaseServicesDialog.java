/*
 * onCreateView inflates getLayoutId and passes the root to initViews, and subclasses can override
 * both to swap the layout and bind more buttons. Every click arrives at onClick, which maps the
 * button id to a choice. Each choice dismisses the dialog first and then calls the listener, and a
 * null listener means the dialog just closes.
 */
package com.huawei.mirror.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.mirror.app.R;

import unnamed.ViewUtils;

/**
 * Base of the terms dialogs (basic or full service): inflates getLayoutId(), binds the agree-all and cancel
 * buttons, and hands each choice to the OnDialogClickListener after closing itself.
 */
public class BaseServicesDialog extends DialogFragment implements View.OnClickListener {
    public OnDialogClickListener clickListener;

    public int getLayoutId() {
        return R.layout.dialog_basic_services;
    }

    /**
     * Binds only ok and cancel; a subclass that shows the basic-only button must bind it to this
     * dialog for onClick to receive it.
     */
    public void initViews(View view) {
        ViewUtils.setClickListener(view.findViewById(R.id.dialog_basicService_ok), this);
        ViewUtils.setClickListener(view.findViewById(R.id.dialog_basicService_cancel), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        clickListener = listener;
    }

    public void handleConfirm() {
        dismiss();
        if (clickListener != null) {
            clickListener.onAgreeAll();
        }
    }

    public void handleCancel() {
        dismiss();
        if (clickListener != null) {
            clickListener.onCancel();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_basicService_ok) {
            handleConfirm();
        } else if (id == R.id.dialog_basicService_cancel) {
            handleCancel();
        } else if (id == R.id.dialog_basicService_only) {
            dismiss();
            if (clickListener != null) {
                clickListener.onAgreeBasic();
            }
        }
    }

    /**
     * The three choices of the dialog.
     */
    public interface OnDialogClickListener {
        void onCancel();

        void onAgreeAll();

        void onAgreeBasic();
    }
}
