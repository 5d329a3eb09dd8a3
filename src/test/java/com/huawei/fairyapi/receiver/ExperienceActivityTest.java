package com.huawei.fairyapi.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.fairyapi.R;
import com.huawei.fairyapi.network.NetworkManager;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExperienceActivityTest {
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        NetworkManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static Intent upgrade(int type, String level) {
        return new Intent(RuntimeEnvironment.getApplication(), ExperienceActivity.class)
            .putExtra(ExperienceConstant.TYPE, type).putExtra(ExperienceConstant.LEVEL, level);
    }

    @Test
    public void levelUpShowsTheNewLevelUntilClosed() {
        String level = RuntimeEnvironment.getApplication().getString(R.string.skin_level_description_3);
        ExperienceActivity activity = Robolectric.buildActivity(ExperienceActivity.class,
            upgrade(ExperienceConstant.EXPERIENCE_LEVEL_UPGRADE, level)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpLevelUpgradeDialogFragment dialog =
            (ExpLevelUpgradeDialogFragment) activity.getFragmentManager().findFragmentByTag("dialogFragment");
        assertNotNull(dialog);
        TextView shown = dialog.getView().findViewById(R.id.exp_level_des);
        assertEquals(activity.getString(R.string.exp_upgrade_str_02) + level, shown.getText().toString());
        assertFalse(activity.isFinishing());

        dialog.getView().findViewById(R.id.img_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownTypeClosesAtOnce() {
        ExperienceActivity activity = Robolectric.buildActivity(ExperienceActivity.class, upgrade(0, "x")).setup().get();
        assertTrue(activity.isFinishing());
        assertTrue(activity.getFragmentManager().findFragmentByTag("dialogFragment") == null);
    }
}
