/*
 * Shows associative search suggestions as one line of text per row, taking each row's text from an
 * AssociativeItem. The context given to the constructor is used to inflate rows. setItems replaces
 * the whole list, and the Adapter methods read from it by position. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.huawei.phoneservice.faq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.phoneservice.faq.R;
import com.huawei.phoneservice.faq.response.AssociativeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the associative search suggestions.
 */
public class SearchAssociativeAdapter extends BaseAdapter {
    private Context context;
    private List<AssociativeItem> items = new ArrayList<>();
    /**
     * constructor method
     */
    public SearchAssociativeAdapter(Context context) {
        this.context = context;
    }

    /**
     * setItems
     *
     * @param items items
     */
    public void setItems(List<AssociativeItem> items) {
        // Null becomes an empty list, so getCount returns 0 instead of throwing.
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the new row is not attached to anything.
            v = View.inflate(context, R.layout.associative_search_item_layout, null);
            holder.textView = v.findViewById(R.id.associative_search_txt);
            // The text direction follows the first strongly directional character and falls back
            // to left-to-right when there is none.
            holder.textView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        AssociativeItem item = items.get(position);
        holder.textView.setText(item.getText());
        return v;
    }

    /**
     * Holds the views of one item.
     */
    public static class ViewHolder {
        TextView textView;
    }
}
