/*
 * Callback that receives a list of loaded media items.
 */
package com.huawei.commonlib.imagepick;

import java.util.List;

import unnamed.MediaItem;

public interface MediaLoadCallback
{
    public void loadMediaSuccess(List<MediaItem> folders);
}
