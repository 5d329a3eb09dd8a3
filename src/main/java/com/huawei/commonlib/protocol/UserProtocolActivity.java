/*
 * Shows the user terms from the server and records an analytics tap on each resume once terms are
 * formally signed.
 */
package com.huawei.commonlib.protocol;

import android.os.Bundle;

import com.huawei.commonlib.terms.TermsManager;

import unnamed.AnalyticsReporter;

public class UserProtocolActivity extends BaseProtocolActivity {
    /**
     * mirror 页面相关的事件上报
     */
    private static final String EVENT_MIRROR_NAME = "2065";

    private static final String EVENT_MIRROR_USER_CLOSE = "75";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logTag = "UserProtocolActivity";
        super.onCreate(savedInstanceState);
        loadProtocolUrl("terms/scope/huawei/mirror/terms.htm");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the first onCreate and on every later resume, so one visit can record the
        // event more than once.
        if (TermsManager.isSignedFormal()) {
            AnalyticsReporter.recordTap(EVENT_MIRROR_NAME, EVENT_MIRROR_USER_CLOSE);
        }
    }
}
