// Stand-in for the AppGallery Connect custom credentials provider type.
package com.huawei.agconnect;

public interface CustomCredentialsProvider {
}
