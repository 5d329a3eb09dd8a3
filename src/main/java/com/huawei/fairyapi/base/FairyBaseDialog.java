/*
 * Dialog fragment base whose onCreateView hands straight to initView. A notice dialog only writes
 * initView, and the view it returns becomes the dialog content, with no extra wrapping.
 */
package com.huawei.fairyapi.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Base of the small notice dialogs: the subclass builds the content view in initView.
 */
public abstract class FairyBaseDialog extends DialogFragment {
    /**
     * Builds the content of the dialog.
     */
    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }
}
