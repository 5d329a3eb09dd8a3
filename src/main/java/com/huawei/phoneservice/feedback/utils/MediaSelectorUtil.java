/*
 * Builds a media selector from the feedback SDK's configured limits and uses it to open a preview
 * of attachments already chosen. previewMedia converts each attachment into the selector's own
 * item type, then hands the whole list and a start index to the selector. getMediaSelector builds
 * a new selector on every call, so it picks up the current limits and the current selection.
 */
package com.huawei.phoneservice.feedback.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.phoneservice.feedback.media.api.MediaSelector;
import com.huawei.phoneservice.feedback.media.api.config.MediaConfig;
import com.huawei.phoneservice.feedback.media.api.model.MediaItem2;
import com.huawei.phoneservice.feedback.media.impl.MediaSelectorBuilder;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectorUtil {
    @Keep
    public static MediaSelector getMediaSelector() {
        return new MediaSelectorBuilder()
                .setPaging(true, SdkProblemManager.getPageSize())
                .setMaxFileCount(SdkProblemManager.getMaxFileCount())
                .setMaxVideoCount(SdkProblemManager.getMaxVideoCount())
                .setMaxFileSize((long) SdkProblemManager.getMaxFileSize())
                .setCameraEnabled(false)
                .setSelectedMedia(MediaConfig.getInstance().getSelectedMedia())
                .setPreviewEnabled(true)
                .setOriginalEnabled(true)
                .build();
    }

    @Keep
    public static void previewMedia(Activity activity, List<MediaItem> datas, int previewPosition) {
        if (activity != null && datas != null && datas.size() > 0) {
            MediaSelector mediaSelector = getMediaSelector();
            if (mediaSelector == null) {
                return;
            }
            List<MediaItem2> mediaSet = new ArrayList<>();
            for (MediaItem data : datas) {
                MediaItem2 mediaItem2 = new MediaItem2();
                mediaItem2.setFilePath(data.getFilePath());
                // Prefers the content URI as the source; when the URI is null or empty, the file
                // path fills both fields.
                mediaItem2.setSourcePath(TextUtils.isEmpty(data.getUri()) ? data.getFilePath() : data.getUri());
                mediaItem2.setMimeType(data.getMimeType());
                mediaSet.add(mediaItem2);
            }
            // Checked after conversion, so index 3 with three items (valid 0 to 2) returns without
            // opening any preview.
            if (previewPosition >= mediaSet.size() || previewPosition < 0) {
                return;
            }
            mediaSelector.preview(activity, mediaSet, previewPosition);
        }
    }
}
