/*
 * Shows the entries of a FrameData in a RecyclerView and turns taps into frame selection. Each
 * list change goes through a method that updates FrameData, recomputes the highlighted index from
 * the view model's frame id and group ids in syncSelection, and then redraws the whole list. A tap
 * either clears the choice, cancels the current one, or loads the tapped frame through
 * PictureFrameResManager, whose success or failure callback updates the view model, the entry's
 * downloaded flag and the selection. selectedItem and selectedPosition are shared by binding, the
 * click listener and those callbacks, while exposure and click events go to BorderReportUtils.
 */
package com.huawei.mirror.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.base.BaseRecyclerViewAdapter;
import com.huawei.commonlib.network.skinalbum.FrameItemInfo;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.SkinViewModel;
import com.huawei.mirror.app.R;
import com.huawei.mirror.control.PictureFrameResManager;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.BorderReportUtils;
import unnamed.ErrorReporter;
import unnamed.FrameInfo;
import unnamed.ImageLoader;
import unnamed.SafeClickListener;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class SkinBottomAdapter extends BaseRecyclerViewAdapter<Integer> {
    private static final String TAG = "SkinBottomAdapter";

    public final Context context;

    public final LayoutInflater inflater;

    public SkinViewModel viewModel;

    /**
     * Owns the entry order; adapter positions are indexes into its list, with 0 being the blank
     * head.
     */
    public FrameData frameData = new FrameData();

    /**
     * The entry last tapped or found by syncSelection; the load callbacks compare against it to
     * tell whether a newer tap has replaced their item.
     */
    public volatile FrameInfo selectedItem = null;

    /**
     * -1 when nothing is highlighted; only the entry at this position is bound with the selected
     * cover.
     */
    public int selectedPosition = -1;

    /**
     * Cleared after the first exposure report, so that report is sent once per adapter.
     */
    public boolean needReport = true;

    public SkinBottomAdapter(Context context, SkinViewModel viewModel) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_skin_item, parent, false);
        return new SkinItemViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // A missing entry is treated like the head.
        FrameInfo dataInfo = frameData.getItem(position);
        if (dataInfo == null) {
            return 0;
        }
        // Maps the blank head to 0, the loading placeholder to 1 and local or online entries to 2;
        // all types share one layout and binding decides what is visible.
        switch (dataInfo.getFrameType()) {
            case HEAD_NONE:
                return 0;
            case LOADING_DATA:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SkinItemViewHolder skinItemHolder = (SkinItemViewHolder) holder;

        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // The clear entry is drawn in the stronger color only when the view model has a
                // frame id to remove.
                skinItemHolder.bindNoneItem(context, viewModel != null
                        && StringUtils.isNotEmpty(viewModel.getFrameId()));
                break;
            case 1:
                skinItemHolder.bindLoading();
                break;
            case 2:
                FrameInfo dataInfo = frameData.getItem(position);
                if (dataInfo != null) {
                    skinItemHolder.bindItem(dataInfo, position == selectedPosition);
                    // 曝光上报
                    if (needReport && position >= 5) {
                        reportExposure(0, 5);
                        needReport = false;
                    }
                }
                break;
            default:
                break;
        }

        // The listener captures the bound position, so a new one is set on every bind.
        ViewUtils.setClickListener(skinItemHolder.itemView, new ItemClickListener(position));
    }

    public final FrameItemInfo buildReportInfo(FrameInfo dataInfo, int position) {
        // The last argument is 0 for local entries and 1 for any other type.
        return new FrameItemInfo(position, dataInfo.getLabel(),
                dataInfo.getFrameType() == FrameData.FrameType.LOCAL_DATA ? 0 : 1);
    }

    public void pinLoadingItem() {
        frameData.pinLoadingItem();
        // Selection is recomputed before redrawing because insertions shift indexes; inserting one
        // online entry moves a selected local entry from 3 to 4.
        syncSelection();
        notifyDataSetChanged();
    }

    public void updateOnlineData(List<FrameInfo> onlineData) {
        frameData.addOnlineData(onlineData);
        syncSelection();
        notifyDataSetChanged();
    }

    public void addLocalData(List<FrameInfo> list) {
        frameData.addLocalData(list);
        syncSelection();
        notifyDataSetChanged();
    }

    public void removeLoadingItem() {
        frameData.removeLoadingItem();
        syncSelection();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return frameData.getCount();
    }

    public void refreshDownloadedState() {
        if (frameData != null) {
            frameData.refreshDownloadedState();
        }
    }

    /**
     * 同步选中专辑的索引
     */
    public void syncSelection() {
        // Highlighting applies only while the shown group matches the group of the chosen frame;
        // otherwise both selection fields are cleared.
        if (viewModel == null
                || !StringUtils.isEqual(viewModel.getCurrentGroupId(), viewModel.getGroupId())) {
            selectedPosition = -1;
            selectedItem = null;
            return;
        }
        selectedItem = frameData.findItem(viewModel.getFrameId());
        // Becomes -1 when no label matches the frame id.
        selectedPosition = frameData.indexOfItem(selectedItem);
    }

    /**
     * @param start first position to report
     * @param end last position to report, inclusive
     */
    public void reportExposure(int start, int end) {
        if (start > end) {
            Logger.w(TAG, "invalid pos: " + start + " " + end);
            return;
        }
        final List<FrameItemInfo> frameItemInfo = new ArrayList<>();
        // Positions past the end add nothing, since only non-null local or online entries are
        // collected.
        for (int i = start; i <= end; i++) {
            FrameInfo dataInfo = frameData.getItem(i);
            if (dataInfo != null
                    && (dataInfo.getFrameType() == FrameData.FrameType.LOCAL_DATA
                    || dataInfo.getFrameType() == FrameData.FrameType.ONLINE_DATA)) {
                frameItemInfo.add(buildReportInfo(dataInfo, i));
            }
        }
        Logger.d(TAG, "start report");
        if (ArrayUtils.isNotEmpty(frameItemInfo)) {
            BorderReportUtils.reportItemExpose(frameItemInfo,
                    viewModel != null ? viewModel.getCurrentGroupId() : "");
        }
    }

    public static class SkinItemViewHolder extends RecyclerView.ViewHolder {
        public View itemBg;

        public ImageView thumbnail;

        public TextView nameText;

        public View coverView;

        public ImageView selectedIcon;

        public View downloadTag;

        public HwProgressBar loadingView;

        public View progressBar;

        public SkinItemViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemBg = ViewUtils.findView(itemView, R.id.item_bg);
            this.thumbnail = (ImageView) ViewUtils.findView(itemView, R.id.img_thumbnail);
            this.nameText = (TextView) ViewUtils.findView(itemView, R.id.skin_name);
            this.selectedIcon = (ImageView) ViewUtils.findView(itemView, R.id.iv_selected);
            this.coverView = ViewUtils.findView(itemView, R.id.cover_selected);
            this.downloadTag = ViewUtils.findView(itemView, R.id.frame_download_tag);
            this.loadingView = (HwProgressBar) ViewUtils.findView(itemView, R.id.loading_view);
            this.progressBar = ViewUtils.findView(itemView, R.id.right_progressBar);
        }

        public void bindItem(@NonNull FrameInfo dataInfo, boolean isSelected) {
            // The thumbnail comes from the key, which for bundled entries is the poster image.
            ImageLoader.loadImage(thumbnail, dataInfo.getKey());
            ViewUtils.setVisible(this.nameText, false);
            ViewUtils.setVisible(this.progressBar, false);
            ViewUtils.setVisible(this.loadingView, false);
            ViewUtils.setVisible(this.itemBg, true);
            ViewUtils.setVisible(this.thumbnail, true);
            if (isSelected) {
                // The selected item is drawn with a 60% opaque cover and an icon tinted opaque white.
                coverView.setAlpha(0.6f);
                coverView.setVisibility(View.VISIBLE);
                selectedIcon.setImageResource(R.drawable.ic_skin_selected);
                selectedIcon.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                coverView.setVisibility(View.GONE);
                selectedIcon.setVisibility(View.GONE);
            }
            // The download tag shows while the entry is not yet marked as available.
            ViewUtils.setVisible(downloadTag, !dataInfo.getSelected());
        }

        public void bindLoading() {
            coverView.setVisibility(View.GONE);
            ViewUtils.setVisible(this.itemBg, false);
            ViewUtils.setVisible(this.loadingView, false);
            ViewUtils.setVisible(this.nameText, false);
            ViewUtils.setVisible(this.selectedIcon, false);
            ViewUtils.setVisible(this.coverView, false);
            ViewUtils.setVisible(this.downloadTag, false);
            ViewUtils.setVisible(this.thumbnail, false);
            // Only the progress bar stays visible for the placeholder.
            ViewUtils.setVisible(this.progressBar, true);
        }

        public void bindNoneItem(@NonNull Context context, boolean canRemove) {
            ImageLoader.loadImageRes(thumbnail, R.drawable.clean_img);
            nameText.setText(context.getString(R.string.ar_makeup_sku_clean));
            int textColor;
            // black_40 when there is nothing to clear, black_90 otherwise; the icon is tinted with
            // the same color as the text.
            if (!canRemove) {
                textColor = context.getColor(R.color.black_40);
            } else {
                textColor = context.getColor(R.color.black_90);
            }
            nameText.setTextColor(textColor);
            selectedIcon.setImageResource(R.drawable.ic_none);
            selectedIcon.setImageTintList(ColorStateList.valueOf(textColor));
            selectedIcon.setVisibility(View.VISIBLE);
            ViewUtils.setVisible(this.itemBg, true);
            ViewUtils.setVisible(this.thumbnail, true);
            ViewUtils.setVisible(this.loadingView, false);
            ViewUtils.setVisible(this.coverView, false);
            ViewUtils.setVisible(this.downloadTag, false);
            ViewUtils.setVisible(this.progressBar, false);
        }
    }

    public class ItemClickListener extends SafeClickListener {
        /**
         * Fixed when the row is bound; every FrameData change redraws the list, which binds a new
         * listener.
         */
        public int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onSafeClick(final View view) {
            if (viewModel == null) {
                Logger.w(TAG, "view model is null");
                return;
            }
            selectedItem = frameData.getItem(position);

            if (selectedItem != null && selectedItem.getFrameType() == FrameData.FrameType.LOADING_DATA) {
                Logger.i(TAG, "click loading item, do nothing");
                return;
            }

            // Position 0 is the blank head, so this clears the chosen frame.
            if (position == 0) {
                // 点击了清空，重置管理器
                viewModel.resetSelection();
                notifyDataSetChanged();

                Logger.i(TAG, "reset frame");
                selectedPosition = -1;
                selectedItem = null;
                return;
            }

            // 如果再次点击已选中的专辑，则取消文件夹选中的专辑索引
            if (StringUtils.isEqual(viewModel.getGroupId(), viewModel.getCurrentGroupId())
                    && position == selectedPosition) {
                // Empty group and frame ids with a null drawable clear the shown frame in the view
                // model.
                viewModel.selectGroup("", "", null);
                Logger.i(TAG, "cancel selected");
                selectedItem = null;
                selectedPosition = -1;
                viewModel.postEnabled(false);
                notifyDataSetChanged();
                return;
            }

            // 不在本地，需要下载
            boolean needReport = false;
            if (!selectedItem.getSelected()) {
                ViewUtils.setVisible(ViewUtils.findView(view, R.id.loading_view), true);
                ViewUtils.setVisible(ViewUtils.findView(view, R.id.frame_download_tag), false);
                // Set before the download finishes so the tag stays hidden while loading; onFailed
                // sets it back to false.
                selectedItem.setSelected(true);
                // 需要打点上报
                needReport = true;
            }

            // 加载照片画框
            loadFrameImage(view, needReport);
            // The click report is sent at once, before the frame has loaded, with type 1 for any
            // non-local entry.
            BorderReportUtils.reportContentClick(new FrameItemInfo(position, selectedItem.getLabel(),
                            selectedItem.getFrameType() != FrameData.FrameType.LOCAL_DATA ? 1 : 0),
                    viewModel != null ? viewModel.getCurrentGroupId() : ""
            );
        }

        public final void loadFrameImage(final View view, final boolean needReport) {
            // Captured so the callbacks act on the tapped entry even if selectedItem changes
            // meanwhile.
            final FrameInfo item = selectedItem;
            if (item == null) {
                Logger.i(TAG, "no item selected");
                return;
            }
            PictureFrameResManager.getInstance().loadFrame(context, item.getValue(),
                    new PictureFrameResManager.FrameCallback() {
                        @Override
                        public void onSuccess(@Nullable Drawable frame) {
                            if (viewModel == null) {
                                Logger.e(TAG, "skin view model is null");
                                return;
                            }
                            // Only downloads started by this tap report a result; "0" marks
                            // success, while onFailed sends "1".
                            if (needReport) {
                                BorderReportUtils.reportFileResult(
                                        item.getLabel(), item.getValue(), "0", "");
                            }
                            // 显示画框
                            viewModel.selectGroup(
                                    viewModel.getCurrentGroupId(), item.getLabel(), frame);
                            // 已从远端请求下载过的标记为已缓存
                            item.setSelected(true);

                            // 更新专辑数据管理委托
                            frameData.markDownloaded(item.getValue());

                            // 通知外层组件改变状态
                            if (item == selectedItem) {
                                // Only a callback for the still-current tap enables the outer
                                // control and moves the highlight; a stale one just updates flags.
                                viewModel.postEnabled(true);
                                // 更新专辑下方索引
                                selectedPosition = position;
                            }
                            // The spinner is looked up in the row view passed to the tap.
                            ViewUtils.setVisible(ViewUtils.findView(view, R.id.loading_view), false);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailed() {
                            ErrorReporter.reportOM101("8",
                                    String.valueOf(3),
                                    "load frame pic failed",
                                    "");
                            // Unlike onSuccess, the failure result is reported whether or not this
                            // tap started a download.
                            BorderReportUtils.reportFileResult(
                                    item.getLabel(), item.getValue(), "1", "");
                            ViewUtils.setVisible(ViewUtils.findView(view, R.id.loading_view), false);
                            ToastUtil.showToastThrottled(AppContext.getContext(),
                                    AppContext.getContext()
                                            .getString(R.string.frame_down_failed_tip));
                            // 清理标记，表示可以再次下载
                            item.setSelected(false);

                            // The selection is cleared only if no newer tap has replaced this
                            // item.
                            if (item == selectedItem) {
                                selectedPosition = -1;
                                selectedItem = null;
                            }

                            notifyDataSetChanged();
                        }
                    });
        }
    }
}
