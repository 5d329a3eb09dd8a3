/*
 * Wraps one list item view so that its child views are looked up by id only once. newInstance
 * inflates or reuses the item view, and the holder stores itself as that view's tag. getItemView
 * caches each lookup, so the set methods can fill the item cheaply on later binds.
 */
package com.huawei.fairyapi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * ViewHolder，为了Listview的优化
 *
 */

public class ViewHolder {
    /**
     * Lookup cache from view id to child view, filled lazily by getItemView.
     */
    private SparseArray<View> mViews;
    private View mConvertView;

    /**
     * 初始化消息
     * @param convertView：view
     */
    private ViewHolder(final View convertView) {
        mViews = new SparseArray<View>();
        mConvertView = convertView;
        // Storing the holder as the tag is what lets newInstance hand back this same holder when
        // the view is recycled.
        mConvertView.setTag(this);
    }

    /**
     * 获取一个ViewHolder，为了ls优化
     *
     * @param context  上下文
     * @param view     view
     * @param parent   根节点
     * @param layoutId 布局资源id
     * @return ViewHolder返回
     */
    public static ViewHolder newInstance(final Context context, final View view, final ViewGroup parent,
                                         final int layoutId) {
        if (view == null) {
            // attachToRoot is false, so parent only supplies layout parameters and the view is
            // returned unattached.
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new ViewHolder(itemView);
        } else {
            Object object = view.getTag();
            if (object instanceof ViewHolder) {
                return (ViewHolder) object;
            } else {
                // A recycled view whose tag is something else gets a new holder, and that holder
                // replaces the old tag.
                return new ViewHolder(view);
            }
        }
    }

    /**
     * 根据资源id获取view，有缓存
     *
     * @param viewId view的id
     * @return View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getItemView(final int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A null result is cached too, but since get then returns null again, the next call
            // simply repeats the search.
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) view;
    }


    /**
     * 获取根布局
     *
     * @return 根布局
     */
    public View getConvertView() {
        return mConvertView;
    }


    /**
     * 根据资源id设置TextView文本
     *
     * @param viewId View的id
     * @param text   要显示的文本
     * @return 当前ViewHolder
     */
    public ViewHolder setTextView(final int viewId, final String text) {
        TextView view = getItemView(viewId);
        view.setText(text);
        return this;
    }


    /**
     * 根据资源id设置ImageView的Bitmap
     *
     * @param viewId ImageView的id
     * @param bitmap bitmap图片
     * @return 当前ViewHolder
     */
    public ViewHolder setImageView(final int viewId, final Bitmap bitmap) {
        ImageView view = getItemView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }



}
