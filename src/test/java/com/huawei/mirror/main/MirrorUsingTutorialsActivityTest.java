/*
 * Robolectric tests of MirrorUsingTutorialsActivity's three-page pager and its confirm button,
 * controlled by the "form_me_tab" extra. Started with true, the pager shows the tutorials with no
 * confirm button. Started with false, the confirm button is visible but finishes the activity only
 * on the last page. showPage forces a measure and layout so the pager attaches page views, and
 * pageTitles reads the titles of whichever pages are attached.
 */
package com.huawei.mirror.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.huawei.mirror.app.R;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MirrorUsingTutorialsActivityTest {
    private static ActivityController<MirrorUsingTutorialsActivity> start(boolean fromMeTab) {
        // The extra key is used exactly as spelled here; true stands for an opening from the
        // course list.
        Intent intent = new Intent().putExtra("form_me_tab", fromMeTab);
        return Robolectric.buildActivity(MirrorUsingTutorialsActivity.class, intent).setup();
    }

    private static void showPage(HwViewPager pager, int position) {
        // false jumps straight to the page with no scroll animation; the measure and layout at
        // 1080×1920 that follow make the pager create the views around that page.
        pager.setCurrentItem(position, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the pages the pager currently holds around the current item are its children, so
     * callers test membership with contains rather than looking at a position.
     */
    private static List<String> pageTitles(HwViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            titles.add(((TextView) pager.getChildAt(i).findViewById(R.id.tv_guide_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void fromTheCourseListItPagesThroughTheTutorialsWithoutAConfirmButton() {
        try (ActivityController<MirrorUsingTutorialsActivity> c = start(true)) {
            MirrorUsingTutorialsActivity a = c.get();
            HwViewPager pager = a.findViewById(R.id.viewpager);
            // With three pages, the last index that showPage can reach is 2.
            assertEquals(3, pager.getAdapter().getCount());
            showPage(pager, 0);
            assertTrue(pageTitles(pager).contains(a.getString(R.string.guide_title_swipe_up_down)));
            showPage(pager, 2);
            assertTrue(pageTitles(pager).contains(a.getString(R.string.guide_title_hands_operation)));
            assertEquals(View.GONE, a.findViewById(R.id.mirror_guide_confirm).getVisibility());
        }
    }

    @Test
    public void confirmClosesTheTutorialOnlyOnItsLastPage() {
        try (ActivityController<MirrorUsingTutorialsActivity> c = start(false)) {
            MirrorUsingTutorialsActivity a = c.get();
            HwViewPager pager = a.findViewById(R.id.viewpager);
            View confirm = a.findViewById(R.id.mirror_guide_confirm);
            assertEquals(View.VISIBLE, confirm.getVisibility());

            // On the first page the click leaves the activity running.
            confirm.performClick();
            assertFalse(a.isFinishing());

            showPage(pager, 2);
            // On the last page the button is fully opaque (alpha 1.0) and its click finishes the
            // activity.
            assertEquals(1.0f, confirm.getAlpha(), 0.001f);
            confirm.performClick();
            assertTrue(a.isFinishing());
        }
    }
}
