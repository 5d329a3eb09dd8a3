/*
 * Square image card for one recommended goods item; building the view inflates its layout, finds
 * the image and rounds its corners by a dimension resource.
 */
package com.huawei.ai.ag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.commonlib.view.SquareImageView;
import com.huawei.hvi.foundation.log.Logger;

/**
 * 结果页推荐商品view-图片模块
 */
public class GoodsItemView extends LinearLayout {
    public static final String TAG = "PlateGoodsItemView";
    public SquareImageView imageView;

    public GoodsItemView(Context context) {
        this(context, null);
    }

    public GoodsItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from the three-argument constructor, which the other two constructors chain to, so
     * every construction path inflates the layout once.
     */
    public final void initView(Context context) {
        Logger.i(TAG, "initView.");
        // 使用inflate 加载布局
        View view = GoodsItemView.inflate(context, R.layout.view_plate_goods_item, this);
        imageView = view.findViewById(R.id.img_plate_good);
        setImageRadius(getResources().getDimension(R.dimen.ui_8_dp));
    }

    /**
     * 设置图片圆角
     *
     * @param radius 圆角大小
     */
    public void setImageRadius(float radius) {
        // A radius of zero or less, or a missing image view, leaves the current corners as they
        // are.
        if (imageView != null && radius > 0) {
            imageView.setRadius(radius);
        }
    }
}
