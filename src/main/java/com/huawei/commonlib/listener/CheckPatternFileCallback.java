package com.huawei.commonlib.listener;

import com.huawei.commonlib.db.dao.MakeupPatternBean;

/**
 * 检测妆容包文件回调接口
 *
 */
public interface CheckPatternFileCallback {
    /**
     * 检查妆容包文件
     *
     * @param bean 妆容
     * @param path 文件路径
     */
    void onCheckPatternFile(MakeupPatternBean bean, String path);
}
