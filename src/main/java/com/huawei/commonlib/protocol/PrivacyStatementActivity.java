/*
 * Shows the privacy statement and records an analytics tap on each resume once terms are formally
 * signed. When long click is disabled it shows the bundled page; otherwise it registers JsBridge
 * under "checkMore" before loading the server page, so the page can open the privacy center.
 */
package com.huawei.commonlib.protocol;

import android.os.Bundle;

import com.huawei.commonlib.terms.TermsManager;

import unnamed.AnalyticsReporter;

public class PrivacyStatementActivity extends BaseProtocolActivity {
    /**
     * mirror 页面相关的事件上报
     */
    private static final String EVENT_MIRROR_NAME = "2066";

    private static final String EVENT_MIRROR_PRIVACY_CLOSE = "76";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logTag = "PrivacyStatementActivity";
        super.onCreate(savedInstanceState);
        // The local page gets no JsBridge, so its script cannot reach the privacy center.
        if (shouldDisableLongClick()) {
            loadLocalProtocol();
        } else {
            JsBridge jsBridge = new JsBridge();
            // 增加JS接口，处理查看更多隐私设置的点击事件
            getWebView().addJavascriptInterface(jsBridge, "checkMore");
            loadProtocolUrl("terms/scope/huawei/mirror/privacy-statement.htm");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the event is recorded on first display and
        // on every return to this screen.
        if (TermsManager.isSignedFormal()) {
            AnalyticsReporter.recordTap(EVENT_MIRROR_NAME, EVENT_MIRROR_PRIVACY_CLOSE);
        }
    }
}
