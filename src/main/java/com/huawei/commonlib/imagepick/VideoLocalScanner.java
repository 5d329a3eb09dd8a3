/*
 * Supplies the MediaStore query for every video under PathConstants.MEDIA_PATH, of any MIME type,
 * to the MediaLocalScanner base class. It turns each row into a MediaItem that also carries the
 * duration. It mirrors ImageLocalLocalScanner except for the video URI, the missing MIME filter
 * and the duration column.
 */
package com.huawei.commonlib.imagepick;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import unnamed.MediaItem;
import unnamed.PathConstants;

public class VideoLocalScanner extends MediaLocalScanner<MediaItem>
{
    public VideoLocalScanner(Context context) {
        super(context);
    }

    @Override
    public String getSortOrder() {
        return MediaStore.Images.Media.DATE_TAKEN + " " + "desc";
    }

    @Override
    public String[] getProjection() {
        // DURATION and DATE_ADDED must stay in the projection because parseCursor reads them by
        // column index.
        return new String[] {
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DATE_ADDED
        };
    }

    @Override
    public Uri getContentUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public String getSelection() {
        return MediaStore.Video.Media.DATA + " like ? ";
    }

    @Override
    public String[] getSelectionArgs() {
        // Bound to the single placeholder in getSelection, giving a prefix match on MEDIA_PATH
        // followed by any file name.
        return new String[] {
            PathConstants.MEDIA_PATH + "%"
        };
    }

    @Override
    public MediaItem parseCursor(Cursor cursor) {
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        String mineType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
        Integer bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
        String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
        // Duration is in milliseconds, and a positive value is what makes ImagePickerAdapter treat
        // the item as a video.
        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
        // Unlike the image scanner, a negative taken date also triggers the fallback below; for
        // example, DATE_ADDED 1500 gives 1500000 ms.
        long dataTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
        // 拍摄时间无效时使用添加时间（秒转毫秒）
        if (dataTaken <= 0) {
            dataTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)) * 1000;
        }
        MediaItem item = new MediaItem();
        item.setPath(path);
        item.setMimeType(mineType);
        item.setBucketId(bucketId);
        item.setBucketName(bucketName);
        item.setTitle(title);
        item.setDuration(duration);
        item.setDateTaken(dataTaken);
        item.setDateModified(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)));
        return item;
    }
}
