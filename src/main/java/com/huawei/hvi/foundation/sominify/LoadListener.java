package com.huawei.hvi.foundation.sominify;

import unnamed.MinifyResult;

/**
 * 动态加载监听
 */
public interface LoadListener {
    /**
     * 动态加载完成
     * @param result 加载结果
     */
    void onComplete(MinifyResult result);
}
