/*
 * Single-method callback that receives the link to be checked.
 */
package com.huawei.dg.message;

/**
 * Asked to check a link of a message before it is opened; the answer comes back through MessageUtil.loadUrl.
 */
public interface SetUrlCallBack {
    void setUrl(String url);
}
