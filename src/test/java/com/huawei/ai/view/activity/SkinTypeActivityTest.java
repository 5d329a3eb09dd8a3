/*
 * Tests the skin type page against stored preferences and the history database. setUp sets the
 * application context and the cipher key and IV, creates HistoryDetectionDataManager, and waits
 * for the single runner thread. open starts the page with a type extra. The stored dry/oily and
 * sensitivity values decide the text shown, and whether finishing writes a profile row for the
 * user.
 */
package com.huawei.ai.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.fairy.history.HistoryDetectionDataManager;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hwfairy.article.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AesCipher;
import unnamed.SingleThreadRunner;

@RunWith(RobolectricTestRunner.class)
public class SkinTypeActivityTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppContext.init(context);
        // The cipher key and IV are set before HistoryDetectionDataManager is first created.
        AesCipher.getInstance().setKey("0123456789abcdef");
        AesCipher.getInstance().setIv("fedcba9876543210");
        HistoryDetectionDataManager.getInstance();
        // Submitting an empty task and waiting on it returns only after everything already queued
        // on the single runner thread has run, including work queued by the line above.
        SingleThreadRunner.getInstance().runnerThread.submit(() -> { }).get();
    }

    private SkinTypeActivity open(int type) {
        Intent intent = new Intent(context, SkinTypeActivity.class);
        intent.putExtra("type", type);
        return Robolectric.buildActivity(SkinTypeActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheStoredSkinTypeAndSavesItToTheProfileOnFinish() {
        // With dry/oily 1 and sensitivity 2 in the preferences, the page shows the oily and
        // tolerant labels joined by one space.
        PreferenceUtil.instance().putValue(context, "user_id", "skin-type-user");
        PreferenceUtil.instance().putValue(context, "user_skin_dry_oily", 1);
        PreferenceUtil.instance().putValue(context, "user_skin_sen_tol", 2);
        SkinTypeActivity activity = open(1);
        assertEquals(context.getString(R.string.skin_type_oily_new) + " "
                + context.getString(R.string.skin_type_tolerant_new),
            ((TextView) activity.findViewById(R.id.skin_type_current)).getText().toString());

        // finish_input finishes the page and stores both values under the user id. The saved
        // UserAccount must hold 1 and 2.
        activity.findViewById(R.id.finish_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        UserAccount saved = HistoryDetectionDataManager.getInstance().getCurrentUserInfoFromDB("skin-type-user");
        assertEquals(Integer.valueOf(1), saved.getSkinType());
        assertEquals(Integer.valueOf(2), saved.getSkinSensitivity());
    }

    @Test
    public void finishDoesNothingUntilBothSidesAreChosen() {
        PreferenceUtil.instance().putValue(context, "user_id", "skin-type-none");
        // Only dry/oily is stored, with the value 3, and no sensitivity. Finishing must then leave
        // the page open and write no row for this user.
        PreferenceUtil.instance().putValue(context, "user_skin_dry_oily", 3);
        SkinTypeActivity activity = open(1);

        activity.findViewById(R.id.finish_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertNull(HistoryDetectionDataManager.getInstance().getCurrentUserInfoFromDB("skin-type-none"));
    }
}
