/*
 * An image view that forces a 16:9 box from the size its parent offers. With orientation 1, the
 * height is set to 9/16 of the offered width and the offered height is ignored. Otherwise the box
 * keeps 16:9 inside both offered sizes and shrinks whichever side would overflow.
 */
package com.huawei.mirror.discover.video.smallvideo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 视频封面信息
 *
 */
public class VideoCoverView extends AppCompatImageView {
    // 封面方向
    public int orientation = 1;

    public VideoCoverView(Context context) {
        this(context, null);
    }

    public VideoCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int imageWidth = MeasureSpec.getSize(widthMeasureSpec);
        int imageHeight = MeasureSpec.getSize(heightMeasureSpec);
        float width;
        float height;
        // For example, a width of 1080 gives an exact height of 607 (1080*9/16 = 607.5,
        // truncated).
        if (orientation == 1) {
            height = imageWidth * 9f / 16f;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            height = imageWidth * 9f / 16f;
            // When the offered height exceeds the 16:9 height, the height is pinned. For example,
            // 1080x800 becomes 1080x607.
            if (imageHeight > height) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // 宽度不能超过imageWidth
                width = imageHeight * 16f / 9f;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
