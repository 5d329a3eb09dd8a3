// Stand-in for the FAQ SDK core: keeps the init settings and listener; the service URL comes from a setting.
package com.huawei.phoneservice.faq.base.util;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.phoneservice.faq.base.entity.Builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FaqSdk {
    static final String SERVICE_URL_PROPERTY = "faq.serviceUrl";

    private static final String DEFAULT_SERVICE_URL = "http://127.0.0.1";
    private static final int INIT_PENDING = -1;
    private static final int INIT_OK = 0;
    private static final int INIT_FAILED = 4;
    private static final int NO_SERVICE_URL = 5;
    private static final String[] REQUIRED = {"channel", "country", "language"};

    private static final FaqSdk INSTANCE = new FaqSdk();

    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final List<BaseSdkUpdateRequest<?>> updateListeners = new CopyOnWriteArrayList<>();
    private volatile Application application;
    private volatile SdkListener sdkListener;
    private volatile int initCode = INIT_PENDING;
    private volatile String serviceUrl;

    private FaqSdk() {
    }

    public static FaqSdk getSdk() {
        return INSTANCE;
    }

    public static FaqSdk getISdk() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * Takes the settings (a changed value is handed to the registered update listeners) and reports the result.
     */
    public void init(Application application, Builder builder, SdkListener listener) {
        this.application = application;
        this.sdkListener = listener;
        for (Map.Entry<String, String> entry : builder.getMap().entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            String old = values.put(entry.getKey(), value);
            if (old != null && !Objects.equals(old, value)) {
                for (BaseSdkUpdateRequest<?> request : new ArrayList<>(updateListeners)) {
                    request.notifyUpdate(entry.getKey(), old, value);
                }
            }
        }
        for (String key : REQUIRED) {
            if (TextUtils.isEmpty(values.get(key))) {
                report(INIT_FAILED, key + " is not set");
                return;
            }
        }
        getServiceUrl();
    }

    public String getSdk(String key) {
        return values.get(key);
    }

    public SdkListener getSdkListener() {
        return sdkListener;
    }

    public void setSdkListener(SdkListener sdkListener) {
        this.sdkListener = sdkListener;
    }

    public boolean initIsDone() {
        return initCode != INIT_PENDING;
    }

    public int getSdkInitCode() {
        return initCode;
    }

    public boolean hadAddress() {
        return !TextUtils.isEmpty(serviceUrl);
    }

    /**
     * Resolves the FAQ service URL (system property faq.serviceUrl, else a loopback placeholder) and reports it.
     */
    public void getServiceUrl() {
        serviceUrl = System.getProperty(SERVICE_URL_PROPERTY, DEFAULT_SERVICE_URL);
        if (TextUtils.isEmpty(serviceUrl)) {
            report(NO_SERVICE_URL, "no service url");
        } else {
            report(INIT_OK, "");
        }
    }

    /**
     * Reports the module state again: ready once a service URL is known.
     */
    public void getModuleList() {
        if (hadAddress()) {
            report(INIT_OK, "");
        } else {
            getServiceUrl();
        }
    }

    public String getAddress() {
        return serviceUrl;
    }

    public boolean haveSdkErr(String key) {
        SdkListener listener = sdkListener;
        return listener != null && listener.haveSdkErr(key);
    }

    public void onSdkErr(String key, String value) {
        SdkListener listener = sdkListener;
        if (listener != null) {
            listener.onSdkErr(key, value);
        }
    }

    public void registerUpdateListener(BaseSdkUpdateRequest<?> request) {
        if (request != null && !updateListeners.contains(request)) {
            updateListeners.add(request);
        }
    }

    public void unregisterUpdateListener(BaseSdkUpdateRequest<?> request) {
        updateListeners.remove(request);
    }

    /**
     * The screens of the activity are gone: nothing waits for a token on their behalf any more.
     */
    public void canceledSubmit(Activity activity) {
        if (activity != null && activity.isFinishing()) {
            updateListeners.clear();
        }
    }

    private void report(int code, String message) {
        initCode = code;
        SdkListener listener = sdkListener;
        if (listener != null) {
            listener.onSdkInit(code == INIT_OK ? 0 : 1, code, message);
        }
    }
}
