/*
 * A video player frame that switches by integer state between a cover image, a texture view for
 * playback, a play icon and a network error text, and that sizes the texture view to the video's
 * aspect ratio. initView inflates the layout and creates a first TextureView. addTextureView
 * attaches it to its container while fully transparent. resizeVideoTextureView later fits it to
 * the screen area, makes it opaque and sets resized, so later calls are skipped unless a reset is
 * requested. removeTextureView detaches and drops the texture view, so the next addTextureView
 * builds a new one. refreshUi posts state changes to the main thread, where setState applies the
 * matching set of visibilities.
 */
package com.huawei.mirror.discover.video.smallvideo.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.mirror.discover.R;

import java.util.Locale;

import unnamed.ViewVisibilityUtil;

public class SmallVideoPlayerView extends RelativeLayout implements Handler.Callback {
    public TextView netErrorView;

    public ImageView smallVideoPlayer;

    public TextureView textureView;
    public RelativeLayout textureViewContainer;
    public ImageView videoCover;

    public Context context;
    /**
     * Last state passed to setState: 0 shows the cover, 2 the texture, 3 the texture with the play
     * icon and 5 the network error. Any other value is stored but changes no views.
     */
    public int state = 0;

    /**
     * True after a successful resize. addTextureView and initView clear it, so a newly attached
     * texture is fitted again.
     */
    public boolean resized = false;

    public SmallVideoPlayerView(Context context) {
        this(context, null);
    }

    /**
     * Attaches the texture view at full size with alpha 0. It stays invisible until
     * resizeVideoTextureView sets alpha 1.
     */
    public void addTextureView() {
        resized = false;
        if (textureViewContainer == null) {
            Logger.w("SmallVideoPlayerView", "addTextureView mTextureViewContainer is null");
            return;
        }
        // Builds a new view when removeTextureView has nulled the field.
        if (textureView == null) {
            textureView = new TextureView(context);
        }
        textureView.setAlpha(0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        try {
            textureViewContainer.addView(textureView, layoutParams);
            Logger.w("SmallVideoPlayerView", "addTextureView addView & setAlpha 0");
        } catch (IllegalStateException ex) {
            try {
                textureViewContainer.removeAllViews();
                textureViewContainer.addView(textureView, layoutParams);
            } catch (IllegalStateException | IllegalArgumentException e) {
                Logger.e("SmallVideoPlayerView", "addTextureView IllegalStateException");
            }
        } catch (IllegalArgumentException e) {
            Logger.e("SmallVideoPlayerView", "addTextureView IllegalArgumentException");
        }
    }

    /**
     * Inflates with this view as root and keeps the context, which addTextureView later uses to
     * create texture views.
     */
    public final void initView(Context context) {
        this.context = context;
        View view =
                LayoutInflater.from(context).inflate(R.layout.small_video_player_layout, this);
        videoCover = (ImageView) view.findViewById(R.id.small_video_cover);
        textureViewContainer = (RelativeLayout) view.findViewById(R.id.texture_view_container);
        smallVideoPlayer = (ImageView) view.findViewById(R.id.small_video_play);
        netErrorView = (TextView) view.findViewById(R.id.network_err_text);
        // Created here but not attached. addTextureView attaches it.
        textureView = new TextureView(context);
        ViewVisibilityUtil.setRtlAwareImage(
                smallVideoPlayer,
                R.drawable.ic_public_play,
                R.drawable.ic_public_play_mirror);
        resized = false;
    }

    /**
     * The state is stored before the views change, even for values that match no case.
     */
    public final void setState(int newState) {
        state = newState;
        switch (newState) {
            case 0:
                showVideoCover();
                break;

            case 3:
                showPlayer();
                break;

            case 2:
                showTexture();
                break;

            case 5:
                showNetError();
                break;

            default:
                break;
        }
    }

    public final void showNetError() {
        if (getTextureView() != null) {
            getTextureView().setVisibility(GONE);
        }
        // Unlike the texture view, the container and the other views are used without null checks,
        // so these show methods need initView to have found every view.
        getTextureViewContainer().setVisibility(GONE);
        getVideoCover().setVisibility(VISIBLE);
        getSmallVideoPlayer().setVisibility(GONE);
        getNetErrorView().setVisibility(VISIBLE);
    }

    /**
     * The cover keeps whatever visibility it had. Only showNetError and showVideoCover set it.
     */
    public final void showPlayer() {
        if (getTextureView() != null) {
            getTextureView().setVisibility(VISIBLE);
        }
        getTextureViewContainer().setVisibility(VISIBLE);
        getSmallVideoPlayer().setVisibility(VISIBLE);
        getNetErrorView().setVisibility(GONE);
    }

    public final void showTexture() {
        if (getTextureView() != null) {
            getTextureView().setVisibility(VISIBLE);
        }
        getTextureViewContainer().setVisibility(VISIBLE);
        getSmallVideoPlayer().setVisibility(GONE);
        getNetErrorView().setVisibility(GONE);
    }

    public final void showVideoCover() {
        if (getTextureView() != null) {
            getTextureView().setVisibility(GONE);
        }
        getTextureViewContainer().setVisibility(GONE);
        getVideoCover().setVisibility(VISIBLE);
        getSmallVideoPlayer().setVisibility(GONE);
        getNetErrorView().setVisibility(GONE);
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public RelativeLayout getTextureViewContainer() {
        return textureViewContainer;
    }

    public ImageView getSmallVideoPlayer() {
        return smallVideoPlayer;
    }

    public ImageView getVideoCover() {
        return videoCover;
    }

    public TextView getNetErrorView() {
        return netErrorView;
    }

    /**
     * Can be called from any thread. The state field changes only when the posted task runs on the
     * main thread.
     */
    public void refreshUi(int newState) {
        Logger.d("SmallVideoPlayerView", "refreshUi : " + newState);
        ThreadPoolUtil.postToMain(
                () -> setState(newState));
    }

    /**
     * Removes every child of the container, not only the texture view. The field is nulled, so the
     * show methods skip it until addTextureView creates a new one.
     */
    public void removeTextureView() {
        if (textureViewContainer != null) {
            textureViewContainer.removeAllViews();
        }
        textureView = null;
    }

    /**
     * Scales the texture view to fit the screen area while keeping the video's aspect ratio.
     */
    public synchronized void resizeVideoTextureView(
            int width, int height, boolean needReset, boolean isFull) {

        Logger.i("SmallVideoPlayerView",
                "resizeVideoTextureView  -> width:" + width + " height:" + height);

        // Once the texture is fitted, further calls return early unless needReset is set, so
        // repeated size callbacks do not lay it out again.
        if (resized && !needReset) {
            Logger.i("SmallVideoPlayerView", "resizeVideoTextureView  resized return");
            return;
        }

        int realScreenWidth =
                ScreenUiUtils.getRealScreenWidth(CastUtils.cast(getContext(), Activity.class));
        // In non-full mode the bottom tab height is taken off the screen height available to the
        // video.
        int controllerHeight =
                isFull
                        ? 0
                        : getResources().getDimensionPixelSize(R.dimen.bottom_tab_height);
        int realScreenHeight =
                ScreenUiUtils.getRealScreenHeight(CastUtils.cast(getContext(), Activity.class))
                        - controllerHeight;

        // A missing texture view, or a size of zero or less, returns before any division and
        // leaves resized false.
        boolean videoSizeError = width <= 0 || height <= 0;
        boolean screenSizeError = realScreenWidth <= 0 || realScreenHeight <= 0;
        boolean invalidSize =
                (textureView == null)
                        || videoSizeError
                        || screenSizeError;
        if (invalidSize) {
            Logger.w(
                    "SmallVideoPlayerView",
                    String.format(
                            Locale.ENGLISH,
                            "resizeVideoTextureView invalid params %d %d %d %d",
                            width,
                            height,
                            realScreenWidth,
                            realScreenHeight));
            return;
        }

        // Layout params are null while the view has never been added to a parent, for example
        // after removeTextureView without a later addTextureView.
        ViewGroup.LayoutParams lp = textureView.getLayoutParams();
        if (lp == null) {
            Logger.w(
                    "SmallVideoPlayerView",
                    String.format(
                            Locale.ENGLISH,
                            "resizeVideoTextureView invalid layoutParams %d %d %d %d",
                            width,
                            height,
                            realScreenWidth,
                            realScreenHeight));
            return;
        }

        // Fills the dimension whose ratio to the screen area is larger. For example, a 1080x1920
        // video in a 1080x1800 area gives 1920/1800 ≈ 1.07 against 1080/1080 = 1, so the height
        // becomes 1800 and the width becomes (1080/1920)*1800 = 1012.5, truncated to 1012.
        if ((height / (float) realScreenHeight) > (width / (float) realScreenWidth)) {
            lp.height = realScreenHeight;
            lp.width = (int) ((width / (float) height) * realScreenHeight);
        } else {
            lp.width = realScreenWidth;
            lp.height = (int) ((height / (float) width) * realScreenWidth);
        }

        // The params that addTextureView sets are RelativeLayout params, so the fitted view stays
        // centred in its container.
        if (lp instanceof LayoutParams) {
            ((LayoutParams) lp).addRule(CENTER_IN_PARENT);
        }
        // The texture becomes visible only now that it has its final size.
        textureView.setAlpha(1);
        textureView.setLayoutParams(lp);
        textureView.requestLayout();
        // Set only on a complete resize. Any early return leaves it unchanged.
        resized = true;
    }

    public SmallVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Handles no messages. Returning false lets a Handler fall back to its own handleMessage.
        return false;
    }
}
