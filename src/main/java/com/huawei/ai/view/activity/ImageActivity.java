/*
 * Both bitmaps come from the shared ImageUtil instance, not from the intent. The intent's type
 * only decides whether the result layer is shown.
 */
package com.huawei.ai.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.huawei.ai.R;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Full screen view of a test photo; with a type extra the analysis picture of that item is laid
 * over it and a tap on the picture switches it on and off.
 */
public class ImageActivity extends BaseActivity {
    private ImageView resultImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ImageView originalImage = findViewById(R.id.iv_image);
        resultImage = findViewById(R.id.iv_result_image);
        Bitmap original = ImageUtil.getInstance().getOriBitmap();
        if (original != null) {
            originalImage.setImageBitmap(original);
        }
        Bitmap result = ImageUtil.getInstance().getResultBitmap();
        int type = new SafeIntent(getIntent()).getIntExtra("type", 0);
        // The overlay needs both a non-zero type and a result bitmap. type defaults to 0, so a
        // start without the extra shows only the photo.
        if (type != 0 && result != null) {
            resultImage.setImageBitmap(result);
            resultImage.setVisibility(View.VISIBLE);
            originalImage.setOnClickListener(v -> toggleResult());
            resultImage.setOnClickListener(v -> toggleResult());
        } else {
            resultImage.setVisibility(View.GONE);
        }
        findViewById(R.id.camera_exit).setOnClickListener(v -> finish());
    }

    private void toggleResult() {
        // INVISIBLE rather than GONE, so the overlay keeps its place in the layout while hidden.
        resultImage.setVisibility(resultImage.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the zoom-out animation replaces the default exit on every
        // path that closes the page.
        overridePendingTransition(0, R.anim.activity_zoom_close);
    }
}
