/*
 * Builds one full-page view for a single media item. It inflates the page layout, hands the
 * full-screen listener to the image view, and loads the file at the item's path into that view
 * with Glide. A play button is shown for MP4 items, and tapping it goes through playVideo, which
 * opens the file in an external viewer.
 */
package com.huawei.commonlib.imagepick;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.commonlib.interfaces.FullScreenChangeListener;
import com.huawei.commonlib.view.MirrorImageView;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.common.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;

import unnamed.ActivityUtils;
import unnamed.MediaItem;
import unnamed.ShareHelper;

public class ImagePickShowLayout extends RelativeLayout {
    public ImagePickShowLayout(Context context, MediaItem item, FullScreenChangeListener listener) {
        super(context);
        inflate(context, R.layout.linearlayout_sunblock_show, this);
        MirrorImageView ivShowPic = findViewById(R.id.iv_show_pic);
        ivShowPic.setOnFullScreenChangeListener(listener);
        ImageView playView = findViewById(R.id.play_view);
        if (item != null) {
            // Needs a non-null MIME type, and only the exact string video/mp4 shows the play
            // button. A null item leaves the button as the layout defines it.
            if (item.getMimeType().equals("video/mp4")) {
                playView.setVisibility(VISIBLE);
            } else {
                playView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(item.getPath())) {
                try {
                    // Both caches are bypassed, so every page construction decodes the file at the
                    // path again. A failed load shows default_icon_load instead.
                    RequestOptions requestOptions =
                            new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .error(R.drawable.default_icon_load);
                    Glide.with(ivShowPic.getContext()).load(item.getPath()).apply(requestOptions).into(ivShowPic);
                } catch (Exception e) {
                    Logger.e("ImagePickShowLayout", "ImagePickShowLayout", e);
                }
            }
        }
        // Set even for a null item; playVideo then only reports the click.
        playView.setOnClickListener(
                v -> playVideo(item, context, v)
        );
    }

    @HAInstrumented
    public static void playVideo(MediaItem item, Context context, View v) {
        if (item != null) {
            // Builds a view intent for the file's content URI with type video/mp4.
            // FLAG_ACTIVITY_NO_HISTORY keeps the launched viewer off the back stack once the user
            // leaves it.
            Intent intent = new SafeIntent(new Intent(Intent.ACTION_VIEW));
            String videoPath = item.getPath();
            intent.setDataAndType(ShareHelper.getVideoContentUri(context, new File(videoPath)), "video/mp4");
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            ActivityUtils.safeStartActivity(context, intent);
        }
        ViewClickInstrumentation.clickOnView(v);
    }
}
