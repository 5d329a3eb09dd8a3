/*
 * Header shown above the content during pull-to-refresh. It inflates a layout with a progress bar
 * and a description text, and RefreshLayout callbacks update them. onBegin shows the spinner with
 * the loading text. onComplete hides the spinner and shows the message the caller passed to
 * finishRefresh. The pull, release and refreshing callbacks change nothing.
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

public class RefreshHeaderView extends FrameLayout implements RefreshHeaderListener {
    public HwProgressBar mProgressBar;
    public TextView mDescText;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors reach here with null attributes and style 0.
        initView(context, attrs, defStyleAttr);
    }

    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Edit-mode previews skip inflation, which leaves both view fields null.
        if (isInEditMode()) {
            return;
        }

        setClipToPadding(false);
        setWillNotDraw(false);

        // Inflated into this view; the ids are looked up among the newly added children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.small_video_list_refresh_header, this);
        mProgressBar = rootView.findViewById(R.id.header_refresh_progress);
        mDescText = rootView.findViewById(R.id.header_refresh_desc);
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
    public void onComplete(RefreshLayout refreshLayout, String msgDesc) {
        mProgressBar.setVisibility(GONE);
        // Shows the caller's message as given; TextView shows a null message as empty text.
        mDescText.setText(msgDesc);
    }
}
