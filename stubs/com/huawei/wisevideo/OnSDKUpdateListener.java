// Stand-in for the wise player SDK's engine-update callback handed to init; no callback is invoked here.
package com.huawei.wisevideo;

public interface OnSDKUpdateListener {
}
