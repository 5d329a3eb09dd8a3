/*
 * Lazily created singleton that passes the availability question on to an ApiStrategy. The holder
 * class delays creating the instance until getInstance first runs, and class initialization makes
 * that happen exactly once.
 */
package com.huawei.dg.wirelessignal;

import android.content.Context;

/**
 * Answers whether the network can be used, by the platform's validated-network state.
 */
public class Network {
    private final Strategy strategy = new ApiStrategy();

    private Network() {
    }

    public static Network getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean getNetworkIsAvailable(Context context) {
        return strategy.getNetworkIsAvailable(context);
    }

    private static class SingletonHolder {
        private static final Network INSTANCE = new Network();
    }
}
