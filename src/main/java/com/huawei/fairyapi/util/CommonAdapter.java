/*
 * Base ListView adapter over a list of T with a single row layout. getView gets a row holder from
 * ViewHolder.newInstance, passing in convertView for possible reuse. It hands the holder to the
 * subclass's convert with the item and position, and returns the holder's view. A null list is
 * treated as empty. refreshData swaps or clears the list and always notifies the view.
 */
package com.huawei.fairyapi.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的Adapter基类，可在子类中options 适配的域对象 T
 *
 */

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private LayoutInflater mInflater;
    private List<T> mDatas;
    private int mItemLayoutRes;

    public CommonAdapter(Context context,
        List<T> datas, int itemLayoutRes) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDatas = datas;
        mItemLayoutRes = itemLayoutRes;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows rather than throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions and a null list give null, so convert must accept a null item.
        return mDatas == null || position < 0 || position >= mDatas.size() ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView,
        ViewGroup parent) {
        ViewHolder holder = ViewHolder.newInstance(mContext, convertView, parent, mItemLayoutRes);
        convert(holder, getItem(position), position);

        return holder.getConvertView();

    }

    public abstract void convert(ViewHolder holder, T t, int position);

    /**
     * 刷新数据，传入null时清空当前数据.
     *
     */
    public void refreshData(List<T> data) {
        if (data == null) {
            // A null mDatas is left as it is; clear() also empties the list
            // the caller passed in at construction.
            if (mDatas != null) {
                mDatas.clear();
            }
        } else {
            // The caller's list object is kept, so edits the caller makes to it later show up
            // after the next notifyDataSetChanged.
            mDatas = data;
        }
        // Notifies even when nothing changed, so the list view re-binds its rows.
        notifyDataSetChanged();
    }

}
