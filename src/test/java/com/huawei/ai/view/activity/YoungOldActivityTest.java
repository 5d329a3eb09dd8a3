package com.huawei.ai.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.fairyapi.util.FileUtil;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AesCipher;

@RunWith(RobolectricTestRunner.class)
public class YoungOldActivityTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.init(context);
        ApplicationUtil.getInstance().init(RuntimeEnvironment.getApplication());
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
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void savePicture(long timeStamp, int position) throws Exception {
        String name = CommonUtil.buildPicName(CommonUtil.getUserId(), timeStamp, position);
        File file = new File(FileUtil.getCacheFilePath(), FileUtil.getFileName(name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String item(YoungOldActivity activity) {
        return ((TextView) activity.findViewById(R.id.young_old_item)).getText().toString();
    }

    @Test
    public void showsTheForecastOfTheChosenItemFromItsTestsPictures() throws Exception {
        long timeStamp = 1700000000000L;
        savePicture(timeStamp, 50);
        savePicture(timeStamp, 51);
        savePicture(timeStamp, 80);
        YoungOldActivity activity = open(timeStamp, "pores");

        assertEquals(context.getString(R.string.forecast_pore), item(activity));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("youngOldRemindDialog"));

        activity.findViewById(R.id.young_old_item_blackhead).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.forecast_blackhead), item(activity));
    }

    @Test
    public void tellsWhenTheTestsPicturesAreGone() {
        YoungOldActivity activity = open(1600000000000L, "pores");

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("youngOldRemindDialog"));
    }

    @Test
    public void ignoresItemsUntilTheForecastPicturesAreDone() {
        CommonUtil.setByForeFinish(false);
        YoungOldActivity activity = open(1700000000000L, "pores");

        activity.findViewById(R.id.young_old_item_blackhead).performClick();
        assertEquals(context.getString(R.string.forecast_pore), item(activity));

        CommonUtil.setByForeFinish(true);
        activity.findViewById(R.id.young_old_item_blackhead).performClick();
        assertEquals(context.getString(R.string.forecast_blackhead), item(activity));
    }
}
