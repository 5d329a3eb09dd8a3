/*
 * Shows the device's media in a grid so the user can pick attachments, then hands the picked files
 * to the callback held by MediaSelectionSession. A pick carried in the intent or in saved state is
 * restored in onCreate. initData loads the folders and the first page of the current folder off
 * the main thread, and scrolling near the bottom loads later pages. Each page reaches
 * MediaListObserver, which appends it to both the adapter's list and the folder's cache. Selecting
 * keeps selectedItems, the per-folder selected counts and each item's selectable flag in step.
 * Confirming maps selectedItems to files, delivers them and finishes.
 */
package com.huawei.phoneservice.feedback.media.impl.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.util.FaqToastUtils;
import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.media.api.exception.MediaException;
import com.huawei.phoneservice.feedback.media.api.loader.MediaLoadListener;
import com.huawei.phoneservice.feedback.media.api.loader.MediaLoader;
import com.huawei.phoneservice.feedback.media.api.loader.bean.MediaPageInfo;
import com.huawei.phoneservice.feedback.media.api.model.MediaFile;
import com.huawei.phoneservice.feedback.media.api.model.VideoFile;
import com.huawei.phoneservice.feedback.media.api.observe.BaseObserver;
import com.huawei.phoneservice.feedback.media.api.observe.MediaSelectObserver;
import com.huawei.phoneservice.feedback.media.api.result.MediaSelectResult;
import com.huawei.phoneservice.feedback.media.impl.MediaComponents;
import com.huawei.phoneservice.feedback.media.impl.MediaSelectionSession;
import com.huawei.phoneservice.feedback.media.impl.adapter.MediaAdapterCallbacks;
import com.huawei.phoneservice.feedback.media.impl.adapter.MediaItemAdapter;
import com.huawei.phoneservice.feedback.media.impl.bean.MediaFolder;
import com.huawei.phoneservice.feedback.media.impl.bean.MediaItem2;
import com.huawei.phoneservice.feedback.media.impl.bean.MediaSelection;
import com.huawei.phoneservice.feedback.media.impl.bean.MediaSelectionImpl;
import com.huawei.phoneservice.feedback.media.impl.bean.VideoSelectionLimiter;
import com.huawei.phoneservice.feedback.media.impl.ui.compose.MediaFileMapper;
import com.huawei.phoneservice.feedback.media.impl.ui.compose.MediaPathMapper;
import com.huawei.phoneservice.feedback.media.impl.ui.compose.MediaResultTransformer;
import com.huawei.phoneservice.feedback.media.impl.ui.compose.MediaUriMapper;
import com.huawei.phoneservice.feedback.media.impl.utils.ClickDebouncer;
import com.huawei.phoneservice.feedback.media.impl.utils.DisplayUtils;
import com.huawei.phoneservice.feedback.media.impl.wiget.LoadMoreRecyclerView;
import com.huawei.phoneservice.feedback.widget.decortion.GridSpacingDecoration;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaSelectorActivity extends BaseActivity
        implements View.OnClickListener, LoadMoreRecyclerView.OnRecyclerViewPreloadListener,
        MediaAdapterCallbacks.OnItemClickListener {

    private static final String TAG = "model_medias";
    public LoadMoreRecyclerView recyclerView;

    private MediaLoader mediaLoader;

    private TextView titleView;

    private ImageView selectButton;

    private MediaItemAdapter adapter;

    private MediaLoadListener loadListener;

    private MediaSelection selection;
    /**
     * The same list instance is handed to MediaItemAdapter, so every clear or add here must be
     * followed by a refresh or notify call on the adapter.
     */
    private final List<MediaItem2> mediaItems = new ArrayList<>();

    /**
     * Holds the picked items across all folders and is saved in the instance state. It is a
     * VideoSelectionLimiter, so it is cast back to that type wherever the video count is read or
     * set.
     */
    private final ArrayList<MediaItem2> selectedItems = new VideoSelectionLimiter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The loader, listener and selection model are assigned before super.onCreate, which runs
        // last in this method.
        MediaComponents components = MediaComponents.INSTANCE;
        mediaLoader = components.mediaLoader;
        loadListener = components.loadListener;
        selection = new MediaSelectionImpl();
        try {
            Intent intent = getIntent();
            // Any failure while reading the extra is only logged, which leaves the pick empty.
            ArrayList<MediaItem2> extraItems = (ArrayList<MediaItem2>) intent.getSerializableExtra("key_selector");
            if (extraItems == null) {
                extraItems = new ArrayList<MediaItem2>();
            }
            // An empty list never clears a pick already held; only a non-empty list replaces it.
            if (!extraItems.isEmpty()) {
                selectedItems.clear();
                selectedItems.addAll(extraItems);
            }
        } catch (Exception exception) {
            FaqLogger.e(TAG, "get SelectorFiles fail");
        }
        // Saved state is applied after the intent extra, so after a recreation the saved pick
        // wins.
        if (savedInstanceState != null) {
            ArrayList<MediaItem2> savedItems = (ArrayList<MediaItem2>) savedInstanceState.getSerializable("key_selector");
            if (savedItems == null) {
                savedItems = new ArrayList<MediaItem2>();
            }
            if (!savedItems.isEmpty()) {
                selectedItems.clear();
                selectedItems.addAll(savedItems);
            }
            // The video count is restored on its own, with 0 as the default, and is set even when
            // the saved list is empty.
            int videoNum = savedInstanceState.getInt("video_num", 0);
            ((VideoSelectionLimiter) selectedItems).setVideoCount(videoNum);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.feedback_sdk_selector_activity;
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The folder query and the first-page query both run on the io scheduler. The resulting
        // items are delivered on the main thread to MediaListObserver, which appends them to the
        // folder that is current at delivery time.
        mediaLoader.loadFolders(getApplication())
                .switchMap(this::loadFirstPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaListObserver());
    }

    @Override
    public void initView() {
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.container);
        selectButton = (ImageView) findViewById(R.id.ivw_select);
        titleView = (TextView) findViewById(R.id.tvw_title);
        DisplayUtils.adaptViews(this, new int[]{R.id.ftw_title});
        selectButton.setEnabled(false);
        setupRecyclerView();
        titleView.setText(R.string.feedback_sdk_upload_attachment);
    }

    @Override
    public void refreshLayout() {
        super.refreshLayout();
        // Every decoration is removed before one is added, so spacings don't pile up when the
        // column count changes.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        final int columnCount = getColumnCount();
        recyclerView.addItemDecoration(new GridSpacingDecoration(columnCount, DisplayUtils.dp2px(this, 1.0F), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));
    }

    @HAInstrumented
    @Override
    public void onClick(View view) {
        // A click that is too fast is still reported to analytics, but it is otherwise ignored.
        if (ClickDebouncer.isFastClick(view)) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        if (view.getId() == R.id.ivw_back) {
            // Back clears the shared session and finishes without calling the result callback.
            MediaSelectionSession.getInstance().clear();
            finish();
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        if (view.getId() == R.id.ivw_select) {
            confirmSelection();
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    private void confirmSelection() {
        // Without a callback there is nowhere to deliver the result, so the screen just closes.
        MediaSelectResult callback = MediaSelectionSession.getInstance().getSelectResult();
        if (callback == null) {
            FaqLogger.e(TAG, "MediaSelectorActivity : SelectMediaResult is null");
            finish();
            return;
        }
        // The chain receives the live selectedItems list itself. It converts it to media files and
        // runs the transformer and the path, uri and file mappers on the io thread, then reports
        // on the main thread.
        Observable.just(selectedItems)
                .map(MediaSelectorActivity::toMediaFiles)
                .compose(new MediaResultTransformer<>())
                .map(new MediaPathMapper())
                .map(new MediaUriMapper())
                .map(new MediaFileMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SelectResultObserver(callback));
    }

    private static List<MediaFile> toMediaFiles(ArrayList<MediaItem2> items) throws Throwable {
        List<MediaFile> mediaFiles = new ArrayList<>();
        for (MediaItem2 item : items) {
            mediaFiles.add(item.getMediaFile());
        }
        return mediaFiles;
    }

    private ObservableSource<List<MediaItem2>> loadFirstPage(List<MediaFolder> folders) throws Throwable {
        // No folders ends the chain with MediaException(1003), which MediaListObserver only logs.
        if (folders.size() == 0) {
            return Observable.error(new MediaException(1003));
        }
        selection.setFolders(folders);
        // Runs on the io thread. Counts are added onto each folder's existing value. For example,
        // if two of three picked items carry folder A's id, A's count goes up by 2.
        if (!selectedItems.isEmpty()) {
            // count the already selected items per folder
            for (MediaFolder mediaFolder : selection.getFolders()) {
                for (MediaItem2 item : selectedItems) {
                    if (mediaFolder.getId() == item.getFolderId()) {
                        mediaFolder.setSelectedCount(mediaFolder.getSelectedCount() + 1);
                    }
                }
            }
            // View work is posted to the UI thread because this method runs inside the
            // io-scheduled chain.
            updateViewsOnUiThread();
        }
        reloadOnUiThread();
        MediaFolder selectedFolder = selection.getCurrentFolder();
        // The current folder is captured once, so the page that is mapped is the page of the
        // folder that was current when the request started.
        return mediaLoader.loadPage(getApplication(), selectedFolder.getId(), selectedFolder.getPageInfo())
                .map(mediaFiles -> mapFirstPage(selectedFolder, mediaFiles));
    }

    private void updateViewsOnUiThread() {
        runOnUiThread(this::updateSelectionViews);
    }

    private void reloadOnUiThread() {
        runOnUiThread(this::onSelectionReady);
    }

    private void setupRecyclerView() {
        int columnCount = getColumnCount();
        // A decoration is added only when none exists; otherwise the spacing would be added twice.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(columnCount, DisplayUtils.dp2px(this, 1.0F), false));
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));
        // With change animations turned off and the animator removed, the frequent
        // notifyItemChanged calls from selection redraw without animating.
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.setItemAnimator(null);
        }
        // Loading more is triggered when the grid is within 2 rows of the bottom.
        recyclerView.setReachBottomRow(2);
        recyclerView.setOnRecyclerViewPreloadListener(this);
        adapter = new MediaItemAdapter(mediaItems);
        recyclerView.setAdapter(adapter);
        // Loading is paused while the grid scrolls fast and resumed once scrolling slows.
        recyclerView.setOnRecyclerViewScrollStateListener(
                new LoadMoreRecyclerView.OnRecyclerViewScrollStateListener() {
                    @Override
                    public void onScrollFast() {
                        loadListener.pause(MediaSelectorActivity.this);
                    }

                    @Override
                    public void onScrollSlow() {
                        loadListener.resume(MediaSelectorActivity.this);
                    }
                });
        recyclerView.setEnabledLoadMore(true);
    }

    private int getColumnCount() {
        HwColumnSystem hwColumnSystem = new HwColumnSystem(this);
        // Adjusts the column count from the column system. On a large screen, 4 or fewer becomes
        // 6; in portrait, 8 or more becomes 6; in landscape, 12 or more becomes 10, while 8 stays
        // 8. On other screens the floor is 4, so 2 becomes 4 and 5 stays 5.
        int totalColumnCount = hwColumnSystem.getTotalColumnCount();
        if (DisplayUtils.isLargeScreen()) {
            if (totalColumnCount <= 4) {
                totalColumnCount = 6;
            }
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT && totalColumnCount >= 8) {
                totalColumnCount = 6;
            }
            if (orientation == Configuration.ORIENTATION_LANDSCAPE && totalColumnCount >= 12) {
                totalColumnCount = 10;
            }
        } else {
            totalColumnCount = totalColumnCount < 4 ? 4 : totalColumnCount;
        }
        return totalColumnCount;
    }

    private void updateSelectionViews() {
        if (selectButton != null) {
            // The button is enabled by the size of selectedItems, but the title shows the count
            // reported by the selection model.
            selectButton.setEnabled(selectedItems.size() > 0);
        }
        if (titleView != null) {
            titleView.setText(selectedItems.size() > 0
                    ? getResources().getQuantityString(R.plurals.feedback_sdk_already_select,
                    selection.getSelectedCount(), selection.getSelectedCount())
                    : getString(R.string.feedback_sdk_upload_attachment));
        }
    }

    private void onSelectionReady() {
        final MediaFolder selectedFolder = selection.getCurrentFolder();
        // Nothing is shown until the selection model reports that it is initialized.
        if (!selection.isInitialized()) {
            return;
        }
        refreshItems(selectedFolder);
    }

    @Override
    public void onRecyclerViewPreloadMore() {
        final MediaFolder selectedFolder = selection.getCurrentFolder();
        // A folder with id -2L is never paged from here.
        if (selectedFolder.getId() == -2L) {
            return;
        }
        FaqLogger.e(TAG, "MediaSelectorActivity : begin load more data");
        // Each new page is delivered to MediaListObserver, which appends it and moves the page
        // info on to the next page.
        mediaLoader.loadPage(getApplication(), selectedFolder.getId(), selectedFolder.getPageInfo())
                .map(mediaFiles -> mapNextPage(selectedFolder, mediaFiles))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaListObserver());
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tap on the check area toggles selection without the debounce. Other taps are debounced
        // and then open the preview.
        if (view.getId() == R.id.ll_check_host) {
            toggleItemSelection(position);
            return;
        }
        if (ClickDebouncer.isFastClick(view)) {
            return;
        }
        final MediaFolder selectedFolder = selection.getCurrentFolder();
        FaqLogger.e(TAG, "MediaSelectorActivity" + selection.getCurrentFolder().getPageInfo().getPage());
        // The cast holds because mediaItems is created as an ArrayList. The preview gets the whole
        // list, the tapped position and the current folder.
        MediaExtendPreviewActivity.start(this, (ArrayList<MediaItem2>) mediaItems, position, selectedFolder);
    }

    /**
     * Static accessors like this one let the inner observers and other callers reach private state
     * of a given activity.
     */
    public static MediaSelection getSelection(MediaSelectorActivity activity) {
        return activity.selection;
    }

    private List<MediaItem2> mapFirstPage(MediaFolder folder, List<MediaFile> mediaFiles) throws Throwable {
        List<MediaItem2> appendItems = toMediaItems(folder, mediaFiles);
        return appendItems;
    }

    public static MediaItemAdapter getAdapter(MediaSelectorActivity activity) {
        return activity.adapter;
    }

    private List<MediaItem2> mapNextPage(MediaFolder folder, List<MediaFile> mediaFiles) throws Throwable {
        return toMediaItems(folder, mediaFiles);
    }

    /**
     * Both page mappers delegate here, so first and later pages are built the same way.
     */
    private List<MediaItem2> toMediaItems(MediaFolder folder, List<MediaFile> mediaFiles) {
        final List<MediaItem2> appendItems = new ArrayList<>();
        final MediaPageInfo pageInfo = folder.getPageInfo();
        for (int i = 0; i < mediaFiles.size(); i++) {
            MediaItem2 item = MediaItem2.from(mediaFiles.get(i));
            // reuse the already selected instance so its state is kept
            if (selectedItems.contains(item)) {
                Iterator<MediaItem2> iterator = selectedItems.iterator();
                while (iterator.hasNext()) {
                    MediaItem2 selectedItem = iterator.next();
                    if (selectedItem.equals(item)) {
                        item = selectedItem;
                        break;
                    }
                }
            }
            // The position is the item's index across pages. For example, page 3 with page size 20
            // and i = 5 gives (3-1)*20+5 = 45.
            item.setPosition((pageInfo.getPage() - 1) * pageInfo.getPageSize() + i);
            // Once the count reaches the maximum file count, only items that are already selected
            // stay selectable.
            item.setSelectable(item.isSelected() || selection.getSelectedCount() < SdkProblemManager.getMaxFileCount());
            appendItems.add(item);
        }
        return appendItems;
    }

    private void refreshItems(MediaFolder folder) {
        // Shows the folder's cached items. If the folder has more pages, the next one is requested
        // right away.
        mediaItems.clear();
        mediaItems.addAll(folder.getItems());
        adapter.refresh();
        recyclerView.setEnabledLoadMore(folder.getPageInfo().hasMore());
        if (folder.getPageInfo().hasMore()) {
            onRecyclerViewPreloadMore();
        }
    }

    private void toggleItemSelection(int adapterPosition) {
        MediaItem2 item;
        // A stale adapter position is ignored rather than thrown.
        try {
            item = mediaItems.get(adapterPosition);
        } catch (IndexOutOfBoundsException ignore) {
            return;
        }
        if (item == null || !item.isSelectable()) {
            return;
        }
        // The video limit blocks only the adding of a video; a selected video can always be
        // removed.
        if (item.getMediaFile() instanceof VideoFile) {
            boolean isVideoLimitReached = ((VideoSelectionLimiter) selectedItems).isVideoLimitReached();
            if (isVideoLimitReached && !item.isSelected()) {
                FaqToastUtils.makeText(this, this.getString(R.string.feedback_sdk_upload_video_count_remind));
                return;
            }
        }
        // Taken before the toggle, so at the maximum a deselect still passes. The same pre-toggle
        // value is handed to refreshSelectionState.
        final boolean isSelectMax = selection.getSelectedCount() >= SdkProblemManager.getMaxFileCount();
        if (isSelectMax && !item.isSelected()) {
            return;
        }
        item.setSelected(!item.isSelected());
        final MediaFolder selectedFolder = selection.getCurrentFolder();
        // The count is adjusted on the current folder, which must be the folder the item belongs
        // to.
        if (item.isSelected()) {
            selectedItems.add(item);
            selectedFolder.setSelectedCount(selectedFolder.getSelectedCount() + 1);
        } else {
            selectedItems.remove(item);
            selectedFolder.setSelectedCount(selectedFolder.getSelectedCount() - 1);
        }

        adapter.notifyItemChanged(adapterPosition);
        // Every picked item is redrawn through its stored page-based position, because crossing
        // the limit can change the selectable state of all of them.
        for (int i = 0; i < selectedItems.size(); i++) {
            MediaItem2 mediaItem2 = selectedItems.get(i);
            adapter.notifyItemChanged(mediaItem2.getPosition());
        }

        updateViewsOnUiThread();
        refreshSelectionState(isSelectMax);
    }

    private void refreshSelectionState(boolean isSelectMax) {
        // Runs when the count has reached the maximum, or when it was at the maximum before this
        // toggle. Example with a maximum of 9: picking the 9th item passes false, so unselected
        // items are locked. Deselecting from 9 passes true, so every item becomes selectable
        // again.
        if (selection.getSelectedCount() >= SdkProblemManager.getMaxFileCount() || isSelectMax) {
            Observable.just(selection)
                    .map(selection -> markAllSelected(isSelectMax, selection))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MediaSelectObserver<MediaSelection>() {
                        @Override
                        public void onSuccess(MediaSelection mediaSelection) {
                            getAdapter(MediaSelectorActivity.this).refresh();
                        }
                    });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys that onCreate reads back.
        outState.putSerializable("key_selector", selectedItems);
        outState.putInt("video_num", ((VideoSelectionLimiter) selectedItems).getVideoCount());
        FaqLogger.e(TAG, "MediaSelectorActivity : onSaveInstanceState " + outState);
    }

    @Override
    public void onDestroy() {
        // The progress dialog is dismissed before the base teardown.
        dismissProgressDialog();
        super.onDestroy();
    }

    private static MediaSelection markAllSelected(boolean selectMax, MediaSelection selection) throws Throwable {
        // Walks every cached item in every folder, not only the visible ones, and runs on the io
        // thread.
        for (MediaFolder folder : selection.getFolders()) {
            for (MediaItem2 item : folder.getItems()) {
                item.setSelectable(item.isSelected() || selectMax);
            }
        }
        return selection;
    }

    public static MediaLoadListener getLoadListener(MediaSelectorActivity activity) {
        return activity.loadListener;
    }

    /**
     * The raw List is passed on unchecked; callers must supply MediaItem2 elements.
     */
    public static void applyMediaItems(MediaSelectorActivity activity, MediaFolder folder, List mediaItems) {
        activity.appendItems(folder, mediaItems);
    }

    private void appendItems(MediaFolder folder, List<MediaItem2> appendItems) {
        final MediaPageInfo pageInfo = folder.getPageInfo();
        int count = appendItems.size();
        // A first page replaces both the visible list and the folder cache. An empty first page
        // returns early, which leaves load-more and the page number unchanged.
        if (pageInfo.isFirstPage()) {
            mediaItems.clear();
            folder.getItems().clear();
            if (count == 0) {
                return;
            }
            mediaItems.addAll(appendItems);
            folder.getItems().addAll(appendItems);
            adapter.refresh();
        } else {
            // A later page is appended to both lists, and only the new range starting at the old
            // size is notified.
            int positionStart = mediaItems.size();
            mediaItems.addAll(appendItems);
            folder.getItems().addAll(appendItems);
            adapter.notifyItemRangeChanged(positionStart, count);
        }
        recyclerView.setEnabledLoadMore(pageInfo.hasMore());
        // The page is advanced only after the items are stored, so the next loadPage call fetches
        // the following page.
        pageInfo.nextPage();
    }

    public class MediaListObserver extends BaseObserver<List<MediaItem2>> {
        private MediaListObserver() {
        }

        @Override
        public void onFailure(MediaException e) {
            // Load failures are only logged, and the grid keeps what it already shows.
            FaqLogger.e(TAG, "MediaSelectException" + e.getMessage());
        }

        @Override
        public void onSuccess(List<MediaItem2> mediaItems) {
            MediaFolder currentFolder = getSelection(MediaSelectorActivity.this).getCurrentFolder();
            applyMediaItems(MediaSelectorActivity.this, currentFolder, mediaItems);
        }
    }

    /**
     * Both outcomes give the result to the callback, dismiss the progress dialog, clear the shared
     * session and finish, in that order.
     */
    public class SelectResultObserver extends BaseObserver<List<MediaFile>> {

        private final MediaSelectResult callback;

        public SelectResultObserver(MediaSelectResult callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            super.onSubscribe(disposable);
        }

        @Override
        public void onSuccess(List<MediaFile> mediaFiles) {
            callback.onSuccess(mediaFiles);
            MediaSelectorActivity.this.dismissProgressDialog();
            MediaSelectionSession.getInstance().clear();
            MediaSelectorActivity.this.finish();
        }

        @Override
        public void onFailure(MediaException e) {
            callback.onFailure(e);
            MediaSelectorActivity.this.dismissProgressDialog();
            MediaSelectionSession.getInstance().clear();
            MediaSelectorActivity.this.finish();
        }
    }
}
