/*
 * Lists search results as single-line titles for the SimpleBaseAdapter base, which supplies the
 * items and the view lookup. Each row shows the display title when there is one, otherwise the
 * plain title. Every bind also sets the row's start and end margins from dimension resources and
 * hides the split line under the last row. Rows are recycled through a SearchTitleViewHolder kept
 * in the view tag.
 */
package com.huawei.phoneservice.faq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.phoneservice.faq.R;
import com.huawei.phoneservice.faq.base.util.FaqTahitiUtils;
import com.huawei.phoneservice.faq.base.widget.ListItemRelativeLayout;
import com.huawei.phoneservice.faq.base.widget.SimpleBaseAdapter;
import com.huawei.phoneservice.faq.response.FaqKnowSearchDetail;

/**
 * Search title adapter.
 */
public class SearchTitleAdapter extends SimpleBaseAdapter<FaqKnowSearchDetail> {
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View viewFinal = view;
        Context context = parent.getContext();
        SearchTitleViewHolder viewHolder;
        if (null == viewFinal) {
            viewHolder = new SearchTitleViewHolder();
            viewFinal = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.faq_sdk_search_item_single_title_layout, parent, false);
            viewHolder.titleView = findViewById(viewFinal, R.id.tv_search_title);
            viewHolder.splitLine = findViewById(viewFinal, R.id.service_network_split_line);
            viewHolder.itemLayout = findViewById(viewFinal, R.id.item_rl);
            viewFinal.setTag(viewHolder);
        } else {
            viewHolder = (SearchTitleViewHolder) viewFinal.getTag();
        }
        FaqKnowSearchDetail knowSearchDetail = getItem(position);

        // For a null item the title view keeps the text it already had.
        if (null != knowSearchDetail) {
            // TextUtils.isEmpty is true for both null and "", so either case falls back to
            // getTitle().
            if (TextUtils.isEmpty(knowSearchDetail.getDisplayTitle())) {
                viewHolder.titleView.setText(knowSearchDetail.getTitle());
            } else {
                viewHolder.titleView.setText(knowSearchDetail.getDisplayTitle());
            }
        }
        // The margins are applied on every bind, so reused rows get them too.
        if (null != context) {
            FaqTahitiUtils.setMargins(viewHolder.itemLayout, context.getResources()
                            .getDimensionPixelOffset(com.huawei.uikit.hwresources.R.dimen.emui_dimens_max_start),
                    context.getResources()
                            .getDimensionPixelOffset(com.huawei.uikit.hwresources.R.dimen.emui_dimens_max_end));
        }
        // INVISIBLE, unlike GONE, keeps the line's space. With 5 results, only row 4 hides it.
        viewHolder.splitLine.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        return viewFinal;
    }

    public static class SearchTitleViewHolder {
        TextView titleView;

        View splitLine;

        ListItemRelativeLayout itemLayout;
    }
}
