// Stand-in for the video kit's factory-initialisation callback.
package com.huawei.hms.videokit.player;

public interface InitFactoryCallback {
    void onSuccess(WisePlayerFactory factory);

    void onFailure(int errorCode, String reason);
}
