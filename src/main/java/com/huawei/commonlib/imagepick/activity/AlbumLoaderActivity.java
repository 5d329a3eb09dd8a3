/*
 * Lists media in a four-column grid. launch passes the full-scan and select-mode flags, and
 * initView reads them and wires the grid. Every onResume reloads the list on a background thread
 * using one image scanner and one video scanner. The result replaces mediaList on the UI thread,
 * each item takes the page's select mode, and the empty view appears when nothing was found.
 */
package com.huawei.commonlib.imagepick.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.BaseActivity;
import com.huawei.commonlib.imagepick.ImageLocalLocalScanner;
import com.huawei.commonlib.imagepick.ImagePickerAdapter;
import com.huawei.commonlib.imagepick.MediaLoadCallback;
import com.huawei.commonlib.imagepick.VideoLocalScanner;
import com.huawei.commonlib.view.NavigationBarView;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.mirror.common.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.MediaItem;
import unnamed.MediaLoadTask;

/**
 * Album of the photos and videos taken in the app, as a grid. A tap opens the picture preview at
 * that item; in select mode a tap checks or unchecks the item instead.
 */
public class AlbumLoaderActivity extends BaseActivity implements ImagePickerAdapter.OnItemClickListener {
    private static final String KEY_FULL_SCAN = "key_full_scan";

    private static final String KEY_SELECT_MODE = "key_select_mode";

    private static final int SPAN_COUNT = 4;

    /**
     * Passed to the adapter at creation. It is cleared and refilled in place and never reassigned.
     */
    public final List<MediaItem> mediaList = new ArrayList<>();

    public ImagePickerAdapter adapter;

    public View noDataView;

    /**
     * Read from the intent in initView and passed to every load. It is false when the extra is
     * missing.
     */
    public boolean fullScan;

    /**
     * Copied onto every item in showMedia. After that, each item's own flag decides what a tap
     * does.
     */
    public boolean selectMode;

    /**
     * Opens the album.
     *
     * @param activity   caller
     * @param fullScan   list every picture and video of the device instead of only the app's own
     * @param selectMode start with the items selectable
     */
    public static void launch(Activity activity, boolean fullScan, boolean selectMode) {
        // A null caller is ignored without any launch.
        if (activity == null) {
            return;
        }
        Intent intent = new SafeIntent(new Intent(activity, AlbumLoaderActivity.class));
        intent.putExtra(KEY_FULL_SCAN, fullScan);
        intent.putExtra(KEY_SELECT_MODE, selectMode);
        ActivityUtils.safeStartActivity(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sunblock_album;
    }

    @Override
    protected void initView() {
        Intent intent = new SafeIntent(getIntent());
        // The flags are read here because onCreate calls initView before onResume starts the first
        // load, which uses fullScan.
        fullScan = intent.getBooleanExtra(KEY_FULL_SCAN, false);
        selectMode = intent.getBooleanExtra(KEY_SELECT_MODE, false);

        NavigationBarView navigationBarView = findViewById(R.id.navigation_bar);
        navigationBarView.setOnBackClickListener(view -> finish());
        noDataView = findViewById(R.id.ll_no_data);
        RecyclerView recyclerView = findViewById(R.id.rv_main_images);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new ImagePickerAdapter(this, mediaList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reloaded each time, the preview may have deleted items
        ThreadPoolUtil.backgroundSubmit(new MediaLoadTask(new ImageLocalLocalScanner(this),
                new VideoLocalScanner(this), list -> runOnUiThread(() -> showMedia(list)), fullScan));
    }

    public final void showMedia(List<MediaItem> list) {
        // Runs on the UI thread, because onResume wraps the loader's callback in runOnUiThread.
        // Earlier items are dropped, so a reload shows only what exists now.
        mediaList.clear();
        mediaList.addAll(list);
        for (MediaItem item : mediaList) {
            item.setSelectMode(selectMode);
        }
        // With zero items the grid stays empty and the no-data view shows. The next non-empty load
        // hides it again.
        noDataView.setVisibility(mediaList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        // Ignores positions outside the current list, such as a tap that lands after a reload
        // shortened it.
        if (position < 0 || position >= mediaList.size()) {
            return;
        }
        MediaItem item = mediaList.get(position);
        // The item's flag decides, not the page's selectMode; showMedia keeps the two equal after
        // every load.
        if (item.isSelectMode()) {
            item.setChecked(!item.isChecked());
            // Only this cell is redrawn to show its new check state.
            adapter.notifyItemChanged(position);
        } else {
            PicturePreViewActivity.launch(this, position);
        }
    }

    @Override
    public void onLongItemClick(int position) {
    }
}
