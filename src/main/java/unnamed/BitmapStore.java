/*
 * Compresses a bitmap as PNG into the cache directory through one shared instance; failures are
 * logged, not thrown.
 */
package unnamed;

import android.graphics.Bitmap;

import com.huawei.commonlib.util.FileUtil;
import com.huawei.hvi.foundation.log.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes result pictures into the cache directory under the file name their beans look them up by.
 */
public class BitmapStore {
    private static final String TAG = "BitmapStore";

    private static final BitmapStore INSTANCE = new BitmapStore();

    public static BitmapStore getInstance() {
        return INSTANCE;
    }

    public void saveBitmap(String picName, Bitmap bitmap) {
        File dir = com.huawei.fairyapi.util.FileUtil.getCacheFilePath();
        if (dir == null) {
            Logger.w(TAG, "no cache directory");
            return;
        }
        // The name goes through FileUtil.toFileName, so a reader must apply the same mapping to
        // find the file. An existing file of that name is overwritten.
        File file = new File(dir, FileUtil.toFileName(picName));
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            Logger.e(TAG, "saveBitmap failed", e);
        }
    }
}
