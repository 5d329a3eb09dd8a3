/*
 * Footer shown below the content during pull-up loading. It inflates a layout holding a progress
 * bar and a description text, and RefreshLayout callbacks switch the two. onBegin shows the
 * spinner with the loading text, and onComplete with no more data hides it and shows the no-more
 * text. The pull, release and refreshing callbacks leave the view unchanged.
 */
package com.huawei.commonlib.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.mirror.common.R;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public class RefreshFooterView extends FrameLayout implements RefreshFooterListener {
    public HwProgressBar mProgressBar;
    public TextView mDescText;

    public RefreshFooterView(Context context) {
        this(context, null);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // In the layout editor inflation is skipped, so both view fields stay null there.
        if (isInEditMode()) {
            return;
        }

        setClipToPadding(false);
        setWillNotDraw(false);

        // The layout is attached to this view, so the returned root is this FrameLayout and the id
        // lookups search its new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.small_video_list_load_footer, this);
        mProgressBar = rootView.findViewById(R.id.footer_load_progress);
        mDescText = rootView.findViewById(R.id.footer_load_desc);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBegin(RefreshLayout refreshLayout) {
        mProgressBar.setVisibility(VISIBLE);
        mDescText.setText(R.string.short_video_loading);
    }

    @Override
    public void onRefreshing(RefreshLayout refreshLayout) {

    }

    @Override
    public void onPull(RefreshLayout refreshLayout, float fraction) {

    }

    @Override
    public void onRelease(RefreshLayout refreshLayout, float fraction) {

    }

    @Override
    public void onComplete(RefreshLayout refreshLayout, boolean haveNoMore) {
        // When more data may follow, the spinner and text stay as they are until the next onBegin
        // resets them.
        if (haveNoMore) {
            mProgressBar.setVisibility(GONE);
            mDescText.setText(R.string.pull_up_load_no_more);
        }
    }
}
