/*
 * Single callback that reports whether a database operation succeeded once it finishes.
 */
package com.huawei.commonlib.terms;

/**
 * 数据库操作回调
 */
public interface TermsDbCallBack {

    void onDbFinish(boolean result);

}
