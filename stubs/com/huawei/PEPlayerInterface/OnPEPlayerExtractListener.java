// Stand-in for the PE player's recording and screenshot callbacks.
package com.huawei.PEPlayerInterface;

public interface OnPEPlayerExtractListener {
    void onGenerateScreenShot(PEScreenShotRecord record);

    void onUpdateProgress(PERecordedProgress progress);

    void onGenerateThumbnail(PERecordedThumbnail thumbnail);
}
