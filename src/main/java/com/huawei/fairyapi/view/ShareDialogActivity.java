/*
 * Share screen: it reads tracking data and an image id and bucket from the launch intent, asks the
 * API manager for a download URL, shows a rounded preview and copies the image into a fixed cache
 * file on a download thread pool. Once the copy succeeds, the greyed share button is enabled. A
 * click inserts the cached file into the system media store and opens a chooser for sending it.
 * The result set on exit is 1 by default, or SHARE_SUCCESS once the chooser has returned.
 */
package com.huawei.fairyapi.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.ai.model.network.ResponseStr;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.R;
import com.huawei.fairyapi.base.FairyBaseActivity;
import com.huawei.fairyapi.factory.ThreadPoolProxyFactory;
import com.huawei.fairyapi.rxjava.NormalObserver;
import com.huawei.fairyapi.rxjava.StreamObserver;
import com.huawei.fairyapi.util.AppUtil;
import com.huawei.fairyapi.util.FileUtil;
import com.huawei.fairyapi.util.GlideUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 分享启动界面
 */
public class ShareDialogActivity extends FairyBaseActivity {
    private static final String TAG = ShareDialogActivity.class.getSimpleName();

    public static final String EXTRA_TRACK_TYPE = "EXTRA_TRACK_TYPE";

    public static final String EXTRA_TRACK_ID = "EXTRA_TRACK_ID";

    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    public static final String EXTRA_IMG_ID = "EXTRA_IMG_ID";

    public static final String EXTRA_IMG_BUCKET = "EXTRA_IMG_BUCKET";

    /**
     * The same name is used for the cache file and as the media store title, so each download
     * writes to the same path.
     */
    private static final String TEMP_SHARE_PIC_NAME = "temp_share_pic.jpg";

    /**
     * A 1 MiB buffer is allocated anew for every download.
     */
    private static final int BUFFER_SIZE = 1024 * 1024;

    /**
     * InputStream.read returns -1 at end of stream, which ends the copy loop.
     */
    private static final int READ_DONE = -1;

    /**
     * Request code for the chooser; onActivityResult checks it to decide the result sent back.
     */
    private static final int GO_TO_SHARE = 2;

    private static final float ALPHA_GREY = 0.6f;

    /**
     * 分享成功返回码。
     */
    public static final int SHARE_SUCCESS = 100;

    private TextView tvTitle;

    private ImageView ivShare;

    private Button shareBtn;

    private ProgressBar pbLoading;

    private int trackType;

    private String trackId;

    private File file;

    /**
     * The result reported to the caller; it stays 1 unless onActivityResult sees GO_TO_SHARE.
     */
    private int shareStates = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatusBarDark(this);
        setContentView(R.layout.share_dialog_layout);
        initView();
        initData();
    }

    private void initView() {
        // The back icon returns the same result as the system back key in onBackPressed.
        findViewById(R.id.iv_include_back).setOnClickListener(view -> {
            setResult(shareStates);
            finish();
        });

        tvTitle = (TextView) findViewById(R.id.tv_include_title);
        ivShare = (ImageView) findViewById(R.id.iv_share_img);
        shareBtn = (Button) findViewById(R.id.iv_share_btn);
        // The button starts dimmed to 0.6 alpha and is restored to full opacity from the download
        // thread once the copy finishes.
        shareBtn.setClickable(false);
        shareBtn.setAlpha(ALPHA_GREY);
        shareBtn.setOnClickListener(view -> {
            // The tracking event is sent on every click, before any check on the file.
            HwApiManager.getInstance().biTracking(trackType, 0, trackId, "");
            // The file stays null until a download URL has arrived and downloadImg has run.
            if (file == null) {
                return;
            }
            try {
                // Each click inserts the cached file into the media store again.
                String imagePath = insertImageToSystem(getApplicationContext(), file.getCanonicalPath());
                // Empty covers both the "" returned after FileNotFoundException and a null from
                // insertImage.
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                Uri uri = Uri.parse(imagePath);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/*");
                // The chooser's return arrives in onActivityResult under GO_TO_SHARE.
                startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.share_to_str)), GO_TO_SHARE);
            } catch (IOException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        });
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent nothing is requested, so the progress bar stays visible and the button
        // stays dimmed.
        if (intent == null) {
            return;
        }
        // A missing track type falls back to 0; a missing track id stays null and is passed on as
        // is.
        trackType = intent.getIntExtra(EXTRA_TRACK_TYPE, 0);
        trackId = intent.getStringExtra(EXTRA_TRACK_ID);
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (title != null) {
            tvTitle.setText(title);
        }
        String imgId = intent.getStringExtra(EXTRA_IMG_ID);
        String bucketId = intent.getStringExtra(EXTRA_IMG_BUCKET);
        HwApiManager.getInstance().getFileDownloadUrlRx(imgId, bucketId, new NormalObserver<String>(String.class) {
            @Override
            public void onSuccess(ResponseStr<String> responseData) {
                pbLoading.setVisibility(View.GONE);
                // The same URL feeds both the preview, which falls back to ic_share_lost, and the
                // file download.
                GlideUtil.loadRoundImageUrl(getApplicationContext(), responseData.getData(), R.mipmap.ic_share_lost, ivShare, R.dimen.master_dimen_8dp);
                downloadImg(responseData.getData());
            }

            @Override
            public void onFailure(boolean isNetworkAvailable) {
                pbLoading.setVisibility(View.GONE);
                // On failure only the placeholder is shown; no download starts, so the file stays
                // null.
                GlideUtil.loadRoundImageRes(getApplicationContext(), R.mipmap.ic_share_lost, ivShare, R.dimen.master_dimen_8dp);
                ToastUtil.showToast(getApplicationContext(), R.string.str_error_message);
            }
        }, bindToLifecycle());
    }

    private void downloadImg(String imgUrl) {
        // The file is assigned here on the main thread, before the copy starts, so by the time of
        // a click it can point to a file that is incomplete.
        file = new File(getExternalCacheDir(), TEMP_SHARE_PIC_NAME);
        HwApiManager.getInstance().downloadFile(imgUrl, bindToLifecycle(), new StreamObserver() {
            @Override
            public void onSuccess(InputStream inputStream) {
                // Copying runs on a pool thread so the blocking reads and writes stay off the main
                // thread.
                ThreadPoolProxyFactory.createDownloadThreadPoolProxy().execute(() -> {
                    OutputStream outputStream = null;
                    boolean hasError = false;
                    try {
                        outputStream = FileUtil.getFileOutputStream(file);
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int len;
                        long size = 0;
                        // Size adds each chunk length, so it totals the bytes actually written,
                        // whatever each read returns; two full reads plus one of 500 bytes give
                        // 2097652.
                        while ((len = inputStream.read(buffer)) != READ_DONE) {
                            outputStream.write(buffer, 0, len);
                            size = size + len;
                        }
                        outputStream.flush();
                        LogUtil.i(TAG, "downloadImg(): " + file.getName() + " download finished, size: " + size + " Bytes");
                    } catch (IOException e) {
                        hasError = true;
                        LogUtil.e(TAG, e.getMessage());
                        // The toast needs a Looper, so it is shown on the main thread.
                        runOnUiThread(() -> ToastUtil.showToast(getApplicationContext(), R.string.str_error_message));
                    } finally {
                        // Both streams are closed whether or not the copy failed, input first.
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                        // The button is enabled only when the copy succeeded; a failure on close
                        // does not set hasError. The views are changed on the main thread.
                        if (!hasError) {
                            runOnUiThread(() -> {
                                shareBtn.setClickable(true);
                                shareBtn.setAlpha(1.0f);
                            });
                        }
                    }
                });

            }

            @Override
            public void onFailure(boolean isNetworkAvailable) {
                // A failed download is only logged; the button stays dimmed.
                LogUtil.e(TAG, "can not download img!");
            }
        });
    }

    /**
     * Returns the string that insertImage gives back, or "" when the file is not found.
     */
    private String insertImageToSystem(Context context, String imagePath) {
        String url = "";
        try {
            // The cache path is copied into the media store with a fixed title and description.
            url = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, TEMP_SHARE_PIC_NAME, "share_pic");
        } catch (FileNotFoundException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return url;
    }

    /**
     * 分享回调。<br/>
     * <p><strong>requestCode</strong>表示是否点击了{@link #shareBtn}，值为GO_TO_SHARE(2)
     * <br/>表示已跳转系统分享的Activity。<br/><strong>注意：该字段仅用于判断是否跳转，并不能保证是否分享成功</strong></p>
     *
     *
     * @param requestCode 请求参数。
     * @param resultCode  请求返回码。
     * @param data        附加数据。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored: returning from the chooser by any means counts as shared.
        if (requestCode == GO_TO_SHARE) {
            shareStates = SHARE_SUCCESS;
        }
    }

    /**
     * 重写onBackPressed以返回请求结果。
     */
    @Override
    public void onBackPressed() {
        // Sends the same stored state as the back icon, so both exits report alike.
        setResult(shareStates);
        finish();
    }
}
