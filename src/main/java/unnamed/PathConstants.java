/*
 * IMAGE_DIR is built once, at class load, from the public DCIM directory and ends with a
 * separator, so file names can be appended directly.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * 镜子照片的存储目录，以及分享链接的格式（分享地址在前，内容ID在后）
 */
public final class PathConstants {
    public static final String IMAGE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        + File.separator + "Mirror" + File.separator;

    public static final String MEDIA_PATH = IMAGE_DIR;

    /**
     * String.format(SHARE_URL_FORMAT, base, id) gives base/id, and the HTML format gives
     * base/id.html.
     */
    public static final String SHARE_URL_FORMAT = "%s/%s";

    public static final String SHARE_HTML_FORMAT = "%s/%s.html";

    private PathConstants() {
    }
}
