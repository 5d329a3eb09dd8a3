/*
 * A ListView adapter for the feedback problem list, using a view holder stored in each row's tag
 * so recycled rows skip the findViewById calls. Each row shows the problem description, its
 * creation time, the answer or a "no answer" text, an unread marker, and a radio icon while
 * selection mode is on. It reads from the inherited arrayList; getItem and removeItem bound-check
 * every index against that list.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.phoneservice.faq.base.util.FaqTahitiUtils;
import com.huawei.phoneservice.faq.base.util.FaqTimeStringUtil;
import com.huawei.phoneservice.faq.base.widget.ListItemRelativeLayout;
import com.huawei.phoneservice.faq.base.widget.SimpleBaseAdapter;
import com.huawei.phoneservice.feedback.photolibrary.internal.utils.DateUtils;
import com.huawei.phoneservice.feedback.widget.ItemView;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.uikit.hwresources.R;

import java.util.List;

public  class FeedListAdapter extends SimpleBaseAdapter<FeedBackResponse.ProblemEnity> {

    /**
     * Out-of-range indexes and a null list yield null instead of throwing, and getView skips
     * filling text for such rows.
     */
    @Override
    public FeedBackResponse.ProblemEnity getItem(int i) {
        if (arrayList != null && i >= 0 && i< arrayList.size()) {
            return arrayList.get(i);
        }
        return null;
    }

    /**
     * Returns the adapter's own backing list rather than a copy, so changes made through it affect
     * what the adapter shows.
     */
    public List<FeedBackResponse.ProblemEnity> getProblemList(){
        return this.arrayList;
    }

    /**
     * Applies end margin, split-line start margin and item width from theme dimensions on every
     * bind. Nothing is applied when the parent has no context.
     */
    private void applyMargins(ViewGroup parent, FeedListViewHolder viewHolder) {
        Context context = parent.getContext();
        if (context != null) {
            int width = context.getResources().getDimensionPixelOffset(R.dimen.emui_dimens_max_end);
            FaqTahitiUtils.setMargins(viewHolder.itemRl, 0, width);
            FaqTahitiUtils.setMargins(viewHolder.splitLine, context.getResources().getDimensionPixelOffset(R.dimen.emui_dimens_max_start), 0);
            FaqTahitiUtils.setWidth(viewHolder.itemView,
                    context.getResources().getDimensionPixelOffset(R.dimen.emui_dimens_max_start));
        }
    }

    /**
     * Indexes outside the list, or a null list, are ignored.
     */
    public void removeItem(int position) {
        if (arrayList != null && position >= 0 && position < arrayList.size()) {
            arrayList.remove(position);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        FeedListViewHolder viewHolder;
        // A new row inflates the layout and caches all views in a holder; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            viewHolder = new FeedListViewHolder();
            convertView = LayoutInflater.from(viewgroup.getContext()).inflate(com.huawei.phoneservice.feedback.R.layout.feedback_sdk_item_feedlist, viewgroup, false);
            viewHolder.title = convertView.findViewById(com.huawei.phoneservice.feedback.R.id.feed_title);
            viewHolder.time = convertView.findViewById(com.huawei.phoneservice.feedback.R.id.feed_time);
            viewHolder.content = convertView.findViewById(com.huawei.phoneservice.feedback.R.id.feed_content);
            viewHolder.stateIcon = convertView.findViewById(com.huawei.phoneservice.feedback.R.id.iv_question_state);
            viewHolder.splitLine = convertView.findViewById(com.huawei.phoneservice.feedback.R.id.feedback_split_line);
            viewHolder.itemRl = convertView.findViewById(com.huawei.phoneservice.feedback.R.id.feed_item_rl);
            viewHolder.itemView = convertView.findViewById(com.huawei.phoneservice.feedback.R.id.item_view);
            viewHolder.selectIcon = convertView.findViewById(com.huawei.phoneservice.feedback.R.id.feed_list_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FeedListViewHolder) convertView.getTag();
        }
        FeedBackResponse.ProblemEnity item = getItem(position);

        if (item != null) {
            viewHolder.title.setText(item.getProblemDesc());
            // Today's entries show hours and minutes only. Older ones use the full date run
            // through FaqTimeStringUtil.formatDateString, with hyphens turned into slashes.
            if (DateUtils.isToday(item.getCreateTime(),
                    convertView.getContext())) {
                viewHolder.time.setText(DateUtils.formatDate(item.getCreateTime(),
                                "HH:mm", convertView.getContext()));
            } else {
                String time = DateUtils.formatDate(item.getCreateTime(),
                        "yyyy-MM-dd HH:mm", convertView.getContext());
                viewHolder.time.setText(FaqTimeStringUtil.formatDateString(time,
                        convertView.getContext()).replace("-", "/"));
            }
            // Answered problems show a one-line answer text. Unanswered ones reset to multi-line,
            // because a recycled row may still be single-line from an answered item.
            if (!TextUtils.isEmpty(item.getAnswer())) {
                viewHolder.content.setText(viewgroup.getContext().
                        getString(com.huawei.phoneservice.feedback.R.string.feedback_sdk_question_state_yes, item.getAnswer()));
                viewHolder.content.setSingleLine(true);
            } else {
                viewHolder.content.setSingleLine(false);
                viewHolder.content.setText(viewgroup.getContext().getResources().getString(com.huawei.phoneservice.feedback.R.string.feedback_sdk_question_state_no));
            }
            // The state icon marks unread problems: it is visible when getIsRead is false and
            // invisible, keeping its space, when true.
            viewHolder.stateIcon.setVisibility(item.getIsRead() ? View.INVISIBLE : View.VISIBLE);
            viewHolder.selectIcon.setVisibility(item.isSelectMode() ? View.VISIBLE : View.GONE);
            viewHolder.selectIcon.setImageResource(item.isChecked() ? com.huawei.phoneservice.feedback.R.drawable.feedback_sdk_ic_radio_checked : com.huawei.phoneservice.feedback.R.drawable.feedback_sdk_ic_radio_unchecked);
        }
        applyMargins(viewgroup, viewHolder);
        // The last row hides its divider. For example, with 5 items only position 4 has an
        // invisible split line.
        viewHolder.splitLine.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    public static class FeedListViewHolder {
        TextView title;
        TextView time;
        TextView content;
        ImageView stateIcon;
        View splitLine;
        ItemView itemView;
        ListItemRelativeLayout itemRl;
        ImageView selectIcon;
    }
}
