/*
 * Extends the comment bean with four reply fields, so a reply carries all comment data as well.
 * ReplyBuilder always sets the reply fields from its own state. The comment part comes either from
 * the inherited CommentBuilder values or, when a template CommentDataBean is supplied, from that
 * bean instead.
 */
package com.huawei.ai.comment.bean;

public class ReplyDataBean extends CommentDataBean {
    private String replyId;
    private String repliedId;
    private String repliedUserId;
    private String repliedUserNickName;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getRepliedId() {
        return repliedId;
    }

    public void setRepliedId(String repliedId) {
        this.repliedId = repliedId;
    }

    public String getRepliedUserId() {
        return repliedUserId;
    }

    public void setRepliedUserId(String repliedUserId) {
        this.repliedUserId = repliedUserId;
    }

    public String getRepliedUserNickName() {
        return repliedUserNickName;
    }

    public void setRepliedUserNickName(String repliedUserNickName) {
        this.repliedUserNickName = repliedUserNickName;
    }

    @Override
    public String toString() {
        // Appends the reply fields after the parent text, which already begins with ", ";
        // mediaType and accountType appear in neither part.
        return super.toString() + " ReplyDataBean replyId= " + replyId + ", repliedId= " + repliedId +
                ", repliedUserId= " + repliedUserId + ", repliedUserNickName= " + repliedUserNickName;
    }

    /**
     * Inherited setters return CommentBuilder, so chaining a reply setter after one of them needs
     * a cast. create is declared to return CommentDataBean but always builds a ReplyDataBean, so
     * callers cast the result to reach the reply fields.
     */
    public static class ReplyBuilder extends CommentBuilder {
        private String replyId;
        private String repliedId;
        private String repliedUserId;
        private String repliedUserNickName;
        private CommentDataBean commentDataBean = null;
        /**
         * CommentBuilder's mediaType is private, so this subclass keeps its own copy; the override
         * below writes both so either branch of create sees the same value.
         */
        private int mediaType;

        @Override
        public CommentBuilder setMediaType(int mediaType) {
            super.setMediaType(mediaType);
            this.mediaType = mediaType;
            return this;
        }

        public ReplyBuilder setRepliedId(String repliedId) {
            this.repliedId = repliedId;
            return this;
        }

        public ReplyBuilder setRepliedUserId(String repliedUserId) {
            this.repliedUserId = repliedUserId;
            return this;
        }

        public ReplyBuilder setRepliedUserNickName(String repliedUserNickName) {
            this.repliedUserNickName = repliedUserNickName;
            return this;
        }

        public ReplyBuilder setCommentDataBean(CommentDataBean dataBean) {
            this.commentDataBean = dataBean;
            return this;
        }

        public ReplyBuilder setReplyId(String replyId) {
            this.replyId = replyId;
            return this;
        }

        @Override
        public CommentDataBean create() {
            ReplyDataBean dataBean = new ReplyDataBean();
            dataBean.setRepliedId(repliedId);
            dataBean.setRepliedUserId(repliedUserId);
            dataBean.setRepliedUserNickName(repliedUserNickName);
            dataBean.setReplyId(replyId);
            dataBean.setMediaType(mediaType);

            // 返回有模板的dataBean对象
            if (commentDataBean == null) {
                // Without a template, apply copies the builder's inherited fields, including
                // praised and mediaType, onto the reply bean and returns it.
                return apply(dataBean);
            } else {
                // 返回评论的dataBean对象
                dataBean.setContent(commentDataBean.getContent());
                dataBean.setMediaId(commentDataBean.getMediaId());
                dataBean.setPraiseNum(commentDataBean.getPraiseNum());
                dataBean.setUserHeadImg(commentDataBean.getUserHeadImg());
                dataBean.setUserNickName(commentDataBean.getUserNickName());
                dataBean.setTimeStamp(commentDataBean.getTimeStamp());
                dataBean.setCommentId(commentDataBean.getCommentId());
                dataBean.setUserId(commentDataBean.getUserId());
                dataBean.setCommentId(commentDataBean.getCommentId());
                dataBean.setMediaType(commentDataBean.getMediaType());
                dataBean.setBucketName(commentDataBean.getBucketName());
                dataBean.setAccountType(commentDataBean.getAccountType());
                return dataBean;
            }
        }
    }
}
