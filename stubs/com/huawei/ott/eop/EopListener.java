// Stand-in for the offline-download engine's event callback.
package com.huawei.ott.eop;

public interface EopListener {
    void onDownloadEvent(String strExtendedEvent);
}
