/*
 * Shows the app's version and opens the agreement and privacy pages, which are started by a class
 * name built from PROTOCOL_PACKAGE. onClick drops quick repeated taps, routes each entry id to
 * openProtocol and reports every click, including the dropped ones.
 */
package com.huawei.mirror.me.setting;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.huawei.commonlib.BaseActivity;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.utils.PackageUtils;
import com.huawei.mirror.me.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.ActivityUtils;
import unnamed.ClickUtils;

/**
 * About: the app's version and the entries to its user agreement, privacy statement, the list of personal
 * information it collects and the third-party SDKs it uses.
 */
public class MirrorAboutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Prefix joined with an activity's simple name in openProtocol; for example it plus
     * "UserProtocolActivity" names that class inside the protocol package.
     */
    private static final String PROTOCOL_PACKAGE = "com.huawei.commonlib.protocol.";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mirror_about;
    }

    @Override
    public void initView() {
        findViewById(R.id.about_back).setOnClickListener(this);
        TextView version = findViewById(R.id.version_textview);
        // The version name fills the format argument of the about_version string.
        version.setText(getString(R.string.about_version, PackageUtils.getVersionName()));
        findViewById(R.id.about_mirror_service_statement).setOnClickListener(this);
        findViewById(R.id.mirror_privacy_statement).setOnClickListener(this);
        findViewById(R.id.rl_privacy_personal).setOnClickListener(this);
        findViewById(R.id.about_third_sdk).setOnClickListener(this);
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        // A fast repeat tap is still reported but opens nothing.
        if (ClickUtils.isFastClick()) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.about_back) {
            finish();
        } else if (id == R.id.about_mirror_service_statement) {
            openProtocol("UserProtocolActivity");
        } else if (id == R.id.mirror_privacy_statement) {
            openProtocol("PrivacyStatementActivity");
        } else if (id == R.id.rl_privacy_personal) {
            openProtocol("PrivacyPersonalActivity");
        } else if (id == R.id.about_third_sdk) {
            openProtocol("ThirdSdkListActivity");
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    private void openProtocol(String activityName) {
        Intent intent = new SafeIntent(new Intent());
        // ComponentName built with this context takes this app's package and the full class name,
        // so the target must be an activity declared in this app's manifest.
        intent.setComponent(new ComponentName(this, PROTOCOL_PACKAGE + activityName));
        ActivityUtils.safeStartActivity(this, intent);
    }
}
