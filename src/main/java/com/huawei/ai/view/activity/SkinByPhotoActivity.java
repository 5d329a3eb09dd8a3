/*
 * Runs skin analysis on a stored photo file instead of a live capture. onCreate prepares the
 * analyzer, camera utility and models, then shows a photo type dialog; closing the dialog records
 * the camera choice and starts the storage permission check. With permission granted, the last
 * entry listed in the "skinFiles" folder of external storage is decoded, shown, encoded as JPEG
 * and handed to the analyzer after a 300 ms delay. The analyzer callback either asks for another
 * image, which resubmits the same bytes, or reports completion, which frees the bitmap and opens
 * SkinMakeupActivity.
 */
package com.huawei.ai.view.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.huawei.ai.R;
import com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisCallback;
import com.huawei.ai.util.CameraUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.ai.view.dialog.SkinPhotoTypeDialog;
import com.huawei.commonlib.util.SafeBitmapFactory;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.jni.SkinProcessJNI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.EasyPermissions;
import unnamed.EventTracker;
import unnamed.PreviewSkinAnalyzer;
import unnamed.SkinModelLoader;

public class SkinByPhotoActivity extends BaseActivity {

    private static final String TAG = "SkinByPhotoActivity";

    public PreviewSkinAnalyzer analyzer;
    /**
     * JPEG bytes of the loaded photo, submitted again on every request until takePhotoCallback
     * clears them.
     */
    public byte[] photoData;
    /**
     * Built with the height as its right edge and the width as its bottom edge: a 3000×4000 bitmap
     * gives Rect(0, 0, 4000, 3000).
     */
    public Rect previewRect;
    public ImageView skinImageView;
    public Bitmap photoBitmap;
    /**
     * Set from the dialog's self-test choice and passed on to SkinMakeupActivity.
     */
    public boolean frontCamera = false;
    public SkinPhotoTypeDialog photoTypeDialog;

    /**
     * Of the callback methods, only takePhotoCallback and executeNextPhotoTake do any work.
     */
    public final PreviewAndPictureAnalysisCallback photoCallback = new PreviewAndPictureAnalysisCallback() {

        @Override
        public void takePicture(int orientation) {
        }

        @Override
        public void onFaceDetect(boolean isHaveFace) {
        }

        @Override
        public void onShutterOn() {
        }

        @Override
        public void focusArea(Rect rect, Point point) {
        }

        @Override
        public void autoTakePhoto(boolean isVisionOk, int countdownTime) {
        }

        @Override
        public void cancelAutoTake(int photoOrder) {
        }

        @Override
        public void takePhotoCallback(Uri uri, int frontCamera, long delaytime) {
            CommonUtil.setSceneRank(0);
            CommonUtil.setSceneScore(0);
            // The image view is cleared before recycling, so it never draws a recycled bitmap.
            if (photoBitmap != null && !photoBitmap.isRecycled()) {
                skinImageView.setImageBitmap(null);
                photoBitmap.recycle();
                photoBitmap = null;
            }
            photoData = null;
            EventTracker.getInstance().setDelayTime(delaytime);
            SkinMakeupActivity.start(SkinByPhotoActivity.this, SkinByPhotoActivity.this.frontCamera);
        }

        @Override
        public void executeNextPhotoTake(int testType, int type) {
            Logger.i(TAG, "SECOND IMAGE SET");
            // Submits the same photoData and previewRect again after the delay, so every image the
            // analyzer requests comes from the one file.
            scheduleSubmitPhoto();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_photo);
        analyzer = new PreviewSkinAnalyzer(this, photoCallback);
        skinImageView = (ImageView) findViewById(R.id.iv_image);
        analyzer.onCameraOpened(0);
        analyzer.onStartCamera();
        CameraUtil.getInstance().init();
        SkinModelLoader.getInstance().loadModelsAsync();
        SkinProcessJNI.useRearCamera();
        photoTypeDialog = new SkinPhotoTypeDialog(this);
        // Loading waits for the dialog to close, so the camera choice is recorded before any photo
        // is submitted.
        photoTypeDialog.setOnDismissListener(dialog -> {
            frontCamera = photoTypeDialog.isSelfTest();
            checkStoragePermission();
        });
        photoTypeDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the CameraUtil instance initialised in onCreate.
        CameraUtil.getInstance().release();
    }

    public void checkStoragePermission() {
        if (EasyPermissions.hasPermission(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            loadLatestTestPhoto();
        } else {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            EasyPermissions.createForActivity(this)
                .requestPermissions(permissions, (isAllok, grantedPermissions, deniedPermissions) -> {
                    // When permission is denied, nothing further happens and the activity stays
                    // open without a photo.
                    if (isAllok) {
                        loadLatestTestPhoto();
                    }
                });
        }
    }

    public final void loadLatestTestPhoto() {
        analyzer.takePhoto();
        File rootDir = Environment.getExternalStorageDirectory();
        File skinTestDir = new File(rootDir, "skinFiles");
        Logger.d(TAG, skinTestDir.getPath());
        // A missing folder or an empty listing both end the activity through showNoFilesError.
        if (skinTestDir.exists()) {
            File[] files = skinTestDir.listFiles();
            if (files == null || files.length == 0) {
                showNoFilesError();
                return;
            }
            // Takes the last element of the array from listFiles, whose order the platform does
            // not guarantee.
            loadPhotoFromPath(files[files.length - 1].getPath());
        } else {
            showNoFilesError();
        }
    }

    public final void showNoFilesError() {
        Toast.makeText(this, "No skin test files!",
            Toast.LENGTH_SHORT).show();
        Logger.e(TAG, "No skin test files! Please put the file in the specified directory");
        finish();
    }

    public final void loadPhotoFromPath(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            photoBitmap = SafeBitmapFactory.decodeFileSafe(imagePath);
            // A file that cannot be decoded is only logged; nothing is submitted and the activity
            // stays open.
            if (photoBitmap == null) {
                Logger.e(TAG, "skin test image cannot be decoded!");
                return;
            }
            skinImageView.setImageBitmap(photoBitmap);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Re-encodes at quality 100 to produce the byte array the analyzer takes.
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            photoData = stream.toByteArray();
            previewRect = new Rect(0, 0, photoBitmap.getHeight(), photoBitmap.getWidth());
            scheduleSubmitPhoto();
        } else {
            Logger.i(TAG, "skin test image path is null!");
        }
    }

    public final void submitPhoto() {
        // Depends on loadPhotoFromPath having set photoData and previewRect; after
        // takePhotoCallback, photoData is null.
        analyzer.onPictureTaken(photoData, previewRect);
    }

    public final void scheduleSubmitPhoto() {
        // Runs the submission on the main thread after 300 ms.
        ThreadPoolUtil.postToMainDelayed(this::submitPhoto, 300);
    }
}
