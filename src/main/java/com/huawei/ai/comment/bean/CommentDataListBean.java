/*
 * Pairs one CommentDataBean with the ReplyDataBean list under it; both start null and are stored
 * by reference, so the list set here is the caller's own list, not a copy.
 */
package com.huawei.ai.comment.bean;

import java.util.List;

public class CommentDataListBean {
    private CommentDataBean commentDataBean;
    private List<ReplyDataBean> replyList;

    public CommentDataBean getCommentDataBean() {
        return commentDataBean;
    }

    public void setCommentDataBean(CommentDataBean commentDataBean) {
        this.commentDataBean = commentDataBean;
    }

    public List<ReplyDataBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyDataBean> replyList) {
        this.replyList = replyList;
    }
}
