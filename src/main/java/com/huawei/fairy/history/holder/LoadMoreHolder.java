/*
 * Footer row that shows one of three containers (loading, retry or no more data), or none of them,
 * depending on an Integer state code bound as its data. initItemView inflates the layout and
 * caches the three containers. refreshHolderView hides all three and then makes at most one of
 * them visible.
 */
package com.huawei.fairy.history.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.fairy.history.R;

/**
 * 加载更多的条目holder
 */

public class LoadMoreHolder extends BaseViewHolder<Integer> {
    private static final String TAG = "LoadMoreHolder";

    /**
     * State codes passed as the bound data. LOAD_MORE_GONE and any value not listed here leave all
     * three containers hidden.
     */
    public static final int LOAD_MORE_LOADING = 0;    //加载中的状态
    public static final int LOAD_MORE_ERROR = 1;      //加载失败的状态
    public static final int LOAD_MORE_NONE = 2;       //没有更多数据的提示
    public static final int LOAD_MORE_GONE = 3;       //不可见
    private LinearLayout noMore;
    private LinearLayout mLoading;
    private LinearLayout mRetry;

    public LoadMoreHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public View initItemView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_loadmore, parent, false);
        mLoading = (LinearLayout) view.findViewById(R.id.item_load_more_container_loading);
        mRetry = (LinearLayout) view.findViewById(R.id.item_load_more_container_retry);
        noMore = (LinearLayout) view.findViewById(R.id.ll_no_more);
        return view;
    }

    @Override
    public void refreshHolderView(Integer data) {
        // Everything is hidden first because a reused footer may still show its previous state.
        // For example, going from LOAD_MORE_ERROR to LOAD_MORE_NONE would otherwise leave the
        // retry row visible under the no-more row.
        mLoading.setVisibility(View.GONE);
        mRetry.setVisibility(View.GONE);
        noMore.setVisibility(View.GONE);
        // The switch unboxes data, so binding a null state throws NullPointerException.
        switch (data) {
            case LOAD_MORE_LOADING://加载中
                mLoading.setVisibility(View.VISIBLE);
                break;

            case LOAD_MORE_ERROR://加载失败
                mRetry.setVisibility(View.VISIBLE);
                break;
            case LOAD_MORE_NONE://没有更多数据
                noMore.setVisibility(View.VISIBLE);
                break;
            case LOAD_MORE_GONE://隐藏加载更多
                break;
            default:
                break;
        }
    }
}
