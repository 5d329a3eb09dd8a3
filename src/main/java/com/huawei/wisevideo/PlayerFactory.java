/*
 * Chooses the player implementation for a core type from the SDK build setting.
 */
package com.huawei.wisevideo;

import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wisevideo.util.common.Constants;
import com.huawei.wisevideo.util.log.Logger;

final class PlayerFactory {
    private static final String TAG = "PlayerFactory";

    private PlayerFactory() {
        Logger.d(TAG, "private default constructor avoid Object creating");
    }

    static IMediaPlayer getDefaultMediaPlayer(int coreType) {
        // Only the exact value "full" selects NFMPlayer; any other value yields SQMPlayer.
        if (Constants.SdkType.FFMPEG.getVal().equals("full")) {
            return new NFMPlayer(coreType);
        } else {
            return new SQMPlayer(coreType);
        }
    }
}
