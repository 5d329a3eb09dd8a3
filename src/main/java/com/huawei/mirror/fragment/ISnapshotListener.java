package com.huawei.mirror.fragment;

/**
 * 快照相关监听
 *
 */
public interface ISnapshotListener {
    /**
     * 转发到图库
     */
    void clickAlbum();

    /**
     * 转发到分享
     */
    void clickShare();

    /**
     * 点击保存
     */
    void clickSave();
}
