/*
 * Product detail page. onCreate binds the text views, takes the product id from the intent and
 * asks HwApiManager to fetch the detail from PRODUCT_DETAIL_PATH with a JSON content type. A
 * non-null answer fills name, brand, type, effect, price and main ingredients and hides the
 * no-data view. A missing id, a null answer or a failure shows the no-data view instead. Both
 * display paths return early once the page is finishing, because the answer can arrive after the
 * user has left.
 */
package com.huawei.ai.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.ai.fairyproduct.bean.ProductDetailBean;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.base.FairyBaseActivity;
import com.huawei.fairyapi.interfaces.ApiCallback;
import com.huawei.fairyapi.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailActivity extends FairyBaseActivity {
    /**
     * Intent extra key under which the caller passes the product id.
     */
    private static final String KEY_OF_PRODUCT_ID = "key_of_product_id";

    private static final String PRODUCT_DETAIL_PATH = "/microcontentmgtserver/product/getProductDetailByProdId";

    private TextView nameView;

    private TextView brandView;

    private TextView typeView;

    private TextView effectView;

    private TextView priceView;

    private TextView ingredientsView;

    private TextView noDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatusBarDark(this);
        setContentView(R.layout.activity_product_detail);
        ((ImageView) findViewById(R.id.iv_include_back)).setOnClickListener(view -> finish());
        nameView = findViewById(R.id.tv_product_name);
        brandView = findViewById(R.id.tv_product_brand);
        typeView = findViewById(R.id.tv_product_type);
        effectView = findViewById(R.id.tv_product_effect);
        priceView = findViewById(R.id.tv_product_price);
        ingredientsView = findViewById(R.id.tv_product_ingredients);
        noDataView = findViewById(R.id.tv_no_product);
        Intent intent = getIntent();
        // getIntent is null-checked here. An empty or absent id ends onCreate before any request
        // is sent.
        String productId = intent == null ? null : intent.getStringExtra(KEY_OF_PRODUCT_ID);
        if (TextUtils.isEmpty(productId)) {
            showNoData();
            return;
        }
        // The header map is built for this one request and holds only the JSON content type.
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        HwApiManager.getInstance().getFairyData(PRODUCT_DETAIL_PATH, headerMap, productId,
                new ApiCallback<ProductDetailBean>() {
                    @Override
                    public void onSuccess(ProductDetailBean data) {
                        if (data == null) {
                            showNoData();
                            return;
                        }
                        showDetail(data);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        showNoData();
                    }
                }, ProductDetailBean.class);
    }

    private void showDetail(ProductDetailBean bean) {
        // The callback may arrive after the page has closed, and returning then keeps its views
        // untouched.
        if (isFinishing()) {
            return;
        }
        noDataView.setVisibility(View.GONE);
        nameView.setText(bean.getProdName());
        brandView.setText(bean.getBrandName());
        typeView.setText(bean.getProdType());
        effectView.setText(bean.getProdEffect());
        priceView.setText(bean.getIndicativePrice());
        ingredientsView.setText(bean.getMainIngredients());
    }

    private void showNoData() {
        if (isFinishing()) {
            return;
        }
        // Only turns the hint on. It never hides the detail views, which stay as the layout left
        // them.
        noDataView.setVisibility(View.VISIBLE);
    }
}
