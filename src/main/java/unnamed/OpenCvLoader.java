/*
 * Loads the OpenCV Java native library synchronously through SoLibraryLoader, giving the library
 * file name with a fixed hex string, and logs the result code and the elapsed milliseconds.
 */
package unnamed;

import com.huawei.hvi.foundation.log.Logger;

/**
 * 加载opencv so
 */
public final class OpenCvLoader {
    /**
     * 加载so
     */
    public static void loadOpenCv() {
        long startTime = System.currentTimeMillis();
        SoAsset asset = new SoAsset("libopencv_java4.so",
                "174d66eb86e82eefe763d0be51095cc5fe1559dfad3fa94c1098687cacedde32");
        MinifyResult result = SoLibraryLoader.loadSoSync(asset);
        long useTime = System.currentTimeMillis() - startTime;
        Logger.i("SoAssetHelper", "load result: " + result.getCode() + ", used: " + useTime + "ms");
    }
}
