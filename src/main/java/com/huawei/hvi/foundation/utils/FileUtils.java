/*
 * Wraps java.io and Android file operations as static helpers that report failure through a
 * boolean, an empty string or null instead of throwing, and log each problem. String paths go
 * through checkFilePathValid, either directly or via newFile, which returns null for a rejected
 * path, so most callers treat a null File as failure. Writes that replace a file first remove or
 * recreate the target, and the stream copy deletes it again when writing fails. The two asset
 * readers differ in output: one joins lines and trims, the other keeps the bytes as UTF-8 text. A
 * few helpers (extension, mimeType, mirrorDirection) work on strings only.
 */
package com.huawei.hvi.foundation.utils;

import com.huawei.hvi.ability.util.CloseUtils;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.huawei.hvi.foundation.utils.log.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 文件操作工具类
 *
 */
public final class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Substrings that make checkFilePathValid reject a path: a parent-directory step followed by
     * either separator style. The static block fills it once, and afterwards it is only read.
     */
    private static final List<String> INVALID_LIST = new ArrayList<String>();

    static  {
        INVALID_LIST.add("../");
        INVALID_LIST.add("..\\");
    }

    private FileUtils() {
    }

    public static void close(Closeable closeable) {
        CloseUtils.close(closeable);
    }

    /**
     * copyAssetsFile, 拷贝成功返回true，否则返回false，空文件算拷贝失败
     *
     * @param context context
     * @param localPath localPath
     * @param targetPath targetPath
     * @return boolean
     */
    public static boolean copyAssetsFile(Context context, String localPath, String targetPath) {
        // Null or empty names are rejected before the AssetManager is touched.
        if (StringUtils.isEmpty(localPath) || StringUtils.isEmpty(targetPath)) {
            Log.w(TAG, "copyAssetsFile failed, file empty");
            return false;
        }

        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(localPath);
            // The copy, and the cleanup after a failed write, happen inside writeToFile. The catch
            // below is reached when the asset cannot be opened, and it then removes any old file
            // at targetPath. An asset of zero bytes still returns true, because writeToFile
            // succeeds once its read loop ends.
            return writeToFile(inputStream, targetPath);
        } catch (IOException exception) {
            Log.e(TAG, "copyAssetsFile exception", exception);
            deleteFile(targetPath);
        } finally {
            // The asset stream is closed here because writeToFile leaves closing the input to its
            // caller.
            close(inputStream);
        }

        return false;
    }

    /**
     * WriteToFile
     */
    public static boolean writeToFile(InputStream inputStream, String targetPath) {
        // Copies the stream into targetPath in 4096-byte chunks and returns true once read reports
        // end of stream, even when no bytes arrive. The input is read to its end but is not closed
        // here, so the caller owns it.
        FileOutputStream output = null;
        if (inputStream == null) {
            Log.w(TAG, "writeToFile failed, inputStream null");
            return false;
        }

        // The path check runs before any file access, so a rejected path leaves the disk
        // untouched.
        if (!checkFilePathValid(targetPath)) {
            Log.w(TAG, "writeToFile failed, targetFile invalid.");
            return false;
        }
        // 先删除目标文件，防止文件损坏
        deleteFile(targetPath);
        try {
            byte[] buffer = new byte[4096];
            int len = -1;
            output = new FileOutputStream(targetPath);
            // read returns -1 only at end of stream, so each pass writes exactly the len bytes
            // just read; a short read simply writes fewer bytes.
            while ((len = inputStream.read(buffer)) > -1) {
                output.write(buffer, 0, len);
            }
            return true;
        } catch (IOException exception) {
            // A failed write can leave a partial file, which is removed below so that no truncated
            // copy stays at targetPath.
            Log.e(TAG, "copyAssetsFile exception", exception);

            // 删除目标文件，防止文件损坏
            deleteFile(targetPath);
        } finally {
            // The close in finally runs before the true above reaches the caller, and it also runs
            // on the failure path.
            close(output);
        }
        return false;
    }

    /**
     * checkFilePath
     */
    public static boolean checkFilePathValid(String pathName) {
        // Null and empty names both count as invalid.
        if (StringUtils.isEmpty(pathName)) {
            Log.e(TAG, "checkFilePath: name is null");
            return false;
        }

        // This is plain substring matching: "a/../b" and "a\..\b" are rejected, while a name like
        // "x..y" passes because no separator follows the dots.
        for (String info : INVALID_LIST) {
            if (pathName.contains(info)) {
                Log.e(TAG, "checkFilePath, pathName=" + pathName);
                return false;
            }
        }
        return true;
    }

    /**
     * writeToFile
     *
     * @param data data
     * @param targetFile targetFile
     * @return boolean
     */
    public static boolean writeToFile(byte[] data, File targetFile) {
        // resetFile creates an empty file or replaces an existing one, so the write below always
        // starts from zero length. This overload takes a File and does not run checkFilePathValid.
        if (!resetFile(targetFile)) {
            return false;
        }

        FileOutputStream output = null;
        try {
            // On an exception, the file that resetFile recreated stays on disk, either empty or
            // partly written.
            output = new FileOutputStream(targetFile);
            output.write(data);
            return true;
        } catch (java.io.IOException exception) {
            Log.e(TAG, "output.write failed", exception);
        } finally {
            close(output);
        }
        return false;
    }

    /**
     * resetFile
     *
     * @param newFile newFile
     * @return boolean
     */
    public static boolean resetFile(File newFile) {
        // A null File arrives here when newFile has rejected a path, as in saveBitmapToFile.
        if (newFile == null) {
            Log.e(TAG, "resetFile failed, param is null");
            return false;
        }

        try {
            // 重置文件对象数据
            if (!newFile.exists()) {
                // A missing parent directory makes createNewFile throw IOException, and the catch
                // below turns that into false.
                return newFile.createNewFile();
            }
            // The existing file is deleted and recreated rather than truncated in place. Deleting
            // a non-empty directory fails, so such a path returns false.
            if (!newFile.delete()) {
                Log.w(TAG, "resetFile delete original failed");
                return false;
            }
            return newFile.createNewFile();
        } catch (java.io.IOException exception) {
            Log.e(TAG, "resetFile failed", exception);
        }

        return false;
    }

    /**
     * 删除文件
     *
     * @param targetFile targetFile
     * @return boolean
     */
    public static boolean deleteFile(String targetFile) {
        // Returns true only when a file existed and was deleted. A missing file and a rejected
        // path both give false, which is why writeToFile ignores the result when it only wants the
        // target gone.
        File localFile = null;
        boolean isSuccess = false;
        if (checkFilePathValid(targetFile)) {
            localFile = newFile(targetFile);
            if ((localFile != null) && localFile.exists()) {
                boolean result = localFile.delete();
                if (!result) {
                    Log.w(TAG, "delete file failed, file path=" + targetFile);
                } else {
                    isSuccess = true;
                }
            }
        } else {
            Log.w(TAG, "delete file failed, invalid file path=" + targetFile);
        }
        return isSuccess;
    }

    /**
     * 删除文件
     *
     * @param fileName fileName
     * @return boolean
     */
    public static boolean deleteFileInDataFileDir(String fileName) {
        // Context.deleteFile resolves the name against the application context's private file
        // storage, and checkFilePathValid does not run here.
        return AppContext.getContext().deleteFile(fileName);
    }

    /**
     * 删除文件或目录
     *
     * @param file file
     * @return boolean
     */
    public static boolean deleteFileOrDir(File file) {
        // A null or nonexistent path counts as already deleted and returns true.
        if (file == null) {
            return true;
        }

        File[] files = null;
        if (file.exists()) {
            if (file.isFile()) {
                boolean result = file.delete();
                if (!result) {
                    Log.w(TAG, "delete file failed");
                }
                return result;
            } else {
                // Children are deleted depth first and their results are ignored. If any child
                // survives, the final delete of the still non-empty directory fails, and that
                // false is what the caller sees.
                files = file.listFiles();
                if ((files != null) && (files.length > 0)) {
                    for (File value : files) {
                        deleteFileOrDir(value);
                    }
                }
                return file.delete();
            }
        }
        return true;
    }

    /**
     * extension
     *
     * @param path path
     * @return String
     */
    public static String extension(String path) {
        int dot;
        int sep;

        if (StringUtils.isEmpty(path)) {
            return "";
        }

        sep = path.lastIndexOf("/");
        dot = path.lastIndexOf(".");
        // The dot must come after the last '/' and must not be the final character. For
        // "a/b.tar.gz", sep is 1 and dot is 7, so the text after index 7, "gz", is returned.
        // "v1.0/readme" (dot 2, sep 4) and "file." (dot at the last index) both give "". With
        // neither character present, both indices are -1 and the test fails.
        if ((dot > sep) && (dot < path.length() - 1)) {
            return StringUtils.cutString(path, dot + 1, path.length());
        }

        return "";
    }

    /**
     * Get file content from assets directory.
     *
     * @param context context
     * @param fileName fileName
     * @return content
     */
    public static String getAssetsFileContent(Context context, String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            Log.w(TAG, "getAssetsFileContent failed, file empty");
            return "";
        }

        StringBuilder result = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        InputStreamReader stream = null;
        BufferedReader reader = null;

        try {
            stream = new InputStreamReader(assetManager.open(fileName), StandardCharsets.UTF_8);
            reader = new BufferedReader(stream);
            String readOneLine = null;
            // readLine strips line terminators and they are not added back, so a multi-line asset
            // comes back as one joined line.
            while ((readOneLine = reader.readLine()) != null) {
                result.append(readOneLine);
            }
        } catch (IOException exception) {
            Log.e(TAG, "assets read exception", exception);
            // On a read error, any partly collected text is discarded, so the method returns ""
            // rather than a fragment.
            result.delete(0, result.length());
        } finally {
            close(reader);
            close(stream);
        }

        return result.toString().trim();
    }

    /**
     * Get file content from assets directory.
     *
     * @param context context
     * @param fileName fileName
     * @return content
     */
    public static String getAssetsFileRawContent(Context context, String fileName) {
        // Unlike getAssetsFileContent, this method also rejects a null context, and it returns the
        // text with line breaks and surrounding whitespace kept.
        if (StringUtils.isEmpty(fileName)) {
            Log.w(TAG, "getAssetsFileRawContent failed, file empty");
            return "";
        } else if (context == null) {
            Log.w(TAG, "getAssetsFileRawContent failed, context null");
            return "";
        }

        StringBuilder result = new StringBuilder();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        AssetManager assetManager = context.getAssets();
        byte[] buffer = new byte[1024];
        int hasReadNum = 0;
        InputStream stream = null;

        try {
            stream = assetManager.open(fileName);
            while ((hasReadNum = stream.read(buffer)) != -1) {
                // Bytes are collected first and decoded once, so multi-byte UTF-8 characters
                // split across two reads stay intact.
                bytes.write(buffer, 0, hasReadNum);
            }
            result.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException exception) {
            Log.e(TAG, "getAssetsFileRawContent exception", exception);
            // The return inside catch still runs the finally block, so the stream is closed on
            // failure too.
            return "";
        } finally {
            close(stream);
        }

        return result.toString();
    }

    /**
     * Get json from file.
     *
     * @param context context
     * @param fileName fileName
     * @return json
     * @deprecated 已废弃方法
     */
    @Deprecated
    public static String getJsonFromFile(Context context, String fileName) {
        // Delegates to getAssetsFileContent, so the JSON text comes back trimmed and with its line
        // breaks removed.
        return getAssetsFileContent(context, fileName);
    }

    /**
     * Returns true only when path names an existing directory that lists at least one entry, so an
     * empty directory gives false. Any exception, including SecurityException, is logged and gives
     * false.
     */
    @Deprecated
    public static boolean isFolderExists(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }

        boolean result = false;
        try {
            File dir = newFile(path);
            if ((dir != null) && dir.exists() && dir.isDirectory()) {
                String[] fileList = dir.list();
                if ((fileList != null) && (fileList.length > 0)) {
                    result = true;
                }
            }
        } catch (SecurityException exception) {
            Log.e(TAG, "isFolderExists", exception);
        } catch (Exception exception) {
            Log.e(TAG, "isFolderExists:", exception);
        }

        return result;
    }

    /**
     * Returns true for any existing directory, empty or not. A rejected path makes newFile return
     * null, so the result is false.
     */
    public static boolean isDirectoryExists(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }

        boolean result = false;
        try {
            File dir = newFile(path);
            if ((dir != null) && dir.exists() && dir.isDirectory()) {
                result = true;
            }
        } catch (SecurityException exception) {
            Log.e(TAG, "isDirectoryExists", exception);
        } catch (Exception exception) {
            Log.e(TAG, "isDirectoryExists:", exception);
        }

        return result;
    }

    /**
     * Anything that is not an existing directory, including a regular file or a rejected path, is
     * reported as empty. For a directory, the answer comes from ArrayUtils.isEmpty on its listing.
     */
    public static boolean isFolderEmpty(String path) {
        if (!isDirectoryExists(path)) {
            return true;
        }

        try {
            File dir = newFile(path);
            if (dir != null) {
                String[] fileList = dir.list();
                return ArrayUtils.isEmpty(fileList);
            }
        } catch (SecurityException exception) {
            Log.e(TAG, "isFolderEmpty", exception);
        } catch (Exception exception) {
            Log.e(TAG, "isFolderEmpty:", exception);
        }

        return true;
    }

    /**
     * isFileExists
     *
     * @param path path
     * @return boolean
     */
    public static boolean isFileExists(String path) {
        boolean result = false;
        try {
            File file = null;
            file = newFile(path);

            // A zero-length file counts as not existing, because the length test needs at least
            // one byte. copyFile's result depends on this.
            if ((file != null) && file.exists() && file.isFile() && (file.length() > 0)) {
                result = true;
            }
        } catch (Exception exception) {
            Log.e(TAG, "isFileExists:", exception);
        }

        return result;
    }

    /**
     * 确保目录存在，不存在则创建
     *
     * @param file file
     * @return 目录存在或创建成功返回true
     */
    public static boolean isMakeSureFullDirExist(File file) {
        // Returns true whenever something already exists at the path, without checking that it is
        // a directory; mkdirs also creates any missing parents.
        if (!file.exists() && !file.mkdirs()) {
            Log.i(TAG, "Create dirs failed");
            return false;
        }
        return true;
    }

    /**
     * 确保目录存在，不存在则创建
     *
     * @param file file
     */
    @Deprecated
    public static void makeSureFullDirExist(File file) {
        // Performs the same check as isMakeSureFullDirExist but discards the result.
        if (!file.exists() && !file.mkdirs()) {
            Log.i(TAG, "Create dirs failed");
        }
    }

    /**
     * 拷贝文件，不做校验是否是文件
     *
     * @param fromPath fromPath
     * @param toPath toPath
     * @return boolean
     */
    public static boolean copyFile(String fromPath, String toPath) {
        File fileFrom = null;
        File fileTo = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        // Copies through a single FileChannel.transferFrom call sized to the source.
        // FileOutputStream creates or truncates toPath, and the source is not checked to be a
        // regular file.
        try {
            fileFrom = newFile(fromPath);
            fileTo = newFile(toPath);
            Log.d(TAG, "copyFile:" + fromPath + " to " + toPath);
            if ((fileFrom == null) || (!fileFrom.exists()) || (fileTo == null)) {
                Log.w(TAG, "copyFile from File isnot exists!");
                return false;
            }

            inChannel = new FileInputStream(fileFrom).getChannel();
            outChannel = new FileOutputStream(fileTo).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } catch (FileNotFoundException notFoundException) {
            Log.e(TAG, notFoundException);
        } catch (Exception exception) {
            Log.e(TAG, exception);
        } finally {
            close(inChannel);
            close(outChannel);
        }

        // Success is judged afterwards by isFileExists, so exceptions are only logged. Copying an
        // empty source reports false even though an empty target was created.
        return isFileExists(toPath);
    }

    /**
     * mirrorDirection
     *
     * @param context context
     * @param symbol symbol
     * @return String
     */
    public static String mirrorDirection(String context, String symbol) {
        String contextnew;

        // Only right-to-left locales change the text; all others get it back unchanged.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            String unicodeRTL = "\u200F";
            // replaceAll treats symbol as a regular expression and puts a U+200F right-to-left
            // mark before each match. With symbol ":", the text "a:b" becomes "a", then the mark,
            // then ":b".
            contextnew = context.replaceAll(symbol, unicodeRTL + symbol);
        } else {
            contextnew = context;
        }
        return contextnew;
    }

    /**
     * Although it is named like the single-file delete, this overload deletes recursively through
     * deleteFileOrDir and skips checkFilePathValid.
     */
    @Deprecated
    public static boolean deleteFile(File file) {
        return deleteFileOrDir(file);
    }

    /**
     * 新建文件对象
     *
     * @param pathName pathName
     * @return File
     */
    public static File newFile(String pathName) {
        // Returning null for a rejected path is how the path check reaches callers such as
        // deleteFile, copyFile and renameFile, each of which tests for null.
        if (!checkFilePathValid(pathName)) {
            return null;
        }
        return new File(pathName);
    }

    /**
     * 新建文件对象
     *
     * @param parent parent
     * @param name name
     * @return File
     */
    public static File newFile(String parent, String name) {
        // The parent and the name are each checked on their own, so a parent-directory step in
        // either one yields null.
        if (!checkFilePathValid(parent) || !checkFilePathValid(name)) {
            return null;
        }
        return new File(parent, name);
    }

    /**
     * Get canonical path of the file, falls back to the absolute path.
     *
     * @param file file
     * @return path
     */
    public static String getCanonicalPath(File file) {
        String name = null;

        // A null file yields null rather than an empty string.
        if (file == null) {
            return name;
        }

        try {
            name = file.getCanonicalPath();
        } catch (java.io.IOException exception) {
            Log.w(TAG, "CanonicalPath is not avaliable.");
            // 当获取不到规范路径时，要保证可用，先取文件绝对路径替代
            name = file.getAbsolutePath();
        }

        return name;
    }

    /**
     * mimeType
     *
     * @param path 文件名称中包含了url
     * @return String
     */
    public static String mimeType(String path) {
        String ret;
        String extensionStr;
        extensionStr = extension(path);
        ret = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionStr);

        if (ret == null) {
            ret = "*/*";
        }
        return ret;
    }

    /**
     * saveBitmapToFile
     *
     * @param bitmap bitmap
     * @param filePathName filePathName
     * @param format format
     * @param quality quality
     * @return boolean
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String filePathName, Bitmap.CompressFormat format,
        int quality) {
        BufferedOutputStream bos = null;
        FileOutputStream outputStream = null;
        File file = null;

        if (bitmap == null) {
            Log.w(TAG, "saveBitmapToFile failed, bitmap null");
            return false;
        }

        // A rejected path gives a null File, which resetFile reports as false.
        file = newFile(filePathName);
        if (!resetFile(file)) {
            return false;
        }

        // 将图片写到file中
        try {
            outputStream = new FileOutputStream(file);
            bos = new BufferedOutputStream(outputStream);
            // true is returned after the flush whatever boolean compress itself returns; quality
            // is passed to Bitmap.compress unchanged.
            bitmap.compress(format, quality, bos);
            bos.flush();
            return true;
        } catch (IOException exception) {
            Log.e(TAG, "saveBitmapToFile FileOutputStream failed", exception);
        } finally {
            // Closing the BufferedOutputStream also closes the FileOutputStream it wraps.
            close(bos);
        }

        return false;
    }

    /**
     * 以追加模式将数据写到文件中
     *
     * @param file file
     * @param data data
     */
    public static void appendToFile(File file, byte[] data) {
        // Null or empty data is ignored without a log, whereas the three-argument overload logs
        // it.
        if (ArrayUtils.isEmpty(data)) {
            return;
        }
        appendToFile(file, data, data.length);
    }

    /**
     * length must lie between 0 and data.length, because write(data, 0, length) reads that range.
     * Each call opens the file in append mode and closes it again, so nothing stays open between
     * calls.
     */
    public static void appendToFile(File file, byte[] data, int length) {
        if (ArrayUtils.isEmpty(data) || (file == null)) {
            Log.w(TAG, "Invalid data status");
            return;
        }
        BufferedOutputStream outputStream = null;
        try {
            // 第二个参数为true表示追加模式，不覆盖
            outputStream = new BufferedOutputStream(new FileOutputStream(file, true));
            outputStream.write(data, 0, length);
        } catch (IOException exception) {
            // The IOException is only logged, so the caller gets no sign of failure.
            Log.e(TAG, exception);
        } finally {
            close(outputStream);
        }
    }

    /**
     * The string is encoded as UTF-8 and appended to the end of the file. This overload has no
     * null checks of its own.
     */
    public static void appendToFile(File file, String fileStr) {
        BufferedWriter bufferedWriter = null;

        try {
            // 第二个参数为true表示追加模式，不覆盖
            bufferedWriter = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8));
            bufferedWriter.write(fileStr);
        } catch (IOException exception) {
            Log.e(TAG, exception);
        } finally {
            close(bufferedWriter);
        }
    }

    /**
     * The new name comes first and the old name second. Returns false for empty or rejected names;
     * otherwise it returns the result of File.renameTo, whose behaviour depends on the platform,
     * for instance when the target already exists.
     */
    public static boolean renameFile(String newName, String oldName) {
        boolean isSuccess = false;

        if (StringUtils.isEmpty(newName) || StringUtils.isEmpty(oldName)) {
            return isSuccess;
        }

        File oldFile;
        File newFile;

        oldFile = newFile(oldName);
        newFile = newFile(newName);
        Log.d(TAG, "renameFile:" + oldName + " to " + newName);
        if ((oldFile == null) || (newFile == null)) {
            return isSuccess;
        }

        isSuccess = oldFile.renameTo(newFile);

        return isSuccess;
    }
}
