/*
 * Loads an original, a young and an old image from file paths in the intent and blends them under
 * a seek bar. setData reads the extras and calls getBitmap. Its three Glide loads each raise
 * mCount, and the third completion scales all three bitmaps to the screen width, hands them to
 * CompareImageView and reveals the controls. Each seek bar move computes three alpha values on a
 * pool thread and logs a BI event when the slider moves to another side of the midpoint. A single
 * tap closes the screen, and onDestroy recycles the bitmaps.
 */
package com.huawei.ai.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.ai.R;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.util.ImageUtil;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.ai.view.view.CompareImageView;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.factory.ThreadPoolProxyFactory;
import com.huawei.fairyapi.util.DisplayUtil;

public class YoungOldImgActivity extends BaseActivity {
    /**
     * intent传回来bitmap的地址的key
     */
    public static final String PATH_ORI_IMG = "path_ori_img";

    /**
     * intent传回来bitmap的地址的key
     */
    public static final String PATH_YOUNG_IMG = "path_young_img";

    /**
     * intent传回来bitmap的地址的key
     */
    public static final String PATH_OLD_IMG = "path_old_img";

    /**
     * intent传回来检测类型的key
     */
    public static final String PATH_TYPE = "path_type";

    /**
     * intent传回来资源图片id的key
     */
    public static final String ITEM_ICON_RESOURCE_ID = "item_icon_resource_id";

    private static final String BIT_IMG_STR = "BigImg ";

    /**
     * Alpha ceiling. getNum maps progress 0..100 onto 0..255.
     */
    private static final int PROGRESS_MAX_VALUE = 255;

    private static final int TWICE_VALUE_TIMES = 2;

    private static final String YOUNG_TYPE = "youngType";

    private static final String CURRENT_YOUNG = "currentYoung";

    /**
     * Number of image loads that must finish before setBitmap goes past its check.
     */
    private static final int COUNTS_MAX = 3;

    private static final int PROGRESS_FIFTY = 50;

    private static final int PROGRESS_ONE_HUNDRED = 100;

    private String mOriImgPath;

    private String mYoungImgPath;

    private String mOldImgPath;
    //类型
    private String type = "pore";

    private RequestOptions options;

    private ProgressBar mProgressBar;

    private CompareImageView mCompareImageView;

    private Bitmap mOriBitmap;

    private Bitmap mYoungBitmap;

    private Bitmap mOldBitmap;

    /**
     * Counts completed image loads. Glide calls onResourceReady on the main thread, so the
     * increments do not interleave and setBitmap does its work once, at the third completion.
     */
    private int mCount;

    private RelativeLayout mSeekBarLayout;

    private LinearLayout mSeekBarTextLayout;

    private SeekBar mSeekBar;

    /**
     * Records the slider's last side (0 below, 1 at, 2 above 50), so a BI event is sent only when
     * the side changes.
     */
    private int youngType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_young_old_img);
        initViews();
        setData();
    }

    private void setData() {
        Intent intent = getIntent();
        if (intent != null) {
            mOriImgPath = intent.getStringExtra(PATH_ORI_IMG);
            mYoungImgPath = intent.getStringExtra(PATH_YOUNG_IMG);
            mOldImgPath = intent.getStringExtra(PATH_OLD_IMG);
            type = intent.getStringExtra(PATH_TYPE);
            int icon = intent.getIntExtra(ITEM_ICON_RESOURCE_ID, 0);
            // 0 is the getIntExtra default and means no thumb icon was passed.
            if (icon != 0) {
                mSeekBar.setThumb(getDrawable(icon));
            }
        }
        // If any path is missing, nothing is loaded and setBitmap never runs.
        if (TextUtils.isEmpty(mOriImgPath)
                || TextUtils.isEmpty(mYoungImgPath)
                || TextUtils.isEmpty(mOldImgPath)) {
            return;
        }
        // Memory and disk caching are both skipped, so each path is decoded fresh on every load.
        options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        getBitmap();
    }

    private void getBitmap() {
        // The three loads can finish in any order. Each stores its bitmap and counts itself, and
        // only the last one to finish passes the check in setBitmap. A load that fails never calls
        // onResourceReady, so mCount then stays below 3.
        Glide.with(this).asBitmap().load(mOriImgPath).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mOriBitmap = resource;
                mCount++;
                setBitmap();
            }
        });
        Glide.with(this).asBitmap().load(mYoungImgPath).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mYoungBitmap = resource;
                mCount++;
                setBitmap();
            }
        });
        Glide.with(this).asBitmap().load(mOldImgPath).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mOldBitmap = resource;
                mCount++;
                setBitmap();
            }
        });
    }

    /**
     * Each bitmap is scaled by ImageUtil.getNewBitmap with the screen width as the target. Note
     * that the young and old images go to setBitmaps in the order original, old, young. The slider
     * starts at 50, where the second and third alphas are both 0.
     */
    private void setBitmap() {
        if (mCount == COUNTS_MAX) {
            Point point = DisplayUtil.getScreenMetrics(this);
            int number = point.x;
            mOriBitmap = ImageUtil.getInstance().getNewBitmap(mOriBitmap, number);
            mYoungBitmap = ImageUtil.getInstance().getNewBitmap(mYoungBitmap, number);
            mOldBitmap = ImageUtil.getInstance().getNewBitmap(mOldBitmap, number);
            mCompareImageView.setBitmaps(mOriBitmap, mOldBitmap, mYoungBitmap);
            mSeekBar.setProgress(PROGRESS_FIFTY);
            mCompareImageView.setVisibility(View.VISIBLE);
            mSeekBarLayout.setVisibility(View.VISIBLE);
            mSeekBarTextLayout.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        mProgressBar = findViewById(R.id.young_old_img_loading_progressBar);
        mCompareImageView = findViewById(R.id.compare_img_view);
        mSeekBarLayout = findViewById(R.id.young_old_img_seek_bar_layout);
        mSeekBarTextLayout = findViewById(R.id.young_old_img_text);

        mSeekBar = findViewById(R.id.young_old_img_seek_bar);
        mSeekBar.setOnSeekBarChangeListener(new MySeekBarChangeListener());
        mSeekBar.setMax(PROGRESS_ONE_HUNDRED);
        // A single tap finishes the activity with the zoom-close exit animation and no enter
        // animation.
        mCompareImageView.setCallBack(new CompareImageView.SingleTapCallback() {
            @Override
            public void onSingleTap(boolean isSingleTap) {
                if (isSingleTap) {
                    finish();
                    overridePendingTransition(0, R.anim.activity_zoom_close);
                }
            }
        });
    }

    /**
     * Scales 0..100 to 0..255, multiplying before dividing so precision is kept. For example, 40
     * gives 40*255/100 = 102.
     */
    private int getNum(int progress) {
        return progress * PROGRESS_MAX_VALUE / PROGRESS_ONE_HUNDRED;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, not only once, so the full-screen flags are set again each time
        // the screen returns.
        setFullScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmaps are recycled here and the references cleared, so nothing can draw them after
        // destruction.
        if (mOriBitmap != null) {
            mOriBitmap.recycle();
            mOriBitmap = null;
        }
        if (mYoungBitmap != null) {
            mYoungBitmap.recycle();
            mYoungBitmap = null;
        }
        if (mOldBitmap != null) {
            mOldBitmap.recycle();
            mOldBitmap = null;
        }
    }

    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private class MySeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Each change posts a task to the pool. The task reads seekBar.getProgress() when it
            // runs, not the progress argument, so it uses the latest position.
            ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Below 50 the second alpha grows as the thumb moves left. Progress 30 gives
                    // getNum(2*(50-30)) = getNum(40) = 102, and progress 0 gives 255.
                    if (seekBar.getProgress() < PROGRESS_FIFTY) {
                        if (youngType != 0) {
                            LogUtil.e("BaseActivity", YOUNG_TYPE + youngType);
                            LogUtil.e("BaseActivity", CURRENT_YOUNG + 0);
                            youngType = 0;
                            BITrackUtil.getInstance()
                                    .setEvent(335544577, 0, "", BIT_IMG_STR + type);
                        }
                        mCompareImageView.setAlphaNum(getNum(PROGRESS_ONE_HUNDRED),
                                getNum(TWICE_VALUE_TIMES * (PROGRESS_FIFTY - seekBar.getProgress())), getNum(0));
                    } else if (seekBar.getProgress() == PROGRESS_FIFTY) {
                        if (youngType != 1) {
                            LogUtil.e("BaseActivity", YOUNG_TYPE + youngType);
                            LogUtil.e("BaseActivity", CURRENT_YOUNG + 1);
                            youngType = 1;
                            BITrackUtil.getInstance()
                                    .setEvent(335544577, 1, "", BIT_IMG_STR + type);
                        }
                        mCompareImageView.setAlphaNum(getNum(PROGRESS_ONE_HUNDRED), getNum(0), getNum(0));
                    } else {
                        if (youngType != 2) {
                            LogUtil.e("BaseActivity", YOUNG_TYPE + youngType);
                            LogUtil.e("BaseActivity", CURRENT_YOUNG + 2);
                            youngType = 2;
                            BITrackUtil.getInstance()
                                    .setEvent(335544577, 2, "", BIT_IMG_STR + type);
                        }
                        mCompareImageView.setAlphaNum(getNum(PROGRESS_ONE_HUNDRED), getNum(0),
                                getNum(TWICE_VALUE_TIMES * (seekBar.getProgress() - PROGRESS_FIFTY)));
                    }
                }
            });
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
