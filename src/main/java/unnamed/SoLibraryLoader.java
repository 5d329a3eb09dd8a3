/*
 * Loads a native library described by a SoAsset. A file already in place is reused only when its
 * hash matches the expected one. Otherwise the asset is copied out of the app package, unzipped if
 * it is an archive, verified again and passed to System.load. loadSo drives this sequence and
 * reports each failure point as a MinifyResult with its own code: 1 unusable asset, 2 load
 * failure, 3 copy failure, 4 unzip failure, 5 missing target after unzip, 6 hash mismatch.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.io.File;

/**
 * so库加载
 */
public final class SoLibraryLoader {
    private static final String TAG = "SoMinify";

    /**
     * 从assets中拷贝so相关文件
     *
     * @param soAsset {@link SoAsset}
     * @return {@code true}拷贝成功，{@code false}拷贝失败
     */
    public static boolean copySoFromAsset(SoAsset soAsset) {
        Log.i(TAG, "copy so from asset");
        // The destination directory must exist before the copy; if it cannot be created, the copy
        // is not attempted.
        if (!FileUtils.isMakeSureFullDirExist(soAsset.getDirectory())) {
            Log.w(TAG, "so dest dir is create failed");
            return false;
        }

        // Copies into getSoFile; for a zipped asset, unzipSo then extracts that file into the
        // directory and deletes it.
        return FileUtils.copyAssetsFile(AppContext.getContext(), soAsset.getName(),
            FileUtils.getCanonicalPath(soAsset.getSoFile()));
    }

    /**
     * 校验so文件正确性
     *
     * @param soAsset {@link SoAsset}
     * @return {@code true} 校验正确，{@code false} 校验错误
     */
    public static boolean isSoFileTrusted(SoAsset soAsset) {
        // Only the target file is checked, never the copied archive; a missing file is untrusted
        // without being hashed.
        File targetFile = soAsset.getTargetFile();
        if (!targetFile.exists()) {
            return false;
        }

        String actualHash = FileHashUtil.computeHash(targetFile);
        String expectedHash = soAsset.getHash();
        // A mismatched file is deleted, so the next attempt starts from a fresh copy.
        if (!StringUtils.isEqual(actualHash, expectedHash)) {
            Log.w(TAG, "so dest file exists but cannot be trusted, so delete: " + FileUtils.deleteFile(targetFile));
            Log.d(TAG, "expect hash '" + expectedHash + "', but actual is '" + actualHash + "'");
            return false;
        }
        return true;
    }

    /**
     * 加载so
     *
     * @param soAsset {@link SoAsset}
     * @param systemLoad {@code true} 通过系统加载，{@code false} 不执行加载
     * @return {@code MinifyResult} so加载结果
     */
    public static MinifyResult loadSo(SoAsset soAsset, boolean systemLoad) {
        if (!SoAsset.isUsable(soAsset)) {
            return MinifyResult.createResult(1, "so asset is null");
        }

        Log.i(TAG, "start load: " + soAsset.getName());

        // Fast path: a file that already matches the hash skips copying and unzipping.
        if (isSoFileTrusted(soAsset)) {
            Log.i(TAG, "has trusted so file");
            return systemLoad(soAsset, systemLoad)
                ? MinifyResult.createWithTag(FileUtils.getCanonicalPath(soAsset.getTargetFile()), "load success")
                : MinifyResult.createResult(2, "so file exists but load failed");
        }

        if (!copySoFromAsset(soAsset)) {
            return MinifyResult.createResult(3, "copy so failed");
        }

        if (soAsset.isZip()) {
            if (!unzipSo(soAsset)) {
                return MinifyResult.createResult(4, "so unzip failed");
            }
            // Extraction can succeed without producing a file under the expected target name, so
            // the target is checked separately with code 5.
            if (!soAsset.getTargetFile().exists()) {
                return MinifyResult.createResult(5,
                    "unzipped so file name is invalid");
            }
        }

        // This hash check runs for plain and zipped assets alike; on a mismatch, isSoFileTrusted
        // has already deleted the file.
        if (!isSoFileTrusted(soAsset)) {
            return MinifyResult.createResult(6, "unzipped so file hash is invalid");
        }

        return systemLoad(soAsset, systemLoad)
            ? MinifyResult.createWithTag(FileUtils.getCanonicalPath(soAsset.getTargetFile()), "load success")
            : MinifyResult.createResult(2, "load unzipped so file exception");
    }

    /**
     * 同步加载so
     *
     * @param soAsset {@link SoAsset}
     * @return {@code MinifyResult} so加载结果
     */
    public static MinifyResult loadSoSync(SoAsset soAsset) {
        Log.i(TAG, "sync load " + soAsset);
        return loadSo(soAsset, true);
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    public static boolean systemLoad(SoAsset soAsset, boolean systemLoad) {
        // With systemLoad false, the file is only prepared and verified, and this counts as
        // success.
        if (!systemLoad) {
            return true;
        }
        try {
            String libPath = soAsset.getTargetFile().getCanonicalPath();
            Log.d(TAG, "system load " + libPath);
            System.load(libPath);
            return true;
        } catch (Exception ex) {
            Log.e(TAG, "load " + soAsset.getName() + " exception", ex);
            return false;
        } catch (UnsatisfiedLinkError err) {
            Log.e(TAG, "load " + soAsset.getName() + " link error: " + err.getMessage());
            return false;
        }
    }

    public static boolean unzipSo(SoAsset soAsset) {
        Log.i(TAG, "start unzip so zip file");
        File targetFile = soAsset.getTargetFile();
        try {
            // The old target is removed first, so a failed extraction cannot leave an earlier file
            // in its place.
            FileUtils.deleteFileOrDir(targetFile);
            ZipExtractTask task = new ZipExtractTask(FileUtils.getCanonicalPath(soAsset.getSoFile()),
                FileUtils.getCanonicalPath(soAsset.getDirectory()));
            ZipExtractor.extract(task);
            // The archive is deleted only after a successful extraction; on failure the partial
            // target is removed and the archive stays.
            FileUtils.deleteFile(soAsset.getSoFile());
            return true;
        } catch (Exception ex) {
            // unzip failed file is useless
            Log.w(TAG, "unzip so file exception", ex);
            FileUtils.deleteFileOrDir(targetFile);
            return false;
        }
    }

}
