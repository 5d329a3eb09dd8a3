// Stand-in for the PE player's output-blocking watcher: follows the live-video route and tells whether it shows on an external display.
package com.huawei.playerinterface.outputblocking;

import android.content.Context;
import android.media.MediaRouter;
import android.os.Handler;

import com.huawei.dmpbase.PlayerLog;

public class MediaRouterCallback extends MediaRouter.SimpleCallback {
    private static final String TAG = "MediaRouterCallback";

    private final MediaRouter mediaRouter;

    public MediaRouterCallback(Context context, Handler handler) {
        mediaRouter = context == null ? null : (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        if (mediaRouter != null) {
            mediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, this);
        }
    }

    public boolean hasOutputDisplay() {
        if (mediaRouter == null) {
            return false;
        }
        MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
        return route != null && route.getPresentationDisplay() != null;
    }

    public void enablePlay(boolean enable) {
        PlayerLog.i(TAG, "enablePlay:" + enable);
    }

    public void removeCallBack() {
        if (mediaRouter != null) {
            mediaRouter.removeCallback(this);
        }
    }
}
