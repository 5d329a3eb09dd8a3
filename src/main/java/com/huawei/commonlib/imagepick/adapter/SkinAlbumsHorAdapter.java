/*
 * Shows skin albums in a horizontal RecyclerView and feeds exposure reporting through
 * BaseReportAdapter. setSkinAlbums copies new data into the adapter's own list and refreshes the
 * views. onBindViewHolder loads images and localized text and wires the click handler.
 * loadContents turns a range of visible positions into report entries. A click opens the album
 * detail screen and sends an analytics event carrying a one-based position.
 */
package com.huawei.commonlib.imagepick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.ai.R;
import com.huawei.ai.adapter.BaseReportAdapter;
import com.huawei.ai.model.bean.SkinAlbumReport;
import com.huawei.ai.model.bean.TopicContent;
import com.huawei.ai.skinalbumdetail.MultiAlbumDetailActivity;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.network.bean.NameTipList;
import com.huawei.commonlib.network.skinalbum.SkinAlbum;
import com.huawei.commonlib.view.RoundedImageView;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsReports;
import unnamed.LanguageUtil;

/**
 * Adapter for a horizontal list of skin albums.
 */
public class SkinAlbumsHorAdapter extends BaseReportAdapter {
    public Context context;
    public List<SkinAlbum> albums;
    /**
     * Scratch slot that loadContents overwrites on every step; it holds the last album it looked
     * at.
     */
    public SkinAlbum currentAlbum;

    public SkinAlbumsHorAdapter(Context context) {
        this.albums = new ArrayList<>();
        this.context = context;
    }

    @Override
    public List<TopicContent> loadContents(int start, int end) {
        // The inherited contents list is cleared and refilled rather than replaced, so entries
        // from an earlier range never carry over.
        contents.clear();
        // If the list is shorter than end, no entries are reported for the whole range, not even
        // for the positions that exist.
        if (albums == null || albums.size() < end) {
            return contents;
        }
        int pos = start;
        // The range is inclusive at both ends and positions become one-based. With start 0 and end
        // 2 over five albums, the result holds entries with pos 1, 2 and 3, each carrying its
        // album id. Null elements are skipped without an entry.
        while (pos <= end) {
            currentAlbum = ArrayUtils.getListElement(albums, pos);
            if (currentAlbum == null) {
                pos++;
                continue;
            }
            TopicContent topicContent = new TopicContent();
            topicContent.setPos(pos + 1);
            SkinAlbumReport report = new SkinAlbumReport();
            report.setId(currentAlbum.getId());
            topicContent.setSkinAlbumReport(report);
            contents.add(topicContent);
            pos++;
        }
        return contents;
    }

    @Override
    public int getContentCount() {
        return albums == null ? 0 : albums.size();
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.skin_albums_item_view, parent, false);
        return new AlbumViewHolder(v);
    }

    public void setSkinAlbums(List<SkinAlbum> data) {
        // The adapter's own list is cleared and then refilled by copying, so later changes to the
        // caller's list do not reach the adapter.
        albums.clear();
        // Empty or null input still clears the rows and notifies, so the old albums vanish from
        // the screen.
        if (ArrayUtils.isEmpty(data)) {
            Logger.w("SkinAlbumsHorAdapter", "setSkinAlbums, data is empty.");
            notifyDataSetChanged();
            return;
        }
        Logger.i("SkinAlbumsHorAdapter", "setSkinAlbums albums.size =" + data.size());
        albums.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder itemHolderView = (AlbumViewHolder) holder;
        SkinAlbum album = ArrayUtils.getListElement(albums, position);
        // A missing album or context leaves the reused holder showing whatever it was last bound
        // to.
        if (album == null || context == null) {
            Logger.w("SkinAlbumsHorAdapter", "onBindViewHolder  data or context is null");
            return;
        }
        // The corner radius is read from the application context on every bind, not from the
        // adapter's context.
        int albumRadius = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_13_dp);
        itemHolderView.albumBg.setRadius(albumRadius);
        // The default album image stays in place while the picture loads and is shown again if
        // loading fails.
        Glide.with(context).load(album.getPicUrl()).placeholder(R.drawable.album_bg_default_icon).apply(new RequestOptions()
                .error(R.drawable.album_bg_default_icon)).into(itemHolderView.albumBg);
        Glide.with(context).load(album.getLogoUrl()).apply(new RequestOptions().error(R.drawable.default_icon_load)).into(itemHolderView.albumLogo);
        // The name and description are picked from the album's name list to match the device's
        // language and country.
        NameTipList nameTipList = NameTipList.getLocalTip(album.getNameList(), LanguageUtil.getLanguageCountryUnderscore());
        itemHolderView.albumTitle.setText(nameTipList.getTitle());
        itemHolderView.albumDescription.setText(nameTipList.getDescription());
        // The view count is shown only when it is above 100. For example "250" shows the formatted
        // count, while "100" or text that is not a number parses as at most 100 and hides the
        // field.
        if (MathUtils.parseInt(album.getViewNum(), 0) > 100) {
            itemHolderView.albumViewNum.setVisibility(View.VISIBLE);
            String viewNum = CommonUtil.formatNumber(album.getViewNum());
            itemHolderView.albumViewNum.setText(AppContext.getContext().getString(R.string.album_view_num_new, viewNum));
        } else {
            itemHolderView.albumViewNum.setVisibility(View.GONE);
        }
        // The click handler keeps the position it was bound with, so that is the position
        // reported.
        itemHolderView.rootView.setOnClickListener(view -> {
            onAlbumClick(album, position, view);
        });
    }

    @HAInstrumented
    public final void onAlbumClick(SkinAlbum album, int i, View view) {
        MultiAlbumDetailActivity.start(context, album.getId());
        // The analytics event gets the one-based position, the album id and the deep link source
        // from the attached recyclerView.
        AnalyticsReports.reportSkinAlbumClick(i + 1, album.getId(), recyclerView.getDeepLinkFrom());
        ViewClickInstrumentation.clickOnView(view);
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView albumTitle;
        public TextView albumDescription;
        public TextView albumViewNum;
        public TextView albumClick;
        public View rootView;
        public RoundedImageView albumBg;
        public ImageView albumLogo;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            albumBg = itemView.findViewById(R.id.album_bg);
            albumLogo = itemView.findViewById(R.id.album_log);
            albumTitle = itemView.findViewById(R.id.album_title);
            albumDescription = itemView.findViewById(R.id.album_description);
            albumViewNum = itemView.findViewById(R.id.album_view_num);
            albumClick = itemView.findViewById(R.id.album_click);
        }
    }
}
