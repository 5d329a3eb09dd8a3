/*
 * Supplies the rows of a single-choice list dialog to an AdapterView. Each row shows one text item
 * and a radio button that is checked only for the preselected index. A divider appears under every
 * row except the last.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.huawei.phoneservice.feedback.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListDialogAdapter extends BaseAdapter {
    /**
     * This is fixed at construction. A value outside 0..count-1, such as -1, leaves every radio
     * unchecked.
     */
    private final int selectedIndex;
    private List<CharSequence> items = new ArrayList<>();

    public ListDialogAdapter(CharSequence[] items, int selectedIndex) {
        if (items != null) {
            // A null array keeps the empty list, so getCount returns 0. Otherwise the list is a
            // fixed-size view backed by the caller's array.
            this.items = Arrays.asList(items);
        }
        this.selectedIndex = selectedIndex;
    }

    public CharSequence getItem(int position) {
        return this.items.get(position);
    }

    public int getCount() {
        return this.items.size();
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int position, View v, ViewGroup parent) {
        ListDialogAdapter.ListDialogItemHolder holder;
        // Reuses the recycled row and its tagged holder when one is given. A new row is inflated
        // and tagged only when there is nothing to reuse.
        if (v == null) {
            holder = new ListDialogAdapter.ListDialogItemHolder();
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_sdk_item_list_dialog, parent, false);
            holder.text = v.findViewById(R.id.list_dialog_item_content);
            holder.radio = v.findViewById(R.id.list_dialog_item_radio);
            holder.divider = v.findViewById(R.id.list_dialog_item_line);
            v.setTag(holder);
        } else {
            holder = (ListDialogAdapter.ListDialogItemHolder) v.getTag();
        }

        holder.text.setText(this.getItem(position));
        holder.radio.setChecked(position == this.selectedIndex);
        // The divider is hidden on the last row only: with 3 items, position 2 gets GONE and
        // positions 0 and 1 stay VISIBLE.
        holder.divider.setVisibility(position == this.getCount() - 1 ? View.GONE : View.VISIBLE);
        return v;
    }

    public static class ListDialogItemHolder {
        TextView text;
        RadioButton radio;
        View divider;

        public ListDialogItemHolder() {
        }
    }
}
