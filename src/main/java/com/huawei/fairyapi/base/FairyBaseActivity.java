/*
 * Base activity that shows a network status view when connectivity is lost or weak and hides it
 * when it returns, and that resets the system font scale unless a subclass locks it. Network
 * changes come from the NetworkManager singleton on its callback thread and are moved to the UI
 * thread. Weak and strong signals come as EventBus string events on the main thread. Both paths
 * are ignored while the window lacks focus, so gaining focus rechecks connectivity, and onCreate
 * and onDestroy pair the registrations with both sources.
 */
package com.huawei.fairyapi.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.fairyapi.network.NetworkManager;
import com.huawei.fairyapi.network.NetworkType;
import com.huawei.fairyapi.network.NetworkUtil;
import com.huawei.fairyapi.view.NetworkStatusView;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.PackageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppStateUtil;
import unnamed.FeatureSwitch;

public class FairyBaseActivity extends SafeRxAppCompatActivity
    implements NetworkManager.NetworkChangeListener {
    private static final String TAG = "FairyBaseActivity";

    public NetworkStatusView networkStatusView;

    /**
     * Set by onWindowFocusChanged; while false, network and EventBus signals are dropped, so focus
     * gain has to recheck the connection itself.
     */
    public boolean windowFocused;

    /**
     * Last system font scale other than 1.0 seen by getResources; it is applied back to the
     * configuration only when isFontScaleLocked returns true.
     */
    public float fontScale = 1.0f;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) { }

    /**
     * Subclasses return true to keep the user's font scale; the default false makes getResources
     * reset the scale to 1.0.
     */
    public boolean isFontScaleLocked() {
        return false;
    }

    public void hideNetworkStatus() {
        if(networkStatusView != null) {
            networkStatusView.dismiss();
        }
    }

    public final void initNetworkStatusView() {
        networkStatusView = new NetworkStatusView(this);
        networkStatusView.setOnRetryListener(this::onNetworkRetry);
    }

    public final void onNetworkStateChanged(String networkState) {
        if(!windowFocused) {
            return;
        }
        if(NetworkType.NONE.equals(networkState)) {
            showNetworkStatus();
        } else{
            hideNetworkStatus();
        }
    }

    public void onNetworkRetry() { }

    public void showNetworkStatus() {
        if(networkStatusView == null) {
            initNetworkStatusView();
        }
    }

    public void showWeakNetworkStatus() {
        if(networkStatusView == null) {
            initNetworkStatusView();
        }
    }

    @Override
    public void finish() {
        Logger.i(TAG, "finish " + this);
        super.finish();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Remembers a non-default system scale, e.g. system 1.3 with field 1.0 sets the field to
        // 1.3; a system value of 1.0 never overwrites it.
        if (fontScale != resources.getConfiguration().fontScale
            && resources.getConfiguration().fontScale != 1.0f) {
            fontScale = resources.getConfiguration().fontScale;
        }
        if (isFontScaleLocked()) {
            resources.getConfiguration().fontScale = fontScale;
            resources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());
            createConfigurationContext(resources.getConfiguration());
        } else if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            createConfigurationContext(configuration);
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Reapplies the reset after a system change; when the system is back at 1.0, the stored
        // scale is also set to 1.0 before getResources runs.
        if (!isFontScaleLocked()) {
            if (newConfig.fontScale != 1.0f) {
                getResources();
            } else if (fontScale != 1.0f) {
                fontScale = 1.0f;
                getResources();
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate ver=" + PackageUtils.getVersionName() + ",model=" + Build.MODEL);
        if (FeatureSwitch.isEnabled()) {
            AppStateUtil.onActivityCreated(this);
        }
        EventBus.getDefault().register(this);
        // Throws NullPointerException unless NetworkManager.init ran earlier, so init has to
        // happen before any of these activities is created.
        NetworkManager.getInstance().addNetworkChangeListener(this);
        initNetworkStatusView();
    }

    @Override
    protected void onDestroy() {
        Logger.i(TAG, "onDestroy");
        if (FeatureSwitch.isEnabled()) {
            AppStateUtil.onActivityDestroyed(this);
        }
        // Unregistering both sources stops the singleton and EventBus from holding and calling a
        // destroyed activity.
        NetworkManager.getInstance().removeNetworkChangeListener(this);
        EventBus.getDefault().unregister(this);
        if(networkStatusView != null && networkStatusView.isShowing()) {
            networkStatusView.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkChange(String networkType) {
        Logger.i(TAG, "onNetworkChange: " + networkType);
        // The network callback thread is not the UI thread, so the view work is posted.
        runOnUiThread(()-> onNetworkStateChanged(networkType));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocused = hasFocus;
        if(hasFocus) {
            if(!NetworkUtil.isNetworkConnected(this)) {
                showNetworkStatus();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(String message) {
        if(!windowFocused) {
            return;
        }
        if("key_weak_network_state".equals(message)) {
            showWeakNetworkStatus();
        } else if("key_strong_network_state".equals(message)) {
            hideNetworkStatus();
        }
    }
}
