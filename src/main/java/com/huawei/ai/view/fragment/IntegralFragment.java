/*
 * Shows a composite skin-test report and lets the user move through its history. newInstance packs
 * the arguments, onCreate reads them back, and onCreateView builds the views once and calls
 * loadResultData, which has the ResultPresenter either parse the stored JSON or fetch the result
 * by timestamp and sub id. The result comes back through refreshUi, is kept in compositeResult and
 * is drawn by renderResult on the UI thread: skin colour, head image, rank text, score circles,
 * summary items, advice, care steps and the radar chart. A ViewPager2 with a TabLayout holds one
 * tab fragment per type id, and a horizontal history strip reloads the page for another timestamp
 * through the same path. Scroll events are debounced through FragmentHandler for visibility
 * reports, and camera permission plus authorization come before a new test starts.
 */
package com.huawei.ai.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.huawei.ai.R;
import com.huawei.ai.adapter.HistoryAdapter;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.HistoryBean;
import com.huawei.ai.model.bean.IntegralBean;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.bean.SummaryDescribelBean;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.sharelib.util.ShareImageUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.AISkinPersonalInfoActivity;
import com.huawei.ai.view.activity.ImageActivity;
import com.huawei.ai.view.activity.ResultActivity;
import com.huawei.ai.view.base.BaseFragment;
import com.huawei.ai.view.base.BaseResultFragment;
import com.huawei.ai.view.base.BaseSkinReportActivity;
import com.huawei.ai.view.fragmentfortab.TabAcneFragment;
import com.huawei.ai.view.fragmentfortab.TabBlackheadFragment;
import com.huawei.ai.view.fragmentfortab.TabColorSpotsFragment;
import com.huawei.ai.view.fragmentfortab.TabEyeBagsFragment;
import com.huawei.ai.view.fragmentfortab.TabFineLineFragment;
import com.huawei.ai.view.fragmentfortab.TabNasolabialFoldFragment;
import com.huawei.ai.view.fragmentfortab.TabPandaEyeFragment;
import com.huawei.ai.view.fragmentfortab.TabPoreFragment;
import com.huawei.ai.view.fragmentfortab.TabRedZoneFragment;
import com.huawei.ai.view.fragmentfortab.TabSunblockFragment;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.ai.view.view.AiHomeCircleBar;
import com.huawei.ai.view.view.SkinReportRadarChartView;
import com.huawei.ai.view.view.SkinTipRecommendView;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.commonlib.view.CircleImageView;
import com.huawei.commonlib.view.popview.GuidePopupWindow;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.GetHistoryImgBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.jni.HistorMonitor;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EasyPermissions;
import unnamed.ClickUtils;
import unnamed.BundleReader;
import unnamed.SkinAdviceManager;
import unnamed.ViewUtils2;
import unnamed.DimenUtils;
import unnamed.PageVisibilityManager;
import unnamed.BackgroundExecutor;
import unnamed.AnalyticsReporter;
import unnamed.SkinReportUtil;
import unnamed.UserInfoEvent;
import unnamed.ActivityUtils;
import unnamed.AnalyticsReports;
import unnamed.ToastUtil;
import unnamed.ResultPresenter;
import unnamed.SummaryResultPicControl;
import unnamed.ScoreTextFormatter;
import unnamed.SummaryBuilder;
import unnamed.ViewVisibilityUtil;
import unnamed.GuideBuilder;
import unnamed.FeatureSwitch;
import unnamed.AgeCalculator;
import unnamed.PreferenceUtil;
import unnamed.ResultRefreshEvent;

public class IntegralFragment extends BaseResultFragment
        implements View.OnClickListener, SubProjectResultView<CompositeBean>, ResultObserver.DownLoadInfoObserver,
                   BaseFragment.OnViewClickListener {
    private static final String TAG = "IntegralFragment";

    /**
     * Comma-separated tab type ids, split by getTabTypeIds and parsed one by one in setupTabs;
     * their order is the tab order, and createTabFragment maps each id to a fragment.
     */
    private static final String TYPE_POST = "0,1,2,3,4,5,6,7,8";

    /**
     * Same list with 19 placed first, used when FeatureSwitch reports eye-bag support; 19 + 1 = 20
     * selects TabSunblockFragment in createTabFragment.
     */
    private static final String TYPE_POST_EYEBAGS = "19,0,1,2,3,4,5,6,7,8";

    /**
     * The only message code FragmentHandler acts on; onScrollChanged posts it.
     */
    private static final int MSG_UPDATE = 1;

    /**
     * Delay in milliseconds before the scroll report runs; every scroll event cancels and reposts,
     * so the report fires only after a 200 ms pause.
     */
    private static final int DELAY_TIME = 200;

    /**
     * Default user id that ensureAuthorized reads and resetUserPreference writes when the host
     * package name equals the checked package.
     */
    private static final String MAKEUP = "com.android.hwmirrorai_go_go_go";

    /**
     * Default user id for every other host package; resetUserPreference also passes it to
     * openAdvice regardless of the package.
     */
    private static final String NOMAKEUP = "ai_go_go_go";

    /**
     * Type code shared by several AnalyticsReports calls: advice exposure, advice expand state and
     * head image preview.
     */
    private static final int REPORTADVICESHOW = 9;

    /**
     * enterType value for pages opened from a history record; it hides the old/young entrance and
     * the history loading row and skips loading sub user history.
     */
    private static final String FROM_HISTORY_RECORD = "history_record_enter";

    /**
     * Only sizes the page lists in setupTabs, capping their initial capacity at MAX_NEED_TYPE + 1
     * = 10.
     */
    private static final int MAX_NEED_TYPE = 9;

    /**
     * Full history list set by onHistoryResult; renderHistory shows a window of it and does
     * nothing while it is still null.
     */
    public List<CompositeBean> historyBeans;

    /**
     * Set true in onCreate whenever arguments are present; when false, initSummaryLayout inflates
     * no summary view and updateScoreCircles does nothing.
     */
    public boolean isFromHistory = false;

    /**
     * Result JSON from the arguments. An empty value makes loadResultData fetch from the network,
     * and onHistoryItemSelected clears it for that reason.
     */
    public String resultJson;

    public String enterType;

    /**
     * Set from requestTimestamp in loadResultData; decides between the seven night steps and the
     * six day steps and which key table updateProcessText uses.
     */
    public boolean isNight;

    /**
     * Eight colour level names; index i holds level i + 1, matching the colorLevelNames[colorLevel
     * - 1] lookup in updateColorLevelView.
     */
    public String[] colorLevelNames;

    public AiHomeCircleBar skinAgeBar;

    public AiHomeCircleBar compositeScoreBar;

    public NestedScrollView scrollView;

    public RecyclerView historyRecycler;

    public TextView stepText1;

    public TextView stepText2;

    public TextView stepText3;

    public TextView stepText4;

    public TextView stepText5;

    public TextView stepText6;

    public TextView stepText7;

    public TextView skinTypeText3;

    public LinearLayout skinColorLayout;

    public TextView skinAgeScoreText;

    public TextView colorTone1Text;

    public TextView colorTone2Text;

    public TextView colorTone3Text;

    public TextView skinValueText;

    public TextView skinTypeText;

    public TextView compositeScoreText;

    public LinearLayout adviceLayout;

    public TextView colorAdviceText;

    public TextView detailText;

    public CircleImageView headImage;

    public ImageView makeupImage;

    public ImageView blurredIcon;

    public LinearLayout blurredLayout;

    public SkinReportRadarChartView radarChart;

    public ImageView sexSelectImage;

    public TextView makeupText;

    public SkinTipRecommendView skinTipView;

    public TextView adviceText;

    public TextView adviceTitleText;

    public TextView skinTypeText1;

    public TextView skinTypeText2;

    public TextView skinTypeText4;

    public TextView skinTypeText5;

    public TextView skinTypeText6;

    public TextView skinTypeText7;

    public TextView skinTypeText8;

    public TextView dayOrNightText;

    public TextView protectionContentText;

    public RelativeLayout headCard;

    // summary score layout
    public RelativeLayout summaryLayout;

    public LinearLayout historyLoadingLayout;

    public Bitmap headBitmap;

    /**
     * Analytics key set by recordTabClick from the matched tab title; it keeps its previous value
     * when no title matches.
     */
    public String currentTypeKey = "";

    /**
     * Care process texts from the result, keyed by the numbers getDayKey and getEveningKey return.
     */
    public SparseArray<String> processTexts;

    public ViewPager2 resultPager;

    public TabLayout tabLayout;

    /**
     * Kept equal to selectedTabIndex by pageChangeCallback; read as an index into pageTitles for
     * analytics.
     */
    public int pageIndex = 0;

    /**
     * Tab fragments built once in setupTabs; ResultPagerAdapter serves entries from this list, so
     * its order must match pageTitles.
     */
    public ArrayList<Fragment> pageFragments;

    public ArrayList<String> pageTitles;

    /**
     * Current pager position; onClick passes it as the type to ResultActivity when the detail text
     * is tapped.
     */
    public int selectedTabIndex;

    public ResultPagerAdapter pagerAdapter;

    /**
     * Pixel width for the history strip, set by calcVisibleHistoryCount and handed to the adapter
     * in renderHistory.
     */
    public int historyItemWidth;

    public HistoryAdapter historyAdapter;

    public LinearLayout dateLayout;

    public LinearLayout goSkinLayout;

    /**
     * Summary entries rebuilt in renderResult; onScoreClicked looks up a tab type here by the
     * clicked view id.
     */
    public ArrayList<SummaryDescribelBean> summaryItems = new ArrayList<>();

    public boolean isSkinReportRequested = false;

    /**
     * Created on the first showAgeTip and reused afterwards, so its arrow placement is fixed when
     * it is first built.
     */
    public GuidePopupWindow agePopup;

    /**
     * 1, 2 or 3, set by getLayoutForFontScale to match the inflated summary layout; showAgeTip
     * uses it to place the popup arrow.
     */
    public int ageTipArrow;

    public String subId;

    public Bundle bundleArgs;

    public ResultPresenter presenter;

    /**
     * Created in initListeners; debounces scroll events and is cleared of pending messages when
     * the view or fragment goes away.
     */
    public FragmentHandler delayHandler;

    public OnTextViewClickListener textClickListener;

    public TextView rankDescText;

    /**
     * Current advice expand state; onExpandClick replaces it with the value expandAdvice returns.
     */
    public boolean isAdviceExpanded;

    public ImageView expandImage;

    /**
     * Step view that is highlighted now; its tag holds the selected step index, which
     * selectSkinStep compares against.
     */
    public TextView stepText;

    /**
     * Copy of resultJson taken in setupTabs and given to every tab fragment; later changes to
     * resultJson do not reach the tabs.
     */
    public String resultJsonSnapshot;

    /**
     * Timestamp of the shown result; it keys the network fetch, the history window and the day or
     * night choice.
     */
    public long requestTimestamp;

    /**
     * Last result passed to refreshUi; renderResult, updateColorLevelView and updateSkinTip read
     * colour and recommendation data from it.
     */
    public CompositeBean compositeResult;

    public OnHistoryItemClickListener itemClickListener;

    /**
     * Packs the bean fields into the argument bundle under the keys onCreate reads back; a key
     * changed here must change there too.
     */
    public static IntegralFragment newInstance(IntegralBean integralBean) {
        Logger.i(TAG, "IntegralFragment newInstance.");
        Bundle args = new Bundle();
        args.putString("composite_result_json_string", integralBean.getParam1());
        args.putString("sub_id", integralBean.getUserSubId());
        args.putLong("network_request_timestamps", integralBean.getTimestamps());
        args.putBundle("bundle", integralBean.getData());
        args.putString("enter", integralBean.getPageEnter());
        IntegralFragment fragment = new IntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static bridge that lets the nested ResultPagerAdapter read the page list.
     */
    public static ArrayList getPageFragments(IntegralFragment integralFragment) {
        return integralFragment.pageFragments;
    }

    /**
     * Static bridge to handleTabSelected, which styles the tab as selected.
     */
    public static void selectTabStyle(IntegralFragment integralFragment, TabLayout.Tab tab) {
        integralFragment.handleTabSelected(tab);
    }

    /**
     * Static bridge used after a successful authorization to continue to the skin report.
     */
    public static void onAuthorizedProceed(IntegralFragment integralFragment) {
        integralFragment.startSkinReport();
    }

    /**
     * Static bridge used when authorization fails to reset the stored user id.
     */
    public static void onAuthorizeFailed(IntegralFragment integralFragment) {
        integralFragment.resetUserPreference();
    }

    /**
     * Stores the position and returns it, so a caller can assign and use the value in one
     * expression.
     */
    public static int setSelectedTabIndex(IntegralFragment integralFragment, int position) {
        integralFragment.selectedTabIndex = position;
        return position;
    }

    public static int setPageIndex(IntegralFragment integralFragment, int position) {
        integralFragment.pageIndex = position;
        return position;
    }

    /**
     * Asks for the camera permission with a rationale when it is missing and continues through
     * onPermissionResult; with the permission already granted it goes straight to
     * checkAuthorization.
     */
    private void requestCameraPermission() {
        if (!EasyPermissions.hasPermission(getContext(), Manifest.permission.CAMERA)) {
            EasyPermissions.createForFragment(this)
                    .setShowRationale(true)
                    .requestPermissions(Arrays.asList(Manifest.permission.CAMERA),
                            (granted, purePermissions, dangerPermissions) ->
                                    onPermissionResult(granted, purePermissions, dangerPermissions));
        } else {
            checkAuthorization();
        }
    }

    /**
     * Maps a tab type id to its fragment through type + 1: type 1 gives case 2 and
     * TabBlackheadFragment, type 19 gives case 20 and TabSunblockFragment, and type 0 or any
     * unlisted id falls to TabPoreFragment. Every tab gets the same JSON snapshot, timestamp, sub
     * id, bundle and enter type.
     */
    private BaseFragment createTabFragment(int type) {
        BaseFragment fragment;
        switch (type + 1) {
            case 2:
                fragment = TabBlackheadFragment.newInstance(resultJsonSnapshot, requestTimestamp,
                        subId, bundleArgs, enterType);
                break;
            case 3:
                fragment = TabFineLineFragment.newInstance(resultJsonSnapshot, requestTimestamp,
                        subId, bundleArgs, enterType);
                break;
            case 4:
                fragment = TabNasolabialFoldFragment.newInstance(resultJsonSnapshot, requestTimestamp,
                        subId, bundleArgs, enterType);
                break;
            case 5:
                fragment = TabColorSpotsFragment.newInstance(resultJsonSnapshot, requestTimestamp,
                        subId, bundleArgs, enterType);
                break;
            case 6:
                fragment = TabRedZoneFragment.newInstance(resultJsonSnapshot, requestTimestamp,
                        subId, bundleArgs, enterType);
                break;
            case 7:
                fragment = TabPandaEyeFragment.newInstance(resultJsonSnapshot, requestTimestamp,
                        subId, bundleArgs, enterType);
                break;
            case 8:
                fragment = TabAcneFragment.newInstance(resultJsonSnapshot, requestTimestamp,
                        subId, bundleArgs, enterType);
                break;
            case 9:
                fragment = TabEyeBagsFragment.newInstance(resultJsonSnapshot, requestTimestamp,
                        subId, bundleArgs, enterType);
                break;
            case 20:
                fragment = TabSunblockFragment.newInstance(resultJsonSnapshot, requestTimestamp,
                        subId, bundleArgs, enterType);
                break;
            default:
                fragment = TabPoreFragment.newInstance(resultJsonSnapshot, requestTimestamp,
                        subId, bundleArgs, enterType);
                break;
        }
        // The tab fragment reports clicks back to this fragment through the OnViewClickListener
        // callback.
        fragment.setCallback(this);
        return fragment;
    }

    /**
     * Compares the title with each localized tab title and, on a match, stores the analytics key
     * and reports the event with that tab's type code. The checks are separate ifs, so with
     * distinct titles at most one fires; with no match nothing is reported and currentTypeKey
     * keeps its old value.
     */
    private void recordTabClick(final String id, final String title) {
        if (title.equals(getResources().getString(R.string.table_title_pore1))) {
            currentTypeKey = "pore";
            AnalyticsReports.reportTypeEvent(id, 4);
        }
        if (title.equals(getResources().getString(R.string.table_title_blackhead1))) {
            currentTypeKey = "blackhead";
            AnalyticsReports.reportTypeEvent(id, 0);
        }
        if (title.equals(getResources().getString(R.string.table_title_fine_line1))) {
            currentTypeKey = "wrinkle";
            AnalyticsReports.reportTypeEvent(id, 1);
        }
        if (title.equals(getResources().getString(R.string.table_title_nasolabial_fold))) {
            currentTypeKey = "nasolabia";
            AnalyticsReports.reportTypeEvent(id, 2);
        }
        if (title.equals(getResources().getString(R.string.table_title_color_spots1))) {
            currentTypeKey = "spots";
            AnalyticsReports.reportTypeEvent(id, 3);
        }
        if (title.equals(getResources().getString(R.string.table_title_red_zone1))) {
            currentTypeKey = "red";
            AnalyticsReports.reportTypeEvent(id, 5);
        }
        if (title.equals(getResources().getString(R.string.table_title_panda_eye))) {
            currentTypeKey = "panda";
            AnalyticsReports.reportTypeEvent(id, 7);
        }
        if (title.equals(getResources().getString(R.string.acne_str))) {
            currentTypeKey = "acne";
            AnalyticsReports.reportTypeEvent(id, 6);
        }
        if (title.equals(getResources().getString(R.string.table_title_eye_bags))) {
            currentTypeKey = "eyeBags";
            AnalyticsReports.reportTypeEvent(id, 8);
        }
        if (title.equals(getResources().getString(R.string.table_title_sunburn))) {
            currentTypeKey = "Sunburn";
            AnalyticsReports.reportTypeEvent(id, 11);
        }
        Logger.i(TAG, "type " + currentTypeKey);
    }

    /**
     * Runs at first view creation and on each history selection. Non-empty JSON is parsed locally
     * and empty JSON is fetched by timestamp and sub id, both through the presenter, so onAttach
     * must have created it. The care step texts are then switched to night or day.
     */
    private void loadResultData() {
        Logger.d(TAG, "resultJsonStr：" + resultJson);
        if (!TextUtils.isEmpty(resultJson)) {
            Logger.i(TAG, "skin test resultJsonStr is not empty!");
            // The false flag is the non-real-time choice; the real-time refreshUi path passes true
            // for the same call.
            presenter.parseResultJsonString(resultJson, requestTimestamp, false, subId, bundleArgs);
        } else {
            Logger.i(TAG, "skin test resultJsonStr is empty!");
            presenter.getResultFromNetwork(requestTimestamp, subId);
        }
        // updateProcessText reads this flag later to choose between getEveningKey and getDayKey.
        isNight = AgeCalculator.isNightTime(requestTimestamp);
        if (isNight) {
            // Night care has seven steps, so step 7 is shown; daytime has six and hides it.
            stepText7.setVisibility(View.VISIBLE);
            dayOrNightText.setText(AppContext.getContext().getString(R.string.skin_care_progress_at_night));
            stepText1.setText(AppContext.getContext().getString(R.string.skin_care_at_night_step_01));
            stepText2.setText(AppContext.getContext().getString(R.string.skin_care_at_night_step_02));
            stepText3.setText(AppContext.getContext().getString(R.string.skin_care_at_night_step_03));
            stepText4.setText(AppContext.getContext().getString(R.string.skin_care_at_night_step_04));
            stepText5.setText(AppContext.getContext().getString(R.string.skin_care_at_night_step_05));
            stepText6.setText(AppContext.getContext().getString(R.string.skin_care_at_night_step_06));
            stepText7.setText(AppContext.getContext().getString(R.string.skin_care_at_night_step_07));
        } else {
            stepText7.setVisibility(View.GONE);
            dayOrNightText.setText(AppContext.getContext().getString(R.string.skin_care_progress_at_daytime));
            stepText1.setText(AppContext.getContext().getString(R.string.skin_care_at_daytime_step_01));
            stepText2.setText(AppContext.getContext().getString(R.string.skin_care_at_daytime_step_02));
            stepText3.setText(AppContext.getContext().getString(R.string.skin_care_at_daytime_step_03));
            stepText4.setText(AppContext.getContext().getString(R.string.skin_care_at_daytime_step_04));
            stepText5.setText(AppContext.getContext().getString(R.string.skin_care_at_daytime_step_05));
            stepText6.setText(AppContext.getContext().getString(R.string.skin_care_at_daytime_step_06));
        }
    }

    /**
     * Needs API 23 for View.setOnScrollChangeListener. delayHandler is created before the scroll
     * listener because onScrollChanged uses it with no null check.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListeners() {
        delayHandler = new FragmentHandler(this);
        scrollView.setOnScrollChangeListener(
                (View.OnScrollChangeListener) (view, x, y, oldX, oldY) -> onScrollChanged(view, x, y, oldX, oldY));
        // History clicks go to onHistoryItemClick, which filters out invalid positions and the
        // item already shown.
        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
        initGoSkinButton();
    }

    /**
     * Finds and wires every view of fragment_integral in one pass; onCreateView calls it only
     * while rootView is null. initSummaryLayout runs first because it may set
     * historyLoadingLayout, which updateHistoryLoadingVisibility uses at the end, and initTabs
     * builds the pager from the JSON that onCreate read.
     */
    private void initView() {
        Logger.i(TAG, "initView.");
        dateLayout = rootView.findViewById(R.id.integral_date_ll);
        goSkinLayout = rootView.findViewById(R.id.integral_go_skin);
        scrollView = rootView.findViewById(R.id.integral_layout_scrollView);
        historyRecycler = rootView.findViewById(R.id.integral_layout_recycler);
        // Horizontal orientation lays the history entries out as one scrolling row.
        LinearLayoutManager ms = new LinearLayoutManager(getActivity());
        ms.setOrientation(RecyclerView.HORIZONTAL);
        historyRecycler.setLayoutManager(ms);
        historyAdapter = new HistoryAdapter(getContext());
        historyRecycler.setAdapter(historyAdapter);
        headImage = rootView.findViewById(R.id.user_head);
        headImage.setOnClickListener(this);

        initSummaryLayout();

        adviceTitleText = rootView.findViewById(R.id.tv_integral_advices_title);
        adviceText = rootView.findViewById(R.id.tv_integral_advices);
        skinTipView = rootView.findViewById(R.id.skin_tip_recommend);

        expandImage = rootView.findViewById(R.id.select_show_text_expand);
        // The expand arrow is optional in the layout, so its listener is set only when the view
        // exists.
        if (expandImage != null) {
            expandImage.setOnClickListener(this::onExpandClick);
        }

        // gender age icon
        sexSelectImage = (ImageView) rootView.findViewById(R.id.iv_sex_select);
        sexSelectImage.setOnClickListener(this);

        // skin step view
        initSkinStepViews();

        // skin data tabs
        initTabs(rootView);

        detailText = rootView.findViewById(R.id.tv_detail);
        makeupImage = rootView.findViewById(R.id.makeup_img);
        makeupText = rootView.findViewById(R.id.makeup_tv);
        detailText.setOnClickListener(this);
        adviceLayout = rootView.findViewById(R.id.integral_ll_advices);
        // Skin color view
        skinColorLayout = rootView.findViewById(R.id.skin_color);
        colorTone1Text = rootView.findViewById(R.id.color_tone1);
        colorTone2Text = rootView.findViewById(R.id.color_tone2);
        colorTone3Text = rootView.findViewById(R.id.color_tone3);
        colorAdviceText = rootView.findViewById(R.id.color_advice);
        skinValueText = rootView.findViewById(R.id.tv_skin_value);
        skinTypeText = rootView.findViewById(R.id.tv_skin_type);
        skinTypeText1 = rootView.findViewById(R.id.skin_type_01);
        skinTypeText2 = rootView.findViewById(R.id.skin_type_02);
        skinTypeText3 = rootView.findViewById(R.id.skin_type_03);
        skinTypeText4 = rootView.findViewById(R.id.skin_type_04);
        skinTypeText5 = rootView.findViewById(R.id.skin_type_05);
        skinTypeText6 = rootView.findViewById(R.id.skin_type_06);
        skinTypeText7 = rootView.findViewById(R.id.skin_type_07);
        skinTypeText8 = rootView.findViewById(R.id.skin_type_08);
        headCard = rootView.findViewById(R.id.head_card);
        // Level names in ascending order; updateColorLevelView reads level n at index n - 1.
        colorLevelNames =
                new String[]{getResources().getString(R.string.skin_color_level1),
                        getResources().getString(R.string.skin_color_level2),
                        getResources().getString(R.string.skin_color_level3),
                        getResources().getString(R.string.skin_color_level4),
                        getResources().getString(R.string.skin_color_level5),
                        getResources().getString(R.string.skin_color_level6),
                        getResources().getString(R.string.skin_color_level7),
                        getResources().getString(R.string.skin_color_level8)};

        ImageView oldYoung = rootView.findViewById(R.id.old_young_entrance);
        oldYoung.setOnClickListener(this);

        // Pages opened from a history record hide the old/young entrance.
        if (FROM_HISTORY_RECORD.equals(enterType)) {
            oldYoung.setVisibility(View.GONE);
        }

        blurredLayout = rootView.findViewById(R.id.integral_blurred_ll);
        blurredIcon = rootView.findViewById(R.id.integral_blurredIcon);
        blurredIcon.setOnClickListener(this);
        radarChart = rootView.findViewById(R.id.ai_report_radar);
        // Hides or shows the history loading row depending on the enter type and sub id read in
        // onCreate.
        updateHistoryLoadingVisibility();

        // Applies the gender-dependent images to the head card; onUsrInfoUpdated reapplies them
        // when user info changes.
        SummaryResultPicControl.setSexImages(headCard);
    }

    /**
     * Builds one fragment and title per type id, then attaches listeners, the adapter and the
     * mediator. Titles and ids both follow the eye-bag switch, so title i pairs with type id i;
     * with eye-bag support type 19 comes first and its title must come first in the array too.
     */
    private void setupTabs() {
        resultJsonSnapshot = resultJson;
        String[] titles = FeatureSwitch.isEyeBagsSupported() ? getResources()
                .getStringArray(R.array.result_table_titles_eye_bags)
                : getResources().getStringArray(R.array.result_table_titles_ag);
        // count only sets initial capacity; the loop runs over typeValues, so the title array must
        // hold at least as many entries as there are type ids.
        int count = Math.min(titles.length, MAX_NEED_TYPE + 1);
        pageFragments = new ArrayList<>(count);
        pageTitles = new ArrayList<>(count);
        String[] typeValues = getTabTypeIds();
        for (int i = 0; i < typeValues.length; i++) {
            // An id that does not parse becomes 0 and therefore creates a pore tab.
            int type = MathUtils.parseInt(typeValues[i], 0);
            BaseFragment fragment = createTabFragment(type);
            pageFragments.add(fragment);
            pageTitles.add(titles[i]);
        }
        Logger.i(TAG, "initViePager-> size=" + pageFragments.size());
        pagerAdapter = new ResultPagerAdapter(getActivity());
        selectedTabIndex = 0;

        // A null ripple colour removes the touch ripple from the tabs.
        tabLayout.setTabRippleColor(null);

        // Selected and reselected tabs get the select text style and unselected tabs the normal
        // style, each applied as a span over the trimmed title so the style moves with the
        // selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @HAInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                handleTabSelected(tab);
                ViewClickInstrumentation.selectClickOnTabLayout(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Tabs with no view or empty text are left as they are.
                if (tab == null || tab.view == null || TextUtils.isEmpty(tab.getText().toString())) {
                    return;
                }
                String text = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(
                        new TextAppearanceSpan(getContext(), R.style.tab_text_style), 0, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab == null || tab.view == null) {
                    return;
                }
                handleTabSelected(tab);
            }
        });

        // The callback mirrors the current page into selectedTabIndex and pageIndex.
        resultPager.registerOnPageChangeCallback(pageChangeCallback);
        resultPager.setAdapter(pagerAdapter);
        // Keeps every page alive offscreen, so tabs are not rebuilt while swiping between them.
        resultPager.setOffscreenPageLimit(pageFragments.size());

        // The mediator names each tab from pageTitles by position. attach must follow setAdapter,
        // since TabLayoutMediator reads the pager's adapter when attached.
        TabLayoutMediator mediator =
                new TabLayoutMediator(tabLayout, resultPager, (tab, position) -> {
                    setTabTitle(tab, position);
                });
        mediator.attach();
    }

    /**
     * Toggles the advice text and stores the new state that expandAdvice returns.
     */
    @HAInstrumented
    private void onExpandClick(View view) {
        isAdviceExpanded = expandAdvice(adviceText, expandImage, isAdviceExpanded);
        ViewClickInstrumentation.clickOnView(view);
    }

    public static void showRankingError(boolean isRanking) {
        if (isRanking) {
            Logger.i(TAG, "isRanking onError");
            String rankTip = AppContext.getContext().getString(R.string.net_error_get_rank_fail);
        }
    }

    /**
     * Static bridge giving FragmentHandler access to the skin colour block.
     */
    public static LinearLayout getSkinColorLayout(IntegralFragment integralFragment) {
        return integralFragment.skinColorLayout;
    }

    /**
     * Static bridge FragmentHandler calls to report advice exposure.
     */
    public static void notifyAdviceVisible(IntegralFragment integralFragment) {
        integralFragment.reportAdviceExposure();
    }

    /**
     * Static bridge FragmentHandler calls to run the tip visibility check.
     */
    public static void dismissTipOnDelay(IntegralFragment integralFragment) {
        integralFragment.dismissSkinTip();
    }

    /**
     * Requests authorization, then continues to the skin report.
     */
    public final void ensureAuthorized() {
        Logger.i(TAG, "onProfile");
        // On success reads the stored user id, defaulting by host package name, opens advice for
        // it and goes on to startSkinReport; on error it resets the stored user id instead.
        AuthorizeManager.getInstance().authorizeWithFragment(this, new AuthorizeManager.AuthorizeListener() {
            @Override
            public void onAuthorize() {
                // getActivity is used directly in the callback, so this path relies on the
                // fragment still being attached when authorization finishes.
                String userId = getActivity().getPackageName().equals("com.android.hwmirror") ?
                        PreferenceUtil.getString("SkinDetectionDataPreferenceFile",
                                "user_id", MAKEUP) : PreferenceUtil.getString("SkinDetectionDataPreferenceFile",
                                "user_id", NOMAKEUP);
                SkinAdviceManager.getInstance().openAdvice(userId, getActivity());
                onAuthorizedProceed(IntegralFragment.this);
            }

            @Override
            public void onError() {
                onAuthorizeFailed(IntegralFragment.this);
            }
        });
    }

    /**
     * Drops quick repeated taps; when already logged in it goes straight to the report, otherwise
     * it asks for authorization first.
     */
    public final void checkAuthorization() {
        if (ClickUtils.isQuickRepeatClick()) {
            return;
        }
        if (AuthorizeManager.getInstance().isLoggedIn()) {
            startSkinReport();
        } else {
            ensureAuthorized();
        }
    }

    /**
     * Continues only when the permission was granted; a denial ends the flow here.
     */
    public final void onPermissionResult(boolean isAllow, List grantedList, List deniedList) {
        if (isAllow) {
            checkAuthorization();
        }
    }

    /**
     * Result callback. The text listener gets the data and, unless the page came from a history
     * record or the sub id is empty, sub user history loading starts. compositeResult is stored
     * before renderResult is posted, because renderResult reads colour and summary data from it;
     * updateSkinTip runs on the calling thread.
     */
    @Override
    public void refreshUi(CompositeBean result) {
        if (getActivity() == null) {
            return;
        }

        if (textClickListener != null) {
            textClickListener.getSkinData(result);
            // History loading is tied to the text listener being set; without a listener it is
            // skipped too.
            if (!FROM_HISTORY_RECORD.equals(enterType) && !TextUtils.isEmpty(result.getUserSubID())) {
                loadSubUserHistory(result);
            }
        }
        compositeResult = result;
        // Marks the page as refreshed before the result is drawn.
        PageVisibilityManager.getInstance().markRefreshed();
        getActivity().runOnUiThread(() -> renderResult(result));
        updateSkinTip(result);
    }

    /**
     * Enables reporting on the recommend view only when it is shown and fully on screen;
     * FragmentHandler calls it after scrolling stops.
     */
    public final void dismissSkinTip() {
        if (skinTipView != null && skinTipView.getVisibility() == View.VISIBLE
                && ViewVisibilityUtil.isViewFullyVisible(skinTipView)) {
            skinTipView.enableReport();
        }
    }

    /**
     * Notifies the item listener, marks the item selected, takes its timestamp and sub id and
     * reloads through loadResultData.
     */
    public final void onHistoryItemSelected(CompositeBean item, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(historyAdapter.getHistoryList().get(position));
        }
        // An empty JSON string sends loadResultData down the network path for the chosen
        // timestamp.
        resultJson = "";
        requestTimestamp = item.getTimeStamp();
        historyAdapter.setSelectedPosition(position);
        subId = item.getUserSubID();
        loadResultData();
    }

    /**
     * Clears all eight level markers and greys all three tone labels, so only the marks of the new
     * result remain after renderResult.
     */
    public final void resetSkinTypeViews() {
        skinTypeText1.setText("");
        skinTypeText2.setText("");
        skinTypeText3.setText("");
        skinTypeText4.setText("");
        skinTypeText5.setText("");
        skinTypeText6.setText("");
        skinTypeText7.setText("");
        skinTypeText8.setText("");
        colorTone1Text.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.theme_common_gray_text_color));
        colorTone2Text.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.theme_common_gray_text_color));
        colorTone3Text.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.theme_common_gray_text_color));
    }

    /**
     * Writes the colour level description and shows the number on the matching marker, bringing it
     * to the front. For level 3 the text uses colorLevelNames[2] and skinTypeText3 shows 3. With
     * no result the level stays 0; colorLevelNames[-1] then throws, the exception is caught and
     * logged, and no marker matches.
     */
    @SuppressLint({"SetTextI18n", "StringFormatInvalid", "StringFormatMatches"})
    public final void updateColorLevelView() {
        String skinValueDescription;
        int colorLevel = 0;
        if (compositeResult != null) {
            colorLevel = compositeResult.getLevelColor();
        }

        try {
            skinValueDescription = AppContext.getContext().getString(R.string.ai_skin_color_value_type,
                    colorLevel, colorLevelNames[colorLevel - 1]);
            skinValueText.setText(SkinReportUtil.formatPairSpan(
                    getResources().getString(R.string.ai_skin_color_value), skinValueDescription));
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.e(TAG, "addColorLevelView failed", e);
        }

        // Levels outside 1 to 8 match no branch, so no marker is set.
        if (colorLevel == 1) {
            skinTypeText1.setText(String.valueOf(colorLevel));
            skinTypeText1.bringToFront();
        } else if (colorLevel == 2) {
            skinTypeText2.setText(String.valueOf(colorLevel));
            skinTypeText2.bringToFront();
        } else if (colorLevel == 3) {
            skinTypeText3.setText(String.valueOf(colorLevel));
            skinTypeText3.bringToFront();
        } else if (colorLevel == 4) {
            skinTypeText4.setText(String.valueOf(colorLevel));
            skinTypeText4.bringToFront();
        } else if (colorLevel == 5) {
            skinTypeText5.setText(String.valueOf(colorLevel));
            skinTypeText5.bringToFront();
        } else if (colorLevel == 6) {
            skinTypeText6.setText(String.valueOf(colorLevel));
            skinTypeText6.bringToFront();
        } else if (colorLevel == 7) {
            skinTypeText7.setText(String.valueOf(colorLevel));
            skinTypeText7.bringToFront();
        } else if (colorLevel == 8) {
            skinTypeText8.setText(String.valueOf(colorLevel));
            skinTypeText8.bringToFront();
        }
    }

    /**
     * Records the gender item click and opens the personal info page.
     */
    public final void openPersonalInfo() {
        AnalyticsReports.reportExamReportItem(true, "GENDER");
        AISkinPersonalInfoActivity.startPersonalInfo(getContext(), true);
    }

    /**
     * With super-big fonts the tab bar wraps its content and keeps ui_24_dp only as a minimum so
     * larger text is not clipped; otherwise its height is fixed at ui_24_dp.
     */
    public final void adjustTabHeight() {
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
        if (params != null) {
            if (FontsUtils.isSuperBigFontScale()) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabLayout.setMinimumHeight(
                        DimenUtils.getDimensionPixelSize(getActivity(), R.dimen.ui_24_dp));
            } else {
                params.height = DimenUtils.getDimensionPixelSize(getActivity(), R.dimen.ui_24_dp);
            }
            tabLayout.setLayoutParams(params);
        }
    }

    /**
     * Turns a result type into a pager index with the sort mapping that matches the eye-bag
     * switch, since that switch also decides whether the extra tab leads the list.
     */
    public final void setPageByType(int type) {
        Logger.i(TAG, "select tab" + type);
        if (FeatureSwitch.isEyeBagsSupported()) {
            resultPager.setCurrentItem(SkinReportUtil.getSortIndexWithOverall(type));
        } else {
            resultPager.setCurrentItem(SkinReportUtil.getSortIndex(type));
        }
    }

    /**
     * Reports advice exposure only when the advice block is fully visible and pageIndex is a valid
     * index into pageTitles.
     */
    public final void reportAdviceExposure() {
        if (ViewVisibilityUtil.isViewFullyVisible(adviceLayout) && pageTitles != null
                && pageIndex < pageTitles.size()) {
            AnalyticsReports.reportTypeEvent("2088", REPORTADVICESHOW);
        }
    }

    /**
     * Sets the tab text again as a span with the selected style; tabs without a view or with empty
     * text are skipped.
     */
    public final void handleTabSelected(TabLayout.Tab tab) {
        if (tab == null || tab.view == null || TextUtils.isEmpty(tab.getText().toString())) {
            return;
        }
        String text = tab.getText().toString().trim();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(
                new TextAppearanceSpan(getContext(), R.style.tab_text_select_style), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tab.setText(spannableString);
    }

    /**
     * Picks the advice array by colour level and the entry by hue, both counted from 1: level 2
     * and hue 3 give the third entry of color_advices1. The level must be 1 to 8 and the hue
     * within that array's length; renderResult calls this only when the level is above 0.
     */
    public final void updateColorAdvice(int levelColor, int levelHue) {
        int[] arrayIds = {R.array.color_advices0, R.array.color_advices1,
                R.array.color_advices2, R.array.color_advices3, R.array.color_advices4,
                R.array.color_advices5, R.array.color_advices6, R.array.color_advices7};
        String[] advices = getResources().getStringArray(arrayIds[levelColor - 1]);
        colorAdviceText.setText(advices[levelHue - 1]);
    }

    /**
     * Hands the head bitmap to ImageUtil and opens ImageActivity with type 10 and a zoom-in
     * animation; with no bitmap only a throttled toast is shown.
     */
    public final void openImagePreview() {
        AnalyticsReports.reportTypeEvent("3028", REPORTADVICESHOW);
        if (headBitmap != null) {
            ImageUtil.getInstance().setOriBitmap(headBitmap);
            Intent intent =
                    new SafeIntent(new Intent(AppContext.getContext(), ImageActivity.class));
            intent.putExtra("type", 10);
            ActivityUtils.safeStartFragmentActivity(this, intent);
            // The fragment may have detached while the activity was starting, so the animation
            // call is guarded.
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.activity_zoom_open, 0);
            }
        } else {
            ToastUtil.showToastThrottled(AppContext.getContext(),
                    AppContext.getContext().getString(R.string.image_store_local));
        }
    }

    /**
     * Finds the summary item whose select id matches the tapped score view and pages to its type.
     * The loop never breaks, so with duplicate ids the last match wins; with no match -1 is passed
     * on.
     */
    public final void onScoreClicked(int clickId) {
        int index = -1;
        for (SummaryDescribelBean summaryDescribelBean : summaryItems) {
            if (summaryDescribelBean.getSelectId() == clickId) {
                index = summaryDescribelBean.getType();
            }
        }
        setPageByType(index);
    }

    // shows a window of history items around the selected timestamp
    public final void renderHistory(long selectedTs) {
        if (historyAdapter == null || historyBeans == null) {
            return;
        }
        // showSize is how many entries fit on screen; the branches below choose which showSize
        // entries to show around the selected one.
        int showSize = calcVisibleHistoryCount();
        int totalSize = historyBeans.size();
        // findHistoryIndex returns 0 for an unknown timestamp, so that case is handled like the
        // first entry.
        int selectedIndex = findHistoryIndex(selectedTs);
        int startIndex = 0;
        int endIndex = 0;
        // Last entry selected: show the final showSize entries, for example 5..10 of 10 with
        // showSize 5. With fewer entries than showSize the negative start is clamped to 0 below.
        if (selectedIndex == totalSize - 1) {
            startIndex = totalSize - showSize;
            endIndex = totalSize;
        } else if (selectedIndex == 0) {
            startIndex = 0;
            endIndex = selectedIndex + showSize;
        } else if (totalSize <= showSize) {
            endIndex = totalSize;
            startIndex = 0;
        } else {
            // Centres the window: with 10 entries, showSize 5 and index 5, middle is 2 and the
            // window is 3..8. Index 8 gives 6..11, shifted to 5..11 and clamped to 5..10. Index 1
            // gives -1..4, moved to 0..5.
            int middle = (int) (1.0f * showSize / 2);
            startIndex = selectedIndex - middle;
            endIndex = selectedIndex + showSize - middle;
            if (startIndex > 0) {
                if (endIndex >= totalSize) {
                    startIndex -= endIndex - totalSize;
                }
            } else {
                endIndex += Math.abs(startIndex);
                startIndex = 0;
            }
        }

        Logger.i(TAG, "history subList startIndex:" + startIndex + " endIndex:" + endIndex + " showSize:"
                + showSize + " total:" + totalSize + " showWidth: " + historyItemWidth);
        // Both bounds are clamped to the list before the sub list is taken.
        List<CompositeBean> subList = ArrayUtils.getSubList(historyBeans, Math.max(startIndex, 0),
                Math.min(endIndex, totalSize));
        historyAdapter.updateData(subList, selectedTs, historyItemWidth, showSize);
    }

    /**
     * Highlights the tone label for type 1 or 2 and writes its name; any other value, including 0,
     * highlights and names the third tone.
     */
    public final void updateColorTone(int type) {
        String skinTypeTmp;
        if (type == 1) {
            colorTone1Text.setTextColor(getResources().getColor(R.color.color7986F6));
            skinTypeTmp = AppContext.getContext().getString(R.string.skin_color_tone1);
        } else if (type == 2) {
            colorTone2Text.setTextColor(getResources().getColor(R.color.color7986F6));
            skinTypeTmp = AppContext.getContext().getString(R.string.skin_color_tone2);
        } else {
            colorTone3Text.setTextColor(getResources().getColor(R.color.color7986F6));
            skinTypeTmp = AppContext.getContext().getString(R.string.skin_color_tone3);
        }
        skinTypeText.setText(SkinReportUtil.formatPairSpan(
                getResources().getString(R.string.ai_skin_color_type), skinTypeTmp));
    }

    // toggles the advice text between collapsed and expanded
    public final boolean expandAdvice(TextView text, ImageView imageicon, Boolean isExpand) {
        Logger.i(TAG, "expandAdvice Enter isExpand : " + isExpand);
        Drawable drawable;
        // Collapsed text shows at most 3 lines; expanding raises the limit to 1000 and turns the
        // arrow up.
        if (!isExpand) {
            text.setMaxLines(1000);
            drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_public_arrow_up, null);
        } else {
            text.setMaxLines(3);
            drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_public_arrow_down, null);
        }
        // Reports the state before the toggle, 1 when it was expanded and 0 when it was collapsed.
        AnalyticsReports.reportStatusAndType(isExpand ? 1 : 0, REPORTADVICESHOW);
        imageicon.setImageDrawable(drawable);
        Logger.i(TAG, "expandAdvice Leave isExpand : " + isExpand);
        // Returns the new state instead of storing it, so the caller must keep it, as
        // onExpandClick does.
        return !isExpand;
    }

    /**
     * Keeps the history, or an empty list for null or empty input, then draws the window around
     * requestTimestamp. The date row is shown first; error code 151193857 hides it when the list
     * is empty and makes the blurred layout visible whether or not a list came back.
     */
    public void onHistoryResult(List<CompositeBean> list, int errCode) {
        ViewVisibilityUtil.showView(dateLayout);
        if (list != null && !list.isEmpty()) {
            historyBeans = list;
            Logger.i(TAG,
                    "refreshUI update LastDetectTime =" + list.get(list.size() - 1).getTimeStamp());
        } else {
            historyBeans = new ArrayList<>();
            Logger.i(TAG, "history subList errCode: " + errCode);
            if (errCode == 151193857) {
                ViewVisibilityUtil.hideView(dateLayout);
            }
        }

        if (errCode == 151193857) {
            ViewUtils2.setVisible(blurredLayout);
        }

        renderHistory(requestTimestamp);
    }

    /**
     * Returns empty for a null list, an empty list or an index at or past the end, and wraps a
     * null entry as empty.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final Optional<CompositeBean> getHistoryAt(final int index) {
        if (historyBeans == null || historyBeans.size() == 0) {
            return Optional.empty();
        }

        if (index < historyBeans.size()) {
            return Optional.ofNullable(historyBeans.get(index));
        } else {
            return Optional.empty();
        }
    }

    public void onHistoryTimeChanged(long startTs) {
        renderHistory(startTs);
    }

    /**
     * Linear search for the first entry with the same timestamp; with no match it returns 0.
     * historyBeans must not be null, which renderHistory checks before calling.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final int findHistoryIndex(long startTs) {
        int index = 0;
        for (int i = 0; i < historyBeans.size(); i++) {
            Optional<CompositeBean> options = getHistoryAt(i);
            if (options.isPresent() && startTs == options.get().getTimeStamp()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Looks up the text for the step index through the night or day key table, formats it for the
     * summary page and makes its links clickable. A missing list or empty text leaves the old text
     * on screen.
     */
    public final void updateProcessText(int index) {
        if (processTexts != null) {
            String content;
            if (isNight) {
                content = processTexts.get(getEveningKey(index));
            } else {
                content = processTexts.get(getDayKey(index));
            }

            if (TextUtils.isEmpty(content)) {
                return;
            }

            CharSequence spannedContent = CommonUtil.formatSumAdvice(getActivity(), content, "sum_page");
            protectionContentText.setMovementMethod(LinkMovementMethod.getInstance());
            // Sets the highlight colour that shows while a link in the text is pressed.
            protectionContentText.setHighlightColor(getResources().getColor(R.color.textWhite));
            protectionContentText.setText(spannedContent);
        }
    }

    /**
     * Maps the six day steps to process keys: steps 0 to 2 give 4 to 6, step 3 gives 11, steps 4
     * and 5 give 7 and 8; any other index gives 0 and is logged.
     */
    public final int getDayKey(int index) {
        int key;
        switch (index) {
            case 0:
                key = 4;
                break;
            case 1:
                key = 5;
                break;
            case 2:
                key = 6;
                break;
            case 3:
                key = 11;
                break;
            case 4:
                key = 7;
                break;
            case 5:
                key = 8;
                break;
            default:
                key = 0;
                Logger.i(TAG, "default getDayKey");
                break;
        }
        return key;
    }

    /**
     * The first advice line becomes the title and the rest a numbered list, shown with clickable
     * links.
     */
    public final void setAdviceText(String text) {
        String contentAdvice = splitAdviceTitle(text);
        adviceText.setMovementMethod(LinkMovementMethod.getInstance());
        adviceText.setHighlightColor(getResources().getColor(R.color.textWhite));
        CommonUtil.setSumAdviceText(getActivity(), adviceText, contentAdvice);
    }

    /**
     * Maps the seven night steps to process keys: steps 0 to 3 give 3 to 6, step 4 gives 11, steps
     * 5 and 6 give 9 and 10; any other index gives 0 and is logged.
     */
    public final int getEveningKey(int index) {
        int key;
        switch (index) {
            case 0:
                key = 3;
                break;
            case 1:
                key = 4;
                break;
            case 2:
                key = 5;
                break;
            case 3:
                key = 6;
                break;
            case 4:
                key = 11;
                break;
            case 5:
                key = 9;
                break;
            case 6:
                key = 10;
                break;
            default:
                key = 0;
                Logger.i(TAG, "default getEveningKey");
                break;
        }
        return key;
    }

    /**
     * Acts only when the page came with arguments and the summary view bound both bars. It sets
     * both circle bars and their large texts, for example skin age 25 with the age unit and score
     * 80 with the point unit.
     */
    public final void updateScoreCircles(CompositeBean compositeBean) {
        // Composite Score
        final int compositeScore = compositeBean.getCompositeScore();
        if (isFromHistory && skinAgeBar != null && compositeScoreBar != null) {
            skinAgeBar.setProgress(compositeBean.getSkinAge());
            compositeScoreBar.setProgress(compositeScore);

            SpannableString ages = SkinReportUtil.formatLargeScoreSpan(compositeBean.getSkinAge(),
                    AppContext.getContext().getString(R.string.ai_age));
            skinAgeScoreText.setText(ages);

            SpannableString compositeScoreTxt = SkinReportUtil.formatLargeScoreSpan(compositeScore,
                    AppContext.getContext().getString(R.string.ai_point));
            compositeScoreText.setText(compositeScoreTxt);
        }
    }

    public final String splitAdviceTitle(String advice) {
        String[] splitData = advice.split(System.lineSeparator());
        StringBuilder advices = new StringBuilder("");
        adviceTitleText.setVisibility(
                splitData != null && splitData.length > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < splitData.length; i++) {
            if (i == 0) {
                adviceTitleText.setText(splitData[i]);
            } else {
                advices.append(i)
                        .append(". ")
                        .append(splitData[i])
                        .append(System.lineSeparator());
            }
        }
        return advices.toString();
    }

    /**
     * Builds the popup on first use, with bubble text for the range 18~55 and an arrow placed by
     * ageTipArrow, then shows it below the anchor. Later calls reuse it, so a font change after
     * the first show keeps the old arrow position.
     */
    public final void showAgeTip(View anchor) {
        AnalyticsReports.reportExamReportItem(true, "AGE_TIP");
        if (agePopup == null) {
            agePopup = new GuidePopupWindow(anchor.getContext());
            agePopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            agePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            agePopup.setBubbleText(StringUtils.formatByUSLocale(
                    getResources().getString(R.string.ai_skin_age_size), "18~55"));

            // Half the screen width is the base for the arrow offset; the arrow is then measured
            // from the start chosen by setArrowStartLocation.
            final int screenHalfWidth = ScreenUiUtils.getScreenWidth() / 2;
            if (ageTipArrow == 1) {
                agePopup.setArrowStartLocation(2);
                // For mode 1 the offset is half of what remains of half the screen after the
                // anchor and 16 dp: with 1080 px width, a 200 px anchor and 48 px for 16 dp, (540
                // - 200 - 48) / 2 = 146.
                int offSet = (screenHalfWidth - anchor.getMeasuredWidth() -
                        ScreenUiUtils.dpToPx(anchor.getContext(), 16f)) / 2;
                agePopup.setArrowPosition(offSet);
            } else if (ageTipArrow == 2) {
                agePopup.setArrowStartLocation(1);
                // For mode 2 the arrow sits 8 dp in, half of 16 dp.
                agePopup.setArrowPosition(ScreenUiUtils.dpToPx(anchor.getContext(), 16f) / 2);
            } else {
                agePopup.setArrowStartLocation(2);
                // For mode 3 the offset is |540 - 76 dp - anchor - 30 dp|; at 3x density and a 200
                // px anchor that is |540 - 228 - 200 - 90| = 22. abs keeps it non-negative on
                // narrow screens.
                int offSet = Math.abs(screenHalfWidth
                        - ScreenUiUtils.dpToPx(anchor.getContext(), 76f) - anchor.getMeasuredWidth() -
                        ScreenUiUtils.dpToPx(anchor.getContext(), 30f));
                agePopup.setArrowPosition(offSet);
            }
        }
        agePopup.showAsDropDown(anchor);
    }

    /**
     * Rank text arriving ends the loading state, so the loading row is hidden first.
     */
    public final void setRankText(SpannableString scoreRank) {
        historyLoadingLayout.setVisibility(View.INVISIBLE);
        rankDescText.setText(scoreRank);
    }

    /**
     * Picks the summary layout by font scale and records the matching arrow mode: above NORMAL and
     * below MIDDLE gives mode 1, otherwise above LOW gives mode 2, and anything else gives mode 3.
     * The first test runs first, so a scale in both ranges gets the middle layout.
     */
    public final int getLayoutForFontScale() {
        float fontScale = FontsUtils.getCurrentScale();
        if (fontScale > FontsUtils.SuperBigScaleSize.NORMAL.getValue() && fontScale <
                FontsUtils.SuperBigScaleSize.MIDDLE.getValue()) {
            ageTipArrow = 1;
            return R.layout.intergral_non_primary_user_score_big_font_middle_layout;
        } else if (fontScale > FontsUtils.SuperBigScaleSize.LOW.getValue()) {
            ageTipArrow = 2;
            return R.layout.intergral_non_primary_user_score_super_big_high_layout;
        }
        ageTipArrow = 3;
        return R.layout.intergral_non_primary_user_score_layout;
    }

    /**
     * Records the click for the current tab, then opens ResultActivity with the timestamp, sub id,
     * raw JSON, bundle, type and enter type; onClick passes the selected tab index as the type.
     */
    public final void openResultActivity(int type) {
        if (pageTitles != null && pageIndex < pageTitles.size()) {
            recordTabClick("3026", pageTitles.get(pageIndex));
        }
        Intent intent = new SafeIntent(new Intent(getActivity(), ResultActivity.class));
        intent.putExtra("request_from_network_timestamps", requestTimestamp);
        intent.putExtra("sub_id", subId);
        intent.putExtra("result_string", resultJson);
        intent.putExtra("bundle", bundleArgs);
        intent.putExtra("type", type);
        intent.putExtra("enter_type", enterType);
        ActivityUtils.safeStartFragmentActivity(this, intent);
    }

    /**
     * Chooses between the two id lists with the same switch setupTabs uses for the titles, keeping
     * ids and titles paired.
     */
    public final String[] getTabTypeIds() {
        String typeValueIds;
        if (FeatureSwitch.isEyeBagsSupported()) {
            typeValueIds = TYPE_POST_EYEBAGS;
        } else {
            typeValueIds = TYPE_POST;
        }
        Logger.d(TAG, "value = " + typeValueIds);
        return typeValueIds.split(",");
    }

    /**
     * Starts a new skin test once the camera permission is available.
     */
    public final void startAiAnalysis() {
        Logger.i(TAG, "startAi.");
        // Logs the start of a skin check before the permission request.
        AnalyticsReports.reportSkinCheck(0);
        requestCameraPermission();
    }

    /**
     * Formats the rank sentence with the percent that ScoreTextFormatter gives for the score. It
     * returns an empty span when the fragment is not added, because getString needs an attached
     * context.
     */
    @NonNull
    public final SpannableString buildRankText(int summaryScore, int rankNumber) {
        SpannableString scoreRank = new SpannableString("");
        if (isAdded()) {
            String scoreRankTxt =
                    String.format(Locale.ENGLISH, getString(R.string.str_skin_integral_score_rank),
                            ScoreTextFormatter.Builder2.getPercent(summaryScore) + "%");
            scoreRank = CommonUtil.formatSummaryRankDesc(scoreRankTxt);
        }
        return scoreRank;
    }

    /**
     * Marks the report as requested and, when the host is a BaseSkinReportActivity, asks it to go
     * back to the camera.
     */
    public final void startSkinReport() {
        isSkinReportRequested = true;
        if (getActivity() != null && getActivity() instanceof BaseSkinReportActivity) {
            ((BaseSkinReportActivity) getActivity()).backToCamera();
        }
    }

    /**
     * Sets historyItemWidth to the screen width minus 88 dp and returns how many 66 dp slots fit,
     * minus one. At 1080 px and 3x density: 1080 - 264 = 816, 816 / 198 = 4, so 3 entries.
     */
    public final int calcVisibleHistoryCount() {
        historyItemWidth = ScreenUiUtils.getScreenWidth() - ViewVisibilityUtil.dpToPx(getContext(), 88f);
        return historyItemWidth / ViewVisibilityUtil.dpToPx(getContext(), 66f) - 1;
    }

    /**
     * Highlights the tapped step, greys the previous one and shows the step's text. Tapping the
     * index already selected returns early; renderResult clears the tag first so step 1 is applied
     * again for new data.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void selectSkinStep(TextView currentTextView, int index) {
        Resources resources = AppContext.getContext().getResources();
        if (stepText != null) {
            Object lastTagIndex = stepText.getTag();
            if (lastTagIndex != null && index == (int) lastTagIndex) {
                return;
            }
            stepText.setBackground(resources.getDrawable(R.drawable.shape_step_bg_gray, null));
        }
        currentTextView.setBackground(
                resources.getDrawable(R.drawable.shape_step_bg_pink_left_corner, null));
        // The tag carries the step index that the repeat check compares against.
        currentTextView.setTag(index);
        stepText = currentTextView;
        updateProcessText(index);
    }

    /**
     * Sets the tip's timestamp, shows its loading state on the UI thread and starts loading
     * recommendations for compositeResult, which refreshUi sets before calling here.
     */
    public final void updateSkinTip(CompositeBean compositeBean) {
        if (skinTipView != null) {
            skinTipView.setSkinTimStamp(compositeBean.getTimeStamp());
            Activity finalAc = getActivity();
            if (finalAc != null) {
                finalAc.runOnUiThread(() -> showSkinTipLoading());
            }
            skinTipView.loadRecommend(compositeResult, false);
        }
    }

    public ArrayList<SummaryDescribelBean> getSummaryItems() {
        return summaryItems;
    }

    /**
     * Draws the head card into a bitmap and saves it as a PNG at quality 100 under a fixed name in
     * the external cache folder, so each save replaces the last. Returns false without the card,
     * otherwise the save result.
     */
    public boolean saveShareImage() {
        View childView = rootView.findViewById(R.id.head_card);
        if (childView == null) {
            return false;
        }

        Bitmap bitmap = ShareImageUtil.getOriginBitmap(childView);
        FileUtils.makeSureFullDirExist(FileUtil.getExternalCacheDir());
        return FileUtils.saveBitmapToFile(bitmap,
                FileUtils.getCanonicalPath(
                        new File(FileUtil.getExternalCacheDir(), "temp_result_summary_share_pic.png")),
                Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * Wires the start-test button; with super-big fonts it also binds a guide dialog that shows
     * the check label anchored to the button.
     */
    public final void initGoSkinButton() {
        goSkinLayout.setOnClickListener(this);
        if (FontsUtils.isSuperBigFontScale()) {
            GuideBuilder guideBuilder = new GuideBuilder();
            guideBuilder.setContext(getActivity());
            guideBuilder.setText(DimenUtils.getString(getActivity(), R.string.check));
            guideBuilder.setAnchorView(goSkinLayout);
            FontsUtils.bindSuperBigDialog(guideBuilder);
        }
    }

    /**
     * Clears the stored status diff info first, then loads history monitor data on a background
     * thread only when the sub id is "0"; any other sub id stops after the reset.
     */
    public final void loadSubUserHistory(CompositeBean updateResult) {
        // init history monitor data
        ImageUtil.getInstance().setSkinStatusDiffInfo(null);
        if (!"0".equals(updateResult.getUserSubID())) {
            return;
        } else {
            BackgroundExecutor.getInstance().execute(() -> loadHistoryMonitor(updateResult));
        }
    }

    /**
     * The loading row is hidden for pages from a history record and when there is no sub id, and
     * shown otherwise.
     */
    public final void updateHistoryLoadingVisibility() {
        if (FROM_HISTORY_RECORD.equals(enterType)
                || TextUtils.isEmpty(subId)) {
            historyLoadingLayout.setVisibility(View.INVISIBLE);
        } else {
            historyLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the pager and tab views, builds the pages, then sets the tab height; setupTabs
     * needs both views found first.
     */
    public final void initTabs(View parent) {
        resultPager = rootView.findViewById(R.id.result_viewPager);

        // skin data tabs
        tabLayout = rootView.findViewById(R.id.tabLayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        setupTabs();
        adjustTabHeight();
    }

    /**
     * Binds the day or night label, the seven step views and the protection text; every step
     * shares onClick, which maps each to its zero-based index.
     */
    public final void initSkinStepViews() {
        dayOrNightText = rootView.findViewById(R.id.day_or_night);
        stepText1 = rootView.findViewById(R.id.tv_skin_process_step1);
        stepText1.setOnClickListener(this);
        stepText2 = rootView.findViewById(R.id.tv_skin_process_step2);
        stepText2.setOnClickListener(this);
        stepText3 = rootView.findViewById(R.id.tv_skin_process_step3);
        stepText3.setOnClickListener(this);
        stepText4 = rootView.findViewById(R.id.tv_skin_process_step4);
        stepText4.setOnClickListener(this);

        stepText5 = rootView.findViewById(R.id.tv_skin_process_step5);
        stepText5.setOnClickListener(this);
        stepText6 = rootView.findViewById(R.id.tv_skin_process_step6);
        stepText6.setOnClickListener(this);
        stepText7 = rootView.findViewById(R.id.tv_skin_process_step7);
        stepText7.setOnClickListener(this);
        protectionContentText = rootView.findViewById(R.id.skin_protection_content);
    }

    /**
     * Returns early without an activity. The font-scale layout is inflated only when
     * isFromHistory, and doing so also sets ageTipArrow before any age tip can be shown.
     */
    public final void initSummaryLayout() {
        if (getActivity() == null) {
            return;
        }

        summaryLayout = rootView.findViewById(R.id.summary_score_linear_layout);
        Logger.d(TAG, "initSummaryScoreLayout isFromHistoryRecord: " + isFromHistory);
        if (isFromHistory) {
            View summaryDescribeView = View.inflate(getActivity(), getLayoutForFontScale(), null);
            bindSummaryView(summaryDescribeView);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (isVisible) {
            Logger.i(TAG, "onFragmentStatusChange: isVisible");
        }
    }

    /**
     * Adds the inflated summary view and binds its score, rank and loading views. The age label
     * gets a 16 dp icon at its end side and opens the age tip on click; without a context it
     * returns before the icon and listener are set.
     */
    public final void bindSummaryView(View summaryDescribeView) {
        summaryLayout.addView(summaryDescribeView);
        compositeScoreBar = summaryDescribeView.findViewById(R.id.sub_user_composite_score);
        compositeScoreText = summaryDescribeView.findViewById(R.id.sub_user_composite_score_text);
        skinAgeScoreText = summaryDescribeView.findViewById(R.id.sub_user_skin_age_score_text);
        skinAgeBar = summaryDescribeView.findViewById(R.id.sub_user_skin_age_score);
        rankDescText = summaryDescribeView.findViewById(R.id.sub_rank_desc_tv);
        historyLoadingLayout = summaryDescribeView.findViewById(
                R.id.sub_history_data_loading_linear_layout);

        TextView ageTextView = summaryDescribeView.findViewById(R.id.sub_user_skin_age_score_txt);

        Context ageContext = getContext();
        if (ageContext == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(ageContext, R.drawable.ic_skin_report_age);
        if (drawable != null) {
            int px = ScreenUiUtils.dpToPx(getContext(), 16f);
            drawable.setBounds(0, 0, px, px);
            // Relative compound drawables put the icon on the end side, which follows the layout
            // direction.
            ageTextView.setCompoundDrawablesRelative(null, null, drawable, null);
        }
        ageTextView.setOnClickListener(view -> onSkinAgeClick(ageTextView, view));
    }

    @Override
    public void showLoading() {}

    /**
     * Error callback; the handling is posted to the UI thread, and nothing happens once the
     * fragment has no activity.
     */
    @Override
    public void onError(boolean isRanking) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            showRankingError(isRanking);
        });
    }

    @Override
    public void onHistoryImgClick(int reportType) {}

    public final void showSkinTipLoading() {
        skinTipView.setLoadingShow(true);
    }

    public final void hideHistoryLoading() {
        historyLoadingLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs on a background thread. It loads up to 100 history entries, pairs each with its history
     * image, skipping entries without one, serializes the pairs with Gson and passes the JSON to
     * HistorMonitor. The reply is read as JSON for history_28day.time_stamp; a parse failure hides
     * the loading row on the main thread.
     */
    public final void loadHistoryMonitor(CompositeBean updateResult) {
        List<CompositeBean> dataBeanList =
                SkinDetectionDataHandler.getDefault().getAllHistoryData(updateResult.getUserId(),
                        updateResult.getUserSubID(), 100);
        if (dataBeanList == null) {
            return;
        }
        // The 10 is only the initial capacity; the list grows to hold every entry that has an
        // image.
        List<HistoryBean> mCompositeBeanList = new ArrayList<>(10);
        for (CompositeBean item : dataBeanList) {
            GetHistoryImgBean historyImgBean =
                    SkinDetectionDataHandler.getDefault().getHistoryImg(updateResult.getUserId(),
                            item.getTimeStamp(), updateResult.getUserSubID());
            if (historyImgBean == null) {
                continue;
            }
            HistoryBean compositeBean = new HistoryBean();
            compositeBean.setValue(item, historyImgBean);
            mCompositeBeanList.add(compositeBean);
        }
        String resultStr =
                HistorMonitor.getHistoryMonitor(new Gson().toJson(mCompositeBeanList));
        Logger.d(TAG, "onResponse: resultStr = " + resultStr);
        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            JSONObject history28 = jsonObject.getJSONObject("history_28day");
            final long timeStamp = history28.getLong("time_stamp");
        } catch (JSONException e) {
            Logger.e(TAG, "initHistoryMonitorData failed", e);
            ThreadPoolUtil.postToMain(this::hideHistoryLoading);
        }
    }

    /**
     * Creates the presenter and registers as a download observer before onCreateView, whose
     * loadResultData needs the presenter; onDetach undoes both.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        presenter = new ResultPresenter();
        presenter.attachView(this);
        ResultObserver.getInstance().addObserver(this);
    }

    /**
     * Fast repeated taps are only recorded by the click instrumentation and then dropped. Other
     * taps are dispatched by view id; only the head image sets an analytics code, which is
     * reported after the dispatch.
     */
    @HAInstrumented
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        String anayltics = "";
        int id = view.getId();
        if (id == R.id.integral_blurredIcon) {
            ViewUtils2.setGone(blurredLayout);
        } else if (id == R.id.tv_detail) {
            openResultActivity(selectedTabIndex);
        } else if (id == R.id.iv_sex_select) {
            openPersonalInfo();
        } else if (id == R.id.tv_skin_process_step1) {
            // Step views pass indices 0 to 6, the range getDayKey and getEveningKey map.
            selectSkinStep(stepText1, 0);
        } else if (id == R.id.tv_skin_process_step2) {
            selectSkinStep(stepText2, 1);
        } else if (id == R.id.tv_skin_process_step3) {
            selectSkinStep(stepText3, 2);
        } else if (id == R.id.tv_skin_process_step4) {
            selectSkinStep(stepText4, 3);
        } else if (id == R.id.tv_skin_process_step5) {
            selectSkinStep(stepText5, 4);
        } else if (id == R.id.tv_skin_process_step6) {
            selectSkinStep(stepText6, 5);
        } else if (id == R.id.tv_skin_process_step7) {
            selectSkinStep(stepText7, 6);
        } else if (id == R.id.user_head) {
            openImagePreview();
            anayltics = "03_10";
        } else if (id == R.id.tv_score_01) {
            // Each score view passes its own id, which onScoreClicked matches against the summary
            // items' select ids.
            onScoreClicked(R.id.tv_score_01);
        } else if (id == R.id.tv_score_02) {
            onScoreClicked(R.id.tv_score_02);
        } else if (id == R.id.tv_score_03) {
            onScoreClicked(R.id.tv_score_03);
        } else if (id == R.id.tv_score_04) {
            onScoreClicked(R.id.tv_score_04);
        } else if (id == R.id.tv_score_05) {
            onScoreClicked(R.id.tv_score_05);
        } else if (id == R.id.tv_score_06) {
            onScoreClicked(R.id.tv_score_06);
        } else if (id == R.id.tv_score_07) {
            onScoreClicked(R.id.tv_score_07);
        } else if (id == R.id.tv_score_08) {
            onScoreClicked(R.id.tv_score_08);
        } else if (id == R.id.tv_score_09) {
            onScoreClicked(R.id.tv_score_09);
        } else if (id == R.id.tv_score_10) {
            onScoreClicked(R.id.tv_score_10);
        } else if (id == R.id.integral_go_skin) {
            startAiAnalysis();
        } else {
            Logger.i(TAG, "default click");
        }
        if (!anayltics.equals("")) {
            AnalyticsReporter.recordEvent("3000", "23", "03", anayltics);
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Reads back the keys newInstance wrote. Any arguments bundle sets isFromHistory, which the
     * summary layout and score circles depend on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            BundleReader bundleReader = new BundleReader(bundle);
            resultJson = bundleReader.getString("composite_result_json_string");
            requestTimestamp = bundleReader.getLong("network_request_timestamps");
            subId = bundleReader.getString("sub_id");
            bundleArgs = bundleReader.getBundle("bundle");
            enterType = bundleReader.getString("enter");
            isFromHistory = true;
        }
    }

    /**
     * rootView outlives the view, so views are built and data loaded only the first time and later
     * calls return the same view. EventBus registration runs on every call and is matched by the
     * unregister in onDestroyView.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_integral, container, false);
            initView();
            initListeners();
            loadResultData();
        }

        EventBus.getDefault().register(this);

        return rootView;
    }

    /**
     * Drops pending scroll messages and the handler, clears the page lists, removes pager and tab
     * listeners and references, and unregisters from EventBus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.i(TAG, "onDestroyView.");

        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }

        if (pageFragments != null) {
            pageFragments.clear();
        }

        if (pageTitles != null) {
            pageTitles.clear();
        }

        if (resultPager != null) {
            resultPager.unregisterOnPageChangeCallback(pageChangeCallback);
            resultPager = null;
        }

        if (tabLayout != null) {
            tabLayout.clearOnTabSelectedListeners();
            tabLayout = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Drops pending messages, detaches and releases the presenter and stops observing downloads,
     * undoing onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        ResultObserver.getInstance().removeObserver(this);
    }

    @Override
    public void onImageAnalysisDone(Bitmap bitmap, int whichState) {
        Logger.d(TAG, "onImageAnalysisDone....picType = " + whichState);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isImage2) {
        Logger.d(TAG, "onImageSuccess....isResultImage = " + isImage2);
    }

    @Override
    public void onImageFailure(boolean isImage2) {
        Logger.d(TAG, "onImageFailure....isResultImage = " + isImage2);
    }

    /**
     * Ranking with a score bean; ignored without an activity or data, otherwise drawn on the UI
     * thread.
     */
    @Override
    public void onGetRankingSuccess(ScoreBean match) {
        if (getActivity() == null || match == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankingScore(match));
    }

    /**
     * Ranking as plain numbers; drawn on the UI thread when an activity is present.
     */
    @Override
    public void onGetRankingSuccess(int score, int ranking) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankingResult(ranking, score));
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean isImage2) {
        Logger.d(TAG, "onImageDownloadSuccess....isImage2 = " + isImage2);
    }

    @Override
    public void onImageDownloadFailure(boolean isImage2) {
        Logger.d(TAG, "onImageDownloadFailure....isImage2 = " + isImage2);
    }

    /**
     * Tells the shared visibility manager the page is hidden while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        PageVisibilityManager.getInstance().setPageVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageVisibilityManager.getInstance().setPageVisible(true);
    }

    /**
     * EventBus subscriber that reapplies the gender images on the head card after user info
     * changes.
     */
    @Subscribe
    public void onUsrInfoUpdated(UserInfoEvent event) {
        if (headCard != null) {
            SummaryResultPicControl.setSexImages(headCard);
        }
    }

    /**
     * Debounces scrolling: each event removes the pending message and posts a new one, so
     * FragmentHandler runs once, 200 ms after scrolling stops.
     */
    public final void onScrollChanged(View v, int x, int y, int oldX, int oldY) {
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler.sendEmptyMessageDelayed(MSG_UPDATE, DELAY_TIME);
    }

    /**
     * Ignores -1, positions past the adapter list and the item already shown (same timestamp). The
     * blurred layout is hidden before the chosen item loads.
     */
    public final void onHistoryItemClick(int position) {
        if (position == -1) {
            return;
        }

        if (position >= historyAdapter.getHistoryList().size()) {
            return;
        }

        CompositeBean item = historyAdapter.getHistoryList().get(position);
        if (requestTimestamp == item.getTimeStamp()) {
            return;
        }

        if (ViewUtils2.isVisible(blurredLayout)) {
            ViewUtils2.setGone(blurredLayout);
        }
        onHistoryItemSelected(item, position);
    }

    @HAInstrumented
    public final void onSkinAgeClick(TextView anchor, View view) {
        showAgeTip(anchor);
        ViewClickInstrumentation.clickOnView(view);
    }

    public void setItemClickListener(OnHistoryItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setTextViewClickListener(OnTextViewClickListener listener) {
        textClickListener = listener;
    }

    /**
     * Called by the mediator for each position; with no title list the tab gets empty text.
     */
    public final void setTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(pageTitles == null ? "" : pageTitles.get(position));
    }

    /**
     * Skipped when the fragment is no longer added; otherwise passes the composite ranking to the
     * text listener and shows the rank text built from the composite score.
     */
    public final void showRankingScore(ScoreBean match) {
        if (!isAdded()) {
            return;
        }
        Logger.i(TAG, "onGetRankingSuccess isRanking ...comp_ranking = " + match.getCompRanking());
        SpannableString scoreRank = buildRankText(match.getCompScore(), match.getCompRanking());
        if (textClickListener != null) {
            textClickListener.getSummaryRank(match.getCompRanking());
        }
        setRankText(scoreRank);
    }

    /**
     * Same flow as showRankingScore for plain score and ranking values.
     */
    public final void showRankingResult(int ranking, int score) {
        if (!isAdded()) {
            return;
        }
        Logger.i(TAG, "onGetRankingSuccess isRanking ...ranking = " + ranking);

        if (textClickListener != null) {
            textClickListener.getSummaryRank(ranking);
        }
        setRankText(buildRankText(score, ranking));
    }

    /**
     * Draws a result on the UI thread and returns when the fragment is not added. Colour and
     * summary data come from compositeResult and the rest from info; refreshUi stores the same
     * object in both. Markers are reset first so only this result's marks remain.
     */
    public final void renderResult(CompositeBean info) {
        if (!isAdded()) {
            return;
        }

        resetSkinTypeViews();

        // Skin type
        if (compositeResult.getLevelColor() > 0) {
            skinColorLayout.setVisibility(View.VISIBLE);
            updateColorLevelView();
            updateColorTone(compositeResult.getLevelHue());
            updateColorAdvice(compositeResult.getLevelColor(), compositeResult.getLevelHue());
        }

        headBitmap = SummaryResultPicControl.loadHeadBitmap(info);
        // Without a decodable head bitmap the default head icon is shown.
        if (headBitmap == null) {
            headImage.setImageResource(R.drawable.ic_head);
        } else {
            headImage.setImageBitmap(headBitmap);
        }

        if (info.getMakeUps() == 0) {
            makeupText.setText(AppContext.getContext().getString(R.string.test_skin_today_by_nomakeup));
            makeupImage.setImageResource(R.drawable.suyan_red);
        } else {
            makeupText.setText(AppContext.getContext().getString(R.string.test_skin_today_by_makeup));
            makeupImage.setImageResource(R.drawable.makeup_red);
        }

        final int faceRanking = info.getSkinRanking();
        setRankText(buildRankText(info.getCompositeScore(), faceRanking));

        updateScoreCircles(info);

        // Summary score
        summaryItems = new SummaryBuilder(getActivity(), compositeResult).buildSummaryList();
        SummaryResultPicControl.bindSummaryItems(getActivity(), headCard, summaryItems, this);
        // The refresh event with timestamp and sub id is posted only once the pager has tabs.
        if (pagerAdapter != null && pagerAdapter.getItemCount() > 0) {
            EventBus.getDefault().post(new ResultRefreshEvent(requestTimestamp, subId));
        }
        setAdviceText(info.getAdvice());
        processTexts = info.getProcess();
        // Clearing the tag defeats selectSkinStep's repeat check, so step 1 is selected again and
        // its text is taken from the new process texts.
        if (stepText != null) {
            stepText.setTag(null);
        }
        selectSkinStep(stepText1, 0);
        radarChart.populateScores(compositeResult, false);
    }

    /**
     * Writes the package-dependent default user id back and reopens advice with the second default
     * id.
     */
    public final void resetUserPreference() {
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id",
                getActivity().getPackageName().equals("com.android.hwmirror") ? MAKEUP : NOMAKEUP);
        SkinAdviceManager.getInstance().openAdvice(NOMAKEUP, getActivity());
    }

    /**
     * Real-time data arrives as an UploadDataBean and is converted; otherwise a String is parsed
     * as result JSON with the current timestamp and sub id. Other types are ignored, and so is
     * every call once onDetach has cleared the presenter.
     */
    @Override
    public void refreshUi(Object object, boolean isRealTime) {
        if (presenter == null) {
            return;
        }
        if (isRealTime) {
            if (object instanceof UploadDataBean) {
                presenter.convert2SubProjectData((UploadDataBean) object);
            }
        } else {
            if (object instanceof String) {
                presenter.parseResultJsonString((String) object, requestTimestamp, true, subId,
                        bundleArgs);
            }
        }
    }

    /**
     * Holds the fragment through a weak reference so pending messages do not keep it alive. On
     * MSG_UPDATE it reports skin colour exposure when that block is shown and fully visible, then
     * runs the advice exposure and tip checks.
     */
    public static class FragmentHandler extends Handler {
        public WeakReference<IntegralFragment> fragmentRef;

        public FragmentHandler(IntegralFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE) {
                if (fragmentRef == null || fragmentRef.get() == null) {
                    return;
                }

                IntegralFragment fragment = fragmentRef.get();
                if (getSkinColorLayout(fragment).getVisibility() ==
                        View.VISIBLE && ViewVisibilityUtil.isViewFullyVisible(getSkinColorLayout(fragment))) {
                    AnalyticsReports.reportEvent2087();
                }
                notifyAdviceVisible(fragment);
                dismissTipOnDelay(fragment);
            }
        }
    }

    /**
     * Told which history item was picked, before the page reloads for it.
     */
    public interface OnHistoryItemClickListener {
        void onItemClick(CompositeBean item);
    }

    /**
     * Gets the rank on each ranking result and the full result on each refreshUi; onTextViewClick
     * is part of the contract for implementers.
     */
    public interface OnTextViewClickListener {
        void onTextViewClick(int type);

        void getSummaryRank(int ranking);

        void getSkinData(CompositeBean compositeResult);
    }

    /**
     * Only onPageSelected adds behaviour: it keeps selectedTabIndex and pageIndex on the current
     * page.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            selectedTabIndex = position;
            pageIndex = position;
        }
    };

    /**
     * Serves the fragments built in setupTabs by position; the item count follows the list size
     * and is 0 while the list is null.
     */
    public class ResultPagerAdapter extends FragmentStateAdapter {
        public ResultPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (IntegralFragment.getPageFragments(IntegralFragment.this) == null) {
                return null;
            }

            return (Fragment) IntegralFragment.getPageFragments(IntegralFragment.this).get(position);
        }

        @Override
        public int getItemCount() {
            if (IntegralFragment.getPageFragments(IntegralFragment.this) == null) {
                return 0;
            }

            return IntegralFragment.getPageFragments(IntegralFragment.this).size();
        }
    }
}
