// Stand-in for the ads SDK's privacy page callback: told the address of the statement to show, or that there is none.
package com.huawei.opendevice.open;

public interface PrivacyCallback {
    void loadUrl(String url);

    void onGetUrlFailed();
}
