/*
 * Result codes that cross an app's install state (installed, uninstalled, unknown) with whether
 * its intent is empty, can open, or cannot open. Codes 10 and 11 report only the promoted app's
 * install state.
 */
package com.huawei.openalliance.ad.constant;

public interface PreCheckResult {
    int APP_INSTALLED_INTENT_EMPTY = 1;
    int APP_UNINSTALL_INTENT_CANNOT_OPEN = 2;
    int APP_INSTALLED_INTENT_CANNOT_OPEN = 3;
    int APP_INSTALLED_INTENT_CAN_OPEN = 4;
    int APP_UNINSTALL_INTENT_CAN_OPEN = 5;
    int APP_UNINSTALL_INTENT_EMPTY = 6;
    int APP_UNKNOWN_INTENT_CANNOT_OPEN = 7;
    int APP_UNKNOWN_INTENT_CAN_OPEN = 8;
    int APP_UNKNOWN_INTENT_EMPTY = 9;
    int PROMOTED_APP_INSTALLED = 10;
    int PROMOTED_APP_UNINSTALL = 11;
}
