package com.huawei.ai.model.interfaces;

/**
 * Reports a click on a column, identified by its id string.
 */
public interface OnColumnClickListener {
    /**
     * 点击某列回调
     *
     * @param columnId 列标识
     */
    void onColumnClick(String columnId);
}
