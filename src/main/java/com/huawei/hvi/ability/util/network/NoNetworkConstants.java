package com.huawei.hvi.ability.util.network;

/**
 * Constants for the no-network button state
 */

public interface NoNetworkConstants {
    /**
     * Initial state
     */
    int NO_NETWORK_BTN_STATE_INITIAL = 0;

    /**
     * State for watching offline
     */
    int NO_NETWORK_BTN_STATE_WATCH_OFFLINE = 1;

    /**
     * State when the network is connected
     */
    int NO_NETWORK_BTN_STATE_NETWORK_CONNECTED = 2;

    /**
     * Key of the no-network button state
     */
    String NO_NETWORK_BTN_STATE = "no_network_btn_state";
}
