/*
 * Shows the facial information terms loaded from the server with default content tag.
 */
package com.huawei.commonlib.protocol;

import android.os.Bundle;

public class FaceCollectProtocolActivity extends BaseProtocolActivity {
    private static final String AGREEMENT_URL = "terms/scope/huawei/mirror/facial-information-terms.htm";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class logs under this tag.
        logTag = "FaceCollectProtocolActivity";
        super.onCreate(savedInstanceState);
        loadProtocolUrl(AGREEMENT_URL);
    }
}
