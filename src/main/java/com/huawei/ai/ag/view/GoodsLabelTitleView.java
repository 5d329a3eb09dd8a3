/*
 * Shows a goods title with an optional store label made of an icon and the store name placed
 * before it. bindData hides the label when either the store name or the icon URL is empty.
 * Otherwise it shows the label, measures its width and indents only the title's first line by that
 * width plus a gap. The first title line then starts beside the label while later lines start at
 * the left edge.
 */
package com.huawei.ai.ag.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.commonlib.view.SquareImageView;

import unnamed.ImageLoader;
import unnamed.LabelMeasureUtils;

/**
 * 商品供应商-标签-标题
 */
public class GoodsLabelTitleView extends LinearLayout {
    public SquareImageView labelImage;
    public TextView storeName;
    public TextView titleName;
    public LinearLayout labelLayout;

    public GoodsLabelTitleView(Context context) {
        super(context);
        initView(context);
    }

    public GoodsLabelTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsLabelTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = GoodsLabelTitleView.inflate(getContext(), R.layout.view_goods_label_title, this);
        labelLayout = view.findViewById(R.id.layout_label);
        labelImage = view.findViewById(R.id.img_label);
        storeName = view.findViewById(R.id.tv_store);
        titleName = view.findViewById(R.id.title_name);
    }

    /**
     * 数据绑定接口
     *
     * @param storeNameStr 店铺名称
     * @param imageUrl     标签图标URL
     * @param titleStr     商品名称
     */
    public void bindData(String storeNameStr, String imageUrl, String titleStr) {
        // Stays 0 when no label is shown, which gives the title no indent.
        int labelWidth = 0;
        // 店铺-标签逻辑
        if (TextUtils.isEmpty(storeNameStr) || TextUtils.isEmpty(imageUrl)) {
            labelLayout.setVisibility(View.GONE);
        } else {
            if (null != storeName) {
                storeName.setText(storeNameStr);
            }
            // 加载标签
            ImageLoader.loadImage(labelImage, imageUrl);
            labelLayout.setVisibility(View.VISIBLE);
            // Measured only after the label is made visible, and index 0 is read as its width.
            int[] intents = LabelMeasureUtils.measureView(labelLayout);
            labelWidth = intents[0];
            // Adds a gap after the label; for example, a 120 px label plus a 6 dp gap resolving to
            // 18 px indents the first line by 138 px.
            labelWidth += getResources().getDimensionPixelSize(R.dimen.ui_6_dp);
        }

        if (TextUtils.isEmpty(titleStr)) {
            // An empty or null title becomes one space, so the span below still has a character to
            // cover.
            titleStr = " ";
        }
        // 标题-缩进逻辑
        SpannableStringBuilder spannableString = new SpannableStringBuilder(titleStr);
        // Standard(first, rest) indents only the first line of the paragraph by labelWidth; all
        // following lines get 0.
        spannableString.setSpan(new LeadingMarginSpan.Standard(labelWidth, 0), 0, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (null != titleName) {
            titleName.setText(spannableString);
        }
    }
}
