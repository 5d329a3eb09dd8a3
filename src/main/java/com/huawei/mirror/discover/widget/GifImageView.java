/*
 * Image view that stops a Glide GifDrawable whenever it should not play: on detach, on a
 * screen-off callback from ScreenOffManager, and on losing window focus or being hidden while
 * focused. Playback starts again only in onWindowFocusChanged, when the window regains focus and
 * the view is shown.
 */
package com.huawei.mirror.discover.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.huawei.hvi.foundation.log.Logger;

/**
 * 显示gif图片的imageview，自动管理播放状态
 */
public abstract class GifImageView extends AppCompatImageView implements ScreenOffManager.ScreenOffListener {
    private static final String TAG = "GifImageView";

    /**
     * Constructors chain to the three-argument form with no attributes and a default style of 0.
     */
    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Drawable drawable = getDrawable();
        // Registers for screen-off callbacks only when a GIF is already set at attach time; a GIF
        // set later is not registered until the next attach.
        if (drawable != null && drawable instanceof GifDrawable) {
            Logger.i(TAG, "onAttachedToWindow GifDrawable");
            ScreenOffManager.register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Drawable drawable = getDrawable();
        if (drawable instanceof GifDrawable) {
            GifDrawable gif = (GifDrawable) drawable;
            if (gif.isRunning()) {
                Logger.i(TAG, "onDetachedFromWindow, stop gif");
                gif.stop();
            }
        }
        // Unregisters even when no GIF is set; removing a listener that is not in the list leaves
        // the list unchanged.
        ScreenOffManager.unregister(this);
    }

    @Override
    public void onScreenOff() {
        Logger.i(TAG, "onScreenOff enter");
        Drawable drawable = getDrawable();
        if (drawable instanceof GifDrawable) {
            GifDrawable gif = (GifDrawable) drawable;
            if (gif.isRunning()) {
                Logger.i(TAG, "onScreenOff, stop gif");
                gif.stop();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Drawable drawable = getDrawable();
        if (!(drawable instanceof GifDrawable)) {
            return;
        }

        GifDrawable gif = (GifDrawable) drawable;
        // With focus, the GIF runs only while the view and all its ancestors are visible
        // (isShown); without focus it is always stopped.
        if (hasFocus) {
            if (isShown()) {
                if (!gif.isRunning()) {
                    gif.start();
                    Logger.i(TAG, "Has windowFocus and visible, start gif");
                }
            } else {
                if (gif.isRunning()) {
                    gif.stop();
                    Logger.i(TAG, "Has windowFocus and invisible, stop gif");
                }
            }
        } else {
            if (gif.isRunning()) {
                gif.stop();
                Logger.i(TAG, "No windowFocus, stop gif");
            }
        }
    }
}
