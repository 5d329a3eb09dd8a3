/*
 * A full-services agreement dialog that uses its own layout and hides the privacy icon. It binds
 * itself as the PuppetClick for a ProtocolViewHelper built on the inflated view. confirm and
 * cancel forward to the base dialog's handleConfirm and handleCancel, which is how the helper's
 * actions reach the dialog.
 */
package com.huawei.mirror.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.mirror.app.R;
import com.huawei.mirror.main.PuppetClick;

import unnamed.ProtocolViewHelper;
import unnamed.ViewUtils;

/**
 * 全量服务协议弹窗
 */
public class FullServicesDialog extends BaseServicesDialog implements PuppetClick {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_fullservices;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        ViewUtils.setVisible(ViewUtils.findView(view, R.id.protocol_ic_privacy), false);
        ProtocolViewHelper protocolViewHelper = new ProtocolViewHelper(getActivity(), view);
        protocolViewHelper.bindPuppetClick(this);
    }

    @Override
    public void confirm() {
        handleConfirm();
    }

    @Override
    public void cancel() {
        handleCancel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initViews is called here, after the base has inflated the view, so the helper binds to
        // the finished layout.
        initViews(view);
        return view;
    }
}
