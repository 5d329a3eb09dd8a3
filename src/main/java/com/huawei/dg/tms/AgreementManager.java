/*
 * Records a user's agreement choice locally and sends it to a cloud service, and runs two
 * repeating background jobs on its own handler thread. setUserSignInfo saves the choice through
 * Cache, sets a pending-upload flag and uploads at once. Every 10 seconds, an upload job resends
 * the cached choice while that flag is set; the flag is cleared only when the server returns
 * errorCode 0 or 1010. A second 10-second job runs only when no upload is pending: it queries the
 * server's sign history and passes the agreement types that need re-signing to the external
 * callback. Both jobs stop when the application-exit flag is set or onStop runs.
 */
package com.huawei.dg.tms;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgreementManager {
    private static final String TAG = "AgreementManager";

    /**
     * Both jobs repeat every 10000 ms. The resign job also waits this long before its first run,
     * while the upload job first runs at once.
     */
    private static final int MSG_UPLOAD_SIGN_CACHAE_DELAY = 10000;

    private static final int MSG_AGR_RESIGN_SEND_DELAY = 10000;

    /**
     * Message codes handled in AgrMgrHandler.handleMessage; each job re-posts its own code.
     */
    private static final int MSG_UPLOAD_SIGN_CACHAE = 0;

    private static final int MSG_AGR_RESIGN = 1;

    public static final String SIGN_URL = "https://terms.example/agreementservice/user";

    /**
     * Created lazily by getInstance and cleared by onStop, so a later getInstance builds a new
     * manager with a new handler thread.
     */
    private static AgreementManager mInstance = null;

    /**
     * Lock around the pending-upload flag, so a read of the flag and a write to it cannot
     * interleave.
     */
    private final Object mObject = new Object();
    private AgrMgrHandler mAgrMgrHandler;

    private AgreementManager(Context ctx) {
        HandlerThread handlerThread = new HandlerThread(TAG);
        // The thread must be started before getLooper is called; the handler's jobs run on that
        // looper.
        handlerThread.start();

        mAgrMgrHandler = new AgrMgrHandler(this, handlerThread.getLooper());
        // The upload job runs right away, so a choice that is still flagged in preferences from an
        // earlier run is sent first. The resign check waits 10 s.
        mAgrMgrHandler.sendEmptyMessage(MSG_UPLOAD_SIGN_CACHAE);
        mAgrMgrHandler.sendEmptyMessageDelayed(MSG_AGR_RESIGN, MSG_AGR_RESIGN_SEND_DELAY);
    }

    /**
     * The context comes from ParamsAndConstants, so setCtx should be called first. Without a
     * context, Cache saves nothing and every read returns an empty string.
     */
    public static AgreementManager getInstance() {
        if (mInstance == null) {
            mInstance = new AgreementManager(ParamsAndConstants.getInstance().getCtx());
        }
        return mInstance;
    }

    /**
     * Runs both periodic jobs on the manager's handler thread.
     */
    private class AgrMgrHandler extends Handler {

        WeakReference<AgreementManager> mAgrMgr;

        private AgrMgrHandler(AgreementManager agreementManager, Looper looper) {
            super(looper);
            this.mAgrMgr = new WeakReference<>(agreementManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD_SIGN_CACHAE:
                    if (ParamsAndConstants.getInstance().isApplicationExit()) {
                        return;
                    }
                    // The job re-posts itself before doing its work, which keeps it repeating
                    // every 10 s. When the exit flag is set, the return above skips the re-post
                    // and the chain ends.
                    sendEmptyMessageDelayed(MSG_UPLOAD_SIGN_CACHAE, MSG_UPLOAD_SIGN_CACHAE_DELAY);
                    uploadSignCache();
                    break;
                case MSG_AGR_RESIGN:
                    if (ParamsAndConstants.getInstance().isApplicationExit()) {
                        return;
                    }
                    sendEmptyMessageDelayed(MSG_AGR_RESIGN, MSG_AGR_RESIGN_SEND_DELAY);
                    handleIfNeedReSign();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resends the last saved choice only while the pending-upload flag is true. No callback is
     * passed, so if the upload fails the flag stays set and the next run tries again.
     */
    private void uploadSignCache() {
        if (ParamsAndConstants.getInstance().isApplicationExit()) {
            return;
        }

        String agrResult = Cache.getInstance().get(ParamsAndConstants.AGR_RESULT);
        // An empty value or exactly "false" means not agreed; any other value, such as "true",
        // means agreed.
        boolean result = !(TextUtils.isEmpty(agrResult) || "false".equals(agrResult));

        String country = Cache.getInstance().get(ParamsAndConstants.AGR_COUNTRY);

        String language = Cache.getInstance().get(ParamsAndConstants.AGR_LANGUAGE);

        if (getLocalUpFlag()) {
            signInfoToCloud(result, getTypeList(), country, language, null);
        }
    }

    /**
     * Parses the JSON list saved by saveLocalSignInfo, so "[1,2]" gives [1, 2]. If nothing is
     * stored, Cache returns "", Gson returns null, and signInfoToCloud stops at its empty-list
     * check.
     */
    private List<Integer> getTypeList() {
        String agrTypeJson = Cache.getInstance().get(ParamsAndConstants.AGR_TYPE);
        Gson gson = new Gson();
        return gson.fromJson(agrTypeJson, new TypeToken<List<Integer>>() {
        }.getType());
    }

    /**
     * 提供用户确认信息，设置用户确认情况
     *
     * @param agrTypeSet 签署用户确认的协议
     * @param ifAgree 用户是否同意上述协议
     * @param country  国家码
     * @param language 语言
     * @param call 确认结果回调
     */
    public void setUserSignInfo(List<Integer> agrTypeSet, boolean ifAgree, String country,
        String language, ICallback call) {
        if (agrTypeSet == null || agrTypeSet.size() == 0) {
            if (call != null) {
                call.onRsp(100, null);
            }
        }
        // The choice is saved and the flag set before the upload, so if the upload is skipped or
        // fails, the periodic job sends it again.
        saveLocalSignInfo(agrTypeSet, ifAgree, country, language);
        setLocalUpFlag(true);
        signInfoToCloud(ifAgree, agrTypeSet, country, language, call);
    }

    /**
     * Maps the server reply to callback codes. errorCode 0 gives 0, 1010 gives 101, and any other
     * status, a request error or a non-JSON reply gives 100. Only 0 and 1010 clear the
     * pending-upload flag.
     */
    private void signInfoToCloud(boolean ifAgree, List<Integer> agrTypeSet, String country,
                                 String language, ICallback call) {
        // The token is empty by default, so nothing is sent until setToken has been called; the
        // flag stays set until then.
        String token = ParamsAndConstants.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            LogUtil.i(TAG, "token empty");
            return;
        }

        if (agrTypeSet == null || agrTypeSet.size() == 0) {
            LogUtil.i(TAG, "type list empty");
            return;
        }
        PrivacyAccessClient.getInstance().signUserAgree(ifAgree, agrTypeSet, country, language,
            new ICallback() {
                @Override
                public void onRsp(int errCode, Object resp) {
                    if (errCode == 0 && (resp instanceof JSONObject)) {
                        JSONObject jsonObject = (JSONObject) resp;
                        try {
                            int statusCode = jsonObject.getInt("errorCode");
                            if (statusCode == 0) {
                                setLocalUpFlag(false);
                                if (call != null) {
                                    call.onRsp(0, null);
                                }
                            } else if (1010 == statusCode) {
                                setLocalUpFlag(false);
                                if (call != null) {
                                    call.onRsp(101, null);
                                }
                            } else {
                                if (call != null) {
                                    call.onRsp(100, null);
                                }
                            }
                        } catch (JSONException e) {
                            // A reply without an integer errorCode is only logged: the caller gets
                            // no callback and the flag stays set.
                            LogUtil.e(TAG, e.getMessage());
                        }
                    } else {
                        if (call != null) {
                            call.onRsp(100, null);
                        }
                    }
                }
            });
    }

    /**
     * Only the exact lowercase string "true" maps to true, so an empty or missing value reads as
     * false.
     */
    private boolean str2Bool(String value) {
        return "true".equals(value);
    }

    private String bool2Str(boolean isTrue) {
        return isTrue ? "true" : "false";
    }

    /**
     * Stores the same ifAgree value under both AGR_RESULT and AGR_SIGNED, and the type list as
     * JSON. A null list is stored as Gson's "null", which getTypeList reads back as null.
     */
    private void saveLocalSignInfo(List<Integer> agrTypeSet, boolean ifAgree,
        String country, String language) {
        Cache.getInstance().save(ParamsAndConstants.AGR_RESULT, bool2Str(ifAgree));
        Cache.getInstance().save(ParamsAndConstants.AGR_COUNTRY, country);
        Cache.getInstance().save(ParamsAndConstants.AGR_LANGUAGE, language);
        Cache.getInstance().save(ParamsAndConstants.AGR_SIGNED, bool2Str(ifAgree));

        Gson gson = new Gson();
        String agrTypeSetStr = gson.toJson(agrTypeSet);
        Cache.getInstance().save(ParamsAndConstants.AGR_TYPE, agrTypeSetStr);
    }

    private void setLocalUpFlag(boolean needUpload) {
        synchronized (mObject) {
            Cache.getInstance().save(ParamsAndConstants.AGR_NEED_UPLOAD, bool2Str(needUpload));
        }
    }

    /**
     * A flag that was never saved reads as false.
     */
    private boolean getLocalUpFlag() {
        synchronized (mObject) {
            String isNeedUpload = Cache.getInstance().get(ParamsAndConstants.AGR_NEED_UPLOAD);
            return str2Bool(isNeedUpload);
        }
    }

    /**
     * Does nothing while an upload is pending, so the history is checked only when no local choice
     * is still waiting to be accepted.
     */
    private void handleIfNeedReSign() {
        if (ParamsAndConstants.getInstance().isApplicationExit()) {
            return;
        }

        if (getLocalUpFlag()) {
            LogUtil.i(TAG, "local has need,return");
            return;
        }

        List<Integer> typeSet = new ArrayList<>();
        typeSet.add(ParamsAndConstants.TYPE_PRIVACY);
        typeSet.add(ParamsAndConstants.TYPE_USER_AGR);

        // The country of the device's default locale is used both in the query and to filter the
        // returned entries, compared ignoring case.
        String country = Locale.getDefault().getCountry();

        PrivacyAccessClient.getInstance().querySignHistory(SIGN_URL,
            ParamsAndConstants.getInstance().getToken(), typeSet, country, new ICallback() {
            @Override
            public void onRsp(int errCode, Object response) {
                // A failed request or a non-JSON reply is dropped without any report; the next run
                // tries again 10 s later.
                if (errCode != 0 || !(response instanceof JSONObject)) {
                    return;
                }
                JSONObject serverResponse = (JSONObject) response;
                try {
                    int statusCode = serverResponse.getInt("errorCode");
                    if (statusCode == 0) {
                        JSONArray signInfoObjs = serverResponse.getJSONArray("signInfo");
                        List<Integer> resignTypeList = new ArrayList<>();
                        for (int i = 0; i < signInfoObjs.length(); i++) {
                            String origin = signInfoObjs.getJSONObject(i).toString();
                            Gson gson = new Gson();
                            SignInfoBean signInfoBean = gson.fromJson(
                                StringEscapeUtils.unescapeJson(
                                    StringEscapeUtils.escapeJson(origin)), SignInfoBean.class);
                            if (country.equalsIgnoreCase(signInfoBean.getCountry())) {
                                String isSigned = Cache.getInstance().get(ParamsAndConstants.AGR_RESULT);
                                // Unlike uploadSignCache, "false" is matched ignoring case here. A
                                // type is added only if the server marks it as needing a signature
                                // and the cached choice counts as agreed.
                                boolean isCacheSinged = !(TextUtils.isEmpty(isSigned) || isSigned.equalsIgnoreCase("false"));
                                if (signInfoBean.getNeedSign() && isCacheSinged) {
                                    resignTypeList.add(signInfoBean.getAgrType());
                                }
                            }
                        }
                        // The list may be empty; it is still reported with code 0 whenever
                        // errorCode is 0.
                        if (ParamsAndConstants.getInstance().getExternalCallback() != null) {
                            ParamsAndConstants.getInstance().getExternalCallback()
                                .onResult(0, resignTypeList);
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * 查询本地缓存中记录的用户签署状态
     *
     * @return 已签署返回true
     */
    public boolean getIfFirstUserSign() {
        // AGR_SIGNED holds the last saved ifAgree value, so this returns true only after a choice
        // of true was saved.
        String agred = Cache.getInstance().get(ParamsAndConstants.AGR_SIGNED);
        return "true".equals(agred);
    }

    /**
     * Removes both pending job messages and drops the handler and the singleton. A job already
     * running on the handler thread is not interrupted.
     */
    public void onStop() {
        if (mAgrMgrHandler != null) {
            mAgrMgrHandler.removeMessages(MSG_UPLOAD_SIGN_CACHAE);
            mAgrMgrHandler.removeMessages(MSG_AGR_RESIGN);
            mAgrMgrHandler = null;
        }
        mInstance = null;
    }
}
