/*
 * Holds the tag, image and title views of one recommended tip. bind sends each field of a
 * SkinTipSetBean to its own helper. The image corner radius is set once, when the holder is
 * created, because it does not depend on the data.
 */
package com.huawei.commonlib.imagepick.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.ai.R;
import com.huawei.commonlib.network.bean.SkinTipSetBean;
import com.huawei.commonlib.view.RoundedImageView;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;

public class SkinTipRecommendHolder extends RecyclerView.ViewHolder {

    public HwTextView tagView;

    public RoundedImageView imageView;

    public HwTextView titleView;

    public SkinTipRecommendHolder(@NonNull View itemView) {
        super(itemView);
        this.tagView = (HwTextView) ViewUtils2.findView(itemView, R.id.tip_tag);
        this.imageView = (RoundedImageView) ViewUtils2.findView(itemView, R.id.tip_image);
        this.titleView = (HwTextView) ViewUtils2.findView(itemView, R.id.tip_title);
        int albumRadius = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_12_dp);
        imageView.setRadius(albumRadius);
    }

    public void bind(SkinTipSetBean data) {
        bindTag(data.getTipRecommendTag());
        bindTitle(data.getTitleCn());
        // The tip picture is preferred, and the banner picture is used only when the picture URL
        // is null or empty.
        loadImage(TextUtils.isEmpty(data.getPicUrl()) ? data.getBannerPicUrl() : data.getPicUrl());
    }

    public final void loadImage(String url) {
        if (imageView != null) {
            // If loading fails, the default tip background is shown; Glide is tied to the image
            // view's context.
            Glide.with(imageView.getContext()).load(url).apply(new RequestOptions()
                    .error(R.drawable.tip_recommend_bg_default_icon)).into(imageView);
        }
    }

    public final void bindTag(String tag) {
        // An empty or null tag clears the text and hides the view, and a later non-empty tag shows
        // it again. Both steps are needed because holders are reused.
        if (TextUtils.isEmpty(tag)) {
            tagView.setText("");
            ViewVisibilityUtil.hideView(tagView);
        } else {
            tagView.setText(tag);
            ViewVisibilityUtil.showView(tagView);
        }
    }

    public final void bindTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            // The text is cleared explicitly so a reused holder does not keep the previous tip's
            // title.
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
    }
}
