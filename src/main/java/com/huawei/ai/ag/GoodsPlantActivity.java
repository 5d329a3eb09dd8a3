/*
 * Hosts the skin-care shopping page. On creation it themes the status bar, inflates the layout,
 * and sets up a recommendation view and a filter view from extras in the intent's "flag" bundle.
 * The recommend view either reuses a list and cursor handed over by the caller or fetches its own
 * data. The filter view always issues its own request with that same cursor. A page view is
 * reported on every resume, and the back button closes the page unless the tap counts as a fast
 * repeat click.
 */
package com.huawei.ai.ag;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.ai.R;
import com.huawei.ai.ag.view.GoodsPlantFilterView;
import com.huawei.ai.ag.view.GoodsPlantRecommendView;
import com.huawei.ai.model.bean.GoodsInfoItem;
import com.huawei.ai.model.bean.SkinPlantBean;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;

import unnamed.ClickUtils;
import unnamed.GoodsReportUtils;
import unnamed.SkinResourceUtils;
import unnamed.StatusBarUtil;

/**
 * 一站式护肤购物页
 */
public class GoodsPlantActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "GoodsPlantActivity";

    /**
     * 透传原始数据
     */
    public String cursor = "";

    /**
     * 透传原始列表
     */
    public ArrayList<GoodsInfoItem> goodsList;

    /**
     * 页面来源
     */
    public boolean pageFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyThemedStyle(this, ContextCompat.getColor(this, R.color.color_F1F3F5),
            ContextCompat.getColor(this, R.color.black));

        setContentView(R.layout.activity_goods_plant);
        initView();

        SkinResourceUtils.INSTANCE.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the page returns to the foreground, so coming back from a product page
        // reports another view; pageFrom stays false unless initView read it from the bundle.
        GoodsReportUtils.reportPageView(pageFrom);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initView() {
        findViewById(R.id.iv_include_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_include_title)).setText(getString(R.string.skin_protect_plan));

        // Stays null when the intent has no "flag" bundle; both views below still receive it, and
        // the recommend view then falls back to refreshData(null).
        SkinPlantBean skinPlantData = null;
        SafeIntent intent = new SafeIntent(getIntent());
        Bundle bundle = intent.getBundleExtra("flag");
        if (bundle != null) {
            skinPlantData = CastUtils.cast(bundle.getSerializable("intent_skin_plant_data"),
                SkinPlantBean.class);
            // Bundle.getString yields null when the key is absent, so this can replace the empty
            // default with null.
            cursor = bundle.getString("intent_skin_plant_cursor");
            goodsList = bundle.getParcelableArrayList("intent_skin_plant_goods_list");
            pageFrom = bundle.getBoolean("intent_skin_plant_page_from");
        }
        // Logs -1 for a missing list so it can be told apart from an empty one, which logs 0.
        Logger.i(TAG, "intent data: Cursor: " + cursor
            + ", list size: " + (goodsList == null ? -1 : goodsList.size()));

        GoodsPlantRecommendView recommendView = findViewById(R.id.recommend_view);
        recommendView.setSkinPlantFrom(1);
        recommendView.setLookMoreVisible(false);
        recommendView.setTitleText(getString(R.string.goods_plant_recommend_title));
        recommendView.setBg(R.drawable.shape_plant_bg);
        recommendView.setGoodRecommendPage(true); // 进入精品推荐页面
        // The passed-in list is reused only when it has items and the skin data is present; for
        // example, a three-item list with null skin data still goes through refreshData.
        if (ArrayUtils.isNotEmpty(goodsList) && skinPlantData != null) {
            recommendView.loadExistData(goodsList, skinPlantData, cursor);
        } else {
            recommendView.refreshData(skinPlantData);
        }

        GoodsPlantFilterView filterView = findViewById(R.id.filter_view);
        filterView.setPlantInfo(skinPlantData);
        filterView.requestPlantFilterData(cursor);
    }

    @Override
    public void onClick(View view) {
        // 双击过滤
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.iv_include_back) {
            finish();
        } else {
            Logger.i(TAG, "click event no id.");
        }
    }
}
