package com.huawei.large;

/**
 * Listener told when the user picks between testing themselves and testing someone else.
 */
public interface OnAiSkinTypeChangeListener {
    /**
     * AI测肤类型切换回调
     * @param self 是否是自己，其中true表示“自己”，false表示“他人”
     */
    void onAiSkinType(boolean self);
}
