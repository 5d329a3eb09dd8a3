/*
 * Supplies the MediaStore query for JPEG images under PathConstants.MEDIA_PATH to the
 * MediaLocalScanner base class, and turns each result row into a MediaItem. The getters return the
 * content URI, projection, selection, arguments and sort order of that query. parseCursor maps one
 * row, falling back from the taken date to the added date.
 */
package com.huawei.commonlib.imagepick;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import unnamed.MediaItem;
import unnamed.PathConstants;

/**
 * 图片扫描器
 */
public class ImageLocalLocalScanner extends MediaLocalScanner<MediaItem>
{
    public ImageLocalLocalScanner(Context context) {
        super(context);
    }

    /**
     * Sorts descending on the taken date, so the newest photos come first.
     */
    @Override
    public String getSortOrder() {
        return MediaStore.Images.Media.DATE_TAKEN + " " + "desc";
    }

    /**
     * Every column parseCursor reads must be listed here, including DATE_ADDED for the date
     * fallback; otherwise getColumnIndex returns -1 for it.
     */
    @Override
    public String[] getProjection() {
        return new String[] {
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED
        };
    }

    @Override
    public Uri getContentUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * The two placeholders are filled in order from getSelectionArgs.
     */
    @Override
    public String getSelection() {
        // 目前仅支持图片文件类型
        return MediaStore.Images.Media.DATA + " like ? and " + MediaStore.Images.Media.MIME_TYPE + "=? ";
    }

    /**
     * Bound in order to the two placeholders of getSelection: a prefix match on the file path,
     * then the exact MIME type.
     */
    @Override
    public String[] getSelectionArgs() {
        return new String[] {
            PathConstants.MEDIA_PATH + "%", "image/jpeg"
        };
    }

    @Override
    public MediaItem parseCursor(Cursor cursor) {
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        String mineType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
        Integer bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
        String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE));
        long dataTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
        // DATE_TAKEN is in milliseconds and DATE_ADDED in seconds, so a zero taken date is
        // replaced by the added time times 1000; for example, 1500 s becomes 1500000 ms.
        if (dataTaken == 0) {
            dataTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)) * 1000;
        }

        MediaItem item = new MediaItem();
        item.setPath(path);
        item.setMimeType(mineType);
        item.setBucketId(bucketId);
        item.setBucketName(bucketName);
        item.setTitle(title);
        item.setDateTaken(dataTaken);
        item.setDateModified(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)));
        return item;
    }
}
