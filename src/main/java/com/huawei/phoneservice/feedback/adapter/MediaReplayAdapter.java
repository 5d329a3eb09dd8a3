/*
 * Turns the media attached to a reply into a RecyclerView list, one row per FeedMedia item. Each
 * row is an image row (type 1) when MimeType recognises the download URL as an image, and a video
 * row (type 0) otherwise. Both kinds fetch the MediaEntity stored for the attach id in
 * FeedbackMediaData. They then pass their reply-specific success, failed and progress views to the
 * inherited bindImage or bindVideo, along with the callback given at construction.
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

public class MediaReplayAdapter extends BaseMediaAdapter<FeedMedia> {
    /**
     * Used both for inflating the reply layouts and for getting the FeedbackMediaData instance.
     */
    private Context context;

    private BaseMediaAdapter.MediaCallback callback;

    public MediaReplayAdapter(Context context, BaseMediaAdapter.MediaCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    // 1 = image item, 0 = video item
    @Override
    public int getItemViewType(int position) {
        // A URL that is not recognised as an image, whatever it is, is treated as video.
        if (MimeType.isImageFromUrl(this.getItem(position).getDownloadURL())) {
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type decides the layout. Type 0 inflates the reply video layout into a
        // VideoViewHolder, and any other value inflates the reply image layout into a
        // CommonViewHolder.
        if (viewType == 0) {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_sdk_video_item_replay, parent, false));
        } else {
            return new CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_sdk_item_replay, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        int type = getItemViewType(position);
        FeedMedia feedMedia = this.getItem(position);
        // The record is fetched once per bind, before the branch on type, and shared by whichever
        // bind call follows.
        MediaEntity mediaEntity = FeedbackMediaData.getInstance(context).getMediaEntityByAttach(feedMedia.getAttachId());
        if (1 == type) {
            ImageView replayImgSuccess = (ImageView) holder.getView(R.id.replay_img_success);
            RelativeLayout rlReplayImgFailed = (RelativeLayout) holder.getView(R.id.rl_replay_img_failed);
            ImageView replayImgFailed = (ImageView) holder.getView(R.id.replay_img_failed);
            RelativeLayout replayImgPrograss = (RelativeLayout) holder.getView(R.id.replay_img_progress);
            bindImage(context, replayImgSuccess, replayImgFailed, rlReplayImgFailed, replayImgPrograss, feedMedia, mediaEntity, position, this.callback);
        }
        // This runs unconditionally but does nothing for type 1, so each row goes through exactly
        // one of bindImage or bindVideo.
        bindVideoHolder(holder, position, type, feedMedia, mediaEntity);
    }

    private void bindVideoHolder(@NonNull CommonViewHolder holder, int position, int type,
                                 FeedMedia feedMedia, MediaEntity mediaEntity) {
        if (type == 0) {
            ImageView videoFrame = (ImageView) holder.getView(R.id.replay_video_frame);
            RelativeLayout rlVideoFrame = (RelativeLayout) holder.getView(R.id.rl_replay_video_frame);
            ImageView replayImgVideoFailed = (ImageView) holder.getView(R.id.replay_video_failed);
            RelativeLayout replayImgVideoProgress = (RelativeLayout) holder.getView(R.id.replay_video_progress);
            bindVideo(context, videoFrame, replayImgVideoFailed, rlVideoFrame, replayImgVideoProgress, feedMedia, mediaEntity, position, this.callback);
        }
    }
}
