/*
 * A pluggable check of whether the network is usable, given an Android Context.
 */
package com.huawei.dg.wirelessignal;

import android.content.Context;

public interface Strategy {
    boolean getNetworkIsAvailable(Context context);
}
