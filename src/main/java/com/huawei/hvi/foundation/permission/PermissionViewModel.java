/*
 * Holds the permission request in progress and a requesting flag for the permission fragment, so
 * both outlive its recreation.
 */
package com.huawei.hvi.foundation.permission;

import androidx.lifecycle.ViewModel;

import unnamed.PermissionRequest;

/**
 * 权限viewModel
 *
 */
@SuppressWarnings("all")
public class PermissionViewModel extends ViewModel {
    public PermissionRequest request;

    /**
     * While true, requestPermissionsNow ignores new requests; it is cleared before each result
     * report.
     */
    public boolean requesting;

    public PermissionRequest getRequest() {
        return request;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public void setRequest(PermissionRequest request) {
        this.request = request;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }
}
