/*
 * Process-wide holder of the feedback library's application context and base URL, reached through
 * getInstance; the setters replace the values in place without synchronization, so readers see
 * whatever was set last.
 */
package com.huawei.feedbacklibrary.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Holds what the feedback library is set up with: the application context and the base URL of its cloud.
 */
public class FeedbackUtil {
    private static final String CLOUD_URL_PROPERTY = "mirror.cloud.url";

    private Context context;

    private String baseUrl;

    private FeedbackUtil() {
    }

    public static FeedbackUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The base URL set by the app, else the cloud setting.
     */
    public String getBaseUrl() {
        // Null and empty both count as unset; the system property is then read on every call, and
        // an empty string comes back when it is absent too.
        return TextUtils.isEmpty(baseUrl) ? System.getProperty(CLOUD_URL_PROPERTY, "") : baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    private static class SingletonHolder {
        private static final FeedbackUtil INSTANCE = new FeedbackUtil();
    }
}
