// Stand-in for the FAQ SDK's typed result callback: the response body is parsed into the given class.
package com.huawei.phoneservice.faq.base.network;

import android.app.Activity;

public abstract class FaqCallback<T> {
    private final Class<T> responseClass;
    private final Activity activity;

    public FaqCallback(Class<T> responseClass, Activity activity) {
        this.responseClass = responseClass;
        this.activity = activity;
    }

    public Class<T> getResponseClass() {
        return responseClass;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract void onResult(Throwable throwable, T result);
}
