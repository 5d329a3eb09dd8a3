/*
 * Binds PatternBean entries into a flat list of thumbnail rows, one row per item, with no footer.
 * Each row loads the pattern picture with Glide and shows a download tag, a progress bar, or a
 * white tick over a tinted cover. The tick and cover appear only for the selected downloaded
 * pattern, and all of these states are judged by pattern name through the shared MakeUpViewModel.
 * The view model's pattern-name LiveData drives single-row refreshes, and setPosition redraws only
 * the rows whose selection changed.
 */
package com.huawei.armakeup.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.armakeup.R;
import com.huawei.armakeup.viewmodel.MakeUpViewModel;
import com.huawei.commonlib.base.BaseRecyclerViewAdapter;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.mirror.request.bean.PatternBean;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;

/**
 * 材质的RecycleView Adapter
 *
 */
public class PatternsAdapter extends BaseRecyclerViewAdapter<PatternBean> {
    public static final String TAG = "PatternsAdapter";
    /**
     * Adapter positions map one to one onto this list, since getItemCount adds no extra rows.
     */
    public final ArrayList<PatternBean> items = new ArrayList<>();
    public final Context context;
    public final LayoutInflater inflater;
    public final MakeUpViewModel viewModel;

    /**
     * The observer is bound to the activity's lifecycle. The view model is the activity-scoped
     * instance that other adapters built with the same activity also receive.
     */
    public PatternsAdapter(AppCompatActivity activity) {
        context = activity;
        inflater = LayoutInflater.from(activity);
        viewModel = new ViewModelProvider(activity)
                .get(MakeUpViewModel.class);
        viewModel
                .getPatternNameLiveData()
                .observe(activity, this::refreshChangedItems);
    }

    /**
     * The view model returns the position of the pattern with the posted name, or -1 when none
     * matches, in which case nothing is redrawn.
     */
    private void refreshChangedItems(String name) {
        // 更新被点击到item
        final int index = viewModel.queryNotifyPatternIndex(items, name);
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    @Override
    public void setPosition(int positionIn) {
        // An unchanged position returns early. Otherwise the old and new rows are rebound so the
        // tick and cover move to the new selection.
        int oldPosition = getPosition();
        if (positionIn == oldPosition) {
            return;
        }
        super.setPosition(positionIn);
        notifyItemChanged(oldPosition);
        notifyItemChanged(getPosition());
    }

    /**
     * 添加内容到尾部
     *
     * @param patterns PatternBean的列表
     */
    public void addItems(List<PatternBean> patterns) {
        if (ArrayUtils.isEmpty(patterns)) {
            return;
        }
        // Items are appended at the old end, so the inserted range starts at the previous size.
        // Adding 4 patterns to 10 inserts positions 10 to 13.
        int pos = items.size();
        items.addAll(patterns);
        notifyItemRangeInserted(pos, patterns.size());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearItems() {
        // The whole list is emptied, so every row is invalidated at once.
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Only one row type exists, so the second parameter is not read and every holder inflates
        // adapter_patterns_item.
        View view = inflater.inflate(R.layout.adapter_patterns_item, viewGroup, false);
        return new PatternViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The element is checked before the holder type, so a null element leaves the row
        // unchanged whatever the holder is.
        PatternBean patternBean = ArrayUtils.getListElement(items, position);
        if (patternBean == null) {
            Logger.w(TAG, "patternBean is null");
            return;
        }
        if (holder instanceof PatternViewHolder) {
            PatternViewHolder patternViewHolder = (PatternViewHolder) holder;
            // Recycled holders may still show another pattern's overlays, so the tag, progress and
            // tick are cleared before the state is worked out again.
            ViewUtils2.setGone(patternViewHolder.downloadTag);
            ViewUtils2.setGone(patternViewHolder.downloadProgress);
            ViewUtils2.setGone(patternViewHolder.selectedWhiteTag);

            String url = patternBean.getPatternPicUrl();
            RequestOptions requestOptions = new RequestOptions()
                    // 不使用内存缓存
                    .skipMemoryCache(true)
                    // 全部缓存到磁盘
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.icon_default_img);
            Glide.with(context).load(url).apply(requestOptions).into(patternViewHolder.thumbImage);

            // The cover uses the main color at 0.6 alpha and starts hidden. It is shown below only
            // for the selected, downloaded pattern.
            View coverView = patternViewHolder.coverView;
            coverView.setBackgroundColor(context.getResources().getColor(R.color.ar_makeup_main_color));
            coverView.setAlpha(0.6f);
            ViewUtils2.setGone(coverView);
            ViewUtils2.setGone(patternViewHolder.selectedWhiteTag);
            // Rebuilt on each bind so the click carries this row's current position and bean.
            BaseRecyclerViewAdapter.ItemClickListener<PatternBean> clickListener =
                    new BaseRecyclerViewAdapter.ItemClickListener<>(itemClickListener, position, patternBean);
            ViewUtils2.setClickListener(patternViewHolder.rootView, clickListener);
            // 加载资源文件后和在使用状态，显示白色勾勾
            if (viewModel.isFileExist(patternBean.getPatternName())) {
                Logger.i(TAG, "download finish");
                if (getPosition() == position) {
                    ViewVisibilityUtil.showView(patternViewHolder.selectedWhiteTag);
                    ViewVisibilityUtil.showView(coverView);
                }
            } else {
                if (viewModel.isPatternDownloading(patternBean.getPatternName())) {
                    Logger.i(TAG, "download going");
                    ViewVisibilityUtil.showView(patternViewHolder.downloadProgress);
                } else {
                    Logger.i(TAG, "download normal");
                    ViewVisibilityUtil.showView(patternViewHolder.downloadTag);
                }
            }
        } else {
            Logger.w(TAG, "holder is not PatternHolder");
        }
    }

    @Override
    public int getItemCount() {
        // No footer row is added here, unlike the sku and main-level adapters.
        return items.size();
    }

    /**
     * pattern ViewHolder
     */
    public static class PatternViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public View coverView;
        public ImageView thumbImage;
        public ImageView downloadTag;
        public ImageView selectedWhiteTag;
        public HwProgressBar downloadProgress;

        /**
         * Child views are looked up once by id in adapter_patterns_item and reused on every bind.
         */
        public PatternViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            coverView = ViewUtils2.findView(itemView, R.id.pattern_cover_view);
            thumbImage = ViewUtils2.findView(itemView, R.id.pattern_thumb_img);
            downloadTag = ViewUtils2.findView(itemView, R.id.pattern_download_tag);
            downloadProgress = ViewUtils2.findView(itemView, R.id.download_start_progress);
            selectedWhiteTag = ViewUtils2.findView(itemView, R.id.pattern_selected_white_tag);
        }
    }
}
