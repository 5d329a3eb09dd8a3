/*
 * Shows the privacy statement with content tag "di", falling back to the bundled local page when
 * long click is disabled.
 */
package com.huawei.commonlib.protocol;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class PrivacyPersonalActivity extends BaseProtocolActivity {
    private static final String AGREEMENT_URL = "terms/scope/huawei/mirror/privacy-statement.htm";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        logTag = "PrivacyPersonalActivity";
        contentTag = "di";
        super.onCreate(savedInstanceState);
        // The same check that disables long click picks the local page, for example whenever a
        // push type arrived.
        if (shouldDisableLongClick()) {
            loadLocalProtocol();
        } else {
            loadProtocolUrl(AGREEMENT_URL);
        }
    }
}
