/*
 * Loads the online frames of one group page by page through the album request service and
 * publishes them, together with a locally loaded default list, through LiveData. loadFirstPage,
 * loadNextPage and loadUntilFull all go through loadPage. loadPage checks network and state
 * guards, marks loading, and then either merges the converted page via applyContent or calls
 * failLoading. The hasMore, loadFailed and loading values are shared by every path and gate
 * further loads, and a failure stops paging until reset clears it. defaultFramesData receives the
 * defaults only on an offset-0 result while defaultFrames, filled by refreshDefaultFrames, is
 * non-empty.
 */
package com.huawei.mirror.fragment;

import android.os.Build;
import android.os.Looper;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.commonlib.network.skinalbum.FrameContentRespData;
import com.huawei.commonlib.network.skinalbum.FrameSource;
import com.huawei.commonlib.network.skinalbum.PicInfo;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.adapter.FrameData;
import com.huawei.mirror.adapter.LocalFrameData;
import com.huawei.mirror.app.R;
import com.huawei.mirror.control.PictureFrameResManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import unnamed.AlbumRequestManager;
import unnamed.CloudConfigParameters;
import unnamed.ErrorReporter;
import unnamed.FrameInfo;
import unnamed.NetworkUtils;
import unnamed.OperationResult;
import unnamed.ToastUtil;

/**
 * 涟漪框统一加载转发
 *
 */
public class FrameGroupViewModel extends ViewModel {
    private static final String TAG = "FrameGroupViewModel";

    /**
     * Cloud config key, read once in the constructor, for the per-group frame cap.
     */
    private final static String KEY_COUNT_EACH = "conf_border_limit_per_group";

    /**
     * Items requested per page; the next offset is the number of frames kept, not a multiple of
     * this value.
     */
    private final static int PAGE_SIZE = 20;

    public interface LoadListener {
        void onSuccess();

        void onFailed();
    }

    public String groupId;

    /**
     * Set from each page's next-page flag and forced false by failLoading; while it is false,
     * loadPage returns without requesting.
     */
    public boolean hasMore = true;

    /**
     * Set by failLoading and cleared by a successful page or by reset; while set, loadNextPage
     * refuses to load.
     */
    public boolean loadFailed = false;

    /**
     * loadPage fails immediately when this is false, so network requests happen only while it is
     * true.
     */
    public boolean defaultOnly = true;

    /**
     * Accumulates the converted frames across pages; its size is the offset used for the next
     * page.
     */
    public final List<FrameInfo> frames = new ArrayList<>();

    public final List<FrameInfo> defaultFrames = new ArrayList<>();

    /**
     * Each request posts only its newly converted page here, not the whole accumulated list.
     */
    public final MutableLiveData<List<FrameInfo>> framesData =
            new MutableLiveData<>(new ArrayList<>());

    public final MutableLiveData<List<FrameInfo>> defaultFramesData =
            new MutableLiveData<>(new ArrayList<>());

    /**
     * Null before the first load and after reset, true while a request is pending and false
     * afterwards; isLoading treats null as false.
     */
    public final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();

    /**
     * Upper bound on paging: loadPage rejects any offset at or past it, and loadUntilFull stops
     * once this many frames are held.
     */
    public final int maxFrameNum;

    public FrameGroupViewModel() {
        // An empty config value gives 100, and 100 is also passed as the fallback for the parse.
        String countText = CloudConfigParameters.getInstance().getConfig(KEY_COUNT_EACH, "");
        if (StringUtils.isEmpty(countText)) {
            maxFrameNum = 100;
        } else {
            maxFrameNum = MathUtils.parseInt(countText, 100);
        }

        Logger.i(TAG, "max frame num: " + maxFrameNum);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setDefaultOnly(boolean defaultOnly) {
        this.defaultOnly = defaultOnly;
    }

    /**
     * setValue on the main thread updates observers at once, while any other thread must use
     * postValue, which LiveData delivers later on the main thread.
     */
    public final void postLoading(boolean loading) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingData.setValue(loading);
        } else {
            loadingData.postValue(loading);
        }
    }

    /**
     * Only a first-page result re-publishes the defaults, so later pages and their failures leave
     * the default list alone.
     */
    public final void postDefaultFrames(int offset) {
        if (offset == 0 && ArrayUtils.isNotEmpty(defaultFrames)) {
            defaultFramesData.postValue(defaultFrames);
        }
    }

    /**
     * Posted to the main thread so it can be called from any thread, including request callbacks.
     */
    public final void showNetworkError() {
        ThreadPoolUtil.postToMain(() -> {
            ToastUtil.showToastThrottled(AppContext.getContext(),
                    AppContext.getContext().getString(R.string.network_exception));
        });
    }

    /**
     * Loads pages back to back until no page remains or maxFrameNum frames are held. With a cap of
     * 100 and full 20-item pages it requests offsets 0, 20, 40, 60 and 80, then stops at 100. If
     * loadPage returns on a guard without calling the listener, the chain simply ends.
     */
    public void loadUntilFull() {
        int curOffset = Math.max(0, ArrayUtils.getListSize(frames));
        loadPage(curOffset, new LoadListener() {
            @Override
            public void onSuccess() {
                // Runs on the main thread after applyContent has added this page, so the next
                // call's offset already includes it.
                if (hasMore && ArrayUtils.getListSize(frames) < maxFrameNum) {
                    Logger.i(TAG, "load more data");
                    loadUntilFull();
                } else {
                    Logger.i(TAG, "load finished");
                }
            }

            @Override
            public void onFailed() {
                Logger.i(TAG, "cycle load failed");
            }
        });
    }

    /**
     * Maps each source to an online FrameInfo using the first picture that passes isSkinPic. Null
     * sources, sources without pictures and sources with no matching picture are skipped, so the
     * result can be shorter than the input. An empty or null list gives an empty result. The
     * stream use needs API level N.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final List<FrameInfo> convertSources(List<FrameSource> sources) {
        List<FrameInfo> result = new ArrayList<>();
        if (ArrayUtils.isEmpty(sources)) {
            Logger.w(TAG, "frame source is null");
            return result;
        }

        for (FrameSource source : sources) {
            if (source == null) {
                Logger.w(TAG, "invalid frame source");
                continue;
            }

            FrameInfo frame = new FrameInfo();
            // The source id becomes the label and its cover url the key, while the matching
            // picture's url set below becomes the value.
            frame.setLabel(source.getId());
            frame.setKey(source.getPicUrl());

            List<PicInfo> types = source.getSourcePicUrls();
            if (ArrayUtils.isEmpty(types)) {
                Logger.w(TAG, "invalid pic info");
                continue;
            }

            Optional<PicInfo> picInfo = types.stream()
                    .filter(FrameGroupViewModel::isSkinPic)
                    .findFirst();

            if (!picInfo.isPresent()) {
                Logger.w(TAG, "invalid pic type");
                continue;
            }

            PicInfo pic = picInfo.get();

            frame.setValue(pic.getUrl());
            // A frame starts selected when its picture url is already cached by
            // PictureFrameResManager.
            frame.setSelected(PictureFrameResManager.getInstance().
                    isCached(pic.getUrl()));
            frame.setFrameType(FrameData.FrameType.ONLINE_DATA);

            result.add(frame);
        }

        return result;
    }

    /**
     * Matches by exact string comparison of the picture type.
     */
    public static boolean isSkinPic(PicInfo info) {
        return StringUtils.isEqual(info.getType(), "1007");
    }

    public MutableLiveData<List<FrameInfo>> getFramesData() {
        return framesData;
    }

    public MutableLiveData<Boolean> getLoadingData() {
        return loadingData;
    }

    public MutableLiveData<List<FrameInfo>> getDefaultFramesData() {
        return defaultFramesData;
    }

    /**
     * A null value, as after reset, counts as not loading.
     */
    public final boolean isLoading() {
        return loadingData.getValue() != null && loadingData.getValue();
    }

    public void loadFirstPage() {
        Logger.i(TAG, "load data");
        // No listener is passed, so the result reaches callers only through the LiveData fields.
        loadPage(0, null);
    }

    /**
     * Guards run in order. defaultOnly being false and a missing network both go through
     * failLoading. No more pages, an active load, an offset at or past maxFrameNum, or an empty
     * group id return without changing any state or calling the listener.
     */
    public final void loadPage(int offset, LoadListener listener) {
        if (!defaultOnly) {
            Logger.w(TAG, "only show default data");
            failLoading(offset, listener);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            Logger.i(TAG, "no network");
            failLoading(offset, listener);
            showNetworkError();
            return;
        }

        if (!hasMore || isLoading() || offset >= maxFrameNum) {
            Logger.w(TAG, "can't load data: " + hasMore + " " + isLoading() +
                    " offset: " + offset);
            return;
        }

        if (StringUtils.isEmpty(groupId)) {
            Logger.e(TAG, "invalid group id");
            return;
        }

        // Set before the request so that a second call arriving meanwhile is rejected by
        // isLoading.
        postLoading(true);

        Logger.i(TAG, "load frame group: " + groupId);
        AlbumRequestManager.getInstance().queryFrameCategoryContent(groupId, offset, PAGE_SIZE,
                new RequestCallback<FrameContentRespData>() {
                    @Override
                    public void onSuccess(FrameContentRespData data) {
                        Logger.i(TAG, "get frame content success");

                        // A null response takes the same failure path as a failed request, which
                        // ends paging.
                        if (data == null) {
                            Logger.w(TAG, "empty data");
                            failLoading(offset, listener);
                            return;
                        }

                        // Applied before loading is cleared, so frames already holds this page
                        // when the listener runs.
                        applyContent(data);

                        postLoading(false);
                        loadFailed = false;
                        postDefaultFrames(offset);

                        if (listener != null) {
                            ThreadPoolUtil.postToMain(listener::onSuccess);
                        }
                    }

                    @Override
                    public void onFailure(OperationResult resp) {
                        Logger.w(TAG, "get frame content failed");
                        ErrorReporter.reportOM101("8", String.valueOf(2), "net error", "");

                        // 显示默认的
                        failLoading(offset, listener);
                        showNetworkError();
                    }
                });
    }

    /**
     * Replaces rather than appends the local defaults; they are published on the next offset-0
     * result.
     */
    public void refreshDefaultFrames() {
        defaultFrames.clear();
        defaultFrames.addAll(LocalFrameData.loadLocalFrames());
    }

    public void loadNextPage() {
        // Unlike loadPage, this also refuses after a failure, so a failed group stays stopped
        // until reset.
        if (!hasMore || loadFailed || !defaultOnly) {
            Logger.i(TAG, "load failed: " + hasMore + " " + loadFailed + " " + defaultOnly);
            return;
        }

        Logger.i(TAG, "load more data");
        loadPage(Math.max(0, ArrayUtils.getListSize(frames)), null);
    }

    /**
     * Common failure path: it clears loading, still publishes the defaults on a first-page
     * failure, and then stops all further paging.
     */
    public final void failLoading(int offset, LoadListener listener) {
        postLoading(false);
        postDefaultFrames(offset);

        hasMore = false;
        loadFailed = true;

        if (listener != null) {
            ThreadPoolUtil.postToMain(listener::onFailed);
        }
    }

    public final void applyContent(FrameContentRespData data) {
        // Only a flag value of exactly 1 keeps paging open.
        hasMore = data.getHasNextPage() == 1;

        List<FrameInfo> items = convertSources(data.getContents());
        Logger.d(TAG, groupId + " get frame num: " + ArrayUtils.getListSize(items));

        frames.addAll(items);
        // Posts this page's items even when every source was skipped and the list is empty.
        framesData.postValue(items);
    }

    /**
     * Uses setValue, so it must be called on the main thread. It clears what observers see but
     * keeps frames, so the next page's offset continues from the accumulated count.
     */
    public void reset() {
        framesData.setValue(null);
        loadingData.setValue(null);
        defaultFramesData.setValue(null);

        // 重启
        if (loadFailed) {
            // Only a failed state is revived; a group that simply ran out of pages keeps hasMore
            // false.
            hasMore = true;
            loadFailed = false;
        }
    }
}
