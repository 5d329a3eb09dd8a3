// Stand-in for the FAQ SDK's listener of a changed setting, carrying the request to resend with it.
package com.huawei.phoneservice.faq.base.util;

public abstract class BaseSdkUpdateRequest<T> {
    private final T target;

    public BaseSdkUpdateRequest(T target) {
        this.target = target;
    }

    public abstract void onCallback(String key, String oldVal, String newVal, T target);

    final void notifyUpdate(String key, String oldVal, String newVal) {
        onCallback(key, oldVal, newVal, target);
    }
}
