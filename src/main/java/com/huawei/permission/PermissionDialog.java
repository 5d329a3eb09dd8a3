/*
 * Shows a one-button alert about enabling a permission and finishes the hosting activity when the
 * user presses that button or the back key. The dialog is dismissed whenever the fragment pauses.
 */
package com.huawei.permission;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;

import com.huawei.mirror.R;
import com.huawei.mirror.util.Util;

public class PermissionDialog extends DialogFragment implements DialogInterface.OnClickListener, DialogInterface.OnKeyListener {

    private static final String TAG = "Mirror";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.i(TAG, "PermissionDialog.onCreateDialog");
        TypedValue tv = new TypedValue();
        // Without an attached activity there is no theme or context to build from, so no dialog is
        // returned.
        if (getActivity() == null){
            return null;
        }
        // Resolves the theme's alert icon attribute, following references, into a resource id for
        // setIcon.
        getActivity().getTheme().resolveAttribute(android.R.attr.alertDialogIcon, tv, true);
        return new AlertDialog.Builder(getActivity())
                .setIcon(tv.resourceId).setTitle(R.string.camera_error_title)
                .setMessage(R.string.enable_permission)
                .setNeutralButton(R.string.dialog_ok, this).setOnKeyListener(this).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            Log.i(TAG, "PermissionDialog.onClick");
            Util.safeFinishActivity(getActivity());
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(TAG, "PermissionDialog.onKey");
            Util.safeFinishActivity(getActivity());
            // Returning true consumes back, so the dialog's default cancel does not run; other
            // keys pass through.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        Log.i(TAG, "PermissionDialog.onPause");
        super.onPause();
        // Dismissed on every pause, so the dialog does not stay up once the host is paused.
        dismiss();
    }

}
