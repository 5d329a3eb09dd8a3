/*
 * Signs the user in to a Huawei account through the HMS account kit and keeps the result in one
 * preference file plus a static in-memory access token. initService builds the AccountAuthService
 * with two configured scopes. Most entry points and getters create it on demand from the
 * application context. Silent sign-in, token refresh and the interactive fragment flow each end in
 * AuthorizeListener callbacks. The interactive flow needs the host to forward its result to
 * onActivityResult. Success paths store the account through saveUserInfo, and most ApiException
 * failures wipe the stored profile through clearProfile.
 */
package com.huawei.commonlib.account;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.common.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityStarter;
import unnamed.AnalyticsReporter;
import unnamed.ChildModeEvent;
import unnamed.ConfigManager;
import unnamed.LoginSuccessEvent;
import unnamed.PreferenceUtil;
import unnamed.ToastUtil;

/**
 * <p>
 * Authorize Manager
 */
public class AuthorizeManager {
    private static final String TAG = "AuthorizeManager";

    /**
     * Set to true on every saveUserInfo call; clearProfile leaves it as it is.
     */
    private static final String HAS_TOS_SUMMARY = "has_to_summary";

    /**
     * Sent as the "channel" extra when openAccountSettings launches the account settings screen.
     */
    public static final Integer ACCOUNT_CHANNEL = 56000100;

    public static AuthorizeManager instance;

    /**
     * Assigned only by initService; this is the context handed to AccountAuthManager.getService.
     */
    public Context mContext;

    /**
     * Null until initService runs. Once it is set, the lazy null checks in the getters never
     * rebuild it.
     */
    public AccountAuthService mAuthService;

    /**
     * Used only by the interactive flow: authorizeWithFragment sets it, onActivityResult calls it,
     * and ON_DESTROY of the host lifecycle sets it back to null.
     */
    public AuthorizeListener listener;

    /**
     * last silent sign in error code
     */
    public int lastErrorCode = 0;

    /**
     * Each sign-in attempt ends in exactly one of these callbacks: onAuthorize on success, onError
     * on any failure, including a refresh that returns an empty token.
     */
    public interface AuthorizeListener {
        void onAuthorize();

        void onError();
    }

    /**
     * get Instance
     * <p>
     * if instance is null create a new instance.
     *
     * @return AuthorizeManager
     */
    public static synchronized AuthorizeManager getInstance() {
        // The method is synchronized, so two threads making the first call at the same time still
        // get the same instance.
        if (instance == null) {
            instance = new AuthorizeManager();
        }
        return instance;
    }

    /**
     * Service Init.
     *
     * @param ctx context
     */
    public void initService(Context ctx) {
        Logger.i(TAG, " authorize manager init.");
        this.mContext = ctx;

        // from the config file
        List<Scope> scopeList = new ArrayList<>();
        // Scope names come from the config file under keys AGE_RANGE and ACCOUNT_COUNTRY. Each
        // becomes one Scope, in that order.
        String scopeStrForAgeRang = ConfigManager.getInstance().getProperty("AGE_RANGE");
        scopeList.add(new Scope(scopeStrForAgeRang));
        String scopeStrForCountry = ConfigManager.getInstance().getProperty("ACCOUNT_COUNTRY");
        scopeList.add(new Scope(scopeStrForCountry));

        // Obtain an ID token, UID, profile, ID and access token.
        AccountAuthParamsHelper authParamsHelper =
                new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM);
        authParamsHelper.setIdToken().setUid().setProfile().setId().setAccessToken().setScopeList(scopeList);

        AccountAuthParams authParams = authParamsHelper.createParams();

        // Initialize the authorization service object of the singleton mode.
        mAuthService = AccountAuthManager.getService(mContext, authParams);
    }

    /**
     * start silent authorize
     *
     * @param refreshAuthorize update message
     */
    public void startSilentAuthorize(final AuthorizeListener refreshAuthorize) {
        Logger.i(TAG, "start silent authorize.");
        // Lazy init means callers need not call initService first. The application context is
        // used, not a caller's activity.
        if (mAuthService == null) {
            initService(AppContext.getContext());
        }

        // silentSignIn runs asynchronously, so this method returns before either handler runs. The
        // handlers accept a null listener.
        Task<AuthAccount> task = mAuthService.silentSignIn();
        task.addOnSuccessListener(authAccount -> onSilentSignInSuccess(refreshAuthorize, authAccount));
        task.addOnFailureListener(e -> onSilentSignInFailure(refreshAuthorize, e));
    }

    /**
     * refresh authorization
     *
     * @param authorizeListener authorize callback
     */
    public void refreshAuthorization(final AuthorizeListener authorizeListener) {
        // Unlike startSilentAuthorize, this does not create the service. With no service or no
        // listener it returns without any callback, because the handlers call the listener without
        // a null check.
        if (mAuthService == null || authorizeListener == null) {
            return;
        }
        Logger.i(TAG, "update at");
        Task<AuthAccount> task = mAuthService.silentSignIn();
        // Only the static access token changes here; the stored profile preferences stay as they
        // were.
        task.addOnSuccessListener(authAccount -> handleAccessTokenSuccess(authorizeListener, authAccount));
        task.addOnFailureListener(exception -> handleUpdateFailure(authorizeListener, exception));
    }

    /**
     * start authorize dialog（use fragment）
     *
     * @param mFragment fragment
     * @param mListener authorize callback
     */
    public void authorizeWithFragment(Fragment mFragment, final AuthorizeListener mListener) {
        Logger.i(TAG, " start authorize with fragment.");
        if (mAuthService == null) {
            initService(AppContext.getContext());
        }

        // A later call replaces the stored listener. The lifecycle observer clears it when the
        // fragment is destroyed, so a late result is not delivered to a dead fragment.
        listener = mListener;
        registerLifecycleObserver(mFragment.getLifecycle());
        Intent intent = mAuthService.getSignInIntent();
        ActivityInstrumentation.instrumentStartActivity(intent);
        // Request code 8888 must match the check in onActivityResult, and the fragment must
        // forward its result there.
        mFragment.startActivityForResult(intent, 8888);
    }

    /**
     * clear user profile
     */
    public void clearProfile() {
        // Clears what saveUserInfo writes, except mirror_age_child, the age-range string and
        // HAS_TOS_SUMMARY. Once the uid is empty, isLoggedIn returns false.
        Logger.e(TAG, "cleanProfile.");
        savePreference("mirror_authorized_openid", "");
        savePreference("user_id", "");
        savePreference("mirror_authorized_uid", "");
        savePreference("mirror_authorized_unionid", "");
        savePreference("mirror_authorized_displayName", "");
        savePreference("display_name", "");
        savePreference("mirror_authorized_photoUrl", "");
        savePreference("mirror_authorized_id_token", "");
        savePreferenceBoolean("mirror_authorized_child", false);

        // country code
        savePreference("register_country_code", "");

        // clear AT
        accessToken = "";
    }

    /**
     * get access token
     *
     * @return AT
     */
    public String getAccessToken() {
        // The token lives only in the static field and is never written to preferences. After a
        // process restart it stays empty until a silent sign-in, refresh or interactive sign-in
        // succeeds.
        if (mAuthService == null) {
            initService(AppContext.getContext());
        }
        return accessToken;
    }

    /**
     * get last error code
     *
     * @return last error code
     */
    @SuppressWarnings("unused")
    public int getLastErrorCode() {
        // 0 until the first silent failure, then -1, or the ApiException status when there is one.
        // A later success does not reset it.
        return lastErrorCode;
    }

    /**
     * get photoUrl
     *
     * @return photoUrl or empty
     */
    public String getPhotoUrl() {
        if (mAuthService == null) {
            initService(AppContext.getContext());
        }
        // The lazy init only makes sure the service exists; the value always comes from
        // preferences.
        return getPreferenceString("mirror_authorized_photoUrl", "");
    }

    /**
     * get string value by key
     *
     * @param key          string key
     * @param defaultValue default value
     * @return value or default value
     */
    public final String getPreferenceString(String key, String defaultValue) {
        // Every read and write in this class goes to the same preference file,
        // "SkinDetectionDataPreferenceFile".
        return PreferenceUtil.getString("SkinDetectionDataPreferenceFile", key, defaultValue);
    }

    /**
     * get boolean value by key
     *
     * @param key          key
     * @param defaultValue default value
     * @return value
     */
    public final boolean getPreferenceBoolean(String key, boolean defaultValue) {
        return PreferenceUtil.getBoolean("SkinDetectionDataPreferenceFile", key, defaultValue);
    }

    /**
     * get uid
     *
     * @return uid or empty
     */
    public String getUid() {
        if (mAuthService == null) {
            initService(AppContext.getContext());
        }
        return getStoredUid();
    }

    /**
     * get uid from sp
     *
     * @return uid or empty
     */
    public String getStoredUid() {
        // Unlike getUid, this reads the stored uid without creating the service.
        return getPreferenceString("mirror_authorized_uid", "");
    }

    /**
     * get user name
     *
     * @return userName or empty if user not login
     */
    public String getDisplayName() {
        if (mAuthService == null) {
            initService(AppContext.getContext());
        }
        return getPreferenceString("mirror_authorized_displayName", "");
    }

    /**
     * check user login status
     *
     * @return true is login, false is no login
     */
    public boolean isLoggedIn() {
        // Login state depends only on the stored uid. A sign-in whose account has a null uid
        // stores "" and still reads as logged out.
        return !TextUtils.isEmpty(getPreferenceString("mirror_authorized_uid", ""));
    }

    /**
     * is user child
     *
     * @return true is child
     */
    public boolean isChild() {
        // True for stored age range "1" or "2". isAgeChild is true only for "2".
        return getPreferenceBoolean("mirror_authorized_child", false);
    }

    /**
     * is age child
     *
     * @return true is child
     */
    public boolean isAgeChild() {
        return getPreferenceBoolean("mirror_age_child", false);
    }

    public boolean isChinaAccount() {
        String account = getPreferenceString("register_country_code", "");
        // The comparison ignores case, so "CN" and "cn" both return true. After clearProfile the
        // stored value is "" and this returns false.
        return StringUtils.isEqualIgnoreCase(account, "cn");
    }

    /**
     * account detail window
     *
     * @param context     context
     * @param needNewTask if true add flag FLAG_ACTIVITY_NEW_TASK
     */
    public void openAccountSettings(Context context, boolean needNewTask) {
        try {
            // The intent targets the account app's settings action and package explicitly.
            Intent intent = new SafeIntent(new Intent());
            intent.setAction("com.huawei.hwid.ACTION_MAIN_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as the
            // application context.
            if (needNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setPackage("com.huawei.hwid");
            intent.putExtra("channel", ACCOUNT_CHANNEL);
            intent.putExtra("showLogout", true);
            ActivityStarter.startActivity(context, intent);
            Logger.i(TAG, "check and start AccountDetailActivity");
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "Into Account Detail activity not found!");
        }
    }

    /**
     * A null token is stored as "", and an empty token counts as failure. The listener must not be
     * null.
     */
    public static void handleAccessTokenSuccess(final AuthorizeListener authorizeListener, AuthAccount authAccount) {
        accessToken = authAccount.getAccessToken() == null ? "" : authAccount.getAccessToken();
        if (StringUtils.isNotEmpty(accessToken)) {
            Logger.i(TAG, "update at success");
            authorizeListener.onAuthorize();
        } else {
            authorizeListener.onError();
        }
    }

    @SuppressWarnings("unused")
    public static void handleUpdateFailure(final AuthorizeListener authorizeListener, Exception exception) {
        Logger.i(TAG, "update at failed");
        authorizeListener.onError();
    }

    @SuppressWarnings({"unused", "squid:S1172"})
    public final void registerLifecycleObserver(Lifecycle lifecycle) {
        // Each call adds another observer that forwards to the singleton; observers are never
        // removed here.
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> onLifecycleEvent(source, event));
    }

    @SuppressWarnings("unused")
    public final void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        // Activity destory
        if (Lifecycle.Event.ON_DESTROY == event) {
            // Only the listener is dropped; the observer stays registered on that lifecycle.
            listener = null;
        }
    }

    /**
     * onActivityResult, this method must be called in Activity/Fragment
     */
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
        Logger.i(TAG, "onActivityResult->requestCode=" + requestCode + ", resultCode=" + resultCode);

        // Results with other request codes are ignored.
        if (requestCode == 8888) {
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                // sign in success, get result info.
                AuthAccount authAccount = authAccountTask.getResult();
                // The account is saved before the event and callback run, so anything reading
                // preferences in response already sees it.
                saveUserInfo(authAccount);
                // Every part that waits for a sign-in learns of it, wherever the user signed in.
                EventBus.getDefault().post(new LoginSuccessEvent("account"));
                if (listener != null) {
                    listener.onAuthorize();
                }
                Logger.i(TAG, "sign in Successful.");
            } else {
                if (authAccountTask.getException() instanceof ApiException) {
                    ApiException e = (ApiException) authAccountTask.getException();
                    int statusCode = e.getStatusCode();
                    Logger.e(TAG, "silent Authorize failed status:" + statusCode);
                    // 2005 shows the network-check toast and keeps the profile. 2012 clears the
                    // profile with no toast. Any other status clears it and shows the login-failed
                    // toast. A failure that is not an ApiException clears nothing and shows
                    // nothing; only onError runs.
                    if (statusCode == 2005) {
                        ToastUtil.showToastThrottled(AppContext.getContext(),
                                AppContext.getContext().getString(R.string.check_net_work));
                    } else if (statusCode == 2012) {
                        clearProfile();
                    } else {
                        clearProfile();
                        ToastUtil.showToastThrottled(AppContext.getContext(),
                                AppContext.getContext().getString(R.string.account_login_failed_try_later));
                    }
                }
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    }

    /**
     * Stores the account just as interactive sign-in does, but posts no LoginSuccessEvent.
     */
    public final void onSilentSignInSuccess(final AuthorizeListener silentAuthorize, AuthAccount authAccount) {
        Logger.i(TAG, "silent Authorize success-> has displayName=" + (authAccount.getDisplayName() != null));
        saveUserInfo(authAccount);
        if (silentAuthorize != null) {
            silentAuthorize.onAuthorize();
        }
    }

    public final void onSilentSignInFailure(final AuthorizeListener silentAuthorize, Exception error) {
        // The value stays -1 when the error is not an ApiException. The age-range string is
        // cleared on every failure.
        lastErrorCode = -1;
        // clear age range
        saveAgeRange("");
        // sign failed, if exception is ApiException, sign failed
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            int unsignedNum = apiException.getStatusCode();
            Logger.i(TAG, "sign failed status:" + unsignedNum);
            lastErrorCode = unsignedNum;
            // Status 2005 keeps the stored account, so isLoggedIn stays true. Any other
            // ApiException status logs the user out locally.
            if (unsignedNum != 2005) {
                clearProfile();
            }
        }
        Logger.e(TAG, "silent Authorize failure->" + error.getMessage());
        if (silentAuthorize != null) {
            silentAuthorize.onError();
        }
    }

    /**
     * Static and shared by all callers. Written by saveUserInfo, handleAccessTokenSuccess and
     * clearProfile.
     */
    public static String accessToken = "";

    /**
     * save user info
     *
     * @param authAccount authAccount
     */
    public final void saveUserInfo(AuthAccount authAccount) {
        Logger.i(TAG, "updateUserInfo.");
        // Null values from the account become "", so no preference is ever written as null.
        accessToken = authAccount.getAccessToken() == null ? "" : authAccount.getAccessToken();
        savePreference("mirror_authorized_openid",
                authAccount.getOpenId() == null ? "" : authAccount.getOpenId());
        // The uid goes to two keys: user_id and mirror_authorized_uid, which isLoggedIn reads.
        savePreference("user_id",
                authAccount.getUid() == null ? "" : authAccount.getUid());
        savePreference("mirror_authorized_uid",
                authAccount.getUid() == null ? "" : authAccount.getUid());
        savePreference("mirror_authorized_unionid",
                authAccount.getUnionId() == null ? "" : authAccount.getUnionId());
        savePreference("mirror_authorized_displayName",
                authAccount.getDisplayName() == null ? "" : authAccount.getDisplayName());
        // The embedded skin app reads the name under its own key, as it reads the uid under "user_id".
        savePreference("display_name", authAccount.getDisplayName() == null ? "" : authAccount.getDisplayName());
        savePreference("mirror_authorized_photoUrl",
                authAccount.getAvatarUriString() == null ? "" : authAccount.getAvatarUriString());

        // check country code
        savePreference("register_country_code",
                authAccount.getCountryCode() != null ? authAccount.getCountryCode() : "");
        // Logs only whether each code is empty, never the values. The service country code is
        // checked here but not stored.
        Logger.i(TAG, "country code empty:" + TextUtils.isEmpty(authAccount.getServiceCountryCode())
                + "|" + TextUtils.isEmpty(authAccount.getCountryCode()));
        // mark has HA TOS
        savePreferenceBoolean(HAS_TOS_SUMMARY, true);

        // check is child
        String ageRange = authAccount.getAgeRange();
        // "2" sets mirror_age_child and child true, stores "2" and posts ChildModeEvent(true). "1"
        // sets mirror_age_child false and child true, stores "1" and posts the event. Any other
        // value sets child false and stores "0" with no event. An empty range leaves
        // mirror_age_child unchanged.
        if (!TextUtils.isEmpty(ageRange)) {
            savePreferenceBoolean("mirror_age_child", StringUtils.isEqual(ageRange, "2"));
            if (StringUtils.isEqual(ageRange, "2")
                    || StringUtils.isEqual(ageRange, "1")) {
                saveAgeRange(ageRange);
                savePreferenceBoolean("mirror_authorized_child", true);
                EventBus.getDefault().post(new ChildModeEvent(true));
            } else {
                saveAgeRange("0");
                savePreferenceBoolean("mirror_authorized_child", false);
            }
        } else {
            saveAgeRange("0");
            savePreferenceBoolean("mirror_authorized_child", false);
        }
    }

    /**
     * Every call disables analytics upload, whatever the range. That includes "0" and "", so each
     * saveUserInfo and each silent failure turns it off.
     */
    public final void saveAgeRange(String range) {
        savePreference("mirror_authorized_child_string", range);
        AnalyticsReporter.setUploadEnabled(false);
    }

    /**
     * Every value goes to the shared preference file read by getPreferenceString.
     */
    public final void savePreference(String key, String value) {
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", key, value);
    }

    public final void savePreferenceBoolean(String key, boolean value) {
        PreferenceUtil.putBoolean("SkinDetectionDataPreferenceFile", key, value);
    }
}
