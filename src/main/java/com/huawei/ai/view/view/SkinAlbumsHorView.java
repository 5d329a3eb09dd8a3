/*
 * Shows a horizontally scrolling list of skin albums. The constructor inflates the layout into
 * this view and gives the embedded ReportRecyclerView a horizontal LinearLayoutManager and a
 * SkinAlbumsHorAdapter. It also adds item spacing that flips for right-to-left layouts. Callers
 * then pass albums through setData and forward the deep-link source and release calls to the list.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.commonlib.imagepick.adapter.SkinAlbumsHorAdapter;
import com.huawei.commonlib.network.skinalbum.SkinAlbum;
import com.huawei.hvi.foundation.utils.LanguageUtils;

import java.util.List;

import unnamed.ViewUtils;

/**
 * 皮肤主题横向列表
 *
 */
public class SkinAlbumsHorView extends RelativeLayout {

    public ReportRecyclerView recyclerView;

    public Context context;

    public SkinAlbumsHorAdapter adapter;

    public View rootView;

    public SkinAlbumsHorView(Context context) {
        this(context, null);
    }

    public SkinAlbumsHorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinAlbumsHorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Stored before initView because inflation, the layout manager, the adapter and the item
        // decoration all read this context.
        this.context = context;
        initView();
    }

    public final void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.hor_skin_albums_hor_layout, this);
        recyclerView = ViewUtils.findView(rootView, R.id.hor_recycler_view);
        // 设置当前页面的PageType
        recyclerView.setCurrentPageType("13");

        // 横向滑动，需设置为LinearLayoutManager.HORIZONTAL
        LinearLayoutManager hor = new LinearLayoutManager(context);
        hor.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(hor);
        // Created once here and kept in the field, so setData can be called any time after
        // construction without a null check.
        adapter = new SkinAlbumsHorAdapter(context);
        recyclerView.setAdapter(adapter);
        addItemDecoration();
    }

    public final void addItemDecoration() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                    @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Both dimensions are read from resources on every offset query rather than
                // cached.
                int margin = context.getResources().getDimensionPixelSize(R.dimen.skin_albums_hor_item_decoration);
                int last = context.getResources().getDimensionPixelSize(R.dimen.ui_12_dp);
                RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = parent.getAdapter();
                int position = parent.getChildAdapterPosition(view);
                int first;
                int end;
                // In a left-to-right layout, item 0 gets margin on the left and none on the right.
                // A middle item gets ui_12_dp on the left only. The last item gets ui_12_dp on the
                // left and margin on the right. With a single item only the position-0 case
                // applies, so no right margin is added.
                if (position == 0) {
                    // 水平RecyclerView加载第一条数据
                    first = 0;
                    end = margin;
                } else {
                    // 水平RecyclerView加载最后一条数据
                    int itemCount = adapter == null ? 0 : adapter.getItemCount();
                    --itemCount;
                    first = (position == itemCount) ? margin : 0;
                    end = last;
                }
                // 左右相反以适应RTL
                if (!LanguageUtils.isRTL()) {
                    outRect.left = end;
                    outRect.right = first;
                } else {
                    outRect.left = first;
                    outRect.right = end;
                }
            }
        });
    }

    /**
     * 释放缓存
     */
    public void releaseRecyclerView() {
        if (recyclerView != null) {
            recyclerView.resetAndRefresh();
        }
    }

    /**
     * 刷新数据
     *
     * @param skinAlbums 皮肤专辑
     */
    public void setData(List<SkinAlbum> skinAlbums) {
        adapter.setSkinAlbums(skinAlbums);
    }

    /**
     * 深度链接页来源
     *
     * @param deepLinkFrom 深度链接页来源ID
     */
    public void setDeepLinkFrom(String deepLinkFrom) {
        if (recyclerView != null) {
            // 设置深度链接来源ID
            recyclerView.setDeepLinkFrom(deepLinkFrom);
        }
    }
}
