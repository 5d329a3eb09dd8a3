/*
 * Drives the main screen's bottom navigation bar: it binds the mirror, discover, AI and mine tab
 * views, turns a cloud tab list into tab labels and visibility flags, styles the selected tab, and
 * shows the mine-tab red dot when a benefit list fetched from the server has changed. The
 * constructor wires views and click listeners, registers on the default EventBus, and applies tab
 * JSON saved by an earlier loadMirrorTabs call through preloadTabsData, buildTabItems,
 * applyTabConfig and initTabItems. Subscribed login, child-mode, discover-switch and network
 * events then work out tab visibility again from the shared tabFlags array, the account's child
 * status and the discover switch. requestBenefitData compares the first three benefit ids with the
 * cached list and stores a preference flag that the constructor also reads for the red dot.
 * unregisterEventBus undoes the registration made in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.bottomtab.BottomTabBase;
import com.huawei.commonlib.config.MirrorConfig;
import com.huawei.commonlib.event.DiscoverSwitchEvent;
import com.huawei.commonlib.model.DeviceId;
import com.huawei.commonlib.network.bean.MirrorTab;
import com.huawei.commonlib.network.bean.PublicReq;
import com.huawei.commonlib.network.bean.PublicReqParams;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.app.R;
import com.huawei.mirror.discover.util.DiscoverViewModel;
import com.huawei.mirror.network.bean.BenefitInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MirrorBottomTab是 BottomTabBase的实现类
 *
 */
public class MirrorBottomTab extends BottomTabBase {
    /**
     * Root view of the tab bar; its visibility, background colour and foreground mask are changed
     * here, and its bounds are used for touch hit-testing.
     */
    private View tabBar;

    /**
     * Background view behind the tabs; hidden whenever initTabs runs without animation and faded
     * in or out with the bar when animated.
     */
    private View tabsBackground;

    /**
     * discoverTab 是发现Tab
     */
    private TextView discoverTab;

    /**
     * Receives the String tag of a clicked tab; while it is null, dispatchItemClick drops clicks.
     */
    private BottomTabBase.BottomTabsItemClickListener itemClickListener;

    private FragmentActivity activity;

    private FrameLayout container;

    /**
     * Set before a benefit request is issued and cleared only by the event handlers right before
     * they call requestBenefitData, so further direct calls are skipped while it is set.
     */
    private boolean benefitRequesting = false;

    /**
     * Start time in milliseconds of the last benefit request, used for the 2000 ms throttle; 0
     * means no request yet.
     */
    private long lastBenefitRequestTime = 0;

    /**
     * Tab views in display order: mirror, discover (only if the layout has it), AI, mine;
     * selectTab walks this list to restyle every tab.
     */
    private ArrayList<TextView> tabViews = new ArrayList();

    private TextView mirrorTab;

    /**
     * Mask overlay for the bar, toggled by setMirrorStyle and by initTabs when hideBottomMargin is
     * set; also the view whose message queue delays the visibility event.
     */
    private View tabMask;

    private TextView aiTab;

    private TextView mineTab;

    // AI Tab的红点背景
    private View aiTabRedBg;

    /**
     * Red dot on the mine tab; setRedDotVisible ignores calls when the layout lacks it.
     */
    private View mineTabRedDot;

    /**
     * Frame around the AI tab; wherever aiTab's visibility changes, this frame is given the same
     * value.
     */
    private FrameLayout aiTabFrame;

    /**
     * Frame around the mine tab; null-checked because the layout may not contain it.
     */
    private FrameLayout mineTabFrame;

    /**
     * Looks up every view from the activity, so the activity's content view must already be set.
     * Visibility is first set from child status and the discover switch, then overridden by
     * preloadTabsData when saved tab JSON exists.
     */
    public MirrorBottomTab(FragmentActivity activity) {
        this.activity = activity;
        tabBar = activity.findViewById(R.id.lt_main_tab);
        tabsBackground = activity.findViewById(R.id.bottom_tabs_bg);
        tabMask = activity.findViewById(R.id.vie_main_tab_mask);
        container = activity.findViewById(R.id.containerView);
        mirrorTab = activity.findViewById(R.id.mirror_tab);
        discoverTab = activity.findViewById(R.id.discover_tab);
        aiTab = activity.findViewById(R.id.ai_tab);
        aiTabFrame = activity.findViewById(R.id.ai_tab_fl);
        aiTabRedBg = activity.findViewById(R.id.ai_tab_redBg);
        mineTab = activity.findViewById(R.id.mine_tab);
        mineTabFrame = activity.findViewById(R.id.mine_tab_frame);
        mineTabRedDot = activity.findViewById(R.id.mine_tab_red_dot);
        // These tags are the values forwarded to the click listener and compared in selectTab;
        // only discoverTab is null-checked, so the layout must contain the other three tabs.
        mirrorTab.setTag(TAG_MIRROR);
        if (discoverTab != null) {
            discoverTab.setTag(TAG_DISCOVER);
        }
        aiTab.setTag(TAG_AI);
        mineTab.setTag(TAG_MIRROR_MINE);

        tabViews.add(mirrorTab);
        if (discoverTab != null) {
            tabViews.add(discoverTab);
        }
        tabViews.add(aiTab);
        tabViews.add(mineTab);

        // Tags are assigned before the listeners are attached because each click forwards the
        // clicked view's tag.
        mirrorTab.setOnClickListener(v -> {
            dispatchItemClick(v);
        });
        if (discoverTab != null) {
            discoverTab.setOnClickListener(v -> {
                dispatchItemClick(v);
            });
        }
        aiTab.setOnClickListener(v -> {
            dispatchItemClick(v);
        });
        mineTab.setOnClickListener(v -> {
            dispatchItemClick(v);
        });
        // Child accounts hide the discover and AI tabs before any saved config is applied.
        boolean isChildAccount = AuthorizeManager.getInstance().isChild();
        updateTabVisibility(isChildAccount);

        EventBus.getDefault().register(this);

        preloadTabsData(activity);
        // 本地记录需显示小红点且非儿童账号时，显示我的Tab小红点
        boolean isNeedDraw = SPStoreUtil.getBoolean(PreferenceNames.DEFAULT_PREFERENCES_NAME, "key_red_dot_click", false);
        if (isNeedDraw && !isChildAccount) {
            setRedDotVisible(true);
        }

        // 监听发现页发出的tab遮罩颜色变化，用于动态改变遮罩颜色
        new ViewModelProvider(activity).get(DiscoverViewModel.class).getFlagData().observe(activity, is_black -> {
            setTabMaskColor(is_black);
        });
    }

    /** 底部Tab的tag */
    private static final String TAG_MIRROR = "mirror";

    private static final String TAG_DISCOVER = "discover";

    private static final String TAG_AI = "check";

    private static final String TAG_MIRROR_MINE = "setting";

    /**
     * Static bridge used from the anonymous callback in requestBenefitData; it delegates to the
     * instance check hasNewBenefitInTop3.
     */
    private static boolean checkBenefitChanged(MirrorBottomTab mirrorBottomTab, List<BenefitInfoBean> data, List<BenefitInfoBean> saved) {
        return mirrorBottomTab.hasNewBenefitInTop3(data, saved);
    }

    /**
     * Posts a TabVisibilityEvent carrying whether the bar is being shown or hidden.
     */
    private static void postTabVisibilityEvent(boolean isShow) {
        EventBus.getDefault().post(new TabVisibilityEvent(isShow));
    }

    /** 获取首页tab栏 列表数据 */
    public void loadMirrorTabs(Context context, Runnable runnable) {
        Logger.i("BottomTab", "loadTabsData.");
        if (!NetworkUtils.isNetworkConnected(AppContext.getContext())) {
            return;
        }

        String language = FeatureSwitch.getLanguage(context);
        DeviceId id = DeviceIdUtil.getDeviceId();

        // The full request carries device and account details and is sent only when FeatureSwitch
        // reports a non-China version; otherwise a builder-made request with only the language set
        // is used.
        PublicReq bottomTabReq =
                new PublicReq("0", id.getDeviceIdType(), id.getDeviceId(), Build.MODEL, Build.DEVICE,
                        String.valueOf(System.currentTimeMillis()), "GMT+08:00", "CN", language, "0",
                        AppContext.getContext().getPackageName(), MirrorConfig.getPackageName(),
                        UserAccount.getInstance().getUserId(), FeatureSwitch.getSiteCode());

        PublicReq req = new PublicReqParams.Builder<>().create();
        req.setLanguage(language);

        Logger.i("BottomTab", "queryMirrorTabs for " + language);
        boolean isChinaVersion = FeatureSwitch.isChinaVersion();
        AlbumRequestManager.getInstance()
                .queryMirrorTabs(isChinaVersion ? req : bottomTabReq,
                        new RequestCallback<ResponseStr<List<MirrorTab>>>() {
                            @Override
                            public void onSuccess(ResponseStr<List<MirrorTab>> responseStr) {
                                List<MirrorTab> tabList = responseStr.getData();
                                // Returning before saveTabs keeps the previously saved tab JSON
                                // when the server sends an empty or null list.
                                if (ArrayUtils.isEmpty(tabList)) {
                                    Logger.w("BottomTab", "mirror tabs is empty");
                                    return;
                                }
                                // Serialization and saving sit inside the try, so an exception is
                                // logged and the runnable is skipped.
                                try {
                                    String jsonTabData = GsonUtils.toJson(tabList);
                                    Logger.i("BottomTab","onTabInitSuccess: " + jsonTabData);
                                    MirrorBottomTab.this.saveTabs(jsonTabData);
                                    if (runnable != null) {
                                        // The runnable is posted to the main thread rather than
                                        // run on the callback's thread, so it may touch views.
                                        ThreadPoolUtil.postToMain(runnable);
                                    }
                                } catch (Exception e) {
                                    Logger.e("BottomTab", "onTabInitError", e);
                                }
                            }

                            @Override
                            public void onFailure(OperationResult operationResult) {
                                Logger.i("BottomTab", "onTabInitError");
                            }
                        });
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /** 回调底部按钮的点击 */
    private void dispatchItemClick(View v) {
        // Every tab view's tag is a String set in the constructor, so the cast holds for clicks
        // coming from those views.
        if (null != itemClickListener) {
            itemClickListener.onItemClick((String) v.getTag());
        }
    }

    /** 返回列表 */
    private String[] buildTabItems(List<MirrorTab> tabList, Context context) {
        String lang = FeatureSwitch.getLanguage(context);

        String[] tabs = new String[tabList.size()];
        for (int i = 0; i < tabList.size(); i++) {
            MirrorTab mirrorTab = tabList.get(i);
            String tabId = mirrorTab.getTabId();
            List<MirrorTab.NameListDTO> nameList = mirrorTab.getNameList();
            for (int j = 0; j < nameList.size(); j++) {
                if (nameList.get(j).getLang().equals(lang)) {
                    tabs[i] = nameList.get(j).getName() + "-=-" + tabId;
                    break;
                } else {
                    tabs[i] = nameList.get(0).getName() + "-=-" + tabId;
                }
            }
        }
        return tabs;
    }

    /**
     * Applies saved tab JSON in a fixed order: parse, encode with buildTabItems, set tabFlags with
     * applyTabConfig, then show views with initTabItems. With nothing saved, tabFlags is left
     * unchanged, and visibility depends only on child status and the discover switch.
     */
    private void preloadTabsData(Context context) {
        String json = getTabsData();
        Logger.i("BottomTab", "preloadTabsData saved: " + json);
        if (TextUtils.isEmpty(json)) {
            Logger.e("BottomTab", "preloadTabsData saved empty.");
            AuthorizeManager accountManager = AuthorizeManager.getInstance();
            updateTabVisibility(accountManager.isChild());
            return;
        }
        try {
            List<MirrorTab> tabList = GsonUtils.fromJsonWithTypetoken(json, new TypeToken<List<MirrorTab>>() {});
            String[] tabs = buildTabItems(tabList, context);
            Logger.i("BottomTab", "preloadTabsData tabList size: " + tabs.length);
            applyTabConfig(tabs);
            initTabItems(tabs);
        } catch (Exception e) {
            Logger.e("BottomTab", "preloadTabsData error", e);
        }
    }

    /** 设置底部的tab被选中的样式 */
    public void selectTab(String tag) {
        // Each tab is restyled using the selected tag rather than its own, so the colours of
        // unselected tabs depend on which tab is selected.
        for (TextView textView : tabViews) {
            boolean selected = textView.getTag().equals(tag);
            updateTabTextStyle(textView, selected,tag);
        }

        // Selecting a tab also makes the bar visible again if it was hidden.
        if (getTabBar().getVisibility() != View.VISIBLE) {
            getTabBar().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only at the super-big font scale: it binds a guide dialog that is anchored on the tab
     * and shows the tab's label text.
     */
    private void applyTabFont(View view, String text) {
        // 超大字体时绑定提示
        if (FontsUtils.isSuperBigFontScale()) {
            final GuideBuilder builder = new GuideBuilder();
            builder.setContext(activity);
            builder.setText(text);
            builder.setAnchorView(view);
            FontsUtils.bindSuperBigDialog(builder);
        }
    }

    public void setItemClickListener(BottomTabsItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTabBarBackgroundColor(int color) {
        tabBar.setBackgroundColor(color);
    }

    /** 镜子页的Tab栏带遮罩，其他页不带 */
    public void setMirrorStyle(boolean isMirror) {
        tabMask.setVisibility(isMirror ? View.VISIBLE : View.GONE);
    }

    public void hideTabsBackground(boolean hide) {
        this.tabsBackground.setVisibility(View.GONE);
    }

    /** 更新主页的Tab文字的样式 */
    private void updateTabTextStyle(TextView textView, boolean selected, String tag) {
        // 选中Tab样式
        if (selected) {
            textView.setTextColor(ContextCompat.getColor(activity,
                    R.color.skin_column_tab_select_color));

            // getDimension already returns pixels, hence COMPLEX_UNIT_PX; an sp unit here would
            // scale the size a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    activity.getResources().getDimension(R.dimen.sp_18));
            textView.getPaint().setFakeBoldText(true);
        }
        // 未选中Tab的样式
        else {
            // tag must be non-null here, since it is dereferenced whenever it differs from TAG_AI.
            if (TAG_AI.equals(tag) || tag.equals(TAG_MIRROR_MINE)) {
                if (textView == aiTab) {
                    textView.setTextColor(ContextCompat.getColor(activity,
                            R.color.theme_main_tab_text_ai_easy));
                } else if (textView == mineTab) {
                    textView.setTextColor(ContextCompat.getColor(activity,
                            R.color.theme_main_tab_text_mine_easy));
                } else if (textView == discoverTab) {
                    textView.setTextColor(ContextCompat.getColor(activity,
                            R.color.theme_main_tab_text_mirror_easy));
                } else {
                    textView.setTextColor(ContextCompat.getColor(activity,
                            R.color.theme_main_tab_text_mirror_easy));
                }
            } else {
                if (textView == aiTab) {
                    textView.setTextColor(ContextCompat.getColor(activity,
                            R.color.theme_main_tab_text_ai));
                } else if (textView == mineTab) {
                    textView.setTextColor(ContextCompat.getColor(activity,
                            R.color.theme_main_tab_text_mine));
                } else if (textView == discoverTab) {
                    textView.setTextColor(ContextCompat.getColor(activity,
                            R.color.theme_main_tab_text_mirror));
                } else {
                    textView.setTextColor(ContextCompat.getColor(activity,
                            R.color.theme_main_tab_text_mirror));
                }
            }

            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    activity.getResources().getDimension(R.dimen.sp_16));
            textView.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public void initTabs(final boolean show, boolean anim, boolean hideBottomMargin) {
        Logger.i("BottomTab",
                "show isShow = " + show + " ; isAnimate = " + anim + " ; isHideBottomMargin ="+ hideBottomMargin);

        // 根据 show 显示或隐藏底部导航栏遮罩，并调整容器的底部边距
        if (hideBottomMargin) {
            tabMask.setVisibility(show ? View.VISIBLE : View.GONE);

            ViewGroup.MarginLayoutParams layoutParams = ViewUtils2.getLayoutParamsAs(container, ViewGroup.MarginLayoutParams.class);
            if (layoutParams != null) {
                layoutParams.bottomMargin = show ? activity.getResources().getDimensionPixelSize(R.dimen.ui_56_dp) : 0;
                container.setLayoutParams(layoutParams);
            }
        }

        if (!anim) {
            getTabBar().setVisibility(show ? View.VISIBLE : View.GONE);
            // Without animation the background is hidden even when the bar is shown.
            getTabsBackground().setVisibility(View.GONE);
        } else {
            if (show) {
                ViewVisibilityUtil.fadeInView(getTabBar());
                ViewVisibilityUtil.fadeInView(getTabsBackground());
            } else {
                ViewVisibilityUtil.hideWithFade(getTabBar());
                ViewVisibilityUtil.hideWithFade(getTabsBackground());
            }
        }

        // post queues the event on the view's message queue, so subscribers get it after this
        // method's visibility changes have been applied and the call has returned.
        tabMask.post(() -> {
            postTabVisibilityEvent(show);
        });
    }

    /**
     * 用户登录失败时
     */
    @Subscribe
    public void loginErrorEvent(LoginErrorEvent event) {
        if (tabFlags == null) {
            return;
        }
        if (isDiscoverDisabled() && isAiDisabled()) {
            return;
        }
        boolean switchOn = isDiscoverChecked();

        if (discoverTab != null) {
            discoverTab.setVisibility(tabFlags.length > 1 && tabFlags[1] && switchOn ? View.VISIBLE : View.GONE);
        }
        aiTab.setVisibility(tabFlags.length > 2 && tabFlags[2] ? View.VISIBLE : View.GONE);
        aiTabFrame.setVisibility(tabFlags.length > 2 && tabFlags[2] ? View.VISIBLE : View.GONE);
        Logger.i("BottomTab", "login error begin refresh benefit data.");
        benefitRequesting = false;
        requestBenefitData();
    }

    /**
     * 用户登录成功后
     */
    @Subscribe
    public void loginSuccessEvent(LoginSuccessEvent event) {
        boolean isChildAccount = AuthorizeManager.getInstance().isChild();

        if(tabFlags != null){
            if (tabFlags.length > 1 && ! tabFlags[1] && tabFlags.length > 2 && ! tabFlags[2]) {
                return;
            }

            boolean switchOn = isDiscoverChecked();

            if (discoverTab != null) {
                discoverTab.setVisibility((tabFlags.length > 1 && ! tabFlags[1]) ||  isChildAccount || !switchOn ? View.GONE :View.VISIBLE);
            }
            aiTab.setVisibility((tabFlags.length > 2 && ! tabFlags[2]) ||  isChildAccount  ? View.GONE :View.VISIBLE);
            aiTabFrame.setVisibility((tabFlags.length > 2 && ! tabFlags[2]) ||  isChildAccount ? View.GONE :View.VISIBLE);
        }else{
            Logger.e("BottomTab", "loginSuccessEvent cloudShowTabs arr is null.");
        }

        // 儿童账号不展示小红点
        if (isChildAccount) {
            setRedDotVisible(false);
        } else {
            Logger.i("BottomTab", "login success begin refresh benefit data.");
            benefitRequesting = false;
            requestBenefitData();
        }
    }

    /** 设置我的Tab小红点的Visible */
    public void setRedDotVisible(boolean isDrawRedDot) {
        if (mineTabRedDot == null) {
            return;
        }
        if (!isDrawRedDot) {
            mineTabRedDot.setVisibility(View.GONE);
        } else {
            mineTabRedDot.setVisibility(View.VISIBLE);
        }
    }

    // 云端tab配置中是否未包含[发现]
    private boolean isDiscoverDisabled() {
        // Dereferences tabFlags, so callers check it for null first; an array of length 1 or less
        // counts as not disabled.
        return tabFlags.length > 1 && ! tabFlags[1];
    }

    /** 儿童模式切换，会收到此事件 */
    @Subscribe
    public void onChildSwitchEvent(ChildSwitchEvent event) {
        if (tabFlags != null && isDiscoverDisabled() && isAiDisabled()) {
            return;
        }
        int visibility = event.isChildMode() ? View.GONE : View.VISIBLE;
        boolean discoverOff = (tabFlags != null && isDiscoverDisabled()) || !isDiscoverChecked();
        int aiVisibility = tabFlags != null && isAiDisabled() ? View.GONE : visibility;
        if (null != discoverTab) {
            discoverTab.setVisibility(discoverOff ? View.GONE : visibility);
        }
        aiTabFrame.setVisibility(aiVisibility);
        aiTab.setVisibility(aiVisibility);
    }

    @Subscribe
    public void onDiscoverSwitchEvent(DiscoverSwitchEvent event) {
        if(tabFlags != null && ! tabFlags[1]){
            Logger.d("BottomTab", "onDiscoverSwitchEvent skip event for cloud config hide discover");
            return;
        }
        int visibility = (event.isChecked() ? View.VISIBLE : View.GONE);
        if (null != discoverTab && visibility != discoverTab.getVisibility()) {
            discoverTab.setVisibility(event.isChecked() ? View.VISIBLE : View.GONE);
            DiscoverSwitchHelper.onSwitchChanged(event.isChecked());
        }
    }

    @Subscribe
    public void onNetChangeEvent(NetworkChangeEvent event) {
        Logger.i("BottomTab", "onNetChangeEvent-> netConnect: " + NetworkUtils.isNetworkConnected(activity));
        Logger.i("BottomTab", "net change begin refresh benefit data.");
        benefitRequesting = false;
        requestBenefitData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTabRedEvent(UpdateTabRedEvent event) {
        if (aiTabRedBg != null) {
            aiTabRedBg.setVisibility(event.isShowRed() ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isAiDisabled() {
        // Same rule as isDiscoverDisabled, applied to index 2, the AI tab; tabFlags must be
        // non-null.
        return tabFlags.length > 2 && ! tabFlags[2];
    }

    /**
     * True only when the new list has at least three items and one of its first three ids is
     * absent from the first three saved ids; order is ignored. Example: new ids [a,b,c,d] against
     * saved [b,a,x] gives true because c is missing, while saved [c,b,a] gives false. An empty or
     * null saved list with three or more new items counts as new.
     */
    private boolean hasNewBenefitInTop3(List<BenefitInfoBean> data, List<BenefitInfoBean> saveBenefitData) {
        if (data == null || data.isEmpty()) {
            return false;
        }

        if (data.size() < 3) {
            return false;
        }

        if (saveBenefitData == null || saveBenefitData.isEmpty()) {
            return true;
        }

        List<BenefitInfoBean> compareBenefitData = data.subList(0, 3);
        List<BenefitInfoBean> saveData = saveBenefitData.subList(0, Math.min(3, saveBenefitData.size()));
        for (BenefitInfoBean item : compareBenefitData) {
            boolean isNew = true;
            for (BenefitInfoBean saveItem : saveData) {
                if (saveItem.getId().equals(item.getId())) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                return true;
            }
        }

        return false;
    }

    public View getAiTabRedBg() {
        return aiTabRedBg;
    }

    public View getTabsBackground() {
        return tabsBackground;
    }

    /** 请求 Benefit 的数据 */
    public void requestBenefitData() {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            return;
        }

        if (benefitRequesting) {
            return;
        }
        // The flag is set before the child and throttle checks, so returning at either check
        // leaves it set until an event handler clears it.
        benefitRequesting = true;

        // 儿童账号，不查询
        boolean isChildAccount = AuthorizeManager.getInstance().isChild();
        if (isChildAccount) {
            Logger.w("BottomTab", "childAccount get benefit, return.");
            return;
        }

        long mills = System.currentTimeMillis();
        // Example: last start at 9000 ms and now 10500 ms gives 1500 < 2000, so the call is
        // skipped; through Math.abs, a backwards clock jump of under 2000 ms also counts as too
        // soon.
        if (Math.abs(mills - lastBenefitRequestTime) < 2000) {
            Logger.w("BottomTab", "get benefit too fast, return.");
            return;
        }
        Logger.i("BottomTab", "start get benefit data.");

        lastBenefitRequestTime = System.currentTimeMillis();
        AlbumRequestManager.getInstance().queryWelfareCenter(new RequestCallback<List<BenefitInfoBean>>() {
            @Override
            public void onSuccess(List<BenefitInfoBean> responseStr) {
                if (ArrayUtils.isEmpty(responseStr)) {
                    Logger.i("BottomTab", "get benefit data OK, bu not a list.");
                    // 列表为空时，清除本地benefit的缓存
                    BenefitControl.saveBenefitData(new ArrayList<>());
                    return;
                }

                Logger.i("BottomTab", "benefit data size: " + responseStr.size());
                // 获取本地存储的数据
                List<BenefitInfoBean> saveBenefitData = BenefitControl.loadBenefitData();
                // A stored true keeps the dot on even when nothing is new; nothing in this class
                // writes false to this key, so once set, the dot stays on after every successful
                // response.
                boolean savedDotClick  = SPStoreUtil.getBoolean(PreferenceNames.DEFAULT_PREFERENCES_NAME, "key_red_dot_click", false);
                // 判断是否有新增数据,如果前三条数据任意一条没有,则为新增(id不同)
                boolean compareBenefitData = savedDotClick || checkBenefitChanged(MirrorBottomTab.this, responseStr, saveBenefitData);
                Logger.i("BottomTab", "savedDotClick: " + savedDotClick + ", compareBenefitData diff: " + compareBenefitData);
                // 无论是否新增,都需要同步本地数据
                BenefitControl.saveBenefitData(responseStr);

                setRedDotVisible(compareBenefitData);
                if (compareBenefitData) {
                    SPStoreUtil.put(PreferenceNames.DEFAULT_PREFERENCES_NAME, "key_red_dot_click", true);
                }
                // Subscribers are notified only after the cache and the red dot have been updated.
                EventBus.getDefault().post(new BenefitRefreshEvent());
            }

            @Override
            public void onFailure(OperationResult operationResult) {
                Logger.e("BottomTab", "get benefit data failed");
            }
        });
    }

    public View getTabBar() {
        return tabBar;
    }

    /**
     * Visibility from local state only: child accounts hide discover and AI, and discover also
     * needs the switch on; the cloud flags are not consulted.
     */
    private void updateTabVisibility(boolean isChildAccount) {
        boolean switchOn = isDiscoverChecked();
        if (discoverTab != null) {
            discoverTab.setVisibility(isChildAccount || !switchOn ? View.GONE : View.VISIBLE);
        }
        aiTabFrame.setVisibility(isChildAccount ? View.GONE : View.VISIBLE);
        aiTab.setVisibility(isChildAccount ? View.GONE : View.VISIBLE);
    }

    /** 初始化云端配置中是否有[发现tab];[AI tab] */
    private void applyTabConfig(String[] tabs) {
        tabFlags = new boolean[5];
        for (String tabInfo : tabs) {
            String[] parts = tabInfo.split("-=-");
            // An item without the separator yields an empty id, which matches no case and sets no
            // flag.
            String tabId = 1 < parts.length ? parts[1] : "";
            switch (tabId) {
                case "mirror":
                    if (tabFlags.length > 0) tabFlags[0] = true;
                    break;
                case "discover":
                    if (tabFlags.length > 1) tabFlags[1] = true;
                    break;
                case "check":
                    if (tabFlags.length > 2) tabFlags[2] = true;
                    break;
                case "setting":
                    if (tabFlags.length > 4) tabFlags[4] = true;
                    break;
            }
        }
        isDiscoverCloudSwitchOn(tabFlags.length > 1 ? tabFlags[1] : false);
    }

    /** 底部tab栏的 item 初始化 */
    private void initTabItems(String[] tabs) {
        Logger.i("BottomTab", "initTabsItems:" + tabs);
        mirrorTab.setVisibility(View.GONE);

        if (discoverTab != null) {
            discoverTab.setVisibility(View.GONE);
        }
        aiTab.setVisibility(View.GONE);
        aiTabFrame.setVisibility(View.GONE);
        mineTab.setVisibility(View.GONE);

        if (mineTabFrame != null) {
            mineTabFrame.setVisibility(View.GONE);
        }

        // 隐私未同意
        if (! TermsManager.isHasSign()
                || AuthorizeManager.getInstance().isChild()) { // 儿童账号
            mirrorTab.setText(activity.getString(R.string.mirror_tab_name));
            mirrorTab.setVisibility(View.VISIBLE);
            applyTabFont(mirrorTab, activity.getString(R.string.mirror_tab_name));

            {
                mineTab.setText(activity.getString(R.string.tab_mine));
                mineTab.setVisibility(View.VISIBLE);
                if (mineTabFrame != null) {
                    mineTabFrame.setVisibility(View.VISIBLE);
                }
                applyTabFont(mineTab, activity.getString(R.string.tab_mine));
            }
            return;
        }

        for (String tabInfo : tabs) {
            String[] parts = tabInfo.split("-=-");
            String name = parts.length > 0 ? parts[0] : "";
            String tabId = 1 < parts.length ? parts[1] : "";
            // Lowercasing with Locale.ROOT avoids locale-specific case rules, so ids such as
            // "Mirror" still match the lowercase tag constants.
            switch (tabId.toLowerCase(Locale.ROOT)) {
                case TAG_MIRROR:
                    mirrorTab.setText(name);
                    mirrorTab.setVisibility(View.VISIBLE);
                    applyTabFont(mirrorTab, name);
                    break;
                case TAG_DISCOVER:
                    if(isDiscoverChecked()){
                        if ( null != discoverTab) {
                            discoverTab.setText(name);
                            discoverTab.setVisibility(View.VISIBLE);
                            applyTabFont(discoverTab, name);
                        }
                    }
                    break;
                case TAG_AI:
                    aiTab.setText(name);
                    aiTab.setVisibility(View.VISIBLE);
                    aiTabFrame.setVisibility(View.VISIBLE);
                    applyTabFont(aiTab, name);
                    break;
                case TAG_MIRROR_MINE:
                    {
                        mineTab.setText(name);
                        mineTab.setVisibility(View.VISIBLE);
                        if (mineTabFrame != null) {
                            mineTabFrame.setVisibility(View.VISIBLE);
                        }
                        applyTabFont(mineTab, name);
                    }
                    break;
                default:
                    Logger.i("BottomTab", "initTabsItems tabs no match.");
                    break;
            }
        }
    }

    /**
     * Strict comparisons leave the edges out; the event coordinates are compared with the bar's
     * position inside its parent, so they must be in that parent's coordinate space.
     */
    public boolean isTouchInTabBar(MotionEvent event) {
        if (null == tabBar) {
            return false;
        }

        return event.getX() < tabBar.getRight()
                && event.getX() > tabBar.getLeft()
                && event.getY() > tabBar.getTop()
                && event.getY() < tabBar.getBottom();
    }

    /** 控制 Tab 栏的前景遮罩颜色 */
    private void setTabMaskColor(Boolean needBlack) {
        // A true flag lays the black_80 colour over the whole bar as its foreground, and false
        // clears it with a transparent one.
        Drawable drawable = DimenUtils.getDrawable(activity, needBlack ? R.color.black_80 : R.color.transparent);
        tabBar.setForeground(drawable);
    }
}
