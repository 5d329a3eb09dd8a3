/*
 * Lazily created singleton that reads the SIM's presence and country ISO through the platform
 * TelephonyManager. The application context and TelephonyManager are fetched only once, when the
 * instance is built. If either is missing at that point, isSimInsert stays false and
 * getSimCountryCode returns "" for the rest of the process.
 */
package com.huawei.mirror.discover.cloud.grs.countrycode;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.cloud.grs.GrsUtil;

import java.util.Locale;

public class SimCard {
    private static final String TAG = "SimCard";
    private Context mContext;
    private TelephonyManager mTelManager;

    private SimCard() {
        mContext = null;
        mTelManager = null;
        init();
    }

    /**
     * Guards the TelephonyManager calls: getSimCountryCode reaches mTelManager only after
     * isSimInsert passes this check.
     */
    private boolean isInitSuccess() {
        if (mContext == null || mTelManager == null) {
            LogUtil.d(TAG, "HiBoard SimCard Init failed");
            return false;
        }
        return true;
    }

    public static SimCard getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void init() {
        LogUtil.i(TAG, "init");
        mContext = ApplicationUtil.getInstance().getApplication();
        if (mContext == null) {
            LogUtil.i(TAG, "mContext is null");
            return;
        }

        Object service = mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // A null or unexpected service leaves mTelManager null, which isInitSuccess then reports
        // as a failed init.
        if (!(service instanceof TelephonyManager)) {
            return;
        }

        mTelManager = (TelephonyManager) service;
    }

    /**
     * judge whether Sim card insert
     *
     * @return true if it inserts
     */
    public boolean isSimInsert() {
        if (!isInitSuccess()) {
            return false;
        }

        // Only UNKNOWN and ABSENT count as not inserted, so states such as PIN_REQUIRED or READY
        // count as inserted.
        int simState = mTelManager.getSimState();
        return simState != TelephonyManager.SIM_STATE_UNKNOWN
                && simState != TelephonyManager.SIM_STATE_ABSENT;
    }

    /**
     * Get the country code by Sim card
     *
     * @return country code by Sim card
     */
    public String getSimCountryCode() {
        if (!isSimInsert()) {
            LogUtil.i(TAG, "isSimInsert false");
            return "";
        }
        // Upper-cased with Locale.ENGLISH, so a reported "cn" comes back as "CN".
        String iso = GrsUtil.emptyIfNull(mTelManager.getSimCountryIso());
        iso = iso.toUpperCase(Locale.ENGLISH);
        LogUtil.i(TAG, "getSimCountryCode " + iso);
        return iso;
    }

    /**
     * Initializing this holder class builds INSTANCE on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final SimCard INSTANCE = new SimCard();
    }
}
