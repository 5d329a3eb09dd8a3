/*
 * Confirmation dialog shown when a permission request ends with some permissions still ungranted,
 * listing the pending and the denied ones. Its positive button either asks for the permissions
 * again through the request's PermissionFragment or, when any are denied and the request sets
 * showRationale, opens the app's settings page. The cancel button and a cancel clear the
 * fragment's requesting flag and report the result. Texts come from PermissionTextRes, where -1
 * marks an unset resource and built-in English text is used instead. Lifecycle callbacks are also
 * forwarded to the analytics instrumentation.
 */
package com.huawei.hvi.foundation.permission;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.PackageUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionRequest;
import unnamed.PermissionTextRes;

/**
 * 权限申请对话框
 *
 */
@SuppressWarnings("all")
public final class PermissionDialog extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * Also the fragment tag passed to show(); PermissionFragment searches for this tag to remove
     * an earlier dialog before showing a new one.
     */
    private static final String TAG = "PermissionDialog";

    /**
     * Stays null when the framework recreates the dialog through the no-argument constructor;
     * onCreateDialog and onCancel check for that.
     */
    public PermissionRequest request;
    /**
     * Chooses both the positive button's label and its action: the settings page when true, a
     * fresh permission request when false.
     */
    public boolean goToSettings;

    /**
     * Needed so the framework can recreate the fragment; it leaves request null, so the dialog
     * built afterwards dismisses itself when shown.
     */
    public PermissionDialog() {
    }

    public PermissionDialog(PermissionRequest request) {
        this.request = request;
        // For example, one denied permission with showRationale true gives true, so the positive
        // button opens settings. An empty denied list gives false whatever showRationale is. The
        // request passed in must not be null.
        goToSettings = ArrayUtils.isNotEmpty(request.deniedPermissions)
                && this.request.showRationale;
    }

    /**
     * Falls back to the application context's resources when the given context is null or yields
     * none; AppContext.getContext() is then expected to be non-null.
     */
    public static Resources getAppResources(Context context) {
        Resources resources = null;
        if (context != null) {
            resources = context.getResources();
        }

        if (resources != null) {
            return resources;
        }

        Context appContext = AppContext.getContext();
        return appContext.getResources();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Log.i(TAG, "dismiss");
    }

    /**
     * Pending permissions come before denied ones. The message is the title, a blank line, then
     * PermissionTextRes.formatPermissionList of the combined list. It is only called after
     * onCreateDialog has checked that request is set.
     */
    public final String buildMessage() {
        List<String> permissions = new ArrayList<>();
        permissions.addAll(request.pendingPermissions);
        permissions.addAll(request.deniedPermissions);

        String title = PermissionTextRes.titleRes == -1 ? "Go to Setting"
                : getString(PermissionTextRes.titleRes);

        return title + System.lineSeparator() + System.lineSeparator()
                + PermissionTextRes.formatPermissionList(permissions);
    }

    /**
     * Both labels are resolved before one is chosen, so every configured resource id must exist
     * even when its label goes unused.
     */
    public final String getPositiveText() {
        String settings = PermissionTextRes.settingRes == -1 ? "Setting"
                : getString(PermissionTextRes.settingRes);
        String confirm = PermissionTextRes.okRes == -1 ? "OK" : getString(PermissionTextRes.okRes);

        return goToSettings ? settings : confirm;
    }

    /**
     * Opens the system page showing this app's details, where permissions can be switched on by
     * hand.
     */
    public final void gotoPermissionSettings() {
        Log.i(TAG, "gotoPermissionSettings");
        String pkgName = PackageUtils.getPackageName();

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + pkgName));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Started from the permission fragment rather than this dialog, which onClick has already
        // dismissed. That fragment's onActivityResult therefore receives FORWARD_TO_SETTINGS and
        // reports the request's result.
        final Fragment fragment = request.getPermissionFragment();
        ActivityInstrumentation.instrumentStartActivity(intent);
        fragment.startActivityForResult(intent, PermissionConstants.FORWARD_TO_SETTINGS);
    }

    /**
     * Used by the empty dialog's show listener; dismissAllowingStateLoss avoids failing when the
     * fragment's state has already been saved.
     */
    public final void dismissEmptyDialog(DialogInterface dialogInterface) {
        Log.i(TAG, "empty dialog auto dismiss");
        dismissAllowingStateLoss();
    }

    public void showDialog(FragmentManager fragmentManager) {
        Log.i(TAG, "show dialog");
        // Shown under TAG, so a later handlePermissionResults can find and remove it.
        show(fragmentManager, TAG);
    }

    @Override
    @HAInstrumented
    public void onClick(DialogInterface dialog, int which) {
        Log.i(TAG, "onClick, which=" + which);
        dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (goToSettings) {
                gotoPermissionSettings();
            } else {
                // requestPermissionsNow ignores calls while the flag is true, and the flag is
                // still set from the previous round, so it must be cleared first.
                request.getPermissionFragment().getViewModel().setRequesting(false);
                request.getPermissionFragment().requestPermissionsNow(request);
            }
            ViewClickInstrumentation.clickOnDialog(dialog, which);
            return;
        }
        // Negative button: the request ends here with its current granted and denied lists.
        request.getPermissionFragment().getViewModel().setRequesting(false);
        request.notifyResult();
        ViewClickInstrumentation.clickOnDialog(dialog, which);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateDialog");
        // The request is null after the framework has recreated the fragment, so an empty default
        // dialog is returned and removed as soon as it is shown.
        if (request == null) {
            Log.i(TAG, "return empty dialog");
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.setOnShowListener(dialogInterface -> dismissEmptyDialog(dialogInterface));
            return dialog;
        }

        // The theme id is looked up by name alone, with no default type or package, so themeName
        // must be fully qualified. getIdentifier gives 0 when nothing matches, and
        // AlertDialog.Builder then uses the activity's default dialog theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                getAppResources(AppContext.getContext()).getIdentifier(PermissionTextRes.themeName,
                        null, null));
        String cancel = PermissionTextRes.cancelRes == -1 ? "Cancel"
                : getString(PermissionTextRes.cancelRes);
        // This class handles both buttons through onClick, telling them apart by its which
        // argument.
        builder.setMessage(buildMessage())
                .setPositiveButton(
                        getPositiveText(),
                        this)
                .setNegativeButton(
                        cancel,
                        this)
                .setCancelable(request.cancelable);
        // Unless the request allows it, the dialog can't be cancelled, so the user must pick a
        // button; a cancel answers as the cancel button, so either way the request gets its callback.
        setCancelable(request.cancelable);
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // The empty dialog of a recreated fragment has no request to answer.
        if (request != null) {
            request.getPermissionFragment().getViewModel().setRequesting(false);
            request.notifyResult();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    /**
     * Like the other overrides below, this calls the framework method first and then notifies the
     * analytics instrumentation of the same event.
     */
    @Override
    @HAInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentInstrumentation.onHiddenChangedByFragment(this, hidden);
    }

    @Override
    @HAInstrumented
    public void onPause() {
        super.onPause();
        FragmentInstrumentation.onPauseByFragment(this);
    }

    @Override
    @HAInstrumented
    public void onResume() {
        super.onResume();
        FragmentInstrumentation.onResumeByFragment(this);
    }

    @Override
    @HAInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentInstrumentation.onViewCreatedByFragment(this, view, savedInstanceState);
    }

    @Override
    @HAInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentInstrumentation.setUserVisibleHintByFragment(this, isVisibleToUser);
    }
}
