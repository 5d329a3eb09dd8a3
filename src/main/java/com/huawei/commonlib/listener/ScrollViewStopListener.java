/*
 * Callback contract for a scroll-stop event that carries one boolean flag.
 */
package com.huawei.commonlib.listener;

/**
 * ScrollView停止滚动监听
 */
public interface ScrollViewStopListener {
    void onStop(boolean isScroll);
}
