/*
 * Previews media and pages in more items as the user swipes near the end. start passes the preview
 * list through a binder along with a start index and folder, and onCreate reads the index and
 * folder before super.onCreate, so initViews can register the page callback and jump to
 * startIndex. The page callback requests the next page when the user is within 3 items of the end
 * and no load is running. Loading happens on the io scheduler and the results are appended on the
 * main thread. When leaving after any page has loaded, the loaded items, current page and hasMore
 * flag go back to the caller with RESULT_OK.
 */
package com.huawei.phoneservice.feedback.media.impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.feedback.media.api.exception.MediaException;
import com.huawei.phoneservice.feedback.media.api.loader.bean.MediaPageInfo;
import com.huawei.phoneservice.feedback.media.api.model.MediaItem;
import com.huawei.phoneservice.feedback.media.api.observe.BaseObserver;
import com.huawei.phoneservice.feedback.media.impl.bean.MediaFolder;
import com.huawei.phoneservice.feedback.media.impl.bean.PreviewItem;
import com.huawei.phoneservice.feedback.media.impl.data.loader.MediaLoader;
import com.huawei.phoneservice.feedback.media.impl.ui.compose.PreviewBinder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * MediaExtendPreviewActivity
 *
 */
public class MediaExtendPreviewActivity extends MediaPreviewActivity {
    /**
     * Every MediaItem loaded by this screen, accumulated across pages and returned to the caller
     * so it can merge them.
     */
    private ArrayList<MediaItem> diffMedias;

    private int startIndex = 0;

    private MediaFolder folder;

    private PageChangeListener pageChangeCallback;

    /**
     * Set before subscribing and cleared in both observer callbacks, so only one page load runs at
     * a time.
     */
    private boolean isLoading = false;

    public MediaExtendPreviewActivity() {
        this.diffMedias = new ArrayList<>();
    }

    /**
     * Runs in the map step on the io scheduler. Each item gets an absolute index of (page - 1) *
     * pageSize + i, so page 3 with size 20 yields indexes 40 to 59. The raw items are also
     * recorded in diffMedias.
     */
    private List<PreviewItem> toPreviewItems(MediaFolder folder, List<MediaItem> mediaResources) {
        final List<PreviewItem> previewItems = new ArrayList<>();
        MediaPageInfo pageInfo = folder.getPageInfo();
        for (int i = 0; i < mediaResources.size(); i++) {
            PreviewItem item = PreviewItem.fromMedia(mediaResources.get(i));
            item.setIndex((pageInfo.getPage() - 1) * pageInfo.getPageSize() + i);
            previewItems.add(item);
        }
        this.diffMedias.addAll(mediaResources);
        return previewItems;
    }

    private List<PreviewItem> mapPage(List<MediaItem> mediaResources) throws Throwable {
        return toPreviewItems(folder, mediaResources);
    }

    /**
     * start
     *
     * @param activity  activity
     * @param medias    medias
     * @param index     index
     * @param mediaFolder mediaFolder
     */
    public static void start(Activity activity, ArrayList<PreviewItem> medias, int index, MediaFolder mediaFolder) {
        // The preview list travels inside a PreviewBinder in the extras bundle. Request code 1003
        // identifies this screen's result to the caller.
        Bundle bundle = new Bundle();
        bundle.putBinder("key_preview", new PreviewBinder(medias));
        Intent intent = new Intent(activity, MediaExtendPreviewActivity.class);
        intent.putExtra("key_preview_index", index);
        intent.putExtra("key_preview_folder", mediaFolder);
        intent.putExtras(bundle);
        ActivityInstrumentation.instrumentStartActivity(intent);
        activity.startActivityForResult(intent, 1003);
    }

    /**
     * requestMoreMedia
     *
     * @param activity activity
     */
    public static void requestMoreMedia(MediaExtendPreviewActivity activity) {
        activity.loadMediaPage();
    }

    /**
     * Returns false without a folder or page info. With 20 previews and hasMore true, positions
     * 17, 18 and 19 trigger a load.
     */
    private boolean isNearEnd(int position) {
        if (folder == null) {
            return false;
        }
        MediaPageInfo pageInfo = folder.getPageInfo();
        return pageInfo != null && pageInfo.hasMore() && position >= (previews.size() - 3);
    }

    /**
     * shouldLoadMore
     *
     * @param activity activity
     * @param position position
     * @return boolean
     */
    public static boolean shouldLoadMore(MediaExtendPreviewActivity activity, int position) {
        return activity.isNearEnd(position);
    }

    /**
     * getFolder
     *
     * @param activity activity
     * @return MediaFolder
     */
    public static MediaFolder getFolder(MediaExtendPreviewActivity activity) {
        return activity.folder;
    }

    private boolean hasDiffMedias() {
        return diffMedias != null && !diffMedias.isEmpty();
    }

    /**
     * The key_preview_folder extra carries the page number here, not the folder object it carries
     * in start. This needs folder to be non-null, which holds whenever diffMedias is non-empty,
     * because loading requires a folder.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("key_diff_medias", diffMedias);
        intent.putExtra("key_preview_folder", folder.getPageInfo().getPage());
        intent.putExtra("key_preview_more", folder.getPageInfo().hasMore());
        FaqLogger.e("model_medias","MediaExtendPreviewActivity : " + folder.getPageInfo().getPage());
        setResult(Activity.RESULT_OK, intent);
    }

    public class PageChangeListener extends ViewPager2.OnPageChangeCallback{
        private PageChangeListener() {
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Both checks are needed: the flag blocks overlapping loads, and shouldLoadMore limits
            // loads to the last items of the list.
            if (!isLoading && shouldLoadMore(MediaExtendPreviewActivity.this, position)){
                // A new load starts only when no other load is still running.
                MediaExtendPreviewActivity.this.requestMoreMedia(MediaExtendPreviewActivity.this);
            }
        }
    }

    /**
     * Reached only after isNearEnd has confirmed that folder is non-null.
     */
    private void loadMediaPage(){
        isLoading = true;
        MediaLoader.load(getApplication(), folder.getId(), folder.getPageInfo())
                .map(this::mapPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PreviewDataObserver());
    }

    public class PreviewDataObserver extends BaseObserver<List<PreviewItem>>{
        private PreviewDataObserver() {
        }

        @Override
        public void onError(MediaException e) {
            // Clearing the flag lets a later page selection retry the load.
            isLoading = false;
        }

        @Override
        public void onSuccess(List<PreviewItem> data) {
            isLoading = false;
            // The page number advances only after a non-empty result, so an empty or failed load
            // leaves it unchanged.
            if (data != null && !data.isEmpty()){
                int start = previews.size();
                previews.addAll(data);
                // Reports the appended range as inserted.
                adapter.notifyItemRangeInserted(start, data.size());
                getFolder(MediaExtendPreviewActivity.this).getPageInfo().increasePage();
            }
        }
    }

    @Override
    public void initViews() {
        // The callback is registered before the jump, so the initial setCurrentItem can trigger a
        // load when the start index is near the end.
        super.initViews();
        pageChangeCallback = new PageChangeListener();
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        viewPager.setCurrentItem(startIndex, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate, because that call invokes initViews, which reads
        // startIndex.
        startIndex = getIntent().getIntExtra("key_preview_index", 0);
        folder = (MediaFolder) getIntent().getSerializableExtra("key_preview_folder");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Back returns a result only when something was loaded; otherwise the parent's back
        // handling runs.
        if (hasDiffMedias()) {
            returnResult();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @HAInstrumented
    @Override
    public void onClick(View v) {
        // A click always finishes the screen, and it sets a result only if new pages were loaded.
        if (hasDiffMedias()) {
            returnResult();
        }
        finish();
        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public void onDestroy() {
        // Unregistering the callback stops page selections from starting loads as the activity is
        // destroyed.
        if (viewPager != null){
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        super.onDestroy();
    }
}
