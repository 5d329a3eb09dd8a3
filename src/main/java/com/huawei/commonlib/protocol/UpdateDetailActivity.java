/*
 * Shows the change description page from the server with the default content tag.
 */
package com.huawei.commonlib.protocol;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class UpdateDetailActivity extends BaseProtocolActivity {
    private static final String AGREEMENT_URL = "terms/scope/huawei/mirror/change.htm";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class logs under this name.
        logTag = "UpdateDetailActivity";
        super.onCreate(savedInstanceState);
        loadProtocolUrl(AGREEMENT_URL);
    }
}
