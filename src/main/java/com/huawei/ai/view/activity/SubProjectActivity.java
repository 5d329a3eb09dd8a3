/*
 * Shows one sub-item of a skin analysis result in a single fragment, picked by the
 * sub_project_type extra, and requests the result data for the given timestamp and sub id through
 * a presenter. The activity is the presenter's view and passes its result, ranking, image and
 * error callbacks on to the ResultObserver singleton; only the no-data error is handled on this
 * screen. initView must run before initData, since it reads the timestamp and sub id that initData
 * sends with the network request. onDestroy undoes the presenter attachment and the
 * PictureAnalysisObserver registration made in initData.
 */
package com.huawei.ai.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.observer.PictureAnalysisObserver;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.presenter.impl.ResultViewPresenterImpl;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.ai.view.fragment.AcneFragment;
import com.huawei.ai.view.fragment.BlackheadFragment;
import com.huawei.ai.view.fragment.ColorSpotsFragment;
import com.huawei.ai.view.fragment.EyeBagsFragment;
import com.huawei.ai.view.fragment.FineLineFragment;
import com.huawei.ai.view.fragment.NasolabialFoldFragment;
import com.huawei.ai.view.fragment.PandaEyeFragment;
import com.huawei.ai.view.fragment.PoreFragment;
import com.huawei.ai.view.fragment.RedZoneFragment;
import com.huawei.ai.view.interfaces.ResultView;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.util.AppUtil;

/**
 * 分项结果显示Activity.
 *
 */
public class SubProjectActivity extends BaseActivity implements ResultView, PictureAnalysisObserver.AnalysisObserver {
    /**
     * Fragment now shown. switchFragment hides it when adding another one, or swaps in an instance
     * restored under the same tag.
     */
    private Fragment currentFragment;

    // subProject
    // 0x00 pore // 毛孔粗大
    // 0x01 blackHead // 黑头
    // 0x02 red // 泛红
    // 0x03 colorSpots // 色斑
    // 0x04 fineLine // 细纹
    // 0x06 brown // 未实现
    // 0x08 nasolabialFold // 法令纹
    // 0x09 pandaEye // 黑眼圈
    // 0x0a acne // 痤疮
    // 0x0c eyeBags // 眼袋
    private int subProject;

    private TextView mName;
    private TextView noDataView;
    private ImageView mExit;
    private FrameLayout fragmentContainer;
    /**
     * Singleton this activity registers with in initData and leaves in onDestroy.
     */
    private PictureAnalysisObserver observer;
    private ResultViewPresenterImpl presenter;
    /**
     * Taken from the intent and passed both to the fragment and to the network request. It stays
     * 0, and userSubId stays null, when there is no intent.
     */
    private long timestamp;

    private String userSubId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_project);
        AppUtil.setStatusBarDark(this);
        initView();
        initData();
    }

    private void initData() {
        observer = PictureAnalysisObserver.getInstance();
        observer.addObserver(this);
        // The presenter is attached before the request so that its callbacks reach this activity.
        presenter = new ResultViewPresenterImpl();
        presenter.attachView(this);
        // 从网络取出数据
        presenter.getResultFromNetwork(timestamp, userSubId);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (observer != null) {
            observer.removeObserver(this);
        }
        super.onDestroy();
    }

    /**
     * Reads the extras and picks the fragment and title from the sub-project code; for example,
     * 0x0a shows AcneFragment under the acne title. Code 0x06 and unknown codes add no fragment
     * and leave the title unset. Every fragment gets the timestamp, the sub id and
     * "history_record_enter".
     */
    private void initView() {
        noDataView = findViewById(R.id.tv_no_data);
        fragmentContainer = findViewById(R.id.fl_fragment_container);
        mExit = findViewById(R.id.exit);
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mName = findViewById(R.id.test_item);
        Intent intent = getIntent();
        if (intent == null) {
            // Without an intent no fragment is added, and initData still requests with timestamp 0
            // and a null sub id.
            return;
        }
        // A missing extra gives 0, which selects the pore fragment.
        subProject = intent.getIntExtra("sub_project_type", 0);
        timestamp = intent.getLongExtra("request_from_network_timestamps", 0);
        userSubId = intent.getStringExtra("sub_id");
        switch (subProject) {
            case 0x00: {
                PoreFragment poreFragment = PoreFragment.newInstance(null, timestamp
                    , userSubId, null, "history_record_enter");
                mName.setText(getResources().getString(R.string.table_title_pore));
                switchFragment(poreFragment).commit();
                break;
            }
            case 0x01: {
                BlackheadFragment blackheadFragment = BlackheadFragment.newInstance(null, timestamp
                    , userSubId, null, "history_record_enter");
                mName.setText(getResources().getString(R.string.table_title_blackhead));
                switchFragment(blackheadFragment).commit();
                break;
            }
            case 0x02: {
                // 泛红
                RedZoneFragment redZoneFragment = RedZoneFragment.newInstance(null, timestamp
                    , userSubId, null, "history_record_enter");
                mName.setText(getResources().getString(R.string.table_title_red_zone));
                switchFragment(redZoneFragment).commit();
                break;
            }
            case 0x03: {
                // 色斑
                ColorSpotsFragment colorSpotsFragment = ColorSpotsFragment.newInstance(null, timestamp
                    , userSubId, null, "history_record_enter");
                mName.setText(getResources().getString(R.string.table_title_color_spots));
                switchFragment(colorSpotsFragment).commit();
                break;
            }
            case 0x04: {
                FineLineFragment fineLineFragment = FineLineFragment.newInstance(null, timestamp
                    , userSubId, null, "history_record_enter");
                mName.setText(getResources().getString(R.string.table_title_fine_line));
                switchFragment(fineLineFragment).commit();
                break;
            }
            case 0x06: {
                LogUtil.e("BaseActivity", new Object[]{"brown fragment has not implements!"});
                break;
            }
            case 0x08: {
                NasolabialFoldFragment nasolabialFoldFragment = NasolabialFoldFragment.newInstance(null, timestamp
                    , userSubId, null, "history_record_enter");
                mName.setText(getResources().getString(R.string.table_title_nasolabial_fold));
                switchFragment(nasolabialFoldFragment).commit();
                break;
            }
            case 0x09: {
                PandaEyeFragment pandaEyeFragment = PandaEyeFragment.newInstance(null, timestamp
                    , userSubId, null, "history_record_enter");
                mName.setText(getResources().getString(R.string.table_title_panda_eye));
                switchFragment(pandaEyeFragment).commit();
                break;
            }
            case 0x0a: {
                AcneFragment acneFragment = AcneFragment.newInstance(null, timestamp
                    , userSubId, null, "history_record_enter");
                mName.setText(getResources().getString(R.string.table_title_acne1));
                switchFragment(acneFragment).commit();
                break;
            }
            case 0x0c: {
                EyeBagsFragment eyeBagsFragment = EyeBagsFragment.newInstance(null, timestamp
                    , userSubId, null, "history_record_enter");
                mName.setText(getResources().getString(R.string.eye_bags_str));
                switchFragment(eyeBagsFragment).commit();
                break;
            }
            default:
                LogUtil.e("BaseActivity", new Object[]{"no match subProject"});
        }
    }

    /**
     * Builds a transaction but does not commit it; the caller commits. If the manager already
     * holds a different instance under the target's class name, that restored one becomes current
     * and the returned transaction is empty. Otherwise a target not yet added is added under its
     * class name and the current fragment is hidden, while an already-added target is shown in
     * place of the current one.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment restored = fm.findFragmentByTag(targetFragment.getClass().getName());
        if (restored != null && restored != targetFragment) {
            // Keep the fragment restored from saved state instead of adding a duplicate.
            currentFragment = restored;
            return transaction;
        }
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // The class-name tag is what the lookup at the top of this method searches for after
            // recreation.
            transaction.add(R.id.fl_fragment_container, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    @Override
    public void showLoading() {
        // Loading, refresh, ranking and image callbacks are all passed on to the ResultObserver
        // singleton rather than handled here.
        ResultObserver.getInstance().notifyObserversShowLoading();
    }

    @Override
    public void refreshUi(Object resultDataBean, boolean isRefresh) {
        LogUtil.e("BaseActivity", new Object[]{"observerTest refreshUi...." });
        ResultObserver.getInstance().notifyRefreshUi(resultDataBean, isRefresh);
    }

    @Override
    public void onError(boolean isNoImage) {
        // A missing image is passed on to the observer. Any other error hides the fragment
        // container and shows the no-data text on the UI thread.
        if (isNoImage) {
             ResultObserver.getInstance().notifyError(true);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragmentContainer.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onGetRankingSuccess(ScoreBean bean) {
        ResultObserver.getInstance().notifyRankingSuccess(bean);
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean isImage2) {
        LogUtil.e("BaseActivity", new Object[]{"observerTest onImageSuccess.... isImage2 = " + isImage2});
        ResultObserver.getInstance().notifyImageDownloadSuccess(bitmap, isImage2);
    }

    @Override
    public void onImageDownloadFailure(final boolean isImage2) {
        // Posted to the UI thread before notifying, whereas onImageDownloadSuccess notifies on
        // whichever thread calls it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ResultObserver.getInstance().notifyObserversImageDownloadFailure(isImage2);
            }
        });
    }

    /**
     * Analysis-done events from PictureAnalysisObserver are ignored on this screen.
     */
    @Override
    public void onImageAnalysisDone(Bitmap bitmap, int type) {

    }

    @Override
    public void onPointerCaptureChanged(boolean isRefresh) {
    }
}
