/*
 * Compound view for a small-video ad's text block. It inflates its layout into itself, keeps the
 * title, tag and download-button children, and gives the button a custom style. View holders reach
 * the children through the getters and set the title through setTitle.
 */
package com.huawei.mirror.discover.video.smallvideo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.mirror.discover.R;
import com.huawei.mirror.discover.util.ViewUtils;
import com.huawei.mirror.discover.video.smallvideo.ad.SmallVideoAdDownloadButtonStyle;
import com.huawei.openalliance.ad.views.AppDownloadButton;

/**
 * 广告信息View
 */
public class SmallVideoAdInfoView extends LinearLayout {
    private static final String TAG = "SmallVideoAdInfoView";

    private TextView titleTv;

    private TextView tagTv;

    private AppDownloadButton adDownloadBt;

    public SmallVideoAdInfoView(Context context) {
        // Both shorter constructors delegate to the three-argument one, so initView runs exactly
        // once whichever constructor is used.
        this(context, null);
    }

    public SmallVideoAdInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallVideoAdInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent attaches the inflated layout to this view, so the
        // findViewById calls below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.small_video_ad_info_view_layout, this);

        titleTv = view.findViewById(R.id.tv_small_video_title);
        tagTv = view.findViewById(R.id.ad_tag);

        adDownloadBt = view.findViewById(R.id.ad_download_btn);
        adDownloadBt.setAppDownloadButtonStyle(new SmallVideoAdDownloadButtonStyle(context));
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getTagTv() {
        return tagTv;
    }

    public AppDownloadButton getAdDownloadBt() {
        return adDownloadBt;
    }

    public void setTitle(String titleData) {
        // A null or empty title removes the title from the layout (gone, not invisible). Otherwise
        // it is made visible again, because an earlier call may have hidden it.
        if (TextUtils.isEmpty(titleData)) {
            ViewUtils.setGone(titleTv);
        } else {
            ViewUtils.setVisibility(titleTv);
            ViewUtils.setText(titleTv, titleData);
        }
    }
}
