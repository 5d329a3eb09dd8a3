/*
 * Saves a solid-colour JPEG into the external cache under the controller's temp share name, then
 * drives FairyShareController with no user id to start PreviewActivity. It checks that the preview
 * scales the picture to the display width. It then checks that the share button hands a content
 * URI to the system chooser. setUp must run first, because the preview shows the file that setUp
 * writes.
 */
package com.huawei.hwfairy.sharelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A 400x600 picture at JPEG quality 100; the test later checks only the shown picture's
        // width and the shared URI, not its colour.
        Bitmap picture = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 120, 80));
        try (FileOutputStream out = new FileOutputStream(new File(app.getExternalCacheDir(), FairyShareController.TEMP_SHARE_PIC_NAME))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    @Test
    public void theSavedReportPictureIsShownAndSharedThroughTheSystemChooserEvenWithNoUser() {
        FairyShareController controller = FairyShareController.getInstance();
        controller.setContext(app);
        // The host may share before anyone signed in: no user id.
        controller.setUserId(null);
        controller.gotoShareActivity(app.getPackageName(), "weekly_report", "");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());

        try (ActivityController<PreviewActivity> c = Robolectric.buildActivity(PreviewActivity.class, started).setup()) {
            PreviewActivity a = c.get();
            Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.share_pic)).getDrawable()).getBitmap();
            // The preview scales the picture to 294/360 of the display width, multiplying before
            // dividing so integer division only truncates the end result; for example, a 720 px
            // display gives 720 * 294 / 360 = 588 px.
            assertEquals(a.getResources().getDisplayMetrics().widthPixels * 294 / 360, shown.getWidth());

            a.findViewById(R.id.go_to_share).performClick();
            // The share click can post its work to the main looper, so the looper is idled before
            // reading which activity was started.
            shadowOf(Looper.getMainLooper()).idle();
            // The chooser is started for a result, so it is read with
            // getNextStartedActivityForResult, not getNextStartedActivity.
            Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertNotNull(stream);
            // The content scheme means the picture is shared through a content provider URI, not a
            // raw file path.
            assertTrue(stream.toString().startsWith("content://"));
        }
    }
}
