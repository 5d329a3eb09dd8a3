/*
 * Shows a video cover image loaded from a key, inside an inflated layout that holds a
 * VideoCoverView and a network error text. loadImg stores the key, hides the error text and hands
 * the key to the poster image helper. onLayout runs the load again with the stored key whenever
 * the bounds change, so a key set before layout is applied again at the final size. Every
 * constructor ends in the three-argument one, which inflates the views.
 */
package com.huawei.mirror.discover.video.smallvideo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.discover.R;

import unnamed.PosterImageUtil;
import unnamed.ViewUtils;

public class SmallVideoPictureView extends RelativeLayout {
    public TextView networkErrorText;

    public VideoCoverView coverView;

    /**
     * Last key passed to loadImg. It is loaded again on each layout change.
     */
    public String url;

    public SmallVideoPictureView(Context context) {
        this(context, null);
    }

    /**
     * Inflates with this view as root, so the children attach directly. It is called from the
     * three-argument constructor, so the cover and error views are found before any load.
     */
    public final void initViews(Context context) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.small_video_picture_view, this);
        coverView = (VideoCoverView) view.findViewById(R.id.pic_cover);
        networkErrorText = (TextView) view.findViewById(R.id.network_err_text);
    }

    /**
     * 设置key
     *
     * @param key key
     */
    public void loadImg(String key) {
        this.url = key;

        // The error text is hidden even when the load below is then skipped.
        ViewUtils.setVisible(networkErrorText, false);

        // A null or empty key, or a missing cover view, only logs a warning. Nothing clears the
        // image shown before.
        if (TextUtils.isEmpty(this.url) || coverView == null) {
            Logger.w("SmallVideoPictureView", "loadImg error");
            return;
        }
        PosterImageUtil.setImage(AppContext.getContext(), coverView, this.url);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a change of bounds triggers a reload. Repeated layouts at the same size do not.
        if (changed) {
            loadImg(url);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public SmallVideoPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallVideoPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

}
