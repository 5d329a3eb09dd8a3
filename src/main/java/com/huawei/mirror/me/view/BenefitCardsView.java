/*
 * Shows three benefit cards, a large main card with a small card above and below it, filled from
 * the first three items of a list, and hides itself when fewer than three items are given. Every
 * constructor runs initView, which inflates the layout into this view and rounds the image
 * corners. setBenefitData hands each item to a per-card setter that loads its picture and attaches
 * a click listener. Each click opens the item's link through openBenefitLink, reports a statistic
 * for that card position, and passes the view to the click instrumentation.
 */
package com.huawei.mirror.me.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.view.SquareImageView;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.me.R;
import com.huawei.mirror.network.bean.BenefitInfoBean;

import java.util.List;

import unnamed.BenefitControl;
import unnamed.BenefitStatistics;
import unnamed.ClickUtils;
import unnamed.ImageLoader;
import unnamed.RoundOutlineProvider;

/**
 * 权益卡片面板, 展示主卡片和上下两张小卡片
 *
 */
public class BenefitCardsView extends LinearLayout {

    public ImageView bottomImage;

    public SquareImageView mainImage;

    public ImageView topImage;

    /**
     * Holds the result of View.inflate with this view as parent, which is this view itself, so
     * changing its visibility shows or hides the whole panel.
     */
    public View rootView;

    public BenefitCardsView(Context context) {
        super(context);
        initView(context);
    }

    public BenefitCardsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BenefitCardsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * The small cards use the small picture URL and the main card uses the big one. The null
     * checks leave a card without image or listener if the layout lacks that view.
     */
    private void setBottomBenefitInfo(@NonNull BenefitInfoBean info) {
        if (bottomImage != null) {
            ImageLoader.loadImage(bottomImage, info.getSmallPicUrl());
            // 跳转到活动页面
            bottomImage.setOnClickListener(v -> onBottomCardClick(info, v));
        }
    }

    private void setMainBenefitInfo(@NonNull BenefitInfoBean info) {
        if (mainImage != null) {
            ImageLoader.loadImage(mainImage, info.getBigPicUrl());
            // 跳转到活动页面
            mainImage.setOnClickListener(v -> onMainCardClick(info, v));
        }
    }

    private void setTopBenefitInfo(@NonNull BenefitInfoBean info) {
        if (topImage != null) {
            ImageLoader.loadImage(topImage, info.getSmallPicUrl());
            // 跳转到活动页面
            topImage.setOnClickListener(v -> onTopCardClick(info, v));
        }
    }

    /**
     * Drops the click when ClickUtils reports it as too fast. The card's statistic is still
     * reported by the calling handler.
     */
    public final void openBenefitLink(@NonNull BenefitInfoBean info) {
        if (ClickUtils.isFastClick()) {
            Logger.e("BenefitCardsView", "Benefit card fast click, return.");
            return;
        }
        int linkType = info.getLinkType();
        String linkUrl = info.getLinkUrl();
        // Prefers the big picture for the link target and falls back to the small one when the big
        // URL is null or empty, so a top or bottom card with only a small picture still passes an
        // image.
        String imageUrl = TextUtils.isEmpty(info.getBigPicUrl()) ? info.getSmallPicUrl() : info.getBigPicUrl();
        BenefitControl.onBenefitCardClick(linkType, linkUrl, info.getTitleCn(), imageUrl);
    }

    /**
     * Views must be found before the radius is applied. The main image rounds itself through
     * setRadius, while the two small images are clipped to a rounded outline of the same 12dp
     * radius.
     */
    public final void initView(Context context) {
        Logger.i("BenefitCardsView", "initView.");
        rootView = View.inflate(context, R.layout.view_benefit_cards, this);

        mainImage = rootView.findViewById(R.id.iv_benefit_main);
        topImage = rootView.findViewById(R.id.iv_top_card);
        bottomImage = rootView.findViewById(R.id.iv_bottom_card);
        float radius = context.getResources().getDimension(R.dimen.ui_12_dp);
        mainImage.setRadius(radius);
        topImage.setOutlineProvider(RoundOutlineProvider.create(radius));
        topImage.setClipToOutline(true);
        bottomImage.setOutlineProvider(RoundOutlineProvider.create(radius));
        bottomImage.setClipToOutline(true);
    }

    /**
     * Each card handler runs the same steps: it opens the link, reports the item id for its own
     * position, then notifies click instrumentation last.
     */
    @HAInstrumented
    public final void onBottomCardClick(BenefitInfoBean info, View v) {
        openBenefitLink(info);
        BenefitStatistics.INSTANCE.reportBottomCardClick(info.getId());
        ViewClickInstrumentation.clickOnView(v);
    }

    @HAInstrumented
    public final void onMainCardClick(BenefitInfoBean info, View v) {
        openBenefitLink(info);
        BenefitStatistics.INSTANCE.reportMainCardClick(info.getId());
        ViewClickInstrumentation.clickOnView(v);
    }

    @HAInstrumented
    public final void onTopCardClick(BenefitInfoBean info, View v) {
        openBenefitLink(info);
        BenefitStatistics.INSTANCE.reportTopCardClick(info.getId());
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * 设置数据展示
     */
    public void setBenefitData(List<BenefitInfoBean> datas) {
        // Position in the list sets the card. For example, a list of five items fills main from
        // index 0, top from 1 and bottom from 2, and ignores the rest. A null list or one with two
        // items hides the panel.
        if (datas == null || datas.size() < 3) {
            rootView.setVisibility(GONE);
        } else {
            rootView.setVisibility(VISIBLE);
            setMainBenefitInfo(datas.get(0));
            setTopBenefitInfo(datas.get(1));
            setBottomBenefitInfo(datas.get(2));
        }
    }
}
