/*
 * Feeds the photo grid on the feedback form: one cell per chosen MediaItem plus a trailing "add"
 * cell until SdkProblemManager.getMaxFileCount is reached. Each image cell loads its file with
 * Glide and carries a delete control. Taps pass through PhotoClickListener, which drops double
 * taps, matches the tapped view id and calls PhotoActionListener with the cell position.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptation of Image Interface of Feedback
 */
 public class ProblemSuggestPhotoAdapter extends BaseAdapter {
     /**
      * Used only for Glide loading, through its application context.
      */
     private Context context;
    /**
     * Never null: setMediaItems replaces a null argument with an empty list.
     */
    private List<MediaItem> mediaItems = new ArrayList<>();
 private PhotoActionListener listener;
    public ProblemSuggestPhotoAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * If the maximum were 3, two items give 3 cells (two photos and an add cell), and three or
     * more items give exactly 3 cells with no add cell.
     */
    @Override
 public int getCount() {
        return mediaItems.size() >= SdkProblemManager.getMaxFileCount() ? SdkProblemManager.getMaxFileCount() : mediaItems.size() + 1;
    }

    @Override
    public MediaItem getItem(int arg0) {
        if (mediaItems != null && arg0 >= 0 && arg0 < mediaItems.size()) {
            return mediaItems.get(arg0);
        }
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws the grid.
     */
    public void setMediaItems(List<MediaItem> items) {
        this.mediaItems = items;
        if(mediaItems == null){
            mediaItems = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PhotoViewHolder holder;

        if (view == null) {
            holder = new PhotoViewHolder();
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feedback_sdk_problem_item_image, parent, false);
            holder.picView = view.findViewById(R.id.feedback_sdk_iv_pic);
            holder.delView = view.findViewById(R.id.feedback_sdk_iv_del);
            holder.addView = view.findViewById(R.id.feedback_sdk_iv_add);
            view.setTag(holder);
        } else {
            holder = (PhotoViewHolder) view.getTag();
        }
        // Only the last cell becomes the add cell, and only while the item count is under the
        // maximum; every other cell shows a photo with a delete control.
        if ((position == getCount() - 1) && mediaItems.size() < SdkProblemManager.getMaxFileCount()) {
            holder.picView.setVisibility(View.GONE);
            holder.addView.setVisibility(View.VISIBLE);
            holder.delView.setVisibility(View.GONE);
            holder.addView.setOnClickListener(new PhotoClickListener(position));
        } else {
            holder.picView.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.GONE);
            holder.delView.setVisibility(View.VISIBLE);
            // The photo and its delete icon share one listener, and onClick tells them apart by
            // view id.
            PhotoClickListener listener = new PhotoClickListener(position);
            holder.delView.setOnClickListener(listener);
            holder.picView.setOnClickListener(listener);
            MediaItem item = getItem(position);
            // Glide is skipped when there is no context, item or file path, so the view keeps
            // whatever image it showed before.
            if(context != null && item != null && item.getFilePath() != null && holder.picView != null){
                Glide.with(context.getApplicationContext()).load(item.getFilePath()).into(holder.picView);
            }
        }

        return view;
    }

    public static class PhotoViewHolder {
        ImageView picView;

        ImageView delView;

        ImageView addView;
    }

    /**
     * Inner (non-static) class so it can reach the adapter's listener field; position is fixed
     * when the cell is bound.
     */
    public class PhotoClickListener implements View.OnClickListener {
        private int position;

        public PhotoClickListener(int pos) {
            super();
            this.position = pos;
        }

        @Override
        @HAInstrumented
        public void onClick(View view) {
            if (NoDoubleClickUtil.isDoubleClick(view)) {
                ViewClickInstrumentation.clickOnView(view);
                return;
            }
            // With no listener set the tap is only reported to analytics.
            if(listener == null){
                ViewClickInstrumentation.clickOnView(view);
                return;
            }
            int id = view.getId();
            if (id == R.id.feedback_sdk_iv_pic) {
                listener.onPhotoClick(position);

            } else if (id == R.id.feedback_sdk_iv_add) {
                listener.onAddClick();

            } else if (id == R.id.feedback_sdk_iv_del) {
                listener.onPhotoDelete(position);
            }
            ViewClickInstrumentation.clickOnView(view);
        }
    }

   public interface PhotoActionListener {
        void onPhotoClick(int pos);

        void onPhotoDelete(int pos);

        void onAddClick();
    }
}
