/*
 * An image view that always center-crops its picture, scaling it to cover the view and cutting off
 * the overflow on the longer side.
 */
package com.huawei.feedbacklibrary.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Thumbnail of a picture attached to a feedback or a report: the picture fills the square, cropped.
 */
public class CustomImageView extends AppCompatImageView {
    public CustomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
