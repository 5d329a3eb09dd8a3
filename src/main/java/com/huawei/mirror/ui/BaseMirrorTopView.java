/*
 * Inflates a subclass layout into itself at construction and caches its buttons in public fields,
 * which the getters also return. Only the cloud tab is driven here: showCloudTab and hideCloudTab
 * switch it between VISIBLE and GONE, so hiding also frees its space in the layout.
 * updatePaddingTop changes only the top padding and keeps the other three sides.
 */
package com.huawei.mirror.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.mirror.app.R;

/**
 * The mirror page's top bar: skin check, UV, weather, zoom and brightness buttons; the small and
 * large screens each give their own layout.
 */
public abstract class BaseMirrorTopView extends FrameLayout {
    public boolean isLargeView;

    public View cloudTab;

    public LottieAnimationView preDetectSkin;

    public ImageView uvIntensity;

    public ImageView tabAboutOversea;

    public ImageView weatherButton;

    public ImageView mirrorZoom;

    public ImageView brightnessBar;

    public BaseMirrorTopView(@NonNull Context context) {
        this(context, null);
    }

    public BaseMirrorTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMirrorTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getTopLayoutId is called here, before any subclass field initializer runs, so it must
        // not depend on subclass state.
        LayoutInflater.from(context).inflate(getTopLayoutId(), this, true);
        // findViewById gives null when the layout lacks an id. The matching getter then returns
        // null, and showCloudTab or hideCloudTab would throw.
        cloudTab = findViewById(R.id.cloud_tab);
        preDetectSkin = findViewById(R.id.pre_detect_skin_tab);
        uvIntensity = findViewById(R.id.uv_intensity_detect_tab);
        tabAboutOversea = findViewById(R.id.tab_about_oversea);
        weatherButton = findViewById(R.id.weather_button);
        mirrorZoom = findViewById(R.id.mirror_zoom_button);
        brightnessBar = findViewById(R.id.mirror_brightness_button);
    }

    public abstract int getTopLayoutId();

    public boolean isLargeView() {
        return isLargeView;
    }

    public LottieAnimationView getPreDetectSkin() {
        return preDetectSkin;
    }

    public ImageView getUvIntensity() {
        return uvIntensity;
    }

    public ImageView getTabAboutOversea() {
        return tabAboutOversea;
    }

    public ImageView getWeatherButton() {
        return weatherButton;
    }

    public ImageView getMirrorZoom() {
        return mirrorZoom;
    }

    public ImageView getBrightnessBar() {
        return brightnessBar;
    }

    public void showCloudTab() {
        cloudTab.setVisibility(View.VISIBLE);
    }

    public void hideCloudTab() {
        cloudTab.setVisibility(View.GONE);
    }

    public void refreshLayout() {
        // requestLayout schedules a new measure and layout pass rather than laying out at once.
        requestLayout();
    }

    public void updatePaddingTop(int paddingTop) {
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
    }

    /**
     * Back to the bar a child account sees: the cloud features are hidden.
     */
    public void reset() {
        hideCloudTab();
        // The bar itself is made visible too, undoing any setVisibility a caller applied to the
        // whole view.
        setVisibility(View.VISIBLE);
    }
}
