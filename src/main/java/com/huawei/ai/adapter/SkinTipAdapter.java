/*
 * Lists tips followed by a footer cell and describes the tips as TopicContent records for the base
 * class. setTipList replaces the list, asks the ReportRecyclerView to refresh and rebinds every
 * item. Binding loads each tip's banner with Glide, picks the title and subtitle for the current
 * locale tag, and formats the view count. Tip and footer clicks both go to the one
 * OnItemClickListener, the footer passing its own position, which equals the tip count.
 * onCreateViewHolder captures the parent's context, which binding later passes to Glide.
 */
package com.huawei.ai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.ai.R;
import com.huawei.ai.model.bean.SkinTipReport;
import com.huawei.ai.model.bean.TopicContent;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.network.bean.NameTipList;
import com.huawei.commonlib.network.bean.SkinTipSetBean;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.LanguageUtil;

public class SkinTipAdapter extends BaseReportAdapter {
    public List<SkinTipSetBean> tipList = new ArrayList<>();

    public OnItemClickListener itemClickListener;

    public Context context;

    @Override
    public List<TopicContent> loadContents(int cur, int count) {
        // Clears and refills the inherited shared list, so a list returned by an earlier call
        // changes too.
        contents.clear();
        // The list is filled only when it holds at least count tips. The loop covers cur through
        // count inclusive and skips any index for which getListElement returns null. Example: cur
        // 1, count 2 with 5 tips adds indexes 1 and 2 with pos 2 and 3.
        if (tipList != null && tipList.size() >= count) {
            for (int i = cur; i <= count; i++) {
                SkinTipSetBean skinTipSetBean = ArrayUtils.getListElement(tipList, i);
                if (skinTipSetBean != null) {
                    TopicContent topicContent = new TopicContent();
                    topicContent.setPos(i + 1);
                    SkinTipReport skinTipReport = new SkinTipReport();
                    skinTipReport.setId(skinTipSetBean.getId());
                    skinTipReport.setType(skinTipSetBean.getMode());
                    topicContent.setSkinTipReport(skinTipReport);
                    contents.add(topicContent);
                }
            }
        }
        return contents;
    }

    @Override
    public int getContentCount() {
        return tipList == null ? 0 : tipList.size();
    }

    /**
     * 具体点击响应
     *
     * @param v 查看更多页面
     */
    @HAInstrumented
    public final void onMoreClick(int position, View v) {
        // The footer passes its own position, equal to the tip count, so the listener can tell it
        // apart from a tip.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }

        ViewClickInstrumentation.clickOnView(v);
    }

    public final boolean isSuperBigFont() {
        return FontsUtils.isSuperBigFontScale();
    }

    @HAInstrumented
    public final void onTipClick(SkinTipHolder tipHolder, int position, View v) {
        // The item is disabled while the listener runs and re-enabled in finally, so it is enabled
        // again even if the listener throws.
        tipHolder.itemView.setEnabled(false);
        try {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        } finally {
            tipHolder.itemView.setEnabled(true);
            ViewClickInstrumentation.clickOnView(v);
        }
    }

    public final void bindSubtitle(SkinTipSetBean skinTipSetBean, SkinTipHolder tipHolder) {
        // Cleared first so that a recycled holder shows no stale subtitle when the tip has no name
        // entries.
        tipHolder.getSubtitleView().setText("");
        if (skinTipSetBean.getNameList() != null && skinTipSetBean.getNameList().size() > 0) {
            boolean isMatched = false;
            for (NameTipList nameTipList : skinTipSetBean.getNameList()) {
                // The first entry whose language equals LanguageUtil.getLocaleTag() wins; entries
                // with an empty language never match.
                if (!TextUtils.isEmpty(nameTipList.getLang()) && nameTipList.getLang().equals(LanguageUtil.getLocaleTag())) {
                    tipHolder.getSubtitleView().setText(nameTipList.getSubtitle());
                    isMatched = true;
                    break;
                }
            }
            // 未匹配到当前语言时取第一项
            if (!isMatched) {
                tipHolder.getSubtitleView().setText(skinTipSetBean.getNameList().get(0).getSubtitle());
            }
        }
        // Under the super-big font scale an empty subtitle is set to GONE; in every other case it
        // is made visible, even when empty.
        if (isSuperBigFont() && TextUtils.isEmpty(tipHolder.getSubtitleView().getText())) {
            tipHolder.getSubtitleView().setVisibility(View.GONE);
        } else {
            tipHolder.getSubtitleView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same locale matching and first-entry fallback as bindSubtitle, but leaves
     * visibility alone.
     */
    public final void bindTitle(SkinTipSetBean skinTipSetBean, SkinTipHolder tipHolder) {
        tipHolder.getTitleView().setText("");
        if (skinTipSetBean.getNameList() != null && skinTipSetBean.getNameList().size() > 0) {
            boolean isMatched = false;
            for (NameTipList nameTipList : skinTipSetBean.getNameList()) {
                if (!TextUtils.isEmpty(nameTipList.getLang()) && nameTipList.getLang().equals(LanguageUtil.getLocaleTag())) {
                    tipHolder.getTitleView().setText(nameTipList.getTitle());
                    isMatched = true;
                    break;
                }
            }
            // 未匹配到当前语言时取第一项
            if (!isMatched) {
                tipHolder.getTitleView().setText(skinTipSetBean.getNameList().get(0).getTitle());
            }
        }
    }

    public List<SkinTipSetBean> getTipList() {
        return tipList;
    }

    public void setTipList(List<SkinTipSetBean> tipList) {
        this.tipList = tipList;
        // Refreshes the report layout handling first, then rebinds every item so positions are
        // captured again.
        refresh();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Tips plus one footer; a null list gives 0, so the footer is not shown either.
        return tipList == null ? 0 : tipList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer (type 1); every earlier position is a tip.
        return getItemCount() == position + 1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof SkinTipHolder) {
            SkinTipHolder tipHolder = (SkinTipHolder) holder;
            // Safe index: only the last position creates a footer, so a tip holder's position is
            // below tipList.size().
            SkinTipSetBean skinTipSetBean = tipList.get(position);
            // Corner radius comes from the 6dp dimension.
            tipHolder.getIconView().setRadius(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_6_dp));
            // Uses the context captured in onCreateViewHolder; the default icon is shown while
            // loading and again if loading fails.
            Glide.with(context)
                .load(skinTipSetBean.getBannerPicUrl())
                .placeholder(R.drawable.column_bg_default_icon)
                .apply(new RequestOptions().error(R.drawable.column_bg_default_icon))
                .into(tipHolder.getIconView());
            bindTitle(skinTipSetBean, tipHolder);
            bindSubtitle(skinTipSetBean, tipHolder);
            tipHolder.getViewNumView().setText(CommonUtil.formatNumber(skinTipSetBean.getViewNum()));
            // The click reports the position captured at bind time, which the SuppressLint on the
            // parameter allows; setTipList rebinds every item, so new positions are captured.
            tipHolder.itemView.setOnClickListener(v -> onTipClick(tipHolder, position, v));
        } else if (holder instanceof FooterHolder) {
            FooterHolder.getFooterView((FooterHolder) holder).setOnClickListener(v -> onMoreClick(position, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here because binding passes this context to Glide.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            return new FooterHolder(inflater.inflate(R.layout.item_column_more_footer_view, parent, false));
        } else {
            // The super-big font layout is chosen when the holder is created; holders created
            // earlier keep their layout.
            return new SkinTipHolder(inflater.inflate(isSuperBigFont() ? R.layout.item_skin_tip_super_big_font : R.layout.item_skin_tip, parent, false));
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Footer cell whose root view is itself the clickable footer.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {
        public final View footerView;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            footerView = itemView;
        }

        public static View getFooterView(FooterHolder holder) {
            return holder.footerView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
