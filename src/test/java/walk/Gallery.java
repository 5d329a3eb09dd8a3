// The device's media store under Robolectric (there is none): the pictures in the device's Pictures folder, served
// under content://media/external/images/media[/ID] as the system's media provider serves them (query, insert, open),
// and its media scanner (Scanner), which brings the store's rows in line with the files that it is handed.
package walk;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are kept in insertion order under rising ids, so files() and an unsorted query list the
 * oldest first. onCreate makes the instance the one in device, which Scanner relies on, so the
 * provider must exist before any scanFile call.
 */
public class Gallery extends ContentProvider {
    /**
     * The columns a query returns when it gives no projection; a row without one of them yields
     * null in that cell.
     */
    private static final String[] COLUMNS = {
        MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
    };

    /**
     * The provider created last, set in onCreate; Scanner reaches the store only through this
     * field.
     */
    private static Gallery device;
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    /**
     * Ids start at 1 and only go up, so a deleted row's id is never handed out again.
     */
    private long nextId = 1;

    /** The device's media scanner: each path's row leaves the store when its file is gone and is added when it is new; then,
     *  off the main thread as on a phone, the caller hears of each path with its row's address (null for none). */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * Scan threads started but not yet joined; both scanFile and finish touch the list only
         * under its own lock.
         */
        private static final List<Thread> scanning = new ArrayList<>();

        @Implementation
        protected static void scanFile(android.content.Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            // One thread per call handles its paths in order and calls back for each with the
            // address that scan returns.
            Thread scan = new Thread(() -> {
                for (String path : paths) {
                    Uri uri = device.scan(path);
                    if (callback != null) {
                        callback.onScanCompleted(path, uri);
                    }
                }
            }, "media-scanner");
            synchronized (scanning) {
                scanning.add(scan);
            }
            scan.start();
        }

        /** Waits until the scans asked for so far have called back, as a phone's scanner does within a moment. */
        static void finish() throws InterruptedException {
            List<Thread> scans;
            // The list is copied and emptied under the lock and then joined outside it, so scans
            // started meanwhile register freely and are left for the next finish.
            synchronized (scanning) {
                scans = new ArrayList<>(scanning);
                scanning.clear();
            }
            for (Thread scan : scans) {
                scan.join();
            }
        }
    }

    /**
     * Matches rows by their DATA path. A known path whose file exists keeps its row and returns
     * its address, while a known path whose file is gone loses its row and returns null. An
     * unknown existing file gets a new row through insert, and an unknown missing file returns
     * null.
     */
    private synchronized Uri scan(String path) {
        for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
            if (path.equals(row.getValue().getAsString(MediaStore.MediaColumns.DATA))) {
                if (new File(path).exists()) {
                    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getKey());
                }
                // The removal happens mid-iteration, but the return right after ends the loop
                // before the iterator is used again.
                rows.remove(row.getKey());
                return null;
            }
        }
        if (!new File(path).exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(path).getName());
        // insert locks the same provider this thread already holds, so the call re-enters the
        // lock; the MIME type is then guessed from the file's name.
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Puts a JPEG into a folder of the device's storage (DIR/NAME; the Pictures folder for a bare NAME) and the store. */
    public Uri add(String name, byte[] jpeg, int width, int height) throws IOException {
        // For example, name shots/a writes shots/a.jpg under external storage, while a bare a
        // writes a.jpg in the Pictures folder.
        int slash = name.lastIndexOf('/');
        File dir = slash < 0 ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            : new File(Environment.getExternalStorageDirectory(), name.substring(0, slash));
        name = name.substring(slash + 1);
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        // The MIME type and size fields come from the caller, while insert adds the file size, the
        // dates and the bucket.
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The pictures' files, oldest first. */
    public synchronized List<String> files() {
        List<String> out = new ArrayList<>();
        for (ContentValues row : rows.values()) {
            out.add(row.getAsString(MediaStore.MediaColumns.DATA));
        }
        return out;
    }

    @Override
    public boolean onCreate() {
        device = this;
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // A null projection gives all of COLUMNS; a requested column the row lacks comes back
        // null.
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        List<ContentValues> found = new ArrayList<>();
        // An address ending in an id selects that row alone; without one, idOf returns -1 and
        // every row is listed, reversed when sortOrder contains DESC.
        long id = idOf(uri);
        if (id >= 0) {
            if (rows.containsKey(id)) {
                found.add(rows.get(id));
            }
        } else {
            found.addAll(rows.values());
            if (sortOrder != null && sortOrder.toUpperCase().contains("DESC")) {
                java.util.Collections.reverse(found);
            }
        }
        // A path segment video makes this a video query, matching only rows whose MIME type starts
        // with video/. A row without a MIME type turns into the string null and counts as a
        // picture.
        boolean videos = uri.getPathSegments().contains("video");
        for (ContentValues row : found) {
            if (videos != String.valueOf(row.getAsString(MediaStore.MediaColumns.MIME_TYPE)).startsWith("video/")) {
                continue; // the store's videos answer a query for videos, its pictures one for pictures
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // An unknown or id-less address finds no row and gives null.
        ContentValues row = rows.get(idOf(uri));
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Without a DATA path, the row gets a file in Pictures named by DISPLAY_NAME, or by the id
        // (for example 3.jpg) when that is absent too.
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        long now = System.currentTimeMillis();
        row.put(MediaStore.MediaColumns._ID, id);
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            row.put(MediaStore.MediaColumns.DATA, new File(dir, name == null ? id + ".jpg" : name).getAbsolutePath());
        }
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        if (!row.containsKey(MediaStore.MediaColumns.MIME_TYPE)) { // as the system's store, from the file's name
            row.put(MediaStore.MediaColumns.MIME_TYPE, java.net.URLConnection.guessContentTypeFromName(file.getName()));
        }
        // SIZE is the file's length when the row is inserted, so it is 0 for a file not written
        // yet, such as one to be filled through openFile.
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        // DATE_ADDED and DATE_MODIFIED are in seconds and DATE_TAKEN in milliseconds; for example,
        // now = 5000 gives 5, 5 and 5000.
        row.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        row.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now);
        // The bucket is the name of the file's folder, for example Pictures for a bare name passed
        // to add.
        row.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        rows.put(id, row);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes the row and deletes its file, returning 0 for an unknown address and 1
        // otherwise.
        ContentValues row = rows.remove(idOf(uri));
        if (row == null) {
            return 0;
        }
        new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
        return 1;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(idOf(uri));
        if (row == null) {
            return 0;
        }
        // The given values are merged into the stored row as they are; derived fields such as SIZE
        // are not recomputed.
        row.putAll(values);
        return 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = rows.get(idOf(uri));
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        // The parent folders are made first, so a row from insert can be opened for writing before
        // its file exists.
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * parseId throws for an address whose last segment isn't a number; any such failure becomes
     * -1, which no row has because ids start at 1.
     */
    private static long idOf(Uri uri) {
        try {
            return ContentUris.parseId(uri);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
