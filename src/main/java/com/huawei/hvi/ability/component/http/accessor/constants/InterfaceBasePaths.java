/*
 * Holds versioned path prefixes as constants. Each starts with a slash, ends in a /v1 or /v2
 * segment and has no trailing slash, and the comment service has both versions.
 */
package com.huawei.hvi.ability.component.http.accessor.constants;

public interface InterfaceBasePaths {
    public static final String CLOUD_SERVICE_USER_GROUP_BASE_PATH = "/voucherservice/v1";
    public static final String CLOUD_SERVICE_USER_GROUP_COMMENTS_SERVICE_BASE_PATH = "/commentservice/v1";
    public static final String CLOUD_SERVICE_USER_GROUP_COMMENTS_SERVICE_BASE_PATH_V2 = "/commentservice/v2";
    public static final String CLOUD_SERVICE_USER_GROUP_POINT_SERVICE_BASE_PATH = "/pointservice/v1";
    public static final String CLOUD_SERVICE_USER_GROUP_TASK_SERVICE_BASE_PATH = "/taskservice/v1";
}
