/*
 * Shows one list of products, choosing between two modes from the launching intent's extras. If
 * PRODUCT_LIST holds JSON for a ProductRecommendQueryBean, the screen shows grouped recommendation
 * sections through ProductMoreListAdapter. Otherwise it reads a ClassifyBean from LIST_TYPE, as
 * GridAdapter sends it, and shows one category's products through ProductVerticalListAdapter. Both
 * modes install their adapter first, then ask ProductManager for data. In the callback they hide
 * the progress bar and either show the empty-state text or make the list visible and fill the
 * adapter.
 */
package com.huawei.ai.fairyproduct.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huawei.ai.R;
import com.huawei.ai.fairyproduct.ProductManager;
import com.huawei.ai.fairyproduct.adapter.ProductMoreListAdapter;
import com.huawei.ai.fairyproduct.adapter.ProductVerticalListAdapter;
import com.huawei.ai.fairyproduct.bean.ClassifyBean;
import com.huawei.ai.fairyproduct.bean.ProductBriefBean;
import com.huawei.ai.fairyproduct.bean.ProductRecommendQueryBean;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.base.FairyBaseActivity;
import com.huawei.fairyapi.util.AppUtil;
import com.huawei.fairyapi.view.OptimizedLinearLayoutManager;

import java.util.List;

/**
 * 产品列表页
 *
 */
public class ProductListActivity extends FairyBaseActivity {

    /**
     * 跳转页面所需参数，key-products 产品列表
     */
    public static final String PRODUCT_LIST = "product_list";
    /**
     * 跳转页面所需参数，key-分类一级的参数
     */
    public static final String LIST_TYPE = "list_type";
    /**
     * 埋点
     */
    public static final String TRACK_ADDITION = "track_addition";
    /**
     * 跳转页面所需参数，key-标题
     */
    public static final String RECOMMEND_TITLE = "recommend_title";
    /**
     * Log tag, used by the category lookup's error path.
     */
    private final static String TAG = ProductListActivity.class.getSimpleName();
    /**
     * Only one of the two adapters is created per screen, depending on which branch initData
     * takes.
     */
    private ProductMoreListAdapter moreListAdapter;
    private ProductVerticalListAdapter verticalListAdapter;
    /**
     * Its layout manager is set in initView, but its adapter is set only later by showMoreList or
     * showClassifyList.
     */
    private RecyclerView listView;
    private TextView noDataView;
    private TextView titleView;
    private TextView sortTextView;
    private ProgressBar progressBar;
    private RelativeLayout titleLayout;
    /**
     * Read before either branch runs, so both adapters receive it through setTrackInfo.
     */
    private String trackAddition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatusBarDark(this);
        setContentView(R.layout.activity_product_list);
        initView();
        initData();
    }

    private void initView() {
        ((ImageView) findViewById(R.id.iv_include_back)).setOnClickListener(view -> finish());
        titleView = findViewById(R.id.tv_include_title);
        listView = findViewById(R.id.rl_product_list);
        OptimizedLinearLayoutManager linearLayoutManager = new OptimizedLinearLayoutManager(this);
        linearLayoutManager.setOrientation(OptimizedLinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        noDataView = findViewById(R.id.tv_no_product);
        titleLayout = findViewById(R.id.include_title);
        progressBar = findViewById(R.id.progress_bar);
        sortTextView = findViewById(R.id.tv_sort_text);
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent, no adapter is installed and no data request is made.
        if (intent == null) {
            return;
        }
        trackAddition = intent.getStringExtra(TRACK_ADDITION);
        String title = intent.getStringExtra(RECOMMEND_TITLE);
        // An empty or missing title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        Gson gson = new Gson();
        // Gson returns null for a missing extra, so a null here means this screen was opened for a
        // category instead.
        ProductRecommendQueryBean productListBean = gson.fromJson(intent.getStringExtra(ProductListActivity.PRODUCT_LIST), ProductRecommendQueryBean.class);
        // PRODUCT_LIST wins: when both extras are present, LIST_TYPE is ignored.
        if (productListBean != null) {
            // 更多列表展示
            showMoreList(productListBean);
            return;
        }
        // If this extra is also missing, the screen stays with no adapter and no request.
        ClassifyBean classify = gson.fromJson(intent.getStringExtra(ProductListActivity.LIST_TYPE), ClassifyBean.class);
        if (classify != null) {
            showClassifyList(classify);
        }
    }

    /**
     * The adapter is attached before the request so results can go straight into it. The null
     * check in the callback guards the field before updateData.
     */
    private void showMoreList(ProductRecommendQueryBean queryBean) {
        moreListAdapter = new ProductMoreListAdapter(this);
        moreListAdapter.setTrackInfo(trackAddition);
        listView.setAdapter(moreListAdapter);
        ProductManager.getInstance().getAllProductRecommend(queryBean, productBeans -> {
            progressBar.setVisibility(View.GONE);
            // A null result and an empty result both show the empty-state text and hide the list.
            if (productBeans == null || productBeans.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                return;
            }
            listView.setVisibility(View.VISIBLE);
            if (moreListAdapter != null) {
                moreListAdapter.updateData(productBeans);
            }
        });
    }

    private void showClassifyList(ClassifyBean bean) {
        // Adds 16dp side margins only when the list sits in a RelativeLayout; other parent layouts
        // keep their margins.
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.master_dimen_16dp);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.master_dimen_16dp);
            listView.setLayoutParams(params);
        }
        verticalListAdapter = new ProductVerticalListAdapter(this);
        // The final divider is shown here, while ProductMoreListAdapter passes false for its
        // nested lists.
        verticalListAdapter.isShowLastDividerLine(true);
        // Index 0 is passed here, whereas ProductMoreListAdapter passes 1-based section positions.
        verticalListAdapter.setTrackInfo(1073742336, 0, trackAddition);
        listView.setAdapter(verticalListAdapter);
        // getAddition is 1-based: an addition of 1 reads index 0, and 13 reads index 12. The array
        // must hold at least as many entries as the highest addition, and an addition below 1
        // throws ArrayIndexOutOfBoundsException.
        String intentionName = getResources().getStringArray(R.array.product_classify)[bean.getAddition() - 1];
        ProductManager.getInstance().findProductByType(intentionName, bean.getType(), new ProductManager.ClassifyCallback() {
            @Override
            public void showProductList(List<ProductBriefBean> dataList) {
                // Runs for every result, so the spinner is gone before either the empty text or
                // the list appears.
                progressBar.setVisibility(View.GONE);
                if (dataList == null || dataList.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    return;
                }
                // sortTextView is looked up in initView; if it is null, the method returns before
                // the list is made visible or filled.
                if (sortTextView == null) {
                    return;
                }
                // The label becomes visible for every non-empty result, but only type 1 sets its
                // text here; other types show the layout's own text.
                sortTextView.setVisibility(View.VISIBLE);
                // 类型为1的分类列表显示按首字母排序的提示
                if (bean.getType() == 1) {
                    String sortName = sortTextView.getContext().getString(R.string.str_sort_by_alphabet);
                    sortTextView.setText(sortName);
                }
                listView.setVisibility(View.VISIBLE);
                if (verticalListAdapter != null) {
                    verticalListAdapter.updateData(dataList);
                }
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
                LogUtil.e(TAG, "can not find product by this classify!");
            }
        });
    }

    @Override
    public void showNetworkStatus() {
        super.showNetworkStatus();
        networkStatusView.showAsDropDown(titleLayout);
    }

    @Override
    public void showWeakNetworkStatus() {
        super.showWeakNetworkStatus();
        networkStatusView.showAsDropDown(titleLayout);
    }
}
