/*
 * RecyclerView adapter over a growing list of ContentBean. addDataList appends a page and notifies
 * only the inserted range. Each bind reads the item's skin tip to load its banner with Glide, pick
 * the name for the current locale, format its view count and open the tip on click. getDataList
 * hands out the live list, so changes made through it skip the notify calls.
 */
package com.huawei.ai.skinalbumdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.ai.R;
import com.huawei.ai.adapter.SkinTipHolder;
import com.huawei.commonlib.network.bean.ContentBean;
import com.huawei.commonlib.network.bean.NameTipList;
import com.huawei.commonlib.network.bean.SkinTipSetBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.SkinReportUtil;
import com.huawei.ai.util.CommonUtil;
import unnamed.LanguageUtil;

/**
 * The contents of an album page: its skin tips, page after page, each opening the tip's page.
 */
public class AlbumContentAdapter extends RecyclerView.Adapter<SkinTipHolder> {
    private final Context context;

    private final ArrayList<ContentBean> dataList = new ArrayList<>();

    public AlbumContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends a page of contents.
     *
     * @param contents the page
     */
    public void addDataList(List<ContentBean> contents) {
        // start is taken before appending, so the notified range begins at the first new item: 20
        // items plus a page of 10 notifies positions 20 to 29.
        int start = dataList.size();
        dataList.addAll(contents);
        notifyItemRangeInserted(start, contents.size());
    }

    public ArrayList<ContentBean> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public SkinTipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SkinTipHolder(LayoutInflater.from(context).inflate(R.layout.item_album_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SkinTipHolder holder, int position) {
        SkinTipSetBean tip = dataList.get(position).getSkinTip();
        // A failed load shows the default column picture.
        Glide.with(context)
            .load(tip.getBannerPicUrl())
            .apply(new RequestOptions().error(R.drawable.column_bg_default_icon))
            .into(holder.getIconView());
        NameTipList name = NameTipList.getLocalTip(tip.getNameList(), LanguageUtil.getLocaleTag());
        holder.getTitleView().setText(name.getTitle());
        holder.getSubtitleView().setText(name.getSubtitle());
        holder.getViewNumView().setText(CommonUtil.formatNumber(tip.getViewNum()));
        // position is captured when the row is bound, and that value is passed to the tip opener.
        holder.itemView.setOnClickListener(
            view -> SkinReportUtil.openSkinTipDetail(context, tip, position, "", false, false));
    }
}
