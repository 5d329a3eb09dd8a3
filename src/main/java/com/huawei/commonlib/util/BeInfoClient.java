/*
 * Fetches the system configuration through AlbumRequestManager.querySysConfig and stores each
 * recognized operation parameter in shared preferences, then reports the outcome to an
 * OnPrivacyCenterCallBack. getBeInfo leads to requestBeInfo. Its success callback first clears the
 * cached legal_url_icp, then goes either to handleFailure through resetFailResponse or to
 * handleOperParameters through resetParameters. The static beInfoValid flag records which of those
 * two paths ran last. Separate helpers ask VideoRequestManager for recommended content, VOD detail
 * and a skin-test config, and pass the results to a ReturnDataHandle or to SkinCloudConfigUtil.
 */
package com.huawei.commonlib.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.commonlib.cloud.handler.ReturnDataHandle;
import com.huawei.commonlib.model.NewsModel;
import com.huawei.commonlib.model.TransformQueryRecm;
import com.huawei.commonlib.network.bean.BeInfoBean.OperParameter;
import com.huawei.commonlib.network.bean.QuerySysConfigBean;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.encrypt.aes.AES128Encrypter;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.request.resp.ConfigInfoResp;
import com.huawei.mirror.request.resp.QueryRecmResp;
import com.huawei.mirror.request.resp.QueryVodInfoResp;

import java.util.List;
import java.util.Objects;

import unnamed.AlbumRequestManager;
import unnamed.ReportWhitelistManager;
import unnamed.VideoRequestManager;
import unnamed.PreferenceNames;
import unnamed.CloudConfigParameters;
import unnamed.OperationResult;
import unnamed.PreferenceUtil;

/**
 * BeInfo请求工具类
 * 说明：请求BeInfo+解析+反馈结果
 *
 */
public class BeInfoClient {
    private static final String TAG = "BeInfoClient";

    /**
     * Set to true at the start of handleOperParameters and to false in handleFailure. It starts as
     * true, so a read before any response has arrived reports valid.
     */
    public static boolean beInfoValid = true;

    /**
     * Only legal_url_icp is cleared. requestBeInfo calls this before it checks the response, so a
     * later failed or empty response leaves no stale value. A transport-level onFailure does not
     * call it, and there the old value survives.
     */
    public static void resetCachedConfig() {
        removeLegalUrlIcp();
    }


    public static void resetParameters(List<OperParameter> params, OnPrivacyCenterCallBack onPrivacyCenterCallBack) {
        handleOperParameters(params, onPrivacyCenterCallBack);
    }


    public static void resetFailResponse(OnPrivacyCenterCallBack onPrivacyCenterCallBack) {
        handleFailure(onPrivacyCenterCallBack);
    }


    public static void removeLegalUrlIcp() {
        SPStoreUtil.remove(PreferenceNames.DEFAULT_PREFERENCES_NAME, "legal_url_icp");
    }


    public static void getBeInfo(@NonNull OnPrivacyCenterCallBack callBack) {
        requestBeInfo(callBack);
    }


    /**
     * A null result is logged and dropped, and a failure is only logged, so SkinCloudConfigUtil
     * keeps whatever config it already held in both cases.
     */
    public static void getConfigInfo() {
        VideoRequestManager.getInstance().getConfigInfo("com.huawei.mirror_skinTest_config",
            new RequestCallback<ConfigInfoResp>() {
                @Override
                public void onSuccess(ConfigInfoResp result) {
                    if (result == null) {
                        Logger.i(TAG, "getConfigInfo result is null");
                        return;
                    }
                    SkinCloudConfigUtil.getInstance().updateConfig(result);
                }

                @Override
                public void onFailure(OperationResult result) {
                    Logger.w(TAG, "getConfigInfo onFailure");
                }
            });
    }

    /**
     * Exact key comparison. o must be non-null, and saveIpv6Flag filters out nulls before calling
     * this.
     */
    public static boolean isIpv6Flag(OperParameter o) {
        return StringUtils.isEqual(o.getKey(), "IPv6_flag");
    }

    /**
     * 处理响应失败
     *
     * @param onPrivacyCenterCallBack 回调
     */
    public static void handleFailure(OnPrivacyCenterCallBack onPrivacyCenterCallBack) {
        // Calls the callback with false and two nulls, not empty strings. The final call passes
        // "", which makes savePreApplyPermissionWhiteList write back the list already stored, so a
        // failure keeps the last saved whitelist.
        beInfoValid = false;
        Logger.i(TAG, "getBeInfo result fail");
        if (onPrivacyCenterCallBack != null) {
            onPrivacyCenterCallBack.onResult(false, null, null);
        }
        savePreApplyPermissionWhiteList("");
    }

    /**
     * 解析返回参数
     *
     * @param operParameters 参数
     * @param onPrivacyCenterCallBack 回调
     */
    public static void handleOperParameters(List<OperParameter> operParameters, @NonNull OnPrivacyCenterCallBack onPrivacyCenterCallBack) {
        // Both values default to "", so the callback receives empty strings when the response
        // lacks these keys.
        String privacyCenter = "";
        String serviceSite = "";
        beInfoValid = true;
        // The stored whitelist is removed before parsing. If the response omits
        // conf_pre_apply_permission_model_white_list, no list stays stored. This differs from the
        // failure path, which keeps the old list.
        SPStoreUtil.remove(PreferenceNames.DEFAULT_PREFERENCES_NAME, "conf_pre_apply_permission_model_white_list");
        // The full parameter list, including keys not matched below, goes to CloudConfigParameters
        // before the per-key handling.
        CloudConfigParameters.getInstance().updateParameters(operParameters);
        // Each parameter goes to the first branch whose key matches, and unmatched keys are
        // ignored here. With duplicate keys the later value wins, both for stored entries and for
        // privacyCenter and serviceSite. IPv6_flag matches no branch and is handled after the
        // loop.
        for (OperParameter o : operParameters) {
            if ("conf_mirror_privacy_center".equals(o.getKey())) {
                privacyCenter = o.getValue();
            } else if ("conf_mirror_service_site".equals(o.getKey())) {
                serviceSite = o.getValue();
            } else if ("conf_mirror_report_white_list".equals(o.getKey())) {
                String value = o.getValue();
                ReportWhitelistManager.getInstance().updateWhiteList(value);
            } else if ("conf_pre_apply_permission_model_white_list".equals(o.getKey())) {
                savePreApplyPermissionWhiteList(o.getValue());
            } else if ("feedback_log_server_secret_key".equals(o.getKey())) {
                // The value is stored encrypted with AES128Encrypter in the CustomConfig
                // preferences, not in the default preferences.
                PreferenceUtil.putString("CustomConfig", "feedback_log_server_secret_key",
                    AES128Encrypter.encrypt(o.getValue()));
            } else if ("video_share_url".equals(o.getKey())) {
                String value = o.getValue();
                SPStoreUtil.put(PreferenceNames.DEFAULT_PREFERENCES_NAME,
                    "video_share_url", value);
                Logger.d(TAG, "video_share_url.value = " + value);
            } else if (saveWhitelistParam(o)) {
                Logger.d(TAG, "whitelist saved");
            } else if ("conf_shortcut_reminder".equals(o.getKey())) {
                String value = o.getValue();
                // An empty value falls back to a default: "1" here, "2" for remind_times_week, "7"
                // for silent_period and "2" for cancel_times. For example, an empty
                // shortcut_remind_silent_period stores "7".
                value = TextUtils.isEmpty(value) ? "1" : value;
                SPStoreUtil.put("shortcut_config", "conf_shortcut_reminder", value);
                Logger.d(TAG, "shortcut_config:conf_shortcut_reminder.value = " + value);
            } else if ("shortcut_remind_times_week".equals(o.getKey())) {
                String value = o.getValue();
                value = TextUtils.isEmpty(value) ? "2" : value;
                SPStoreUtil.put("shortcut_config", "shortcut_remind_times_week", value);
                Logger.d(TAG, "shortcut_config:shortcut_remind_times_week.value = " + value);
            } else if ("shortcut_remind_silent_period".equals(o.getKey())) {
                String value = o.getValue();
                value = TextUtils.isEmpty(value) ? "7" : value;
                SPStoreUtil.put("shortcut_config", "shortcut_remind_silent_period", value);
                Logger.d(TAG, "shortcut_config:shortcut_remind_silent_period.value = " + value);
            } else if ("shortcut_remind_cancel_times".equals(o.getKey())) {
                String value = o.getValue();
                value = TextUtils.isEmpty(value) ? "2" : value;
                SPStoreUtil.put("shortcut_config", "shortcut_remind_cancel_times", value);
                Logger.d(TAG, "shortcut_config:shortcut_remind_cancel_times.value = " + value);
            } else if ("support_front_exam".equals(o.getKey())) {
                // support_front_exam is only logged and nothing is stored.
                Logger.i(TAG, "support_front_exam :" + o.getValue());
            } else if ("support_rotate".equals(o.getKey())) {
                // support_rotate goes into its own preferences file, whose name is the same as the
                // key.
                SPStoreUtil.put("conf_support_rotate", "conf_support_rotate", o.getValue());
            } else if ("conf_camera_ev".equals(o.getKey())) {
                String value = o.getValue();
                SPStoreUtil.put(PreferenceNames.DEFAULT_PREFERENCES_NAME, "conf_camera_ev", value);
                Logger.d(TAG, "conf_camera_ev.value = " + value);
            } else if ("legal_url_icp".equals(o.getKey())) {
                String value = o.getValue();
                SPStoreUtil.put(PreferenceNames.DEFAULT_PREFERENCES_NAME, "legal_url_icp", value);
                Logger.d(TAG, "legal_url_icp.value = " + value);
            }
        }
        // This always writes, storing "" when no IPv6_flag parameter is present, so a flag from an
        // earlier response is overwritten.
        saveIpv6Flag(operParameters);

        onPrivacyCenterCallBack.onResult(true, privacyCenter, serviceSite);
    }


    /**
     * Results reach recommendHandle on the main thread. Success means a non-null result with
     * retCode 0, and its data is passed to onDone through TransformQueryRecm.transform. Otherwise
     * onFailure receives the non-zero retCode (for example 5), -2 for a null result, or -1 when
     * the request itself failed.
     */
    public static void queryRecommend(ReturnDataHandle recommendHandle, int queryType, String queryId) {
        VideoRequestManager.getInstance().queryRecmContent(queryType, queryId,
            new RequestCallback<QueryRecmResp>() {
                @Override
                public void onSuccess(QueryRecmResp result) {
                    // Already on the main thread, so the result is handled directly. From any
                    // other thread the handling is posted to the main thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        handleResponse(result);
                    } else {
                        ThreadPoolUtil.postToMain(() -> handleResponseOnMain(result));
                    }
                }

                public final void handleResponseOnMain(QueryRecmResp result) {
                    handleResponse(result);
                }

                public final void handleResponse(QueryRecmResp result) {
                    if (result != null && result.getRetCode() == 0) {
                        Logger.i(TAG, "queryRecommend success");
                        recommendHandle.onDone(TransformQueryRecm.transform(result));
                    } else if (result != null) {
                        Logger.i(TAG, "queryRecommend failed " + result.getRetCode() + ", " + result.getRetMsg());
                        recommendHandle.onFailure(result.getRetCode());
                    } else {
                        Logger.i(TAG, "queryRecommend failed -2");
                        recommendHandle.onFailure(-2);
                    }
                }

                @Override
                public void onFailure(OperationResult context) {
                    Logger.e(TAG, "queryRecommend result fail");
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // This uses the same -1 code as notifyFailure, delivered directly or
                        // posted according to the current thread.
                        recommendHandle.onFailure(-1);
                    } else {
                        ThreadPoolUtil.postToMain(() -> notifyFailure(recommendHandle));
                    }
                }

                public static void notifyFailure(ReturnDataHandle recommendHandle) {
                    recommendHandle.onFailure(-1);
                }
            });
    }

    /**
     * Unlike queryRecommend, this calls recommendHandle on whichever thread delivers the response.
     * Failure codes match: the retCode, -2 for null, -1 for a request failure.
     */
    public static void queryVodDetail(ReturnDataHandle recommendHandle, String vodId, String pushFrom) {
        VideoRequestManager.getInstance().getVodDetail(vodId,
            new RequestCallback<QueryVodInfoResp>() {
                @Override
                public void onSuccess(QueryVodInfoResp result) {
                    Logger.i(TAG, "queryVodDetail onResponse");
                    if (result != null && result.getRetCode() == 0) {
                        Logger.i(TAG, "queryVodDetail success");
                        List<NewsModel> list = TransformQueryRecm.transformVodDetail(result);
                        NewsModel model = new NewsModel();
                        // Only the first transformed model is used, and it is tagged with
                        // pushFrom. An empty list passes a blank new NewsModel to onDone, without
                        // pushFrom set.
                        if (list.size() > 0) {
                            Logger.i(TAG, "queryVodDetail get model");
                            model = list.get(0);
                            model.setPushFrom(pushFrom);
                        }
                        recommendHandle.onDone(model);
                    } else {
                        Logger.i(TAG, "queryVodDetail failure");
                        if (result != null) {
                            recommendHandle.onFailure(result.getRetCode());
                        } else {
                            recommendHandle.onFailure(-2);
                        }
                    }
                }

                @Override
                public void onFailure(OperationResult context) {
                    Logger.e(TAG, "queryVodDetail result fail");
                    recommendHandle.onFailure(-1);
                }
            });
    }


    /**
     * Only a response with resultCode 0 whose data holds a non-empty operParameters list reaches
     * resetParameters. A null response, a non-zero code, null data, an empty list or a request
     * failure all go to resetFailResponse.
     */
    public static void requestBeInfo(OnPrivacyCenterCallBack privacyCenterCallBack) {
        AlbumRequestManager.getInstance().querySysConfig(new RequestCallback<ResponseStr<QuerySysConfigBean>>() {
            @Override
            public void onSuccess(ResponseStr<QuerySysConfigBean> response) {
                // This runs before validation, so even a rejected response clears legal_url_icp.
                resetCachedConfig();

                if (response == null || response.getResultCode() != 0) {
                    resetFailResponse(privacyCenterCallBack);
                    return;
                }

                Logger.i(TAG, "getBeInfo value success, resultCode = " + response.getResultCode());

                // Because of this check, handleOperParameters is never reached from here with a
                // null or empty list.
                if (response.getData() == null || !ArrayUtils.isNotEmpty(response.getData().getOperParameters())) {
                    resetFailResponse(privacyCenterCallBack);
                    return;
                }

                resetParameters(response.getData().getOperParameters(), privacyCenterCallBack);
            }

            @Override
            public void onFailure(OperationResult context) {
                Logger.e(TAG, "getBeInfo result fail");
                resetFailResponse(privacyCenterCallBack);
            }
        });
    }

    /**
     * Null entries are skipped, and with several IPv6_flag entries any one of them may be picked.
     * The value goes to the shortcut_config preferences, not to the default ones.
     */
    public static void saveIpv6Flag(List<OperParameter> operParameters) {
        String ipv6Flag = operParameters.stream()
            .filter(Objects::nonNull)
            .filter(BeInfoClient::isIpv6Flag)
            .findAny()
            .map(OperParameter::getValue)
            .orElse("");
        Log.i(TAG, "save IPv6 flag: " + ipv6Flag);
        SPStoreUtil.put("shortcut_config", "IPv6_flag", ipv6Flag);
    }

    /**
     * BeInfo配置：保存预申请权限白名单，传入为空时沿用本地已保存的值
     */
    public static void savePreApplyPermissionWhiteList(String value) {
        Logger.d(TAG, "conf_pre_apply_permission_model_white_list.value = " + value);
        String prefsName = PreferenceNames.DEFAULT_PREFERENCES_NAME;
        // The stored value is read before the decision. A null or empty value makes the method
        // write this previous value back, which handleFailure relies on by passing "".
        String lastValue = SPStoreUtil.getString(prefsName, "conf_pre_apply_permission_model_white_list");
        if (StringUtils.isEmpty(value)) {
            SPStoreUtil.put(prefsName, "conf_pre_apply_permission_model_white_list", lastValue);
            Logger.d(TAG, "conf_pre_apply_permission_model_white_list. put value = " + lastValue);
        } else {
            SPStoreUtil.put(prefsName, "conf_pre_apply_permission_model_white_list", value);
            Logger.d(TAG, "conf_pre_apply_permission_model_white_list. put value = " + value);
        }
    }

    /**
     * Returns false with no side effect for any key outside the three URL, terms and email
     * whitelists. For those keys it stores the value with encryptPut under the same key in the
     * default preferences and returns true.
     */
    public static boolean saveWhitelistParam(OperParameter o) {
        String key = o.getKey();
        if (!"conf_url_whitelist".equals(key) && !"conf_terms_url_whitelist".equals(key)
            && !"conf_email_whitelist".equals(key)) {
            return false;
        }
        String value = o.getValue();
        SPStoreUtil.encryptPut(PreferenceNames.DEFAULT_PREFERENCES_NAME, key, value);
        Logger.d(TAG, key + ".value = " + value);
        return true;
    }

    /**
     * handleOperParameters calls this with true and strings that may be empty. handleFailure calls
     * it with false and null for both strings.
     */
    public interface OnPrivacyCenterCallBack {
        /**
         * 回调
         *
         * @param isSuccess     是否成功
         * @param privacyCenter 隐私中心
         * @param serviceSite   服务中心
         */
        void onResult(boolean isSuccess, String privacyCenter, String serviceSite);
    }

}
