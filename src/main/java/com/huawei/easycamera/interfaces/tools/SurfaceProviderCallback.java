/*
 * Type for the extra listener that SurfaceProviders notifies after handing over a surface.
 */
package com.huawei.easycamera.interfaces.tools;

import androidx.camera.core.Preview;

public interface SurfaceProviderCallback extends Preview.SurfaceProvider {
}
