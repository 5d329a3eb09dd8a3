/*
 * Screen that shows a pre-skin report inside a ReportBottomFragment. initView sets up the window,
 * reads the record timestamp and optional result JSON from the intent and attaches the fragment.
 * initData loads the data, and onSuccess hands the SkinStatusDataBean to the fragment on the UI
 * thread. Tab position and holder state saved in onSaveInstanceState are read back in onCreate and
 * applied after the first report arrives, and a new intent replaces the timestamp and JSON and
 * reloads.
 */
package com.huawei.preskindetect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.SkinStatusDataBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.commonlib.BaseActivity;
import com.huawei.commonlib.util.AiSkinReportPage;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.PageReporter;
import unnamed.PreSkinModel;
import unnamed.SystemUiUtil;

public class PreSkinReportActivity extends BaseActivity implements SubProjectResultDataCallback<SkinStatusDataBean> {
    /**
     * Tab index used when no saved state exists.
     */
    public static final int DEFAULT_INDEX = 0;
    public final PreSkinModel dataModel = new PreSkinModel();
    public int selectedIndex = DEFAULT_INDEX;
    public long recordTimestamp;
    public String resultJson;
    public boolean reportFull = false;
    /**
     * Set in onCreate when restoring; showReport applies the saved tab and holder state once and
     * then clears the flag, so later reloads keep the user's current choice.
     */
    public boolean pendingRestore = false;
    public ReportBottomFragment reportFragment;
    public SkinStatusDataBean skinStatus;

    /**
     * Only the timestamp is passed, so a screen started this way has no result JSON and loads its
     * data from the network.
     */
    public static void launch(Context context, long timeStamp) {
        Intent intent = new SafeIntent(new Intent(context, PreSkinReportActivity.class));
        intent.putExtra("record_timestamp", timeStamp);
        ActivityInstrumentation.instrumentStartActivity(intent);
        context.startActivity(intent);
    }

    /**
     * Lets content draw into the display cutout under a transparent status bar with light-mode
     * icons.
     */
    private void setupWindow() {
        SystemUiUtil.setLayoutInDisplayCutout(getWindow());
        int statusBarColor = ContextCompat.getColor(this, R.color.transparent);
        SystemUiUtil.setLightStatusBar(getWindow(), true);
        SystemUiUtil.setStatusBarColor(getWindow(), statusBarColor);
        SystemUiUtil.hideFullscreenFlags(getWindow());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_skin_report;
    }

    @Override
    public void onViewsReady() {
    }

    @Override
    public void initData() {
        loadSkinData();
    }

    public final void loadSkinData() {
        // A non-empty JSON goes into the query through setUserId with sub-project "0" and offline
        // false; both paths report back to this activity's callbacks.
        if (!TextUtils.isEmpty(resultJson)) {
            Logger.i("PreSkinReportActivity", "pre skin resultJsonStr is not empty");
            SubProjectModel.DataBeanQuery<SkinStatusDataBean> dataBeanQuery = new SubProjectModel.DataBeanQuery<>();
            dataBeanQuery.setUserId(resultJson);
            dataBeanQuery.setTimeStamp(recordTimestamp);
            dataBeanQuery.setCallback(this);
            dataBeanQuery.setOffline(false);
            dataBeanQuery.setSubProjectId("0");
            dataModel.getDataBean(dataBeanQuery);

        } else {
            Logger.i("PreSkinReportActivity", "skin test resultJsonStr is empty!");
            dataModel.getDataBeanFromNetwork(recordTimestamp, this, "0");
        }
    }

    /**
     * Needs reportFragment from initView and skinStatus from onSuccess; the fragment is refreshed
     * before the restored tab and holder state are applied.
     */
    public final void showReport() {
        reportFragment.refreshUi(skinStatus);

        if (pendingRestore) {
            reportFragment.changeHolderState(selectedIndex, reportFull);
            pendingRestore = false;
        }
    }

    @Override
    public void onSuccess(SkinStatusDataBean result) {
        skinStatus = result;
        // The result may arrive off the main thread, so the field is set first and the UI work is
        // posted.
        runOnUiThread(this::showReport);
    }

    @Override
    public void onFailure(boolean deleteButtonState) {

    }

    @Override
    public void initView() {
        setupWindow();
        reportFragment = new ReportBottomFragment();
        // A missing extra gives timestamp 0; a missing JSON extra gives null, which selects the
        // network path.
        recordTimestamp = getIntent().getLongExtra("record_timestamp", 0L);
        resultJson = getIntent().getStringExtra("composite_result_json_string");
        Bundle bundle = new Bundle();
        bundle.putLong("record_timestamp", recordTimestamp);
        reportFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_container, reportFragment);
        // replace keeps one fragment in the container, and commitAllowingStateLoss commits even
        // after state has been saved, in which case the transaction may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onImageSuccess(Bitmap bitmapArray, boolean isHistoryRecord) {
    }

    @Override
    public void onGetRankingSuccess(int score, int rankingValue) {
        Logger.i("PreSkinReportActivity", "onGetRankingSuccess score = " + score);
    }

    @Override
    public void onImageFailure(boolean deleteButtonState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values are only stored here; they reach the fragment in showReport after data
        // loads.
        if (null != savedInstanceState) {
            pendingRestore = true;
            selectedIndex = savedInstanceState.getInt("selectedIndex", DEFAULT_INDEX);
            reportFull = savedInstanceState.getBoolean("isReportFull", false);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases bitmaps held by the shared ImageUtil instance when the screen is destroyed.
        ImageUtil.getInstance().clearBitmap();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SafeIntent safeIntent = new SafeIntent(intent);
        // The fragment gets the new timestamp before the reload, so its own state matches the data
        // that follows.
        recordTimestamp = safeIntent.getLongExtra("record_timestamp", 0L);
        resultJson = safeIntent.getStringExtra("composite_result_json_string");
        if (null != reportFragment) {
            reportFragment.setRecordTimestamp(recordTimestamp);
        }
        loadSkinData();
    }

    @Override
    public void onResume() {
        super.onResume();
        PageReporter.getInstance().changePage(AiSkinReportPage.PAGE_PRE_SKIN_REPORT);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != reportFragment) {
            // The holder flag is saved from isHolderCollapsed under the key "isReportFull" and
            // restored into reportFull.
            outState.putBoolean("isReportFull", reportFragment.isHolderCollapsed());
            // Read back as selectedIndex in onCreate, falling back to DEFAULT_INDEX.
            outState.putInt("selectedIndex", reportFragment.getSelectedTabPosition());
        }
    }
}
