// Stand-in for the PE player's subtitle callback.
package com.huawei.PEPlayerInterface;

public interface OnPEPlayerSubtitleListener {
    void onPEPlayerSubtitle(PESubtitle[] subtitles, int pts);
}
