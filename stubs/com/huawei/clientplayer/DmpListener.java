// Stand-in for the DMP player SDK's listener bundle: every player callback, and the player it listens to.
package com.huawei.clientplayer;

import com.huawei.PEPlayerInterface.OnVideoDetectListener;
import com.huawei.playerinterface.DmpPlayer;

public interface DmpListener extends DmpPlayer.OnBufferingUpdateListener, DmpPlayer.OnCompletionListener,
        DmpPlayer.OnErrorListener, DmpPlayer.OnInfoListener, DmpPlayer.OnPreparedListener,
        DmpPlayer.OnSubtitleUpdateListener, DmpPlayer.OnSeekListener, DmpPlayer.OnVideoSizeChangedListener,
        DmpPlayer.HAEventListener, DmpPlayer.ScreenShotListener, OnVideoDetectListener {
    DmpPlayer getDmpPlayer();
}
