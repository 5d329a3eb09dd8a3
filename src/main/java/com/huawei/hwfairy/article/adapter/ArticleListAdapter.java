/*
 * Binds a list of LocalArticleBean entries into RecyclerView rows and passes row clicks to an
 * optional listener. onCreateViewHolder inflates one row layout, and ViewHolder looks up its child
 * views once. onBindViewHolder then fills those views through initData and attaches a click
 * handler through initListeners. The constructor keeps the data list as given, so binding and
 * getItemCount read whatever the list holds at that moment. Tag text comes from handlerTag, which
 * reads the tag as a JSON object and shows at most three values.
 */
package com.huawei.hwfairy.article.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.hwfairy.article.R;
import com.huawei.hwfairy.article.bean.LocalArticleBean;
import com.huawei.hwfairy.article.util.GlideUtil;
import com.huawei.commonlib.view.CircleImageView;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章列表适配器
 *
 */
public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ViewHolder> {
    private static final String TAG = "ArticleListAdapter";

    /**
     * Upper limit on how many tag values handlerTag joins into the displayed tag text.
     */
    private static final int NUM_3 = 3;

    /**
     * Stored as passed in rather than copied, and indexed directly by adapter position in
     * onBindViewHolder.
     */
    private List<LocalArticleBean> mDataList;

    private Context mContext;

    /**
     * 单条记录点击的点击事件
     */
    private OnRecyclerItemClickListener itemClickListener;

    public ArticleListAdapter(List<LocalArticleBean> mDataList, Context mContext) {
        this.mDataList = mDataList;
        this.mContext = mContext;
    }

    /**
     * 设置内部接口的
     * @param itemClickListener 接口的操作类
     */
    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        // The field is read when a row is clicked, so a listener set after rows are bound still
        // gets their clicks; while it is null, clicks are ignored.
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.article_list_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocalArticleBean articleBean = mDataList.get(position);
        initData(holder, articleBean);
        initListeners(holder, articleBean, position);
    }

    /**
     * Every view state is set on every call because holders are reused; a view left unset would
     * keep the value from the row it showed before.
     */
    private void initData(ViewHolder holder, LocalArticleBean articleBean) {
        // A null or empty video URL hides the play icon and its background; any other value shows
        // both.
        if (TextUtils.isEmpty(articleBean.getVideoUrl())){
            holder.videoPlayBg.setVisibility(View.GONE);
            holder.videoPlay.setVisibility(View.GONE);
        } else {
            holder.videoPlayBg.setVisibility(View.VISIBLE);
            holder.videoPlay.setVisibility(View.VISIBLE);
        }

        GlideUtil.loadRoundCornerImage(mContext, articleBean.getImageUrl(), holder.ivArticleImage);
        holder.tvArticleTitle.setText(articleBean.getArticleTitle());

        // The tag is cleared to "" on an empty result so that a reused row does not keep an older
        // tag.
        String tag = handlerTag(articleBean.getArticleTag());
        if (!TextUtils.isEmpty(tag)) {
            holder.tvArticleTag.setText(tag);
        } else {
            holder.tvArticleTag.setText("");
        }
        // Without an avatar URL the bundled ic_head drawable is loaded instead, which also
        // replaces any avatar left over from a reused row.
        if (!TextUtils.isEmpty(articleBean.getAvatarUrl())) {
            GlideUtil.loadImageByUrl(mContext, articleBean.getAvatarUrl(), holder.ivAuthorAvatar);
        } else {
            GlideUtil.loadImageById(mContext, R.drawable.ic_head, holder.ivAuthorAvatar);
        }
        holder.tvAuthorName.setText(articleBean.getArticleAuthor());

        // The read count, a space, then the localized article_read string; a count of 120 gives
        // "120 " followed by that text.
        holder.readNumberTextView.setText(String.valueOf(articleBean.getReadNumber()) + " "
                + mContext.getString(R.string.article_read));
    }

    /**
     * Builds display text from a JSON-object tag. It walks keys in the order JSONObject.keys()
     * yields them and, for at most NUM_3 entries, appends "#", the value and three spaces. For
     * {"a":"Skin","b":"Care"} the result is "#Skin   #Care   ", and a fourth key would be dropped.
     * An empty object gives "", null or empty input gives "", and text that does not parse as a
     * JSON object is logged and returned unchanged.
     */
    private String handlerTag(String articleTag) {
        String tagStr = "";
        if (!TextUtils.isEmpty(articleTag)) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                JSONObject jsonObject = new JSONObject(articleTag);
                Iterator<String> iterator = jsonObject.keys();
                int i = 0;
                while (iterator.hasNext() && i < NUM_3) {
                    stringBuilder.append("#");
                    stringBuilder.append(jsonObject.get(iterator.next().toString()));
                    stringBuilder.append("   ");
                    i++;
                }
                // Returning inside the try means tagStr is only returned for empty input or for
                // the parse-failure fallback.
                return stringBuilder.toString();
            } catch (JSONException e) {
                LogUtil.e(TAG, new Object[]{e.getMessage()});
                tagStr = articleTag;
            }
        }
        return tagStr;
    }

    /**
     * 初始化事件监听
     * @param holder 相关View的持有类
     * @param articleBean 数据类
     * @param position item的位置
     */
    private void initListeners(ViewHolder holder, final LocalArticleBean articleBean, int position) {
        // A new listener is attached on each bind and captures this bind's bean, so a reused
        // holder reports the article it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.itemClick(articleBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 内部接口
     */
    public interface OnRecyclerItemClickListener {
        /**
         * item的点击事件
         * @param articleBean 当前点击的数据信息类
         */
        void itemClick(LocalArticleBean articleBean);
    }

    /**
     * Finds each child view by ID once per inflated row, so binding a row does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 文章图片对应的控件
         */
        ImageView ivArticleImage;

        /**
         * 视频播放按钮
         */
        ImageView videoPlay;

        /**
         * 视频播放图标的背景
         */
        ImageView videoPlayBg;

        /**
         * 文章标题对应的控件
         */
        TextView tvArticleTitle;

        /**
         * 文章Tag对应的控件
         */
        TextView tvArticleTag;

        /**
         * 作者头像对应的控件
         */
        CircleImageView ivAuthorAvatar;

        /**
         * 文章作者名称对应的控件
         */
        TextView tvAuthorName;

        /**
         * 文章阅读数对应的控件
         */
        TextView readNumberTextView;

        /**
         * 底部分隔线的控件
         */
        ImageView dividerImageView;

        ViewHolder(View view) {
            super(view);
            ivArticleImage = view.findViewById(R.id.desc_image_view);
            videoPlay = view.findViewById(R.id.video_image_view);
            videoPlayBg = view.findViewById(R.id.video_bg);
            tvArticleTitle = view.findViewById(R.id.title_text_view);
            tvArticleTag = view.findViewById(R.id.article_tag_text_view);
            ivAuthorAvatar = view.findViewById(R.id.author_avatar_image);
            tvAuthorName = view.findViewById(R.id.author_name_text_view);
            readNumberTextView = view.findViewById(R.id.read_number_text_view);
            dividerImageView = view.findViewById(R.id.divider_image_view);
        }
    }
}
