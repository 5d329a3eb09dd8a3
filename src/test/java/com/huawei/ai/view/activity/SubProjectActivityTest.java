package com.huawei.ai.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.fairy.history.HistoryDetectionDataManager;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.PoresInfo;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppEnvironment;
import unnamed.PreferenceUtil;
import unnamed.SingleThreadRunner;

@RunWith(RobolectricTestRunner.class)
public class SubProjectActivityTest {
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

    /** The pore page of a test kept on the phone, opened with the extras the report's pages are opened with. */
    @Test
    public void showsThePorePageOfAStoredTest() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        TestSkinHistoryFacadeRest.getInstance().setHandler(AppEnvironment.getInstance().getHandler());
        TestSkinHistoryFacadeRest.getInstance().setPackageName(AppEnvironment.getInstance().getPackageName());
        HistoryDetectionDataManager.getInstance();
        SingleThreadRunner.getInstance().runnerThread.submit(() -> { }).get();
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", "u1");
        PoresInfo pores = new PoresInfo();
        pores.setPoresScore(64);
        pores.setPoresScoreShow(64);
        pores.setPoresRanking(64);
        UploadDataBean test = new UploadDataBean();
        UploadDataBean.DetailBean detail = test.new DetailBean();
        detail.setUserId("u1");
        detail.setUserSubId("0");
        detail.setTimeStamp(1700000000000L);
        detail.setPoresInfo(pores);
        test.setDetail(detail);
        SkinDetectionDataHandler.getDefault().saveUploadData(test, false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubProjectActivity.class);
        intent.putExtra("sub_project_type", 0x00);
        intent.putExtra("request_from_network_timestamps", 1700000000000L);
        intent.putExtra("sub_id", "0");
        SubProjectActivity activity = Robolectric.buildActivity(SubProjectActivity.class, intent).setup().get();
        String shown = "";
        for (int i = 0; i < 250 && !shown.contains("64"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shown = texts(activity.getWindow().getDecorView());
        }
        assertTrue(shown, shown.contains("Pores") && shown.contains("Better than 64% of users"));
    }
}
