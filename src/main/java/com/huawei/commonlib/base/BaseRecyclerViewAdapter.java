/*
 * Base RecyclerView adapter that holds a shared item click listener and a position field for
 * subclasses. ItemClickListener fixes one item's position and data when it is built, and on a view
 * click it forwards the view and those two values to the shared OnItemClickListener.
 */
package com.huawei.commonlib.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的基类
 *
 */
public abstract class BaseRecyclerViewAdapter<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as a raw type, so the listener's data type is not checked against E.
     */
    public OnItemClickListener itemClickListener;

    /**
     * Starts at NO_POSITION (-1), meaning no position has been set until setPosition is called.
     */
    public int position = RecyclerView.NO_POSITION;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * item点击事件监听
     */
    public interface OnItemClickListener<T> {
        /**
         * onItemClick item的点击事件回调
         * @param view      点击的item的view
         * @param position  点击的item的位置
         * @param data      点击的item的数据
         */
        void onItemClick(View view, int position, T data);
    }

    /**
     * 将item的点击转给OnItemClickListener，带上该item的位置和数据
     */
    public static class ItemClickListener<T> implements View.OnClickListener {
        private final OnItemClickListener<T> listener;

        /**
         * Captured at construction, so a click reports this value even if the item has moved since
         * it was bound.
         */
        private final int position;

        private final T data;

        public ItemClickListener(OnItemClickListener<T> listener, int position, T data) {
            this.listener = listener;
            this.position = position;
            this.data = data;
        }

        @Override
        public void onClick(View view) {
            // With no listener the click does nothing.
            if (listener != null) {
                listener.onItemClick(view, position, data);
            }
        }
    }
}
