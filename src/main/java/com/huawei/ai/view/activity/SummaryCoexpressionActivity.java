/*
 * The same report page as the plain summary, except that exiting calls backToMain instead of only
 * finishing.
 */
package com.huawei.ai.view.activity;

import com.huawei.ai.view.base.BaseSkinReportActivity;

/**
 * Skin report summary page for coexpression: leaving it goes back to the main screen.
 */
public class SummaryCoexpressionActivity extends BaseSkinReportActivity {
    @Override
    public void onExitPage() {
        backToMain();
    }
}
