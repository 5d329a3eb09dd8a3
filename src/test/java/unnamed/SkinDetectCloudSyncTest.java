/*
 * Checks skin-test syncing both ways against ReplacementServer's "skinexam.results" records. setUp
 * points TestSkinHistoryFacadeRest at the app environment's handler and package name, builds
 * HistoryDetectionDataManager, waits on SingleThreadRunner's thread, and stores "sync-user" as the
 * signed-in user id. localTest saves a pending upload row for that user through
 * SkinDetectionDataHandler. waitFor idles the main looper and sleeps 10 ms, up to 1000 times, and
 * leaves the checks to its callers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.fairy.history.HistoryDetectionDataManager;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SkinDetectCloudSyncTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppEnvironment.getInstance().init();
        TestSkinHistoryFacadeRest.getInstance().setHandler(AppEnvironment.getInstance().getHandler());
        TestSkinHistoryFacadeRest.getInstance().setPackageName(AppEnvironment.getInstance().getPackageName());
        HistoryDetectionDataManager.getInstance();
        // get() blocks until this empty task has run, so work queued before it on the runner
        // thread has finished before the test starts.
        SingleThreadRunner.getInstance().runnerThread.submit(() -> { }).get();
        // What a successful sign-in stores (AuthorizeManager.saveUserInfo).
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", "sync-user");
    }

    private static void localTest(long timestamp, int score) {
        UploadDataBean bean = new UploadDataBean();
        // DetailBean is an inner class, so it is created from the bean that will hold it.
        UploadDataBean.DetailBean detail = bean.new DetailBean();
        detail.setUserId("sync-user");
        detail.setUserSubId("0");
        detail.setTimeStamp(timestamp);
        detail.setCompositeScore(score);
        detail.setExamType(1);
        bean.setDetail(detail);
        SkinDetectionDataHandler.getDefault().saveUploadData(bean, false);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void uploadsLocalTestsAndMarksThemUploaded() throws Exception {
        localTest(1700000000000L, 71);
        localTest(1700600000000L, 83);
        // Both saved rows are pending upload before the sync starts.
        assertEquals(2, SkinDetectionDataHandler.getDefault().getUploadTimeStamps(20, 0).size());

        // As the report screen does once the user agreed to sync.
        SkinDetectCloudSync.getInstance().startSync();
        // Syncing marks the rows uploaded, so an empty pending list signals that the upload
        // finished.
        waitFor(() -> SkinDetectionDataHandler.getDefault().getUploadTimeStamps(20, 0).isEmpty());

        List<Long> uploaded = new ArrayList<>();
        for (JsonObject record : server.records("skinexam.results")) {
            uploaded.add(record.get("examTimestamp").getAsLong());
            assertEquals("sync-user", record.get("userId").getAsString());
        }
        // Sorted because the order in which uploads arrive is not fixed.
        uploaded.sort(null);
        assertEquals(List.of(1700000000000L, 1700600000000L), uploaded);
        assertEquals(0, SkinDetectionDataHandler.getDefault().getUploadTimeStamps(20, 0).size());
    }

    @Test
    public void mergesTheServersTestsIntoTheLocalHistory() throws Exception {
        // The merge asks for today's tests (from midnight on).
        long timestamp = System.currentTimeMillis() - 1;
        JsonObject detail = new JsonObject();
        detail.addProperty("timeStamp", timestamp);
        detail.addProperty("userId", "sync-user");
        detail.addProperty("userSubId", "0");
        detail.addProperty("compositeScore", 88);
        JsonObject record = new JsonObject();
        record.addProperty("userId", "sync-user");
        record.addProperty("examTimestamp", timestamp);
        record.addProperty("examType", 1);
        record.add("skinExamResultDetail", detail);
        server.records("skinexam.results").add(record);

        SkinDataSyncService.startSyncDataAction(RuntimeEnvironment.getApplication(), "sync-user");
        waitFor(() -> HistoryDetectionDataManager.getInstance().hasHistoryData("sync-user", timestamp));

        // The merged server record shows up in the local history with its score of 88.
        assertEquals(88, HistoryDetectionDataManager.getInstance().getHistoryDataFromDB("0", 10, 0, 5, 0).get(0)
            .getCompositeScore());
    }

    /** A test merged from the server keeps its makeup flag in its upload row, not its acne score. */
    @Test
    public void aMergedTestsUploadRowKeepsItsMakeupFlag() {
        CompositeBean test = new CompositeBean();
        test.setMakeUps(1);
        test.setAcneScore(90);
        // The acne score of 90 is set only to show that it is not used in place of the makeup
        // flag, which must come through as 1.
        assertEquals(1, SkinDetectionDataHandler.getDefault().toUploadComposite(test, new UploadDataBean()).getMakeup());
    }

    @Test
    public void withNoSignInNothingGoesToTheCloud() throws Exception {
        localTest(1700000000000L, 71);
        // With the stored id replaced by the literal "user_id", neither the sync nor the service
        // may send any request.
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", "user_id");

        SkinDetectCloudSync.getInstance().startSync();
        SkinDataSyncService.startSyncDataAction(RuntimeEnvironment.getApplication(), "sync-user");

        assertEquals(List.of(), server.requests());
    }
}
