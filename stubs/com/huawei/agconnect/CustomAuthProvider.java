// Stand-in for the AppGallery Connect custom auth provider type.
package com.huawei.agconnect;

public interface CustomAuthProvider {
}
