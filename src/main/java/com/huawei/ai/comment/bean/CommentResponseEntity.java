/*
 * Only the nested DataBean is shown. It holds one page of CommentDataListBean items with the total
 * page count, both read-only.
 */
package com.huawei.ai.comment.bean;

import java.util.List;

/**
 * Answer to the comment list query.
 */
public class CommentResponseEntity {
    /**
     * One page of comments with their replies, and how many pages there are.
     */
    public static class DataBean {
        private int pages;
        private List<CommentDataListBean> list;

        public int getPages() {
            return pages;
        }

        public List<CommentDataListBean> getList() {
            return list;
        }
    }
}
