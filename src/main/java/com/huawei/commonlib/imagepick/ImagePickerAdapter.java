/*
 * Binds a list of MediaItem entries to a RecyclerView of thumbnails and routes taps back to an
 * OnItemClickListener. Each item's own select-mode and checked flags decide whether a check box or
 * the enlarge icon and video duration are shown. Callers therefore change the display by updating
 * those flags and rebinding. Checkbox taps always report onItemClick, thumbnail taps report it
 * only outside select mode, and long presses report onLongItemClick.
 */
package com.huawei.commonlib.imagepick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.time.TimeFormatter;
import com.huawei.mirror.common.R;

import java.util.List;

import unnamed.MediaItem;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageViewHolder> {
    public Context context;
    public List<MediaItem> items;

    /**
     * Optional; every handler checks it for null before calling it.
     */
    public OnItemClickListener itemClickListener;

    public ImagePickerAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 在RecycleView层级进行一次单击事件转发
     */
    @HAInstrumented
    private void onItemClicked(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * Returns false, so the long press is not consumed and Android can still deliver the ordinary
     * click to the same layout when the finger lifts.
     */
    public final boolean onItemLongClicked(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onLongItemClick(position);
        }
        return false;
    }

    /**
     * In select mode a thumbnail tap is ignored here, and only the checkbox reports it.
     */
    @HAInstrumented
    public final void onThumbnailClicked(int position, View view) {
        if (!items.get(position).isSelectMode()) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * The click handlers capture the position at bind time, so after items are inserted or removed
     * the rows must be rebound for clicks to report the right index.
     */
    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        if (items != null && items.size() > position) {
            // 显示缩略图
            // 缩略图
            try {
                MediaItem item = items.get(position);
                String path = item.getPath();
                // Thumbnails are cached on disk and in memory under a key of path plus
                // modification time; for example, /a.jpg with 100 gives /a.jpg100. Once the file
                // is modified the key changes, and the old thumbnail is not reused.
                Glide.with(context)
                     .load(path)
                     .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                     .skipMemoryCache(false)
                     .signature(new ObjectKey(path + item.getDateModified()))
                     .apply(new RequestOptions().error(R.drawable.default_icon_load))
                     .into(viewHolder.thumbnailView);
            } catch (Exception e) {
                Logger.e("ImagePickerAdapter", "onBindViewHolder", e);
            }

            String fileType = items.get(position).getMimeType();
            // 视频时长展示
            if (!TextUtils.isEmpty(fileType) && fileType.equals("video/mp4")) {
                // Only MP4 items get a duration text. For other types the old text of a recycled
                // holder is not cleared, but the view is hidden in both branches below.
                viewHolder.videoTimeView.setText(TimeFormatter.msTo24hours(items.get(position).getDuration()));
            }
            if (items.get(position).isSelectMode()) {
                viewHolder.checkBoxView.setVisibility(View.VISIBLE);
                viewHolder.enlargeView.setVisibility(View.GONE);
                viewHolder.videoTimeView.setVisibility(View.GONE);
                // 多选
                if (items.get(position).isChecked()) {
                    // 已选中，展示选中图片
                    viewHolder.checkBoxView.setImageResource(R.drawable.ic_check_sel);
                } else {
                    // 未选中，展示未选中图片
                    viewHolder.checkBoxView.setImageResource(R.drawable.ic_check_nor);
                }
            } else {
                viewHolder.checkBoxView.setVisibility(View.GONE);
                // 单选图片展示预览图标
                viewHolder.enlargeView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(fileType) && fileType.equals("video/mp4")) {
                    // 视频播放时长展示
                    viewHolder.videoTimeView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.videoTimeView.setVisibility(View.GONE);
                }
            }

            viewHolder.checkBoxView.setOnClickListener(v -> onItemClicked(position, v));

            viewHolder.itemLayout.setOnLongClickListener(v -> onItemLongClicked(position, v));
            viewHolder.itemLayout.setOnClickListener(v -> onThumbnailClicked(position, v));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; onBindViewHolder also skips positions beyond the list size.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items with a positive duration, which VideoLocalScanner fills in, get type 3, and all
        // others get type 2. onCreateViewHolder inflates the same layout for both, so the type
        // only separates the recycling pools.
        if (items.get(position).getDuration() > 0) {
            // 视频
            return 3;
        } else {
            return 2;
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_image, parent, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        // 缩略图
        public ImageView thumbnailView;
        // 放大图标
        public ImageView enlargeIconView;
        public View enlargeView;
        // 多选状态时显示出来
        public ImageView checkBoxView;
        // 视频播放时长展示
        public TextView videoTimeView;
        public RelativeLayout itemLayout;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.iv_item_image);
            checkBoxView = itemView.findViewById(R.id.iv_check_box);
            itemLayout = itemView.findViewById(R.id.srl_item);
            enlargeView = itemView.findViewById(R.id.item_enlarge);
            enlargeIconView = itemView.findViewById(R.id.iv_enlarge);
            videoTimeView = itemView.findViewById(R.id.tv_video_time);
        }

    }

    /**
     * onItemClick comes from checkbox taps and from thumbnail taps outside select mode;
     * onLongItemClick comes from long presses on the row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onLongItemClick(int position);
    }
}
