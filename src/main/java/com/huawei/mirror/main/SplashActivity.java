/*
 * Decides where a launch goes. onCreate registers for the agreement event and asks for the local
 * terms state, and onTermsChecked either goes straight on or shows the consent page. gotoMainPage
 * is the single exit for both paths: it starts the main activity, hands on any deep link and
 * finishes this one.
 */
package com.huawei.mirror.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.activity.SafeAppCompatActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityRouter;
import unnamed.ActivityUtils;
import unnamed.DeepLinkHandler;
import unnamed.TermsInitHelper;
import unnamed.TermsAgreedEvent;

/**
 * The launcher's page: with the terms signed it goes on to the main page at once; else it shows the consent page
 * (ProtocolChinaFragment) until the agreement event (TermsAgreedEvent), then goes on to the main page and hands on the
 * deep link that DeepLinkActivity held for it (deepLinkUri).
 */
public class SplashActivity extends SafeAppCompatActivity {
    private static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the terms check, so an agreement event posted once the consent page is
        // up is not missed.
        EventBus.getDefault().register(this);
        TermsInitHelper.checkLocalTermsStatus(this::onTermsChecked);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void onTermsChecked(boolean signed) {
        Logger.i(TAG, "terms signed: " + signed);
        // The check may answer after the activity began finishing; nothing is shown then.
        if (isFinishing()) {
            return;
        }
        if (signed) {
            gotoMainPage();
        } else {
            getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ProtocolChinaFragment())
                .commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTermsAgreed(TermsAgreedEvent event) {
        gotoMainPage();
    }

    private void gotoMainPage() {
        // Guards against a second call, for example an agreement event arriving after this
        // activity is already closing.
        if (isFinishing()) {
            return;
        }
        ActivityUtils.safeStartActivity(this, new Intent(this, ActivityRouter.getMainActivity()));
        // A launch without the extra reads null, and the link step is skipped.
        Uri deepLink = new SafeIntent(getIntent()).getParcelableExtra("deepLinkUri");
        if (deepLink != null) {
            DeepLinkHandler.INSTANCE.handleDeepLink(this, deepLink);
        }
        finish();
    }
}
