// Stand-in for the file-transfer kit's progress of one transfer (bytes done of the total, -1 when unknown).
package com.huawei.hms.network.file.api;

public class Progress {
    private final long finishedSize;
    private final long totalSize;

    public Progress(long finishedSize, long totalSize) {
        this.finishedSize = finishedSize;
        this.totalSize = totalSize;
    }

    public long getFinishedSize() {
        return finishedSize;
    }
}
