/*
 * Adds nothing to ReleasableSurfaceProvider; it is a named subclass of it.
 */
package com.huawei.easycamera.interfaces.tools;

public class DefaultSurfaceProvider extends SurfaceProviders.ReleasableSurfaceProvider {

}
