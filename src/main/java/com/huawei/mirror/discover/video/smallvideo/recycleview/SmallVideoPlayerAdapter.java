/*
 * Feeds a vertical list of small-video items to a RecyclerView and shows a single footer/loading
 * row when the list is empty. Callers fill videoList through addVideo, appendVideos or
 * insertVideo. Each row's view type comes from SmallVideoAdUtil: type 0 is inflated as a video
 * holder, and anything else as the footer. Binding hands each holder to the item-bind listener,
 * tags its view with its position and, when pendingPlayNext is set, asks the recycled listener to
 * start the next video. Other code stores currentPosition and currentViewHolder here through the
 * setters.
 */
package com.huawei.mirror.discover.video.smallvideo.recycleview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.ad.SmallVideoAdUtil;
import com.huawei.commonlib.model.NewsModel;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.discover.R;
import com.huawei.mirror.discover.video.smallvideo.viewholder.FootViewHolder;
import com.huawei.mirror.discover.video.smallvideo.viewholder.SmallVideoPlayerBaseViewHolder;
import com.huawei.mirror.discover.video.smallvideo.viewholder.SmallVideoPlayerViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoEventReporter;

/**
 * SmallVideoPlayerAdapter
 *
 */
public class SmallVideoPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SmallVideoPlayerAdapter";

    public Context context;

    public List<NewsModel> videoList;

    /**
     * Index of the page being shown; insertVideo places new items right after it.
     */
    public int currentPosition = 0;

    public SmallVideoPlayerBaseViewHolder currentViewHolder = null;

    public OnItemBindViewListener itemBindViewListener = null;

    public OnViewRecycledListener viewRecycledListener = null;

    /**
     * Set by other code; the next bind of any row clears it, whether or not playNext was called
     * for that bind.
     */
    public boolean pendingPlayNext = false;

    /**
     * Passed to setSelected on each video holder only when the holder is created; setMute does not
     * reach holders that already exist.
     */
    public boolean mute;

    /**
     * When true, the next bind of a non-null item inside an Activity reports that item through
     * VideoEventReporter and turns this off. So one report goes out until setReportPending(true)
     * is called again.
     */
    public boolean reportPending = true;

    public OnShareViewClickListener shareViewClickListener;

    /**
     * Most recently created footer holder; each footer creation replaces it.
     */
    public FootViewHolder footViewHolder;

    /**
     * Adapter
     *
     * @param context context
     * @param videoNewsModel newsModel
     */
    public SmallVideoPlayerAdapter(Context context, NewsModel videoNewsModel) {
        // The capacity of 16 only sizes the backing array; the list starts empty or with the one
        // given item.
        videoList = new ArrayList<>(16);
        this.context = context;
        if (videoNewsModel != null) {
            videoList.add(videoNewsModel);
        }
    }

    /**
     * add video
     *
     * @param newsModel newsModel
     * @param hasPushVideo hasPushVideo
     */
    public void addVideo(NewsModel newsModel, boolean hasPushVideo) {
        if (newsModel == null) {
            Logger.i(TAG, "addVideos no more data");
            return;
        }

        // Without a pushed video the list is replaced, and the clear happens before the empty-URL
        // check, so a rejected item still leaves the list empty. Neither this method nor
        // appendVideos notifies the RecyclerView; any refresh is left to the caller.
        if (!hasPushVideo) {
            videoList.clear();
        }

        if (isEmptyVideo(newsModel)) {
            Logger.e(TAG, "can't add empty videoUrl type");
        } else {
            videoList.add(newsModel);
        }

        Logger.i(TAG, "addVideos video counts:" + videoList.size());
    }

    /**
     * insert video
     *
     * @param newsModel newsModel
     * @return the position of inserted item
     */
    public int insertVideo(NewsModel newsModel) {
        if (newsModel == null) {
            Logger.i(TAG, "addVideos no more data");
            return currentPosition;
        }

        if (isEmptyVideo(newsModel)) {
            Logger.e(TAG, "can't add empty videoUrl type");
            return currentPosition;
        }

        // If the URL is already listed, its index is returned and nothing is inserted.
        int position = currentPosition;
        boolean isRepeat = false;
        for (int i = 0; i < videoList.size(); i++) {
            NewsModel video = videoList.get(i);
            // Only the incoming URL is null-checked before this call; a listed item whose URL is
            // null is skipped here.
            if (video != null && video.getVideoUrl() != null
                    && video.getVideoUrl().equals(newsModel.getVideoUrl())) {
                position = i;
                isRepeat = true;
                break;
            }
        }

        // Example: currentPosition 2 in a list of 5 inserts at index 3 and returns 3. With
        // currentPosition at or past the end, such as 0 on an empty list, nothing is inserted and
        // currentPosition comes back unchanged.
        if (!isRepeat && (currentPosition < videoList.size())) {
            videoList.add(currentPosition + 1, newsModel);
            notifyItemInserted(currentPosition + 1);
            position = currentPosition + 1;
            Logger.i(TAG, "addVideos video counts:" + videoList.size());
        }
        return position;
    }

    // type 0 is a small video, which needs a video url
    private boolean isEmptyVideo(NewsModel newsModel) {
        // Items of any other type are accepted even with no URL.
        return SmallVideoAdUtil.getVideoType(newsModel) == 0
                && StringUtils.isEmpty(newsModel.getVideoUrl());
    }

    /**
     * append video list
     *
     * @param newsModelList newsModelList
     * @param isMore isMore
     * @param hasPushVideo hasPushVideo
     */
    public void appendVideos(List<NewsModel> newsModelList, boolean isMore, boolean hasPushVideo) {
        if (newsModelList == null || newsModelList.size() == 0) {
            Logger.i(TAG, "addVideos no more data");
            return;
        }

        Logger.d(TAG, "isMore:" + isMore + " |hasPushVideo:" + hasPushVideo);
        // Only a fresh load with no pushed video replaces the list; a load-more or a pushed video
        // keeps existing items and appends after them.
        if (!isMore && !hasPushVideo) {
            videoList.clear();
        }

        List<NewsModel> tempList = new ArrayList<>();
        if (ArrayUtils.isNotEmpty(newsModelList)) {
            for (NewsModel newsVideoModel : newsModelList) {
                if (isEmptyVideo(newsVideoModel)) {
                    Logger.e(TAG, "can't add empty videoUrl type in array");
                } else {
                    tempList.add(newsVideoModel);
                }
            }
        }

        videoList.addAll(tempList);
        Logger.i(TAG, "addVideos video counts:" + videoList.size());
    }

    /**
     * clear video list
     */
    public void clearVideos() {
        videoList.clear();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public SmallVideoPlayerBaseViewHolder getCurrentViewHolder() {
        return currentViewHolder;
    }

    public FootViewHolder getFootViewHolder() {
        return footViewHolder;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the footer at position 0 can show; a non-empty
        // list has no footer row.
        if (videoList == null) {
            return 0;
        } else if (videoList.size() == 0) {
            return 1;
        }
        return videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This matches getItemCount: the extra row exists only for an empty list, so position 0
        // then gets footer type 1 without reading videoList.
        if (videoList.size() == 0 && position == 0) {
            // footer view type
            return 1;
        }

        return SmallVideoAdUtil.getVideoType(videoList.get(position));
    }

    public List<NewsModel> getVideoList() {
        return videoList;
    }

    public int getVideoCount() {
        if (videoList == null) {
            return 0;
        }
        return videoList.size();
    }

    /**
     * get video
     *
     * @param position position
     * @return newsModel
     */
    public NewsModel getVideo(int position) {
        // Out-of-range positions, including the footer row of an empty list, give null instead of
        // throwing.
        if (position >= 0 && position < videoList.size()) {
            return videoList.get(position);
        }

        return null;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public void setCurrentViewHolder(SmallVideoPlayerBaseViewHolder holder) {
        currentViewHolder = holder;
    }

    /**
     * report state
     *
     * @param reportState reportState
     * @return adapter
     */
    public SmallVideoPlayerAdapter setReportPending(boolean reportState) {
        reportPending = reportState;
        return this;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Logger.i(TAG, "onBindViewHolder pos " + position);
        if (position >= getItemCount()) {
            return;
        }
        NewsModel newsModel = ArrayUtils.getListElement(videoList, position);
        // The report reads the item from the list at the bound position; newsModel is only used to
        // check that an item exists there.
        if (context instanceof Activity && reportPending && newsModel != null) {
            VideoEventReporter.reportFirstVideo(videoList.get(position), (Activity) context);
            reportPending = false;
        }

        int viewType = getItemViewType(position);
        Logger.i(TAG, "onBindViewHolder viewType " + viewType);
        if (holder instanceof SmallVideoPlayerViewHolder) {
            SmallVideoPlayerViewHolder videoHolder = (SmallVideoPlayerViewHolder) holder;
            if (itemBindViewListener != null) {
                itemBindViewListener.onItemBindView(videoHolder, position);
            }
            // The position tag lets listeners find which page a view shows without asking the
            // adapter.
            videoHolder.itemView.setTag(position);

            if (viewRecycledListener != null && pendingPlayNext) {
                viewRecycledListener.playNext(videoHolder);
            }
        } else if (holder instanceof FootViewHolder){
            if (itemBindViewListener != null) {
                itemBindViewListener.onItemBindView(holder, position);
            }
            holder.itemView.setTag(position);
        }
        // Cleared after every bind, so a playNext request is used by at most one bind.
        pendingPlayNext = false;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.i(TAG, "onCreateViewHolder viewType " + viewType);
        // Only type 0 gets the video layout; every other type, not just footer type 1, is inflated
        // as a footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_small_video, parent, false);
            SmallVideoPlayerViewHolder holder = new SmallVideoPlayerViewHolder(view);
            holder.setSelected(mute);
            holder.adjustBottomMargin();
            holder.setShareViewClickListener(shareViewClickListener);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_footer_loading_more, parent, false);
            footViewHolder = new FootViewHolder(view);
            return footViewHolder;
        }
    }

    /**
     * onViewRecycled
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        Logger.i(TAG, "onViewRecycled viewType " + holder.getAdapterPosition());
        super.onViewRecycled(holder);
        // The default recycle handling above always runs; the listener, when set, only adds to it.
        if (viewRecycledListener == null) {
            return;
        }
        viewRecycledListener.onViewRecycledListener(holder);
    }

    public void setOnItemBindViewListener(OnItemBindViewListener onItemBindViewListener) {
        this.itemBindViewListener = onItemBindViewListener;
    }

    public void setOnShareViewClickListener(OnShareViewClickListener listener) {
        shareViewClickListener = listener;
    }

    public void setOnViewRecycledListener(OnViewRecycledListener onViewRecycledListener) {
        this.viewRecycledListener = onViewRecycledListener;
    }

    /**
     * OnItemBindViewListener
     */
    public interface OnItemBindViewListener {
        /**
         * onItemBindView
         *
         * @param viewHolder viewHolder
         * @param position position
         */
        void onItemBindView(RecyclerView.ViewHolder viewHolder, int position);
    }

    /**
     * OnViewRecycledListener
     */
    public interface OnViewRecycledListener {
        /**
         * onViewRecycledListener
         *
         * @param viewHolder viewHolder
         */
        void onViewRecycledListener(RecyclerView.ViewHolder viewHolder);

        /**
         * playNext
         *
         * @param viewHolder viewHolder
         */
        void playNext(SmallVideoPlayerViewHolder viewHolder);
    }

    /**
     * on share icon click listener
     */
    public interface OnShareViewClickListener {
        void onShareViewClick();
    }
}
