// Stand-in for the ads SDK's app download button: ads are off, so it offers no download.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.huawei.openalliance.ad.inter.data.INativeAd;

public class AppDownloadButton extends AppCompatButton {
    private AppDownloadButtonStyle style;
    private INativeAd nativeAd;

    public AppDownloadButton(Context context) {
        super(context);
    }

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppDownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This stub only stores the style and never applies it to the button, unlike the ads SDK,
     * where it sets the button's look.
     */
    public void setAppDownloadButtonStyle(AppDownloadButtonStyle style) {
        this.style = style;
    }

    /**
     * This stub only stores the ad and disables the button, so a tap starts no download, unlike
     * the ads SDK, where the button drives the app download for that ad.
     */
    public void setNativeAd(INativeAd ad) {
        this.nativeAd = ad;
        setEnabled(false);
    }
}
