/*
 * Drives AlbumRequestManager.querySysConfig against ReplacementServer and checks the callback in
 * three cases. Parameters stored on the server come back parsed. A 404 from a wrong path fails
 * with code 0 and message "404". An unreachable address fails with code 1. The answer is posted to
 * the main looper, so each wait idles it until onSuccess or onFailure has set a value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.huawei.commonlib.network.bean.QuerySysConfigBean;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumRequestManagerTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        server = ReplacementServer.start();
        // Emptied so that only this test's records and requests are seen.
        server.clear();
    }

    @After
    public void tearDown() {
        // Puts the URL property back to the server's own address, undoing a test that pointed it
        // elsewhere.
        System.setProperty(ReplacementServer.URL_PROPERTY, server.url());
    }

    /** Asks for the system configuration and waits for the answer: the value given to onSuccess, or the failure. */
    private static Object querySysConfig() throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        AlbumRequestManager.getInstance().querySysConfig(new RequestCallback<ResponseStr<QuerySysConfigBean>>() {
            @Override
            public void onSuccess(ResponseStr<QuerySysConfigBean> data) {
                answer.set(data);
            }

            @Override
            public void onFailure(OperationResult result) {
                answer.set(result);
            }
        });
        // Waits up to five seconds; each round sleeps 10 ms and then runs whatever the main looper
        // holds, which is where the callback lands.
        for (long end = System.currentTimeMillis() + 5000; answer.get() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    private void storeParameter(String key, String value) {
        JsonObject parameter = new JsonObject();
        parameter.addProperty("key", key);
        parameter.addProperty("value", value);
        // Each parameter is a key/value record on the server's sysconfig list, and the answer
        // keeps the order they were added, so icpUrl comes back at index 1.
        server.records("request.sysconfig").add(parameter);
    }

    @Test
    public void theSystemConfigurationComesFromTheCloudParsed() throws Exception {
        storeParameter("ipv6", "1");
        storeParameter("icpUrl", "https://icp.example/record");

        ResponseStr<QuerySysConfigBean> response = (ResponseStr<QuerySysConfigBean>) querySysConfig();

        // The server logs each request as its method and path.
        assertTrue(server.requests().contains("POST /mirror/management/v1/querySysConfig"));
        assertEquals(0, response.getResultCode());
        assertEquals(2, response.getData().getOperParameters().size());
        assertEquals("icpUrl", response.getData().getOperParameters().get(1).getKey());
        assertEquals("https://icp.example/record", response.getData().getOperParameters().get(1).getValue());
    }

    @Test
    public void anErrorAnswerFromTheCloudFailsWithItsResultCode() throws Exception {
        // The extra path segment makes the server answer 404.
        System.setProperty(ReplacementServer.URL_PROPERTY, server.url() + "/moved");

        OperationResult failure = (OperationResult) querySysConfig();

        assertEquals(0, failure.getCode());
        assertEquals("404", failure.getMessage());
    }

    @Test
    public void anUnreachableCloudLeavesTheRequestPending() throws Exception {
        // Port 1 on the loopback address is expected to refuse the connection.
        System.setProperty(ReplacementServer.URL_PROPERTY, "http://127.0.0.1:1");

        OperationResult failure = (OperationResult) querySysConfig();

        assertEquals(1, failure.getCode());
    }
}
