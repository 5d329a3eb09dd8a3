/*
 * Single shared holder of the current SubmitState, which decides how typed text is sent. Text can
 * go out as a new article comment, a reply to a comment, or a reply to a reply. Each change2*
 * method swaps in a new state object holding the given bean and sets itemType and isReplyState to
 * match. submitText, getCommentData and setResponseCallBack then act on whichever state is
 * current.
 */
package com.huawei.ai.comment.submit;

import com.huawei.ai.comment.bean.CommentDataBean;

/**
 * 控制评论文本的发送 根据不同的状态决定
 */
public class CommentSubmitController {

    /**
     * itemType is 0 for article comments, FIRST_LEVEL for replies to a comment and SECOND_LEVEL
     * for replies to a reply. It stays -1 until a change2* method runs.
     */
    public static final int FIRST_LEVEL = 100;
    public static final int SECOND_LEVEL = 200;
    private SubmitState submitState;
    private boolean isReplyState;
    private int itemType = -1;

    /**
     * Starts in the article comment state with no bean set through setDataBean here.
     */
    private CommentSubmitController() {
        submitState = new CommentArticleState();
        isReplyState = false;
    }

    /**
     * 评论文章状态
     */
    public void change2CommentArticleState(CommentDataBean dataParam) {
        submitState = new CommentArticleState();
        submitState.setDataBean(dataParam);
        itemType = 0;
        isReplyState = false;
    }

    /**
     * 回复评论状态
     */
    public void change2ReplyCommentState(CommentDataBean replyDataPara) {
        submitState = new ReplyCommentsState();
        submitState.setDataBean(replyDataPara);
        itemType = FIRST_LEVEL;
        isReplyState = true;
    }

    /**
     * 回复回复状态
     */
    public void change2ReplyToRepliesState(CommentDataBean data) {
        submitState = new ReplyToRepliesState();
        submitState.setDataBean(data);
        itemType = SECOND_LEVEL;
        isReplyState = true;
    }


    /**
     * Delegates to the current state, and the outcome arrives later through the response callback
     * rather than as a return value.
     */
    public void submitText(String contentParam) {
        submitState.submitText(contentParam);
    }

    public CommentDataBean getCommentData() {
        return submitState.getDataBean();
    }

    public boolean isReplyState() {
        return isReplyState;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Changes only the number, not the state object, so itemType can stop matching the active
     * state.
     */
    public void setItemType(int itemTypePara) {
        this.itemType = itemTypePara;
    }


    /**
     * The callback is handed to the state object current at call time.
     */
    public void setResponseCallBack(SubmitState.SubmitResponseCallBack responseCallBack) {
        submitState.setResponseCallBack(responseCallBack);
    }

    private static class SingletonHolder {
        private static final CommentSubmitController INSTANCE = new CommentSubmitController();
    }

    public static synchronized CommentSubmitController getInstance() {
        return CommentSubmitController.SingletonHolder.INSTANCE;
    }

}
