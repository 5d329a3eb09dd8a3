/*
 * Checks ExperienceActivity, which shows a level-upgrade dialog chosen by the TYPE extra and
 * finishes when the dialog closes. It also checks the path that starts this activity from an
 * uploaded action. The first three tests build the activity directly from an upgrade intent. The
 * last runs the app's start against the replacement server and watches both the local broadcast
 * answering an upload and any activity the application starts.
 */
package com.huawei.fairyapi.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.huawei.dg.exp.ParamsAndConstants;
import com.huawei.dg.exp.UserScoreActionInfo;
import com.huawei.dg.exp.Util;
import com.huawei.fairyapi.R;
import com.huawei.fairyapi.network.NetworkManager;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.task.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ExperienceActivityTest {
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        NetworkManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the intent with the dialog type and the level text shown in the dialog.
     */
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
        // The dialog text is the exp_upgrade_str_02 string followed directly by the level passed
        // in.
        assertEquals(activity.getString(R.string.exp_upgrade_str_02) + level, shown.getText().toString());
        assertFalse(activity.isFinishing());

        // The activity stays open while the dialog shows and finishes only when img_exit is
        // pressed.
        dialog.getView().findViewById(R.id.img_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterARotationTheOneUpgradeDialogStillCloses() {
        String level = RuntimeEnvironment.getApplication().getString(R.string.skin_level_description_3);
        ActivityController<ExperienceActivity> controller = Robolectric.buildActivity(ExperienceActivity.class,
            upgrade(ExperienceConstant.EXPERIENCE_LEVEL_UPGRADE, level)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The restored fragment manager must hold exactly one upgrade dialog, not the restored one
        // plus a new one, and its exit button must finish the new activity.
        ExperienceActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getFragmentManager().getFragments().stream()
            .filter(f -> f instanceof ExpLevelUpgradeDialogFragment).count());
        ExpLevelUpgradeDialogFragment dialog =
            (ExpLevelUpgradeDialogFragment) activity.getFragmentManager().findFragmentByTag("dialogFragment");
        dialog.getView().findViewById(R.id.img_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownTypeClosesAtOnce() {
        // Type 0 is not a known type: setup finishes the activity and adds no dialog.
        ExperienceActivity activity = Robolectric.buildActivity(ExperienceActivity.class, upgrade(0, "x")).setup().get();
        assertTrue(activity.isFinishing());
        assertTrue(activity.getFragmentManager().findFragmentByTag("dialogFragment") == null);
    }

    @Test
    public void anActionThatCrossesALevelOpensTheUpgradeAndOneWithoutARuleNothing() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        server.clear();
        // The local broadcasts' manager keeps the first application of this JVM: a new one for this test's.
        Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
        manager.setAccessible(true);
        manager.set(null, null);
        // AppStart.run runs after the reset, so the app's receivers and the one registered below
        // share a manager bound to this application.
        AppStart.run();
        JsonObject member = new JsonObject();
        member.addProperty("userId", "ann-1");
        member.addProperty("xpvalue", 30);
        member.addProperty("level", 1);
        // The member starts at 30 experience and level 1; with no rule yet, the first action earns
        // nothing.
        server.records("fairy.member").add(member);
        // No rule for this action: the app's receiver takes its answer after the app's own one.
        List<String> answers = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.add(intent.getStringExtra(ParamsAndConstants.KEY_BROADCAST_DATA));
            }
        }, new IntentFilter(ParamsAndConstants.INTENT_BROADCAST_DATA));
        Util.getInstance().uploadAction(new UserScoreActionInfo("planMoisturizerFinish", "ann-1", "Ann"));
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The upload's answer carries no data string, and no activity is started.
        assertEquals("[null]", answers.toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        JsonObject rule = new JsonObject();
        rule.addProperty("ruleCode", "suggestion");
        rule.addProperty("xp", 30);
        // A rule worth 30 makes the next action take the member from 30 to 60, which starts the
        // upgrade screen with level description 2.
        server.records("fairy.score.rule").add(rule);

        Util.getInstance().uploadAction(new UserScoreActionInfo("suggestion", "ann-1", "Ann"));
        Intent opened = null;
        // getNextStartedActivity removes the intent it returns, so the loop stops at the first
        // one; 250 rounds of 20 ms give about 5 seconds.
        for (int i = 0; i < 250 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(ExperienceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ExperienceConstant.EXPERIENCE_LEVEL_UPGRADE, opened.getIntExtra(ExperienceConstant.TYPE, 0));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.skin_level_description_2),
            opened.getStringExtra(ExperienceConstant.LEVEL));
    }
}
