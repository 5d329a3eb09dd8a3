/*
 * Keeps a process-wide registry of GRS clients keyed by an integer type. The lazily built
 * singleton fills it in its constructor with NewsGrsClient under key 1. clearClientsSp walks the
 * registry and wipes each registered client's stored URL state.
 */
package com.huawei.mirror.discover.cloud.grs.grsclients;

import com.huawei.mirror.discover.cloud.grs.grsclients.clients.NewsGrsClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClientProxy {
    private Map<Integer, NewsGrsClient> mClients = new ConcurrentHashMap<>();

    private void initClients() {
        if (!mClients.containsKey(1)) {
            mClients.put(1, NewsGrsClient.getInstance());
        }
    }

    private static class InstanceHolder {
        private static final ClientProxy INSTANCE = new ClientProxy();
    }

    private ClientProxy() {
        initClients();
    }

    public static ClientProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * get clients map
     *
     * @return map data
     */
    public Map<Integer, NewsGrsClient> getmClients() {
        // Returns the live concurrent map rather than a copy, so callers' puts and removes change
        // what clearClientsSp later clears.
        return this.mClients;
    }

    /**
     * clear sp data of all clients
     */
    public void clearClientsSp() {
        for (Integer type : mClients.keySet()) {
            NewsGrsClient client = mClients.get(type);
            client.clearMsgFromSp();
        }
    }
}
