package com.huawei.openalliance.ad.constant;

/**
 * Here 1 means granted and 0 means not granted.
 */
public interface PermissionsStatus {
    int HAVE_PERMISSIONS = 1;

    int NOT_HAVE_PERMISSIONS = 0;
}
