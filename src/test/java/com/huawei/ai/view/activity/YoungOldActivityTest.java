/*
 * Tests the young and old forecast page and CompareImageView's picture fitting, with real native
 * graphics. analysedPictures draws an oval on a plain JPEG and hands it, with two feature points,
 * to SkinProcessJNI. It then runs ImageDataProcessService.queryAllDetailItems with a
 * SkinResultCache, so forecast pictures exist for that timestamp before open builds the page. open
 * passes a data JSON of time_stamp and user_subid plus a type, and gives the page window focus.
 * CommonUtil's static fore-finish flag decides whether item clicks take effect, and tearDown sets
 * it back to true.
 */
package com.huawei.ai.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.ai.model.service.ImageDataProcessService;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.view.CompareImageView;
import com.huawei.ai.view.view.CompareThreeImageView;
import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.fairyapi.util.FileUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.jni.SkinProcessJNI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import unnamed.SkinResultCache;

import unnamed.AesCipher;

/**
 * Native graphics makes bitmaps, canvases, JPEG encoding and matrices do real work, which the
 * picture and scale checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YoungOldActivityTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.init(context);
        ApplicationUtil.getInstance().init(RuntimeEnvironment.getApplication());
        // Every test starts with a key and IV set on the shared cipher instance.
        AesCipher.getInstance().setKey("0123456789abcdef");
        AesCipher.getInstance().setIv("fedcba9876543210");
    }

    @After
    public void tearDown() {
        CommonUtil.setByForeFinish(true);
    }

    private YoungOldActivity open(long timeStamp, String type) {
        Intent intent = new Intent(context, YoungOldActivity.class);
        intent.putExtra("data", "{\"time_stamp\":" + timeStamp + ",\"user_subid\":\"0\"}");
        intent.putExtra("type", type);
        ActivityController<YoungOldActivity> controller =
            Robolectric.buildActivity(YoungOldActivity.class, intent).setup();
        // Gives the page window focus and idles the looper, so work run on gaining focus is done
        // before the page is returned.
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * What a skin test leaves for the page: the engine holds the test's picture and face (ShadowSkinProcessJNI), and
     * the analysis saves the forecast pictures it draws of them.
     */
    private static void analysedPictures(long timeStamp) {
        Bitmap photo = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(60, 70, 90));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(208, 160, 128));
        // The oval's corners, (8,9) and (32,51), are the same two feature points given to the
        // engine below.
        new Canvas(photo).drawOval(new RectF(8, 9, 32, 51), paint);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The picture's bytes and length go in under index 0, the same index the feature points
        // use.
        SkinProcessJNI.setPicture(jpeg.toByteArray(), jpeg.size(), 0);
        SkinProcessJNI.setFeaturePointOf("{\"pic_resize_small\":1,\"feature\":[{\"x\":8,\"y\":9},{\"x\":32,\"y\":51}]}", 0);
        ImageDataProcessService analysis = new ImageDataProcessService();
        analysis.resultProcessor = new SkinResultCache(false);
        // Saves the analysed pictures under this timestamp, which open then passes in its data
        // JSON.
        analysis.queryAllDetailItems(timeStamp);
    }

    private static String item(YoungOldActivity activity) {
        return ((TextView) activity.findViewById(R.id.young_old_item)).getText().toString();
    }

    @Test
    public void showsTheForecastOfTheChosenItemFromItsTestsPictures() throws Exception {
        long timeStamp = 1700000000000L;
        analysedPictures(timeStamp);
        YoungOldActivity activity = open(timeStamp, "pores");

        assertEquals(context.getString(R.string.forecast_pore), item(activity));
        // Pictures exist for this timestamp, so no remind dialog is shown.
        // tellsWhenTheTestsPicturesAreGone shows the dialog for a timestamp without any.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("youngOldRemindDialog"));
        CompareThreeImageView pictures = activity.findViewById(R.id.young_old_user_img);
        // Polls up to 100 times at 20 ms for the last picture, idling the looper each round.
        for (int i = 0; i < 100 && pictures.thirdBitmap == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the test's picture, and the forecast of it older and younger
        assertNotNull(pictures.firstBitmap);
        assertNotNull(pictures.secondBitmap);
        assertNotNull(pictures.thirdBitmap);

        activity.findViewById(R.id.young_old_item_blackhead).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.forecast_blackhead), item(activity));
    }

    /** Back on the page (from the full-size view, or after a dialog) the item the user chose stays. */
    @Test
    public void theChosenItemStaysWhenThePageGetsTheFocusBack() throws Exception {
        long timeStamp = 1700000000000L;
        analysedPictures(timeStamp);
        YoungOldActivity activity = open(timeStamp, "pores");
        activity.findViewById(R.id.young_old_item_blackhead).performClick();

        // Losing and regaining focus must not reset the item to the intent's "pores".
        activity.onWindowFocusChanged(false);
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.forecast_blackhead), item(activity));
    }

    /** A picture fitted at more than twice its size (here ten times) stays as it is on a double tap. */
    @Test
    public void aDoubleTapOnAPictureFittedAtTwiceItsSizeKeepsIt() {
        // A 40x60 picture in a 400x600 view fits at min(400/40, 600/60) = 10.
        Activity host = Robolectric.setupActivity(Activity.class);
        CompareImageView view = new CompareImageView(host);
        Bitmap picture = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        view.setBitmaps(picture, picture, picture);
        host.setContentView(view, new ViewGroup.LayoutParams(400, 600));
        shadowOf(Looper.getMainLooper()).idle();

        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, 200, 300, 0));
        // The second tap starts 120 ms after the first so the pair counts as a double tap. Idling
        // for one second then lets any delayed scaling run before the scale is read.
        view.dispatchTouchEvent(MotionEvent.obtain(time + 120, time + 120, MotionEvent.ACTION_DOWN, 200, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time + 120, time + 180, MotionEvent.ACTION_UP, 200, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        float[] values = new float[9];
        view.imageMatrix.getValues(values);
        // A picture already fitted at ten times its size must stay at scale 10 after the double
        // tap.
        assertEquals(10f, values[Matrix.MSCALE_X], 0.001f);
    }

    /** Laid out before its pictures come, the view fits them once they are set: ten times, centred. */
    @Test
    public void picturesSetAfterTheFirstLayoutAreFittedAndCentred() {
        Activity host = Robolectric.setupActivity(Activity.class);
        CompareImageView view = new CompareImageView(host);
        host.setContentView(view, new ViewGroup.LayoutParams(400, 600));
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap picture = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        // The pictures arrive after the first layout, so the fit has to happen when they are set.
        view.setBitmaps(picture, picture, picture);
        shadowOf(Looper.getMainLooper()).idle();

        float[] values = new float[9];
        view.imageMatrix.getValues(values);
        assertEquals(10f, values[Matrix.MSCALE_X], 0.001f);
        // At ten times the picture fills exactly 400x600, so centring leaves both translations at
        // 0.
        assertEquals(0f, values[Matrix.MTRANS_X], 0.001f);
        assertEquals(0f, values[Matrix.MTRANS_Y], 0.001f);
    }

    @Test
    public void tellsWhenTheTestsPicturesAreGone() {
        // No pictures were saved for this timestamp, so the page opens the remind dialog.
        YoungOldActivity activity = open(1600000000000L, "pores");

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("youngOldRemindDialog"));
    }

    @Test
    public void ignoresItemsUntilTheForecastPicturesAreDone() {
        // With the flag false, the blackhead click is ignored and pores stays. Setting it true
        // makes the same click take effect.
        CommonUtil.setByForeFinish(false);
        YoungOldActivity activity = open(1700000000000L, "pores");

        activity.findViewById(R.id.young_old_item_blackhead).performClick();
        assertEquals(context.getString(R.string.forecast_pore), item(activity));

        CommonUtil.setByForeFinish(true);
        activity.findViewById(R.id.young_old_item_blackhead).performClick();
        assertEquals(context.getString(R.string.forecast_blackhead), item(activity));
    }
}
