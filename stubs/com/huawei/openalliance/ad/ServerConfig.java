// Stand-in for the ads SDK's server address table: no ad servers are configured here, so every address is empty.
package com.huawei.openalliance.ad;

import android.content.Context;

public final class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();

    private ServerConfig() {
    }

    public static ServerConfig getInstance(Context context) {
        return INSTANCE;
    }

    public String getServerUrl(Context context, String serverKey) {
        return "";
    }
}
