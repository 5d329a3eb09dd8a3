/*
 * Describes a native library file kept under the app's files directory, by default in the
 * so_minify folder, along with its name and hash. A name ending in .zip maps to a target file with
 * the same base name ending in .so, while getSoFile keeps the name exactly as given.
 */
package unnamed;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.File;

/**
 * 分析so的映射类
 *
 */
public class SoAsset {
    public String name;
    public String hash;
    public String directory = "so_minify";

    public SoAsset(String name, String hash) {
        this.name = name;
        this.hash = hash;
    }

    /**
     * Null-tolerant form of isValid.
     */
    public static boolean isUsable(SoAsset soAsset) {
        if (soAsset == null) {
            return false;
        }
        return soAsset.isValid();
    }

    public File getSoFile() {
        return new File(AppContext.getContext().getFilesDir(), directory + File.separator + name);
    }

    public File getDirectory() {
        return new File(AppContext.getContext().getFilesDir(), directory);
    }

    /**
     * 获取目标so文件
     *
     * @return 返回目标文件
     */
    public File getTargetFile() {
        return new File(AppContext.getContext().getFilesDir(), directory + File.separator + getSoFileName());
    }

    public String getName() {
        return name;
    }

    public String getHash() {
        return hash;
    }

    public final boolean hasValidExtension() {
        return name != null && (name.endsWith(".so") || name.endsWith(".zip"));
    }

    public final boolean isValid() {
        // Requires a name ending in .so or .zip, plus a non-empty hash and a non-empty directory.
        return hasValidExtension() && StringUtils.isNotEmpty(hash) && StringUtils.isNotEmpty(directory);
    }

    public boolean isZip() {
        return name != null && name.endsWith(".zip");
    }

    public String getSoFileName() {
        if (isZip()) {
            // Drops the four characters of .zip, so lib.zip becomes lib.so.
            return name.substring(0, name.length() - 4) + ".so";
        }
        return name;
    }

    @Override
    public String toString() {
        return "SoAsset{name='" + name + '\'' + '}';
    }
}
