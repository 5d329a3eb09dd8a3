// Stand-in for the FAQ SDK's list adapter base over an item list.
package com.huawei.phoneservice.faq.base.widget;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleBaseAdapter<T> extends BaseAdapter {
    protected List<T> arrayList = new ArrayList<>();

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public T getItem(int position) {
        return arrayList == null || position < 0 || position >= arrayList.size() ? null : arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(View parent, int id) {
        return (V) parent.findViewById(id);
    }
}
