/*
 * Binds a list of MainMakeupBean entries into RecyclerView rows, followed by one trailing footer
 * row that shows a loading spinner or collapses to zero size. Items arrive through addItems and
 * are kept in the items list. Whenever that list is non-empty, the footer sits at adapter position
 * items.size(). Each content row shows a preview image and a download state taken from the shared
 * MakeUpViewModel, whose pattern-name LiveData triggers targeted row refreshes. Selection goes
 * through setPosition, which redraws only the old and new rows, and each bound row also feeds an
 * analytics report through ArMakeupReporter.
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
import com.huawei.mirror.request.bean.MainMakeupBean;
import com.huawei.mirror.request.bean.PatternBean;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArMakeupReporter;
import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;

/**
 * 一级目录的adapter
 *
 */
public class MainMakeUpContentAdapter extends BaseRecyclerViewAdapter<MainMakeupBean> {
    public static final String TAG = "MainMakeUpContentAdapter";
    /**
     * Backing data. The adapter adds one footer position after these, so adapter position
     * items.size() is the footer, not an item.
     */
    public final ArrayList<MainMakeupBean> items = new ArrayList<>();
    public final Context context;
    public final LayoutInflater inflater;
    // 1：显示加载中的底部，2：隐藏底部
    public int footerState = 2;
    /**
     * Obtained from the activity's ViewModelProvider, so other adapters built with the same
     * activity get the same view model and see the same download state.
     */
    public final MakeUpViewModel viewModel;

    /**
     * The observer is registered with the activity as lifecycle owner, so LiveData stops
     * delivering once the activity is destroyed and no manual removal is needed.
     */
    public MainMakeUpContentAdapter(AppCompatActivity activity) {
        context = activity;
        inflater = LayoutInflater.from(activity);
        viewModel = new ViewModelProvider(activity)
                .get(MakeUpViewModel.class);
        viewModel
                .getPatternNameLiveData()
                .observe(activity, this::refreshChangedItems);
    }

    /**
     * Runs for each pattern name the view model posts. The view model maps the name to the
     * positions of items that use it, and only those rows are rebound so their download tag,
     * progress or tick reflects the new state.
     */
    private void refreshChangedItems(String name) {
        // 更新被点击到item
        final List<Integer> indexList =  viewModel.queryNotifyMainMakeupIndex(items, name);
        for (Integer index : indexList) {
            notifyItemChanged(index);
        }
    }

    @Override
    public void setPosition(int positionIn) {
        // Stores the new selection through the base class, then rebinds the previously selected
        // row and the new one so the tick, cover and text color move. An unchanged position
        // returns early and redraws nothing.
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
     * @param items MainMakeupBean的列表
     */
    public void addItems(List<MainMakeupBean> items) {
        if (ArrayUtils.isEmpty(items)) {
            return;
        }
        // The inserted range starts at the old size. When the list was empty, the footer row did
        // not exist yet, because getItemCount returns 0, so it is counted as inserted too. Adding
        // 3 items to an empty list inserts positions 0 to 3, while adding 3 to a list of 5 inserts
        // positions 5 to 7.
        int pos = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(pos, pos == 0 ? items.size() + 1 : items.size());
        // New content ends loading, so the footer state is set to hidden, and rebinding position
        // items.size() applies that to the footer row.
        footerState = 2;
        // 让footer加载完毕
        notifyItemChanged(this.items.size());
    }

    /**
     * 隐藏底部
     */
    public void hideFooter() {
        // With no items there is no footer row to rebind, so only the state is stored; it takes
        // effect when the footer is first bound.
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
        // As in hideFooter, the state is kept even while the list is empty and is applied once
        // items exist and the footer row gets bound.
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
    public List<MainMakeupBean> pendingBeans = new ArrayList<>();
    /**
     * Stays true until the first batch is reported; after that, each bind reports its own row.
     */
    public boolean firstBatchPending = true;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            MainMakeupBean mainMakeupBean = ArrayUtils.getListElement(items, position);
            // A null element is only logged, and the holder keeps whatever it showed from its
            // previous bind.
            if (mainMakeupBean == null) {
                Logger.w(TAG, "mainMakeupBean is null");
                return;
            }
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            String name = mainMakeupBean.getName();
            contentViewHolder.nameText.setText(name);
            View coverView = contentViewHolder.coverView;
            // Holders are recycled, so the cover color and alpha and the download tag and progress
            // are reset here. The branches below then turn on only what applies to this item.
            coverView.setBackgroundColor(context.getColor(R.color.ar_makeup_main_color));
            coverView.setAlpha(0.9f);
            ViewUtils2.setGone(contentViewHolder.downloadTag);
            ViewUtils2.setGone(contentViewHolder.downloadProgress);
            // The first row is treated as the no-makeup entry when its name equals the
            // ar_makeup_sku_clean string. It shows the ic_none icon instead of a thumbnail, with
            // text and icon in black_40 when selected and black_90 otherwise.
            if (position == 0 && StringUtils.isEqual(name, context.getString(R.string.ar_makeup_sku_clean))) {
                ViewUtils2.setGone(contentViewHolder.thumbnail);
                ViewUtils2.setGone(coverView);
                ViewVisibilityUtil.showView(contentViewHolder.selectedIcon);
                contentViewHolder.selectedIcon.setImageResource(R.drawable.ic_none);
                int nameTextColor;
                if (position == getPosition()) {
                    nameTextColor = context.getColor(R.color.black_40);
                } else {
                    nameTextColor = context.getColor(R.color.black_90);
                }
                contentViewHolder.nameText.setTextColor(nameTextColor);
                contentViewHolder.selectedIcon.setImageTintList(ColorStateList.valueOf(nameTextColor));
                // The root view tag tells the two row kinds apart: "0" for the no-makeup entry and
                // "1" for regular rows.
                contentViewHolder.rootView.setTag("0");
            } else {
                ViewVisibilityUtil.showView(contentViewHolder.thumbnail);
                ViewUtils2.setGone(contentViewHolder.selectedIcon);
                ViewUtils2.setGone(coverView);
                contentViewHolder.selectedIcon.setImageResource(R.drawable.ic_selected_white);
                contentViewHolder.nameText.setTextColor(Color.WHITE);
                contentViewHolder.selectedIcon.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                // Thumbnails skip Glide's memory cache but are stored on disk in all forms,
                // falling back to icon_default_img when loading fails.
                RequestOptions requestOptions = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.icon_default_img);
                Glide.with(context).load(mainMakeupBean.getPreview()).apply(requestOptions)
                        .into(contentViewHolder.thumbnail);
                // 加载资源文件后和在使用状态，显示白色勾勾
                List<PatternBean> patternBeanList = mainMakeupBean.getPatternBeanList();
                // The download state is judged by the view model over the item's whole pattern
                // list. When the files are present, the tick and cover appear only on the selected
                // row. Otherwise a progress bar shows while a download runs, and the download tag
                // shows when none is running.
                if (viewModel.checkFilesExist(patternBeanList)) {
                    Logger.i(TAG, "download finish");
                    if (position == getPosition()) {
                        ViewVisibilityUtil.showView(contentViewHolder.selectedIcon);
                        ViewVisibilityUtil.showView(coverView);
                    }
                } else {
                    if (viewModel.checkFileDownloading(patternBeanList)) {
                        Logger.i(TAG, "download going");
                        ViewVisibilityUtil.showView(contentViewHolder.downloadProgress);
                    } else {
                        Logger.i(TAG, "download normal");
                        ViewVisibilityUtil.showView(contentViewHolder.downloadTag);
                    }
                }
                contentViewHolder.rootView.setTag("1");
            }
            // The listener is rebuilt on every bind so it carries the row's current position and
            // bean.
            BaseRecyclerViewAdapter.ItemClickListener<MainMakeupBean> clickListener =
                    new BaseRecyclerViewAdapter.ItemClickListener<>(itemClickListener, position, mainMakeupBean);
            ViewUtils2.setClickListener(contentViewHolder.itemView, clickListener);

            // 已绑定的条目攒够一批后上报，之后逐条上报
            if (pendingBeans.size() >= FOOTER_BATCH_SIZE && firstBatchPending) {
                pendingBeans.add(mainMakeupBean);
                ArMakeupReporter.report(String.valueOf(0),
                    viewModel.getCurrentKey(), null, pendingBeans);
                pendingBeans.clear();
                firstBatchPending = false;
            } else if (!firstBatchPending) {
                pendingBeans.add(mainMakeupBean);
                ArMakeupReporter.report(String.valueOf(0),
                    viewModel.getCurrentKey(), null, pendingBeans);
                pendingBeans.clear();
            } else {
                pendingBeans.add(mainMakeupBean);
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // State 1 shows the root and progress bar at the ui_52_dp by ui_68_dp size. State 2
            // hides the root and collapses the row to 0 by 0 so it takes no space in the list.
            switch (footerState) {
                case 1:
                    footViewHolder.getRootView().setVisibility(View.VISIBLE);
                    footViewHolder.getProgressBar().setVisibility(View.VISIBLE);
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.ui_52_dp);
                    layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.ui_68_dp);
                    break;
                case 2:
                    footViewHolder.getRootView().setVisibility(View.GONE);
                    layoutParams.width = 0;
                    layoutParams.height = 0;
                    break;
                default:
                    break;
            }
            // Layout params are written back so the changed width and height take effect on the
            // recycled footer view.
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            Logger.w(TAG, "holder is not MainMakeupHolder");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 1 marks the footer row, as returned by getItemViewType for the last position; any
        // other type inflates a content row.
        if (viewType == 1) { // 脚布局
            View view = inflater.inflate(R.layout.item_end_view, viewGroup, false);
            return new FootViewHolder(view);
        } else { // 内容
            View view = inflater.inflate(R.layout.adapter_sku_item, viewGroup, false);
            return new ContentViewHolder(view);
        }
    }

    /**
     * Returns the backing list itself, so changes made through it are not followed by any notify
     * call from this adapter.
     */
    public ArrayList<MainMakeupBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, not even the footer. Otherwise one extra row is added for
        // the footer, so 6 items give 7 rows.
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
