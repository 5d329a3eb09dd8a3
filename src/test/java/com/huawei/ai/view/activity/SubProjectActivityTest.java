/*
 * Checks what SubProjectActivity shows for skin tests stored on the device, along with the rules
 * behind those pages. newTest prepares the app environment, the history facade and the stored user
 * id, and waits once on the single runner thread. open then stamps a test with user u1, sub id 0
 * and a per-item timestamp, saves it through SkinDetectionDataHandler, and opens the page with
 * matching extras while polling the shown texts. Other tests call the beans and result model
 * directly: parsing a brown result from the network, age from a birthday, the advice's age, the
 * eye-bag ranking from cached rank info, and a page recreated from saved state.
 */
package com.huawei.ai.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.BrownBean;
import com.huawei.ai.model.bean.DownDataBean;
import com.huawei.ai.model.bean.EyeBagsBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.view.view.CircleLevelBar;
import com.huawei.fairy.history.HistoryDetectionDataManager;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.AcneInfo;
import com.huawei.fairy.history.bean.EyeBagsInfo;
import com.huawei.fairy.history.bean.PoresInfo;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.hvi.foundation.utils.AppContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.AppEnvironment;
import unnamed.EyeBagsResultModel;
import unnamed.PreferenceUtil;
import unnamed.SingleThreadRunner;

@RunWith(RobolectricTestRunner.class)
public class SubProjectActivityTest {
    /**
     * Static so that a test can reach the last page's views after open has returned only its text.
     */
    private static SubProjectActivity shownPage;

    /**
     * A depth-first walk that joins the text of each shown TextView with '|'. Views that are
     * hidden, or sit under a hidden parent, fail isShown and are skipped. For example, shown
     * "Pores" and "64" give "Pores|64|".
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** A page of a test kept on the phone, opened with the extras the report's pages are opened with. */
    private static String open(int subProject, UploadDataBean test, String awaited) throws Exception {
        UploadDataBean.DetailBean detail = test.getDetail();
        detail.setUserId("u1");
        detail.setUserSubId("0");
        // The item type is added to the timestamp so each item's stored test is distinct and
        // matches the request_from_network_timestamps extra. For example, acne 0x0a gives
        // 1700000000010.
        detail.setTimeStamp(1700000000000L + subProject);
        SkinDetectionDataHandler.getDefault().saveUploadData(test, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubProjectActivity.class);
        intent.putExtra("sub_project_type", subProject);
        intent.putExtra("request_from_network_timestamps", 1700000000000L + subProject);
        intent.putExtra("sub_id", "0");
        SubProjectActivity activity = Robolectric.buildActivity(SubProjectActivity.class, intent).setup().get();
        shownPage = activity;
        String shown = "";
        // Polls up to 250 times at 20 ms (about 5 s) until the awaited text shows. It returns
        // whatever is shown even if the text never appears, so the caller's assertion message
        // holds the page's texts.
        for (int i = 0; i < 250 && !shown.contains(awaited); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shown = texts(activity.getWindow().getDecorView());
        }
        return shown;
    }

    private static UploadDataBean newTest() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        TestSkinHistoryFacadeRest.getInstance().setHandler(AppEnvironment.getInstance().getHandler());
        TestSkinHistoryFacadeRest.getInstance().setPackageName(AppEnvironment.getInstance().getPackageName());
        HistoryDetectionDataManager.getInstance();
        // get() blocks until the empty task submitted to the runner thread has run.
        SingleThreadRunner.getInstance().runnerThread.submit(() -> { }).get();
        // Stores u1 as the user id, the same id that open writes into each test's detail.
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", "u1");
        UploadDataBean test = new UploadDataBean();
        // DetailBean is an inner class, so it is created through the test instance.
        UploadDataBean.DetailBean detail = test.new DetailBean();
        test.setDetail(detail);
        return test;
    }

    @Test
    public void showsThePorePageOfAStoredTest() throws Exception {
        UploadDataBean test = newTest();
        PoresInfo pores = new PoresInfo();
        pores.setPoresScore(64);
        pores.setPoresScoreShow(64);
        pores.setPoresRanking(64);
        test.getDetail().setPoresInfo(pores);
        // Type 0x00 opens the pore page; the 64 ranking must appear as "Better than 64% of users".
        String shown = open(0x00, test, "64");
        assertTrue(shown, shown.contains("Pores") && shown.contains("Better than 64% of users"));
    }

    /** The acne page shows the test's counts of acne and acne marks. */
    @Test
    public void showsTheAcneCountsOfAStoredTest() throws Exception {
        UploadDataBean test = newTest();
        AcneInfo acne = new AcneInfo();
        acne.setAcneScoreShow(71);
        acne.setAcneNum(4);
        acne.setAcnePrintNum(1);
        test.getDetail().setAcneInfo(acne);
        // The acne page on type 0x0a should show the singular "1 spot" for the single acne mark.
        String shown = open(0x0a, test, "4 spots");
        assertTrue(shown, shown.contains("4 spots") && shown.contains("1 spot"));
    }

    /** The eye-bag page's rings say each eye's level in a whole word: a 92-point eye is mild, a 60-point one severe. */
    @Test
    public void theEyeBagRingsSayEachEyesLevelWhole() throws Exception {
        UploadDataBean test = newTest();
        EyeBagsInfo eyeBags = new EyeBagsInfo();
        eyeBags.setEyeBagsScoreShow(92);
        eyeBags.setEyeBagsScoreLeft(92);
        eyeBags.setEyeBagsScoreRight(60);
        test.getDetail().setEyeBagsInfo(eyeBags);
        open(0x0c, test, "92");
        String[] words = {"Mild", "Severe"};
        int[] rings = {R.id.circle_level_bar_01, R.id.circle_level_bar_02};
        for (int i = 0; i < 2; i++) {
            CircleLevelBar ring = shownPage.findViewById(rings[i]);
            // Each ring is drawn onto a bitmap of its own size before its text and paint are read.
            ring.draw(new Canvas(Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888)));
            assertEquals(words[i], ring.text);
            // The word must fit across the inner circle, so its measured width has to be under
            // twice innerRadius.
            assertTrue(ring.textPaint.measureText(ring.text) < 2 * ring.innerRadius);
        }
    }

    /** A brown result read from the network keeps its score, level and ranking. */
    @Test
    public void aBrownResultFromTheNetworkKeepsItsScoreLevelAndRanking() throws Exception {
        DownDataBean result = new DownDataBean();
        // The JSON uses the brown_score, brown_level and brown_ranking keys; each value must come
        // through unchanged.
        result.parseResultFromNetwork(1700000000000L, "0", "{\"brown_score\":77,\"brown_level\":2,\"brown_ranking\":64}", 6);
        BrownBean brown = result.getBrownBean();
        assertEquals(77, brown.getScore());
        assertEquals(2, brown.getLevel());
        assertEquals(64, brown.getRanking());
    }

    /** A user whose birthday is still to come this year is not yet a year older: born tomorrow 30 years ago is 29. */
    @Test
    public void aBirthdayStillToComeThisYearIsNotYetCounted() throws Exception {
        newTest();
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -30);
        // Thirty years back plus one day puts the birthday tomorrow, so only 29 full years have
        // passed.
        born.add(Calendar.DAY_OF_MONTH, 1);
        Bundle user = new Bundle();
        user.putString("user_birthday", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(born.getTime()));
        BrownBean brown = new BrownBean();
        // Takes the JSON result, the test's timestamp, the sub id, and a user bundle holding the
        // birthday as yyyy-MM-dd.
        brown.getValues(new JSONObject("{\"score\":77,\"sign_idx\":0,\"level\":2}"), 1700000000000L, "0", user);
        assertEquals(29, brown.getAge());
    }

    /** An item's advice is for the age on the test's day: born 1993-11-20 and tested on 2023-11-14 is 29. */
    @Test
    public void theAdviceTakesTheAgeOnTheTestsDay() throws Exception {
        newTest();
        Bundle user = new Bundle();
        user.putString("user_birthday", "1993-11-20");
        BrownBean brown = new BrownBean();
        // Age comes from the test's timestamp, not today: 1993-11-20 has not been reached by
        // 2023-11-14, so 29 and not 30.
        brown.getValues(new JSONObject("{\"score\":77,\"sign_idx\":0,\"level\":2}"), 1700000000000L, "0", user);
        SkinDetectionDataHandler.getDefault().fillAdvice(brown, 2);
        assertTrue(brown.getAdvice(), brown.getAdvice().contains(" of 29,"));
    }

    /** A fresh eye-bag result is ranked with the eye-bag ranking of the cached ranks, not the blackhead one. */
    @Test
    public void aFreshEyeBagResultTakesTheEyeBagRanking() throws Exception {
        newTest();
        SkinExamRankInfo ranks = new SkinExamRankInfo();
        ranks.setRankingEyeBags(64);
        ranks.setRankingBlackHead(30);
        // The eye-bag rank (64) and blackhead rank (30) differ, so the rank received shows which
        // one was used.
        SkinDetectionDataHandler.getDefault().setRankInfo(ranks);
        // A one-element array lets the anonymous callback write the rank it gets.
        int[] ranking = {-1};
        SubProjectModel.DataBeanQuery<EyeBagsBean> query = new SubProjectModel.DataBeanQuery<>();
        query.setSubProjectId("0");
        // The eye-bag JSON result is passed through setUserId.
        query.setUserId("{\"eye_bags\":{\"score\":92,\"level_left\":1,\"level_right\":1,\"score_left\":92,"
            + "\"score_right\":92,\"rate_left\":0.1,\"rate_right\":0.1}}");
        query.setCallback(new SubProjectResultDataCallback<EyeBagsBean>() {
            @Override public void onImageSuccess(Bitmap image, boolean isOffline) { }
            @Override public void onSuccess(EyeBagsBean mainProject) { }
            @Override public void onFailure(boolean isOffline) { }
            @Override public void onImageFailure(boolean isOffline) { }
            @Override public void onGetRankingSuccess(int totalPeople, int rank) {
                ranking[0] = rank;
            }
        });
        // Waits up to 5 s for onGetRankingSuccess. The finally clears the cached rank info even on
        // failure, so no other test sees it.
        try {
            new EyeBagsResultModel().getDataBean(query);
            for (int i = 0; i < 250 && ranking[0] == -1; i++) {
                Thread.sleep(20);
            }
        } finally {
            SkinDetectionDataHandler.getDefault().setRankInfo(null);
        }
        assertEquals(64, ranking[0]);
    }

    /** Made again from its saved state (the phone turned), the page shows its item once, not twice on top. */
    @Test
    public void aPageMadeAgainFromItsSavedStateShowsItsItemOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubProjectActivity.class);
        intent.putExtra("sub_project_type", 0x00);
        intent.putExtra("request_from_network_timestamps", 1700000000000L);
        intent.putExtra("sub_id", "0");
        ActivityController<SubProjectActivity> page = Robolectric.buildActivity(SubProjectActivity.class, intent).setup();
        // recreate() saves state, destroys the page and builds it again, and the fragment manager
        // restores the saved fragment. Adding the item's fragment again would make two, so exactly
        // one is expected.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().size());
    }
}
