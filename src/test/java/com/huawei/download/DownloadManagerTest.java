/*
 * Checks that a download manager created after an earlier one was released still hears download
 * events. The second manager gets an event callback, the binder singleton's private download
 * callback is fetched by reflection and fed an event JSON, and a latch waits up to five seconds
 * for the manager's callback.
 */
package com.huawei.download;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.remoteplayer.IDownloadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Test
    public void aManagerMadeAfterAnotherIsReleasedHearsItsDownloadEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Creating and releasing a first manager is the case under test; the later manager must
        // still get events after that release.
        new DownloadManager(app).release();
        DownloadManager manager = new DownloadManager(app);
        CountDownLatch heard = new CountDownLatch(1);
        manager.setEventCallback((assetID, eventID, errorCode, priority, additionalInfo) -> heard.countDown());
        // The engine reports a finished download through the callback that the binder hands it with each command.
        Field callback = ClientBinder.class.getDeclaredField("mDownloadCallback");
        callback.setAccessible(true);
        ((IDownloadCallback) callback.get(ClientBinder.getInstance(app))).onDownloadEvent("{\"EventId\":104,"
                + "\"ExtraCode\":0,\"EventLevel\":1,\"EventContentId\":\"c1\",\"EventInfo\":\"done\",\"EventReason\":\"ok\"}");
        // await returns false on timeout, which fails the test if the event never reached the
        // manager.
        assertTrue(heard.await(5, TimeUnit.SECONDS));
    }
}
