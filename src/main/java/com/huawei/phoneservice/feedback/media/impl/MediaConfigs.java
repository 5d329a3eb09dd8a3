/*
 * Holds the media selector's settings in public fields as a snapshot of a MediaSelectorBuilder.
 * The constructor copies each builder value once, so later reassignments on the builder do not
 * reach an instance that already exists. The class is Serializable so that a snapshot can be
 * written and read back with Java serialization. @Keep stops code shrinkers from removing or
 * renaming the class and its fields.
 */
package com.huawei.phoneservice.feedback.media.impl;

import androidx.annotation.Keep;

import com.huawei.phoneservice.feedback.media.api.config.MediaConfig;

import java.io.Serializable;

/**
 * MediaConfigs
 */
@Keep
public class MediaConfigs implements Serializable {
    /**
     * A fixed ID keeps already serialized forms readable as long as this value does not change.
     */
    private static final long serialVersionUID = 1263295371663796294L;
    public int minSelectNum;

    public int maxSelectNum;
    public int maxSelectVideoNum;

    /**
     * Only the reference is copied from the builder, so the MediaConfig object is shared with it.
     */
    public MediaConfig mediaMode;

    public boolean hideBottomMenuTab;

    public long selectMaxFileSize;

    public long selectMinFileSize;

    public int imageSpanCount;

    public boolean isAutoLoadMore;

    public int pageSize;

    public boolean useCamera;

    public boolean useVideoThumbnail;

    public boolean useBase64;

    public boolean useOriginalDefault;

    public long filterMaxFileSize;

    public long filterMinFileSize;

    /**
     * Copies every field from the builder as it is, with no range checks. For example, a
     * minSelectNum greater than maxSelectNum passes through unchanged.
     */
    public MediaConfigs(MediaSelectorBuilder builder) {
        this.mediaMode = builder.mediaMode;
        this.maxSelectNum = builder.maxSelectNum;
        this.minSelectNum = builder.minSelectNum;
        this.maxSelectVideoNum = builder.maxSelectVideoNum;
        this.filterMaxFileSize = builder.filterMaxFileSize;
        this.filterMinFileSize = builder.filterMinFileSize;
        this.selectMaxFileSize = builder.selectMaxFileSize;
        this.selectMinFileSize = builder.selectMinFileSize;
        this.imageSpanCount = builder.imageSpanCount;
        this.isAutoLoadMore = builder.isAutoLoadMore;
        this.pageSize = builder.pageSize;
        this.useCamera = builder.useCamera;
        this.useBase64 = builder.useBase64;
        this.useVideoThumbnail = builder.useVideoThumbnail;
        this.hideBottomMenuTab = builder.hideBottomMenuTab;
        this.useOriginalDefault = builder.useOriginalDefault;
    }

}
