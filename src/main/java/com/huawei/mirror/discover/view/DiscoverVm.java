/*
 * When the view model is cleared, empties the discover cache and the shared video player pool.
 */
package com.huawei.mirror.discover.view;

import androidx.lifecycle.ViewModel;

import com.huawei.mirror.discover.video.smallvideo.player.VideoPlayerCache;

import unnamed.DiscoverCacheManager;

public class DiscoverVm extends ViewModel {
    @Override
    public void onCleared() {
        DiscoverCacheManager.getInstance().clear();
        VideoPlayerCache.clearPool();
    }
}
