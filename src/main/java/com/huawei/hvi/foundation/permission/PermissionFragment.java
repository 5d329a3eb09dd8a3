/*
 * Runs runtime permission requests for a PermissionRequest and sorts the answers.
 * requestPermissionsNow stores the request in a field and in the fragment's PermissionViewModel,
 * sets the requesting flag and asks the system. onRequestPermissionsResult hands the answers to
 * handlePermissionResults, which either reports the result at once or shows a PermissionDialog.
 * The settings route, reached from gotoSettings or the dialog, returns through onActivityResult
 * and is reported there. The ViewModel lets both callbacks recover the request after the fragment
 * is recreated, and the requesting flag, cleared before each report, blocks overlapping requests.
 */
package com.huawei.hvi.foundation.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hvi.foundation.utils.PackageUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.Arrays;

import unnamed.PermissionRequest;

/**
 * 注入一个fragment专用于请求权限
 *
 */
@SuppressWarnings("all")
public final class PermissionFragment extends Fragment {
    private static final String TAG = "PermissionFragment";

    /**
     * Null after the fragment is recreated, until a result callback restores it from the
     * ViewModel.
     */
    public PermissionRequest request;

    /**
     * ViewModelProvider(this) returns the same instance for this fragment on every call and keeps
     * it across configuration changes, so the request and the flag survive recreation.
     */
    public PermissionViewModel getViewModel() {
        return new ViewModelProvider(this).get(PermissionViewModel.class);
    }

    /**
     * Records the request in the field and in the ViewModel before leaving, so onActivityResult
     * can report it even if this fragment was recreated meanwhile. The activity is started from
     * the request's own permission fragment.
     */
    public void gotoSettings(PermissionRequest request) {
        Log.i(TAG, "goto settings:" + Arrays.toString(request.permissions.toArray()));
        this.request = request;
        getViewModel().setRequest(request);

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + PackageUtils.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final Fragment fragment = this.request.getPermissionFragment();
        ActivityInstrumentation.instrumentStartActivity(intent);
        fragment.startActivityForResult(intent, PermissionConstants.FORWARD_TO_SETTINGS);
    }

    /**
     * Rebuilds grantedPermissions from this round's answers alone; the pending and denied lists
     * carry over and are updated. grantResults runs parallel to permissions. For example, asking
     * for A and B, with A granted and B refused with a rationale, gives granted [A] and pending
     * [B]. Only 1 of 2 is granted, so if showDialog is set a dialog follows.
     */
    public final void handlePermissionResults(@NonNull String[] permissions,
            @NonNull int[] grantResults) {
        request.grantedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                request.grantedPermissions.add(permission);
                request.pendingPermissions.remove(permission);
                request.deniedPermissions.remove(permission);
            } else {
                // Android returns false once the user has chosen not to be asked again, so such a
                // refusal is filed as denied and can only be undone from settings. A refusal that
                // can still be explained stays pending.
                if (shouldShowRequestPermissionRationale(permission)) {
                    request.pendingPermissions.add(permission);
                } else {
                    request.deniedPermissions.add(permission);
                    request.pendingPermissions.remove(permission);
                }
            }
        }

        // Reports at once in three cases: everything was granted, the request asks for no dialog,
        // or the answer arrays are empty, which Android delivers when the request was interrupted.
        if (request.grantedPermissions.size() == request.permissions.size()
                || !request.showDialog || permissions.length == 0) {
            getViewModel().setRequesting(false);
            request.notifyResult();
        } else {
            // The requesting flag stays set while the dialog is up; the dialog's buttons and a
            // cancel clear it.
            Log.i(TAG, "need show PermissionDialog");
            FragmentManager fragManager = getFragmentManager();
            // Removes a dialog left from an earlier round so only one is shown; the lookup tag
            // matches PermissionDialog's TAG.
            if (null != fragManager) {
                FragmentTransaction ft = fragManager.beginTransaction();
                Fragment prev = fragManager.findFragmentByTag("PermissionDialog");
                if (prev != null) {
                    Log.i(TAG, "remove existing PermissionDialog");
                    ft.remove(prev).commit();
                }
            }
            // The new dialog takes this round's request, whose lists decide its message and its
            // positive button.
            new PermissionDialog(request).showDialog(getFragmentManager());
        }
    }

    /**
     * Ignores the call while a request is in progress. Otherwise it stores the request in both
     * places and sets the flag before asking, so the answer can still be matched if the fragment
     * is recreated. Results come back with REQUEST_CODE.
     */
    public void requestPermissionsNow(PermissionRequest request) {
        Log.i(TAG, "request now:" + Arrays.toString(request.permissions.toArray()));
        if (getViewModel().isRequesting()) {
            Log.w(TAG, "requesting, ignore");
            return;
        }

        this.request = request;
        getViewModel().setRequest(request);
        getViewModel().setRequesting(true);

        requestPermissions(
                request.permissions.toArray(new String[request.permissions.size()]),
                PermissionConstants.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.i(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Restores the request lost on recreation.
        if (this.request == null) {
            this.request = getViewModel().getRequest();
        }

        // Only the return from settings is handled here. The granted, pending and denied lists are
        // not updated, and the request is reported as it stands.
        if (requestCode == PermissionConstants.FORWARD_TO_SETTINGS) {
            if (this.request == null || this.request.permissions == null) {
                Log.w(TAG, "onActivityResult, param is null");
                return;
            }
            getViewModel().setRequesting(false);
            this.request.notifyResult();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult:" + Arrays.toString(permissions));
        // Same recovery as in onActivityResult.
        if (this.request == null) {
            this.request = getViewModel().getRequest();
        }

        // Other request codes are ignored; a missing request or permission list is logged and the
        // answers are dropped.
        if (requestCode == PermissionConstants.REQUEST_CODE) {
            if (this.request == null || this.request.permissions == null) {
                Log.w(TAG, "onRequestPermissionsResult, param is null");
                return;
            }
            handlePermissionResults(permissions, grantResults);
        }
    }

    /**
     * The remaining overrides only forward lifecycle events to the analytics instrumentation after
     * the framework call.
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
