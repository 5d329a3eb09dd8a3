/*
 * Reports storage volumes and their free and total space. Volume paths come from StorageManager
 * methods reached by reflection. StatFs supplies block counts, which are multiplied by the block
 * size to get bytes. Static state is shared by all callers: devicePath, sdPath, and the
 * VOLUME_PATH description map. getSDPath and storeSDPath update the two paths, and
 * resetVolumePaths fills the map that getDescription reads. getAllAvailableSize and
 * getAllTotalSize sum over the stack from getVolumePaths in kilobytes, and getDiskUsage turns
 * those two sums into a percentage.
 */
package com.huawei.hvi.foundation.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.huawei.hvi.foundation.utils.log.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * Utility class for storage device.
 */
@SuppressWarnings({"PMD.CyclomaticComplexity", "PMD.AvoidUseShortType", "PMD.UseVarargs", "PMD.AvoidReassigningParameters", "PMD.AvoidSynchronizedAtMethodLevel"})
public final class StorageUtils {
    // Divisor for byte-to-KB and KB-to-MB conversions.
    private static final int K_SIZE = 1024;

    private static final String TAG = "StorageUtils";

    /**
     * Default size of storage space: 20M.
     */
    private static final int DEFAULT_STORAGE = 20 * K_SIZE * K_SIZE;

    private static final int FULL_PERCENT = 100;

    // Initial value of sdPath, and what getSDPath returns when fewer than two non-USB volumes are
    // found.
    private static final String DEFAULT_SD_PATH = "/storage/sdcard1";

    // Any volume path containing this substring is excluded in getSDPath.
    private static final String USB_PATH = "/storage/usb";

    /**
     * default path for search .
     */
    private static final String DEFAULT_PATH = Environment.getExternalStorageDirectory().getPath();

    // Maps volume path to description. It stays empty until resetVolumePaths runs, and only
    // getDescription reads it.
    private static final HashMap<String, String> VOLUME_PATH = new HashMap<>(2);

    /**
     * default storage path for huawei system .
     */
    private static String devicePath = Environment.getExternalStorageDirectory().getPath();

    // The path that checkMounted tests; replaced only by storeSDPath.
    private static String sdPath = DEFAULT_SD_PATH;

    private static final int SDCARD_SYSTEM = 4;

    /**
     * Instantiates a new storage util.
     */
    private StorageUtils() {

    }

    /**
     * byte to MB.
     *
     * @param size storage size.
     * @return storage.
     */
    private static long byteToMB(final long size) {
        // Integer division truncates, e.g. 1,572,864 bytes → 1536 → 1 MB.
        return size / K_SIZE / K_SIZE;
    }

    /**
     * check if SD card is mounted.
     *
     * @return true, if successful
     */
    public static boolean checkMounted() {
        return checkPathMounted(sdPath);
    }

    /**
     * check if path is mounted.
     *
     * @param path storage path.
     * @return true, if successful
     */
    public static boolean checkPathMounted(final String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        boolean isPathMounted = false;
        final File tempFile = new File(path);
        // Only on Huawei devices is the path itself tested for readability. Other devices check
        // the primary external storage state and ignore the path.
        if (EmuiUtils.isHuaweiDevice()) {
            isPathMounted = tempFile.canRead();
        } else {
            Log.i(TAG, "is third device");
            isPathMounted = StorageUtils.isThirdExistSdCard();
        }
        return isPathMounted;
    }

    /**
     * Track all storage size available.
     *
     * @return available storage size
     */
    public static long getAllAvailableSize() {
        // Each volume's free bytes are divided by 1024 separately before summing, so the result is
        // in kilobytes and truncates per volume. For example, 3,000 and 2,000 bytes give 2 + 1 = 3
        // KB.
        long totalSize = 0;
        long sizeAvailable = 0;
        String mountDir = null;
        long availableSize = 0;

        Stack<String> stack = null;
        stack = getVolumePaths();

        try {
            // Pops until the stack is empty, so each listed volume is counted once per call.
            while (!stack.isEmpty()) {
                mountDir = stack.pop();
                availableSize = getAvailableSize(mountDir);
                sizeAvailable += availableSize / K_SIZE;
                Log.i(TAG, "path=" + mountDir + " size=" + availableSize + "KB");
            }
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "stack.pop() Catch IllegalArgumentException error.");
        }

        totalSize = sizeAvailable;
        Log.i(TAG, "all available stroageSize = " + totalSize);
        return totalSize;
    }

    /**
     * All storage size.
     *
     * @return size
     */
    public static long getAllTotalSize() {
        // Same traversal as getAllAvailableSize but sums total capacity, also in kilobytes
        // truncated per volume.
        long totalSize = 0;
        long sizeAvailable = 0;
        String mountDir = null;
        long availableSize = 0;

        Stack<String> stack = null;
        stack = getVolumePaths();

        try {
            while (!stack.isEmpty()) {
                mountDir = stack.pop();
                availableSize = getTotalSize(mountDir);
                sizeAvailable += availableSize / K_SIZE;
                Log.i(TAG, "path=" + mountDir + " size=" + availableSize + "KB");
            }
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "stack.pop() Catch IllegalArgumentException error.");
        }

        totalSize = sizeAvailable;
        Log.i(TAG, "all total stroageSize = " + totalSize);
        return totalSize;
    }

    /**
     * Available storage size.
     *
     * @param mountDir Storage spaceDir.
     * @return available size
     */
    private static long getAvailableSize(final String mountDir) {
        // A StatFs failure yields 0, so an unusable path adds nothing to the sums.
        StatFs sf = null;
        try {
            sf = new StatFs(mountDir);
        } catch (Exception e) {
            Log.e(TAG, "new StatFs failed");
            return 0;
        }

        long blockSize = sf.getBlockSize();

        long availCount = sf.getAvailableBlocks();

        // Free blocks times block size in bytes, e.g. 1,000 × 4,096 = 4,096,000.
        return availCount * blockSize;
    }

    /**
     * Get all available storage size of path.
     *
     * @param path Storage spaceDir.
     * @return available storage size of the path
     */
    public static long getAvailableSpace(final File path) {
        long availableSpace = 0;
        // The path must be non-null, resolve to a canonical path and be an existing directory;
        // otherwise the result is 0.
        if (path != null && FileUtils.getCanonicalPath(path) != null && path.isDirectory()) {
            try {
                StatFs sf = new StatFs(FileUtils.getCanonicalPath(path));
                long blockSize = sf.getBlockSize();
                long availCount = sf.getAvailableBlocks();

                // Free bytes minus 4, e.g. 10 blocks × 4,096 − 4 = 40,956; with no free blocks the
                // result is −4.
                availableSpace = availCount * blockSize - 4;
                Log.i(TAG, "getAvailableSpace()...total: " + availableSpace + " bytes  on " + FileUtils.getCanonicalPath(path));
            } catch (IllegalArgumentException e) {
                Log.d(TAG, " Catch IllegalArgumentException.");
            }
        }
        return availableSpace;
    }

    /**
     * Gets the all available storage list.
     *
     * @return available storage list
     */
    public static ArrayList<String> getAvailableStorageList() {
        // Keeps the order from storageList, skipping empty entries and any volume whose state is
        // not MEDIA_MOUNTED. It returns an empty list when no paths are found.
        ArrayList<String> storageList = new ArrayList<>();

        String[] storages = storageList();
        if (ArrayUtils.isEmpty(storages)) {
            return storageList;
        }
        for (String storage : storages) {
            if (!TextUtils.isEmpty(storage)) {
                File storageFile = new File(storage);
                String storagePathState = Environment.getStorageState(storageFile);
                if (storagePathState.equals(Environment.MEDIA_MOUNTED)) {
                    storageList.add(storage);
                }
            }
        }

        return storageList;
    }

    /**
     * Return device data's available space.
     *
     * @return available space
     * @param path path
     * @param context context
     */
    public static String getDataAvailableSize(final Context context, final String path) {
        // Both a null context and a StatFs IllegalArgumentException leave the "0.0 B" default.
        // Otherwise the byte count is formatted by Formatter.formatFileSize for the context's
        // locale.
        if (context == null) {
            return "0.0 B";
        }
        String availableSpace = "0.0 B";

        try {
            StatFs stat = new StatFs(path);

            long blockSize = stat.getBlockSize();
            long blockCount = stat.getAvailableBlocks();
            long spaceCount = blockSize * blockCount;
            availableSpace = Formatter.formatFileSize(context, spaceCount);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, (Throwable) e);
        }
        return availableSpace;
    }

    /**
     * Return device data's available space.
     *
     * @param path path
     * @return available space
     */
    public static long getDataAvailableSizeUp(final String path) {
        // Same byte calculation as getDataAvailableSize but returned raw; it is 0 after an
        // IllegalArgumentException.
        long spaceCount = 0L;

        try {
            StatFs stat = new StatFs(path);

            long blockSize = stat.getBlockSize();
            long blockCount = stat.getAvailableBlocks();
            spaceCount = blockSize * blockCount;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, (Throwable) e);
        }
        return spaceCount;
    }

    /**
     * Return device data's total space.
     *
     * @param path path
     * @return total space
     */
    public static long getDataTotalSizeUp(final String path) {
        // Uses the total block count rather than the free count; it returns 0 without logging on
        // IllegalArgumentException.
        long allSpace = 0l;

        try {
            StatFs stat = new StatFs(path);

            long blockSize = stat.getBlockSize();
            long blockCount = stat.getBlockCount();
            allSpace = blockSize * blockCount;
        } catch (IllegalArgumentException e) {
            return 0l;
        }
        return allSpace;
    }

    /**
     * Return the description for given path.
     *
     * @param path path
     * @return description
     */
    public static String getDescription(final String path) {
        // Empty input gives "". An exact key match in VOLUME_PATH wins. Otherwise cutString
        // receives the index just past the last '/', e.g. 9 for "/storage/sdcard1", or 0 when
        // there is no '/'.
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        String description = VOLUME_PATH.get(path);

        if (!TextUtils.isEmpty(description)) {
            return description;
        }

        return StringUtils.cutString(path, path.lastIndexOf("/") + 1);
    }

    /**
     * Return default storage device path.
     *
     * @return device path
     */
    public static String getDevicePath() {
        return devicePath;
    }

    /**
     * 获取磁盘使用率百分比.
     *
     * @return 磁盘使用率百分比
     */
    public static int getDiskUsage() {
        final long size = StorageUtils.getAllTotalSize();
        // A zero total returns 0 before the division below. Otherwise usage is 100 − available ×
        // 100 / total in integer arithmetic. Both sums are in KB, so the units cancel: 30,000 free
        // of 120,000 gives 25, so 75.
        if (0L == size) {
            return 0;
        }
        return FULL_PERCENT - (int) (StorageUtils.getAllAvailableSize() * 100 / StorageUtils.getAllTotalSize());
    }

    /**
     * return the internal storage full path.
     *
     * @return internal storage full path.
     */
    private static String getInternalStoragePath() {
        return DEFAULT_PATH;
    }

    /**
     * return SD path.
     *
     * @return SD path.
     */
    public static String getSDPath() {
        String multiStoragePath = DEFAULT_SD_PATH;
        String[] paths = null;
        // Returns "" only when StorageManager is unavailable; a failed reflective call still falls
        // back to DEFAULT_SD_PATH.
        StorageManager storageManager = SystemUtils.getSysService("storage", StorageManager.class);
        if (storageManager == null) {
            return "";
        }

        Method volumePaths = ReflectionUtils.getDeclaredMethod(storageManager.getClass(), "getVolumePaths");
        Object result = ReflectionUtils.invoke(volumePaths, storageManager);
        if (result instanceof String[]) {
            paths = (String[]) result;
        }

        if (paths != null) {
            List<String> storageList = new ArrayList<>();
            for (String path : paths) {
                // Uses a substring test, so every path containing "/storage/usb" is dropped, not
                // just exact matches.
                if (!path.contains(USB_PATH)) {
                    storageList.add(path);
                }
            }
            if (!ArrayUtils.isEmpty(storageList)) {
                // Side effect: the first non-USB volume becomes devicePath. For example,
                // ["/storage/emulated/0", "/storage/usb0", "/storage/sd"] sets devicePath to
                // "/storage/emulated/0" and returns "/storage/sd".
                setDevicePath(storageList.get(0));
            }
            if (storageList.size() >= 2) {
                multiStoragePath = storageList.get(1);
            }
        }
        return multiStoragePath;
    }

    /**
     * storage free size.
     *
     * @return storage free size.
     */
    private static long getStorageFreeSize() {
        // Measures the internal path captured at class load. StatFs exceptions from the overload
        // below are caught by isHaveStorageSize.
        return getStorageFreeSize(getInternalStoragePath());
    }

    /**
     * storage total size.
     *
     * @param path path.
     * @return storage total size.
     */
    private static long getTotalSize(final String path) {
        // An empty path, or a StatFs construction failure, returns 0.
        if (!TextUtils.isEmpty(path)) {
            StatFs sf = null;
            try {
                sf = new StatFs(path);
            } catch (Exception e) {
                Log.e(TAG, "new StatFs failed", e);
                return 0;
            }
            long blockCount = sf.getBlockCount();

            long blockSize = sf.getBlockSize();

            return blockCount * blockSize;
        } else {
            return 0;
        }
    }


    /**
     * 获取所有设备的路径.
     *
     * @return 所有设备的路径
     */
    private static Stack<String> getVolumePaths() {
        // The stack holds every writable listed path, plus the primary external directory when it
        // is not already among them. Popping yields the reverse of push order, so an appended
        // default path is counted first.
        File path = null;
        Stack<String> result = new Stack<>();
        String defaultPath = Environment.getExternalStorageDirectory().getPath();

        String[] pathsList = storageList();
        // When reflection yields no paths, the stack contains only the primary external directory.
        if (ArrayUtils.isEmpty(pathsList)) {
            result.push(defaultPath);
            return result;
        }

        boolean defaultPathMark = false;
        // true once any listed path is writable
        boolean ret = false;
        for (int i = 0; i < pathsList.length; ++i) {
            path = new File(pathsList[i]);
            // Listed paths that are not writable are left out entirely, so they add nothing to the
            // sums.
            if (path.canWrite()) {
                ret = true;
                if (!defaultPathMark && defaultPath.contentEquals(pathsList[i])) {
                    defaultPathMark = true;
                }
                result.push(pathsList[i]);
                Log.i(TAG, "pathsList[" + i + "]=" + pathsList[i]);
            }
        }

        // Together with the next check, this guarantees the default path is in the stack in every
        // case, added once. For example, writable ["/storage/emulated/0", "/storage/sdcard1"] with
        // that default already listed adds nothing more.
        if (ret && !defaultPathMark) {
            result.push(defaultPath);
        }

        if (!ret) {
            result.push(defaultPath);
        }
        return result;
    }

    /**
     * @param size To some storage size.
     * @return Is available.
     */
    public static boolean isHaveStorageSize(final long size) {
        boolean ret = false;
        try {
            // True only if size plus the 20 MB reserve is below internal free bytes. For example,
            // 100 MB needs 125,829,120 bytes, so 200 MB free gives true. Any exception, such as a
            // StatFs failure, leaves false.
            long requireSize = DEFAULT_STORAGE + size;
            ret = requireSize < getStorageFreeSize() ? true : false;

            Log.d(TAG, "isHaveStorageSize:" + ret + "  length:" + StorageUtils.byteToMB(size));
        } catch (Exception e) {
            Log.e(TAG, "error in get storage size .", e);
        }
        return ret;
    }

    /**
     * check if SD card is mounted.
     *
     * @return true, if successful
     */
    private static boolean isThirdExistSdCard() {
        // Only MEDIA_MOUNTED counts; a read-only mount reports a different state and gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? true : false;
    }

    /**
     * 重新加载存储卷路径与描述.
     */
    public static void resetVolumePaths() {
        StorageManager storageManager = SystemUtils.getSysService("storage", StorageManager.class);
        if (storageManager == null) {
            return;
        }

        // If StorageManager is unavailable, or this call does not return a StorageVolume array,
        // the existing map is kept unchanged.
        Object svolLst = ReflectionUtils.invoke(ReflectionUtils.getMethod(storageManager.getClass(), "getVolumeList"), storageManager);

        if (svolLst instanceof StorageVolume[]) {
            StorageVolume[] volArray = (StorageVolume[]) svolLst;

            // Cleared before refilling, so volumes that have disappeared lose their descriptions.
            VOLUME_PATH.clear();
            for (StorageVolume storageVolume : volArray) {
                Method getPath = ReflectionUtils.getMethod(storageVolume.getClass(), "getPath");

                Method getDescription = ReflectionUtils.getMethod(storageVolume.getClass(), "getDescription", Context.class);

                Object vpath = ReflectionUtils.invoke(getPath, storageVolume);
                Object vdesc = ReflectionUtils.invoke(getDescription, storageVolume, AppContext.getContext());
                // A volume is added only when both its path and its localized description come
                // back as strings.
                if (vpath instanceof String && vdesc instanceof String) {
                    VOLUME_PATH.put((String) vpath, (String) vdesc);
                }
            }
        }

    }

    /**
     * Sets the Device path.
     *
     * @param path path
     */
    public static void setDevicePath(final String path) {
        // No validation; any value, including null, is stored as is.
        devicePath = path;
    }

    /**
     * get storage list.
     *
     * @return storage list.
     */
    public static String[] storageList() {
        StorageManager storageManager = SystemUtils.getSysService("storage", StorageManager.class);
        if (storageManager == null) {
            // Never returns null: an empty array when StorageManager or the reflective call is
            // unavailable.
            return new String[0];
        }
        Method getVolumePaths = ReflectionUtils.getMethod(storageManager.getClass(), "getVolumePaths");

        Object svolLst = ReflectionUtils.invoke(getVolumePaths, storageManager);

        if (svolLst instanceof String[]) {
            return (String[]) svolLst;
        }
        return new String[0];
    }

    /**
     * store SD path.
     */
    public static void storeSDPath() {
        // getSDPath also updates devicePath. sdPath changes only on a non-empty result, so it
        // keeps its previous value when StorageManager is unavailable.
        String SDPath = getSDPath();
        if (StringUtils.isEmpty(SDPath)) {
            return;
        }
        sdPath = SDPath;

    }

    /**
     * get storage free size.
     *
     * @param path path.
     * @return storage free size.
     */
    private static long getStorageFreeSize(final String path) {
        // Unlike the other StatFs helpers, this one catches nothing, so construction failures
        // reach the caller.
        StatFs fs = new StatFs(path);
        long blkSize = fs.getBlockSize();
        long freeBlks = fs.getAvailableBlocks();
        return blkSize * freeBlks;
    }
}
