package com.huawei.ai.skinalbumdetail;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.SkinTipReport;
import com.huawei.ai.model.bean.TopicContent;
import com.huawei.commonlib.BaseFragment;
import com.huawei.commonlib.network.bean.ContentBean;
import com.huawei.commonlib.network.bean.SkinTipSetBean;
import com.huawei.commonlib.network.skinalbum.AlbumDetailRspData;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.commonlib.view.HttpLoadView;
import com.huawei.commonlib.view.RecyclerViewLoadMoreListener;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.ResUtils;
import com.huawei.hvi.ui.recyclerview.HeaderViewRecyclerAdapter;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AlbumRequestManager;
import unnamed.BundleReader;
import unnamed.ToastUtils;
import unnamed.NetworkUtils;
import unnamed.OperationResult;
import unnamed.RecyclerViewExposureUtil;

/**
 * Shows one album's contents in a two-column staggered grid, loading pages of 20 as the user
 * scrolls, with a footer that reports whether more pages remain and exposure reporting on each
 * drag.
 */
public class SingleAlbumFragment extends BaseFragment {
    private static final String TAG = "SingleAlbumFragment";
    private static final String EXTRA_ALBUM_ID = "albumId";
    /**
     * These three sizes are read once, when the class is first loaded, from the application
     * context, so later configuration changes do not update them.
     */
    public static final int paddingSmall = ResUtils.getDimensionPixelSize(AppContext.getContext(), R.dimen.padding_s);
    public static final int paddingLarge = ResUtils.getDimensionPixelSize(AppContext.getContext(), R.dimen.padding_l);
    public static final int topTipMargin = ResUtils.getDimensionPixelSize(AppContext.getContext(), R.dimen.skin_album_top_tip_margin);

    public String albumId;
    public View footerView;
    public HwProgressBar footerProgressBar;
    public TextView footerDesc;
    public HttpLoadView loadView;
    public RecyclerView recyclerView;
    public AlbumContentAdapter contentAdapter;
    public HeaderViewRecyclerAdapter headerAdapter;
    public StaggeredGridLayoutManager layoutManager;

    /**
     * Set while a request is in flight so that repeated scroll callbacks cannot start a second
     * request before the first one answers.
     */
    public boolean loading;
    /**
     * Set once a page arrives without a next page; after that, every request call returns at once
     * until onLazyLoad clears it.
     */
    public boolean loadedAll;

    /**
     * The album id travels in the arguments bundle rather than a constructor, so initView can read
     * it again whenever the fragment is recreated.
     */
    public static SingleAlbumFragment newInstance(String albumId) {
        SingleAlbumFragment fragment = new SingleAlbumFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ALBUM_ID, albumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_single_album;
    }

    @Override
    public void initView() {
        // Arguments must be read here before any request, because requestAlbumDetail sends this
        // id.
        albumId = new BundleReader(getArguments()).getString(EXTRA_ALBUM_ID);
        loadView = rootView.findViewById(R.id.http_load_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        addSpacingDecoration();
        layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        contentAdapter = new AlbumContentAdapter(getContext());
        // The content adapter is wrapped so that the footer row can be appended after the album
        // items without the content adapter knowing about it.
        headerAdapter = new HeaderViewRecyclerAdapter(contentAdapter);
        recyclerView.setAdapter(headerAdapter);
        footerView = getActivity().getLayoutInflater().inflate(R.layout.item_footer_view, recyclerView, false);
        footerProgressBar = footerView.findViewById(R.id.aiFoot_progressBar);
        footerDesc = footerView.findViewById(R.id.aiFoot_desc);
        // For example, a screen 1800 px tall gives 1800 * 0.6111 = 1099.98, which the cast
        // truncates to 1099 px.
        loadView.setNetViewHeight((int) (ScreenUiUtils.getScreenHeight() * 0.6111F));
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Both flags are cleared before the first request, because either one left set would make
        // requestAlbumDetail return without loading.
        loadedAll = false;
        loading = false;
        requestAlbumDetail(true);
    }

    @Override
    public void bindListeners() {
        loadView.setRetryListener(this::retryLoad);
        // onLoadMore and onReachEnd can both fire for the same scroll; the loading flag makes the
        // second call a no-op.
        recyclerView.addOnScrollListener(new RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                requestAlbumDetail(false);
            }

            @Override
            public void onReachEnd() {
                requestAlbumDetail(false);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the list cannot scroll further down, the remaining fling is stopped.
                if (!recyclerView.canScrollVertically(1)) {
                    recyclerView.stopScroll();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reportExposure();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every item is rebound so that existing cells are laid out again under the new
        // configuration.
        contentAdapter.notifyDataSetChanged();
    }

    public final void addSpacingDecoration() {
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Positions 0 and 1 form the first row of the two-column grid and get the top tip
                // margin; every later item gets the large top padding.
                if (parent.getChildAdapterPosition(view) >= 2) {
                    outRect.top = paddingLarge;
                } else {
                    outRect.top = topTipMargin;
                }
                outRect.right = paddingSmall;
                outRect.left = paddingSmall;
            }
        };
        // The check keeps a second call from stacking another decoration and doubling the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * The refresh flag is sent as 1 or 0; the number of items already shown acts as the start
     * point, and 20 is the count requested per page.
     */
    public final void requestAlbumDetail(boolean refresh) {
        if (loadedAll || loading) {
            return;
        }
        // Without a network, no request is sent; showError picks a full-page error or a toast
        // depending on whether items are already shown.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            showError(R.string.network_not_connection);
            return;
        }
        // The full-page loading view appears only for the first page; later pages rely on the
        // footer instead.
        if (contentAdapter.getItemCount() == 0) {
            loadView.showLoading();
        }
        loading = true;
        AlbumRequestManager.getInstance().queryAlbumContent(albumId, contentAdapter.getItemCount(), 20, refresh ? 1 : 0, new RequestCallback<AlbumDetailRspData>() {
            @Override
            public void onSuccess(AlbumDetailRspData rspData) {
                Logger.i(TAG, "load single album success");
                // The flag is cleared in both callbacks, so a failure does not block later
                // attempts.
                loading = false;
                handleAlbumData(rspData);
            }

            @Override
            public void onFailure(OperationResult rspBaseBean) {
                Logger.w(TAG, "load single album failed");
                loading = false;
                showError(R.string.load_failed);
            }
        });
    }

    public final void handleAlbumData(AlbumDetailRspData rspData) {
        // A null or empty response only changes the screen when nothing is shown yet; otherwise it
        // is ignored, and loadedAll stays unchanged.
        if (rspData == null || ArrayUtils.isEmpty(rspData.getContents())) {
            if (contentAdapter.getItemCount() == 0) {
                loadView.showError(R.string.pull_end);
            }
            return;
        }
        loadView.hide();
        contentAdapter.addDataList(rspData.getContents());
        // Only a value of exactly 1 means another page exists; any other value marks the album as
        // fully loaded and stops further requests.
        if (rspData.getHasNextPage() == 1) {
            footerProgressBar.setVisibility(View.VISIBLE);
            footerDesc.setText(R.string.pull_up_loading_str);
        } else {
            loadedAll = true;
            footerProgressBar.setVisibility(View.GONE);
            footerDesc.setText(R.string.pull_end);
        }
        // The footer is attached on the first successful page only, and later pages just update
        // its text and progress bar.
        if (headerAdapter.getFooterCount() == 0) {
            headerAdapter.addFooterView(footerView);
        }
    }

    public final void showError(int msg) {
        // With an empty list, the error fills the load view, which offers retry; with content
        // already shown, the content stays visible and the message appears as a short toast.
        if (contentAdapter.getItemCount() == 0) {
            loadView.showError(msg);
        } else {
            loadView.hide();
            ToastUtils.showToastResource(getContext(), msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * This still returns without a request if loadedAll is set or a request is pending.
     */
    public final void retryLoad() {
        requestAlbumDetail(true);
    }

    /**
     * report adapter show position data
     */
    public void reportExposure() {
        if (contentAdapter == null) {
            Logger.w(TAG, "album adapter has not init");
            return;
        }
        ArrayList<ContentBean> dataList = contentAdapter.getDataList();
        if (ArrayUtils.isEmpty(dataList)) {
            return;
        }
        int[] firstPositions = new int[2];
        layoutManager.findFirstVisibleItemPositions(firstPositions);
        // Each span reports its own first and last visible item, so the range is the smallest
        // first position to the largest last position across the two columns.
        int firstItem = Math.min(firstPositions[0], firstPositions[1]);
        int[] lastPositions = new int[2];
        layoutManager.findLastVisibleItemPositions(lastPositions);
        int lastItem = Math.max(lastPositions[0], lastPositions[1]);
        int maxPositionIndex = dataList.size() - 1;
        // The clamp drops the footer row. For example, with 10 items and last positions {9, 10},
        // lastItem becomes 9.
        lastItem = Math.min(lastItem, maxPositionIndex);
        HashSet<Integer> positionSet = RecyclerViewExposureUtil.getPositionSet(firstItem, lastItem);

        HashSet<Integer> skinPositionSet = new HashSet<>();
        ArrayList<TopicContent> skinTipList = new ArrayList<>();
        Rect rect = new Rect();
        for (Integer i : positionSet) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }
            view.getGlobalVisibleRect(rect);
            // An item counts as exposed when at least half its height is on screen: a 400 px cell
            // needs 200 px of visible rectangle.
            if (rect.bottom - rect.top >= view.getMeasuredHeight() / 2.0f) {
                skinPositionSet.add(i);
                skinTipList.add(buildTopicContent(dataList, i));
            }
        }

        // Nothing is reported when no laid-out item passes the half-visible test.
        if (skinPositionSet.isEmpty()) {
            return;
        }
        RecyclerViewExposureUtil.reportSkinTipExposure(skinTipList, skinPositionSet);
    }

    public final TopicContent buildTopicContent(ArrayList<ContentBean> dataList, int i) {
        SkinTipSetBean skinTipSetBean = dataList.get(i).getSkinTip();
        TopicContent topicContent = new TopicContent();
        // Report positions are 1-based, so the item at index 0 is sent as position 1.
        topicContent.setPos(i + 1);
        SkinTipReport skinTipReport = new SkinTipReport();
        skinTipReport.setId(skinTipSetBean.getId());
        skinTipReport.setType(skinTipSetBean.getMode());
        topicContent.setSkinTipReport(skinTipReport);
        return topicContent;
    }
}
