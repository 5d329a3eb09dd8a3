/*
 * Shows one of three footer looks below a list: a spinning progress bar, an end-of-list tip, or an
 * empty-state image with a not-found message. The layout is inflated once in the constructor, and
 * its three child views are kept in public fields. A new integer state arrives either through
 * onStateChange, as a StateChangeListener, or through a direct setFooterState call, and both paths
 * end in the same switch.
 */
package com.huawei.ai.ag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.commonlib.listener.StateChangeListener;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

/**
 * 植物界面底部组件
 */
public class PlantFooterView extends FrameLayout implements StateChangeListener {
    /** 初始状态 */
    public static final int STATE_INIT = 1;

    /** 加载中状态 */
    public static final int STATE_LOADING = 2;

    /** 加载结束状态 */
    public static final int STATE_END = 3;

    /** 无数据状态 */
    public static final int STATE_EMPTY = 4;

    public static final String TAG = "HomeFooterView";

    public Context context;

    public TextView tipView;

    public HwProgressBar progressBar;

    public ImageView emptyImage;

    public PlantFooterView(Context context) {
        this(context, null);
    }

    public PlantFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlantFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Runs from the three-argument constructor, which the other two constructors reach by
     * delegation, so the child fields are set before any state call. Inflating with this as the
     * root attaches the layout to this view, and findViewById then searches those new children.
     */
    public final void initView() {
        Logger.i(TAG, "initView.");
        View view = FrameLayout.inflate(context, R.layout.view_plant_footer, this);
        emptyImage = view.findViewById(R.id.footer_empty);
        progressBar = view.findViewById(R.id.progress_earth_footer);
        tipView = view.findViewById(R.id.tv_footer_tip);
    }

    @Override
    public void onStateChange(int state) {
        Logger.i(TAG, "state change : " + state);
        setFooterState(state);
    }

    /**
     * 设置底部显示状态
     *
     * @param loadType 加载状态
     */
    public void setFooterState(int loadType) {
        // If the layout lacks any of the three ids, findViewById returns null, and this returns
        // without a crash or a visible change.
        if (tipView == null || progressBar == null || emptyImage == null) {
            return;
        }
        Logger.i(TAG, "loadType=" + loadType);
        switch (loadType) {
            case STATE_LOADING:
            case STATE_INIT:
            // Default shares the loading branch, so an unknown value such as 0 or 5 shows the
            // progress bar like STATE_INIT does.
            default:
                emptyImage.setVisibility(View.GONE);
                // 加载中
                progressBar.setVisibility(View.VISIBLE);
                // Passes true only for STATE_LOADING; STATE_INIT and unknown values show the bar
                // with false.
                progressBar.setFlickerEnable(loadType == STATE_LOADING);
                tipView.setVisibility(View.GONE);
                // Clears the text so an earlier end or empty message is not kept while the tip is
                // hidden.
                tipView.setText("");
                break;
            case STATE_END:
                emptyImage.setVisibility(View.GONE);
                // 没有更多数据
                progressBar.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(context.getString(R.string.pull_end));
                break;
            case STATE_EMPTY:
                // The empty state is the only branch that shows the image, and it pairs it with
                // the not-found text.
                emptyImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(context.getString(R.string.not_find_relative_goods));
                break;
        }
    }
}
