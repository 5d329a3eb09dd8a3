/*
 * Shows a row of past score records followed by a trailing "more" cell that opens a history
 * activity. updateData replaces the records and preselects the one whose timestamp matches,
 * notifying the click listener. It also computes a margin offset that spreads the items across a
 * given width. The bind methods apply that margin on the start side, style the score and date
 * text, and draw the selected record with a different background. onCreateViewHolder loads the
 * score unit string that record binding appends, so binding relies on a holder having been created
 * first.
 */
package com.huawei.ai.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AgeCalculator;
import unnamed.AnalyticsReports;
import unnamed.GuideBuilder;
import unnamed.SystemUiUtil;
import unnamed.ViewVisibilityUtil;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    /**
     * Replaced by reference in updateData, not copied; positions 0 to size-1 are records and
     * position size is the more cell.
     */
    public List<CompositeBean> historyList = new ArrayList<>();

    /**
     * Loaded in onCreateViewHolder and appended to every score in bindHistoryHolder.
     */
    public String scoreUnit;

    /**
     * -1 means no record is selected; it matches no adapter position, so every record gets the
     * normal background.
     */
    public int selectedPosition = -1;

    /**
     * 每项额外的边距
     */
    public int marginOffset;

    public OnItemClickListener itemClickListener;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    public List<CompositeBean> getHistoryList() {
        return historyList;
    }

    /**
     * Date text is set to the pixel size of the 10dp dimension. Under the super-big font scale, a
     * GuideBuilder anchored on the item layout and carrying the score text is handed to
     * FontsUtils.bindSuperBigDialog.
     */
    public final void applyHistoryFontSize(HistoryHolder holder) {
        holder.getDateView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.ui_10_dp));
        if (FontsUtils.isSuperBigFontScale()) {
            CharSequence chartSequence = holder.getScoreView().getText();

            GuideBuilder guideBuilder = new GuideBuilder();
            guideBuilder.setContext(context);
            guideBuilder.setText(chartSequence != null ? chartSequence.toString() : "");
            guideBuilder.setAnchorView(holder.getLayout());
            FontsUtils.bindSuperBigDialog(guideBuilder);
        }
    }

    /**
     * Same as applyHistoryFontSize but for the more label, using the 12dp dimension and the
     * label's own text.
     */
    public final void applyMoreFontSize(HistoryMoreHolder holder) {
        holder.getMoreTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.ui_12_dp));
        if (FontsUtils.isSuperBigFontScale()) {
            CharSequence chartSequence = holder.getMoreTextView().getText();

            GuideBuilder guideBuilder = new GuideBuilder();
            guideBuilder.setContext(context);
            guideBuilder.setText(chartSequence != null ? chartSequence.toString() : "");
            guideBuilder.setAnchorView(holder.getLayout());
            FontsUtils.bindSuperBigDialog(guideBuilder);
        }
    }

    /**
     * 绑定历史记录项
     *
     * @param holder 历史
     */
    public final void bindHistoryHolder(HistoryHolder holder) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewVisibilityUtil.dpToPx(context, 56.0F),
            ViewVisibilityUtil.dpToPx(context, 66.0F));
        // The margin is 10dp plus the marginOffset from updateData. It goes on the start side: the
        // right margin in RTL layouts and the left margin otherwise.
        int leftMarginDp = marginOffset + ViewVisibilityUtil.dpToPx(context, 10.0F);
        if (SystemUiUtil.isRtlLayout()) {
            layoutParams.rightMargin = leftMarginDp;
        } else {
            layoutParams.leftMargin = leftMarginDp;
        }
        holder.getLayout().setLayoutParams(layoutParams);
        holder.getLayout().setGravity(Gravity.CENTER);

        // Uses the holder's adapter position, which onBindViewHolder has already checked lies
        // inside historyList.
        CompositeBean compositeBean = historyList.get(holder.getAdapterPosition());
        // 处理textView显示
        String accuracyStr = String.valueOf(compositeBean.getCompositeScore());
        try {
            // Score digits get the big style and the unit the small one. For example, score 85
            // makes [0,2) big, and the small span runs from 2 to 2 plus the unit length.
            SpannableString textViewText = new SpannableString(accuracyStr + scoreUnit);
            textViewText.setSpan(new TextAppearanceSpan(context, R.style.score_textSize_big), 0, accuracyStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewText.setSpan(new TextAppearanceSpan(context, R.style.score_textSize_small), accuracyStr.length(),
                accuracyStr.length() + scoreUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getScoreView().setText(textViewText);
        } catch (IndexOutOfBoundsException e) {
            Logger.e("HistoryAdapter", "score index failed", e);
        }

        String formatTimestamp = AgeCalculator.formatDate(compositeBean.getTimeStamp());

        try {
            SpannableString dateViewText = new SpannableString(formatTimestamp);
            // Text before the first space gets the big title-colored style and the rest the small
            // text-colored style. If the formatted date has no space, indexOf gives -1, setSpan
            // throws IndexOutOfBoundsException, and the catch leaves the date view's text
            // unchanged.
            dateViewText.setSpan(new TextAppearanceSpan(context, R.style.history_day_textSize_big), 0,
                formatTimestamp.indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            dateViewText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_common_title_color)), 0,
                formatTimestamp.indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            dateViewText.setSpan(new TextAppearanceSpan(context, R.style.history_day_textSize_small), formatTimestamp.indexOf(" "),
                formatTimestamp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateViewText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_common_text_color)),
                formatTimestamp.indexOf(" "), formatTimestamp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getDateView().setText(dateViewText);
        } catch (IndexOutOfBoundsException e) {
            Logger.e("HistoryAdapter", "date index failed", e);
        }

        // Compared against the adapter position, the same index that setSelectedPosition and
        // updateData store.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.getLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_history_select));
        } else {
            holder.getLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_history_normal));
        }
        // The click reads the holder's position when the click happens, not when the holder was
        // bound.
        holder.getLayout().setOnClickListener(v -> onHistoryClick(holder, v));
        applyHistoryFontSize(holder);
    }

    /**
     * 查更多
     *
     * @param holder 更多
     */
    public final void bindMoreHolder(HistoryMoreHolder holder) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewVisibilityUtil.dpToPx(context, 56.0F),
            ViewVisibilityUtil.dpToPx(context, 66.0F));
        int leftMarginDp = marginOffset + ViewVisibilityUtil.dpToPx(context, 10.0F);
        if (SystemUiUtil.isRtlLayout()) {
            layoutParams.rightMargin = leftMarginDp;
        } else {
            layoutParams.leftMargin = leftMarginDp;
        }
        holder.getLayout().setLayoutParams(layoutParams);
        holder.getLayout().setGravity(Gravity.CENTER);
        holder.getLayout().setOnClickListener(v -> onMoreClick(v));
        applyMoreFontSize(holder);
    }

    @HAInstrumented
    public final void onHistoryClick(HistoryHolder historyHolder, View v) {
        if (itemClickListener != null) {
            // Reads the position at click time, so it reflects later moves; RecyclerView reports
            // NO_POSITION (-1) for a holder that has been removed.
            itemClickListener.onItemClick(historyHolder.getAdapterPosition());
        }

        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * 具体点击响应
     *
     * @param v View
     */
    @HAInstrumented
    public final void onMoreClick(View v) {
        // Reports a type selection of 1 before opening the history activity.
        AnalyticsReports.reportTypeSelect(1);

        Intent intent = new SafeIntent(new Intent());
        // The target is HistoryActivity inside the package name returned by
        // TestSkinHistoryFacadeRest; setComponent then sets the same package and class as an
        // explicit component.
        intent.setClassName(TestSkinHistoryFacadeRest.getInstance().getPackageName(), "com.huawei.fairy.history.activity.HistoryActivity");
        intent.setComponent(
            new ComponentName(TestSkinHistoryFacadeRest.getInstance().getPackageName(), "com.huawei.fairy.history.activity.HistoryActivity"));
        ActivityUtils.safeStartActivity(context, intent);

        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public int getItemCount() {
        // One cell more than the number of records, for the trailing more cell; an empty list
        // gives 1, the more cell alone.
        return ArrayUtils.getListSize(historyList) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 (more cell) is returned for the last position, which covers position 0 when the
        // list is empty; every other position is type 0 (record). Example: 3 records give 4 items,
        // positions 0 to 2 are type 0 and position 3 is type 1.
        return (position == 0 && historyList.size() == 0) || getItemCount() == position + 1 ? 1 : 0;
    }

    /**
     * 设置选中的tab
     *
     * @param selectedPosition 选中的位置
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind, so both the old and the new selected items redraw their backgrounds.
        notifyDataSetChanged();
    }

    /**
     * 更新数据
     *
     * @param historyList    需要添加的
     * @param selectedItem   点击的item
     * @param dimensionWidth 整个view的宽度
     * @param defaultSize    保持在同一个位置的图片数量
     */
    public void updateData(List<CompositeBean> historyList, long selectedItem, int dimensionWidth, int defaultSize) {
        // A null list is ignored, keeping the current records, selection and margin.
        if (historyList == null) {
            return;
        }
        this.historyList = historyList;
        // The first record whose timestamp equals selectedItem becomes selected and is reported to
        // the click listener at once. If none match, selectedPosition keeps its previous value.
        for (int i = 0; i < this.historyList.size(); i++) {
            if (this.historyList.get(i).getTimeStamp() == selectedItem) {
                selectedPosition = i;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(i);
                }
                break;
            }
        }
        // Width left after reserving 66dp per cell, shared equally across the cells. Example:
        // width 1000px, 4 records and 66dp = 198px give maxContains = 1000 - 5*198 = 10 and
        // oneItemBlank = 10/5 = 2. The offset is applied only when there are at least defaultSize
        // records; otherwise it is 0.
        int maxContains = dimensionWidth - (this.historyList.size() + 1) * ViewVisibilityUtil.dpToPx(context, 66.0F);
        int oneItemBlank = maxContains / (this.historyList.size() + 1);
        this.marginOffset = this.historyList.size() >= defaultSize ? oneItemBlank : 0;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryHolder) {
            // Positions outside the record list are skipped, so a record holder bound at such a
            // position keeps its old content.
            if (position >= ArrayUtils.getListSize(historyList) || ArrayUtils.isEmpty(historyList)) {
                return;
            }
            bindHistoryHolder((HistoryHolder) holder);
        } else if (holder instanceof HistoryMoreHolder) {
            bindMoreHolder((HistoryMoreHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Reloaded on every holder creation; bindHistoryHolder depends on it being set.
        scoreUnit = context.getResources().getString(R.string.score_str);
        // viewType 1 from getItemViewType inflates the more cell; any other value inflates a
        // record cell.
        if (viewType == 1) {
            return new HistoryMoreHolder(inflater.inflate(R.layout.item_more_history, parent, false));
        } else {
            return new HistoryHolder(inflater.inflate(R.layout.item_history, parent, false));
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
