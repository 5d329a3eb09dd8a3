/*
 * Runs a skin-analysis home screen. It inflates one root layout and reuses it, then fills a
 * horizontal album strip (type "1") and column tabs (type "2"), each first from a local cache and
 * then from the network. Score data reaches compositeBean through the AiScoreUtil callback and is
 * drawn by updateScoreView. Starting an analysis runs from onStartAiClick, through login via
 * onProfile and a message to ScoreHandler if needed, to startAi, which sets scene before
 * checkCameraPermission routes to the camera or sunscreen page. EventBus network events update
 * hasNet and call updateNetView, which reloads data or shows a no-network view.
 */
package com.huawei.ai;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.CameraActivity;
import com.huawei.ai.view.activity.SummaryActivity;
import com.huawei.ai.view.base.BaseFragment;
import com.huawei.ai.view.view.BaseCircleBar;
import com.huawei.ai.view.view.ListenerStopNestedScrollView;
import com.huawei.ai.view.view.SkinAlbumsHorView;
import com.huawei.ai.view.view.SkinColumnTabView;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.network.skinalbum.QuerySkinAlbumsRspData;
import com.huawei.commonlib.network.skinalbum.SkinAlbum;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.commonlib.weather.params.WeatherDataResponse;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.SafeBundleUtils;
import com.huawei.mirror.sunscreen.api.ISunscreenService;
import com.huawei.mirror.util.AiScoreUtil;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.hwtextview.widget.HwTextView;
import com.huawei.xcom.scheduler.XComponent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.EasyPermissions;
import unnamed.AgeCalculator;
import unnamed.ActivityUtils;
import unnamed.AlbumCache;
import unnamed.AlbumRequestManager;
import unnamed.AnalyticsReports;
import unnamed.CameraStateManager;
import unnamed.ClickUtils;
import unnamed.ConfigCache;
import unnamed.DeviceInfo;
import unnamed.FeatureSwitch;
import unnamed.DisplayMetricsHelper;
import unnamed.EventTracker;
import unnamed.LoginRequestEvent;
import unnamed.LoginUtil;
import unnamed.NetworkChangeEvent;
import unnamed.NetworkUtils;
import unnamed.OperationResult;
import unnamed.PreferenceUtil;
import unnamed.SkinAdviceManager;
import unnamed.SkinReportUtil;
import unnamed.SunblockTabView;
import unnamed.SystemUiUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;
import unnamed.WeatherRequestManager;

/**
 * The click listener serves check_rec, last_score and last_score_date, which initView registers
 * with this fragment; other views use lambdas.
 */
public class AiFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "AiFragment";

    /**
     * Data type sent to querySkinAlbums for the horizontal album strip; loadColumns passes the
     * literal "2" for the column tabs instead.
     */
    private static final String SKIN_ALBUM_DATA_TYPE = "1";
    /**
     * SCENE_AI_CHECK and SCENE_SUN_BLOCK are written to scene just before checkCameraPermission,
     * which compares against them to pick the camera page or the sunscreen page.
     */
    private static final String SCENE_AI_CHECK = "ai_check";
    private static final String SCENE_SUN_BLOCK = "sun_block_check";
    /**
     * Request code compared in onActivityResult; a matching result releases the CameraStateManager
     * instance.
     */
    private static final int SETTINGS_REQ_CODE = 0x99;
    /**
     * Column list shared by initView, setAlbumData and setSkinColumnList; it is final and refilled
     * in place. Its emptiness decides whether columns are reloaded and whether the no-network view
     * may appear.
     */
    public final List<SkinAlbum> albums = new ArrayList<>();

    public Activity activity;
    public SkinAlbumsHorView albumsView;
    public SkinColumnTabView columnTabView;
    public TextView checkRecView;
    public TextView aiText;
    public TextView proText;
    public BaseCircleBar scoreBar;

    public TextView lastScoreDate;     // time

    public RelativeLayout historyScoreLayout;
    public LinearLayout aiLayout;
    public SunblockTabView sunblockTab;
    public TextView noDataView;
    public HwTextView lastScoreText;
    public ConstraintLayout emptyLayout;
    public ListenerStopNestedScrollView scrollView;
    public View rootView;
    public TextView startAiView;
    public AiScoreUtil scoreUtil;
    public CompositeBean compositeBean;
    public String deepLinkFrom;
    public String scene;
    public View noNetView;
    public ConfigCache loginHelper = new ConfigCache();
    public ScoreHandler scoreHandler;
    /**
     * Guards onStartAiClick against repeats while login or start is in progress. It is set on
     * click and cleared by startAi, by a login error, or in onResume when still not logged in.
     */
    public boolean loginPending = false;
    /**
     * Becomes true once cached albums are shown, so a later network failure keeps the cached strip
     * visible instead of hiding it.
     */
    public boolean albumsFromCache = false;
    public boolean needLogin;
    /**
     * Last known connectivity; netChangeEvent compares against it so events that don't change the
     * state do nothing.
     */
    public boolean hasNet = true;

    /**
     * Set when the screen is opened from a skin-test deep link; onResume consumes it to show the
     * unsupported toast once.
     */
    public boolean pendingToast = false;

    /**
     * The tab index is stored under "redShow" and the login flag under "ai_need_login";
     * onCreateView reads the login flag into needLogin before initView runs.
     */
    public static AiFragment newInstance(int tabIndex, boolean needLogin) {
        AiFragment createNewFragment = new AiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("redShow", tabIndex);
        bundle.putBoolean("ai_need_login", needLogin);
        createNewFragment.setArguments(bundle);
        return createNewFragment;
    }

    /**
     * A null response or null weather info is dropped silently; failures are only logged, so the
     * sunblock tab keeps its previous condition.
     */
    public final RequestCallback<WeatherDataResponse> weatherCallback = new RequestCallback<WeatherDataResponse>() {
        @Override
        public void onSuccess(WeatherDataResponse response) {
            Logger.i(TAG, "queryWeatherInfo onDone");
            if (response == null) {
                return;
            }
            WeatherDataResponse.WeatherInfo weatherInfo = response.getWeatherInfo();
            if (weatherInfo == null) {
                return;
            }
            onWeatherInfo(weatherInfo);
        }

        @Override
        public void onFailure(OperationResult result) {
            Logger.i(TAG, "queryWeatherInfo onFailure");
        }
    };

    /**
     * Must run after initView has assigned scrollView and aiText, or these calls would hit null
     * fields.
     */
    private void bindListeners() {
        scrollView.setScrollViewStopListener(this::onScrollStop);
        // title click has no action
        aiText.setOnClickListener(it -> { });
    }

    /**
     * The stop flag is not checked, so every stop event from the scroll view triggers the column
     * report.
     */
    private void onScrollStop(boolean stop) {
        if (columnTabView != null) {
            columnTabView.startOnResumeReport();
        }
    }

    /**
     * Calling equals on the literals keeps this false rather than throwing when deepLinkFrom is
     * null.
     */
    private boolean isSkinTestTag() {
        return "FACard.small.skinTest".equals(deepLinkFrom) || "SkinTestFA.small12.skinTest".equals(deepLinkFrom)
            || "SkinTestFA.small22.skinTest".equals(deepLinkFrom);
    }

    /**
     * On success it reads the stored user id (the default depends on the package name), opens
     * advice, refreshes loginHelper's config, then queues message 25 so ScoreHandler calls
     * startAi. On error it writes a default user id and clears loginPending so the user can tap
     * again.
     */
    private void onProfile() {
        Logger.i(TAG, "onProfile");

        AuthorizeManager.getInstance().authorizeWithFragment(this, new AuthorizeManager.AuthorizeListener() {
            @Override
            public void onAuthorize() {
                String userId = PreferenceUtil
                    .getString("SkinDetectionDataPreferenceFile", "user_id",
                        AppContext.getContext().getPackageName().equals("com.android.hwmirror")
                            ? "com.android.hwmirrorai_go_go_go" : "ai_go_go_go");
                SkinAdviceManager.getInstance().openAdvice(userId, AppContext.getContext());
                loginHelper.refreshConfig(AppContext.getContext());
                // Message 25 is the only one ScoreHandler acts on; scoreHandler must already
                // exist, which initView ensures by creating it before calling onProfile.
                scoreHandler.sendEmptyMessage(25);
            }

            @Override
            public void onError() {
                initUserPreference();
                loginPending = false;
            }
        });
    }

    /**
     * Builds the default id, prefixed with the package name when it equals the checked value, and
     * stores it; getActivity must be non-null here.
     */
    private void initUserPreference() {
        String userId = "ai_go_go_go";
        if (getActivity().getPackageName().equals("com.android.hwmirror")) {
            userId = "com.android.hwmirror" + "ai_go_go_go";
        }
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", userId);
        SkinAdviceManager.getInstance().openAdvice("ai_go_go_go", getActivity());
    }

    /**
     * Does nothing until a score has arrived through onScoreReady, since the summary needs the
     * bean's timestamp and sub-user id.
     */
    public final void openSummary() {
        if (getActivity() == null) {
            return;
        }

        if (compositeBean != null) {
            // 分析报告
            SummaryActivity.start(getContext(), compositeBean.getTimeStamp(), compositeBean.getUserSubID());
        }
    }

    /**
     * Order matters: views are looked up before loadAlbums touches albumsView, emptyLayout and
     * aiLayout, and scoreHandler is created before onProfile can post to it.
     */
    private void initView() {
        int statusBarHeight = SystemUiUtil.getStatusBarHeight(getContext());
        ConstraintLayout aiLayout = rootView.findViewById(R.id.layout_ai_card);
        aiLayout.setVisibility(DeviceInfo.checkAiSupport(true) ? View.VISIBLE : View.GONE);

        // The sunblock tab is inflated from its ViewStub only when supported; otherwise
        // sunblockTab stays null, which showUvCondition checks.
        if (FeatureSwitch.isSunblockSupported()) {
            ViewStub tabStub = rootView.findViewById(R.id.tab_sunblock_layout);
            sunblockTab = new SunblockTabView(tabStub.inflate());
            sunblockTab.setOnClickStartListener(it -> onSunblockClick(it));
        }
        this.aiLayout = rootView.findViewById(R.id.ai_ll_show);
        this.emptyLayout = rootView.findViewById(R.id.ai_cs_empty);
        this.scrollView = rootView.findViewById(R.id.nestedScrollView);
        this.aiText = rootView.findViewById(R.id.text_ai);
        this.proText = rootView.findViewById(R.id.text_pro);
        proText.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) aiText.getLayoutParams();
        // Top margin is the status bar height plus the pixel value dp2px returns for 24; with a
        // 60px status bar and a 72px result, the title sits 132px down.
        layoutParams.topMargin = statusBarHeight
            + DisplayMetricsHelper.dp2px(getContext(), 24.0F);
        layoutParams.leftMargin = DisplayMetricsHelper
            .dp2px(getContext(), 24.0F);
        aiText.setLayoutParams(layoutParams);

        this.startAiView = rootView.findViewById(R.id.start_ai);
        startAiView.setOnClickListener(v -> onStartAiClick(v));

        this.checkRecView = rootView.findViewById(R.id.check_rec);
        checkRecView.setOnClickListener(this);
        this.scoreBar = rootView.findViewById(R.id.last_score);
        scoreBar.setOnClickListener(this);
        this.lastScoreDate = rootView.findViewById(R.id.last_score_date);
        lastScoreDate.setOnClickListener(this);
        this.noDataView = rootView.findViewById(R.id.no_data_view);
        this.historyScoreLayout = rootView.findViewById(R.id.relate_history_score);
        this.lastScoreText = rootView.findViewById(R.id.last_score_text);
        this.albumsView = rootView.findViewById(R.id.skin_albums_hor_view);
        this.columnTabView = rootView.findViewById(R.id.skin_column_tab_view);
        columnTabView.setFragmentManager(getActivity().getSupportFragmentManager());
        // Re-applied because a value set before the views existed could not be forwarded to
        // columnTabView and albumsView.
        setDeepLinkFrom(deepLinkFrom);

        loadAlbums();
        this.scoreHandler = new ScoreHandler(this);
        bindListeners();

        Logger.i(TAG, "initView skinAlbumList isEmpty =" + ArrayUtils.isEmpty(albums));
        // Columns handed in earlier through setSkinColumnList are bound directly as non-cache data
        // and skip the network request.
        if (ArrayUtils.isEmpty(albums)) {
            loadColumns();
        } else {
            columnTabView.setVisibility(View.VISIBLE);
            columnTabView.bindAlbums(albums, false);
        }

        // Only the offline case needs handling here; when connected, the loads above already fill
        // the views.
        this.hasNet = NetworkUtils.hasConnect(getContext());
        if (!hasNet) {
            updateNetView(false);
        }

        if (isSkinTestTag()) {
            Logger.i(TAG, "push from fa, show toast");
            setPendingToast(true);
        }
        // needLogin comes from the fragment arguments, so opening with that flag starts login at
        // once for a logged-out user.
        if (needLogin && !AuthorizeManager.getInstance().isLoggedIn()) {
            onProfile();
        }
    }

    /**
     * A null or empty list is ignored, so a failed or empty load never wipes columns already
     * shown.
     */
    public final void setAlbumData(List<SkinAlbum> albumList, boolean isCache) {
        if (ArrayUtils.isNotEmpty(albumList)) {
            albums.clear();
            albums.addAll(albumList);
            emptyLayout.setVisibility(View.GONE);
            aiLayout.setVisibility(View.VISIBLE);
            columnTabView.setVisibility(View.VISIBLE);
            columnTabView.bindAlbums(albums, isCache);
        }
    }

    /**
     * Only the all-granted case re-enters checkCameraPermission, where hasPermission now passes
     * and the saved scene is dispatched; a denial leaves scene set.
     */
    private void onPermissionResult(boolean allGranted, List<String> deniedList, List<String> grantedList) {
        if (allGranted) {
            checkCameraPermission();
        }
    }

    /**
     * With camera permission it dispatches on scene and then clears it, so a later grant cannot
     * reopen a page. Without permission it requests one and waits for the callback to call back
     * here.
     */
    private void checkCameraPermission() {
        Context context = getContext();
        if (EasyPermissions.hasPermission(context, Manifest.permission.CAMERA)) {
            // When this stored flag is true the scene is cleared and no page opens, for both the
            // AI check and the sunblock check.
            if (PreferenceUtil.getBoolean("SkinDetectionDataPreferenceFile",
                "mirror_authorized_child", false)) {
                scene = "";
                Logger.i(TAG, "checkPermissions, onAllGrant isChild");
                return;
            }
            if (SCENE_AI_CHECK.equals(scene)) {
                Logger.i(TAG, "openSkinDetectPage");
                openCameraPage();
            } else if (SCENE_SUN_BLOCK.equals(scene)) {
                Logger.i(TAG, "startSunblock");
                startSunblock();
            } else {
                Logger.w(TAG, "unKnow scene");
            }
            scene = "";
            return;
        }

        // A builder failure is only logged; scene stays set until the next successful check.
        try {
            EasyPermissions.createForFragment(this).setCancelable(true)
                .requestPermissions(Arrays.asList(Manifest.permission.CAMERA),
                    (allGranted, grantedList, deniedList) -> onPermissionResult(allGranted, grantedList, deniedList));
        } catch (IllegalStateException ex) {
            Logger.e(TAG, "EasyPermission build error");
        }
    }

    private void openCameraPage() {
        CameraActivity.start(activity);
    }

    /**
     * Called on resume and when the fragment becomes visible, so the column report and recycler
     * release happen on each return to this screen.
     */
    public final void releaseViews() {
        if (columnTabView != null) {
            columnTabView.startOnResumeReport(); // report page
        }
        if (albumsView != null) {
            albumsView.releaseRecyclerView();
        }
    }

    /**
     * Rapid taps are dropped, then loginPending blocks repeats. A logged-out user goes through
     * onProfile, which reaches startAi via ScoreHandler; a logged-in user reaches startAi
     * directly.
     */
    public final void onStartAiClick(View view) {
        if (ClickUtils.isRapidClick()) {
            return;
        }

        if (loginPending) {
            Logger.i(TAG, "login is processing, wait...");
            return;
        }

        this.loginPending = true;
        EventBus.getDefault().post(new LoginRequestEvent());

        if (!AuthorizeManager.getInstance().isLoggedIn()) {
            onProfile();
            return;
        }

        startAi();
    }

    /**
     * loginPending is cleared right after the permission check starts; the permission dialog
     * itself is asynchronous and not covered by the guard.
     */
    private void startAi() {
        Logger.i(TAG, "startAi.");
        AnalyticsReports.reportSkinCheck(0);
        this.scene = SCENE_AI_CHECK;

        checkCameraPermission();
        loginPending = false;
    }

    /**
     * Setting scene first makes checkCameraPermission route to startSunblock once the camera is
     * allowed.
     */
    public final void onSunblockClick(View view) {
        if (getActivity() != null) {
            this.scene = SCENE_SUN_BLOCK;
            checkCameraPermission();
        }
    }

    /**
     * The target activity class comes from the ISunscreenService component; if it yields null,
     * nothing opens and no event is reported.
     */
    public final void startSunblock() {
        Logger.i(TAG, "startSunblock.");
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (getActivity() != null) {
            ISunscreenService service = XComponent.getService(ISunscreenService.class);
            Class<?> targetClass = service.getInnerSunscreenActivity();
            if (targetClass == null) {
                return;
            }
            Intent intent = new SafeIntent(new Intent(getActivity(), targetClass));
            intent.putExtra("tag", getTag());
            intent.putExtra("outStatu", false);
            ActivityUtils.safeStartActivity(getActivity(), intent);
            LoginUtil.reportEvent("6001", "2");
        }
    }

    /**
     * Needs the sunblock feature and a Wi-Fi connection; a device on mobile data alone never
     * queries the weather.
     */
    public final void queryWeather() {
        if (!FeatureSwitch.isSunblockSupported()) {
            return;
        }

        if (NetworkUtils.isWifiConnected(getContext()) && NetworkUtils.hasConnect(getContext())) {
            WeatherRequestManager.getInstance().getWeather(weatherCallback);
        }
    }

    /**
     * The UV condition is handed to the main thread through postToMain because the sunblock tab is
     * a view; a null condition leaves the tab unchanged.
     */
    public final void onWeatherInfo(WeatherDataResponse.WeatherInfo info) {
        WeatherDataResponse.Condition uv = info.getCondition();
        Logger.i(TAG, "onDone getUvLevelInfo success " + uv);
        if (uv != null) {
            Logger.i(TAG, "uVIndex:" + uv.getuVIndex());

            ThreadPoolUtil.postToMain(() -> showUvCondition(uv));
        }
    }

    private void showUvCondition(WeatherDataResponse.Condition uv) {
        if (sunblockTab != null) {
            sunblockTab.updateCondition(uv);
        }
    }

    /**
     * Online, it hides the no-network view, reloads albums if the strip is hidden, reloads columns
     * if none exist and queries weather. Offline, the no-network view shows only when there are no
     * columns and neither AI nor sunblock is supported.
     */
    private void updateNetView(boolean hasNet) {
        Logger.i(TAG, "netViewChange: hasNet: " + hasNet);
        if (hasNet) {
            ViewUtils2.setGone(noNetView);
            if (!ViewUtils2.isVisible(albumsView)) {
                loadAlbums();
            }
            if (ArrayUtils.isEmpty(albums)) {
                loadColumns();
            }
            if (FeatureSwitch.isSunblockSupported()) {
                queryWeather();
            }
        } else {
            if (ArrayUtils.isNotEmpty(albums)) {
                Logger.i(TAG, "netViewChange: has view data, return.");
                ViewUtils2.setGone(noNetView);
                return;
            } else if (DeviceInfo.checkAiSupport(true)) {
                ViewUtils2.setGone(noNetView);
                return;
            } else if (FeatureSwitch.isSunblockSupported()) {
                ViewUtils2.setGone(noNetView);
                return;
            }
            // The stub is inflated once; later calls reuse noNetView, since a ViewStub can be
            // inflated only a single time.
            if (noNetView == null) {
                ViewStub emptyStub = rootView.findViewById(R.id.no_net_stub);
                emptyStub.setLayoutResource(R.layout.layout_no_net);
                noNetView = emptyStub.inflate();
            }
            noNetView.findViewById(R.id.iv_no_net).setOnClickListener(view -> onRetryNetClick());
            noNetView.findViewById(R.id.tv_net_setting).setOnClickListener(view -> onNetSettingClick());

            noNetView.setVisibility(View.VISIBLE);
            // Hides the empty placeholder so it is not shown together with the no-network view.
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Retry reloads score, albums and columns together; fast repeat taps are ignored.
     */
    private void onRetryNetClick() {
        if (!ClickUtils.isFastClick()) {
            refreshScore();
            loadAlbums();
            loadColumns();
        }
    }

    private void onNetSettingClick() {
        if (!ClickUtils.isFastClick()) {
            ActivityUtils.openWifiOrDataSettingsDefault(getContext());
        }
    }

    /**
     * Shows cached albums first, then requests page 0 of type "1". Success saves the list to the
     * cache and shows it; an empty result hides the strip and recomputes the empty state.
     */
    public final void loadAlbums() {
        loadAlbumsCache();
        AlbumRequestManager.getInstance().querySkinAlbums(SKIN_ALBUM_DATA_TYPE, 0, new RequestCallback<QuerySkinAlbumsRspData>() {
            @Override
            public void onSuccess(QuerySkinAlbumsRspData result) {
                Logger.i(TAG, "querySkinAlbums onSuccess");
                if (result == null || ArrayUtils.isEmpty(result.getSkinAlbums())) {
                    Logger.i(TAG, "querySkinAlbums data is null or albums is null");
                    albumsView.setVisibility(View.GONE);
                    updateEmptyState();
                    return;
                }
                ViewUtils2.setGone(noNetView);
                emptyLayout.setVisibility(View.GONE);
                aiLayout.setVisibility(View.VISIBLE);
                AlbumCache.saveAlbumsCache(result.getSkinAlbums());
                albumsView.setVisibility(View.VISIBLE);
                albumsView.setData(result.getSkinAlbums());
            }

            @Override
            public void onFailure(OperationResult verResult) {
                Logger.w(TAG, "querySkinAlbums onFailure");
                // A failure after a cached list was shown leaves that list in place instead of
                // hiding the strip.
                if (!albumsFromCache) {
                    albumsView.setVisibility(View.GONE);
                    updateEmptyState();
                }
            }
        });
    }

    /**
     * Returns early when there is no connection, so the album cache is read here only while
     * online.
     */
    public final void loadAlbumsCache() {
        if (!NetworkUtils.hasConnect(AppContext.getContext())) {
            Logger.i(TAG, "loadAlbumsCache hasConnect is false");
            return;
        }
        List<SkinAlbum> cacheAlbums = AlbumCache.getAlbumsCache();
        if (ArrayUtils.isNotEmpty(cacheAlbums)) {
            Logger.i(TAG, "loadAlbumsCache from cache");
            albumsFromCache = true;
            emptyLayout.setVisibility(View.GONE);
            albumsView.setVisibility(View.VISIBLE);
            albumsView.setData(cacheAlbums);
        }
    }

    /**
     * Columns come from the cache first, then from a type "2" request. The reply is turned into
     * the column list and cached on a worker thread, and the result is posted back to the main
     * thread for binding.
     */
    public final void loadColumns() {
        loadColumnCache();
        AlbumRequestManager.getInstance().querySkinAlbums("2", 0, new RequestCallback<QuerySkinAlbumsRspData>() {
            @Override
            public void onSuccess(QuerySkinAlbumsRspData result) {
                Logger.i(TAG, "querySkinColumn onSuccess");
                if (result == null || ArrayUtils.isEmpty(result.getSkinAlbums())) {
                    Logger.i(TAG, "querySkinColumn data is null or albums is null");
                    columnTabView.setVisibility(View.GONE);
                    updateEmptyState();
                    return;
                }
                ViewUtils2.setGone(noNetView);
                ThreadPoolUtil.submit(() -> processColumns(result));
            }

            private void processColumns(QuerySkinAlbumsRspData result) {
                List<SkinAlbum> columnList = AlbumCache.buildColumnList(result.getSkinAlbums());
                AlbumCache.saveColumnCache(columnList);
                ThreadPoolUtil.postToMain(() -> showColumns(columnList));
            }

            private void showColumns(List<SkinAlbum> columnList) {
                // The request may finish after the fragment has left its activity; binding then is
                // skipped.
                if (isDetached()) {
                    Logger.i(TAG, "fragment detached!");
                    return;
                }
                setAlbumData(columnList, false);
            }

            @Override
            public void onFailure(OperationResult verResult) {
                Logger.w(TAG, "querySkinColumn onFailure");
                // Acts only when no columns are loaded; it tries the cache again and then
                // recomputes the empty placeholder.
                if (ArrayUtils.isEmpty(albums)) {
                    columnTabView.setVisibility(View.GONE);
                    loadColumnCache();
                    updateEmptyState();
                }
            }
        });
    }

    public final void loadColumnCache() {
        if (!NetworkUtils.hasConnect(AppContext.getContext())) {
            Logger.i(TAG, "loadColumnCache hasConnect is false");
            return;
        }
        List<SkinAlbum> columnList = AlbumCache.getColumnCache();
        if (ArrayUtils.isNotEmpty(columnList)) {
            Logger.i(TAG, "dealColumnData from cache");
            setAlbumData(columnList, true);
        }
    }

    /**
     * Acts only when both AI and sunblock are unsupported. A visible no-network view wins;
     * otherwise the empty placeholder appears only when both the album strip and the column tabs
     * are gone.
     */
    public final void updateEmptyState() {
        if (!DeviceInfo.checkAiSupport(true) && !FeatureSwitch.isSunblockSupported()) {
            // 显示背景空图
            if (noNetView != null && noNetView.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            } else if (albumsView.getVisibility() == View.GONE && columnTabView.getVisibility() == View.GONE) {
                Logger.i(TAG, "hideAi csEmpty is visible");
                emptyLayout.setVisibility(View.VISIBLE);
                aiLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                aiLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * May be called before the views exist; the value is kept and initView forwards it again.
     */
    public void setDeepLinkFrom(String deepLink) {
        deepLinkFrom = deepLink;
        if (columnTabView != null) {
            columnTabView.setDeepLinkFrom(deepLink);
        }
        if (albumsView != null) {
            albumsView.setDeepLinkFrom(deepLink);
        }
    }

    public void setPendingToast(boolean pending) {
        pendingToast = pending;
    }

    /**
     * Only fills the list without binding views; initView binds it if it is non-empty when the
     * view is created.
     */
    public void setSkinColumnList(List<SkinAlbum> skinAlbums) {
        if (ArrayUtils.isNotEmpty(skinAlbums)) {
            Logger.i(TAG, "setSkinColumnList Success");
            ArrayUtils.clearList(albums);
            albums.addAll(skinAlbums);
        }
    }

    /**
     * Clicks within the debounce window are ignored; check_rec opens the history activity by
     * explicit component, and either score view opens the summary.
     */
    @Override
    public void onClick(View view) {
        if (CommonUtil.isWithinDebounce()) {
            return;
        }
        if (view.getId() == R.id.check_rec) {
            AnalyticsReports.reportTypeSelect(0);
            Intent historyIntent = new SafeIntent(new Intent());
            historyIntent.setClassName(TestSkinHistoryFacadeRest.getInstance().getPackageName(),
                "com.huawei.fairy.history.activity.HistoryActivity");
            historyIntent.setComponent(
                new ComponentName(TestSkinHistoryFacadeRest.getInstance().getPackageName(),
                    "com.huawei.fairy.history.activity.HistoryActivity"));
            ActivityUtils.safeStartFragmentActivity(this, historyIntent);

        } else if (view.getId() == R.id.last_score_date || view.getId() == R.id.last_score) {
            // 分析报告
            openSummary();
        }
    }

    /**
     * Every result is passed to AuthorizeManager first so login flows started from this fragment
     * can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent bindData) {
        super.onActivityResult(requestCode, resultCode, bindData);
        AuthorizeManager.getInstance().onActivityResult(requestCode, resultCode, bindData);

        if (requestCode == SETTINGS_REQ_CODE && CameraStateManager.getInstance() != null) {
            CameraStateManager.getInstance().release();
        }
    }

    /**
     * Registration is guarded because onCreate can run again for the same instance, and EventBus
     * refuses a second registration of a subscriber.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (scoreUtil == null) {
            // scoreUtil is built once; its callback stores the bean and redraws the score card.
            scoreUtil = new AiScoreUtil(this::onScoreReady);
        }
    }

    private void onScoreReady(CompositeBean bean) {
        this.compositeBean = bean;
        updateScoreView();
    }

    /**
     * Clearing queued messages stops a pending message 25 from starting the AI check after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scoreHandler != null) {
            scoreHandler.removeCallbacksAndMessages(null);
            scoreHandler = null;
        }
        if (scrollView != null) {
            scrollView.releaseHandler();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * rootView survives view recreation; if it is still attached to an old parent it is detached
     * before being returned, and initView runs only on the first inflation.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
                Logger.i(TAG, "mRootView have parent, remove it");
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_ai_main, container, false);
            Logger.i(TAG, "init view");
            needLogin = SafeBundleUtils.getBoolean(getArguments(), "ai_need_login", false);
            initView();
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (scoreUtil != null) {
            scoreUtil.release();
        }
    }

    /**
     * Each time the fragment is shown again, the score is reloaded and the page report restarts.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()) {
            refreshScore();
            releaseViews();
        }
    }

    /**
     * The score is loaded only on devices passing checkAiSupport; otherwise the score card keeps
     * its current state.
     */
    public void refreshScore() {
        if (DeviceInfo.checkAiSupport(true) && scoreUtil != null) {
            scoreUtil.loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtil.resetLastActionTime();
        refreshScore();
        queryWeather();
        // A user who left for login and came back without signing in would otherwise stay blocked
        // by loginPending.
        if (!AuthorizeManager.getInstance().isLoggedIn()) {
            loginPending = false;
        }
        EventTracker.trackResume();
        releaseViews();

        // The toast shows once per deep-link opening, and only on devices without AI support.
        if (pendingToast && !DeviceInfo.checkAiSupport(true)) {
            ToastUtil.showToastResId(getActivity(), R.string.ai_unsupport_toast);
            pendingToast = false;
        }
    }

    /**
     * Holds the fragment weakly; message 25 calls startAi only while that reference is still set.
     */
    public class ScoreHandler extends Handler {
        public WeakReference<AiFragment> mFragment;

        public ScoreHandler(AiFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (message.what == 25 && mFragment.get() != null) {
                mFragment.get().startAi();
            }
        }
    }

    /**
     * A null bean shows noDataView instead of the score. The date text is rewritten only when the
     * formatted timestamp differs from what is shown.
     */
    public final void updateScoreView() {
        if (compositeBean != null) {
            ViewVisibilityUtil.showView(historyScoreLayout);
            ViewVisibilityUtil.hideView(noDataView);
            String scoreTimeStr = AgeCalculator.formatDate(compositeBean.getTimeStamp());
            if (!lastScoreDate.getText().equals(scoreTimeStr)) {
                lastScoreDate.setText(scoreTimeStr);
            }

            scoreBar.setProgress(compositeBean.getCompositeScore());
            Context context = AppContext.getContext();
            lastScoreText
                .setText(SkinReportUtil.formatSmallScoreSpan(compositeBean.getCompositeScore(),
                    context.getString(R.string.ai_point)));
        } else {
            ViewVisibilityUtil.hideView(historyScoreLayout);
            ViewVisibilityUtil.showView(noDataView);
        }
    }

    /**
     * Connectivity is read again here rather than taken from the event; an unchanged state returns
     * early so views are not reloaded twice.
     */
    @Subscribe
    public void netChangeEvent(NetworkChangeEvent event) {
        Logger.i(TAG, "NetworkChangeEvent.");

        boolean newNetStatus = NetworkUtils.hasConnect(getContext());
        if (newNetStatus == hasNet) {
            // no change
            return;
        }
        hasNet = newNetStatus;
        updateNetView(hasNet);
    }
}
