// Stand-in for the REST client SDK's DNS manager: keeps the keeper it is given; names resolve through the system.
package com.huawei.hms.framework.network.restclient.hwhttp.dns;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;

public final class DNManager {
    private static final DNManager INSTANCE = new DNManager();

    private volatile DefaultDNKeeper dnKeeper;

    private DNManager() {
    }

    public static DNManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DefaultDNKeeper dnKeeper) {
        this.dnKeeper = dnKeeper;
    }
}
