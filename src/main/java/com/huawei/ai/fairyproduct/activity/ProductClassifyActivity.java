/*
 * Builds the product category screen as a vertical list of two titled sections, each showing a
 * grid of category tiles. onCreate sets the content view, and initView then wires the back button,
 * the title and the RecyclerView with its ProductClassifyAdapter. initData then builds both
 * sections from fixed in-code category lists and passes them to the adapter in a single call. The
 * network status popups shown by the overrides drop down beneath the title bar found in initView.
 */
package com.huawei.ai.fairyproduct.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.ai.fairyproduct.adapter.ProductClassifyAdapter;
import com.huawei.ai.fairyproduct.bean.ClassifyBean;
import com.huawei.ai.fairyproduct.bean.ProductClassifyBean;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.fairyapi.util.AppUtil;
import com.huawei.fairyapi.view.OptimizedLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Static screen: its contents are built in code from string and mipmap resources, and nothing is
 * loaded from ProductManager.
 */
public class ProductClassifyActivity extends BaseActivity {
    /**
     * Created in initView and filled in initData, so those two calls must keep their order in
     * onCreate.
     */
    private ProductClassifyAdapter adapter;
    /**
     * Anchor under which the inherited networkStatusView popup is dropped.
     */
    private RelativeLayout titleLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatusBarDark(this);
        setContentView(R.layout.activity_product_classify);
        // initView must run first, because initData calls adapter.updateData and would throw
        // NullPointerException on a null adapter.
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_include_back).setOnClickListener(view -> finish());
        TextView title = findViewById(R.id.tv_include_title);
        title.setText(getString(R.string.str_product_search));
        RecyclerView recyclerView = findViewById(R.id.rv_product_classify);
        OptimizedLinearLayoutManager linearLayoutManager = new OptimizedLinearLayoutManager(this);
        // Sections stack vertically, and each section lays out its own grid inside its item.
        linearLayoutManager.setOrientation(OptimizedLinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ProductClassifyAdapter(this);
        recyclerView.setAdapter(adapter);
        titleLayout = findViewById(R.id.include_title);
    }

    private void initData() {
        // First section: the entries from getFunctionData, all built with 0 as the third
        // ClassifyBean argument.
        ProductClassifyBean classifyBean = new ProductClassifyBean();
        classifyBean.setTitle(getString(R.string.str_product_classify1));
        classifyBean.setClassifies(getFunctionData());
        // The capacity of 1 is only an initial size; the list grows to hold both sections.
        List<ProductClassifyBean> list = new ArrayList<>(1);
        list.add(classifyBean);
        ProductClassifyBean basicBean = new ProductClassifyBean();
        basicBean.setTitle(getString(R.string.str_product_classify2));
        basicBean.setClassifies(getClassifyData());
        list.add(basicBean);
        // Both sections go to the adapter at once, so the adapter never sees a partial list.
        adapter.updateData(list);
    }

    /**
     * Entries appear in list order, not in the order of the last constructor argument. That
     * argument runs 1 to 12 but 6 comes before 5, and 10 and 11 come before 9, so reordering tiles
     * means moving lines, not renumbering.
     */
    private List<ClassifyBean> getFunctionData() {
        List<ClassifyBean> list = new ArrayList<>(1);
        list.add(new ClassifyBean(getString(R.string.str_product_classify_1), R.mipmap.whitening, 0, 1));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_2), R.mipmap.the_spot, 0, 2));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_3), R.mipmap.anti_wrinkle, 0, 3));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_4), R.mipmap.compact, 0, 4));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_6), R.mipmap.shrinkage, 0, 6));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_5), R.mipmap.moisturizing, 0, 5));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_7), R.mipmap.anti_sunburn, 0, 7));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_8), R.mipmap.oil_control, 0, 8));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_10), R.mipmap.dark_eye_circles, 0, 10));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_11), R.mipmap.blackhead, 0, 11));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_9), R.mipmap.acne, 0, 9));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_12), R.mipmap.eye_bag, 0, 12));
        return list;
    }

    /**
     * Second section: the third argument is 1 for every entry, and the last argument continues the
     * numbering from 13 to 20 in order.
     */
    private List<ClassifyBean> getClassifyData() {
        List<ClassifyBean> list = new ArrayList<>(1);
        list.add(new ClassifyBean(getString(R.string.str_product_classify_13), R.mipmap.makeup_remover, 1, 13));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_14), R.mipmap.cleansing, 1, 14));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_15), R.mipmap.emollient_water, 1, 15));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_16), R.mipmap.emulsion, 1, 16));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_17), R.mipmap.face_cream, 1, 17));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_18), R.mipmap.eye_cream, 1, 18));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_19), R.mipmap.essence, 1, 19));
        list.add(new ClassifyBean(getString(R.string.str_product_classify_20), R.mipmap.facial_mask, 1, 20));
        return list;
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
