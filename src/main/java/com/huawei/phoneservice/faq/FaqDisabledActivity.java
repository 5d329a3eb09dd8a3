package com.huawei.phoneservice.faq;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.util.FaqCommonUtils;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.ModuleConfigUtils;
import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.phoneservice.faq.base.util.SdkListenerPoxy;
import com.huawei.phoneservice.faq.response.IsoLanguageResponse;
import com.huawei.phoneservice.faq.ui.FaqCategoryActivity;
import com.huawei.phoneservice.faq.ui.FaqCategoryWebActivity;
import com.huawei.phoneservice.faq.utils.SdkFaqManager;
import com.huawei.phoneservice.faq.widget.FaqNoticeView;

import org.jetbrains.annotations.Nullable;

/**
 * Status screen shown while the FAQ SDK is unavailable: it displays progress or an error for the
 * SDK init code and, once init succeeds, moves on to the category screen. loadData checks
 * connectivity and init state and, after a retry tap on a network or server error, re-requests the
 * service URL or module list instead of showing the status. bindListeners wraps the SDK listener
 * in a proxy whose init callback either fetches the ISO language and opens the category screen or
 * shows the new status; onDestroy puts the listener back.
 */
public class FaqDisabledActivity extends FaqBaseActivity implements View.OnClickListener {
    private FaqNoticeView noticeView;

    private SdkListenerPoxy sdkListenerProxy;

    /**
     * Set only when the user taps the notice while it shows a server or internet error; it makes
     * loadData re-request data rather than just redisplay the status.
     */
    private boolean retryOnError;

    /**
     * Once a request has started, loadData stops calling showStatusCode so the progress indicator
     * is not replaced by a status message.
     */
    private boolean moduleListRequested = false;

    /**
     * Static forwarder used by the anonymous listener classes in bindListeners.
     */
    public static void showInitStatus(FaqDisabledActivity activity, int initStatus) {
        activity.showStatusCode(initStatus);
    }

    private void showStatusCode(int initStatus) {
        String message = getResources().getString(R.string.faq_sdk_no_feedback_module);
        int iconDrawable = R.drawable.faq_sdk_ic_icon_deploy_disable;
        // Codes 2, 3 and any unlisted code keep the default no-module message and icon; 4 switches
        // to the init-failed icon and message; -1 shows progress and returns; 5 and 6 show the
        // server-connection error.
        switch (initStatus) {
            case -1:
                // 加载中
                noticeView.showNoticeState(FaqNoticeView.NoticeState.PROGRESS);
                return;
            case 2:
            case 3:
                message = getResources().getString(R.string.faq_sdk_no_feedback_module);
                break;
            case 4:
                iconDrawable = R.drawable.faq_sdk_ic_icon_initialize_disable;
                message = getResources().getString(R.string.faq_sdk_init_failed);
                break;
            case 5:
            case 6:
                noticeView.showErrorState(FaqConstants.FaqErrorCode.CONNECT_SERVER_ERROR);
                break;
            default:
                break;
        }
        // Every code except 5 and 6 becomes an empty-data error with the chosen icon, a fixed icon
        // size, no contact button and the chosen message.
        if (initStatus != 5 && initStatus != 6) {
            noticeView.showErrorState(FaqConstants.FaqErrorCode.EMPTY_DATA_ERROR);
            noticeView.setErrorIcon(FaqConstants.FaqErrorCode.EMPTY_DATA_ERROR, iconDrawable);
            noticeView.setErrorIconSize(FaqConstants.FaqErrorCode.EMPTY_DATA_ERROR,
                    getResources().getDimensionPixelOffset(R.dimen.faq_sdk_loading_empty_icon_size));
            noticeView.setShouldHideContactUsButton(true);
            noticeView.getNoticeTextView().setText(message);
        }
    }

    public static void navigateToCategory(FaqDisabledActivity activity, String languageCode) {
        activity.startCategoryWithLanguage(languageCode);
    }

    private void startCategoryWithLanguage(String languageCode) {
        // The language callback can arrive after the activity has begun finishing, so nothing is
        // started then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Intent intent;
        if (ModuleConfigUtils.isHasFaq()) {
            String[] faqOpenTypeConfig = ModuleConfigUtils.getFaqOpenTypeConfig();
            // The web category screen is chosen only when the FAQ module is present and the
            // open-type config has a non-empty second entry; a one-entry config, or an empty
            // second entry, opens the native category screen.
            if (faqOpenTypeConfig.length > 1 && !TextUtils.isEmpty(faqOpenTypeConfig[1])) {
                intent = new Intent(this, FaqCategoryWebActivity.class);
            } else {
                intent = new Intent(this, FaqCategoryActivity.class);
            }
        } else {
            intent = new Intent(this, FaqCategoryActivity.class);
        }
        intent.putExtra("ISOLanguage", languageCode);
        ActivityInstrumentation.instrumentStartActivity(intent);
        startActivity(intent);
        // Finishing removes this status screen so Back from the category screen does not return to
        // it.
        finish();
    }

    private void loadModuleListIfNeeded() {
        Intent intent = getIntent();
        // Only a launch intent carrying code 6 triggers the module-list request; a missing extra
        // reads as -1 and does nothing.
        if (intent != null && intent.getIntExtra("code", -1) == 6) {
            noticeView.showNoticeState(FaqNoticeView.NoticeState.PROGRESS);
            FaqSdk.getISdk().getModuleList();
            moduleListRequested = true;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.faq_sdk_disabled_layout;
    }

    @Override
    public void loadData() {
        setTitle(R.string.faq_sdk_category_activity_title);
        if (!FaqCommonUtils.isConnectionAvailable(this)) {
            noticeView.showErrorState(FaqConstants.FaqErrorCode.INTERNET_ERROR);
            return;
        }
        // Before init finishes nothing is shown here; the init callback set in bindListeners
        // updates the screen later.
        if (!FaqSdk.getSdk().initIsDone()) {
            return;
        }
        int initStatus = FaqSdk.getISdk().getSdkInitCode();
        // With retry on, code 5 re-requests the service URL, 6 the module list, and 0 defers to
        // the launch intent's code; each started request shows progress.
        if (retryOnError) {
            switch (initStatus) {
                case 5:
                    noticeView.showNoticeState(FaqNoticeView.NoticeState.PROGRESS);
                    FaqSdk.getISdk().getServiceUrl();
                    moduleListRequested = true;
                    break;
                case 0:
                    loadModuleListIfNeeded();
                    break;
                case 6:
                    noticeView.showNoticeState(FaqNoticeView.NoticeState.PROGRESS);
                    FaqSdk.getISdk().getModuleList();
                    moduleListRequested = true;
                    break;
                default:
                    break;
            }
        }
        if (!moduleListRequested) {
            showStatusCode(initStatus);
        }
    }

    @Override
    public void bindListeners() {
        noticeView.setOnClickListener(this);
        SdkListener sdkListener = FaqSdk.getSdk().getSdkListener();
        sdkListenerProxy = new SdkListenerPoxy(sdkListener) {
            @Override
            public void onSdkInitImpl(int result, int initCode, String message) {
                // Only a zero result together with a zero init code counts as success.
                if (result == 0 && initCode == 0) {
                    SdkFaqManager.getManager().getIsoLanguage(FaqDisabledActivity.this,
                        new FaqCallback<IsoLanguageResponse>(IsoLanguageResponse.class, FaqDisabledActivity.this) {
                        @Override
                        public void onResult(@Nullable Throwable throwable, @Nullable IsoLanguageResponse response) {
                            // A failed or empty language response falls back to "en".
                            String languageCode = (throwable != null || response == null)
                                    ? "en" : response.getLanguage();
                            navigateToCategory(FaqDisabledActivity.this, languageCode);
                        }
                    });
                } else {
                    // The status update is posted with runOnUiThread so the notice view is changed
                    // on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInitStatus(FaqDisabledActivity.this, initCode);
                        }
                    });
                }

            }
        };
        FaqSdk.getSdk().setSdkListener(sdkListenerProxy);
    }

    @Override
    public void findViews() {
        noticeView = (FaqNoticeView) findViewById(R.id.faq_disabled_noticeView);
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        // A repeated tap is ignored but still recorded for analytics.
        if (NoDoubleClickUtil.isDoubleClick(v)) {
            ViewClickInstrumentation.clickOnView(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.faq_disabled_noticeView) {
            if (noticeView.getFaqErrorCode() == FaqConstants.FaqErrorCode.CONNECT_SERVER_ERROR
                    || noticeView.getFaqErrorCode() == FaqConstants.FaqErrorCode.INTERNET_ERROR) {
                retryOnError = true;
            }
            loadData();
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onDestroy runs before bindListeners; otherwise the SDK gets back the listener
        // held by the proxy.
        if (sdkListenerProxy != null) {
            FaqSdk.getSdk().setSdkListener(sdkListenerProxy.getSdkListener());
        }
    }
}
