/*
 * Binds a list of evaluation options to rows that each show the option's text, a radio button and
 * a divider line. The option list is held by reference from the constructor and handed back by
 * getItems, so changes to it show on the next redraw. getView recycles rows by keeping their child
 * views in an EvaluateViewHolder stored as the row's tag. It reads each option's checked flag only
 * to display it and never changes it.
 */
package com.huawei.phoneservice.faq.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.huawei.phoneservice.faq.R;
import com.huawei.phoneservice.faq.response.EvaluateData.EvaluateOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluate list adapter.
 */
public class EvaluateAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so getCount is 0 rather than failing when the constructor receives
     * null.
     */
    private List<EvaluateOption> items = new ArrayList<>();

    @Override
    public EvaluateOption getItem(int position) {
        // Out-of-range positions, such as -1 or getCount(), give null instead of throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return items.get(position);
    }

    public List<EvaluateOption> getItems() {
        return items;
    }

    /**
     * Instantiates a new Evaluate adapter.
     *
     * @param items the items
     */
    public EvaluateAdapter(List<EvaluateOption> items) {
        // A null argument keeps the empty default list.
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        EvaluateViewHolder viewHolder;
        View resultView = view;
        // A null view means no row is free for reuse, so a new one is inflated and its child views
        // are looked up once and cached in the tag.
        if (null == resultView) {
            viewHolder = new EvaluateViewHolder();
            resultView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.faq_sdk_evaluate_list_item, viewGroup, false);

            viewHolder.content = resultView.findViewById(R.id.evaluate_list_item_content);
            viewHolder.radioButton = resultView.findViewById(R.id.evaluate_list_item_radio);
            viewHolder.divider = resultView.findViewById(R.id.evaluate_list_item_line);
            resultView.setTag(viewHolder);
        } else {
            viewHolder = (EvaluateViewHolder) resultView.getTag();
        }

        viewHolder.content.setText(getItem(i).getContent());
        viewHolder.radioButton.setChecked(getItem(i).isChecked());
        // Only the last row hides its divider: with 3 options, row 2 gets GONE while rows 0 and 1
        // stay visible.
        viewHolder.divider.setVisibility(i == getCount() - 1 ? View.GONE : View.VISIBLE);

        return resultView;
    }

    public static class EvaluateViewHolder {
        TextView content;

        RadioButton radioButton;

        View divider;
    }
}
