// Stand-in for the HwUIKit image view: a plain AppCompat image view.
package com.huawei.uikit.hwimageview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class HwImageView extends AppCompatImageView {
    public HwImageView(Context context) {
        super(context);
    }

    public HwImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
