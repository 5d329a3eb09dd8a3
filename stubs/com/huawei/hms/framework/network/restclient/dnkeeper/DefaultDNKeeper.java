// Stand-in for the REST client SDK's DNS keeper service; one per process, nothing is queried from a cloud.
package com.huawei.hms.framework.network.restclient.dnkeeper;

import android.content.Context;

public final class DefaultDNKeeper {
    private static volatile DefaultDNKeeper instance;

    private DefaultDNKeeper() {
    }

    public static DefaultDNKeeper getInstance(Context context) {
        if (instance == null) {
            synchronized (DefaultDNKeeper.class) {
                if (instance == null) {
                    instance = new DefaultDNKeeper();
                }
            }
        }
        return instance;
    }
}
