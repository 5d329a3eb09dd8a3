/*
 * Hosts a skin-analysis report screen: it reads which report to show from the launching intent,
 * builds or reuses an IntegralFragment with those values, and passes result callbacks on to that
 * fragment or to the ResultObserver singleton. The fields subId, requestTimestamps,
 * analysisErrCode and skinData are shared state. The intent, history item clicks and callbacks set
 * them, and sharing and fragment updates read them later. onCreate must set up the views before
 * parsing the intent, and do both before building the fragment. A cloud-sync prompt may be
 * scheduled after creation, and EventBus events drive navigation and dialog dismissal.
 */
package com.huawei.ai.view.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.IntegralBean;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.observer.PictureAnalysisObserver;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.model.service.ImageDataProcessService;
import com.huawei.ai.sharelib.FairyShareController;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.CameraActivity;
import com.huawei.ai.view.dialog.SyncDataToCloudTipDialog;
import com.huawei.ai.view.fragment.IntegralFragment;
import com.huawei.ai.view.interfaces.ResultView;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.util.AiSkinReportPage;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.interfaces.ISubProjectHistoryView;
import com.huawei.fairy.history.interfaces.SubProjectHistoryPresenterImpl;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.FontSizeUtil;
import unnamed.StatusBarUtil;
import unnamed.SkinDetectCloudSync;
import unnamed.ClickUtils;
import unnamed.AnalyticsReporter;
import unnamed.AppBackHomeEvent;
import unnamed.AnalyticsReports;
import unnamed.PageReporter;
import unnamed.CloudDialogEvent;
import unnamed.ActivityHelper;
import com.huawei.hwfairy.periodreport.widget.LoadingDialogUtils;
import unnamed.MirrorUtils;
import unnamed.SummaryEvent;
import unnamed.PrivacyManager;
import unnamed.EventTracker;
import unnamed.PreferenceUtil;

public class BaseSkinReportActivity extends BaseInteractActivity implements View.OnClickListener, ResultView,
        ISubProjectHistoryView, PictureAnalysisObserver.AnalysisObserver, IntegralFragment.OnTextViewClickListener {
    private static final String TAG = "BaseSkinReportActivity";
    public int type;
    public IntegralFragment integralFragment;
    public ImageView shareView;
    public ImageView exitView;
    public ImageView entranceView;
    public TextView noDataView;
    public long requestTimestamps;
    public String subId;
    public FrameLayout fragmentContainer;
    public int analysisErrCode;
    public Dialog loadingDialog;
    public String resultString;
    public SyncDataToCloudTipDialog syncDialog;
    public PictureAnalysisObserver analysisObserver;
    public SubProjectHistoryPresenterImpl historyPresenter;
    public Bundle extraBundle;
    public CompositeBean skinData;
    public long pageStartTime = 0L;
    public String pageEnter;

    /**
     * Selecting a history entry makes it the current report. The error code is reset to 0 so the
     * share button is no longer blocked, and the timestamp and subId change to the values that
     * shareResult will pass on.
     */
    public IntegralFragment.OnHistoryItemClickListener historyItemClickListener = new IntegralFragment.OnHistoryItemClickListener() {
        @Override
        public void onItemClick(CompositeBean compositeBean) {
            skinData = compositeBean;
            analysisErrCode = 0;
            requestTimestamps = skinData.getTimeStamp();
            subId = skinData.getUserSubID();
            refreshShareIcon();
        }
    };

    /**
     * Each onResume starts a new timing window, which reportPageDuration measures from.
     */
    private void markStartTime() {
        pageStartTime = System.currentTimeMillis();
    }

    /**
     * Reports the time elapsed since the last onResume. For example, a resume at 10,000 ms and a
     * stop at 25,000 ms reports 15,000. Both onStop and AppBackHomeEvent call this, and each
     * measures from the same start.
     */
    private void reportPageDuration() {
        AnalyticsReports.reportDurationEvent(System.currentTimeMillis() - pageStartTime, "0");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        Logger.i(TAG, "onCreate");
        StatusBarUtil.applyThemedStyle(this, ContextCompat.getColor(this, R.color.color_F1F3F5),
                ContextCompat.getColor(this, R.color.black));
        // initView must come first because parseIntent uses shareView and entranceView, and
        // scheduleSyncPrompt posts on noDataView. The fragment is built last because it reads the
        // fields that parseIntent fills.
        initView();
        parseIntent(new SafeIntent(getIntent()));
        initPresenters();
        initIntegralFragment(savedInstanceState);
        // The guard avoids registering twice with EventBus. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The history presenter reports back through refreshUI and loadDataError, and this activity
     * detaches it in onDestroy. The arguments to loadMoreData are fixed. The analysis observer is
     * a shared singleton, so onDestroy must remove this activity from it.
     */
    private void initPresenters() {
        historyPresenter = new SubProjectHistoryPresenterImpl();
        historyPresenter.attachView(this);
        historyPresenter.loadMoreData("0", 100, 0, 5, 2);
        analysisObserver = PictureAnalysisObserver.getInstance();
        analysisObserver.addObserver(this);
        scheduleSyncPrompt();
    }

    /**
     * Depends on exitView, which initView assigns before calling this. Only the super-big font
     * scale changes the title size and the back button.
     */
    private void initTitleFont() {
        TextView titleView = (TextView) findViewById(R.id.result_title);
        if (FontsUtils.isSuperBigFontScale()) {
            FontSizeUtil.setTextSizeFromDimen(titleView, R.dimen.action_bar_title_super_big_font_size);
            FontsUtils.prepareBackButtonDialog(exitView);
        }
    }

    /**
     * The preference defaults to true, so the delayed sync check is scheduled only when the stored
     * flag is explicitly false. handleSyncChoice sets it to true, which stops any later
     * scheduling.
     */
    public final void scheduleSyncPrompt() {
        boolean hasShowed = PreferenceUtil.getBoolean("SkinDetectionDataPreferenceFile", "summary_show_sync", true);
        if (hasShowed) {
            Logger.i(TAG, "syncCloud-> hasShowedSyncDialog, return.");
            return;
        }
        // 5000 ms后同步历史记录到云端
        noDataView.postDelayed(() -> syncCloudIfNeeded(), 5000L);
    }

    @Override
    public void onBackPressed() {
        // The subclass exit hook runs before super, which ends the activity.
        onExitPage();
        super.onBackPressed();
    }

    public void onExitPage() {

    }

    public void backToCamera() {
        // The false flag means onSummaryEvent here ignores this post, so a back-to-camera exit
        // does not also trigger backToMain.
        EventBus.getDefault().post(new SummaryEvent(false));
        onPrepareExit();
        CameraActivity.start(this);
        finish();
    }

    public void backToMain() {
        EventBus.getDefault().post(new SummaryEvent(false));
        // MainActivity is started only when no live instance exists, so an existing one is
        // revealed by finishing this screen rather than being duplicated.
        if (!ActivityHelper.INSTANCE.isActivityAlive("MainActivity")) {
            MirrorUtils.startMainActivity(this, "check");
        }
        finish();
    }

    @Subscribe
    public void onSummaryEvent(SummaryEvent summaryEvent) {
        // Only events flagged back-to-main close this screen. backToMain itself posts a false
        // event, so it does not loop.
        if (summaryEvent.isBackToMain()) {
            backToMain();
        }
    }

    @Subscribe
    public void appBackHomeEvent(AppBackHomeEvent event) {
        reportPageDuration();
    }

    @Subscribe
    public void onSkinCloudPromptEvent(CloudDialogEvent event) {
        Logger.i(TAG, "onSkinCloudPromptEvent isFormOuter = " + event.isFromOuter());
        // The sync dialog is dismissed only for events from outside and only while it is visible.
        // Other CloudDialogEvents are only logged.
        if (event.isFromOuter()) {
            if (syncDialog != null && syncDialog.isVisible()) {
                syncDialog.dismiss();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any running background picture analysis is stopped when the report leaves the
        // foreground.
        if (CommonUtil.isServiceRunning(ImageDataProcessService.class.getName(), this)) {
            ImageDataProcessService.stopAnalysisPictureData();
        }
        reportPageDuration();
    }

    public void initView() {
        exitView = findViewById(R.id.result_exit);
        exitView.setOnClickListener(this);
        shareView = findViewById(R.id.result_share);
        shareView.setOnClickListener(this);
        noDataView = findViewById(R.id.tv_no_data);
        fragmentContainer = findViewById(R.id.summary_fragment_container);
        entranceView = findViewById(R.id.old_young_entrance);
        entranceView.setOnClickListener(this);
        initTitleFont();
        // Empty hook called at the end of initView, after the base views exist.
        initExtraViews();
    }

    public void initExtraViews() {

    }

    public final void initIntegralFragment(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment under its class-name tag.
        // Reusing it avoids adding a second copy to the container.
        if (savedInstanceState != null) {
            if (getSupportFragmentManager().findFragmentByTag(IntegralFragment.class.getSimpleName()) != null) {
                integralFragment = (IntegralFragment) getSupportFragmentManager()
                        .findFragmentByTag(IntegralFragment.class.getSimpleName());
            }
        }
        // A new fragment is built only when none was restored. It takes the values parseIntent
        // stored, so this must run after parseIntent.
        if (integralFragment == null) {
            Logger.i(TAG, "initData: mIntegralFragment == null");
            IntegralBean integralBean = new IntegralBean();
            integralBean.setData(extraBundle);
            integralBean.setParam1(resultString);
            integralBean.setTimestamps(requestTimestamps);
            integralBean.setPageEnter(pageEnter);
            integralBean.setUserSubId(subId);
            integralFragment = IntegralFragment.newInstance(integralBean);
        }
        // The listeners are set on both paths so that a restored fragment also calls back into
        // this activity instance.
        integralFragment.setTextViewClickListener(this);
        integralFragment.setItemClickListener(historyItemClickListener);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // A fragment that is already attached is only shown, because adding it again under the
        // same tag would duplicate it.
        if (!integralFragment.isAdded()) {
            beginTransaction.add(R.id.summary_fragment_container, integralFragment,
                    IntegralFragment.class.getSimpleName());
        } else {
            beginTransaction.show(integralFragment);
        }
        beginTransaction.commit();
    }

    public final void parseIntent(Intent intent) {
        SafeIntent safeIntent = new SafeIntent(intent);
        type = safeIntent.getIntExtra("type", 0);
        // This value is read from the raw intent, unlike the other extras. A non-zero code can
        // block sharing in onClick.
        analysisErrCode = intent.getIntExtra("analysis_err_code", 0);
        refreshShareIcon();
        subId = safeIntent.getStringExtra("sub_id");
        requestTimestamps = safeIntent.getLongExtra("request_from_network_timestamps", 0);
        // The tracker holds the result of the test just taken; the report of another test reads its own record.
        EventTracker tracker = EventTracker.getInstance();
        resultString = requestTimestamps == 0 || requestTimestamps == tracker.getTimestamp()
            ? tracker.getResultString() : "";
        Logger.i(TAG, "initData: timestamps = " + requestTimestamps);
        // extraBundle is replaced only when the intent carries one, so on onNewIntent a previous
        // bundle is kept if the new intent has none.
        if (safeIntent.getBundleExtra("bundle") != null) {
            extraBundle = safeIntent.getBundleExtra("bundle");
        }
        pageEnter = safeIntent.getStringExtra("page_enter");
        // Without a page_enter value the entrance button keeps its current visibility.
        if(TextUtils.isEmpty(pageEnter)){
            return;
        }
        // The entrance button is hidden when the screen is opened from the history record.
        if("history_record_enter".equals(pageEnter)){
            entranceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
        // Only type 2 moves the existing fragment to the new timestamp. For other types the fields
        // are updated but the fragment is not told. integralFragment is non-null here because
        // onCreate built it.
        if (type == 2) {
            integralFragment.onHistoryTimeChanged(requestTimestamps);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Logger.i(TAG, "onSaveInstanceState single");
        // Saves the three fields that onRestoreInstanceState reads back. The same keys are used in
        // both save overloads.
        super.onSaveInstanceState(outState);
        outState.putString("result_string", resultString);
        outState.putString("sub_id", subId);
        outState.putLong("request_from_network_timestamps", requestTimestamps);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        Logger.i(TAG, "onSaveInstanceState two");
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putString("result_string", resultString);
        outState.putString("sub_id", subId);
        outState.putLong("request_from_network_timestamps", requestTimestamps);
    }

    @Override
    public void onRestoreInstanceState(Bundle saveInstanceState) {
        Logger.i(TAG, "onRestoreInstanceState");
        super.onRestoreInstanceState(saveInstanceState);
        // The restored values replace those that parseIntent read in onCreate, because the
        // framework calls this after onCreate.
        if (saveInstanceState != null) {
            resultString = saveInstanceState.getString("result_string");
            subId = saveInstanceState.getString("sub_id");
            requestTimestamps = saveInstanceState.getLong("request_from_network_timestamps");
        }
    }

    @Override
    public void loadDataError(boolean loadLocalData) {

    }

    @Override
    public void refreshUI(List<CompositeBean> resultData, boolean isMoreData) {
        // The fragment is null after onDestroy, so late presenter results are dropped. The current
        // analysisErrCode is passed along with the history list.
        if (integralFragment != null) {
            integralFragment.onHistoryResult(resultData, analysisErrCode);
        }
    }

    @Override
    public void showLoading() {
        Logger.i(TAG, "showLoading: ");
    }

    @Override
    public void refreshUi(Object object, boolean isImageUrl) {
        Logger.i(TAG, "refreshUi: ");
        ResultObserver.getInstance().notifyRefreshUi(object, isImageUrl);
    }

    @Override
    public void onError(boolean isParamError) {
        Logger.i(TAG, "onError: ");
        // Parameter errors go to the result observers. Any other error switches the screen to the
        // no-data view, posted to the UI thread because runOnUiThread is used.
        if (isParamError) {
            ResultObserver.getInstance().notifyError(true);
        } else {
            runOnUiThread(() -> showNoDataView());
        }
    }

    @Override
    public void onGetRankingSuccess(ScoreBean scoreBean) {
        Logger.i(TAG, "onGetRankingSuccess: ");
        ResultObserver.getInstance().notifyRankingSuccess(scoreBean);
    }

    @Override
    public void onImageDownloadSuccess(Bitmap image, boolean enableContrastEnhanced) {
        Logger.i(TAG, "onImageDownloadSuccess: ");
        ResultObserver.getInstance().notifyImageDownloadSuccess(image, enableContrastEnhanced);
    }

    @Override
    public void onImageDownloadFailure(boolean isCameraImage) {
        Logger.i(TAG, "onImageDownloadFailure.");
    }

    public final void showNoDataView() {
        // Hides the report container and shows the placeholder. It does nothing if initView has
        // not run yet.
        if (fragmentContainer != null && noDataView != null) {
            fragmentContainer.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getAverageScore(int score) {

    }

    @Override
    public void getSummaryRank(int rank) {

    }

    @Override
    public void getSkinData(CompositeBean compositeBean) {
        // The share flow reads this value, and shareResult does nothing while it is null.
        skinData = compositeBean;
    }

    @Override
    public void onTextViewClick(int buttonId) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the duration window, then registers this report as the current page for
        // analytics.
        markStartTime();
        PageReporter.getInstance().changePage(AiSkinReportPage.PAGE_AI_SKIN_REPORT);
        AnalyticsReporter.recordError("2013", "23", "0");
    }

    public void onPrepareExit() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only when visible, but the reference is always dropped. The
        // EventBus registration, presenter view and observer slot are released so the singletons
        // hold no reference to this destroyed activity.
        if (syncDialog != null && syncDialog.isVisible()) {
            syncDialog.dismiss();
        }
        syncDialog = null;
        LoadingDialogUtils.closeDialog(loadingDialog);
        EventBus.getDefault().unregister(this);
        loadingDialog = null;
        if (historyPresenter != null) {
            historyPresenter.detachView();
            historyPresenter = null;
        }
        if (analysisObserver != null) {
            analysisObserver.removeObserver(this);
        }
        integralFragment = null;
        ImageUtil.getInstance().clearBitmap();
    }

    @Override
    public void onImageAnalysisDone(Bitmap bitmap, int errorCode) {
        // 注册了观察者但是并未使用结果，所以不实现
    }

    @HAInstrumented
    @Override
    public void onClick(View view) {
        // Fast repeat clicks are ignored, but the click is still recorded. Every return path in
        // this method calls clickOnView.
        if (ClickUtils.isFastClick()) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.result_exit) {
            AnalyticsReporter.recordEvent("3000", "23", "01", "01_01");
            // Exiting runs the prepare hook before the exit hook, the same order as backToCamera,
            // where onPrepareExit also comes first.
            onPrepareExit();
            onExitPage();
        } else if (viewId == R.id.result_share) {
            // When the analysis error equals this specific code, sharing is refused and only the
            // click is recorded.
            if (analysisErrCode == 151193857) {
                Logger.i(TAG, "Blurred photos do not support sharing!");
                ViewClickInstrumentation.clickOnView(view);
                return;
            }
            shareResult();
        } else {
            Logger.i(TAG, "click default event.");
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    public final void refreshShareIcon() {
        // The share icon is wrapped before tinting so that the theme colour is applied to this
        // copy shown in shareView.
        Drawable drawable = DrawableCompat
                .wrap(ContextCompat.getDrawable(this, R.mipmap.ic_public_share));
        DrawableCompat.setTint(drawable,
                ContextCompat.getColor(this, R.color.theme_common_absolute_color));
        shareView.setImageDrawable(drawable);
    }

    public final void shareResult() {
        // The loading dialog covers saveShareImage, which runs synchronously, and it is closed on
        // both branches before any sharing happens.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this,
                getString(R.string.please_wait_a_minute), true);
        boolean b = integralFragment.saveShareImage();
        if (b) {
            LoadingDialogUtils.closeDialog(loadingDialog);
            // Sharing needs both a report (skinData, set by getSkinData or a history click) and a
            // non-empty subId. Without them the method stops after saving the image.
            if (skinData == null || TextUtils.isEmpty(subId)) {
                return;
            }
            String name_key = PreferenceUtil.getString("SkinDetectionDataPreferenceFile",
                    "display_name", "");
            String userID = CommonUtil.getUserId();
            // The user id, display name and subId are put on the share controller singleton before
            // gotoShareActivity, so the share screen reads this user's values.
            FairyShareController.getInstance().setUserId(userID);
            FairyShareController.getInstance().setUserName(name_key);
            FairyShareController.getInstance().setUserSubId(subId);
            FairyShareController.getInstance().gotoShareActivity(this, skinData,
                    integralFragment.getSummaryItems());
        } else {
            LoadingDialogUtils.closeDialog(loadingDialog);
        }
    }

    public final void syncCloudIfNeeded() {
        // Nothing is prompted unless local history exists. If the user has already agreed, sync
        // starts without a dialog. Otherwise the prompt is shown.
        if (!SkinDetectCloudSync.getInstance().hasLocalHistory()) {
            Logger.i(TAG, "syncCloud-> not need.");
            return;
        } else {
            boolean isAgree = CommonUtil.isSyncTestRecordAgreed();
            Logger.i(TAG, "syncCloud-> is need. isAgree=" + isAgree);
            if (isAgree) {
                SkinDetectCloudSync.getInstance().startSync();
            } else {
                showSyncDialog();
            }
        }
    }

    public final void showSyncDialog() {
        // Each guard silently skips the prompt: sync was already agreed through the privacy
        // manager, instance state has been saved, the activity is finishing, or no account is
        // logged in.
        if (PrivacyManager.getInstance().isAgreeSync()) {
            return;
        }
        if (isInstanceStateSaved) {
            return;
        }
        AnalyticsReports.reportSyncCloudShow(1);
        Logger.i(TAG, "showSyncDataToCloudDialog.");
        if (syncDialog == null) {
            // The dialog is created once and reused, and may be created even when the login check
            // then prevents it from being shown.
            syncDialog = new SyncDataToCloudTipDialog(BaseSkinReportActivity::handleSyncChoice);
        }
        if (!isFinishing()) {
            if (!AuthorizeManager.getInstance().isLoggedIn()) {
                return;
            }
            syncDialog.show(getSupportFragmentManager(), TAG);
        }
    }

    /**
     * Static, so it holds no reference to the activity. Either choice stores the summary_show_sync
     * flag as true, which makes scheduleSyncPrompt return early afterwards. Sync starts only on
     * agreement.
     */
    public static void handleSyncChoice(boolean isAgree) {
        EventBus.getDefault().post(new CloudDialogEvent(false, false));
        PreferenceUtil.putBoolean("SkinDetectionDataPreferenceFile", "summary_show_sync", true);
        if (isAgree) {
            CommonUtil.setSyncTestRecordAgreed(true);
            SkinDetectCloudSync.getInstance().startSync();
        } else {
            CommonUtil.setSyncTestRecordAgreed(false);
        }
    }
}
