/*
 * Builds a header row with a left caption and a clickable right link above a grid of product
 * categories. The captions and the grid's column count come from XML attributes. The constructor
 * inflates the layout, wires the right-hand text to onClick and installs a GridAdapter on a
 * RecyclerView. The grid stays empty until showDefaultView hands the adapter a fixed list of
 * category entries. Tapping the link records a tracking event and opens ProductClassifyActivity
 * through the stored context.
 */
package com.huawei.ai.fairyproduct.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.ai.fairyproduct.activity.ProductClassifyActivity;
import com.huawei.ai.fairyproduct.adapter.GridAdapter;
import com.huawei.ai.fairyproduct.bean.ClassifyBean;
import com.huawei.fairy.history.utils.BITrackUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * view of ProductClassifySearchView
 */
public class ProductClassifySearchView extends RelativeLayout implements View.OnClickListener {
    /**
     * Fallback column count when the gridCount attribute is absent; it is also the initial
     * capacity of the category list.
     */
    private static final int DEFAULT_COUNT = 4;

    private final Context context;

    private GridAdapter adapter;

    public ProductClassifySearchView(Context context) {
        this(context, null);
    }

    public ProductClassifySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        View view = View.inflate(context, R.layout.layout_product_classify_search, this);
        // The styled attributes are read throughout the constructor and recycled only at its end,
        // after the last getInt.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProductClassifySearchView);
        String leftText = typedArray.getString(R.styleable.ProductClassifySearchView_leftTitle);
        TextView tvView = view.findViewById(R.id.tv_search_product);
        tvView.setText(leftText);
        String rightText = typedArray.getString(R.styleable.ProductClassifySearchView_rightTitle);
        TextView tvMore = view.findViewById(R.id.tv_more_classify);
        tvMore.setText(rightText);
        tvMore.setOnClickListener(this);

        // A layout tag without gridCount, for example, gets a 4-column grid.
        int gridCount = typedArray.getInt(R.styleable.ProductClassifySearchView_gridCount, DEFAULT_COUNT);
        RecyclerView recyclerView = view.findViewById(R.id.rv_product_classify);
        GridLayoutManager layoutManager = new GridLayoutManager(context, gridCount);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GridAdapter(context);
        recyclerView.setAdapter(adapter);
        typedArray.recycle();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the right-hand link registers this listener, so any other id does nothing.
        if (viewId == R.id.tv_more_classify) {
            BITrackUtil.getInstance().setEvent(1073742080, 0,
                    "更多", "5");
            Intent intent = new Intent(context, ProductClassifyActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Builds the category entries in a fixed order. Each entry pairs a localized label and an icon
     * with 0 and a numeric category code equal to its string resource suffix (1, 5, 9, 6, 11).
     */
    private List<ClassifyBean> getFunctionData() {
        List<ClassifyBean> classifyList = new ArrayList<>(DEFAULT_COUNT);

        classifyList.add(new ClassifyBean(context.getString(R.string.str_product_classify_1),
                R.mipmap.whitening, 0, 1));
        classifyList.add(new ClassifyBean(context.getString(R.string.str_product_classify_5),
                R.mipmap.moisturizing, 0, 5));
        classifyList.add(new ClassifyBean(context.getString(R.string.str_product_classify_9),
                R.mipmap.acne, 0, 9));
        classifyList.add(new ClassifyBean(context.getString(R.string.str_product_classify_6),
                R.mipmap.shrinkage, 0, 6));
        classifyList.add(new ClassifyBean(context.getString(R.string.str_product_classify_11),
                R.mipmap.blackhead, 0, 11));

        return classifyList;
    }

    /**
     * 展示默认的View
     */
    public void showDefaultView() {
        // Skips the update when no adapter has been set.
        if (adapter == null) {
            return;
        }
        // Sets the same tracking event type that onClick uses before handing over the entries.
        adapter.setTrackType(1073742080);
        adapter.updateData(getFunctionData());
    }

}
