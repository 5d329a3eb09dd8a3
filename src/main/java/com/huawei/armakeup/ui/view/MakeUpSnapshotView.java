/*
 * Overlay that previews a captured makeup snapshot and lets the user close it, save it, share it
 * or open the album, with a round thumbnail of the newest local image. setSnapshot stores and
 * shows the bitmap and starts a background album scan; AlbumLoadCallback hands the first image
 * path back to the main thread, where updateAlbumPreview loads it with Glide. Saving and sharing
 * run on a pool thread that writes the bitmap to a file, optionally shares it, then calls
 * resetSnapshot, which clears the bitmap and posts closeSnapView to the main thread to notify the
 * listener and hide the view. updateSnapLayout resizes the snapshot card and moves the button bar
 * between a bottom row and a side column. The context passed in must be a ViewModelStoreOwner,
 * because initViews casts it to reach the shared MakeUpViewModel.
 */
package com.huawei.armakeup.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.armakeup.R;
import com.huawei.armakeup.viewmodel.MakeUpViewModel;
import com.huawei.commonlib.imagepick.ImageLocalLocalScanner;
import com.huawei.commonlib.imagepick.MediaLoadCallback;
import com.huawei.commonlib.imagepick.activity.AlbumLoaderActivity;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ArMakeupReporter;
import unnamed.PathConstants;
import unnamed.DeviceOrientationUtils;
import unnamed.ImageFileUtil;
import unnamed.MediaItem;
import unnamed.MediaLoadTask;
import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;
import unnamed.SystemUiUtil;
import unnamed.ShareHelper;
import unnamed.FeatureSwitch;

public class MakeUpSnapshotView extends ConstraintLayout implements View.OnClickListener {

    public static final String TAG = "MakeUpSnapshotView";

    public View rootView;

    public ImageView closeButton;

    public ImageView albumImage;

    public ImageView snapshotFrame;

    public ImageView albumDefaultImage;

    public ImageView savePictureButton;

    public ImageView shareButton;

    public Context context;

    /**
     * Told about every close through closeSnapView; may stay null, in which case closing only
     * hides the view.
     */
    public OnTakePhotoComplete listener;

    /**
     * Card width used when the layout is expanded, wide and the card is full height; 0 until
     * setSnapWidth is called.
     */
    public int snapWidth;

    /**
     * Last path handed to Glide without error; a preview request for the same path is skipped.
     */
    public String albumPath;

    /**
     * Bitmap written by saveSnapshot; set by setSnapshot and dropped by clearBitmap.
     */
    public Bitmap snapshotBitmap;

    public CardView snapshotCardView;

    public ConstraintLayout snapshotLayout;

    public LinearLayout bottomLayout;

    public MakeUpViewModel makeUpViewModel;

    /**
     * Supplies the activity that launches the album; when null, openAlbum only closes the
     * snapshot.
     */
    public Fragment currentFragment;

    /**
     * Static bridge used by AlbumLoadCallback to reach the outer view's main-thread preview
     * update.
     */
    public static void updateAlbumPath(MakeUpSnapshotView thiz, String path) {
        thiz.updateAlbumPreviewAsync(path);
    }

    public interface OnTakePhotoComplete {
        void onCloseSnapView();
    }

    public MakeUpSnapshotView(@NonNull Context context) {
        this(context, null);
    }

    public MakeUpSnapshotView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MakeUpSnapshotView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MakeUpSnapshotView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        snapWidth = 0;
        this.context = context;
        // snapWidth is zeroed before the views are built, so updateSnapLayout never reads an unset
        // width.
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflating with this view as root attaches the layout to it and returns this view, so
        // rootView is the overlay itself and hiding it hides everything.
        rootView = LayoutInflater.from(context).inflate(R.layout.makeup_snapshot_layout, this);

        snapshotFrame = rootView.findViewById(R.id.snapshot_frame);
        closeButton = rootView.findViewById(R.id.makeup_snapshot_close);
        albumImage = rootView.findViewById(R.id.makeup_album);
        albumDefaultImage = rootView.findViewById(R.id.makeup_album_default);
        savePictureButton = rootView.findViewById(R.id.makeup_save_picture);
        shareButton = rootView.findViewById(R.id.makeup_share);
        snapshotCardView = rootView.findViewById(R.id.snapshot_card_view);
        snapshotLayout = rootView.findViewById(R.id.makeup_snapshot);
        bottomLayout = rootView.findViewById(R.id.ll_makeup_snapshot_bottom);

        snapshotLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        albumImage.setOnClickListener(this);
        savePictureButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Pushes the top bar down by the status bar height so its buttons are not drawn under the
        // status bar.
        LinearLayout topLayout = rootView.findViewById(R.id.makeup_save_cancel);
        ConstraintLayout.LayoutParams topParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        topParams.topMargin = SystemUiUtil.getStatusBarHeight(getContext());
        topLayout.setLayoutParams(topParams);

        // Throws ClassCastException unless the context is a ViewModelStoreOwner such as an
        // activity; using that owner shares one MakeUpViewModel with everything else scoped to it.
        makeUpViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(MakeUpViewModel.class);
        // The share button is shown only when isShareSupported returns true.
        ViewVisibilityUtil.setViewVisible(shareButton, DeviceOrientationUtils.isShareSupported());
    }

    /**
     * Clears the bitmap at once on the calling thread and posts the close to the main thread, so
     * the background save task can call it.
     */
    public final void resetSnapshot() {
        clearBitmap();
        ThreadPoolUtil.postToMain(this::closeSnapView);
    }

    public final void scanAlbum() {
        startScannerTask();
    }

    /**
     * A null or empty path shows the default icon. Otherwise the thumbnail is loaded only when the
     * path differs from the last one, with memory and disk caching off so each load reads the file
     * again, cropped to a circle, with a fallback drawable on error; albumPath changes only if the
     * Glide call does not throw.
     */
    private void updateAlbumPreview(String path) {
        Logger.d(TAG, "updateAlbumPreview " + path);
        if (TextUtils.isEmpty(path)) {
            ViewVisibilityUtil.hideView(albumImage);
            ViewVisibilityUtil.showView(albumDefaultImage);
            return;
        }

        ViewVisibilityUtil.hideView(albumDefaultImage);
        ViewVisibilityUtil.showView(albumImage);
        if (albumImage != null) {
            if (!path.equals(this.albumPath)) {
                try {
                    RequestOptions myOptions = new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new CircleCrop())
                        .error(R.drawable.ic_head);
                    Glide.with(albumImage.getContext()).load(path).apply(myOptions).into(albumImage);
                    this.albumPath = path;
                } catch (IllegalArgumentException e) {
                    Logger.e(TAG, "load pic failed");
                }
            }
        }
    }

    /**
     * Album results arrive from a background scan, and view changes plus Glide's into() belong on
     * the main thread, so every preview update is posted there.
     */
    public final void updateAlbumPreviewAsync(String path) {
        ThreadPoolUtil.postToMain(() -> updateAlbumPreview(path));
    }

    private void closeSnapView() {
        if (listener != null) {
            listener.onCloseSnapView();
        }

        ViewUtils2.setGone(rootView);
    }

    public final void clearBitmap() {
        snapshotBitmap = null;
    }

    /**
     * Runs on a pool thread. The file name comes from the current time, and for sharing the saved
     * file is wrapped as a one-item content Uri list. The snapshot is closed afterwards whether or
     * not it was shared.
     */
    private void saveSnapshot(boolean isShare) {
        String title = ImageFileUtil.generateFileName(System.currentTimeMillis());
        String path = ImageFileUtil.saveBitmapToFile(PathConstants.IMAGE_DIR, snapshotBitmap, title, false);
        if (isShare) {
            ArrayList<Uri> imageUris = new ArrayList<>();
            Uri uri = ShareHelper.getImageContentUri(AppContext.getContext(), new File(path));
            imageUris.add(uri);
            ShareHelper.shareImages(context, imageUris);
        }
        resetSnapshot();
    }

    /**
     * Moves bitmap encoding and file writing off the UI thread.
     */
    public final void saveSnapshotAsync(boolean isShare) {
        ThreadPoolUtil.submit(() -> saveSnapshot(isShare));
    }

    /**
     * The snapshot is closed before the album opens, so returning from the album shows the camera
     * view, not the old snapshot.
     */
    public final void openAlbum() {
        resetSnapshot();
        if (currentFragment != null) {
            AlbumLoaderActivity.launch(currentFragment.getActivity(), false, false);
        }
    }

    @HAInstrumented
    @Override
    public void onClick(View v) {
        // Both the close button and a tap on the snapshot background cancel without saving.
        if (v.getId() == R.id.makeup_snapshot_close || v.getId() == R.id.makeup_snapshot) {
            ArMakeupReporter.report("CANCEL_SAVE_PHOTO");
            resetSnapshot();
        } else if (v.getId() == R.id.makeup_album) {
            openAlbum();
        } else if (v.getId() == R.id.makeup_save_picture) {
            ArMakeupReporter.report("SAVE_PHOTO");
            saveSnapshotAsync(false);
        } else if (v.getId() == R.id.makeup_share) {
            saveSnapshotAsync(true);
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * Each new snapshot also rescans the album, so the thumbnail follows the latest saved image.
     */
    public void setSnapshot(Bitmap snapshot) {
        this.snapshotBitmap = snapshot;
        snapshotFrame.setImageBitmap(snapshot);
        scanAlbum();
    }

    public void setListener(OnTakePhotoComplete takePhotoComplete) {
        this.listener = takePhotoComplete;
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * True only when the loading LiveData holds TRUE; a null value counts as false.
     */
    public final boolean isExpanded() {
        Boolean isExpand = makeUpViewModel.getLoadingLiveData().getValue();
        return isExpand != null && isExpand;
    }

    public void setSnapWidth(int snapWidth) {
        this.snapWidth = snapWidth;
    }

    /**
     * Four layouts, chosen by isExpanded and useWindowWidth. Whenever an inset card is used, it is
     * 3:4 portrait, as wide as the screen minus two expand margins: with a 1080 px screen and a 24
     * px margin, w = 1080 - 48 = 1032 and the height is 1032 * 4 / 3 = 1376. The wide cases put
     * the buttons in a side column and the other cases put them in a bottom row. In the expanded
     * cases the card's current height picks between full-height and 3:4 sizing.
     */
    public void updateSnapLayout(boolean useWindowWidth) {
        if (FeatureSwitch.isFoldAdaptationDisabled()) {
            Logger.i(TAG, "updateLayout, not supported!");
            return;
        }

        if (snapshotCardView == null) {
            Logger.w(TAG, "updateLayout, snapshotCardView is null!");
            return;
        }
        if (isExpanded()) {
            ViewGroup.LayoutParams layoutParams = snapshotCardView.getLayoutParams();
            if (useWindowWidth) {
                // A card already at full height stays full height, at snapWidth wide with square
                // corners.
                if (layoutParams.height == LayoutParams.MATCH_PARENT) {
                    snapshotCardView.setRadius(0f);
                    ViewUtils2.setLayoutSize(snapshotCardView, snapWidth, LayoutParams.MATCH_PARENT);
                } else {
                    snapshotCardView.setRadius(getResources().getDimensionPixelSize(R.dimen.ui_24_dp));
                    int w = ScreenUiUtils.getScreenWidth()
                        - 2 * getResources().getDimensionPixelSize(R.dimen.ar_makeup_camera_expand_margin);
                    ViewUtils2.setLayoutSize(snapshotCardView, w, w * 4 / 3);
                }
                expandTakePhotoLayout();
            } else {
                // A full-height card becomes full screen with square corners; any other card
                // becomes screen-wide at 3:4, for example 1080 by 1440.
                if (layoutParams.height == LayoutParams.MATCH_PARENT) {
                    snapshotCardView.setRadius(0f);
                    ViewUtils2.setLayoutSize(snapshotCardView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                } else {
                    snapshotCardView.setRadius(getResources().getDimensionPixelSize(R.dimen.ui_24_dp));
                    int width = ScreenUiUtils.getScreenWidth();
                    ViewUtils2.setLayoutSize(snapshotCardView, ScreenUiUtils.getScreenWidth(), width * 4 / 3);
                }
                foldTakePhotoLayout();
            }
        } else {
            if (useWindowWidth) {
                expandTakePhotoLayout();
                snapshotCardView.setRadius(getResources().getDimensionPixelSize(R.dimen.ui_24_dp));
                int w = ScreenUiUtils.getScreenWidth()
                    - 2 * getResources().getDimensionPixelSize(R.dimen.ar_makeup_camera_expand_margin);
                ViewUtils2.setLayoutSize(snapshotCardView, w, w * 4 / 3);
            } else {
                foldTakePhotoLayout();
                snapshotCardView.setRadius(0f);
                ViewUtils2.setLayoutSize(snapshotCardView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Turns the button bar into a full-height vertical column to the right of the card, moving the
     * save button's spacing from its sides to its top and bottom.
     */
    public final void expandTakePhotoLayout() {
        if (bottomLayout == null || savePictureButton == null) {
            Logger.w(TAG, "expandTakePhotoLayout, view is null!");
            return;
        }
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.bottomMargin = 0;
        bottomLayout.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams buttonParams =
            (ViewGroup.MarginLayoutParams) savePictureButton.getLayoutParams();
        buttonParams.topMargin = getResources().getDimensionPixelSize(R.dimen.ui_52_dp);
        buttonParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.ui_52_dp);
        buttonParams.leftMargin = 0;
        buttonParams.rightMargin = 0;
        savePictureButton.setLayoutParams(buttonParams);

        // Cloning the current constraints first means only the button bar's horizontal links
        // change when applied.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(snapshotLayout);
        constraintSet.connect(
            R.id.ll_makeup_snapshot_bottom, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(R.id.ll_makeup_snapshot_bottom, ConstraintSet.START,
            R.id.snapshot_card_view, ConstraintSet.END);
        constraintSet.applyTo(snapshotLayout);
    }

    /**
     * Turns the button bar into a full-width horizontal row above the bottom edge, moving the save
     * button's spacing from its top and bottom to its sides.
     */
    public final void foldTakePhotoLayout() {
        if (bottomLayout == null || savePictureButton == null) {
            Logger.w(TAG, "foldTakePhotoLayout, view is null!");
            return;
        }
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.ui_50_dp);
        bottomLayout.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams buttonParams =
            (ViewGroup.MarginLayoutParams) savePictureButton.getLayoutParams();
        buttonParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.ui_52_dp);
        buttonParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.ui_52_dp);
        buttonParams.bottomMargin = 0;
        buttonParams.topMargin = 0;
        savePictureButton.setLayoutParams(buttonParams);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(snapshotLayout);
        // Clears the start and end links that expandTakePhotoLayout sets, so the row is no longer
        // tied to the card's right side, then pins it to the parent's bottom.
        constraintSet.clear(R.id.ll_makeup_snapshot_bottom, ConstraintSet.END);
        constraintSet.clear(R.id.ll_makeup_snapshot_bottom, ConstraintSet.START);
        constraintSet.connect(R.id.ll_makeup_snapshot_bottom, ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.applyTo(snapshotLayout);
    }

    /**
     * Scans local images on the background pool; results reach AlbumLoadCallback, which relays
     * them to the main thread.
     */
    public final void startScannerTask() {
        Logger.i(TAG, "startScannerTask");
        ImageLocalLocalScanner imageLocalLocalScanner = new ImageLocalLocalScanner(context);
        MediaLoadTask scanTask =
            new MediaLoadTask(imageLocalLocalScanner, null, new AlbumLoadCallback(), false);
        ThreadPoolUtil.backgroundSubmit(scanTask);
    }

    /**
     * loadMediaSuccess may run off the main thread, so it only posts work. The first item's path
     * becomes the thumbnail, and an empty result passes an empty string, which shows the default
     * icon.
     */
    public class AlbumLoadCallback implements MediaLoadCallback {
        @Override
        public void loadMediaSuccess(List<MediaItem> medias) {
            ThreadPoolUtil.postToMain(() -> onFirstMediaPath(medias));
        }

        private void onFirstMediaPath(List<MediaItem> medias) {
            String firstMediaPath = "";
            if (!medias.isEmpty()) {
                firstMediaPath = medias.get(0).getPath();
            }
            updateAlbumPath(MakeUpSnapshotView.this, firstMediaPath);
        }
    }
}
