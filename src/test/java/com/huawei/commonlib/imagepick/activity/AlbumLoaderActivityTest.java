/*
 * Tests the album picker against a fake media store. MediaStoreProvider keeps image rows in an
 * in-memory SQLite table and answers queries on the external images URI, and addImage inserts rows
 * through the content resolver. The test registers the provider, grants storage permissions and
 * seeds four images. It launches the album as the mirror's album button does and waits for the
 * grid to fill. Then it checks which images are listed and in what order, taps one, and follows
 * the started intent into the preview.
 */
package com.huawei.commonlib.imagepick.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.PathConstants;

@RunWith(RobolectricTestRunner.class)
public class AlbumLoaderActivityTest {
    /** The device's media store: one table of images, queried with the caller's selection and order. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so the rows last only as long as this
            // provider instance.
            db = SQLiteDatabase.create(null);
            // Any column the album projects, filters or sorts on must exist here; a query naming a
            // missing column fails inside SQLite.
            db.execSQL("create table images (_data text, mime_type text, bucket_id integer, bucket_display_name text,"
                    + " datetaken integer, title text, date_added integer, date_modified integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the external images URI is served. Any other URI gets a null cursor.
            if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                return null;
            }
            // The caller's projection, selection, arguments and sort order run as real SQL, so the
            // album's path and MIME filtering and its ordering are exercised as written.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The uri argument is ignored; every row goes into images, and the table URI is
            // returned rather than a row URI.
            db.insert("images", null, values);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates are not stored and always report zero rows.
            return 0;
        }
    }

    /**
     * Sets only path, MIME type, date taken and title. The title is the text after the last slash,
     * for example "newer.jpg"; bucket and date_added columns stay null.
     */
    private static void addImage(String path, String mime, long taken) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, mime);
        values.put(MediaStore.Images.Media.DATE_TAKEN, taken);
        values.put(MediaStore.Images.Media.TITLE, path.substring(path.lastIndexOf('/') + 1));
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The mirror's album button (AlbumLoaderActivity.launch(activity, false, false)): the mirror's own jpeg snapshots
     * are listed newest first, other pictures are left out, and a tap opens the preview.
     */
    @Test
    public void listsTheMirrorSnapshotsAndOpensThePreview() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Registered under the MediaStore authority, so resolver calls for media URIs reach this
        // provider. It must be set up before addImage inserts anything.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Two jpegs sit in the mirror's media path, one png sits there too, and one jpeg lies
        // elsewhere. Only the two mirror jpegs are expected, with newer.jpg (taken at 2000) ahead
        // of older.jpg (taken at 1000).
        addImage(PathConstants.MEDIA_PATH + "older.jpg", "image/jpeg", 1000L);
        addImage(PathConstants.MEDIA_PATH + "newer.jpg", "image/jpeg", 2000L);
        addImage(PathConstants.MEDIA_PATH + "sticker.png", "image/png", 3000L);
        addImage("/sdcard/Download/other.jpg", "image/jpeg", 4000L);

        Activity mirror = Robolectric.buildActivity(Activity.class).setup().get();
        // launch only starts an intent from the host. That intent is taken back from the host's
        // queue and used to build a real controller.
        AlbumLoaderActivity.launch(mirror, false, false);
        ActivityController<AlbumLoaderActivity> album = Robolectric.buildActivity(AlbumLoaderActivity.class,
                shadowOf(mirror).getNextStartedActivity()).setup();
        RecyclerView grid = album.get().findViewById(R.id.rv_main_images);
        // Polled because the grid fills asynchronously. On timeout waitFor returns quietly and the
        // count assertion fails instead.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, album.get().findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(PathConstants.MEDIA_PATH + "newer.jpg", album.get().mediaList.get(0).getPath());

        // Position 1 is older.jpg. Once the preview holds both entries, its pager is expected to
        // open at that same index.
        album.get().onItemClick(1);
        android.content.Intent open = shadowOf(album.get()).getNextStartedActivity();
        assertEquals(PicturePreViewActivity.class.getName(), open.getComponent().getClassName());
        PicturePreViewActivity preview = Robolectric.buildActivity(PicturePreViewActivity.class, open).setup().get();
        waitFor(() -> preview.mediaList.size() == 2);
        androidx.viewpager.widget.ViewPager pager = preview.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Up to 200 rounds, each advancing 20 ms of virtual looper time and sleeping 10 ms of real
     * time. On interruption the flag is restored and polling continues.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
