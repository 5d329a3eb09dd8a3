// Stand-in for the ads SDK's entry point: ads are off, so it only keeps what the app hands it.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public final class HiAd {
    private static final HiAd INSTANCE = new HiAd();

    private IMultiMediaPlayingManager multiMediaPlayingManager;

    private HiAd() {
    }

    public static HiAd getInstance(Context context) {
        return INSTANCE;
    }

    public void setMultiMediaPlayingManager(IMultiMediaPlayingManager manager) {
        this.multiMediaPlayingManager = manager;
    }
}
