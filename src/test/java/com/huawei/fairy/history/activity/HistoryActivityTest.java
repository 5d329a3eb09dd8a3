/*
 * Drives the skin-test history screen against the real history database. setUp repeats the app's
 * start for this module and opens the database. Tests store the signed-in user id, save exam rows
 * through HistoryDetectionDataManager and wait for its single background runner. Only then do they
 * open the screen, which loads on that runner and posts results to the main looper. Scores are
 * read by laying out the list and collecting tv_score texts; the tests cover ordering, per-user
 * filtering, the empty prompt, deletion and refresh after recreation.
 */
package com.huawei.fairy.history.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.fairy.history.HistoryDetectionDataManager;
import com.huawei.fairy.history.R;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.AnalysisDoneEvent;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.hvi.foundation.utils.AppContext;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppEnvironment;
import unnamed.PreferenceUtil;
import unnamed.SingleThreadRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // What the app's start does for this part (BaseApplication.initModules / initSkinHistory).
        AppContext.init(app);
        AppEnvironment.getInstance().init();
        // The facade is given its handler and package name before any activity opens; open builds
        // the activity's component from that package name.
        TestSkinHistoryFacadeRest.getInstance().setHandler(AppEnvironment.getInstance().getHandler());
        TestSkinHistoryFacadeRest.getInstance().setPackageName(AppEnvironment.getInstance().getPackageName());
        // The history store opens on its background runner on first use.
        HistoryDetectionDataManager.getInstance();
        idleDatabase();
    }

    /**
     * The runner has one thread and runs tasks in order, so waiting on an empty task waits for
     * every save or query submitted before it.
     */
    private static void idleDatabase() throws Exception {
        SingleThreadRunner.getInstance().runnerThread.submit(() -> { }).get();
    }

    private void signIn(String userId) {
        // What a successful sign-in stores (AuthorizeManager.saveUserInfo).
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", userId);
    }

    private static void exam(String userId, long timestamp, int score, int examType) {
        CompositeBean bean = new CompositeBean();
        bean.setUserId(userId);
        bean.setTimeStamp(timestamp);
        bean.setCompositeScore(score);
        bean.setExamType(examType);
        HistoryDetectionDataManager.getInstance().saveHistoryData2DB(bean);
    }

    private HistoryActivity open() throws Exception {
        // As the Me page opens it.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(TestSkinHistoryFacadeRest.getInstance().getPackageName(),
            "com.huawei.fairy.history.activity.HistoryActivity"));
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        // The screen loads on the background runner and posts back. The main looper is therefore
        // run 20 times with 20 ms sleeps, about 400 ms, so that round trip can finish.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        collect(view, id, out);
        return out;
    }

    /**
     * A depth-first walk that keeps the text of every TextView with the given id, in child order.
     */
    private static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, out);
            }
        }
    }

    private static List<String> scores(HistoryActivity activity) {
        RecyclerView list = activity.findViewById(R.id.summary_history_recycleView);
        // Without a layout the RecyclerView has no children; a height of 4000 pixels lets every
        // row of these small lists be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (String text : texts(list, R.id.tv_score)) {
            // Blank score views are dropped, so only rows showing a score are counted.
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        return out;
    }

    @Test
    public void listsTheSignedInUsersTestsNewestFirst() throws Exception {
        signIn("history-user");
        // 83 has the later timestamp, so it comes first. The 55 saved for other-user is not
        // listed, since only the signed-in user's tests appear.
        exam("history-user", 1700000000000L, 71, 2);
        exam("history-user", 1700600000000L, 83, 1);
        exam("other-user", 1700300000000L, 55, 1);
        idleDatabase();

        HistoryActivity activity = open();

        assertEquals(Arrays.asList("83", "71"), scores(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void withNoSignInShowsTheNoDataPrompt() throws Exception {
        // No user id is stored, so the saved row is not shown and the no-data view appears.
        exam("history-user", 1700000000000L, 71, 2);
        idleDatabase();

        HistoryActivity activity = open();

        assertEquals(Arrays.asList(), scores(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }

    /**
     * Searches only children already laid out, so scores must run first; returns null when no row
     * shows the score.
     */
    private static View row(HistoryActivity activity, String score) {
        RecyclerView list = activity.findViewById(R.id.summary_history_recycleView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), R.id.tv_score).contains(score)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void deletesATestInEditModeAfterConfirming() throws Exception {
        signIn("delete-user");
        exam("delete-user", 1701000000000L, 64, 1);
        exam("delete-user", 1701100000000L, 90, 1);
        idleDatabase();
        HistoryActivity activity = open();
        scores(activity);

        // After edit mode is switched on, a row click opens the DeleteConfirmDialog fragment, and
        // confirming it deletes that test.
        activity.findViewById(R.id.history_edit_txt).performClick();
        row(activity, "90").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("DeleteConfirmDialog").getView()
            .findViewById(R.id.btn_confirmed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete finishes on the runner, so it is awaited before reading. The reopened screen
        // also shows only 64, so the row is gone from storage too.
        idleDatabase();

        assertEquals(Arrays.asList("64"), scores(activity));
        assertEquals(Arrays.asList("64"), scores(open()));
    }

    @Test
    public void aTestFinishedAfterTheScreenIsRecreatedJoinsTheList() throws Exception {
        signIn("recreate-user");
        exam("recreate-user", 1702000000000L, 64, 1);
        idleDatabase();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(TestSkinHistoryFacadeRest.getInstance().getPackageName(),
            "com.huawei.fairy.history.activity.HistoryActivity"));
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class, intent).setup();
        // recreate replaces the activity instance, and controller.get returns the new one, which
        // must load the list and still react to later events.
        controller.recreate();
        HistoryActivity activity = controller.get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("64"), scores(activity));

        exam("recreate-user", 1702100000000L, 77, 1);
        idleDatabase();
        // An analysis-done event makes the screen reload, so the 77 exam is saved and awaited
        // first for the reload to find it. idleFor also moves the clock 200 ms so delayed posts
        // run, and scores lays the list out before the final wait.
        EventBus.getDefault().post(new AnalysisDoneEvent(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        scores(activity);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Arrays.asList("77", "64"), scores(activity));
    }
}
