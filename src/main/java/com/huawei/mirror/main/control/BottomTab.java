/*
 * Drives an activity's five-tab bottom bar. The constructor finds the five TextViews, tags each
 * with its id constant, sends every click to one listener, and registers on the default EventBus
 * so the discover tab can follow switch events. Labels come from a JSON tab list cached earlier:
 * preloadTabsData parses it into "name-=-id" strings, and initTabsItems shows only the tabs that
 * list names. loadTabsData only writes a fresh list from the cloud client into that cache, so new
 * labels appear on a later preload. onDestroy must be called to undo the EventBus registration.
 */
package com.huawei.mirror.main.control;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.huawei.ai.model.interfaces.BaseResponseCallback;
import com.huawei.commonlib.analytic.CommonHiAnalyticToolsManager;
import com.huawei.commonlib.deviceidentity.DeviceIdUtil;
import com.huawei.commonlib.event.DiscoverSwitchEvent;
import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.util.SystemUtil;
import com.huawei.commonlib.util.UiUtil;
import com.huawei.mirror.MirrorConfig;
import com.huawei.mirror.R;
import com.huawei.mirror.discover.util.GsonUtil;
import com.huawei.mirror.network.bean.MirrorTab;
import com.huawei.mirror.network.bean.PublicReq;
import com.huawei.mirror.network.model.MirrorCloudClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BottomTab {
    public static final String MIRROR_ID = "mirror";
    public static final String DISCOVER_ID = "discover";
    public static final String CHECK_ID = "check";
    public static final String MALL_ID = "mall";
    public static final String SETTING_ID = "setting";

    private static final String TAG = "BottomTab";
    /**
     * Joins a tab's localized name to its id in parseTabsData, and initTabsItems splits on it
     * again. String.split reads it as a regex, which matches literally because it has no special
     * characters.
     */
    private static final String SPLIT_TAG = "-=-";

    private View mMain;
    private View mBackground;

    private TextView mirrorTab;
    private TextView discoverTab;
    private TextView aiTab;
    private TextView mallTab;
    private TextView mineTab;

    private Activity mContext;

    /**
     * Also the length of the flags array from initTabsItems, whose indices follow the tvTabs
     * order: mirror, discover, check, mall, setting.
     */
    public static final int BOTTOM_TAB_COUNT = 5;
    /**
     * Holds the five tabs in bar order; selectTab walks it and compares each tag.
     */
    private ArrayList<TextView> tvTabs = new ArrayList<>();

    private BottomTabsItemClickListener itemClickListener;

    /**
     * The layout must contain all seven ids, or the setTag and setOnClickListener calls below
     * throw on a null view. Note the pairing: ai_tab carries CHECK_ID and mine_tab carries
     * SETTING_ID.
     */
    public BottomTab(Activity context) {
        mContext = context;
        mMain = context.findViewById(R.id.lt_main_tab);
        mBackground = context.findViewById(R.id.bottom_tabs_bg);

        mirrorTab = context.findViewById(R.id.mirror_tab);
        discoverTab = context.findViewById(R.id.discover_tab);
        aiTab = context.findViewById(R.id.ai_tab);
        mallTab = context.findViewById(R.id.mall_tab);
        mineTab = context.findViewById(R.id.mine_tab);

        mirrorTab.setTag(MIRROR_ID);
        discoverTab.setTag(DISCOVER_ID);
        aiTab.setTag(CHECK_ID);
        mallTab.setTag(MALL_ID);
        mineTab.setTag(SETTING_ID);

        tvTabs.add(mirrorTab);
        tvTabs.add(discoverTab);
        tvTabs.add(aiTab);
        tvTabs.add(mallTab);
        tvTabs.add(mineTab);
        mirrorTab.setOnClickListener(this::onTabItemClick);
        discoverTab.setOnClickListener(this::onTabItemClick);
        aiTab.setOnClickListener(this::onTabItemClick);
        mallTab.setOnClickListener(this::onTabItemClick);
        mineTab.setOnClickListener(this::onTabItemClick);

        // Sets the stored discover switch state first, because preloadTabsData returns early on an
        // empty cache and leaves this visibility in place.
        discoverTab.setVisibility(com.huawei.commonlib.bottomtab.BottomTab.isDiscoverChecked(mContext)
                ? View.VISIBLE : View.GONE);
        // Needed for onDiscoverSwitchEvent to be called; onDestroy undoes it.
        EventBus.getDefault().register(this);
        preloadTabsData();
    }

    public void showBackground(boolean show){
        mBackground.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public View getMain() {
        return mMain;
    }

    public View getBackground() {
        return mBackground;
    }

    public void setItemClickListener(BottomTabsItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Without animation both views switch straight to VISIBLE or GONE; with animation the change
     * is left to UiUtil's fade helpers.
     */
    public void showAll(boolean show, boolean animate) {
        if (!animate) {
            getMain().setVisibility(show ? View.VISIBLE : View.GONE);
            getBackground().setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            if (show) {
                UiUtil.fadeIn(getMain());
                UiUtil.fadeIn(getBackground());
            } else {
                UiUtil.fadeOut(getMain());
                UiUtil.fadeOut(getBackground());
            }
        }
    }

    /**
     * An empty or missing cache leaves every tab as the constructor set it. Any parse error is
     * logged and swallowed, but an error inside initTabsItems can come after all tabs were already
     * hidden.
     */
    public void preloadTabsData() {
        String tabsData = com.huawei.commonlib.bottomtab.BottomTab.loadCachedTabsData(mContext);
        if (TextUtils.isEmpty(tabsData)) {
            return;
        }

        try {
            List<MirrorTab> data = GsonUtil.getGson()
                    .fromJson(tabsData, new TypeToken<List<MirrorTab>>() {}.getType());
            String[] tabs = parseTabsData(data);
            initTabsItems(tabs);
        } catch (Exception e) {
            LogUtil.e(TAG, "preloadTabsData error", e);
        }
    }

    /**
     * The callback argument is never called here. On code 0 the response object goes back to JSON
     * and into the cache that preloadTabsData reads; any other code is only logged.
     */
    public void loadTabsData(BottomTabsInitCallback callback) {
        String version = MirrorConfig.getVersion();
        String locale = SystemUtil.getLocaleLang();

        String uniqueId = DeviceIdUtil.getInstance()
                .getUniqueId(ApplicationUtil.getInstance().getApplication());
        PublicReq req = new PublicReq("0", "6", uniqueId, Build.MODEL, Build.DEVICE,
                String.valueOf(System.currentTimeMillis()), "GMT+08:00",
                "CN", locale, "0", ApplicationUtil.getInstance().getApplication().getPackageName(),
                MirrorConfig.getAppId());
        // Empty strings go in the first and third argument slots. Version and locale come from the
        // current config and system language.
        MirrorCloudClient.getInstance().getMirrorTabs("", version, "",
                req, new BaseResponseCallback() {
                    @Override
                    public void onResponse(int code, Object data) {
                        if (code == 0) {
                            try {
                                LogUtil.d(TAG, "onTabInitSuccess");
                                // Re-serializing the response lets preloadTabsData parse it later
                                // as a List<MirrorTab>.
                                String jsonStr = GsonUtil.objectToJson(data);
                                com.huawei.commonlib.bottomtab.BottomTab.cacheTabsData(mContext, jsonStr);
                            } catch (Exception e) {
                                LogUtil.e(TAG, "onTabInitError", e);
                            }
                        } else {
                            LogUtil.e(TAG, "onTabInitError" + code);
                        }
                    }
                });
    }

    // Each entry is "<localized name>-=-<tab id>"; falls back to the first name if no language matches.
    private String[] parseTabsData(Object data) {
        // Worked example with lang "en", names [zh:"A", en:"Mirror"] and tabId "mirror": at j=0
        // the slot becomes "A-=-mirror", and at j=1 it becomes "Mirror-=-mirror" and the loop
        // breaks. An empty name list leaves the slot null, and that null later breaks the split in
        // initTabsItems.
        String lang = SystemUtil.getLocaleLang();
        // Unchecked cast; preloadTabsData passes the List<MirrorTab> built by Gson.
        List<MirrorTab> tabs = (List<MirrorTab>) data;
        String[] tabsStr = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            MirrorTab tab = tabs.get(i);
            int sort = tab.getSortNum();
            String tabId = tab.getTabId();
            List<MirrorTab.NameListDTO> tab_nameList = tab.getNameList();
            for (int j = 0; j < tab_nameList.size(); j++) {
                if (tab_nameList.get(j).getLang().equals(lang)) {
                    tabsStr[i] = tab_nameList.get(j).getName() + SPLIT_TAG + tabId;
                    break;
                } else {
                    tabsStr[i] = tab_nameList.get(0).getName() + SPLIT_TAG + tabId;
                }
            }
        }
        return tabsStr;
    }

    /**
     * Hides all five tabs first, so any tab missing from the list stays hidden. Unknown ids are
     * ignored, and a repeated id lets the later name win. Example:
     * ["Mirror-=-mirror","Shop-=-mall"] shows two tabs and returns {true,false,false,true,false}.
     */
    private boolean[] initTabsItems(String[] tabs) {
        mirrorTab.setVisibility(View.GONE);
        discoverTab.setVisibility(View.GONE);
        aiTab.setVisibility(View.GONE);
        mallTab.setVisibility(View.GONE);
        mineTab.setVisibility(View.GONE);

        boolean[] tabsShow = new boolean[BOTTOM_TAB_COUNT];

        for (int i = 0; i < tabs.length; i++) {
            String tabStr = tabs[i];
            String[] tab = tabStr.split(SPLIT_TAG);
            // An entry without the separator splits into one element, so tab[1] throws.
            // preloadTabsData catches that throw.
            String id = tab[1];
            String name = tab[0];
            switch (id) {
                case MIRROR_ID:
                    tabsShow[0] = true;
                    mirrorTab.setText(name);
                    mirrorTab.setVisibility(View.VISIBLE);
                    break;
                case DISCOVER_ID:
                    // A discover entry is shown only while the stored switch is on; otherwise the
                    // tab stays hidden and its flag stays false.
                    if (com.huawei.commonlib.bottomtab.BottomTab.isDiscoverChecked(mContext)) {
                        tabsShow[1] = true;
                        discoverTab.setText(name);
                        discoverTab.setVisibility(View.VISIBLE);
                    }
                    break;
                case CHECK_ID:
                    tabsShow[2] = true;
                    aiTab.setText(name);
                    aiTab.setVisibility(View.VISIBLE);
                    break;
                case MALL_ID:
                    tabsShow[3] = true;
                    mallTab.setText(name);
                    mallTab.setVisibility(View.VISIBLE);
                    break;
                case SETTING_ID:
                    tabsShow[4] = true;
                    mineTab.setText(name);
                    mineTab.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        return tabsShow;
    }

    /**
     * Styles exactly the tab whose tag equals id as selected and every other tab as unselected. An
     * unknown id leaves all five unselected. getTag is not null here because the constructor tags
     * every tab.
     */
    public void selectTab(String id) {
        for (TextView item : tvTabs) {
            if (item.getTag().equals(id)) {
                textSelectOr(item, true);
            } else {
                textSelectOr(item, false);
            }
        }
    }


    private void textSelectOr(TextView title, boolean or) {
        if (or) {
            // Selected mirror and discover labels turn white; the other three selected labels use
            // the 90% black color.
            if (title == mirrorTab || title == discoverTab){
                title.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                title.setTextColor(mContext.getResources().getColor(R.color.color_black_alpha_90));
            }
            // getDimension already returns pixels, so the unit must be PX; passing SP would scale
            // the size a second time.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_16));
            title.getPaint().setFakeBoldText(true);
        } else {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_15));
            title.setTextColor(mContext.getResources().getColor(R.color.tab_gray));
            title.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Switches the bar's own background between the tab_bg color and black; it does not change
     * mBackground.
     */
    public void setTabBg(boolean showBg) {
        if (showBg) {
            mMain.setBackgroundColor(mContext.getResources().getColor(R.color.tab_bg));
        } else {
            mMain.setBackgroundColor(mContext.getResources().getColor(R.color.black));
        }
    }

    /**
     * Clicks that come before a listener is set are dropped. The id passed on is the tag the
     * constructor set.
     */
    private void onTabItemClick(View view) {
        if (itemClickListener != null) {
            String id = (String) view.getTag();
            itemClickListener.onItemClick(id);
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses strict comparisons, so points on the edges miss. Example: for left 0, right 1080, top
     * 2000 and bottom 2160, the point (500,2100) hits and (500,2000) misses. mMain's bounds are
     * relative to its parent, so they only match events in that same coordinate space.
     */
    public boolean isHitMain(MotionEvent event) {
        if (mMain == null) {
            return false;
        }
        return event.getX() < mMain.getRight()
                && event.getX() > mMain.getLeft()
                && event.getY() > mMain.getTop()
                && event.getY() < mMain.getBottom();
    }

    public void setAiVisibility(int visibility) {
        aiTab.setVisibility(visibility);
    }

    public void setMirrorVisibility(int visibility) {
        mirrorTab.setVisibility(visibility);
    }

    public void setDiscoverVisibility(int visibility) {
        discoverTab.setVisibility(visibility);
    }

    public void setMallVisibility(int visibility) {
        mallTab.setVisibility(visibility);
    }

    public void setMeVisibility(int visibility) {
        mineTab.setVisibility(visibility);
    }

    /**
     * Reports the tab's current visibility, whatever the stored switch says.
     */
    public boolean hasDiscover() {
        return discoverTab != null && discoverTab.getVisibility() == View.VISIBLE;
    }

    /**
     * With EventBus's default thread mode this runs on the posting thread, so events must be
     * posted from the main thread for the view change to be allowed.
     */
    @Subscribe
    public void onDiscoverSwitchEvent(DiscoverSwitchEvent event) {
        int visibility = event.isChecked() ? View.VISIBLE : View.GONE;
        // Acts only on a real change, so a repeated event is neither logged to analytics nor
        // applied twice.
        if (visibility != discoverTab.getVisibility()) {
            LinkedHashMap<String, String> preParamsMap = CommonHiAnalyticToolsManager.getManager().getPreParamsMap();
            preParamsMap.put("discover_tab_type", event.isChecked() ? "true" : "false");
            CommonHiAnalyticToolsManager.getManager().dotEvent("3006", preParamsMap);
            discoverTab.setVisibility(event.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * tabsShown would use the same index order as the array returned by initTabsItems.
     */
    public interface BottomTabsInitCallback {
        void onTabsInitSuccess(boolean[] tabsShown);

        void onTabsInitError();
    }

    public interface BottomTabsShowCallback {
        void onShown();
    }

    public interface BottomTabsHideCallback {
        void onHidden();
    }

    /**
     * Receives the tag of the clicked tab, which is one of the five id constants.
     */
    public interface BottomTabsItemClickListener {
        void onItemClick(String id);
    }

    /**
     * Implemented by types that hand out their BottomTab instance.
     */
    public interface BottomTabDelegate {
        BottomTab getBottomTab();
    }
}
