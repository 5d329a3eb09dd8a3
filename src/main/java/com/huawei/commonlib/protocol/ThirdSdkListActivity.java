/*
 * Shows the privacy statement page with content tag "3rdsdk".
 */
package com.huawei.commonlib.protocol;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class ThirdSdkListActivity extends BaseProtocolActivity {
    private static final String AGREEMENT_URL = "terms/scope/huawei/mirror/privacy-statement.htm";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        logTag = "ThirdSdkListActivity";
        // Must be set before super.onCreate, since loadProtocolUrl reads it afterwards.
        contentTag = "3rdsdk";
        super.onCreate(savedInstanceState);
        loadProtocolUrl(AGREEMENT_URL);
    }
}
