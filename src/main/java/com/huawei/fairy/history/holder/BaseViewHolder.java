/*
 * Wraps a RecyclerView.ViewHolder so that subclasses only build an item view and bind data to it.
 * The constructor just stores the context and parent and builds nothing. initAfterConstructor must
 * be called afterwards: it calls the subclass's initItemView and wraps the returned view in the
 * inner ViewHolder, and until then getHolder returns null. Binding goes through
 * ViewHolder.setDataAndRefreshHolderView, which records the item and forwards it to the outer
 * refreshHolderView, so the subclass's cached view fields are shared by the outer object and its
 * inner holder.
 */
package com.huawei.fairy.history.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<HOLDERBEANTYPE> {
    private static final String TAG = "BaseViewHolder";

    /**
     * Null until initAfterConstructor or setHolder assigns it.
     */
    private ViewHolder holder;

    private ViewGroup parent;

    public final Context context;

    public BaseViewHolder(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    /**
     * 生成item的View (目的就是想用简单的方式达到ListView中的findviewbyId之类的方法)
     *
     * @param context the context
     * @param parent  the parent
     * @return item中的view
     */
    public abstract View initItemView(Context context, ViewGroup parent);

    /**
     * 给item进行赋值的操作（把getView方法要做的事情分开）
     *
     * @param data belong to HOLDERBEANTYPE
     */
    public abstract void refreshHolderView(HOLDERBEANTYPE data);

    public ViewHolder getHolder() {
        return holder;
    }

    /**
     * 在自己的构造方法中调用，因为getHolder()的时候需要初始完成,若子类重写了构造方法时，就必须先调用super
     */
    public void initAfterConstructor() {
        // Because this runs after construction and not inside the base constructor, fields that a
        // subclass constructor assigns after super() are already set when initItemView runs.
        View view = initItemView(context, parent);
        holder = new ViewHolder(view);
    }

    public void setHolder(ViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Non-static inner class, so each ViewHolder is tied to the BaseViewHolder that created it and
     * calls that object's refreshHolderView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mItemView;

        public HOLDERBEANTYPE mData;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        public void setDataAndRefreshHolderView(HOLDERBEANTYPE data) {
            this.mData = data;
            refreshHolderView(data);
        }

        public void setOnItemClickListener(View.OnClickListener viewOnClickListener, int position) {
            // The position goes into the view's tag so that one listener shared by many rows can
            // read the row from the clicked view. Both listener setters write this same tag.
            mItemView.setTag(position);
            mItemView.setOnClickListener(viewOnClickListener);
        }

        public void setOnItemLongClickListener(View.OnLongClickListener viewOnLongClickListener, int position) {
            mItemView.setTag(position);
            mItemView.setOnLongClickListener(viewOnLongClickListener);
        }

    }
}
