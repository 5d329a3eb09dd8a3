// Stand-in for the ads SDK's download button look; the app subclasses it.
package com.huawei.openalliance.ad.views;

import android.content.Context;

public class AppDownloadButtonStyle {
    public AppDownloadButtonStyle(Context context) {
    }
}
