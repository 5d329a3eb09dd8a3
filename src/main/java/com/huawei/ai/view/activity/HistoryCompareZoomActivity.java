/*
 * Shows an earlier photo and a current photo at the same size, one over the other, with a
 * draggable divider that reveals the earlier photo to its left. onCreate binds the views, then
 * reads two file paths and a days label from the intent. Both images are decoded, fitted to the
 * screen width and set; once the second is set, the invisible SeekBar is moved to 1 so its
 * listener draws the first crop. The SeekBar's progress, taken as a percentage of the measured
 * image width, places the divider line and its icon and decides how much of the earlier bitmap is
 * shown. Tapping either image closes the page.
 */
package com.huawei.ai.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.commonlib.base.BaseAppCompatActivity;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.hvi.foundation.utils.ResUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;

import unnamed.BitmapUtils;
import unnamed.DensityUtils;

/**
 * 历史记录对比大图页面
 *
 */
public class HistoryCompareZoomActivity extends BaseAppCompatActivity {
    // SeekBar的Margin
    private static final int SEEK_BAR_MARGIN = 10;
    // 需要加载的图片数量
    private static final int LOADED_COUNT_MAX = 2;
    public static final String TAG = "HistoryCompareZoomActiv";
    /**
     * Intent extra keys read by readIntentExtras; the caller puts the two image file paths and the
     * days text under them.
     */
    public static final String KEY_OLD_PATH = "oldPath";
    public static final String KEY_NOW_PATH = "nowPath";
    public static final String KEY_DAYS = "days";
    public String oldPath;
    public String nowPath;
    public String days;
    public TextView daysText;
    public ImageView currImage;
    public ImageView beforeImage;
    /**
     * Full earlier bitmap, kept so that each progress change can cut a fresh left part from it;
     * the ImageView only ever shows that crop.
     */
    public Bitmap beforeBitmap;
    public ImageView seekBarIcon;
    public SeekBar seekBar;
    public View compareLine;
    public int margin;
    /**
     * Width in pixels of the current image, measured after layout; until that happens it is 0 and
     * the divider stays at the left margin.
     */
    public int currImageWidth;
    /**
     * Counts the images set by loadCompareImages; the seek bar is primed only when this reaches
     * LOADED_COUNT_MAX.
     */
    public int loadedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_compare_zoom);

        // initView must run first, because readIntentExtras writes to daysText and to the image
        // views that initView binds.
        initView();
        readIntentExtras();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, so full-screen mode is set again each time the page comes back
        // to the foreground.
        setImmersiveMode();
    }

    private void setImmersiveMode() {
        // 沉浸式全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sizes are read 100 ms after focus arrives, once the views have been laid out; a width
        // read earlier could still be 0.
        if (hasFocus) {
            // 等待布局完成后再获取图片宽高
            ThreadPoolUtil.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    // 记录当前图片宽度
                    currImageWidth = currImage.getWidth();

                    ViewGroup.LayoutParams params = compareLine.getLayoutParams();
                    if (params instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) params;

                        // The image height is converted to dp and back to pixels, which makes the
                        // divider line about as tall as the current image.
                        lineParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                ResUtils.px2Dp(AppContext.getContext(), currImage.getHeight()),
                            getResources().getDisplayMetrics());
                        compareLine.setLayoutParams(lineParams);
                    }
                }
            }, 100);
        }
    }

    private void readIntentExtras() {
        SafeIntent safeIntent = new SafeIntent(getIntent());
        oldPath = safeIntent.getStringExtra(KEY_OLD_PATH);
        nowPath = safeIntent.getStringExtra(KEY_NOW_PATH);
        days = safeIntent.getStringExtra(KEY_DAYS);
        daysText.setText(days);

        loadCompareImages(oldPath, nowPath);
    }

    private void loadCompareImages(String oldKey, String nowKey) {
        Logger.i(TAG, "oldKey " + " " + oldKey + ";nowKey " + " " + nowKey);

        // 任一文件不存在时直接返回
        if (!FileUtils.isFileExists(oldKey) || !FileUtils.isFileExists(nowKey)) {
            // With either file missing, no image is set and onImageLoaded is never reached, so the
            // seek bar is not primed.
            return;
        }

        File oldCacheFile = new File(oldKey);
        File newCacheFile = new File(nowKey);
        FileUtils.makeSureFullDirExist(oldCacheFile);
        FileUtils.makeSureFullDirExist(newCacheFile);
        try {
            if (oldCacheFile.exists() && newCacheFile.exists()) {
                Bitmap oldBitmap = BitmapFactory.decodeFile(oldKey);
                Bitmap newBitmap = BitmapFactory.decodeFile(nowKey);
                // On a 1080 px wide screen at density 3, the width limit passed below is 1080 - 2
                // * 48 = 984 px.
                Logger.i(TAG, "old Height1 " + oldBitmap.getHeight() + ";new Height1 " + newBitmap.getHeight());
                // 将旧图缩小到不超过屏幕宽度减去两侧边距
                oldBitmap = shrinkToWidth(oldBitmap,
                        ScreenUiUtils.getScreenWidth() - DensityUtils.dp2px(this, 16F) * 2);

                // 将新图缩放到与旧图相同的尺寸
                newBitmap = BitmapUtils.transform(resizeBitmap(newBitmap, oldBitmap.getHeight(), oldBitmap.getWidth()));

                Logger.i(TAG, "old Height2 " + oldBitmap.getHeight() + ";new Height2 " + newBitmap.getHeight());
                // Later crops are cut from this transformed copy, not from oldBitmap.
                beforeBitmap = BitmapUtils.transform(oldBitmap);
                beforeImage.setImageBitmap(beforeBitmap);
                // Called once for each image that is set; the second call triggers the seek bar
                // priming.
                onImageLoaded();
                currImage.setImageBitmap(newBitmap);
                onImageLoaded();
            }
        } catch (Exception exc) {
            // Any exception thrown while decoding or scaling is only logged.
            Logger.e(TAG, "LOAD FILE ERROR ", exc);
        }
    }

    private void onImageLoaded() {
        loadedCount++;
        // Only the second load gets here. At progress 1 the listener crops the earlier image to 1%
        // of its width, for example 9 px of a 972 px bitmap, so almost all of the current image
        // shows. Progress starts at 0, and the listener skips a crop whose width is 0.
        if (loadedCount == LOADED_COUNT_MAX) {
            ThreadPoolUtil.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    seekBar.setProgress(1);
                }
            }, 150); // 两张图都加载后延迟150ms刷新一次进度
        }
    }

    private void initView() {
        daysText = (TextView) findViewById(R.id.history_img_days_before_01);
        currImage = (ImageView) findViewById(R.id.history_curr_img);
        beforeImage = (ImageView) findViewById(R.id.history_before_img);
        compareLine = findViewById(R.id.history_img_compare_line);

        // Tapping either image finishes the page with no enter animation and the zoom-close exit
        // animation, then reports the click for analytics.
        currImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @HAInstrumented
            public void onClick(View view) {
                // 点击图片回退
                finish();
                overridePendingTransition(0, R.anim.activity_zoom_close);
                ViewClickInstrumentation.clickOnView(view);
            }
        });

        beforeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @HAInstrumented
            public void onClick(View view) {
                // 点击图片回退
                finish();
                overridePendingTransition(0, R.anim.activity_zoom_close);
                ViewClickInstrumentation.clickOnView(view);
            }
        });

        seekBarIcon = (ImageView) findViewById(R.id.history_img_compare_seekBar_icon);
        seekBar = (SeekBar) findViewById(R.id.history_img_compare_seek_bar);
        // The same 16 dp as the side margin used when fitting the images; it is added to every x
        // position of the divider.
        margin = DensityUtils.dp2px(this, 16F);
        // Zero padding and a maximum of 100 make progress a percentage of the track. Alpha 0 hides
        // the bar, so only the divider line and its icon appear to move.
        seekBar.setPadding(0, 0, 0, 0);
        // seekBar透明度为0
        seekBar.setAlpha(0.0F);
        // 设定进度条最大值为100
        seekBar.setMax(100);

        // 监听seekBar滑动事件
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger.i(TAG, "onProgressChanged: progress = " + progress);
                // 实际上我们滑动的seekBar的属性为透明度为0，下面设置按控件滑动的位置来确定壳控件的位置
                compareLine.setX(margin + seekBar.getProgress() / 100.0F * currImageWidth);
                seekBarIcon.setX(margin + (seekBar.getProgress() / 100.0F * currImageWidth)
                        - DensityUtils.dp2px(AppContext.getContext(), SEEK_BAR_MARGIN));

                if (beforeBitmap == null) {
                    return;
                }

                // Integer division floors the width, so 972 * 33 / 100 = 320. At progress 0 the
                // width is 0, no crop is made and the previous crop stays on screen.
                int beforeImageWidth = beforeBitmap.getWidth() * seekBar.getProgress() / 100;

                if (beforeImageWidth > 0 && beforeImageWidth <= beforeBitmap.getWidth()) {
                    // Each change cuts a new bitmap from the full earlier image, keeping its full
                    // height.
                    Bitmap bitmap = Bitmap.createBitmap(beforeBitmap, 0, 0, beforeImageWidth, beforeBitmap.getHeight());
                    beforeImage.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @HAInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the drag to the analytics instrumentation when the user lets go.
                ViewClickInstrumentation.clickOnView(seekBar);
            }
        });
    }

    private Bitmap shrinkToWidth(Bitmap bitmap, int width) {
        // Each pass scales both axes by 0.9, keeping the aspect ratio, until the width fits. The
        // result can be up to 10% narrower than the limit: for a 984 px limit, a width of 1200
        // becomes 1080 and then 972.
        while (bitmap.getWidth() > width) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    resetWidthByScale(0.9F, 0.9F), true);
        }
        return bitmap;
    }

    private Matrix resetWidthByScale(float scalePercentX, float scalePercentY) {
        Matrix matrix = new Matrix();
        // 按比例缩放
        matrix.setScale(scalePercentX, scalePercentY);
        return matrix;
    }

    private Bitmap resizeBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        // Scales x by newWidth / oldWidth and y by newHeight / oldHeight separately, so the
        // current image takes the earlier one's exact size even when the aspect ratios differ. For
        // example, going from 1500 x 2000 to 972 x 1296 uses 0.648 on both axes.
        Matrix matrix = resetSizeByScale(newHeight, newWidth, oldHeight, oldWidth);
        return Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
    }

    private Matrix resetSizeByScale(int newHeight, int newWidth, int oldHeight, int oldWidth) {
        Matrix matrix = new Matrix();
        // 按目标宽高计算缩放比例
        matrix.postScale((float) newWidth / oldWidth,
            (float) newHeight / oldHeight);
        return matrix;
    }
}
