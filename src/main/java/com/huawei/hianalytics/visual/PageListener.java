/*
 * Declares one callback that receives a PageInfo for a page change.
 */
package com.huawei.hianalytics.visual;

public interface PageListener {
    void onPageChanged(PageInfo pageInfo);
}
