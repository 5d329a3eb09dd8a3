/*
 * Adapts a paged list to a RecyclerView and adds one extra footer row that shows loading, end of
 * list or nothing. Subclasses fetch pages in onLoadMore, mark the fetch with setLoading, and hand
 * the results back through updateData to append them or resetData to replace them. A scroll
 * listener added in the constructor asks for the next page when the list comes to rest at its last
 * row, unless a load is running or all data is already shown. The footer always sits at index
 * mList.size(), after every item.
 */
package com.huawei.fairyapi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.util.LogUtil;

import java.util.List;

public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;
    public static final int STATE_INVISIBLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    /**
     * Lists of this many items or fewer count as complete and hide the footer.
     */
    private static final int VISIBLE_COUNT = 5;
    protected boolean mIsRefresh;
    protected List<T> mList;
    protected final Context mContext;
    private int mFootState = STATE_LOADING;
    /**
     * Only setLoading changes this flag, so the guards in loadData and the scroll listener stop
     * overlapping loads only if the subclass sets it around each fetch.
     */
    private boolean mIsLoading;
    private boolean isAllData;
    private int mPage;
    private int mSize;
    private static final String TAG = "LoadMoreAdapter";

    public static class BaseItemViewHolder extends RecyclerView.ViewHolder {
        public BaseItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;
        private final TextView loadTextView;
        private final RelativeLayout relativeLayout;

        private FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pbLoad);
            loadTextView = itemView.findViewById(R.id.tvLoadText);
            relativeLayout = itemView.findViewById(R.id.loadLayout);
        }
    }

    protected void setFooterState(int footState) {
        this.mFootState = footState;
        // The footer's index equals the item count, or 0 before any data arrives.
        notifyItemChanged(mList == null ? 0 : mList.size());
    }

    /**
     * Ignored while a load runs; otherwise it records the page, the size and the refresh flag,
     * which subclasses read through mIsRefresh, and then starts the fetch.
     */
    public void loadData(int page, int size, boolean isRefresh) {
        if (mIsLoading) {
            return;
        }
        mPage = page;
        mSize = size;
        mIsRefresh = isRefresh;
        onLoadMore(mPage, mSize);
    }

    public LoadMoreAdapter(Context context, @NonNull RecyclerView recyclerView) {
        mContext = context;
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void loadMore() {
                // Scroll-triggered loads are never refreshes; they ask for page mPage + 1 with the
                // size from the last loadData call, so page 1 becomes 2.
                mIsRefresh = false;
                if (isAllData) {
                    return;
                }
                if (!mIsLoading) {
                    mPage++;
                    onLoadMore(mPage, mSize);
                }
            }

            @Override
            public void scrollState(boolean isSlideToBottom) {
            }
        });
    }

    protected abstract void onLoadMore(int page, int size);

    protected void setLoading(boolean loading) {
        mIsLoading = loading;
    }

    /**
     * The first call adopts newList itself as mList, so later pages are appended into that same
     * list object.
     */
    public void updateData(List<T> newList, int total) {
        if (mList == null) {
            mList = newList;
        } else {
            mList.addAll(newList);
        }
        notifyDataSetChanged();
        // Example: 3 items always count as complete and hide the footer; with total 20, 10 items
        // shows loading and 20 shows no more. Only an exact match with total ends paging.
        if (mList.size() <= VISIBLE_COUNT) {
            isAllData = true;
            setFooterState(STATE_INVISIBLE);
        } else {
            isAllData = mList.size() == total;
            setFooterState(isAllData ? STATE_NO_MORE : STATE_LOADING);
        }
    }

    /**
     * Replaces the list without the small-list check that updateData makes, so the footer shows
     * loading or no more even when the list is short.
     */
    protected void resetData(List<T> newList, int total) {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
        mList = newList;
        isAllData = mList.size() == total;
        notifyDataSetChanged();
        setFooterState(isAllData ? STATE_NO_MORE : STATE_LOADING);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View footView = LayoutInflater.from(mContext)
                    .inflate(R.layout.load_more_layout, parent, false);
            return new FooterHolder(footView);
        } else {
            return getItemViewHolder(parent);
        }
    }

    protected abstract BaseItemViewHolder getItemViewHolder(ViewGroup parent);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer and item holders are told apart by their type; item positions pass through
        // unchanged because the footer comes after all items.
        if (holder instanceof FooterHolder) {
            updateFootState((FooterHolder) holder);
        }
        if (holder instanceof BaseItemViewHolder) {
            onBindViewHolder((BaseItemViewHolder) holder, position);
        }
    }

    protected abstract void onBindViewHolder(@NonNull BaseItemViewHolder viewHolder, int position);

    @Override
    public int getItemCount() {
        // The extra row is the footer, so there is one row even when there is no data.
        return mList != null ? (mList.size()) + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer.
        return (position == (getItemCount() - 1)) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private void updateFootState(FooterHolder footHolder) {
        switch (mFootState) {
            case STATE_LOADING:
                footHolder.relativeLayout.setVisibility(View.VISIBLE);
                footHolder.loadTextView
                        .setText(mContext.getString(R.string.pull_to_loading));
                footHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            case STATE_NO_MORE:
                footHolder.relativeLayout.setVisibility(View.VISIBLE);
                footHolder.loadTextView.setText(mContext.getString(R.string.pull_to_bottom));
                footHolder.progressBar.setVisibility(View.GONE);
                break;
            case STATE_INVISIBLE:
                footHolder.relativeLayout.setVisibility(View.GONE);
                break;
            default:
                // An unknown state leaves the footer as it was last bound.
                LogUtil.e(TAG, mFootState + " is illegal foot state!");
        }
    }
}
