/*
 * Opens a fixed awards page in the base web activity. It picks one of two base hosts depending on
 * whether the app is a debug build, then appends a constant path and query. It supplies no title
 * and uses a string resource only for the error title.
 */
package com.huawei.fairyactivity.view;

import android.widget.TextView;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyactivity.R;
import com.huawei.fairyapi.base.FairyBaseWebActivity;
import com.huawei.fairyapi.util.AppUtil;

public class FairyMyPrizeActivity extends FairyBaseWebActivity {
    private static final String AWARDS_URL = "/microactivitysite/pages/myAwards/index.html?activityCode=newUserA005&isOver=0";
    @Override
    protected String initWebData() {
        String url;
        if (AppUtil.isApkInDebug(getContext())) {
            url = "https://test-server.example:18080";
        } else {
            url = "https://release-server.example:18080";
        }
        LogUtil.d("FairyMyPrizeActivity", "initWebData().. url = " + url);
        url += AWARDS_URL;
        return url;
    }

    @Override
    public void showErrorTitle(TextView titleView) {
        titleView.setText(getString(R.string.activity_my_awards));
    }

    @Override
    protected String initTitle() {
        return "";
    }
}
