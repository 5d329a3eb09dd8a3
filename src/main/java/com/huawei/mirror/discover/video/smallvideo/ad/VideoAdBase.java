/*
 * Holds the ad templates for the short-video list and merges loaded ads into a page of news items.
 * Templates are read back from shared preferences as JSON in setLocalAdIds, and their style ad ids
 * are the ids returned for loading. filterToAdTems narrows a style list to ad templates with an
 * order from 1 to 12. mergeAds pairs each template with the loaded ad of the same id and passes
 * the zero-based slot to the subclass's insertAdToList. mAdTems is shared state, and while it is
 * empty both getAdList and mergeAds return without ads.
 */
package com.huawei.mirror.discover.video.smallvideo.ad;

import android.text.TextUtils;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.hiad.HiAdVideoPlayerManager;
import com.huawei.mirror.discover.model.HiAdModel;
import com.huawei.mirror.discover.model.NewsModel;
import com.huawei.mirror.discover.model.NewsStyle;
import com.huawei.mirror.discover.util.JsonToObject;
import com.huawei.mirror.discover.util.SharedPrefsUtils;
import com.huawei.openalliance.ad.inter.HiAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * setting base of hiad
 *
 */

public abstract class VideoAdBase extends HiAdBase {
    private static final String TAG = "VideoAdBase";
    /**
     * Templates with an order outside 1 to 12 are dropped by filterToAdTems.
     */
    private static final int MAX_TEMPLATE_AD_ORDER = 12;
    private static final int MIN_TEMPLATE_AD_ORDER = 1;
    private static final String SHORT_VIDEO_LIST_PAGE = "2";
    protected String mAdType;
    protected List<NewsStyle> mAdTems = new ArrayList<>();

    public VideoAdBase(String adType) {
        mAdType = adType;
        setPage(SHORT_VIDEO_LIST_PAGE);
        HiAd.getInstance(ApplicationUtil.getInstance().getApplication())
                .setMultiMediaPlayingManager(
                HiAdVideoPlayerManager.getInstance(ApplicationUtil.getInstance().getApplication()));
        // startAdLoader runs inside this constructor, before any subclass constructor body, so
        // anything it reaches in a subclass sees that subclass's fields still unset.
        startAdLoader();
    }

    public abstract void refreshTemplete();

    protected abstract String getTemSpKey();

    protected abstract String getTemSpFile();

    protected abstract String getLastRefreshTimeSpKey();

    @Override
    public List<String> setLocalAdIds() {
        String adJson = SharedPrefsUtils.getStringPreference(
                ApplicationUtil.getInstance().getApplication(), getTemSpFile(), getTemSpKey(), "");
        if (TextUtils.isEmpty(adJson)) {
            return new ArrayList<>();
        }
        try {
            // On a JSONException only the message is logged, and ids are still built from mAdTems
            // as it then stands.
            JSONArray array = new JSONArray(adJson);
            JsonToObject.getNewsModeList(array, mAdTems);
        } catch (JSONException e) {
            LogUtil.e(TAG, "startAdLoader setLocalAdIds: " + e.getMessage());
        }
        return getAdIdsFromTem(mAdTems);
    }

    public List<NewsModel> mergeAds(List<NewsModel> itemList, long currentTime) {
        if (mAdTems == null || mAdTems.size() <= 0) {
            return itemList;
        }
        List<HiAdModel> adList = getAdList(currentTime);
        if (adList == null || adList.size() <= 0) {
            return itemList;
        }
        // Each insertAdToList call may change itemList, and the size check for the next template
        // uses the list as it is at that point.
        for (NewsStyle tem : mAdTems) {
            int order = tem.getOrder() - 1; // 模板坐标从1开始
            // An order of 5 gives slot 4. It is skipped only when 4 exceeds the list size, so with
            // 4 items the slot equals the size and is still passed on.
            if (order > itemList.size()) {
                continue;
            }
            HiAdModel adModel = getAdModel(adList, tem.getStyleAdid());
            if (adModel == null) {
                continue;
            }
            insertAdToList(order, itemList, adModel);
        }

        return itemList;
    }

    /**
     * Returns the first ad whose id matches and removes it from adList, so each loaded ad is
     * placed at most once. A second template with the same id gets another matching ad only if one
     * remains.
     */
    protected HiAdModel getAdModel(List<HiAdModel> adList, String styleAdId) {
        for (int i = 0; i < adList.size(); i++) {
            HiAdModel tmp = adList.get(i);
            if (tmp.getAdId().equals(styleAdId)) {
                adList.remove(tmp);
                return tmp;
            }
        }
        return null;
    }

    protected abstract void insertAdToList(final int order, final List<NewsModel> itemList,
            final HiAdModel adModel);

    /**
     * filter NewsStyle
     *
     * @param list all NewsStyle
     * @return AdNewsStyle
     */
    protected List<NewsStyle> filterToAdTems(List<NewsStyle> list) {
        List<NewsStyle> adTems = new ArrayList<NewsStyle>();
        if (list == null) {
            return adTems;
        }
        for (NewsStyle style : list) {
            // Keeps only styles of type 2 that have a non-empty style ad id and an order from 1 to
            // 12. For example, order 0 or 13 is dropped.
            if (style.getType() == 2
                    && !TextUtils.isEmpty(style.getStyleAdid())
                    && style.getOrder() <= MAX_TEMPLATE_AD_ORDER
                    && style.getOrder() >= MIN_TEMPLATE_AD_ORDER) {
                adTems.add(style);
            }
        }
        return adTems;
    }

    /**
     * getAdIdsFromTem
     *
     * @param adTems adTems
     * @return adIds
     */
    protected List<String> getAdIdsFromTem(final List<NewsStyle> adTems) {
        // Ids follow template order, and duplicates are kept.
        List<String> adIds = new ArrayList<String>();
        if (adTems == null || adTems.isEmpty()) {
            return adIds;
        }
        for (NewsStyle adItem : adTems) {
            adIds.add(adItem.getStyleAdid());
        }
        return adIds;
    }

    /**
     * With no templates the base list is not consulted at all, so callers get an empty, non-null
     * list.
     */
    @Override
    public List<HiAdModel> getAdList(long currentTime) {
        if (mAdTems == null || mAdTems.size() <= 0) {
            return new ArrayList<>();
        }
        return super.getAdList(currentTime);
    }
}
