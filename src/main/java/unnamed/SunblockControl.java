/*
 * Builds and drives the UV and weather panel inside a given root view. The constructor inflates
 * the matching view stub, looks up the child views and sets their first visibility from the
 * feature switch and the network state. Later, the WLAN listener and requestWeather show the
 * offline layout or start a weather request, and weatherCallback moves results to the main thread,
 * where the UV level, temperature and suggestion texts are filled in. The fields featureEnabled,
 * mirrorMode, sunblockEnabled and weatherShow are shared by all these paths and decide which
 * layouts are visible; bindWeatherButton must run before the weather button's icon can change.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.listener.WlanListener;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.commonlib.weather.params.WeatherDataResponse;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.mirror.app.R;
import com.huawei.mirror.sunscreen.api.ISunscreenService;
import com.huawei.mirror.ui.BaseMirrorTopView;
import com.huawei.mirror.util.GuideHelper;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.xcom.scheduler.XComponent;

/**
 * Construction and Process of Uv-light Protection Module.
 *
 */
public class SunblockControl {
    private static final String TAG = "SunblockControl";

    public Activity activity;

    public View rootView;

    public ImageView weatherButton;

    public LinearLayout sunblockLayout;

    public View ovsStartView;

    public View sunblockRoot;

    public TextView startSunblockText;

    public RelativeLayout offlineLayout;

    public TextView setNetworkText;

    public TextView uvLevelText;

    public LinearLayout weatherInfoLayout;

    public TextView uvContentText;

    public TextView temperatureText;

    public RelativeLayout uvInfoLayout;

    /**
     * Captured from FeatureSwitch once, in the constructor.
     */
    public boolean featureEnabled;

    /**
     * Defaults to true; setSunblockEnabled changes it, and while false the network paths do not
     * show the offline layout.
     */
    public boolean sunblockEnabled = true;

    /**
     * Set by updateUvLayout (false in mirror mode, true otherwise), flipped by the weather button
     * and saved to preferences; it gates the weather part in updateSunblockVisibility.
     */
    public boolean weatherShow;

    /**
     * Selects between the compact uvInfoLayout (true) and the full sunblockLayout (false); the
     * constructor sets it to false.
     */
    public boolean mirrorMode;

    public WlanListener.WlanStateListener wlanStateListener = new WlanListener.WlanStateListener() {
        @Override
        public void onNotConnectivity() {
            Logger.i(TAG, "net work unconnected");
            // Callbacks can arrive after the activity reference has been cleared, so nothing is
            // touched then.
            if (activity == null) {
                return;
            }
            // The offline layout appears only for non-child accounts with sunblock enabled; the
            // weather text is blanked only when the full layout is in use.
            if (FeatureSwitch.isSunblockSupported() && !AuthorizeManager.getInstance().isChild() && sunblockEnabled) {
                ViewUtils2.setVisible(offlineLayout);
                if (featureEnabled && !mirrorMode) {
                    postBlankWeather();
                }
            }
        }

        @Override
        public void onConnectivity() {
            Logger.i(TAG, "net work connected");
            if (activity == null) {
                return;
            }
            if (FeatureSwitch.isSunblockSupported()) {
                // The weather area is visible again only if the feature is enabled; a new request
                // then replaces the blank values.
                ViewVisibilityUtil.setViewVisible(weatherInfoLayout, featureEnabled);
                ViewUtils2.setGone(offlineLayout);
                if (featureEnabled) {
                    requestWeather();
                }
            }
        }

        @Override
        public void onMobileNetworkConnectivity() {
        }

        @Override
        public void onStateChanged() {
        }
    };

    // This is the listener for data request
    public RequestCallback<WeatherDataResponse> weatherCallback = new RequestCallback<WeatherDataResponse>() {
        @Override
        public void onSuccess(WeatherDataResponse response) {
            Logger.i(TAG, "queryWeatherInfo onDone");
            if (response != null) {
                WeatherDataResponse.WeatherInfo weatherInfo = response.getWeatherInfo();
                // The weather info is read on the calling thread, and the view work is moved to
                // the main thread; a null response leaves the views unchanged.
                ThreadPoolUtil.postToMain(() -> onWeatherInfoReceived(weatherInfo));
            }
        }

        public final void onWeatherInfoReceived(WeatherDataResponse.WeatherInfo weatherInfo) {
            // A response without weather info falls back to the blank placeholders instead of
            // stale values.
            if (weatherInfo == null) {
                postBlankWeather();
            } else {
                handleWeatherInfo(weatherInfo);
            }
        }

        @Override
        public void onFailure(OperationResult result) {
            Logger.i(TAG, "queryWeatherInfo onFailure");
            // A failed query also blanks the panel, on the main thread.
            ThreadPoolUtil.postToMain(() -> onQueryFailed());
        }

        public final void onQueryFailed() {
            postBlankWeather();
        }
    };

    public WlanListener wlan;

    /**
     * Constructor for SunblockControl
     *
     * @param activity the activity
     * @param rootView the root view
     * @param listener the listener for view
     */
    public SunblockControl(final Activity activity,
            final View rootView, final View.OnClickListener listener) {
        this.activity = activity;
        this.rootView = rootView;
        mirrorMode = false;
        featureEnabled = FeatureSwitch.isSunblockSupported();
        // Must come before the findViewById calls below, since those views exist only after the
        // stub is inflated.
        inflateSunblockStub(this.rootView);
        sunblockLayout = rootView.findViewById(R.id.lt_sunblock_layout);
        ovsStartView = rootView.findViewById(R.id.mirror_ovs_start_sunblock);
        sunblockRoot = this.rootView.findViewById(R.id.lt_sunblock_root);
        startSunblockText = rootView.findViewById(R.id.mirror_start_sunblock);
        sunblockLayout.setOnClickListener(listener);
        offlineLayout = rootView.findViewById(R.id.lt_sunblock_offline);
        setNetworkText = rootView.findViewById(R.id.tv_set_net_work);
        setNetworkText.setOnClickListener(SunblockControl::onSetNetworkClick);
        uvLevelText = rootView.findViewById(R.id.tv_uv_level);
        uvLevelText.setText(getUvBlankText());
        weatherInfoLayout = rootView.findViewById(R.id.lt_weather_info);
        uvContentText = rootView.findViewById(R.id.tv_uv_content);
        temperatureText = rootView.findViewById(R.id.tv_temperature_num);
        uvInfoLayout = rootView.findViewById(R.id.lt_uv_info);
        uvInfoLayout.setOnClickListener(listener);
        View uvDetectView = rootView.findViewById(R.id.iv_uv_intensity_detect);
        // The UV detect icon is shown and clickable only when the device supports UV detection;
        // otherwise it takes no space.
        if (FeatureSwitch.isUvDetectSupported()) {
            ViewUtils2.setVisible(uvDetectView);
            ViewUtils2.setClickListener(uvDetectView, SunblockControl::onUvDetectClick);
        } else {
            ViewUtils2.setGone(uvDetectView);
        }
        // Called here while weatherButton is still null, so only the layout visibility changes;
        // bindWeatherButton repeats it to set the icon.
        updateUvLayout();
        if (FeatureSwitch.isSunblockSupported()) {
            // The device counts as online only when it is both connected and able to reach the
            // network.
            if (NetworkUtils.isNetworkConnected(AppContext.getContext()) && NetworkUtils.isNetworkAvailable(
                    AppContext.getContext())) {
                ViewVisibilityUtil.setViewVisible(weatherInfoLayout, featureEnabled && !mirrorMode);
                ViewUtils2.setGone(offlineLayout);
            } else if (!AuthorizeManager.getInstance().isChild() && sunblockEnabled) {
                ViewUtils2.setVisible(offlineLayout);
                if (featureEnabled && !mirrorMode) {
                    postBlankWeather();
                }
            }
        }

        // Init the listener for wlan switch
        wlan = new WlanListener(this.activity);
    }

    public final void inflateSunblockStub(View rootView) {
        View tmpView;
        // With the super big font scale a separate stub with its own layout is used.
        if (FontsUtils.isSuperBigFontScale()) {
            tmpView = rootView.findViewById(R.id.mirror_sunblock_super_font);
        } else {
            tmpView = rootView.findViewById(R.id.mirror_sunblock);
        }
        // The check skips a missing view, or a stub that has already been replaced by its inflated
        // layout.
        if (tmpView instanceof ViewStub) {
            ((ViewStub) tmpView).inflate();
        }
    }

    @HAInstrumented
    private static void onSetNetworkClick(View view) {
        ActivityUtils.openWifiOrDataSettingsDefault(view.getContext());
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    private static void onUvDetectClick(View view) {
        GuideHelper.getInstance().showUvGuide(view);
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Bind the weather button and set click listener.
     *
     * @param mirrorTopView the main view of the activity
     */
    public void bindWeatherButton(final BaseMirrorTopView mirrorTopView) {
        weatherButton = mirrorTopView.getWeatherButton();
        ViewUtils2.setClickListener(weatherButton, this::onWeatherButtonClick);
        // Repeats the layout update now that weatherButton exists, so updateWeatherButton can set
        // its icon.
        updateUvLayout();
    }

    @HAInstrumented
    private void onWeatherButtonClick(View view) {
        toggleWeatherShow(view);
        ViewClickInstrumentation.clickOnView(view);
    }

    public final void toggleWeatherShow(View view) {
        // Rapid repeated clicks are ignored, so one tap flips the state only once.
        if (ClickUtils.isFastClick()) {
            return;
        }
        weatherShow = !weatherShow;
        updateWeatherButton(weatherShow);
        // The new state is saved under "sWeatherShow" in the default preferences.
        SPStoreUtil.put(PreferenceNames.DEFAULT_PREFERENCES_NAME, "sWeatherShow",
                weatherShow);
    }

    // Remove the wlanlistener.
    public void startWlanListening() {
        if (wlan != null) {
            wlan.unregisterListener();
        }
    }

    // Set up the wlanlistener. and set the listener.
    public void addWlanListener() {
        if (wlan != null) {
            wlan.setWlanStateListener(wlanStateListener);
        }
    }

    /**
     * If the feature is open, there is need to show the sunblock layout or not.
     *
     * @param showSunblockAndWeather boolean show the layout or not
     */
    public void updateSunblockVisibility(final boolean showSunblockAndWeather) {
        // Hidden whenever the feature is off, the caller asks to hide, or the
        // "mirror_authorized_child" flag is set; for example featureEnabled true, argument true
        // and flag false gives true.
        boolean showSunblock = featureEnabled && showSunblockAndWeather
                && !PreferenceUtil.getBoolean("SkinDetectionDataPreferenceFile",
                "mirror_authorized_child", false);
        // Weather needs the sunblock part to be visible and weatherShow on.
        boolean showWeather = showSunblock && weatherShow;
        if (mirrorMode) {
            // Mirror mode has only the compact UV layout; otherwise the whole sunblock root
            // follows showWeather.
            ViewVisibilityUtil.setViewVisible(uvInfoLayout, showSunblock);
        } else {
            ViewVisibilityUtil.setViewVisible(sunblockRoot, showWeather);
        }
    }

    /**
     * A interface to jump to inner sunscreen activity Used when users clicks start sunscreen button
     * in sunscreen page.
     *
     * @param fragment sunscreen fragment
     * @param outStatus the outer status
     */
    public void openInnerSunscreen(Fragment fragment, boolean outStatus) {
        if (activity == null || fragment == null) {
            return;
        }
        // The inner activity class comes from the sunscreen service; if it gives null, nothing
        // starts.
        ISunscreenService sunscreenService = XComponent.getService(ISunscreenService.class);
        Class innerSunscreenActivityClass = sunscreenService.getInnerSunscreenActivity();
        if (innerSunscreenActivityClass != null) {
            Intent startIntent = new SafeIntent(new Intent(activity, innerSunscreenActivityClass));
            startIntent.putExtra("tag", fragment.getTag());
            // Passes the fragment's tag and the outer status as extras to the inner activity.
            startIntent.putExtra("outStatu", outStatus);
            ActivityUtils.safeStartActivity(activity, startIntent);
        }
    }

    public final void postBlankWeather() {
        // The view updates in showBlankWeather must run on the main thread, and this can be called
        // from network callbacks, so they are always posted there.
        ThreadPoolUtil.postToMain(this::showBlankWeather);
    }

    public final void showBlankWeather() {
        // Each text gets a placeholder value: the summary with the blank temperature, the blank UV
        // text and the empty UV content.
        temperatureText.setText(
                AppContext.getContext().getString(R.string.sunblock_weather_summary,
                        AppContext.getContext().getString(R.string.sunblock_weather_summary_blank)));
        uvLevelText.setText(getUvBlankText());
        uvContentText.setText(AppContext.getContext().getString(R.string.sunblock_weather_uv_content_empty));
    }

    @SuppressLint("StringFormatMatches")
    public final void handleWeatherInfo(WeatherDataResponse.WeatherInfo weatherInfo) {
        // The UV level record is chosen for the user's age group.
        WeatherDataResponse.LevelItem levelItem = weatherInfo.getUvLevelInfo(AgeCalculator.getAgeGroup());
        WeatherDataResponse.Condition condition = weatherInfo.getCondition();
        Logger.i(TAG, "onDone getUvLevelInfo success " + levelItem);
        Logger.i(TAG, "onDone getCondition success " + condition);

        // The suggestion array is read now and passed to the posted update, which picks an entry
        // by UV level.
        final String[] suggests = AppContext.getContext().getResources()
                .getStringArray(R.array.sunblock_uv_suggest);

        if (levelItem != null && condition != null) {
            Logger.i(TAG, "level:" + levelItem.getLevel() + ", content:" + levelItem.getContent()
                    + ", uVIndex:" + condition.getuVIndex()
                    + ", uVIndexText:" + condition.getuVIndexText());
            // Posting to the root view runs the update on the UI thread; a missing level or
            // condition shows the blank placeholders instead.
            rootView.post(() -> updateUvViews(condition, levelItem, suggests));
        } else {
            postBlankWeather();
        }
    }

    public final void updateUvViews(WeatherDataResponse.Condition condition,
            WeatherDataResponse.LevelItem levelItem, String[] suggests) {
        uvLevelText.setText(AppContext.getContext().getString(R.string.sunblock_weather_uv,
                condition.getuVIndex(), condition.getuVIndexText()));
        temperatureText.setText(
                AppContext.getContext().getString(R.string.sunblock_weather_summary,
                        String.valueOf(condition.getTemperature())));
        // The level item's content is shown first and is replaced below by the array suggestion
        // when the level falls in range.
        if (!TextUtils.isEmpty(levelItem.getContent())) {
            uvContentText.setText(levelItem.getContent());
        }
        weatherInfoLayout.setVisibility(View.VISIBLE);
        // An unparsable level becomes 0. With 5 suggestions, level "3" shows suggests[2], while
        // "0" or "6" hides the content text.
        int currentUvValue = MathUtils.parseInt(levelItem.getLevel(), 0);
        if (currentUvValue >= 1 && currentUvValue <= suggests.length) {
            uvContentText.setVisibility(View.VISIBLE);
            uvContentText.setText(suggests[currentUvValue - 1]);
        } else {
            uvContentText.setVisibility(View.GONE);
        }
    }

    public final void updateWeatherButton(boolean show) {
        // Does nothing until bindWeatherButton has set the button.
        if (weatherButton == null) {
            return;
        }
        // The icon and the visibility of the sunblock layout change together, so the button state
        // matches what is shown.
        if (show) {
            weatherButton.setImageResource(R.drawable.ic_uv);
            sunblockLayout.setVisibility(View.VISIBLE);
        } else {
            weatherButton.setImageResource(R.drawable.ic_uv_weidianji);
            sunblockLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Set the sunblock enabled.
     *
     * @param enable is sunblock enabled
     */
    public void setSunblockEnabled(boolean enable) {
        sunblockEnabled = enable;
        if (enable) {
            // Enabling shows the offline layout only when the network is down, the account is not
            // a child and the full layout is in use.
            if (!NetworkUtils.isNetworkConnected(activity) || !NetworkUtils.isNetworkAvailable(activity)) {
                if (!AuthorizeManager.getInstance().isChild()) {
                    ViewVisibilityUtil.setViewVisible(offlineLayout, featureEnabled && !mirrorMode);
                }
            }
        } else {
            // Disabling always hides the offline layout, whatever the network state.
            ViewVisibilityUtil.hideView(offlineLayout);
        }
    }

    public TextView getStartSunblockText() {
        return startSunblockText;
    }

    public View getOvsStartView() {
        return ovsStartView;
    }

    public final String getUvBlankText() {
        return AppContext.getContext().getString(R.string.sunblock_weather_uv_blank,
                AppContext.getContext().getString(R.string.sunblock_weather_uv_blank_value));
    }

    /**
     * Refresh the layout. Request the weather data from server.
     */
    public void requestWeather() {
        // Returns without a request unless the terms are signed, the feature is enabled, mirror
        // mode is off and weather is not disabled.
        if (!TermsManager.isHasSign() || !featureEnabled || mirrorMode || FeatureSwitch.isWeatherDisabled()) {
            Logger.w(TAG, "request getWeather return");
            return;
        }

        // When the cache is reported valid, getWeather is called right away, without the network
        // check and without changing the offline or weather layouts.
        if (WeatherRequestManager.getInstance().isCacheValid()) {
            Logger.i(TAG, "do not need get weather,use cache");
            if (TermsManager.isHasSign()) {
                WeatherRequestManager.getInstance().getWeather(weatherCallback);
            }
            return;
        }
        Logger.i(TAG, "request weather");
        // Offline: the offline layout and blank weather appear only for non-child accounts with
        // sunblock enabled; no request is made either way.
        if (!NetworkUtils.isNetworkConnected(activity) || !NetworkUtils.isNetworkAvailable(activity)) {
            if (!AuthorizeManager.getInstance().isChild() && sunblockEnabled) {
                ViewUtils2.setVisible(offlineLayout);
                postBlankWeather();
            }
            return;
        }
        ViewUtils2.setGone(offlineLayout);
        ViewVisibilityUtil.setViewVisible(weatherInfoLayout, featureEnabled);
        if (TermsManager.isHasSign()) {
            WeatherRequestManager.getInstance().getWeather(weatherCallback);
        }
    }

    public final void updateUvLayout() {
        // With the feature unavailable the whole sunblock layout is hidden and weatherShow keeps
        // its value.
        if (!(featureEnabled && FeatureSwitch.isSunblockSupported())) {
            ViewVisibilityUtil.setViewVisible(sunblockLayout, false);
            return;
        }
        if (mirrorMode) {
            weatherShow = false;
            ViewVisibilityUtil.setViewVisible(uvInfoLayout, true);
            ViewVisibilityUtil.setViewVisible(sunblockLayout, false);
        } else {
            // The full layout starts showing weather, with blank values until a response arrives.
            weatherShow = true;
            ViewVisibilityUtil.setViewVisible(uvInfoLayout, false);
            ViewVisibilityUtil.setViewVisible(sunblockLayout, true);
            postBlankWeather();
            updateWeatherButton(weatherShow);
        }
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public boolean isMirrorMode() {
        return mirrorMode;
    }

}
