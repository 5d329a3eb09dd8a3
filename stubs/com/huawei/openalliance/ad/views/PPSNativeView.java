// Stand-in for the ads SDK's native ad container: lays out the app's ad views and passes clicks on a registered ad to the listener.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;

public class PPSNativeView extends RelativeLayout {
    private INativeAd nativeAd;
    private OnNativeAdClickListener onNativeAdClickListener;
    private boolean customDislikeThisAdEnabled;
    private int choiceViewPosition;

    public PPSNativeView(Context context) {
        super(context);
        init();
    }

    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PPSNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(view -> {
            if (nativeAd != null && onNativeAdClickListener != null) {
                onNativeAdClickListener.onClick(view);
            }
        });
    }

    public void register(INativeAd ad) {
        this.nativeAd = ad;
    }

    public void setOnNativeAdClickListener(OnNativeAdClickListener listener) {
        this.onNativeAdClickListener = listener;
    }

    public void setIsCustomDislikeThisAdEnabled(boolean enabled) {
        this.customDislikeThisAdEnabled = enabled;
    }

    /**
     * Only stores the position, which nothing here reads, unlike the SDK's PPSNativeView, which
     * places the ad choice icon at that position.
     */
    public void setChoiceViewPosition(int position) {
        this.choiceViewPosition = position;
    }

    public interface OnNativeAdClickListener {
        void onClick(View view);
    }
}
