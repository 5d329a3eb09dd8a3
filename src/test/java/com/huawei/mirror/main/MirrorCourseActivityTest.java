/*
 * Robolectric tests of MirrorCourseActivity's two entries. The mirror entry starts
 * MirrorUsingTutorialsActivity, which then has no confirm button. The AI skin test entry and its
 * divider are shown, and start PreciseTestActivity, only while no child flag is stored. setUp
 * clears the profile so each test begins as an adult account, and the skin test stores the child
 * flag itself before its second start.
 */
package com.huawei.mirror.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MirrorCourseActivityTest {
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The first half of the skin test depends on this: with the profile cleared, the skin
        // entry is visible.
        AuthorizeManager.getInstance().clearProfile();
    }

    /** The me tab opens the course screen by class name. */
    private static ActivityController<MirrorCourseActivity> start() {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                "com.huawei.mirror.main.MirrorCourseActivity"));
        return Robolectric.buildActivity(MirrorCourseActivity.class, intent).setup();
    }

    @Test
    public void theMirrorEntryOpensTheTutorialsAsFromTheMeTab() {
        try (ActivityController<MirrorCourseActivity> c = start()) {
            // The click only records the started intent; nothing is launched until the test builds
            // the activity from it.
            c.get().findViewById(R.id.rl_mirror_layout).performClick();
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(MirrorUsingTutorialsActivity.class.getName(), next.getComponent().getClassName());
            // Building the tutorials activity from the recorded intent keeps whatever extras the
            // course page put on it, and the missing confirm button depends on those extras.
            try (ActivityController<MirrorUsingTutorialsActivity> t =
                    Robolectric.buildActivity(MirrorUsingTutorialsActivity.class, next).setup()) {
                // Opened from the course list, the tutorial pages have no confirm button.
                assertEquals(View.GONE, t.get().findViewById(R.id.mirror_guide_confirm).getVisibility());
            }
        }
    }

    @Test
    public void theSkinTestEntryIsOfferedToAdultsOnly() {
        try (ActivityController<MirrorCourseActivity> c = start()) {
            View skin = c.get().findViewById(R.id.rl_ai_skin_layout);
            assertEquals(View.VISIBLE, skin.getVisibility());
            assertEquals(View.VISIBLE, c.get().findViewById(R.id.line_mirror_divider).getVisibility());
            skin.performClick();
            assertEquals("com.huawei.ai.view.activity.PreciseTestActivity",
                    shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        }
        // The flag is read when the page starts, so a fresh activity is needed to see both views
        // hidden.
        AuthorizeManager.getInstance().savePreferenceBoolean("mirror_authorized_child", true);
        try (ActivityController<MirrorCourseActivity> c = start()) {
            assertEquals(View.GONE, c.get().findViewById(R.id.rl_ai_skin_layout).getVisibility());
            assertEquals(View.GONE, c.get().findViewById(R.id.line_mirror_divider).getVisibility());
        }
    }
}
