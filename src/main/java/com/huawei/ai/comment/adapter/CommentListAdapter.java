/*
 * Binds a flat list of ShowDataEntity rows to a RecyclerView, where each row's getType value picks
 * one of four layouts: a top-level comment, a reply, a row showing how many more replies exist, or
 * a bottom loading/end row. The list is held by reference, so whoever owns it edits it and then
 * tells the adapter; the status field set through changeStatus drives only the bottom row. Binding
 * loads avatars through GlideUtil, turns timestamps into relative time text and styles the
 * replied-to nickname inside replies. User actions go to a single OnCommentItemViewClicker: praise
 * taps, plus row taps that either start a reply or ask for more replies depending on the entity's
 * counts.
 */
package com.huawei.ai.comment.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.ai.comment.bean.CommentDataBean;
import com.huawei.ai.comment.bean.ReplyDataBean;
import com.huawei.ai.comment.bean.ShowDataEntity;
import com.huawei.ai.comment.util.ArticleLocalUtil;
import com.huawei.ai.comment.util.GlideUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.view.CircleImageView;

import java.util.List;
import java.util.Locale;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids, compared against ShowDataEntity.getType in getItemViewType and
     * onCreateViewHolder, so each entity's type must be one of these four values.
     */
    public static final int ITEM_TYPE = 10;
    public static final int SUB_ITEM_TYPE = 20;

    // 显示更多回复
    public static final int SUB_ITEM_TYPE_MORE = 30;
    public static final int SUB_ITEM_TYPE_BOTTOM = 40;

    /**
     * Bottom-row states passed to changeStatus; any other value, including the field's initial 0,
     * hides the bottom row.
     */
    public static final int STATUS_PULL_UP_LOAD_MORE = 100;
    public static final int STATUS_PULL_UP_NO_DATA = 200;
    public static final int STATUS_NO_ARTICLE_COMMENT = 300;

    private Context context;
    /**
     * Stored as given, not copied, and getItemCount reads its size directly, so the owner must
     * call a notify method after changing it.
     */
    private List<ShowDataEntity> dataListEntities;

    /**
     * Listeners are attached while binding, so a clicker set after rows are bound only reaches
     * rows bound afterwards.
     */
    private OnCommentItemViewClicker itemOnClicker;
    private boolean isShowBottom = false;
    private int status;

    private static final long MINUTES_MILL_SECONDS = 60 * 1000L;
    private static final long HOUR_MILL_SECONDS = 60 * MINUTES_MILL_SECONDS;
    private static final long DAY_MILL_SECONDS = 24 * HOUR_MILL_SECONDS;

    public CommentListAdapter(Context context, List<ShowDataEntity> dataListEntities) {
        this.context = context;
        this.dataListEntities = dataListEntities;
    }

    public void setItemOnClicker(OnCommentItemViewClicker itemOnClicker) {
        this.itemOnClicker = itemOnClicker;
    }

    /**
     * Rebinds every row, not just the bottom one.
     */
    public void setShowBottom(boolean isShowBottom) {
        this.isShowBottom = isShowBottom;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, i.e. the entity's own type value.
        if (viewType == ITEM_TYPE) {
            // Inflated without a parent, so the layout root's XML layout parameters are not
            // resolved against the RecyclerView.
            View view = View.inflate(context, R.layout.comment_list_item_copy_layout, null);
            return new ItemViewHolder(view);
        } else if (viewType == SUB_ITEM_TYPE) {
            View view = View.inflate(context, R.layout.sub_comment_list_item_copy_layout, null);
            return new SubItemViewHolder(view);
        } else if (viewType == SUB_ITEM_TYPE_MORE) {
            View view = View.inflate(context, R.layout.sub_comment_list_item_more_layout, null);
            return new MoreItemViewHolder(view);
        } else if (viewType == SUB_ITEM_TYPE_BOTTOM) {
            View view = View.inflate(context, R.layout.sub_comment_list_item_bottom_layout, null);
            return new BottomItemViewHolder(view);
        }
        // Any other type, including the 0 that getItemViewType gives for an out-of-range position,
        // is logged and yields null.
        LogUtil.e("CommentListAdapter", "viewType  " + viewType);
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            if (dataListEntities == null) {
                return;
            }
            // Same bounds guard in each data-backed branch, so a stale position leaves the holder
            // as it was and skips binding.
            if (position < 0 || position >= dataListEntities.size()) {
                return;
            }
            final CommentDataBean data = dataListEntities.get(position).getData();
            String headImgUrl = dataListEntities.get(position).getHeadImgHttpUrl();
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            setTheCircleImageView(headImgUrl, itemHolder.circleImageView);
            setItemData(data, holder, position);
            // The listener captures data and position at bind time, but reads the type from the
            // list again when tapped.
            if (itemOnClicker != null) {
                itemHolder.praiseLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemOnClicker.onPraiseClick(data, position, dataListEntities.get(position).getType());
                    }
                });
            }
        } else if (holder instanceof SubItemViewHolder) {
            if (dataListEntities == null) {
                return;
            }
            if (position < 0 || position >= dataListEntities.size()) {
                return;
            }
            final CommentDataBean data = dataListEntities.get(position).getData();
            String headImgUrl = dataListEntities.get(position).getHeadImgHttpUrl();
            SubItemViewHolder subItemHolder = (SubItemViewHolder) holder;
            setTheCircleImageView(headImgUrl, subItemHolder.circleImageView);
            setSubItemData(data, holder);
            if (itemOnClicker != null) {
                subItemHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemOnClicker.onPraiseClick(data, position, dataListEntities.get(position).getType());
                    }
                });
            }
        } else if (holder instanceof MoreItemViewHolder) {
            if (dataListEntities == null) {
                return;
            }
            if (position < 0 || position >= dataListEntities.size()) {
                return;
            }
            // The count shown here comes from the entity itself, not from counting reply rows in
            // the list.
            int count = dataListEntities.get(position).getCounts();
            MoreItemViewHolder moreHolder = (MoreItemViewHolder) holder;
            // Locale.ROOT keeps the integer formatting independent of the device locale while the
            // surrounding text still comes from localized resources.
            String moreRepliesText = String.format(Locale.ROOT, context.getString(R.string.more_replies), count);
            moreHolder.textView.setText(moreRepliesText);
        } else if (holder instanceof BottomItemViewHolder) {
            BottomItemViewHolder bottomHolder = (BottomItemViewHolder) holder;
            // LOAD_MORE shows the spinner and loading text, NO_DATA hides the spinner and shows
            // end text, and NO_ARTICLE_COMMENT or any unknown status hides the whole row.
            switch (status) {
                case STATUS_PULL_UP_LOAD_MORE:
                    bottomHolder.itemView.setVisibility(View.VISIBLE);
                    bottomHolder.linearLayout.setVisibility(View.VISIBLE);
                    bottomHolder.progressBar.setVisibility(View.VISIBLE);
                    bottomHolder.textView.setText(context.getString(R.string.pull_up_loading_str));
                    break;
                case STATUS_PULL_UP_NO_DATA:
                    bottomHolder.itemView.setVisibility(View.VISIBLE);
                    bottomHolder.linearLayout.setVisibility(View.VISIBLE);
                    bottomHolder.progressBar.setVisibility(View.GONE);
                    bottomHolder.textView.setText(context.getString(R.string.the_comment_bottom_str));
                    break;
                case STATUS_NO_ARTICLE_COMMENT:
                    bottomHolder.itemView.setVisibility(View.GONE);
                    break;
                default:
                    bottomHolder.itemView.setVisibility(View.GONE);
                    break;
            }

        } else {
            LogUtil.e("CommentListAdapter", "holder  " + holder);
        }
        // Runs after every branch, including bottom and more-replies rows and the early-return
        // cases do not reach it, so only fully bound rows get a row click.
        initItemViewListener(holder, position);
    }

    /**
     * Row tap handler: a tap on the last list position does nothing; otherwise an entity with
     * counts 0 starts a reply to its data, and any other count requests more replies by the
     * entity's comment id. For example, a more-replies row with counts 3 calls showMoreReplies.
     */
    private void initItemViewListener(RecyclerView.ViewHolder holder, final int position) {
        if (itemOnClicker != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compared with the list size at tap time, while position was fixed at bind
                    // time.
                    if (position == dataListEntities.size() - 1) {
                        return;
                    }
                    ShowDataEntity showDataEntity = dataListEntities.get(position);
                    if (showDataEntity.getCounts() == 0) {
                        // 回复
                        itemOnClicker.onReplyClick(showDataEntity.getData(), showDataEntity.getType());
                    } else {
                        // 查看更多
                        String commentIdStr = showDataEntity.getCommentIdStr();
                        itemOnClicker.showMoreReplies(commentIdStr);
                    }
                }
            });
        }
    }

    /**
     * Rebinds all rows so the bottom row picks up the new state.
     */
    public void changeStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Holders look their views up once at creation; binding only changes their content.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        TextView nickNameTextView;
        TextView praiseTextView;
        TextView commentTextView;
        TextView commentTimeTextView;
        ImageView dividerImageView;
        ImageView vipImg;
        ImageView praiseImg;

        LinearLayout praiseLinearLayout;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            circleImageView = view.findViewById(R.id.comment_list_circle_image);
            nickNameTextView = view.findViewById(R.id.user_nick_name_text_view);
            praiseTextView = view.findViewById(R.id.praise_text_view);
            praiseImg = view.findViewById(R.id.praise_image);
            vipImg = view.findViewById(R.id.vip_tip);
            dividerImageView = view.findViewById(R.id.item_divider_line);
            commentTextView = view.findViewById(R.id.comment_desc_text_view);
            commentTimeTextView = view.findViewById(R.id.comment_time_desc_text_view);
            praiseLinearLayout = view.findViewById(R.id.praise_linear_layout);
        }
    }

    static class MoreItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MoreItemViewHolder(@NonNull View view) {
            super(view);
            textView = view.findViewById(R.id.more_reply_text_view);
        }
    }

    static class SubItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        TextView nickNameTextView;
        TextView replyTextView;

        TextView praiseTextView;
        ImageView praiseImg;
        ImageView vipImg;

        TextView replyTimeTextView;
        LinearLayout linearLayout;

        public SubItemViewHolder(@NonNull View view) {
            super(view);
            circleImageView = view.findViewById(R.id.comment_list_circle_image);
            nickNameTextView = view.findViewById(R.id.user_nick_name_text_view);
            praiseTextView = view.findViewById(R.id.praise_text_view);
            praiseImg = view.findViewById(R.id.praise_image);
            vipImg = view.findViewById(R.id.vip_tip);

            replyTextView = view.findViewById(R.id.reply_desc_text_view);
            replyTimeTextView = view.findViewById(R.id.reply_time_desc_text_view);

            linearLayout = view.findViewById(R.id.sub_praise_linear_layout);
        }
    }

    static class BottomItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout linearLayout;
        ProgressBar progressBar;

        public BottomItemViewHolder(@NonNull View view) {
            super(view);
            textView = view.findViewById(R.id.bottom_text_view);
            linearLayout = view.findViewById(R.id.comment_bottom_linear_layout);
            progressBar = view.findViewById(R.id.progress_load);
        }
    }

    /**
     * An http-prefixed URL is loaded remotely, anything else (null, empty, local) falls back to
     * the default head drawable, so a recycled avatar view never keeps a previous user's picture.
     */
    private void setTheCircleImageView(String headImgUrl, CircleImageView circleImageView) {
        if (ArticleLocalUtil.isHttpStartImageUrl(headImgUrl)) {
            // 如果是以http开头，认为是一个链接
            GlideUtil.loadImage2(context, headImgUrl, circleImageView);
        } else {
            GlideUtil.loadImageById(context, R.drawable.ic_head, circleImageView);
        }
    }

    /**
     * The caller guarantees holder is an ItemViewHolder; the cast is unchecked here.
     */
    private void setItemData(final CommentDataBean data, final RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.nickNameTextView.setText(data.getUserNickName());
        // accountType 0 hides the VIP badge; any other value shows it.
        if (data.getAccountType() == 0) {
            itemHolder.vipImg.setVisibility(View.GONE);
        } else {
            itemHolder.vipImg.setVisibility(View.VISIBLE);
        }
        // The first row's divider is INVISIBLE rather than GONE, so it keeps its space and the row
        // height matches the others.
        if (position == 0) {
            itemHolder.dividerImageView.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.dividerImageView.setVisibility(View.VISIBLE);
        }
        int praiseNum = data.getPraiseNum();
        // Only positive counts are shown; 0 or a negative value leaves the text empty, and the
        // empty string also clears text left from a recycled row.
        if (praiseNum > 0) {
            itemHolder.praiseTextView.setText(praiseNum + "");
        } else{
            itemHolder.praiseTextView.setText("");
        }
        // praised 0 shows the unchecked icon dimmed to 0.6 alpha; any other value shows the
        // checked icon at full opacity.
        if(data.getPraised() == 0) {
            itemHolder.praiseImg.setAlpha(0.6f);
            itemHolder.praiseImg.setImageDrawable(context.getResources().getDrawable(R.drawable.support_uncheck));
        } else {
            itemHolder.praiseImg.setAlpha(1.0f);
            itemHolder.praiseImg.setImageDrawable(context.getResources().getDrawable(R.drawable.support_check));
        }
        itemHolder.commentTextView.setText(data.getContent());
        long timeStamp = data.getTimeStamp();
        itemHolder.commentTimeTextView.setText(getTimeDescString(timeStamp));
    }

    /**
     * Mirrors setItemData for reply rows but has no divider handling and checks the holder type
     * itself.
     */
    private void setSubItemData(final CommentDataBean data, final RecyclerView.ViewHolder holder) {
        if (holder instanceof SubItemViewHolder) {
            SubItemViewHolder subItemHolder = (SubItemViewHolder) holder;
            subItemHolder.nickNameTextView.setText(data.getUserNickName());
            if (data.getAccountType() == 0) {
                subItemHolder.vipImg.setVisibility(View.GONE);
            } else {
                subItemHolder.vipImg.setVisibility(View.VISIBLE);
            }

            int praiseNum = data.getPraiseNum();
            if (praiseNum > 0) {
                subItemHolder.praiseTextView.setText(praiseNum + "");
            } else {
                subItemHolder.praiseTextView.setText("");
            }

            if(data.getPraised() == 0) {
                subItemHolder.praiseImg.setAlpha(0.6f);
                subItemHolder.praiseImg.setImageDrawable(context.getResources().getDrawable(R.drawable.support_uncheck));
            } else {
                subItemHolder.praiseImg.setAlpha(1.0f);
                subItemHolder.praiseImg.setImageDrawable(context.getResources().getDrawable(R.drawable.support_check));
            }

            // Reply text and time are set only when data is a ReplyDataBean; the reply text is
            // built with the replied user's nickname so getReplySpannedString can style it.
            if (data instanceof ReplyDataBean) {
                ReplyDataBean bean = (ReplyDataBean) data;
                Spanned replySpan = getReplySpannedString(getReplyStr(data.getContent(), bean.getRepliedUserNickName()), bean.getRepliedUserNickName());
                subItemHolder.replyTextView.setText(replySpan);
                long timeStamp = data.getTimeStamp();
                subItemHolder.replyTimeTextView.setText(getTimeDescString(timeStamp));
            }
        }
    }

    /**
     * Builds label + nickname + ": " + content; e.g. nickname "Tom" and content "hi" give the
     * label followed by "Tom: hi".
     */
    private String getReplyStr(String content, String nickName) {
        return context.getString(R.string.replay_text) + nickName + ": " + content;
    }

    /**
     * Relative time text: a different calendar year gives the date part alone; within the year,
     * under a minute gives the "a moment ago" text, then whole minutes, whole hours, "1" day for
     * 24 to 48 hours, and beyond that the date part minus its first five characters. Both strings
     * come from longToDateStr, whose date part and time part are split on a space.
     */
    private String getTimeDescString(long timeStamp) {
        long curDateTime = System.currentTimeMillis();
        String timeStr = ArticleLocalUtil.longToDateStr(timeStamp);
        String curTime = ArticleLocalUtil.longToDateStr(curDateTime);
        String[] arr1 = timeStr.split(" ");
        // Takes the first four characters as the year, so both formatted strings must start with a
        // four-digit year.
        String curYear = curTime.substring(0, 4);
        String year = timeStr.substring(0, 4);
        if (!year.equals(curYear)) {
            return arr1[0];
        }
        // Span in milliseconds; e.g. 125,000 ms falls under an hour and gives 125000 / 60000 = 2
        // minutes, and 5,400,000 ms gives 1 hour because the division truncates.
        long span = curDateTime - timeStamp;
        if (span < 60 * 1000) {
            return context.getString(R.string.amoment_ago_str);
        } else if (span < 60 * 60 * 1000) {
            int minutes = (int) (span / (60 * 1000));
            return minutes + context.getString(R.string.minutes_ago_str);
        } else if (span < 24 * 60 * 60 * 1000) {
            int hours = (int) (span / (60 * 60 * 1000));
            return hours + context.getString(R.string.hours_ago_str);
        } else if (span < 2 * 24 * 60 * 60 * 1000) {
            // Any span from 24 up to 48 hours is reported as exactly one day, regardless of
            // calendar day boundaries.
            return 1 + context.getString(R.string.days_ago_str);
        } else {
            // Drops the leading year and the character after it from the date part, leaving the
            // rest of the date.
            return arr1[0].substring(5);
        }
    }

    /**
     * 获取回复的内容
     */
    private Spanned getReplySpannedString(String replyText, String userNickName) {
        SpannableString spannableString = new SpannableString(replyText);
        int strLen = userNickName.length();
        int replyStrLen = context.getString(R.string.replay_text).length();

        // The span starts one character before the nickname, so the last character of the reply
        // label is styled too; with a label of length 3 and nickname "Tom", it covers indices 2 to
        // 6 exclusive. It assumes replyText begins with that label followed directly by the nickname, as
        // getReplyStr builds it.
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.reply_nick_name_text), replyStrLen - 1, replyStrLen + strLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        return spannableString;
    }

    @Override
    public int getItemCount() {
        // Counts every entity, including more-replies and bottom rows, since all rows live in the
        // same list.
        return dataListEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range or missing data returns 0, which matches none of the four view types.
        if (dataListEntities == null || position < 0 || position >= dataListEntities.size()) {
            return 0;
        }
        return dataListEntities.get(position).getType();
    }

    /**
     * Callbacks for user actions; the type argument is the tapped entity's view type, so one
     * handler can tell comments from replies.
     */
    public interface OnCommentItemViewClicker {
        // 点赞或者取消点赞
        void onPraiseClick(CommentDataBean commentDataBean, int position, int type);

        // 回复评论
        void onReplyClick(CommentDataBean commentDataBean, int type);

        /**
         * Receives the entity's getCommentIdStr value when a row with a non-zero count is tapped.
         */
        void showMoreReplies(String id);
    }
}
