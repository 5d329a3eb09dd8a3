/*
 * Drives the personal page: the login header, the skin-detection history entry, benefit cards, and
 * entries for about, tutorials, settings and customer-service FAQ. onCreate registers with
 * EventBus and onDestroy unregisters, so login, network and benefit events reach the handlers only
 * while the fragment exists. initView binds views and listeners. onViewCreated starts FAQ SDK
 * setup on a pool thread, may start benefit loading, and applies login state. Benefit data is read
 * on a pool thread, posted back to the UI and applied by dealBenefitData. Exposure reports depend
 * on both benefitShown and visible. The flags loginChecking, historyClicked and netChanged hold
 * click and network state across calls.
 */
package com.huawei.mirror.me.view;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.commonlib.BaseFragment;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.view.CircleImageView;
import com.huawei.commonlib.view.MirrorCustomDialog;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.encrypt.aes.AES128Encrypter;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.PackageUtils;
import com.huawei.mirror.me.R;
import com.huawei.mirror.network.bean.BenefitInfoBean;
import com.huawei.phoneservice.faq.base.entity.Builder;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.phoneservice.faq.utils.SdkFaqManager;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ActivityUtils;
import unnamed.AnalyticsReporter;
import unnamed.BenefitControl;
import unnamed.BenefitRefreshEvent;
import unnamed.BenefitStatistics;
import unnamed.ClickUtils;
import unnamed.DeviceIdUtil;
import unnamed.DeviceInfo;
import unnamed.FeatureSwitch;
import unnamed.LoginErrorEvent;
import unnamed.LoginSuccessEvent;
import unnamed.NetworkChangeEvent;
import unnamed.NetworkUtils;
import unnamed.PreferenceUtil;
import unnamed.ToastUtil;

/**
 * 我的页面
 *
 */
public class MeFragment extends BaseFragment implements View.OnClickListener, SdkListener {
    /**
     * Built from the platform release string, for example a release of "13" gives "android13".
     * Passed to the FAQ SDK as osVersion.
     */
    public static final String osVersion = "android" + android.os.Build.VERSION.RELEASE;

    public CircleImageView headAvatar;

    public FrameLayout profilePanel;

    public LinearLayout loginLayout;

    public TextView userNameView;

    public TextView loginRemarkView;

    public View activityDividerView;

    public View skinDetectHistoryView;

    public View optionSetView;

    public MirrorCustomDialog dialog;

    /**
     * True while an authorization request started by checkAccountLogin is pending. Cleared on
     * error or once the account is ready, so only one request runs at a time.
     */
    public boolean loginChecking = false;

    /**
     * 是否初始化成功
     */
    public boolean faqInitialized = false;

    /**
     * Set by any network change event and consumed only by the help click, which re-initializes
     * the FAQ SDK when the network is available again.
     */
    public boolean netChanged = false;

    public LinearLayout benefitLayout;

    public BenefitCardsView benefitCardsView;

    /**
     * Whether the page was last seen as shown. A false-to-shown transition triggers an exposure
     * report. onPause and hiding reset it.
     */
    public boolean visible = false;

    /**
     * Blocks a second history launch until onStart clears it, so repeated taps open the history
     * page only once.
     */
    public boolean historyClicked = false;

    /**
     * benefit是否显示过
     */
    public boolean benefitShown = false;

    /**
     * When logged out, this starts authorization once and ignores taps until it ends. When already
     * logged in, it opens the account settings page instead.
     */
    public final void checkAccountLogin() {
        if (!AuthorizeManager.getInstance().isLoggedIn()) {
            if (loginChecking) {
                return;
            }
            loginChecking = true;
            Logger.i("MeFragment", "account verify not login.");
            AuthorizeManager.getInstance().authorizeWithFragment(this, new AuthorizeManager.AuthorizeListener() {
                @Override
                public void onAuthorize() {
                    // onAccountReady updates views, so it is posted to the UI thread rather than
                    // run inside the callback.
                    postToUi(() -> {
                        onAccountReady();
                    });
                }

                @Override
                public void onError() {
                    // Clearing the flag lets the next tap on the login area retry authorization.
                    loginChecking = false;
                    Logger.e("MeFragment", "account verify error.");
                }

                // Refreshes the header with the current display name, re-evaluates history
                // visibility for the account, and only then allows another login attempt.
                public final void onAccountReady() {
                    String userDisplayName = AuthorizeManager.getInstance().getDisplayName();
                    updateLoginStateUI(true, userDisplayName);
                    refreshHistoryAndSettingUI();
                    loginChecking = false;
                    Logger.i("MeFragment", "account verify ok.");
                }
            });
        } else {
            Logger.i("MeFragment", "has login success.");
            AuthorizeManager.getInstance().openAccountSettings(getContext(), true);
        }
    }

    /**
     * Collects the FAQ SDK settings as key-value pairs. Country is fixed to CN, and language comes
     * from getLanguageTag, so a device language of "en" gives "en-CN". Called on a pool thread
     * from onViewCreated and on the UI thread from the help click. The init result comes back
     * through onSdkInit because this fragment is passed as the listener.
     */
    public final void initFaqSdk() {
        // 第一步：构造Builder对象
        Builder builder = new Builder();
        builder.set("channel", "YOUR_APP_ID")
            .set("accessToken", "")
            .set("country", getCountry())
            .set("defaultCountry", "CN")
            .set("languageCode", getLanguageTag())
            .set("language", getLanguageTag())
            .set("defaultLanguage", "zh-cn")
            .set("appVersion", PackageUtils.getVersionName())
            .set("shaSN", DeviceIdUtil.getDeviceId().getDeviceId())
            .set("romVersion", android.os.Build.VERSION.RELEASE)
            .set("osVersion", osVersion)
            .set("typeCode", "SF-10044866-11")
            .set("Type", "2")
            // logServer是客服日志收集后上传的服务器
            .set("logServerAppId", "YOUR_APP_ID")
            .set("logServerSecretKey", getLogServerSecretKey())
            .set("logServerPath", "log")
            // 是否必须联系客服
            .set("contactNotNecessary", "Y");
        // The cast requires AppContext.getContext() to return the Application object. Any other
        // Context type throws ClassCastException.
        SdkFaqManager.getSdk().init((Application) AppContext.getContext(), builder, this);
    }

    public final void handleBenefitList(List<BenefitInfoBean> cacheList) {
        List<BenefitInfoBean> list = cacheList;

        dealBenefitData(list);
    }

    /**
     * Runs on a pool thread to read the benefit list, then posts it to the UI thread, because
     * dealBenefitData changes views.
     */
    public final void loadBenefitInBackground() {
        List<BenefitInfoBean> cacheList = BenefitControl.loadBenefitData();

        Logger.i("MeFragment", "child thread get cacheList: " + cacheList.size());

        postToUi(() -> handleBenefitList(cacheList));
    }

    /**
     * Opens the about screen by its class name in this app's package.
     */
    public final void onAbout() {
        Logger.i("MeFragment", "onAbout");
        AnalyticsReporter.recordEvent("3000", "15", "03", "03_03");
        Intent intent = new SafeIntent(new Intent());
        intent.setComponent(new ComponentName(getActivity(), "com.huawei.mirror.me.setting.MirrorAboutActivity"));
        ActivityUtils.safeStartActivity(getActivity(), intent);
        if (FeatureSwitch.isBenefitEnabled()) {
            AnalyticsReporter.recordEvent("3000", "15", "03", "03_03");
        }
    }

    public final void onCourse() {
        Logger.i("MeFragment", "onCourse");
        Intent intent = new SafeIntent(new Intent());
        intent.setComponent(new ComponentName(getActivity(), "com.huawei.mirror.main.MirrorCourseActivity"));
        ActivityUtils.safeStartActivity(getActivity(), intent);
    }

    /**
     * The history activity is addressed in the package reported by TestSkinHistoryFacadeRest, not
     * in this app's package.
     */
    public final void onHistory() {
        Logger.i("MeFragment", "onHistory");
        AnalyticsReporter.recordEvent("3000", "15", "03", "03_01");
        Intent intent = new SafeIntent(new Intent());
        intent.setClassName(TestSkinHistoryFacadeRest.getInstance().getPackageName(), "com.huawei.fairy.history.activity.HistoryActivity");
        intent.setComponent(new ComponentName(TestSkinHistoryFacadeRest.getInstance().getPackageName(), "com.huawei.fairy.history.activity.HistoryActivity"));
        ActivityUtils.safeStartActivity(getActivity(), intent);
        BenefitStatistics.INSTANCE.reportHistoryClick(2);
    }

    public final void onSetting() {
        Intent intent = new SafeIntent(new Intent());
        intent.setComponent(new ComponentName(getActivity(), "com.huawei.mirror.setting.MirrorSetActivity"));
        ActivityUtils.safeStartActivity(getActivity(), intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * skinDetectHistoryView must be found before refreshHistoryAndSettingUI, which sets its
     * visibility. Until headAvatar is bound, updateLoginStateUI does nothing.
     */
    @Override
    public void initView() {
        // The top padding is applied later, just before the first draw.
        adjustPaddingForStatusBar(rootView);
        profilePanel = rootView.findViewById(R.id.me_profile_panel_ll);
        benefitLayout = rootView.findViewById(R.id.layout_benefit);
        benefitCardsView = rootView.findViewById(R.id.mine_main_benefit);
        skinDetectHistoryView = rootView.findViewById(R.id.lt_skin_detect_history);
        activityDividerView = rootView.findViewById(R.id.line_activity_divider);
        skinDetectHistoryView.setOnClickListener(this);
        optionSetView = rootView.findViewById(R.id.lt_option_set);
        optionSetView.setOnClickListener(this);
        //设置页面刷新
        refreshHistoryAndSettingUI();

        //关于我们

        rootView.findViewById(R.id.lt_option_about).setOnClickListener(this);
        rootView.findViewById(R.id.lt_using_tutorials).setOnClickListener(this);
        rootView.findViewById(R.id.lt_option_help).setOnClickListener(this);
        headAvatar = rootView.findViewById(R.id.mine_head_avatar);
        userNameView = rootView.findViewById(R.id.mine_user_name);
        loginRemarkView = rootView.findViewById(R.id.mine_login_remark);
        loginLayout = rootView.findViewById(R.id.mine_login_layout);
        loginLayout.setOnClickListener(this);
    }

    /**
     * Re-runs the same benefit check as onViewCreated, but only when the benefit feature switch is
     * on.
     */
    @Subscribe
    public void benefitRefreshEvent(BenefitRefreshEvent event) {
        Logger.i("MeFragment", "eventBus-> benefitRefreshEvent.");
        if (FeatureSwitch.isBenefitEnabled()) {
            checkShowBenefit();
        }
    }

    /**
     * Both login events re-read the login state and history visibility. The event objects
     * themselves are not used.
     */
    @Subscribe
    public void loginErrorEvent(LoginErrorEvent event) {
        Logger.i("MeFragment", "eventBus-> loginErrorEvent.");
        updateLoginState();
        refreshHistoryAndSettingUI();
    }

    @Subscribe
    public void loginSuccessEvent(LoginSuccessEvent event) {
        Logger.i("MeFragment", "eventBus-> loginSuccessEvent.");
        updateLoginState();
        refreshHistoryAndSettingUI();
    }

    /**
     * Forwards every result to AuthorizeManager so it can finish an authorization started with
     * authorizeWithFragment(this, ...).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("MeFragment", "onActivityResult-> requestCode=" + requestCode + ", resultCode=" + resultCode);
        AuthorizeManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every exit path, including the early returns, calls ViewClickInstrumentation.clickOnView
     * exactly once.
     */
    @HAInstrumented
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        int viewId = view.getId();
        // The first tap sets historyClicked and opens history. A second tap before onStart resets
        // the flag returns without launching.
        if (viewId == R.id.lt_skin_detect_history) {//肌肤检测历史
            if (historyClicked) {
                ViewClickInstrumentation.clickOnView(view);
                return;
            } else {
                historyClicked = true;
            }
            onHistory();
        } else if (viewId == R.id.lt_option_about) { // 关于
            onAbout();
        } else if (viewId == R.id.mine_login_layout) { // 登录
            checkAccountLogin();
        } else if (viewId == R.id.lt_option_set) { // 设置
            onSetting();
        } else if (viewId == R.id.lt_option_help) { // 联系客服
            // The help entry needs an activity and a connected network. If either is missing, it
            // returns before touching the FAQ SDK.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Logger.w("MeFragment", "activity is null!");
                ViewClickInstrumentation.clickOnView(view);
                return;
            }
            if (!NetworkUtils.isNetworkConnected(AppContext.getContext())) {
                ToastUtil.showToastThrottled(AppContext.getContext(), AppContext.getContext().getString(R.string.network_not_connection));
                ViewClickInstrumentation.clickOnView(view);
                return;
            }
            Logger.i("MeFragment", "Feedback init success: " + faqInitialized);
            // Initializes the SDK if it has not reported success. It re-initializes only when it
            // did succeed, a network change was seen and the network is now available. The FAQ
            // page is opened either way.
            if (faqInitialized) {
                // 可以联网了再次初始化反馈
                if (netChanged && NetworkUtils.isNetworkAvailable(getContext())) {
                    Logger.i("MeFragment", "net work changed, re init");
                    netChanged = false;
                    initFaqSdk();
                }
            } else {
                Logger.i("MeFragment", "faq sdk has not init, do init");
                initFaqSdk();
            }
            SdkFaqManager.getManager().goToFaqCateActivity(activity);
            BenefitStatistics.INSTANCE.reportHelpClick();
        } else if (viewId == R.id.lt_using_tutorials) { //使用教程
            onCourse();
        } else {
            Logger.i("MeFragment", "other click ..");
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Dismisses the dialog if it is still showing and drops the reference so it does not outlive
     * the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            if (dialog.isVisible()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.i("MeFragment", "onDetach.");
    }

    /**
     * Fires when a fragment transaction shows or hides this page without a resume, so visibility
     * tracking and exposure reporting run here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.i("MeFragment", "onResume= onHiddenChanged.");
        super.onHiddenChanged(hidden);
        onVisibilityChanged();
    }

    /**
     * Only records the change. Re-initialization is deferred to the next help tap.
     */
    @Subscribe
    public void onNetChangeEvent(NetworkChangeEvent event) {
        netChanged = true;
        Logger.i("MeFragment", "eventBus-> NetworkChangeEvent.");
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }

    /**
     * Login state is re-read on every resume, and visibility tracking runs as on a show.
     */
    @Override
    public void onResume() {
        Logger.i("MeFragment", "onResume= onResume.");
        super.onResume();
        updateLoginState();
        onVisibilityChanged();
    }

    @Override
    public void onSdkErr(String key, String value) {
        Logger.w("MeFragment", "on feedk back sdk error: " + key + " " + value);
    }

    @Override
    public void onSdkInit(int result, int errCode, String msg) {
        Logger.i("MeFragment", "on Feedback Sdk Init: result: " + result + ", errCode: " + errCode + " msg: " + msg);
        // Counts as initialized when either value is zero. For example, result 1 with errCode 0
        // gives true.
        faqInitialized = (result == 0 || errCode == 0);
    }

    @Override
    public boolean haveSdkErr(String key) {
        // Reports no stored error for any key.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-enables the history entry each time the fragment starts again, for example after
        // returning from the history page.
        historyClicked = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化反馈SDK
        ThreadPoolUtil.submit(() -> initFaqSdk());

        if (FeatureSwitch.isBenefitEnabled()) {
            checkShowBenefit();
        }
        updateLoginState();
    }

    /**
     * Example: shown with visible false reports exposure once, provided benefitShown is true, then
     * sets visible. Later calls while still shown report nothing until a pause or hide resets
     * visible.
     */
    public final void onVisibilityChanged() {
        if (!isHidden()) {
            if (!visible) {
                reportBenefitExposure();
            }
            visible = true;
        } else {
            visible = false;
        }
    }

    /**
     * 检查是否展示权益卡片
     */
    public final void checkShowBenefit() {
        // Child accounts never load benefits. The panel is hidden, and the divider is hidden too
        // when the history entry is already gone.
        Logger.i("MeFragment", "checkShowBenefit.");
        if (AuthorizeManager.getInstance().isChild()) {
            // 儿童账号不请求和展示benefit
            Logger.i("MeFragment", "show benefit-> child account, return.");
            if (benefitLayout != null) {
                if (skinDetectHistoryView.getVisibility() == View.GONE) {
                    activityDividerView.setVisibility(View.GONE);
                }
                benefitLayout.setVisibility(View.GONE);
            }
            return;
        }
        ThreadPoolUtil.submit(() -> loadBenefitInBackground());
    }

    /**
     * Returns without changes before initView has bound the benefit views.
     */
    public final void dealBenefitData(List<BenefitInfoBean> cacheList) {
        if (benefitCardsView == null || benefitLayout == null) {
            return;
        }
        // Fewer than three items hide the panel and reset benefitShown, so the next time cards
        // appear an exposure is reported again.
        if (cacheList == null || cacheList.size() < 3) {
            Logger.i("MeFragment", "dealBenefitData-> size less than 3, return.");
            if (skinDetectHistoryView.getVisibility() == View.GONE) {
                activityDividerView.setVisibility(View.GONE);
            }
            benefitLayout.setVisibility(View.GONE);
            benefitShown = false;
        } else {
            Logger.i("MeFragment", "dealBenefitData-> size: " + cacheList.size());
            benefitLayout.setVisibility(View.VISIBLE);
            //benefit如果显示，需要重新发出exposure消息
            if (!benefitShown) {
                benefitShown = true;
                reportBenefitExposure();
            }
            benefitCardsView.setBenefitData(cacheList);
        }
    }

    public final String getCountry() {
        return "CN";
    }

    /**
     * Combines the default locale's language with a fixed CN region, for example "zh" gives
     * "zh-CN".
     */
    public final String getLanguageTag() {
        return Locale.getDefault().getLanguage() + "-CN";
    }

    /**
     * Reads the stored encrypted value from the CustomConfig preferences and returns it decrypted
     * with AES128Encrypter.
     */
    public final String getLogServerSecretKey() {
        String key = PreferenceUtil.getString("CustomConfig", "feedback_log_server_secret_key");
        return AES128Encrypter.decrypt(key);
    }

    public final void reportBenefitExposure() {
        if (benefitShown) {
            BenefitStatistics.INSTANCE.reportExposure();
        }
    }

    /**
     * Leaves visibility untouched on the Bali variant. Otherwise history is shown only when AI
     * support is present and the account is not a child account. The other three combinations hide
     * it.
     */
    public final void refreshHistoryAndSettingUI() {
        if (FeatureSwitch.isBaliVariant()) {
            Logger.i("MeFragment", "refreshHistoryAndSettingUI isBaliVariant is true");
            return;
        }
        // 是否儿童账号
        boolean child = AuthorizeManager.getInstance().isChild();
        Logger.i("MeFragment", "refreshHistoryAndSettingUI supportAi =" + DeviceInfo.checkAiSupport(true));

        if (!(DeviceInfo.checkAiSupport(true))) {
            skinDetectHistoryView.setVisibility(View.GONE);
        } else {
            if (child) {
                skinDetectHistoryView.setVisibility(View.GONE);
            } else {
                skinDetectHistoryView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes null as the name when logged out, since the logged-out branch shows a fixed text.
     */
    public final void updateLoginState() {
        if (AuthorizeManager.getInstance().isLoggedIn()) {
            updateLoginStateUI(true, AuthorizeManager.getInstance().getDisplayName());
        } else {
            updateLoginStateUI(false, null);
        }
    }

    /**
     * Returns before initView binds headAvatar. When logged in, the header loads the account photo
     * with the default avatar as placeholder.
     */
    public final void updateLoginStateUI(boolean hasLogin, String userDisplayName) {
        // 界面未初始化时直接返回，避免空指针
        Logger.i("MeFragment", "updateLoginStateUI, hasLogin =" + hasLogin);
        if (headAvatar == null) {
            return;
        }

        if (hasLogin) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_head_avatar);
            String photoUrl = AuthorizeManager.getInstance().getPhotoUrl();
            Glide.with(headAvatar).load(photoUrl).apply(options).into(headAvatar);
            userNameView.setText(userDisplayName);
        } else {
            Glide.with(headAvatar).load(R.drawable.ic_head_avatar).into(headAvatar);
            userNameView.setText(getResources().getText(R.string.not_logged_in));
        }
        loginRemarkView.setVisibility(hasLogin ? View.GONE : View.VISIBLE);
        // Unlike refreshHistoryAndSettingUI, this uses a stored child flag from preferences rather
        // than AuthorizeManager.isChild. It also toggles the divider together with the history
        // entry.
        if (getActivity() != null) {
            if (DeviceInfo.checkAiSupport(true) && !PreferenceUtil.getBoolean("SkinDetectionDataPreferenceFile", "mirror_authorized_child", false)) {
                skinDetectHistoryView.setVisibility(View.VISIBLE);
                activityDividerView.setVisibility(View.VISIBLE);
            } else {
                skinDetectHistoryView.setVisibility(View.GONE);
                activityDividerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers a one-shot pre-draw listener on the window's decor view. It reads the status bar
     * background height only after layout, when that height is known.
     */
    public final void adjustPaddingForStatusBar(View parentView) {
        // 获取窗口的顶层 DecorView
        View decorView = getWindow().getDecorView();

        // 监听 DecorView 的绘制，以确保在视图完全布局后调整 padding
        decorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the padding run only once, not on every frame.
                decorView.getViewTreeObserver().removeOnPreDrawListener(this); // 防止重复调用
                View statusBarBg = decorView.findViewById(android.R.id.statusBarBackground);
                // When the decor view has no status bar background, the padding is left unchanged.
                if (statusBarBg != null) {
                    int statusBarHeight = statusBarBg.getHeight();
                    parentView.setPadding(0, statusBarHeight, 0, 0);  // 将状态栏高度设置为顶部 padding
                }
                return true;  // 返回 true，继续绘制
            }
        });
    }
}
