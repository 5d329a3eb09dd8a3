/*
 * Turns a list of feedback media attachments into rows of two kinds, chosen by whether the item's
 * download URL is an image URL. Image rows and video rows each have their own layout. Binding
 * first fetches the stored MediaEntity for the item's attach id from FeedbackMediaData. It then
 * passes the row's success, failed and progress views to the inherited bindImage or bindVideo,
 * together with the callback.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.widget.BaseMediaAdapter;
import com.huawei.phoneservice.feedback.widget.CommonViewHolder;
import com.huawei.phoneservice.feedbackcommon.db.FeedbackMediaData;
import com.huawei.phoneservice.feedbackcommon.entity.FeedMedia;
import com.huawei.phoneservice.feedbackcommon.entity.MediaEntity;
import com.huawei.phoneservice.feedbackcommon.photolibrary.MimeType;

public class MediaFromAdapter extends BaseMediaAdapter<FeedMedia> {

    /**
     * Used both to inflate rows and to get the FeedbackMediaData instance.
     */
    private Context context;

    private BaseMediaAdapter.MediaCallback callback;

    public MediaFromAdapter(Context context, BaseMediaAdapter.MediaCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    // 1 = image item, 0 = video item
    @Override
    public int getItemViewType(int position) {
        // Any URL not recognised as an image falls through to the video type 0.
        if (MimeType.isImageFromUrl(this.getItem(position).getDownloadURL())) {
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Video rows get a VideoViewHolder and image rows a plain CommonViewHolder. Each layout
        // must contain the ids that onBindViewHolder looks up for its type.
        if (viewType == 0) {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_sdk_item_videofrom, parent, false));
        } else {
            return new CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_sdk_item_imagefrom, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        int type = getItemViewType(position);
        FeedMedia feedMedia = this.getItem(position);
        // This lookup runs before the type check, so image and video rows both receive the stored
        // record for their attach id.
        MediaEntity mediaEntity = FeedbackMediaData.getInstance(context).getMediaEntityByAttach(feedMedia.getAttachId());
        if (1 == type) {
            ImageView imgSuccess = (ImageView) holder.getView(R.id.img_success);
            RelativeLayout rlImgFailed = (RelativeLayout) holder.getView(R.id.rl_img_failed);
            ImageView imgImgFailed = (ImageView) holder.getView(R.id.img_img_failed);
            RelativeLayout rlImgProgress = (RelativeLayout) holder.getView(R.id.rl_img_progress);
            bindImage(context, imgSuccess, imgImgFailed, rlImgFailed, rlImgProgress, feedMedia, mediaEntity, position, callback);
        }
        // This is called for every row but acts only when the type is 0, so an image row is bound
        // only once, by the branch above.
        bindVideoHolder(holder, position, type, feedMedia, mediaEntity);
    }

    private void bindVideoHolder(@NonNull CommonViewHolder holder, int position, int type,
                                 FeedMedia feedMedia, MediaEntity mediaEntity) {
        if (type == 0) {
            ImageView videoFrame = (ImageView) holder.getView(R.id.video_frame);
            RelativeLayout rlVideoFrame = (RelativeLayout) holder.getView(R.id.rl_video_frame);
            ImageView imgVideoFailed = (ImageView) holder.getView(R.id.img_video_failed);
            RelativeLayout rlVideoPregress = (RelativeLayout) holder.getView(R.id.rl_video_progress);
            bindVideo(context, videoFrame, imgVideoFailed, rlVideoFrame, rlVideoPregress, feedMedia, mediaEntity, position, this.callback);
        }
    }
}
