/*
 * Adds a once-a-day gate to template refreshing for small-video ads and handles a fetched style
 * list. Handling a list means keeping its ad templates, stamping the refresh time, storing the
 * templates as JSON under the subclass's key, and refreshing ad ids only when that JSON changed.
 * The refresh-time and template keys come from abstract getters, while the preferences file name
 * is fixed here.
 */
package com.huawei.mirror.discover.video.smallvideo.ad;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.model.NewsStyle;
import com.huawei.mirror.discover.util.ObjectToJson;

import java.util.List;

/**
 * setting base of hiad
 *
 */

public abstract class SmallVideoHiAdBase extends VideoAdBase {
    private static final String TAG = "SmallVideoHiAdBase";

    private boolean mIsAdTempleteLoading = false;

    public SmallVideoHiAdBase(String adType) {
        super(adType);
        LogUtil.i(TAG, "construct start, adType = " + mAdType);
    }

    @Override
    public void refreshTemplete() {
        LogUtil.i(TAG, "refreshTemplete start, adType = " + mAdType);
        long lastRefreshTime = SmallVideoAdUtil.getSpLong(getLastRefreshTimeSpKey());
        // 86400000 ms is 24 hours, so a refresh 23 hours after the stored stamp returns here and
        // one 25 hours later goes on.
        long oneDay = 86400000L;
        if (System.currentTimeMillis() < lastRefreshTime + oneDay) {
            // refresh once per day
            LogUtil.i(TAG, "return because not first, adType = " + mAdType);
            return;
        }
        if (mIsAdTempleteLoading) {
            LogUtil.i(TAG, "refreshTemplete refreshTemplete is running ");
            return;
        }
    }

    /**
     * Runs its steps in order: validate the list, filter it to ad templates, stamp the time,
     * persist, then refresh ids. The stamp is written before the JSON comparison, so an unchanged
     * list still counts as a refresh and closes the daily gate.
     */
    private void getAdTempleteDone(List<NewsStyle> list, String lastRefreshTimeSpKey) {
        if (list == null || list.size() == 0) {
            LogUtil.e(TAG, "refreshTemplete Data from server seems nothing.");
            return;
        } else if (!(list.get(0) instanceof NewsStyle)) {
            LogUtil.e(TAG, "refreshTemplete Something wrong in net response parsing.");
            return;
        }

        mAdTems = filterToAdTems(list);
        SmallVideoAdUtil.setSp(lastRefreshTimeSpKey, System.currentTimeMillis());

        // An empty filtered list is stored as an empty string, which setLocalAdIds reads back as
        // no templates.
        String adJson = mAdTems.size() <= 0 ? "" :
                ObjectToJson.toJsonStringIn(mAdTems, true, true, mAdTems.size());
        String temSpKey = getTemSpKey();
        // Equal JSON means the stored templates, and any ids loaded from them, are already
        // current, so refreshAdIds is not called.
        if (adJson.equals(SmallVideoAdUtil.getSpStr(temSpKey))) {
            return;
        } else {
            LogUtil.i(TAG, "refreshTemplete handle local ad template, adType = " + mAdType);
            SmallVideoAdUtil.setSp(temSpKey, adJson);
        }

        List<String> adIds = getAdIdsFromTem(mAdTems);
        if (adIds.size() <= 0) {
            return;
        } else {
            refreshAdIds(adIds);
        }
    }

    /**
     * Every subclass uses this one preferences file and differs only in the keys it returns.
     */
    @Override
    protected String getTemSpFile() {
        return "small_video_ad";
    }

}
