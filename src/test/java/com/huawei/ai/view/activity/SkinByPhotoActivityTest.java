/*
 * Tests the page that starts a skin test from a picture stored on the device. savePhoto writes
 * JPEGs into skinFiles on external storage, and openAndChoose builds SkinByPhotoActivity and
 * answers its photo-type dialog. With pictures present, the analyser runs and the makeup question
 * is started. With no files, the page shows a toast and closes. With a file that does not decode,
 * the page keeps no bitmap and starts nothing.
 */
package com.huawei.ai.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.huawei.ai.R;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.EventTracker;

/**
 * The skin test from a stored photo: the newest picture of the skinFiles folder goes through the capture's analysis
 * of the picture and on to the makeup question, with the time the picture was taken.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinByPhotoActivityTest {
    private Application app;
    /**
     * Only a path here. savePhoto and the non-picture test create it with mkdirs; the no-photo
     * test leaves it uncreated.
     */
    private File folder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        folder = new File(Environment.getExternalStorageDirectory(), "skinFiles");
    }

    /**
     * Writes a 60 by 80 bitmap filled with a single colour as a JPEG at quality 90 under the given
     * name. An earlier file with the same name is overwritten.
     */
    private void savePhoto(String name, int color) throws Exception {
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * The page opens its photo-type dialog during setup. The helper takes the latest dialog,
     * clicks the chosen type, confirms with tv_ensure, and idles the main looper once.
     */
    private SkinByPhotoActivity openAndChoose(int typeId) {
        SkinByPhotoActivity activity = Robolectric.buildActivity(SkinByPhotoActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(typeId).performClick();
        dialog.findViewById(R.id.tv_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theStoredPhotoOfOneselfGoesOnToTheMakeupQuestion() throws Exception {
        // Two pictures in different colours are saved, so the page has more than one file to pick
        // from.
        savePhoto("a.jpg", 0xFFE0B090);
        savePhoto("b.jpg", 0xFFC09070);
        SkinByPhotoActivity activity = openAndChoose(R.id.skin_test_self);
        Intent next = null;
        // Each round advances looper time by 300 ms, for up to 40 rounds (12 s), until an activity
        // start is recorded. If none arrives, next stays null and the assertion below throws.
        for (int i = 0; i < 40 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(SkinMakeupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isSelfType", false));
        // The dialog keeps the self choice. The analyser's take time must equal the timestamp
        // recorded in EventTracker, which later pages read.
        assertTrue(activity.photoTypeDialog.isSelfTest());
        assertEquals(activity.analyzer.takeTime, EventTracker.getInstance().getTimestamp());
    }

    @Test
    public void withoutStoredPhotosThePageSaysSoAndCloses() {
        // No file exists in skinFiles here, so the type chosen in the dialog does not change the
        // outcome: a toast, then the page finishes.
        SkinByPhotoActivity activity = openAndChoose(R.id.skin_test_other);
        assertEquals("No skin test files!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** A file of the folder that is no picture (a note left there) stops the test; the page does not crash. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFileThatIsNoPictureStopsTheTestWithoutACrash() throws Exception {
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "notes.txt"))) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        SkinByPhotoActivity activity = openAndChoose(R.id.skin_test_self);
        // Two seconds of looper time give decoding its chance. Afterwards no bitmap may be kept
        // and no next page may be started.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(activity.photoBitmap);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
