/*
 * Turns a media Uri into something a player can open. getFilePathFromSharedUri maps "file" and
 * "content" Uris to a local file path, and getFilePathFromFileDescriptor opens a read-only
 * AssetFileDescriptor through the ContentResolver. For a "file" Uri the path is cut from the Uri
 * itself. A content Uri whose path contains one of the MediaStore segments is resolved by querying
 * the "_data" column. Any other content Uri, when the caller permits it, goes through a provider
 * lookup and then FileProvider's private path resolution by reflection. Most failures end in an
 * empty string rather than an exception.
 */
package com.huawei.wisevideo.util.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.huawei.wisevideo.util.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class SharedUriConverter {
    private static final String MEDIASTORE_AUDIO_AUTHORITY_PATTERN = "/video/media/";
    private static final String MEDIASTORE_VIDEO_AUTHORITY_PATTERN = "/audio/media/";
    private static final String TAG = "SharedUriConverter";

    public String getFilePathFromSharedUri(Context context, Uri uri, boolean isFileProviderPermitted) throws SecurityException {
        String dataSource = "";
        if (context == null || uri == null) {
            return dataSource;
        }
        String authority;
        if (isSharedUri(uri)) {
            // The variable authority holds the Uri path, not its authority, and the MediaStore
            // segments are matched against that path.
            authority = uri.getPath();
            // getScheme is non-null here because isSharedUri has just returned true.
            if (uri.getScheme().equals("file")) {
                dataSource = getLocalFilePath(uri);
            } else if (authority.indexOf(MEDIASTORE_AUDIO_AUTHORITY_PATTERN) != -1 || authority.indexOf(MEDIASTORE_VIDEO_AUTHORITY_PATTERN) != -1) {
                dataSource = getFilePathFromMediaStore(context, uri);
            } else if (isFileProviderPermitted) {
                dataSource = getFilePathFromFileProvider(context, uri);
            }
        } else {
            Logger.d(TAG, "does not a shared data source, need not convert");
            dataSource = uri.toString();
        }
        return dataSource;
    }

    /**
     * Never returns null: a null descriptor and a missing file both become
     * IllegalArgumentException, and null arguments throw one with no message. The caller must
     * close the returned descriptor.
     */
    public AssetFileDescriptor getFilePathFromFileDescriptor(Context context, Uri uri) throws SecurityException,
            IllegalArgumentException {
        if (context == null || uri == null) {
            Logger.d(TAG, "context or uri is null");
            throw new IllegalArgumentException();
        }
        Logger.d(TAG, "getFilePathFromFileDescriptor: " + uri.getAuthority());
        ContentResolver cr = context.getContentResolver();
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = cr.openAssetFileDescriptor(uri, "r");
            if (fileDescriptor != null) {
                return fileDescriptor;
            }
            throw new IllegalArgumentException("get file descriptor failed");
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException("get file descriptor failed");
        }
    }

    /**
     * Only the "content" and "file" schemes count, so a Uri with no scheme, such as a bare path,
     * returns false.
     */
    public boolean isSharedUri(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        return uri.getScheme().equals("content") || uri.getScheme().equals("file");
    }

    private String getLocalFilePath(Uri uri) {
        Logger.d(TAG, "try to get local file path");
        // Drops the leading "//" of the scheme-specific part
        String filePath = uri.getSchemeSpecificPart();
        return filePath.substring(2);
    }

    private String getFilePathFromMediaStore(Context context, Uri uri) {
        Logger.d(TAG, "try to get file path from MediaStore");
        Cursor cursor = null;
        // Uses the application context's resolver rather than the resolver of the passed context.
        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        if (contentResolver == null) {
            Logger.e(TAG, "fail to get ContentResolver from context");
            return "";
        }
        String filePath = "";
        try {
            // Requests only the "_data" column, which holds the file path in MediaStore rows.
            cursor = contentResolver.query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                // Only the first row is read.
                cursor.moveToFirst();
                filePath = cursor.getString(cursor.getColumnIndex("_data"));
                // A null column value becomes "", so every failure reaches the caller as the same
                // empty result.
                if (filePath == null) {
                    filePath = "";
                }
                if (!filePath.isEmpty()) {
                    // Logs only the file name after the last "/", not the full path.
                    Logger.d(TAG, "success to query infomation from MediaStore: " + filePath.substring(filePath.lastIndexOf("/") + 1));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.d(TAG, "exception occurred when query MediaStore:" + e.getMessage());
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (filePath.isEmpty()) {
            Logger.e(TAG, "could not query uri from MediaStore");
        }
        return filePath;
    }

    private String getFilePathFromFileProvider(Context context, Uri uri) throws SecurityException {
        Logger.d(TAG, "try to get file path from fileprovider: " + uri.getAuthority());
        // A path is returned only when a matching provider is found and the reflected lookup gives
        // a non-empty result; otherwise the result is "".
        Class<FileProvider> fileProviderClass = searchProvider(context, uri);
        if (fileProviderClass != null) {
            String filePath = queryPathFromProviderClass(context, uri, fileProviderClass);
            if (!filePath.isEmpty()) {
                Logger.d(TAG, "success to get file path from fileprovider, " + filePath.substring(filePath.lastIndexOf(47) + 1));
                return filePath;
            }
        }
        Logger.e(TAG, "could not query uri from fileprovider");
        return "";
    }

    /**
     * Scans the providers declared by installed packages and returns FileProvider.class as soon as
     * one provider's authority equals the Uri's authority exactly. Returns null when the package
     * list is null or no provider matches.
     */
    private Class<FileProvider> searchProvider(Context context, Uri uri) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(8);
        if (packageInfos == null) {
            Logger.e(TAG, "fail to get provider package list");
            return null;
        }
        String fileProviderClassName = FileProvider.class.getName();
        Logger.d(TAG, "fileProviderClassName = " + fileProviderClassName);
        for (PackageInfo packageInfo : packageInfos) {
            ProviderInfo[] providers = packageInfo.providers;
            if (providers != null) {
                for (ProviderInfo provider : providers) {
                    if (uri.getAuthority().equals(provider.authority)) {
                        Logger.d(TAG, "success to get provider, name = %s" + provider.name);
                        return FileProvider.class;
                    }
                }
            }
        }
        Logger.e(TAG, "could not get provider from package manager, uri authority = " + uri.getAuthority());
        return null;
    }

    /**
     * Calls FileProvider's private static getPathStrategy(Context, String) for the Uri's
     * authority, then the nested PathStrategy's getFileForUri(Uri), and returns the canonical path
     * of the resulting File. Only IllegalAccessException escapes, rethrown as SecurityException;
     * the other reflection and I/O failures are logged and leave the result as "".
     */
    private String queryPathFromProviderClass(Context context, Uri uri, Class<FileProvider> fileProviderClass) {
        Logger.d(TAG, "try to query file path from provider");
        String filePath = "";
        try {
            // Resolves the file through FileProvider's private path strategy via reflection
            Method getPathStrategyMethod = fileProviderClass.getDeclaredMethod("getPathStrategy", new Class[]{Context.class, String.class});
            getPathStrategyMethod.setAccessible(true);
            // The receiver is null because getPathStrategy is invoked as a static method.
            Object pathStrategy = getPathStrategyMethod.invoke(null, new Object[]{context, uri.getAuthority()});
            if (pathStrategy != null) {
                Logger.d(TAG, "success to reflect function getPathStrategy");
                Class<?> pathStrategyClass = Class.forName(FileProvider.class.getName() + "$PathStrategy");
                Method getFileForUriMethod = pathStrategyClass.getDeclaredMethod("getFileForUri", new Class[]{Uri.class});
                getFileForUriMethod.setAccessible(true);
                Object file = getFileForUriMethod.invoke(pathStrategy, new Object[]{uri});
                if (file instanceof File) {
                    Logger.d(TAG, "success to invoke function getPathStrategy");
                    // getCanonicalPath resolves symbolic links and ".." segments, and the
                    // IOException it can throw is caught below.
                    filePath = ((File) file).getCanonicalPath();
                }
            }
        } catch (IOException e) {
            Logger.d(TAG, "FileProvider reflect with IOException: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, "FileProvider reflect with NoSuchMethodException: " + e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.e(TAG, "FileProvider reflect with InvocationTargetException: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.d(TAG, "FileProvider reflect with IllegalAccessException: " + e.getMessage());
            throw new SecurityException(e.getMessage());
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "FileProvider reflect with ClassNotFoundException: " + e.getMessage());
        }
        return filePath;
    }
}
