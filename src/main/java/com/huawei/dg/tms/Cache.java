/*
 * Stores string values in a private SharedPreferences file whose name comes from
 * ParamsAndConstants. Each value is encrypted with AES and, when an external callback is set, with
 * a second layer that the caller supplies. The context and file name are looked up again on every
 * call, so without a context save does nothing and get returns "".
 */
package com.huawei.dg.tms;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class Cache {
    private static final String TAG = "Cache";

    /**
     * The holder class delays creating the instance until getInstance first runs, and JVM class
     * initialisation makes sure it is created only once.
     */
    private static class SingletonHolder {
        private static final Cache INSTANCE = new Cache();
    }

    public static Cache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void save(String key, String value) {
        if (ParamsAndConstants.getInstance().getCtx() == null) {
            return;
        }
        SharedPreferences.Editor editor = ParamsAndConstants.getInstance().getCtx()
            .getSharedPreferences(ParamsAndConstants.getInstance().getSPFileName(), Context.MODE_PRIVATE)
            .edit();
        // On write, AES runs first and the external encrypt second. get reverses this by
        // running onDecrypt before AES decryption, so the two layers must match.
        String ret = (ParamsAndConstants.getInstance().getExternalCallback() == null ?
                com.huawei.dg.encrypt.Util
                .getInstance().encryptByAes(value) : ParamsAndConstants.getInstance()
                .getExternalCallback().onEncrypt(com.huawei.dg.encrypt.Util.getInstance().encryptByAes(value)));
        editor.putString(key, ret);
        // apply writes to disk asynchronously, but get sees the new value at once.
        editor.apply();
    }

    public String get(String key) {
        if (ParamsAndConstants.getInstance().getCtx() == null) {
            return "";
        }
        SharedPreferences sp = ParamsAndConstants.getInstance().getCtx()
            .getSharedPreferences(ParamsAndConstants.getInstance().getSPFileName(), Context.MODE_PRIVATE);
        String result = sp.getString(key, "");
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        String ret = (ParamsAndConstants.getInstance().getExternalCallback() == null ? com.huawei.dg.encrypt.Util
                .getInstance().decryptByAes(result)
                : com.huawei.dg.encrypt.Util.getInstance().decryptByAes(ParamsAndConstants.getInstance()
                .getExternalCallback().onDecrypt(result)));
        return ret;
    }
}
