/*
 * Holds the views of one chat message row. They are looked up once by id when the holder is built,
 * so binding code can reach them through package-private fields without searching the layout
 * again.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.mvp.base.FeedbackCITListView;
import com.huawei.phoneservice.feedback.widget.CommonViewHolder;

public class ChatItemViewHolder extends CommonViewHolder {

    TextView evaluateContent;

    TextView imgFromChatTime;

    TextView fromChatTime;

    TextView myContent;

    FeedbackCITListView questionImageList;

    FeedbackCITListView replayImageList;

    ImageView resolvedImage;

    ImageView unresolvedImage;

    View evaluateLayout;

    View msgFromLayout;

    TextView fromContent;

    LinearLayout evaluateContainer;

    public ChatItemViewHolder(View itemView) {
        super(itemView);
        // This runs after super(itemView), so the row view passed in is already available as
        // itemView when the fields are looked up.
        bindViews();
    }

    /**
     * findViewById returns null for an id that the inflated layout lacks, so any field here can be
     * null when the holder is used with a layout that omits that view.
     */
    private void bindViews() {
        evaluateContent = itemView.findViewById(R.id.tv_evaluad_content);
        imgFromChatTime = itemView.findViewById(R.id.imgfrom_chat_time);
        fromChatTime = itemView.findViewById(R.id.from_chat_time);
        myContent = itemView.findViewById(R.id.mycontent);
        questionImageList = itemView.findViewById(R.id.question_img_list);
        replayImageList = itemView.findViewById(R.id.replay_img_lsit);
        resolvedImage = itemView.findViewById(R.id.img_resolved);
        unresolvedImage = itemView.findViewById(R.id.img_no_resolved);
        evaluateLayout = itemView.findViewById(R.id.feedback_layout_evaluat);
        msgFromLayout = itemView.findViewById(R.id.feedback_sdk_item_msgfrom);
        fromContent = itemView.findViewById(R.id.from_content);
        evaluateContainer = itemView.findViewById(R.id.ll_evaluat);
    }
}
