/*
 * Stores a skin exam and asks for a ranking against the local ReplacementServer under Robolectric.
 * One test syncs an exam through this package's CloudAccessClient and reads it back by time window
 * through the other CloudAccessClient, called by its full name. It then deletes the exam by
 * timestamp and checks that the deletion is listed; the other test asks CloudDataManager for a
 * ranking. setUp must run before each test: it empties the server, gives FeedbackUtil the
 * application context and stores the user id "u1" that every call passes. Callbacks land on the
 * main looper, so each result is read through await, which runs that looper while it waits.
 */
package com.huawei.feedbacklibrary.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.ai.model.network.SkinDetectionQueryInfo;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.feedbacklibrary.callback.IBaseResponseCallback;
import com.huawei.feedbacklibrary.info.RankingQueryInfo;
import com.huawei.feedbacklibrary.utils.FeedbackUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import server.ReplacementServer;
import unnamed.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class CloudAccessClientTest {
    /**
     * Exam time in epoch milliseconds; the read-back window runs from EXAM - 1 to EXAM + 1 so it
     * brackets just this exam.
     */
    private static final long EXAM = 1_700_000_000_000L;

    @Before
    public void setUp() throws Exception {
        // Emptying the server first is what lets the test expect exactly one exam after one sync.
        ReplacementServer.start().clear();
        // What the feedback screen sets before the library's cloud is used.
        FeedbackUtil.getInstance().setContext(RuntimeEnvironment.getApplication());
        // What a sign-in stores: the skin app's clients call the cloud only for a signed-in user.
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", "u1");
    }

    /** Answers come on the main thread, as on a device: it runs while the test waits. */
    private static <T> T await(CompletableFuture<T> answer) throws Exception {
        // Polls for up to 10 s, idling the main looper every 10 ms so posted callbacks run; after
        // the loop, get waits at most 1 s more and throws TimeoutException if the future is still
        // open.
        for (long end = System.currentTimeMillis() + 10000; !answer.isDone() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get(1, TimeUnit.SECONDS);
    }

    /**
     * Completes the future with the result code alone and drops the payload; a second call leaves
     * the first code in place.
     */
    private static IBaseResponseCallback code(CompletableFuture<Integer> answer) {
        return new IBaseResponseCallback() {
            @Override
            public <T> void onResponse(int resultCode, T result) {
                answer.complete(resultCode);
            }
        };
    }

    /**
     * Reads u1's composite results in the window around EXAM and casts the callback's result to a
     * list; a result of another type fails with ClassCastException.
     */
    private static List<?> composites() throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        com.huawei.ai.util.network.CloudAccessClient.getInstance().getSkinExamCompositeResultByTime("u1",
            new SkinDetectionQueryInfo(EXAM - 1, "mac", EXAM + 1), (code, result) -> answer.complete(result));
        return (List<?>) await(answer);
    }

    @Test
    public void anExamSyncedByTheOlderClientIsReadBackAndItsDeletionIsReported() throws Exception {
        UploadDataBean bean = new UploadDataBean();
        // The composite and detail beans are inner classes, so they are created through this bean
        // instance.
        UploadDataBean.CompositeBean composite = bean.new CompositeBean();
        composite.setTimeStamp(EXAM);
        composite.setCompositeScore(81);
        composite.setSkinRanking(3);
        bean.setComposite(composite);
        bean.setDetail(bean.new DetailBean());
        CompletableFuture<Integer> synced = new CompletableFuture<>();
        CloudAccessClient.getInstance().synSkinExamSubResult("u1", "0", bean, code(synced));
        // A code of 0 is what every call here is expected to answer on success.
        assertEquals(0, (int) await(synced));

        List<?> found = composites();
        assertEquals(1, found.size());
        assertEquals(EXAM, ((CompositeBean) found.get(0)).getTimeStamp());
        assertEquals(81, ((CompositeBean) found.get(0)).getCompositeScore());

        CompletableFuture<Integer> deleted = new CompletableFuture<>();
        CloudAccessClient.getInstance().sendDeletedDetectionTimestamps("u1", Collections.singletonList(EXAM),
            code(deleted));
        assertEquals(0, (int) await(deleted));
        // The same window query now finds nothing, and the deleted-timestamps list holds exactly
        // EXAM.
        assertEquals(0, composites().size());
        CompletableFuture<Object> reported = new CompletableFuture<>();
        com.huawei.ai.util.network.CloudAccessClient.getInstance().getDeletedDetectionInfoByUserId("u1",
            (code, result) -> reported.complete(result));
        assertEquals(Collections.singletonList(EXAM), await(reported));
    }

    @Test
    public void aRankingAskedOfTheManagerIsAnswered() throws Exception {
        CompletableFuture<Integer> ranked = new CompletableFuture<>();
        // Only the returned code is checked, not the ranking itself.
        CloudDataManager.getInstance(RuntimeEnvironment.getApplication()).getRanking(
            new RankingQueryInfo("1995-05-01", 70, 70, 81, 1, 70, 70, 70, "u1", 70, 70, 70), code(ranked));
        assertEquals(0, (int) await(ranked));
    }
}
