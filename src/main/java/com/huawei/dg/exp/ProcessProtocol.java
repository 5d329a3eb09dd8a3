/*
 * Uploads a user's scoring action, then turns the server's answers into a JSON-encoded
 * ExperienceBean for the caller. process posts the action and parses the returned "data" object
 * into ServiceData. It then sends a second request for the user's current level and combines the
 * two into the bean only when that query succeeds. The level query also stores the level as the
 * previous level through Util. The level-description strings are loaded once, in the constructor,
 * from the context held in ParamsAndConstants, so that context must be set before an instance is
 * created.
 */
package com.huawei.dg.exp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.commonlib.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProcessProtocol {
    /**
     * Singleton
     */
    private static final class SingletonHolder {
        /**
         * The holder class is loaded only on the first getInstance call, so the instance and its
         * context lookup are created at that point.
         */
        private static final ProcessProtocol INSTANCE = new ProcessProtocol();
    }

    public static ProcessProtocol getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Tag for debug.
     */
    public static final String TAG = "ProcessProtocol";

    /**
     * Skin level array.
     */
    private String[] skinLevelArray;

    /**
     * Contructor function of ProcessProtocol.
     */
    public ProcessProtocol() {
        Context context = ParamsAndConstants.getInstance().getCtx();
        if (context != null) {
            // Left null when no context is set; getExperienceBean then leaves currentLevel unset.
            skinLevelArray = context.getResources().getStringArray(R.array.skin_level_description);
        }
    }

    /**
     * The process method.
     *
     * @param data     Request data.
     * @param callback The call back.
     */
    public void process(UserScoreActionInfo data, ICallBack callback) {
        // Without a protocol the method returns at once and the callback is never invoked.
        if (ParamsAndConstants.getInstance().getProtocol() == null) {
            return;
        }
        // Retrofit runs the request asynchronously. onResponse fires for any HTTP reply, including
        // error statuses, so a bad reply shows up only as a null serviceData.
        ParamsAndConstants.getInstance().getProtocol().increaseUserScore(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                final ServiceData serviceData = parseResponse(response);
                // The level query runs even when serviceData is null; getExperienceBean then
                // returns null, and Gson turns null into the string "null".
                getExperienceLevel(data.userId, new ICallBack() {
                    @Override
                    public void onResponse(int errCode, Object object) {
                        try {
                            if (errCode == ParamsAndConstants.ERROR_CODE_SUCCESS) {
                                // On success, object is the Integer level passed by
                                // getExperienceLevel, unboxed here.
                                int type = (int) object;
                                ExperienceBean experienceBean = getExperienceBean(type, serviceData);
                                Gson gson = new Gson();
                                callback.onResponse(errCode, gson.toJson(experienceBean));
                            } else {
                                callback.onResponse(errCode, null);
                            }
                        } catch (NumberFormatException e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }
                });
            }

            // A transport failure skips the level query and reports ERROR_CODE_FAILED with no
            // payload.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                callback.onResponse(ParamsAndConstants.ERROR_CODE_FAILED, null);
            }
        });
    }

    /**
     * Build the experience bean from the level and the service data.
     *
     * @param level int
     * @param data  Experiences data.
     * @return Experiences bean..
     */
    private ExperienceBean getExperienceBean(int level, ServiceData data) {
        // Returns null when the upload response had no parsable data object.
        if (data != null) {
            ExperienceBean bean = new ExperienceBean();
            bean.setActionCode(data.getRuleName());
            bean.setExperienceValue(data.getXpCurrent());
            bean.setXpTotal(data.getXpTotal());
            bean.setType(getRuleType(
                    level, data.getXpTotal(), data.getXpCurrent()));
            if (skinLevelArray != null && skinLevelArray.length > 0) {
                // level is 1-based, so level 3 reads skinLevelArray[2].
                bean.setCurrentLevel(skinLevelArray[level - 1]);
            }
            return bean;
        }
        return null;
    }

    /**
     * Get rule type.
     *
     * @param level int
     * @param total int
     * @param exp   int
     * @return Rule type.
     */
    private int getRuleType(int level, int total, int exp) {
        // total - exp is the experience before this action. For level 3 the threshold is
        // SKIN_LEVEL_VALUES[2] = 120. With total 130 and exp 20, the earlier amount is 110, which
        // is below 120, so the result is SHOW_TYPE_03. With total 150 and exp 20, the earlier
        // amount is 130, so the result is SHOW_TYPE_01.
        if (total - exp < ParamsAndConstants.SKIN_LEVEL_VALUES[level - 1]) {
            return ParamsAndConstants.SHOW_TYPE_03;
        }
        return ParamsAndConstants.SHOW_TYPE_01;
    }

    /**
     * Get rule type.
     *
     * @param level int
     * @return Rule type.
     */
    private int getRuleType(int level) {
        // Compares with the level stored by the last successful level query. With nothing stored,
        // the previous level reads as 0, so any positive level gives SHOW_TYPE_02.
        if (level > Util.getInstance().getPreviousExperienceLevel()) {
            return ParamsAndConstants.SHOW_TYPE_02;
        }
        return ParamsAndConstants.SHOW_TYPE_01;
    }

    /**
     * Get experiences level from service.
     *
     * @param userId   User id.
     * @param callback Call back of function.
     */
    private void getExperienceLevel(String userId, ICallBack callback) {
        // Called only from process, after it has confirmed that a protocol is set.
        ParamsAndConstants.getInstance().getProtocol().queryUserScore(userId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                JSONObject json = new JSONObject(responseBody.string());
                                // json.get throws JSONException when "data" is absent, which the
                                // catch below reports as a failure.
                                Object object = json.get("data");
                                if (object instanceof JSONObject) {
                                    int level = ((JSONObject) object).getInt("level");
                                    // Storing the level here makes Util.getPreviousExperienceLevel
                                    // return it once this query has answered.
                                    Util.getInstance().setPreviousExperienceLevel(level);
                                    callback.onResponse(ParamsAndConstants.ERROR_CODE_SUCCESS, level);
                                } else {
                                    callback.onResponse(ParamsAndConstants.ERROR_CODE_FAILED, null);
                                }
                            } else {
                                callback.onResponse(ParamsAndConstants.ERROR_CODE_FAILED, null);
                            }
                        } catch (JSONException | IOException jsonException) {
                            // A parse failure is logged and reported as a failed query.
                            LogUtil.e(TAG, jsonException.getMessage());
                            callback.onResponse(ParamsAndConstants.ERROR_CODE_FAILED, null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                        callback.onResponse(ParamsAndConstants.ERROR_CODE_FAILED, null);
                    }
                });
    }

    /**
     * Parse response body.
     *
     * @param response Http Response.
     * @return Service data.
     */
    private ServiceData parseResponse(retrofit2.Response<ResponseBody> response) {
        // A missing body, a "data" value that is not an object, or a parse error all yield null
        // rather than an exception.
        try {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // responseBody.string() reads the body to the end and closes it, so the body can
                // be read only once.
                JSONObject json = new JSONObject(responseBody.string());
                Object object = json.get("data");
                if (object instanceof JSONObject) {
                    JSONObject data = (JSONObject) object;
                    Gson gson = new Gson();
                    // Gson maps the data object's keys onto ServiceData fields by name and ignores
                    // keys that have no matching field.
                    return gson.fromJson(data.toString(), ServiceData.class);
                }
            }
        } catch (JSONException | IOException jsonException) {
            LogUtil.e(TAG, jsonException.getMessage());
        }
        return null;
    }
}
