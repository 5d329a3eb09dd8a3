/*
 * Holds the ordered list of frame entries shown by the frame picker: a blank head entry at index
 * 0, then online entries, then an optional loading placeholder, then the local entries at the
 * tail. Local entries are appended once, while online entries and the placeholder are always
 * inserted just in front of the local block, found as the list size minus the local count. The
 * selected flag on each entry acts as a downloaded marker, which refreshDownloadedState and
 * markDownloaded set to true.
 */
package com.huawei.mirror.adapter;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.control.PictureFrameResManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.FrameInfo;

/**
 * 专辑数据委托类
 */
public class FrameData {
    private static final String TAG = "FrameData";

    /**
     * Local entries are kept separately so that their count locates the start of the local block
     * at the end of items.
     */
    public List<FrameInfo> localItems;

    public List<FrameInfo> items;

    public FrameInfo loadingItem;

    /**
     * True exactly while loadingItem is in items, since only pinLoadingItem adds it and
     * removeLoadingItem both removes it and clears this flag.
     */
    public boolean loadingItemPinned;

    public FrameData() {
        localItems = new ArrayList<>();
        items = new ArrayList<>();
        loadingItem = new FrameInfo();
        loadingItemPinned = false;

        loadingItem.setFrameType(FrameType.LOADING_DATA);

        // 加上一个不做任何展示的项用来做对齐
        FrameInfo headDataInfo = new FrameInfo();
        headDataInfo.setFrameType(FrameType.HEAD_NONE);
        // The head entry keeps index 0, so the first real entry is at position 1.
        items.add(headDataInfo);
    }

    public void addLocalData(List<FrameInfo> localItems) {
        // Only the first call that supplies a non-empty list takes effect; a call with an empty
        // list leaves localItems empty, so a later call can still add.
        if (ArrayUtils.isNotEmpty(this.localItems)) {
            Logger.w(TAG, "local data has added");
            return;
        }

        Logger.i(TAG, "add default data: " + ArrayUtils.getListSize(localItems));
        if (ArrayUtils.isNotEmpty(localItems)) {
            this.localItems.addAll(localItems);
        }

        items.addAll(this.localItems);
    }

    public void addOnlineData(List<FrameInfo> onlineItems) {
        if (!ArrayUtils.isNotEmpty(onlineItems)) {
            return;
        }

        if (loadingItemPinned) {
            // The placeholder is dropped before inserting so online pages stay together; for
            // example [head, O1, loading, L1, L2] plus [O2] becomes [head, O1, O2, L1, L2], and
            // the caller must pin again to show loading.
            removeLoadingItem();
        }

        int localDataSize = ArrayUtils.getListSize(localItems);
        // Example: items [head, L1, L2] with two local entries gives pos 1, so [O1] yields [head,
        // O1, L1, L2].
        int pos = ArrayUtils.getListSize(items) - localDataSize;
        items.addAll(pos, onlineItems);
    }

    public void removeLoadingItem() {
        loadingItemPinned = false;
        items.remove(loadingItem);
    }

    public int getCount() {
        return ArrayUtils.getListSize(items);
    }

    public FrameInfo getItem(int position) {
        return ArrayUtils.getListElement(items, position);
    }

    public FrameInfo findItem(String frameId) {
        for (FrameInfo item : items) {
            // Matches the id against each label and returns the first hit, or null if none
            // matches.
            if (StringUtils.isEqual(frameId, item.getLabel())) {
                return item;
            }
        }
        return null;
    }

    public int indexOfItem(FrameInfo item) {
        if (item == null) {
            return -1;
        }

        return items.indexOf(item);
    }

    public void pinLoadingItem() {
        loadingItemPinned = true;

        // Removed first so repeated pins never leave two placeholders; [head, O1, L1] with one
        // local entry gives pos 2 and [head, O1, loading, L1].
        items.remove(loadingItem);
        int localDataSize = ArrayUtils.getListSize(localItems);
        int pos = ArrayUtils.getListSize(items) - localDataSize;
        items.add(pos, loadingItem);
    }

    public void refreshDownloadedState() {
        // Only flips unset flags to true, based on the resource manager's cache check of the entry
        // value; it never clears a flag.
        for (FrameInfo item : items) {
            // 非本地专辑，判断是否下载
            if (!item.getSelected() &&
                    (PictureFrameResManager.getInstance().isCached(item.getValue()))) {
                item.setSelected(true);
            }
        }
    }

    public void markDownloaded(String picUrl) {
        // 空的不更新，查不到的不更新
        if (StringUtils.isEmpty(picUrl) || ArrayUtils.isEmpty(items)) {
            Logger.i(TAG, "no need update");
            return;
        }

        // Every entry with this value is marked, so duplicates of one URL update together.
        for (FrameInfo item : items) {
            if (item != null && StringUtils.isEqual(item.getValue(), picUrl)) {
                item.setSelected(true);
            }
        }
    }

    public enum FrameType {
        HEAD_NONE,
        ONLINE_DATA,
        LOCAL_DATA,
        LOADING_DATA
    }
}
