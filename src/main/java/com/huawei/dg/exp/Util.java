/*
 * Serves as the entry point callers use once ParamsAndConstants holds a context and a protocol.
 * init copies the context in. uploadAction sends a scoring action through ProcessProtocol and
 * broadcasts the outcome locally. initExperienceValue fetches the user's level and stores it in
 * SharedPreferences as the previous level. init must run before the other methods, because the
 * preference access and the local broadcast both use the copied context.
 */
package com.huawei.dg.exp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.commonlib.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main function explain:
 * This a sdk of experience.
 * You can add and query user experiences, and get the return data which called the skin level.
 *
 */
public class Util {
    /**
     * Tag for debug.
     */
    public static final String TAG = "Util";

    /**
     * version
     */
    private static final String VERSION = "1.0.1.1";

    /**
     * The key of previous level.
     */
    public static final String KEY_EXP_PREFERENCES_LEVEL = "key_exp_preferences";

    /**
     * Package name.
     */
    public static final String PACKAGE_NAME = "com.huawei.hwfairy";

    /**
     * Member of Util.
     */
    private Context context;

    /**
     * Contructor function of Util.
     */
    private Util() {

    }

    /**
     * Singleton
     */
    private static final class SingletonHolder {
        /**
         * Created on the first getInstance call, when the holder class is loaded.
         */
        private static final Util INSTANCE = new Util();
    }

    /**
     * Get Util instance.
     *
     * @return Util instance.
     */
    public static Util getInstance() {
        return Util.SingletonHolder.INSTANCE;
    }

    /**
     * init function.
     */
    public void init() {
        // Without a context in ParamsAndConstants the field keeps its old value, which is null on
        // the first call.
        if (!ParamsAndConstants.getInstance().isCtxValid()) {
            return;
        }
        context = ParamsAndConstants.getInstance().getCtx();
    }

    /**
     * Upload action function.
     *
     * @param info Request data.
     */
    public void uploadAction(UserScoreActionInfo info) {
        ProcessProtocol.getInstance().process(info, new ICallBack() {
            @Override
            public void onResponse(int errCode, Object object) {
                // On success, object is the JSON string of the ExperienceBean. Any other reported
                // outcome still broadcasts, with an empty string as data.
                if (errCode == ParamsAndConstants.ERROR_CODE_SUCCESS && object != null) {
                    Intent intent = new Intent(ParamsAndConstants.INTENT_BROADCAST_DATA);
                    intent.setPackage(PACKAGE_NAME);
                    intent.putExtra(ParamsAndConstants.KEY_BROADCAST_DATA, object.toString());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } else {
                    Intent intent = new Intent(ParamsAndConstants.INTENT_BROADCAST_DATA);
                    intent.setPackage(PACKAGE_NAME);
                    intent.putExtra(ParamsAndConstants.KEY_BROADCAST_DATA, "");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Init experiences value.
     *
     * @param userId User id.
     */
    public void initExperienceValue(String userId) {
        if (ParamsAndConstants.getInstance().getProtocol() == null) {
            return;
        }
        // A failed query, or one with no "data" object, leaves the stored level unchanged and
        // reports nothing to callers.
        ParamsAndConstants.getInstance().getProtocol().queryUserScore(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        JSONObject json = new JSONObject(responseBody.string());
                        Object object = json.get("data");
                        if (object instanceof JSONObject) {
                            int level = ((JSONObject) object).getInt("level");
                            setPreviousExperienceLevel(level);
                        }
                    }
                } catch (JSONException | IOException e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {

            }
        });
    }

    /**
     * Set the previous level.
     *
     * @param level The previous experiences level.
     */
    public void setPreviousExperienceLevel(int level) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("EXP_UTIL", Context.MODE_PRIVATE);
            // apply writes the preference asynchronously; reads in this process see the new value
            // at once.
            sp.edit().putInt(KEY_EXP_PREFERENCES_LEVEL, level).apply();
        }
    }

    /**
     * Get the previous level.
     *
     * @return The previous experiences level.
     */
    public int getPreviousExperienceLevel() {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("EXP_UTIL", Context.MODE_PRIVATE);
            // Returns 0 when no level has been stored yet; the branch below gives 0 when init has
            // not set a context.
            return sp.getInt(KEY_EXP_PREFERENCES_LEVEL, 0);
        }
        return 0;
    }

    public void addUserPhoneNumber(String userId, String phoneNumber, ICallBack callBack) {
        UserPhone userPhone = new UserPhone(userId, phoneNumber);
        ParamsAndConstants.getInstance().getProtocol().addUserPhoneNumber(userPhone).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull retrofit2.Response<ResponseBody> response) {
                if (callBack != null) {
                    // Any HTTP reply, including error statuses, is reported as 0 with the raw
                    // Retrofit Response as payload, so the caller must inspect it.
                    callBack.onResponse(0, response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                if (callBack != null) {
                    // 100 is the same value as ParamsAndConstants.ERROR_CODE_FAILED.
                    callBack.onResponse(100, null);
                }
            }
        });

    }

    public String getVersion() {
        return VERSION;
    }
}
