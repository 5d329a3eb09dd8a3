/*
 * Keeps a cache folder under a byte ceiling by deleting files one at a time from the end of a list
 * sorted with FileTimeComparator. The folder's recursive size is recomputed before each deletion.
 * listFilesSorted supplies the list and getFolderSize the size. Only direct children that are
 * plain files are deleted; nested folders count toward the size but are never removed, so the loop
 * can finish with the folder still over the limit.
 */
package unnamed;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Cache auto clean manager
 *
 */
public class CacheCleaner {

    /**
     * Ceiling in bytes, compared with the sum of file lengths from getFolderSize.
     */
    private static final long PATH_MAX_SIZE = 471859200L;

    private static final int FILE_LIST_DEFAULT_CAPACITY = 10;

    /**
     * 从列表末尾开始删除文件，直到文件夹大小不超过上限
     *
     * @param folderPath folderPath
     */
    public static void trimCache(String folderPath) {
        String logHead = "DeleteFileManager";
        List<File> fileList = listFilesSorted(folderPath);
        if (fileList.isEmpty()) {
            Logger.i(logHead, "deleteOperation: no File need delete");
            return;
        }
        long lastModify = fileList.get(fileList.size() - 1).lastModified();
        Logger.i(logHead, "deleteOperation: fileList.size: " + fileList.size() + ", lastModified:" + lastModify);
        for (int i = fileList.size() - 1; i >= 0; i--) {
            // Measured again on each pass, so the loop stops as soon as a deletion brings the
            // folder within the limit; this walks the whole tree once per examined entry.
            long folderSize = getFolderSize(new File(folderPath));
            //folder is within the size limit
            if (folderSize <= PATH_MAX_SIZE) {
                break;
            }
            if (!fileList.get(i).isDirectory()) {
                boolean result = FileUtils.deleteFile(FileUtils.getCanonicalPath(fileList.get(i)));
                Logger.i(logHead, "delete cache, path:" + FileUtils.getCanonicalPath(fileList.get(i))
                        + ", size before delete:" + folderSize
                        + ", lastModified:" + fileList.get(i).lastModified()
                        + ", result:" + result);
            }
        }
    }

    /**
     * 列出文件夹下的文件并排序
     *
     * @param folderPath folderPath
     * @return List<File>
     */
    public static List<File> listFilesSorted(String folderPath) {
        File file = new File(folderPath);
        if (file.exists()) {
            File[] files = file.listFiles();
            // A plain file (listFiles gives null), an empty folder or a missing path each yield a
            // new empty mutable list, never null.
            if (files != null && files.length != 0) {
                // The capacity is only a starting size; addAll grows the list to hold every entry.
                List<File> fileList = new ArrayList<>(FILE_LIST_DEFAULT_CAPACITY);
                fileList.addAll(Arrays.asList(files));
                Collections.sort(fileList, new FileTimeComparator());
                return fileList;
            } else {
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }


    /**
     * 计算给出文件夹的大小
     *
     * @param folder 给出的文件夹
     * @return 文件夹的大小
     */
    public static long getFolderSize(File folder) {
        long size = 0;
        // Recurses into subfolders and adds up file lengths. A null or missing folder, a plain
        // file or an empty folder gives 0, and the log line below is written for empty folders
        // too.
        if (folder == null || !folder.exists()) {
            return size;
        }
        File[] fileList = folder.listFiles();
        if (fileList == null || fileList.length == 0) {
            Logger.i("DeleteFileManager", "file.listFiles is null");
            return size;
        }
        for (File file : fileList) {
            if (file.isDirectory()) {
                size += getFolderSize(file);
            } else {
                size += file.length();
            }
        }
        return size;
    }
}
