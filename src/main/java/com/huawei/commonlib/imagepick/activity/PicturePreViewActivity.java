/*
 * Full-screen preview that pages through locally scanned images and videos, shows the date of the
 * current item, and lets the user share or delete it. onCreate builds the views and reads the
 * start index from the intent, and each onResume submits a background MediaLoadTask. Its callback
 * moves to the UI thread, replaces mediaList and posts SHOW_IMAGE, and the handler then rebuilds
 * the ViewPager. mediaList and currentPosition are shared by paging, sharing and deleting. A
 * deletion removes the file, waits for the media scanner, then drops the item on the UI thread and
 * closes the screen when nothing is left.
 */
package com.huawei.commonlib.imagepick.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.huawei.commonlib.base.BaseAppCompatActivity;
import com.huawei.commonlib.imagepick.ImageLocalLocalScanner;
import com.huawei.commonlib.imagepick.ImagePreviewAdapter;
import com.huawei.commonlib.imagepick.MediaLoadCallback;
import com.huawei.commonlib.imagepick.VideoLocalScanner;
import com.huawei.commonlib.interfaces.FullScreenChangeListener;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.commonlib.view.MirrorCustomDialog;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.common.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.FontSizeUtil;
import unnamed.ShareHelper;
import unnamed.ViewUtils2;
import unnamed.ActivityUtils;
import unnamed.MediaItem;
import unnamed.MediaLoadTask;
import com.huawei.commonlib.util.PermissionUtil;
import unnamed.SystemUiUtil;
import unnamed.GuideBuilder;
import unnamed.FeatureSwitch;
import unnamed.DateUtils;

public class PicturePreViewActivity extends BaseAppCompatActivity
    implements View.OnClickListener, FullScreenChangeListener {

    private static final String TAG = "PicturePreViewActivity";

    /**
     * Message code that triggers setupViewPager; the handler logs every other code and ignores it.
     */
    private static final int SHOW_IMAGE = 0x10;

    public TextView titleView;

    public TextView createTimeView;

    public TextView deleteButton;

    public ImageView exitButton;

    public ImageView shareButton;

    public LinearLayout headLayout;

    public LinearLayout buttomLayout;

    public ViewPager viewPager;

    public ImagePreviewAdapter adapter;

    public List<MediaItem> mediaList = new ArrayList<>();

    /**
     * Index into mediaList of the shown item. It starts from the intent extra and can exceed the
     * list size until setupViewPager lowers it.
     */
    public int currentPosition = 0;

    /**
     * Returning true marks every message as handled, including codes other than SHOW_IMAGE.
     */
    public final Handler handler = new Handler(msg -> {
        Logger.d(TAG, "handleMessage msg:" + msg.what);
        if (msg.what == SHOW_IMAGE) {
            setupViewPager();
        }
        return true;
    });

    /**
     * True while the head and bottom bars and the system bars are hidden.
     */
    public boolean isFullScreen = false;

    public MirrorCustomDialog deleteDialog;

    /**
     * Opens the preview, asking for the storage permission first if it is missing.
     *
     * @param context Activity
     * @param type position of the image to show first
     */
    public static void launch(@NonNull final Activity context, int type) {
        // Without the permission this call only requests it, with request code 10086, and does not
        // open the preview.
        if (!PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            context.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10086);
            return;
        }
        Intent intent = new SafeIntent(new Intent(context, PicturePreViewActivity.class));
        intent.putExtra("image_position", type);
        ActivityUtils.safeStartActivity(context, intent);
    }

    public void initView() {
        // The window is laid out behind the status and navigation bars, so these margins keep the
        // head below the status bar and the bottom bar above the navigation bar.
        int topMargin = SystemUiUtil.getStatusBarHeight(this);
        int bottomMargin = SystemUiUtil.getNavigationBarHeight(this);
        headLayout = findViewById(R.id.ll_head);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)headLayout.getLayoutParams();
        params.topMargin = topMargin;
        headLayout.setLayoutParams(params);

        buttomLayout = findViewById(R.id.ll_buttom);
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams)buttomLayout.getLayoutParams();
        bottomParams.bottomMargin = bottomMargin;
        buttomLayout.setLayoutParams(bottomParams);

        createTimeView = findViewById(R.id.tv_create_time);
        shareButton = findViewById(R.id.tv_share);
        deleteButton = findViewById(R.id.tv_delete);
        exitButton = findViewById(R.id.article_exit);
        viewPager = findViewById(R.id.view_pager);
        titleView = findViewById(R.id.tv_include_title);
        exitButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        applyFontScale();
        loadShareIcon();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunblock_show_pic);
        setupSystemBars();
        initView();
        // Only the start index is read here; media is loaded in onResume, so the pager stays empty
        // until the first load finishes.
        readIntentPosition();
    }

    public final void loadShareIcon() {
        // Mirrors the share icon in right-to-left layouts so it points the matching way.
        boolean isRTL = SystemUiUtil.isRtlLayout();
        ViewUtils2.setMirrored(shareButton, isRTL);
    }

    public final void applyFontScale() {
        // The title is enlarged only at the super-big font scale, but the dialog binding for the
        // back button runs at every scale.
        if (FontsUtils.isSuperBigFontScale()) {
            FontSizeUtil.setTextSizeFromDimen(titleView, R.dimen.action_bar_title_super_big_font_size);
        }
        FontsUtils.bindSuperBigDialog(new GuideBuilder.TextFormatterBuilder()
            .withContext(this)
            .withResId(R.drawable.nav_back_super_big_font_drawable)
            .withAnchorView(exitButton)
            .build());
    }

    public final void setupSystemBars() {
        setupFullScreenFlags();
        SystemUiUtil.setLightStatusBar(getWindow(), !FeatureSwitch.isDarkMode());
        SystemUiUtil.setStatusBarColor(
            getWindow(), ContextCompat.getColor(this, R.color.sunblock_album_bg));
        SystemUiUtil.setNavigationBarColor(
            getWindow(), ContextCompat.getColor(this, R.color.sunblock_album_bg));
    }

    public final void setupFullScreenFlags() {
        if (getWindow() == null) {
            return;
        }
        // On API 28 and later, content may extend into the display cutout along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        SystemUiUtil.addSystemUiFlags(getWindow(),
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * Runs for each SHOW_IMAGE message, so every reload creates a fresh adapter and adds a page
     * listener.
     */
    public final void setupViewPager() {
        adapter = new ImagePreviewAdapter(this, mediaList, this);
        viewPager.setAdapter(adapter);
        // A saved index can be beyond a list that has since shrunk. For example, index 5 with 3
        // items becomes 2, and clampPosition(2, 2) keeps 2.
        if (currentPosition >= mediaList.size()) {
            currentPosition = mediaList.size() - 1;
        }
        viewPager.setCurrentItem(clampPosition(currentPosition, mediaList.size() - 1));
        titleView.setText(DateUtils.formatPatternLocale(mediaList.get(currentPosition).getTime(),
            getString(R.string.year_month_str_format_four)));
        createTimeView.setText(DateUtils.getDayPeriodText(mediaList.get(currentPosition).getTime()));
        // Page selection keeps currentPosition in step with the pager and refreshes the year-month
        // title and the day-period text.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.e(TAG, "onPageScrolled : " + position);
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                Logger.e(TAG, "onPageSelected : " + position);
                titleView.setText(DateUtils.formatPatternLocale(mediaList.get(currentPosition).getTime(),
                    getString(R.string.year_month_str_format_four)));
                createTimeView.setText(DateUtils.getDayPeriodText(mediaList.get(currentPosition).getTime()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.e(TAG, "onPageScrollStateChanged : " + state);
            }
        });
    }

    /**
     * Defaults to 0 when the launcher set no position.
     */
    public void readIntentPosition() {
        Intent intent = new SafeIntent(getIntent());
        currentPosition = intent.getIntExtra("image_position", 0);
    }

    public final void loadMedia() {
        // Scanning runs on a background pool thread; the result comes back through
        // MediaListCallback.
        ThreadPoolUtil.backgroundSubmit(
            new MediaLoadTask(new ImageLocalLocalScanner(this),
                new VideoLocalScanner(this),
                new MediaListCallback(),
                false));
    }

    public class MediaListCallback implements MediaLoadCallback {
        /**
         * The list is replaced rather than merged. An empty scan result closes the screen, and a
         * non-empty one defers the pager rebuild to the handler.
         */
        private void updateMediaList(List list) {
            if (mediaList.size() > 0) {
                mediaList.clear();
            }
            if (!list.isEmpty()) {
                mediaList.addAll(list);
                Message msg = new Message();
                msg.what = SHOW_IMAGE;
                handler.sendMessage(msg);
            } else {
                finish();
            }
        }

        @Override
        public void loadMediaSuccess(List<MediaItem> list) {
            // Moves to the UI thread so that mediaList and the views are changed only there.
            runOnUiThread(() -> updateMediaList(list));
        }
    }

    /**
     * Keeps position within 0..max, and returns 0 when max is 0 or less. For example, (-1, 4)
     * gives 0, (7, 4) gives 4, (3, 4) gives 3 and (3, 0) gives 0.
     */
    public final Integer clampPosition(int position, int max) {
        if (position <= 0 || max <= 0) {
            return 0;
        }
        if (position > max) {
            return max;
        }
        return position;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every resume, so the list reflects files added or removed while the screen
        // was in the background.
        loadMedia();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void fullScreenChange(boolean isFullScreen) {
        // Repeated reports of the same state are ignored, so the window flags are not reapplied.
        if (this.isFullScreen == isFullScreen) {
            return;
        }
        this.isFullScreen = isFullScreen;
        updateFullScreenState();
    }

    @Override
    public void viewClick() {
        // A tap on the image toggles between the framed view and full screen.
        isFullScreen = !isFullScreen;
        updateFullScreenState();
    }

    public final void updateFullScreenState() {
        if (isFullScreen) {
            headLayout.setVisibility(View.GONE);
            buttomLayout.setVisibility(View.GONE);
            // In full screen both the app bars and the system bars are hidden; the else branch
            // restores both.
            SystemUiUtil.hideFullscreenFlags(getWindow());
            SystemUiUtil.hideNavigationBar(getWindow());
        } else {
            headLayout.setVisibility(View.VISIBLE);
            buttomLayout.setVisibility(View.VISIBLE);
            SystemUiUtil.showStatusBar(getWindow());
            SystemUiUtil.showNavigationBar(getWindow());
        }
    }

    @HAInstrumented
    @Override
    public void onClick(View view) {
        // The view ids are checked one after another, and the click is reported to the analytics
        // instrumentation after every branch.
        if (view.getId() == R.id.article_exit) {
            finish();
        }
        if (view.getId() == R.id.tv_share) {
            shareCurrentImage();
        }
        // The size check avoids indexing past the list. An "video/mp4" mime type selects the video
        // wording in the dialog.
        if (view.getId() == R.id.tv_delete && currentPosition < mediaList.size()) {
            String type = mediaList.get(currentPosition).getMimeType();
            showDeleteDialog(type.equals("video/mp4"));
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    public final void shareCurrentImage() {
        if (currentPosition >= mediaList.size()) {
            return;
        }
        // A positive duration is taken to mean a video, which is shared as a single content URI;
        // an image is shared as a one-item list.
        if (mediaList.get(currentPosition).getDuration() > 0) {
            ShareHelper.shareVideo(this, getShareUri());
        } else {
            ShareHelper.shareImages(this, getShareUris());
        }
    }

    public final void deleteCurrentFile() {
        // The index comes from the pager's current item rather than currentPosition.
        String currentFilePath = mediaList.get(viewPager.getCurrentItem()).getPath();
        File file = new File(currentFilePath);
        // When the file is already gone, nothing is scanned and the list entry stays.
        if (file.exists()) {
            file.delete();
            MediaScannerConnection.scanFile(this, new String[]{currentFilePath}, null,
                this::onScanCompleted);
        }
    }

    public final void onScanCompleted(String path, Uri uri) {
        // The scanner callback arrives on another thread, so the list and adapter are changed on
        // the UI thread.
        runOnUiThread(this::removeCurrentItem);
    }

    public final void removeCurrentItem() {
        // After the removal and notify, the pager's current item is read again so that
        // currentPosition and the date texts follow the item now shown.
        mediaList.remove(viewPager.getCurrentItem());
        adapter.notifyDataSetChanged();
        if (mediaList.size() == 0) {
            finish();
        } else {
            currentPosition = viewPager.getCurrentItem();
            titleView.setText(DateUtils.formatPatternLocale(mediaList.get(currentPosition).getTime(),
                getString(R.string.year_month_str_format_four)));
            createTimeView.setText(DateUtils.getDayPeriodText(mediaList.get(currentPosition).getTime()));
            adapter.notifyDataSetChanged();
        }
    }

    public final void showDeleteDialog(boolean isVideo) {
        // The dialog and its listener are built once and reused; later calls change only the
        // message text.
        if (deleteDialog == null) {
            deleteDialog = MirrorCustomDialog.newInstance();
            deleteDialog.setCancelText(getResources().getString(R.string.base_cancel));
            deleteDialog.setConfirmText(getResources().getString(R.string.plan_delete));
            deleteDialog.setCancelTextColor(R.color.color7986F6);
            deleteDialog.setConfirmTextColor(R.color.dialog_confirmed_text_color);
            deleteDialog.setConfirmBackground(Color.WHITE);
            deleteDialog.setMessageCentered(true);
            deleteDialog.setSplitVisible(true);
            deleteDialog.setOnDialogClickListener(new MirrorCustomDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    deleteDialog.dismiss();
                }

                @Override
                public void onConfirmed() {
                    // The file is deleted before the dialog closes; the list itself updates only
                    // after the scan callback.
                    deleteCurrentFile();
                    deleteDialog.dismiss();
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        deleteDialog.setContentText(
            getString(isVideo ? R.string.album_delete_dialog_video : R.string.album_delete_dialog_one));
        deleteDialog.show(getSupportFragmentManager(), "Switch_tab");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds a video content URI for the pager's current item.
     */
    public final Uri getShareUri() {
        return ShareHelper.getVideoContentUri(this, new File(mediaList.get(viewPager.getCurrentItem()).getPath()));
    }

    /**
     * Returns a one-element list holding the content URI of the pager's current image.
     */
    public final ArrayList<Uri> getShareUris() {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(ShareHelper.getImageContentUri(this, new File(mediaList.get(viewPager.getCurrentItem()).getPath())));
        return uris;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle state) {
        // Dismisses with state loss allowed so an open delete dialog is closed before the activity
        // state is saved.
        if (deleteDialog != null && deleteDialog.isAdded() && deleteDialog.isVisible()) {
            deleteDialog.dismissAllowingStateLoss();
        }
        super.onSaveInstanceState(state);
    }
}
