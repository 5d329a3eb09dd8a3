// Stand-in for the ads SDK's hook through which the app shares its media players with ad video: ads are off, so it is never called.
package com.huawei.openalliance.ad.inter;

public interface IMultiMediaPlayingManager {
}
