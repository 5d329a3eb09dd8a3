/*
 * Checks VideoRequestManager's requests against the replacement server, which setUp fills with 25
 * videos, v0 to v24. Recommended content comes in pages: page 0 holds v0 to v19 and says a next
 * page exists, and page 1 holds v20 to v24 and says none does. A video's details are found by its
 * id, and an unknown id ends in onFailure with an OperationResult. await turns the callback into a
 * return value by polling while it runs the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.mirror.request.resp.QueryRecmResp;
import com.huawei.mirror.request.resp.QueryVodInfoResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class VideoRequestManagerTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = ReplacementServer.start();
        server.clear();
        // 25 records make one full page of 20 and a second page of 5.
        for (int i = 0; i < 25; i++) {
            JsonObject vod = new JsonObject();
            vod.addProperty("vodId", "v" + i);
            vod.addProperty("vodName", "video " + i);
            server.records("content.vod").add(vod);
        }
    }

    /** Waits for the answer: the value given to onSuccess, or the failure. */
    private static <T> Object await(java.util.function.Consumer<RequestCallback<T>> call) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        call.accept(new RequestCallback<T>() {
            @Override
            public void onSuccess(T data) {
                answer.set(data);
            }

            @Override
            public void onFailure(OperationResult result) {
                answer.set(result);
            }
        });
        // Polls every 10 ms for up to 5 s, running the main looper so that callbacks posted there
        // are delivered.
        for (long end = System.currentTimeMillis() + 5000; answer.get() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A missing answer fails here with a plain message rather than later as a cast error.
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    @Test
    public void recommendedVideosComeInPagesOfTwenty() throws Exception {
        // The explicit type argument fixes T for the callback, since the lambda alone doesn't give
        // it.
        QueryRecmResp first = (QueryRecmResp) VideoRequestManagerTest.<QueryRecmResp>await(cb -> VideoRequestManager.getInstance().queryRecmContent(0, "", cb));
        assertEquals(20, first.getVods().get(0).getContentList().size());
        assertEquals("v0", first.getVods().get(0).getContentList().get(0).getVod().getVodId());
        assertEquals(1, first.getVods().get(0).getHasNextPage());

        QueryRecmResp second = (QueryRecmResp) VideoRequestManagerTest.<QueryRecmResp>await(cb -> VideoRequestManager.getInstance().queryRecmContent(1, "", cb));
        assertEquals(5, second.getVods().get(0).getContentList().size());
        assertEquals("v20", second.getVods().get(0).getContentList().get(0).getVod().getVodId());
        assertEquals(0, second.getVods().get(0).getHasNextPage());
    }

    @Test
    public void theDetailOfAVideoIsFoundByIdAndAnUnknownIdFails() throws Exception {
        QueryVodInfoResp found = (QueryVodInfoResp) VideoRequestManagerTest.<QueryVodInfoResp>await(cb -> VideoRequestManager.getInstance().getVodDetail("v7", cb));
        assertEquals("video 7", found.getVodInfo().get(0).getVodName());

        Object missing = VideoRequestManagerTest.<QueryVodInfoResp>await(cb -> VideoRequestManager.getInstance().getVodDetail("nope", cb));
        // Compared by exact class, so only an OperationResult itself passes, not a subclass.
        assertEquals(OperationResult.class, missing.getClass());
    }
}
