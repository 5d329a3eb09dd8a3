/*
 * Checks that a report item's result page shows the data from the intent it was opened with. setUp
 * repeats the app start's AppContext, network and component-bus initialisation. open builds a
 * ResultActivity from a pore result JSON and lets it settle, and texts flattens every text on the
 * page into one string. Two pages are opened one after the other, and each must show only its own
 * score, so nothing from the first report may appear on the second.
 */
package com.huawei.ai.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.fairyapi.network.NetworkManager;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.xcom.scheduler.IBootListener;
import com.huawei.xcom.scheduler.IBootNotifier;
import com.huawei.xcom.scheduler.IComponentRegister;
import com.huawei.xcom.scheduler.XComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    @Before
    public void setUp() {
        // What the app's start does for this part (BaseApplicationInit).
        AppContext.init(RuntimeEnvironment.getApplication());
        NetworkManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The component bus booted with what the app's initializer registers for the report.
        XComponent.cleanup();
        XComponent.boot(new IBootListener() {
            @Override
            public void beforeRegisterComponents() {
            }

            @Override
            public void onRegisterComponents(IComponentRegister register) {
                // Only the report component is registered, by name and class name, so nothing else
                // is on the bus during these tests.
                register.register("SkinReportComponent", "com.huawei.mirror.skin.report.impl.SkinReportComponent");
            }

            @Override
            public void afterComponentsCreated(IBootNotifier notifier) {
                // The notifier is told that boot has finished as soon as the components are
                // created.
                notifier.onBootFinish();
            }
        });
    }

    /**
     * Every page gets the same timestamp and sub id "0"; only the result JSON differs. Any
     * difference on screen therefore comes from the JSON.
     */
    private ResultActivity open(String resultJson) throws Exception {
        // As IntegralFragment.openResultActivity opens the item pages of a report.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class);
        intent.putExtra("request_from_network_timestamps", 1700000000000L);
        intent.putExtra("sub_id", "0");
        intent.putExtra("result_string", resultJson);
        // The tested user's profile, as the skin test hands it on.
        Bundle userInfo = new Bundle();
        // The profile is fixed: dry/oily 1, sensitive/tolerant 0, and a birthday, bundled under
        // the key "bundle".
        userInfo.putInt("user_skin_dry_oily", 1);
        userInfo.putInt("user_skin_sen_tol", 0);
        userInfo.putString("user_birthday", "1990-05-01");
        intent.putExtra("bundle", userInfo);
        intent.putExtra("type", 0);
        intent.putExtra("enter_type", "");
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // Forty rounds of idling the main looper plus a 20 ms sleep, about 0.8 s of real time, let
        // background loading post its results before the text is read.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    /**
     * Walks the tree depth first and appends the text of every TextView, shown or hidden, each
     * followed by '|'.
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void eachReportShowsItsOwnPoreScore() throws Exception {
        String first = texts(open("{\"pores\":{\"score\":78,\"score_show\":78,\"num\":120,\"fm\":0.4,\"level\":2}}")
            .getWindow().getDecorView());
        String second = texts(open("{\"pores\":{\"score\":55,\"score_show\":55,\"num\":30,\"fm\":0.2,\"level\":1}}")
            .getWindow().getDecorView());
        // Each assertion's message is the whole text dump, so a failure shows what was on screen.
        // The first page must contain 78 and no 55; the second the reverse.
        assertTrue(first, first.contains("Better than 78% of users") && !first.contains("55"));
        assertTrue(second, second.contains("Better than 55% of users") && !second.contains("78"));
    }
}
