/*
 * Holds one lazily created SimCard that looks up the telephony service from the application
 * context. It answers whether a SIM is present and what its ISO country is. The holder class
 * delays construction until the first getInstance call, and init runs only then. If the context or
 * service is unavailable at that moment, the instance stays unusable: every later query returns
 * false or an empty string.
 */
package com.huawei.commonlib.cloud.grs.countrycode;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.commonlib.cloud.grs.GrsUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.util.Locale;

public class SimCard {
    private static final String TAG = "M_GRS_SimCard";

    private Context mContext = null;

    private TelephonyManager mTelManager = null;

    public static class InstanceHolder {

        private static final SimCard INSTANCE = new SimCard();

        private InstanceHolder() {
        }
    }

    public static SimCard getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SimCard() {
        init();
    }

    private void init() {
        Logger.i(TAG, "init");

        mContext = AppContext.getContext();

        if (mContext == null) {
            Logger.i(TAG, "mContext is null");
            return;
        }

        Object service = mContext.getSystemService(Context.TELEPHONY_SERVICE);

        // If the service is missing or of another type, mTelManager stays null and isInitSuccess
        // reports failure from then on.
        if (!(service instanceof TelephonyManager)) {
            return;
        }

        mTelManager = (TelephonyManager) service;
    }

    private boolean isInitSuccess() {
        if (mContext == null || mTelManager == null) {
            Logger.d(TAG, "HiBoard SimCard Init failed");
            return false;
        }

        return true;
    }

    public String getSimCountryCode() {
        // Without an initialised manager or an inserted SIM this returns an empty string, never
        // null. Otherwise the ISO code is upper-cased, so "de" becomes "DE".
        if (!isSimInsert()) {
            Logger.i(TAG, "isSimInsert false");
            return "";
        }

        String simCountry = mTelManager.getSimCountryIso();
        String simCountryCode = GrsUtil.emptyIfNull(simCountry).toUpperCase(Locale.ENGLISH);
        Logger.i(TAG, "getSimCountryCode " + simCountryCode);
        return simCountryCode;
    }

    /**
     * 判断是否插入卡
     *
     * @return boolean
     */
    public boolean isSimInsert() {
        if (!isInitSuccess()) {
            return false;
        }

        boolean isSimInsert;
        // Only UNKNOWN and ABSENT count as no SIM; every other state, such as PIN_REQUIRED or
        // READY, counts as inserted.
        switch (mTelManager.getSimState()) {
            case TelephonyManager.SIM_STATE_UNKNOWN:
            case TelephonyManager.SIM_STATE_ABSENT:
                isSimInsert = false;
                break;
            default:
                isSimInsert = true;
                break;
        }

        return isSimInsert;
    }
}
