/*
 * Provides static file helpers that check, delete, copy and rename files, work out extensions and
 * MIME types, read UTF-8 text from the app's assets, and prepend a right-to-left mark in RTL
 * locales. Failures are logged through Logger and reported as a false or empty result instead of
 * being thrown. The one exception is that a failed asset read clears what was already read. The
 * boolean checks are reused elsewhere: copyFile judges success with isFileExists, and the File
 * overload of deleteFile logs through getCanonicalPath.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.AppContext;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.huawei.hvi.ability.component.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.util.Locale;

/**
 * 文件工具类
 *
 */
public final class FileUtils {
    private static final String TAG = "FileUtils";

    private FileUtils() {
        // nothing to do
    }

    /**
     * 判断路径下文件是否存在
     *
     * @param path path
     * @return boolean
     */
    public static boolean isFileExists(String path) {
        // A null or empty path is treated as "no file" without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        try {
            File file = new File(path);
            // All three checks must hold, so directories and zero-byte files both report false.
            return file.exists() && file.isFile() && file.length() > 0;
        } catch (Exception e) {
            // Exceptions such as a SecurityException from the file checks are logged and fall
            // through to false.
            Logger.e(TAG, "isFileExists:", e);
        }
        return false;
    }

    /**
     * 判断路径下文件夹是否存在且非空
     *
     * @param path 待判断的文件夹
     * @return boolean
     */
    public static boolean isFolderExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        try {
            File file = new File(path);
            boolean isExist = file.exists() && file.isDirectory();
            if (!isExist) {
                return false;
            }

            // File.list() returns null on an I/O error, and an existing but empty directory also
            // yields false here, so the result means "exists and has entries".
            String[] fileList = file.list();
            return fileList != null && fileList.length > 0;
        } catch (Exception e) {
            Logger.e(TAG, "isFolderExists:", e);
        }
        return false;
    }

    /**
     * 删除文件
     *
     * @param filePath filePath
     * @return result
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        boolean fileExists = file.exists();
        // A missing path returns false, while the File overload below returns true for a missing
        // file.
        if (fileExists) {
            boolean deleteResult = file.delete();
            if (!deleteResult) {
                Logger.w(TAG, "delete file failed, file path=" + filePath);
            }
            return deleteResult;
        }
        return false;
    }

    /**
     * 删除文件或者文件夹
     *
     * @param file 文件或文件夹
     * @return boolean
     */
    public static boolean deleteFile(File file) {
        // Nothing to delete counts as success, so null and non-existent inputs return true.
        if (file == null || !file.exists()) {
            return true;
        }

        if (file.isFile()) {
            boolean deleteResult = file.delete();
            if (!deleteResult) {
                Logger.w(TAG, "delete file failed, file path=" + getCanonicalPath(file));
            }

            return deleteResult;
        }

        // Directories are emptied depth first through recursion, and each child's result is
        // ignored.
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File item : files) {
                deleteFile(item);
            }
        }
        // The result reflects only the directory itself, and File.delete fails if any child could
        // not be removed.
        return file.delete();
    }

    /**
     * 返回文件扩展名,如果不含扩展名,则返回""
     *
     * @param path path
     * @return extension
     */
    public static String extension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        String extension = "";
        int lastSepIndex = path.lastIndexOf("/");
        int dotIndex = path.lastIndexOf(".");

        // The dot must come after the last '/' and must not be the final character, so "/a.b/c"
        // and "file." both give "", while "/x/a.tar" cuts from index 5 to 8.
        if (dotIndex > lastSepIndex && dotIndex < path.length() - 1) {
            extension = StringUtils.cutString(path, dotIndex + 1, path.length());
        }

        return extension;
    }

    /**
     * 根据文件路径获取mime类型
     *
     * @param path path
     * @return mimetype
     */
    public static String mimeType(String path) {
        String extension = extension(path);

        // An empty extension is also looked up here and normally gives null, which falls back
        // below.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            // Unknown extensions fall back to "*/*" rather than null, so callers never get null
            // here.
            mimeType = "*/*";
        }

        return mimeType;
    }

    /**
     * tagName is the destination and sourceName the file being moved, and either being empty
     * returns false.
     */
    public static boolean renameFile(String tagName, String sourceName) {

        if (TextUtils.isEmpty(tagName) || TextUtils.isEmpty(sourceName)) {
            return false;
        }

        File sourceFile = new File(sourceName);

        Logger.d(TAG, "renameFile:" + sourceName + " to " + tagName);
        File tagFile = new File(tagName);
        // File.renameTo reports only success or failure, and its behaviour with an existing target
        // or across file systems depends on the platform.
        return sourceFile.renameTo(tagFile);
    }

    public static boolean copyFile(String fromFilePath, String toFilePath) {
        if (TextUtils.isEmpty(fromFilePath) || TextUtils.isEmpty(toFilePath)) {
            // With an empty path no copy is attempted, and the result only says whether the
            // destination already holds a non-empty file.
            return isFileExists(toFilePath);
        }

        FileChannel inFileChannel = null;
        FileChannel outFileChannel = null;
        try {
            File fromFile = new File(fromFilePath);
            File toFile = new File(toFilePath);

            Logger.d(TAG, "copyFile:" + fromFilePath + " to " + toFilePath);
            if (!fromFile.exists()) {
                Logger.w(TAG, "copyFile from File isnot exists!");
                return false;
            }

            // The streams are opened only after the existence check, and FileOutputStream creates
            // or truncates the destination, whose parent directory must already exist.
            inFileChannel = new FileInputStream(fromFile).getChannel();

            outFileChannel = new FileOutputStream(toFile).getChannel();
            // Bytes are transferred from position 0 up to the source's current size in one
            // transferFrom call.
            outFileChannel.transferFrom(inFileChannel, 0, inFileChannel.size());
        } catch (FileNotFoundException e) {
            Logger.e(TAG, e);
        } catch (IOException e) {
            Logger.e(TAG, e);
        } finally {
            // Both channels are closed whether or not the copy succeeded, with the output closed
            // before the input.
            CloseUtils.close(outFileChannel);
            CloseUtils.close(inFileChannel);
        }

        // Success is judged by the destination being a non-empty file, so copying a zero-byte
        // source reports false, and caught exceptions also land here.
        return isFileExists(toFilePath);
    }

    public static String getCanonicalPath(File file) {
        if (file == null) {
            return null;
        }
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            Logger.w(TAG, "CanonicalPath is not avaliable.");
        }
        // When canonicalisation fails the absolute path is returned, so only a null file yields
        // null.
        return file.getAbsolutePath();
    }

    /**
     * filePath is resolved against the app's assets through AssetManager, not the file system, and
     * context must be non-null.
     */
    public static String getJsonFromFile(Context context, String filePath) {
        final StringBuilder stringBuilder = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader buf = null;
        try {
            final AssetManager assetManager = context.getAssets();
            inputStreamReader = new InputStreamReader(assetManager.open(filePath), "UTF-8");
            buf = new BufferedReader(inputStreamReader);
            String line = "";
            while ((line = buf.readLine()) != null) {
                // readLine strips line terminators and nothing is appended between lines, so
                // multi-line content is joined into one line.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            Logger.e(TAG, "assets read exception", e);
            // Any partial content is cleared on failure, so the result is the empty string rather
            // than a fragment.
            stringBuilder.delete(0, stringBuilder.length());
        } finally {
            CloseUtils.close(buf);
            // The BufferedReader is closed before the InputStreamReader it wraps.
            CloseUtils.close(inputStreamReader);
        }
        return stringBuilder.toString().trim();
    }

    /**
     * 删除appcontext.getFilerDir 目录下的文件
     *
     * @param fileName fileName
     * @return true if this file was deleted, false otherwise
     */
    public static boolean deleteFileInDataFileDir(String fileName) {
        // Context.deleteFile removes a file in the app's private files directory, so fileName is a
        // plain name rather than a path.
        return AppContext.getContext().deleteFile(fileName);
    }

    /**
     * 在数字,汉字,字母的阿拉伯风格中,文本方向需要个为"\u200F"前缀
     *
     * @param value 原字样
     * @param reg   正则匹配符
     * @return 修改镜像显示后的字符串
     */
    public static String mirrorDirection(String value, String reg) {
        // The text is changed only when the default locale lays out right to left, and otherwise
        // it is returned untouched.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // value must be non-null, and reg is used both as the regex to match and inside the
            // replacement text after U+200F.
            return value.replaceAll(reg, "\u200F" + reg);
        }
        return value;
    }

    /**
     * 确保目录存在
     *
     * @param fullDir 需要确保文件存在的目录
     */
    public static void makeSureFullDirExist(File fullDir) {
        if (!fullDir.exists()) {
            // mkdirs also creates missing parent directories, and a failure is only logged, so
            // callers cannot tell from this method whether the directory exists.
            if (!fullDir.mkdirs()) {
                Logger.i(TAG, "Create dir failed: " + FileUtils.getCanonicalPath(fullDir));
            }
        }
    }
}
