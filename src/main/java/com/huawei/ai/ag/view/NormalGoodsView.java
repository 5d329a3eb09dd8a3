/*
 * Card for one goods item. setGoodsData loads the main image, binds the store label and title
 * through GoodsLabelTitleView, and fills corner labels from the item's extended info. It also
 * shows the current price, taken from the minimum price, with an optional struck-through original
 * price taken from the maximum price. A null item leaves every child unchanged.
 */
package com.huawei.ai.ag.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.GoodsInfoItem;
import com.huawei.commonlib.view.SquareImageView;

import unnamed.ImageLoader;
import unnamed.LabelViewUtils;
import unnamed.PriceUtils;
import unnamed.SkinResourceUtils;

/**
 * 普通商品视图
 */
public class NormalGoodsView extends FrameLayout {
    public static final String TAG = "NormalGoodsView";
    public SquareImageView goodsImage;
    public GoodsLabelTitleView titleView;
    public LinearLayout labelLayout;
    public TextView priceUnitView;
    public TextView priceView;
    public TextView originPriceView;
    public Context context;

    public NormalGoodsView(Context context) {
        this(context, null);
    }

    public NormalGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        // Uses the context stored by the three-argument constructor, so it must run after that
        // field is set.
        View view = NormalGoodsView.inflate(context, R.layout.view_normal_goods, this);
        goodsImage = view.findViewById(R.id.goods_pic);
        titleView = view.findViewById(R.id.goods_title);
        labelLayout = view.findViewById(R.id.goods_labels);
        priceView = view.findViewById(R.id.goods_price);
        priceUnitView = view.findViewById(R.id.goods_price_unit);
        originPriceView = view.findViewById(R.id.goods_origin_price);
    }

    /**
     * 设置商品数据
     *
     * @param item 商品信息
     */
    public void setGoodsData(GoodsInfoItem item) {
        if (null == item) {
            return;
        }
        ImageLoader.loadImage(goodsImage, SkinResourceUtils.INSTANCE.getImageUrl(item.getMainImage()));
        String providerIconUrl = SkinResourceUtils.INSTANCE.getIconUrl(item.getProviderIcon());
        // 店铺名、店铺图标、商品名
        titleView.bindData(item.getProvider(), providerIconUrl, item.getName());
        // 角标
        labelLayout.removeAllViews();
        LabelViewUtils.addLabels(labelLayout, item.getExtendInfo());
        // Hidden when no label was added, so an empty row takes no space.
        if (labelLayout.getChildCount() == 0) {
            labelLayout.setVisibility(View.GONE);
        } else {
            labelLayout.setVisibility(View.VISIBLE);
        }

        // 币种-比如人民币
        String currencyStr = "\u00a5";
        if (!TextUtils.isEmpty(item.getPriceUnit())) {
            currencyStr = item.getPriceUnit();
        }
        priceUnitView.setText(currencyStr);

        String nowPriceStr = PriceUtils.formatPrice(item.getMinPrice());
        SpannableString nowPriceSpan = new SpannableString(nowPriceStr);
        int nowPriceLen = nowPriceStr.length();
        // Shrinks the last three characters to 75% size. For example, if the formatted price is
        // 129.00, the .00 part is smaller. Strings of three characters or fewer keep one size.
        int leftIndex = nowPriceLen - 3;
        if (nowPriceLen > 3) {
            nowPriceSpan.setSpan(new RelativeSizeSpan(0.75F), leftIndex, nowPriceLen,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceView.setText(nowPriceSpan);
        // 原价显示逻辑
        String originPriceStr = PriceUtils.formatPrice(item.getMaxPrice());

        // Both prices are compared after formatting and parsing back, so they are compared at the
        // same precision.
        double nowPrice = PriceUtils.parsePrice(nowPriceStr);
        double originPrice = PriceUtils.parsePrice(originPriceStr);
        // The original price is shown only when the current price is positive and lower. For
        // example, min 99 and max 129 show a struck ¥129, while equal prices or a zero current
        // price hide it.
        if (nowPrice > 0 && nowPrice < originPrice) {
            originPriceView.setVisibility(View.VISIBLE);
            // 原价前加币种符号
            originPriceStr = currencyStr + originPriceStr;
            originPriceView.setText(originPriceStr);
            // 显示删除线
            originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            originPriceView.setVisibility(View.GONE);
        }
    }
}
