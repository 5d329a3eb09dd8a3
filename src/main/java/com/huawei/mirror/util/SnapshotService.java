package com.huawei.mirror.util;

/**
 * Snapshot Service
 *
 */
public interface SnapshotService {
    /**
     * snapshot
     */
    void snapshot();

    /**
     * permission check snapshot
     */
    void permissionSnapshot();
}
