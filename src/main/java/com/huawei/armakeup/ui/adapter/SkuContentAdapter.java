/*
 * Binds SkuBeInfo entries into RecyclerView rows, with one trailing footer row that shows a
 * loading spinner or collapses to zero size. onBindViewHolder sends content rows to bindSkuItem,
 * which handles the no-makeup first entry and the colored cover, and passes regular rows to
 * bindPatternState for the download and selection overlays. Footer rows go to updateFootView,
 * which is driven by footerState. The shared MakeUpViewModel supplies download state and posts
 * pattern names that trigger targeted rebinds, and each bound row also feeds ArMakeupReporter in
 * batches.
 */
package com.huawei.armakeup.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.armakeup.R;
import com.huawei.armakeup.ui.holder.FootViewHolder;
import com.huawei.armakeup.viewmodel.MakeUpViewModel;
import com.huawei.commonlib.base.BaseRecyclerViewAdapter;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.request.bean.PatternBean;
import com.huawei.mirror.request.bean.SkuBeInfo;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArMakeupReporter;
import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;

/**
 * 二级目录的adapter
 *
 */
public class SkuContentAdapter extends BaseRecyclerViewAdapter<SkuBeInfo> {
    public static final String TAG = "SkuContentAdapter";
    /**
     * Backing data. Adapter position items.size() is the footer row, not an item.
     */
    public final ArrayList<SkuBeInfo> items = new ArrayList<>();
    public final Context context;
    public final LayoutInflater inflater;
    // 1：显示加载中的底部，2：隐藏底部
    public int footerState = 2;
    public final MakeUpViewModel viewModel;

    /**
     * The observer is tied to the activity's lifecycle, and the view model is the activity-scoped
     * instance shared with other adapters built from the same activity.
     */
    public SkuContentAdapter(AppCompatActivity activity) {
        context = activity;
        inflater = LayoutInflater.from(activity);
        viewModel = new ViewModelProvider(activity)
                .get(MakeUpViewModel.class);
        viewModel
                .getPatternNameLiveData()
                .observe(activity, this::refreshChangedItems);
    }

    /**
     * The view model returns every position whose sku uses the posted pattern name, possibly
     * several or none, and each is rebound to refresh its download state.
     */
    private void refreshChangedItems(String name) {
        // 更新被点击到item
        final List<Integer> indexList = viewModel.queryNotifySkuIndex(items, name);
        for (Integer index : indexList) {
            notifyItemChanged(index);
        }
    }

    @Override
    public void setPosition(int positionIn) {
        // An unchanged position returns early. Otherwise the old and new rows are rebound so the
        // tick, cover and text color move.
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
     * @param skuList SkuBeInfo的列表
     */
    public void addItems(List<SkuBeInfo> skuList) {
        if (ArrayUtils.isEmpty(skuList)) {
            return;
        }
        // The inserted range starts at the old size. On a first load the footer row appears too,
        // so adding 3 skus to an empty list inserts positions 0 to 3, while adding 3 to 5 inserts
        // positions 5 to 7.
        int pos = items.size();
        items.addAll(skuList);
        notifyItemRangeInserted(pos, pos == 0 ? skuList.size() + 1 : skuList.size());
        // New content ends loading, so the footer is marked hidden and rebound at position
        // items.size().
        footerState = 2;
        // 让footer加载完毕
        notifyItemChanged(items.size());
    }

    /**
     * State 1 shows the root and progress bar at ui_52_dp by ui_68_dp. State 2 hides the root and
     * shrinks the row to 0 by 0. In every case the params are written back so the size change
     * takes effect.
     */
    public final void updateFootView(@NonNull FootViewHolder viewHolder) {
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();

        switch (footerState) {
            case 1:
                viewHolder.getRootView().setVisibility(View.VISIBLE);
                viewHolder.getProgressBar().setVisibility(View.VISIBLE);
                layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.ui_52_dp);
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.ui_68_dp);
                break;
            case 2:
                viewHolder.getRootView().setVisibility(View.GONE);
                layoutParams.width = 0;
                layoutParams.height = 0;
                break;
            default:
                break;
        }

        viewHolder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Binds one content row: its name, its cover color, and either the no-makeup layout or the
     * thumbnail with download state. The click listener is attached in both cases with the current
     * position.
     */
    public final void bindSkuItem(@NonNull ContentViewHolder viewHolder, @NonNull SkuBeInfo skuBeInfo, int position) {
        String name = skuBeInfo.getSkuName();
        viewHolder.nameText.setText(name);
        // Fallback cover color taken from ar_makeup_main_color, used when the sku has no color of
        // its own.
        int white = context.getColor(R.color.ar_makeup_main_color);
        // A sku color string may list several comma-separated colors, and only the first is used,
        // at 0.6 alpha. For example, "#FF3366,#AA2244" gives a #FF3366 cover, while an empty
        // string keeps the main color at 0.9 alpha.
        if (StringUtils.isEmpty(skuBeInfo.getSkuColor())) {
            viewHolder.coverView.setBackgroundColor(white);
            viewHolder.coverView.setAlpha(0.9f);
        } else {
            String[] colors = skuBeInfo.getSkuColor().split(",");
            viewHolder.coverView.setBackgroundColor(Color.parseColor(colors[0]));
            viewHolder.coverView.setAlpha(0.6f);
        }
        // 下载选中icon的显示与隐藏
        ViewUtils2.setGone(viewHolder.downloadTag);
        ViewUtils2.setGone(viewHolder.downloadProgress);
        // 第一个“取消全部卸妆色号”sku的特殊处理
        if (position == 0 && StringUtils.isEmpty(skuBeInfo.getSku())) {
            ViewUtils2.setGone(viewHolder.thumbnail);
            ViewUtils2.setGone(viewHolder.coverView);
            ViewVisibilityUtil.showView(viewHolder.selectedIcon);
            viewHolder.selectedIcon.setImageResource(R.drawable.ic_none);
            int nameTextColor;
            if (getPosition() == position) {
                nameTextColor = context.getColor(R.color.black_40);
            } else {
                nameTextColor = context.getColor(R.color.black_90);
            }
            viewHolder.nameText.setTextColor(nameTextColor);
            viewHolder.selectedIcon.setImageTintList(ColorStateList.valueOf(nameTextColor));
            // The root view tag tells the two row kinds apart: "0" for the no-makeup entry and "1"
            // for regular rows.
            viewHolder.rootView.setTag("0");
        } else {
            // Regular rows reset the icon and cover to hidden and the text to white, so
            // bindPatternState only has to turn on what applies.
            ViewVisibilityUtil.showView(viewHolder.thumbnail);
            ViewUtils2.setGone(viewHolder.selectedIcon);
            ViewUtils2.setGone(viewHolder.coverView);
            viewHolder.selectedIcon.setImageResource(R.drawable.ic_selected_white);
            viewHolder.nameText.setTextColor(Color.WHITE);
            viewHolder.selectedIcon.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            // Thumbnails skip Glide's memory cache, are stored on disk in all forms, and fall back
            // to icon_default_img on failure.
            RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.icon_default_img);
            Glide.with(context).load(skuBeInfo.getPreview()).apply(requestOptions)
                    .into(viewHolder.thumbnail);
            bindPatternState(viewHolder, skuBeInfo, position);
            viewHolder.rootView.setTag("1");
        }
        BaseRecyclerViewAdapter.ItemClickListener<SkuBeInfo> clickListener =
                new BaseRecyclerViewAdapter.ItemClickListener<>(itemClickListener, position, skuBeInfo);
        ViewUtils2.setClickListener(viewHolder.itemView, clickListener);
    }

    /**
     * Only the first pattern of the sku decides the download state. When files are present, the
     * tick and cover show on the selected row only. Otherwise progress shows while downloading,
     * and the download tag shows when no download runs.
     */
    public final void bindPatternState(@NonNull ContentViewHolder viewHolder, @NonNull SkuBeInfo skuBeInfo, int position) {
        // “加载资源文件后和在使用状态，显示白色勾勾”
        if (ArrayUtils.isNotEmpty(skuBeInfo.getPattern())) {
            PatternBean patternBean = skuBeInfo.getPattern().get(0);
            if (patternBean != null) {
                if (viewModel.isFileExist(patternBean.getPatternName())) {
                    Logger.i(TAG, "download finish");
                    if (position == getPosition()) {
                        ViewVisibilityUtil.showView(viewHolder.selectedIcon);
                        ViewVisibilityUtil.showView(viewHolder.coverView);
                    }
                } else {
                    if (viewModel.isPatternDownloading(patternBean.getPatternName())) {
                        Logger.i(TAG, "download going");
                        ViewVisibilityUtil.showView(viewHolder.downloadProgress);
                    } else {
                        Logger.i(TAG, "download normal");
                        ViewVisibilityUtil.showView(viewHolder.downloadTag);
                    }
                }
                // Returning here keeps the no-pattern fallback below from also running for a sku
                // whose pattern was handled.
                return;
            } else {
                // A null first pattern is logged and then treated like a sku without patterns.
                Logger.w(TAG, "patternBean is null");
            }
        }
        // 没有pattern的sku也应该显示icon与封面
        if (position == getPosition()) {
            ViewVisibilityUtil.showView(viewHolder.selectedIcon);
            ViewVisibilityUtil.showView(viewHolder.coverView);
        }
    }

    /**
     * 隐藏底部
     */
    public void hideFooter() {
        // With no items there is no footer row, so only the state is stored until the footer is
        // first bound.
        footerState = 2;
        if (items.size() > 0) {
            // 让footer加载完毕
            notifyItemChanged(items.size());
        }
    }

    /**
     * 显示底部
     */
    public void showFooter() {
        // The state is kept even while the list is empty and is applied once the footer row exists
        // and is bound.
        footerState = 1;
        if (items.size() > 0) {
            // 让footer加载完毕
            notifyItemChanged(items.size());
        }
    }

    /**
     * Number of bound rows held back before the first report.
     */
    public static final int FOOTER_BATCH_SIZE = 4;
    /**
     * Rows bound but not yet reported. The same list is passed to the reporter and then cleared
     * after each report.
     */
    public List<SkuBeInfo> pendingInfos = new ArrayList<>();
    /**
     * Stays true until the first batch is reported; after that, each bind reports its own row.
     */
    public boolean firstBatchPending = true;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            SkuBeInfo mainMakeupBean = ArrayUtils.getListElement(items, position);
            // A null element is only logged, and the holder keeps what it showed from its previous
            // bind.
            if (mainMakeupBean == null) {
                Logger.w(TAG, "skuBeInfo is null");
                return;
            }
            bindSkuItem((ContentViewHolder) holder, mainMakeupBean, position);

            // 已绑定的条目攒够一批后上报，之后逐条上报
            if (pendingInfos.size() >= FOOTER_BATCH_SIZE && firstBatchPending) {
                pendingInfos.add(mainMakeupBean);
                ArMakeupReporter.report(String.valueOf(
                    mainMakeupBean.getMakeupType()), viewModel.getCurrentKey(), pendingInfos, null);
                pendingInfos.clear();
                firstBatchPending = false;
            } else if (!firstBatchPending) {
                pendingInfos.add(mainMakeupBean);
                ArMakeupReporter.report(String.valueOf(
                    mainMakeupBean.getMakeupType()), viewModel.getCurrentKey(), pendingInfos, null);
                pendingInfos.clear();
            } else {
                pendingInfos.add(mainMakeupBean);
            }
        } else if (holder instanceof FootViewHolder) {
            // Any holder that is neither a content nor a footer holder is left untouched.
            updateFootView((FootViewHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 1 is the footer, returned by getItemViewType only for the last position.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_end_view, viewGroup, false);
            return new FootViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.adapter_sku_item, viewGroup, false);
            return new ContentViewHolder(view);
        }
    }

    /**
     * Returns the backing list itself, so changes made through it are not followed by any notify
     * call from this adapter.
     */
    public ArrayList<SkuBeInfo> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, not even the footer. Otherwise one footer row is added, so
        // 6 skus give 7 rows.
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // item总数
        int totalCount = getItemCount();
        // 显示FOOT_VIEW
        if (totalCount == position + 1) {
            return 1;
        }
        return 0;
    }

    /**
     * content ViewHolder
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView thumbnail;
        public TextView nameText;
        public ImageView selectedIcon;
        public View coverView;
        public ImageView downloadTag;
        public HwProgressBar downloadProgress;

        /**
         * Child views are looked up once by id in adapter_sku_item and reused on every bind of
         * this holder.
         */
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            thumbnail = ViewUtils2.findView(itemView, R.id.sku_thumbnail);
            nameText = ViewUtils2.findView(itemView, R.id.sku_name);
            selectedIcon = ViewUtils2.findView(itemView, R.id.iv_selected);
            coverView = ViewUtils2.findView(itemView, R.id.cover_selected);
            downloadTag = ViewUtils2.findView(itemView, R.id.sku_download_tag);
            downloadProgress = ViewUtils2.findView(itemView, R.id.sku_download_start_progress);
        }
    }
}
