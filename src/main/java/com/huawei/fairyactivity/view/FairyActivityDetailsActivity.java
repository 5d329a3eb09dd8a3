/*
 * Shows an activity detail page in the base web activity, reading the URL, title, activity ID and
 * time window from the starting Intent. initTitle stores the URL and initWebData returns it, so
 * initTitle must run first or the page URL is null. For a non-empty ID, a browse tracking event is
 * sent with 1 when the page opens and with 0 in onDestroy, and opening also calls
 * increaseSubjectReadingCount.
 */
package com.huawei.fairyactivity.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.huawei.fairyactivity.FairyActivityConstants;
import com.huawei.fairyactivity.FairyActivityManager;
import com.huawei.fairyactivity.R;
import com.huawei.fairyapi.base.FairyBaseWebActivity;
import com.huawei.fairyapi.interfaces.AndroidCallJsMethod;

public class FairyActivityDetailsActivity extends FairyBaseWebActivity {
    private static final String TAG = "FairyActivityDetailsActivity";
    private long startTime;
    private long endTime;
    private String activityId;
    private String url;
    private boolean isPublicUrl;

    @Override
    protected String initWebData() {
        Intent intent = getIntent();
        if (intent == null) {
            return "";
        }
        activityId = intent.getStringExtra("activity_key_activity_id");
        startTime = intent.getLongExtra("activity_key_start_time", 0L);
        endTime = intent.getLongExtra("activity_key_end_time", 0L);
        FairyActivityManager instance = FairyActivityManager.getInstance();
        if (apiWebCallback != null) {
            apiWebCallback.setFairyBaseWebActivity(this);
        }
        if (!TextUtils.isEmpty(activityId)) {
            instance.biTracking(FairyActivityConstants.TYPE_ACTIVITY_BROWSE, 1, activityId,
                    String.valueOf(instance.getUserSexFromSp()));
            instance.increaseSubjectReadingCount(activityId);
        }
        return url;
    }

    @Override
    protected String initTitle() {
        Intent intent = getIntent();
        if (intent == null) {
            return "";
        }
        url = intent.getStringExtra("activity_key_url");
        String title = intent.getStringExtra("activity_key_title");
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (TextUtils.isEmpty(url)) {
            return getString(R.string.activity_detail);
        }
        // isPublicUrl is computed only when there is no title extra and the URL is non-empty;
        // otherwise it stays false and the page reloads on resume. Example: with no title and a
        // URL containing "club.", the page gets the default detail title and does not reload on
        // resume.
        isPublicUrl = url.contains("weixin.") || url.contains("club.");
        if (isPublicUrl) {
            return getString(R.string.activity_detail);
        }
        return "";
    }

    @Override
    public void showErrorTitle(TextView titleView) {
        titleView.setText(getString(R.string.activity_detail));
    }

    @Override
    public String initUrlParams(String url, int flag) {
        // Only URLs ending exactly in ".html" get the ID appended. For example, "index.html" with
        // ID "42" becomes "index.html?activityId=42", while a URL that already has a query string
        // passes through unchanged.
        if (url.endsWith(".html")) {
            if (!TextUtils.isEmpty(activityId)) {
                url += "?activityId=" + activityId;
            }
        }
        return url;
    }

    @Override
    protected boolean needReloadOnResume() {
        return !isPublicUrl;
    }

    @Override
    public String getNativeData2Html(String params, int type, AndroidCallJsMethod method) {
        // Types 2, 3 and 4 return the activity ID, the start time and the end time as strings,
        // with times of "0" when the Intent lacked them; every other type goes to the base class.
        if (type == 2) {
            return activityId;
        } else if (type == 3) {
            return String.valueOf(startTime);
        } else if (type == 4) {
            return String.valueOf(endTime);
        }
        return super.getNativeData2Html(params, type, method);
    }

    @Override
    protected void onDestroy() {
        FairyActivityManager instance = FairyActivityManager.getInstance();
        if (!TextUtils.isEmpty(activityId)) {
            instance.biTracking(FairyActivityConstants.TYPE_ACTIVITY_BROWSE, 0, activityId,
                    String.valueOf(instance.getUserSexFromSp()));
        }
        super.onDestroy();
    }
}
