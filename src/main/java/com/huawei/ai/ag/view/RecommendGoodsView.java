/*
 * Renders one recommended-product row: a square picture, a title with provider label, an optional
 * subtitle, an optional score line and an optional top divider. The views come from a layout
 * inflated in the constructor. setGoodsData fills the picture, title and subtitle from a
 * GoodsInfoItem, while the score and the divider are set by separate calls to showScore and
 * setTopLine.
 */
package com.huawei.ai.ag.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.GoodsInfoItem;
import com.huawei.commonlib.view.SquareImageView;

import unnamed.ImageLoader;
import unnamed.SkinResourceUtils;

/**
 * 列表商品推荐
 */
public class RecommendGoodsView extends RelativeLayout {
    public static final String TAG = "RecommendGoodsView";

    public Context context;

    public SquareImageView picView;

    public GoodsLabelTitleView titleView;

    public TextView subtitleView;

    public TextView scoreView;

    public View topLine;

    public RecommendGoodsView(Context context) {
        this(context, null);
    }

    public RecommendGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        View view = RelativeLayout.inflate(context, R.layout.view_recommend_goods, this);
        topLine = view.findViewById(R.id.top_line);
        picView = view.findViewById(R.id.goods_pic);
        titleView = view.findViewById(R.id.goods_title);
        subtitleView = view.findViewById(R.id.goods_subtitle);
        scoreView = view.findViewById(R.id.score_tv);
    }

    /**
     * 显示商品评分
     *
     * @param score 评分
     * @param count 数量
     */
    public void showScore(String score, int count) {
        // An empty score hides scoreView, so a recycled view does not keep showing the score
        // of an earlier item.
        if (!TextUtils.isEmpty(score)) {
            scoreView.setVisibility(View.VISIBLE);
            // The plural form is picked by count, then score and count are passed as the two
            // format arguments; for count 1 and count 12 the resource may give different wordings
            // for the same score.
            String scoreText = getResources().getQuantityString(R.plurals.plant_feature_score, count, score, count);
            scoreView.setText(scoreText);
        } else {
            scoreView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置商品数据
     *
     * @param data 商品数据
     */
    public void setGoodsData(GoodsInfoItem data) {
        // A null item leaves all child views unchanged.
        if (data == null) {
            return;
        }
        // Both URLs go through SkinResourceUtils before use: the main image via getImageUrl for
        // the picture, and the provider icon via getIconUrl for the title view.
        ImageLoader.loadImage(picView, SkinResourceUtils.INSTANCE.getImageUrl(data.getMainImage()));
        String providerIcon = SkinResourceUtils.INSTANCE.getIconUrl(data.getProviderIcon());
        titleView.bindData(data.getProvider(), providerIcon, data.getName());

        String subText = data.getEffectDesc();
        // Hiding the subtitle when the description is empty or null keeps a recycled row from
        // showing the text of an earlier item.
        if (!TextUtils.isEmpty(subText)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subText);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置顶部分割线是否显示
     *
     * @param isFirstLayout 是否显示顶部分割线
     */
    public void setTopLine(boolean isFirstLayout) {
        // Null check covers a layout without the top_line id; true shows the divider, and false
        // removes it from the layout with GONE.
        if (topLine != null) {
            topLine.setVisibility(isFirstLayout ? VISIBLE : GONE);
        }
    }
}
