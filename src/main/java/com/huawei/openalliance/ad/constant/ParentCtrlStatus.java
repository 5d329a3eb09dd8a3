/*
 * Status values for user role, ad restriction, child mode, parent mode and content switch, each
 * group reusing small ints. Because -1, 0 and 1 repeat across groups, a value only has meaning
 * together with its group.
 */
package com.huawei.openalliance.ad.constant;

public interface ParentCtrlStatus {

    int USER_UNSET = -1;

    int USER_PARENT = 0;

    int USER_CHILD = 1;

    int ADRESTRICT_UNKNOWN = -1;

    int ADRESTRICT_DISABLED = 0;

    int ADRESTRICT_ENABLED = 1;

    int CHILD_DISABLED = 0;

    int CHILD_ENABLED = 1;

    /**
     * The child group alone has a third state, 2, so reading it as a plain on/off flag would lose
     * the temporary case.
     */
    int CHILD_TMP_DISABLED = 2;

    int PARENT_DISABLED = 0;

    int PARENT_ENABLED = 1;

    int CONTENT_SWITCH_UNKNOWN = -1;

    int CONTENT_SWITCH_DISABLED = 0;

    int CONTENT_SWITCH_ENABLED = 1;

}
