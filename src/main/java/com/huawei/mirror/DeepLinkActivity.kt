/*
 * Receives a deep-link Intent and routes it, showing a progress bar only if the activity is still
 * open after 1500 ms and clearing the desktop badge when asked. Push types "21" and "22" open a
 * privacy page straight away and skip the terms check. Any other link waits for the local terms
 * status: on agreement the URI goes to DeepLinkHandler, and otherwise the splash activity restarts
 * with the URI as an extra. Because the activity finishes itself in onPause, it lives only until
 * the next screen covers it.
 */
package com.huawei.mirror

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil
import com.huawei.hvi.foundation.log.Logger
import com.huawei.hvi.foundation.utils.StringUtils
import com.huawei.mirror.app.R
import com.huawei.secure.android.common.activity.SafeAppCompatActivity
import com.huawei.secure.android.common.intent.SafeIntent
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar
import unnamed.ActivityHelper
import unnamed.ActivityRouter
import unnamed.ActivityUtils
import unnamed.DeepLinkHandler
import unnamed.DeskBadgeUtils
import unnamed.LazyCacheHolder
import unnamed.TermsInitHelper
import unnamed.UriParamUtil
import unnamed.ViewUtils

/**
 * 魔镜的deeplink实现页面
 */
class DeepLinkActivity : SafeAppCompatActivity() {

    private lateinit var mProgressBar: HwProgressBar

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, which is
     * the main thread.
     */
    private val handler = Handler()
    private val protocolHelper = LazyCacheHolder()


    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.i(TAG, "onCreate.")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeplink)
        mProgressBar = findViewById(R.id.footer_progressbar)!!
        ThreadPoolUtil.postToMainDelayed(this::showProgressBar, 1500)
        checkDeskBadge(intent?.data)
        // A missing push_type becomes "0", which falls through to the terms check.
        val pushType = UriParamUtil.getUrlParams(intent?.data, "push_type") ?: "0"
        // These two types return early, so the privacy pages open without consulting the terms
        // status.
        if ("21" == pushType || "22" == pushType) {
            gotoPushPage(this, pushType)
            return
        }
        TermsInitHelper.checkLocalTermsStatus(this::handleProtocolResult)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_activity_fade_in, R.anim.anim_activity_fade_out)
    }

    /**
     * Finishing on pause closes this screen as soon as any started page covers it, and the finish
     * override plays the fade animation.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }

    private fun showProgressBar() {
        ViewUtils.setVisible(this.mProgressBar, true)
    }


    private fun checkDeskBadge(uri: Uri?) {
        val badge = UriParamUtil.getUrlParams(uri, "badgeNum") ?: ""
        // Only an explicit "0" clears the badge; a missing value gives "" and any other number
        // leaves the badge unchanged.
        if (!StringUtils.isEmpty(badge) && "0" == badge) {
            Logger.i(TAG, "checkDeskBadge clear desk badge")
            DeskBadgeUtils.refreshBadge(0, "push", "com.huawei.mirror.main.MainActivity")
        } else {
            Logger.i(TAG, "checkDeskBadge not clear desk badge")
        }
    }

    private fun gotoPushPage(context: Context?, type: String) {
        context?.let {
            // Only "21" or "22" reach this call, so the empty-name branch is never taken from
            // onCreate.
            val jumpintent =  SafeIntent(Intent(it, ActivityRouter.getActivityClassByName(when (type) {
                "21" -> {
                    "com.huawei.commonlib.protocol.PrivacyPersonalActivity"
                }
                "22" -> {
                    "com.huawei.commonlib.protocol.PrivacyStatementActivity"
                }
                else -> {
                    ""
                }
            })))
            jumpintent.putExtra("push_type", type)
            ActivityUtils.safeStartActivity(it, jumpintent)
        }
    }

    private fun handleProtocolResult(isAgree: Boolean) {
        if (isAgree) {
            // A zero delay still queues openDeepLink to run after the current callback returns.
            handler.postDelayed(this::openDeepLink, 0)
        } else {
            gotoMainPage()
        }
    }

    private fun openDeepLink() {
        DeepLinkHandler.handleDeepLink(this, this.intent?.data)
    }

    private fun gotoMainPage() {
        Logger.i(TAG, "not agree protocol, gotoMainPage.")
        val mainClazz = ActivityRouter.getSplashActivity()
        // Any existing splash instance is finished first, so a fresh one starts and reads the
        // deepLinkUri extra.
        if (ActivityHelper.isActivityExist(mainClazz)) {
            ActivityHelper.finishActivity(mainClazz)
        }
        val intent = Intent()
        intent.setClass(this, mainClazz)
        intent.putExtra("deepLinkUri", this.intent?.data)
        ActivityUtils.safeStartActivity(this, intent)
        this.finish()
    }

    companion object {
        private const val TAG = "DeepLinkActivity"
    }
}
