// Stand-in for the FAQ SDK's entry point: the SDK core, the FAQ screens and the service's language lookup.
package com.huawei.phoneservice.faq.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.ModuleConfigUtils;
import com.huawei.phoneservice.faq.response.IsoLanguageResponse;
import com.huawei.phoneservice.faq.ui.FaqCategoryActivity;
import com.huawei.phoneservice.faq.ui.FaqCategoryWebActivity;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class SdkFaqManager {
    private static final String FAQ_ENTRY_ACTIVITY = "com.huawei.phoneservice.faq.FaqDisabledActivity";

    private static final SdkFaqManager MANAGER = new SdkFaqManager();

    private final OkHttpClient client = new OkHttpClient();

    private SdkFaqManager() {
    }

    public static FaqSdk getSdk() {
        return FaqSdk.getSdk();
    }

    public static SdkFaqManager getManager() {
        return MANAGER;
    }

    /**
     * Opens the FAQ categories in the FAQ service's language once the SDK is ready; before that, the FAQ entry
     * screen, which waits for the SDK's init and then shows the categories.
     */
    public void goToFaqCateActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        if (FaqSdk.getSdk().initIsDone() && FaqSdk.getSdk().getSdkInitCode() == 0) {
            getIsoLanguage(activity, new FaqCallback<IsoLanguageResponse>(IsoLanguageResponse.class, activity) {
                @Override
                public void onResult(Throwable throwable, IsoLanguageResponse result) {
                    openCategories(activity, throwable != null || result == null ? "en" : result.getLanguage());
                }
            });
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, FAQ_ENTRY_ACTIVITY);
        intent.putExtra("code", FaqSdk.getSdk().getSdkInitCode());
        activity.startActivity(intent);
    }

    private static void openCategories(Activity activity, String language) {
        String[] openType = ModuleConfigUtils.getFaqOpenTypeConfig();
        boolean web = openType.length > 1 && !TextUtils.isEmpty(openType[1]);
        Intent intent = new Intent(activity, web ? FaqCategoryWebActivity.class : FaqCategoryActivity.class);
        intent.putExtra("ISOLanguage", language);
        activity.startActivity(intent);
    }

    /**
     * Asks the FAQ service at GET {url}/faq/isoLanguage?language=..&amp;country=.. and hands the parsed answer back.
     */
    public <T> void getIsoLanguage(Activity activity, FaqCallback<T> callback) {
        FaqSdk sdk = FaqSdk.getSdk();
        HttpUrl base = sdk.getAddress() == null ? null : HttpUrl.parse(sdk.getAddress());
        if (base == null) {
            deliver(callback, new FaqWebServiceException(-1, "no service url"), null);
            return;
        }
        HttpUrl url = base.newBuilder().addPathSegments("faq/isoLanguage")
            .addQueryParameter("language", String.valueOf(sdk.getSdk("language")))
            .addQueryParameter("country", String.valueOf(sdk.getSdk("country")))
            .build();
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    deliver(callback, new FaqWebServiceException(response.code(), body), null);
                    return;
                }
                deliver(callback, null, new Gson().fromJson(body, callback.getResponseClass()));
            } catch (IOException | RuntimeException e) {
                deliver(callback, e, null);
            }
        }, "faq-isoLanguage").start();
    }

    private static <T> void deliver(FaqCallback<T> callback, Throwable throwable, T result) {
        Activity activity = callback.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> callback.onResult(throwable, result));
        } else {
            callback.onResult(throwable, result);
        }
    }
}
