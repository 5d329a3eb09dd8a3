/*
 * Content provider that serves two custom call methods and no table data. Each call first has to
 * pass isCallerAllowed, which turns away third-party devices and any caller whose signature does
 * not match the system UID. checkMediaService reads a Locale from the extras, builds a localized
 * Context with createLocalizedContext and passes it to buildMediaDataJson, which returns a JSON
 * description of the mirror feature. enableMediaService passes its JSON argument to
 * applyEnableMediaData, which hands a locally created sign info to TermsInitHelper.onAgree only
 * when the payload switches the media service on. query, insert, update, delete and getType are
 * stubs that return null or 0.
 */
package com.huawei.mirror.oobe;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.terms.TermsManager;
import com.huawei.hvi.foundation.deviceinfo.DeviceInfoUtils;
import com.huawei.hvi.foundation.utils.BuildUtils;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.mirror.app.R;
import com.huawei.mirror.oobe.bean.EnableOOBEData;
import com.huawei.mirror.oobe.bean.TermOOBEData;

import java.util.Locale;

import unnamed.BenefitStatistics;
import unnamed.TermsInitHelper;

public class OOBEProvider extends ContentProvider {
    public OOBEProvider() {
    }

    /**
     * Callback given to TermsInitHelper.onAgree; when hasSign is true it reports the value 1
     * through BenefitStatistics, and when it is false it only logs.
     */
    public static void onTermsSignResult(boolean hasSign) {
        Log.i(TAG, "Terms hasSign " + hasSign);
        if (hasSign) {
            BenefitStatistics.INSTANCE.report(1);
        }
    }

    /**
     * Handles the JSON sent with enableMediaService and stops with a warning at the first failing
     * check: empty input, a Gson parse that yields null, or mediaStatus false.
     */
    public final void applyEnableMediaData(String selectedJson) {
        if (StringUtils.isEmpty(selectedJson)) {
            Log.w(TAG, "enableMediaService:selectedJson is empty");
            return;
        }

        EnableOOBEData data = GsonUtils.fromJson(selectedJson, EnableOOBEData.class);
        if (data == null) {
            Log.w(TAG, "checkMediaService:fromJson failed");
            return;
        }

        if (!data.isMediaStatus()) {
            Log.w(TAG, "checkMediaService:not start mirror service");
            return;
        }

        // The sign info is created locally and not taken from the payload; countryCode, push and
        // serviceOptions of the parsed data are not read here.
        TermsInitHelper.onAgree(false, TermsManager.createLocalSignInfo(), OOBEProvider::onTermsSignResult);
    }

    /**
     * Returns null when context is null, which is the case when createLocalizedContext failed;
     * call then stores null under oobeMediaData and does not abort.
     */
    public final String buildMediaDataJson(Context context) {
        if (context == null) {
            Log.w(TAG, "getMediaData failed:context is null");
            return null;
        }
        TermOOBEData oobeData = new TermOOBEData();

        // mirror描述
        String oobeDescription =
                context.getString(
                        R.string.oobe_open_ability_mirror_description,
                        "mirror://deep.com/toMirror?push_type=22&package_name=9f386490426b05c5541fa0498cfbb4c5316d6eb6b9c59d9ed36cc0412918526f",
                        "mirror://deep.com/toMirror?push_type=21&package_name=9f386490426b05c5541fa0498cfbb4c5316d6eb6b9c59d9ed36cc0412918526f");
        // The description resource takes two format arguments, two mirror deep links that differ
        // only in push_type (22 and 21).
        oobeData.setDescription(oobeDescription);

        // mirror标题
        String mirrorTitle = context.getString(R.string.oobe_open_ability_enable_huawei_mirror);
        oobeData.setMediaTitle(mirrorTitle);

        // Only description and mediaTitle are set, so the JSON also carries TermOOBEData's
        // defaults (supportOnline true, mediaStatus true, weight 800), with push and services
        // unset.
        return GsonUtils.toJson(oobeData);
    }

    @Override
    @Nullable
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        Log.i(TAG, "call start");

        // The caller check runs before the method name is looked at, so a rejected caller gets
        // null for every method, while an allowed caller with an unknown method gets an empty
        // Bundle.
        if (!isCallerAllowed()) {
            return null;
        }

        Bundle result = new Bundle();
        if (StringUtils.isEqual(method, "checkMediaService")) {
            if (extras == null) {
                Log.w(TAG, "call failed:extras is null");
                return null;
            }

            // Bundle.get is used in place of a typed getter so the value can be tested with
            // instanceof; a missing key or any non-Locale value makes the call return null.
            Object locale = extras.get("oobe_locale");
            if (!(locale instanceof Locale)) {
                Log.w(TAG, "call failed:extras value is error");
                return null;
            }
            Context localizedContext = createLocalizedContext((Locale) locale);

            result.putString("oobeMediaData", buildMediaDataJson(localizedContext));
        } else if (StringUtils.isEqual(method, "enableMediaService")) {
            // For this method arg carries the JSON; the returned Bundle stays empty either way, so
            // the caller gets no status back.
            applyEnableMediaData(arg);
        } else {
            Log.w(TAG, "call method error");
        }

        Log.i(TAG, "call end");
        return result;
    }

    /**
     * Order matters: the third-party device check rejects first, then the calling UID is compared
     * by signature with the system UID, so only callers signed with the platform key pass; a
     * missing Context or PackageManager also yields false.
     */
    public final boolean isCallerAllowed() {
        // 若为三方设备，则不返回开关信息
        if (DeviceInfoUtils.isThirdDevice()) {
            Log.w(TAG, "not allowed");
            return false;
        }

        Context context = getContext();

        // 需要判断调用者的签名
        if (context != null && context.getPackageManager() != null) {
            return context.getPackageManager()
                            .checkSignatures(
                                    Binder.getCallingUid(), Process.SYSTEM_UID)
                    == PackageManager.SIGNATURE_MATCH;
        }
        return false;
    }

    /**
     * Returns a Context whose resources resolve strings in the given locale, or null if the
     * provider's Context, Resources or Configuration is missing; locale must not be null because
     * its language is logged before any check.
     */
    public final Context createLocalizedContext(Locale locale) {

        Log.i(TAG, "updateLocaleLanguage: language is " + locale.getLanguage());
        Context context = getContext();
        if (context == null) {
            Log.w(TAG, "updateLocalLanguage failed:context is null");
            return null;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            Log.w(TAG, "updateLocalLanguage failed:resources is null");
            return null;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            Log.w(TAG, "updateLocalLanguage failed:configuration is null");
            return null;
        }

        // From Android N on, the locale is set on the configuration and a new Context is derived
        // from it, so the string lookups go through that derived Context.
        if (BuildUtils.isNVersion()) {
            configuration.setLocale(locale);
            return context.createConfigurationContext(configuration);
        } else {
            // Before N, the locale is written into the provider's own resources, so the returned
            // Context is the provider Context itself and later lookups through it also use this
            // locale.
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            return context;
        }
    }

    /**
     * Table access is not supported: delete and update report 0 rows, while getType, insert and
     * query return null.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        Log.i(TAG, "onCreate");
        // Returning true reports a successful start; no state is prepared here because each call
        // builds what it needs.
        return true;
    }

    @Override
    @Nullable
    public Cursor query(
            @NonNull Uri uri,
            @Nullable String[] projection,
            @Nullable String selection,
            @Nullable String[] selectionArgs,
            @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(
            @NonNull Uri uri,
            @Nullable ContentValues contentValues,
            @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }

    private static final String TAG = "OOBEProvider";
}
