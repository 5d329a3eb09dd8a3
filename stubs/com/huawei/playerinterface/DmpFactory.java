// Stand-in for the DMP player factory: builds the engine player for the player service, tells stream kinds apart by URL, loads the engine for its version.
package com.huawei.playerinterface;

import android.content.Context;
import android.net.Uri;

import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.clientplayer.DmpListener;

import java.util.Locale;

public final class DmpFactory {
    private static final int URL_TYPE_OTHER = 100;

    private static final int URL_TYPE_HLS = 101;

    private static final int URL_TYPE_DASH = 102;

    private static final int URL_TYPE_MP4 = 105;

    private static final int URL_TYPE_FLV = 106;

    private DmpFactory() {
    }

    public static DmpPlayer createInner(Context context, int decodeType, String config, DmpListener listener) {
        return new PowerPlayer(context, decodeType, listener);
    }

    public static String getDmpVersion() {
        return PEPlayer.pePlayerGetVersion();
    }

    public static int parserUrl(String url) {
        String path = Uri.parse(url.trim()).getPath();
        if (path == null) {
            return URL_TYPE_OTHER;
        }
        path = path.toLowerCase(Locale.ENGLISH);
        if (path.endsWith(".mpd")) {
            return URL_TYPE_DASH;
        }
        if (path.endsWith(".mp4")) {
            return URL_TYPE_MP4;
        }
        if (path.endsWith(".flv")) {
            return URL_TYPE_FLV;
        }
        if (path.endsWith(".m3u8") || path.endsWith(".m3u")) {
            return URL_TYPE_HLS;
        }
        return URL_TYPE_OTHER;
    }
}
