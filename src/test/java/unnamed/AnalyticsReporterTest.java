/*
 * Checks when analytics events reach ReplacementServer's "analytics.events" records. setUp clears
 * the server, saves the default uncaught-exception handler for tearDown to restore, marks the
 * terms unsigned and drops the HiAnalyticsManager singleton, so each test builds the manager anew.
 * collected filters records by eventId while holding the server's monitor; crashes narrows the
 * OM105 events to those whose CRASHREASON contains a text. awaitCollected calls
 * ForegroundReporter.pauseTimer with the manager's app id up to 150 times, 20 ms apart, until the
 * supplier returns events; it asserts nothing itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.huawei.commonlib.terms.TermsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {
    private ReplacementServer server;

    private Thread.UncaughtExceptionHandler before;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        before = Thread.getDefaultUncaughtExceptionHandler();
        // Terms not signed yet, and analytics not yet built, as at the first start.
        TermsManager.setHasSign(false);
        HiAnalyticsManager.instance = null;
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    private List<JsonObject> collected(String eventId) {
        synchronized (server) {
            return server.records("analytics.events").stream()
                    .filter(e -> eventId.equals(e.get("eventId").getAsString())).collect(Collectors.toList());
        }
    }

    /** The crash events whose reason holds the text (a late event of an earlier test's app is left aside). */
    private List<JsonObject> crashes(String reason) {
        return collected("OM105").stream().filter(e -> e.getAsJsonObject("properties") != null
                && e.getAsJsonObject("properties").has("CRASHREASON")
                && e.getAsJsonObject("properties").get("CRASHREASON").getAsString().contains(reason))
                .collect(Collectors.toList());
    }

    /** The analytics timer's upload, until the collector holds the event. */
    private void awaitCollected(Supplier<List<JsonObject>> events) throws InterruptedException {
        for (int i = 0; i < 150 && events.get().isEmpty(); i++) {
            ForegroundReporter.pauseTimer(HiAnalyticsManager.getInstance().appId);
            Thread.sleep(20);
        }
    }

    @Test
    public void eventsReachTheCollectorOnlyOnceTheTermsAreSigned() throws Exception {
        // Recorded while the terms are unsigned; the assertions below expect this event never to
        // arrive, not to be sent once the terms are signed.
        AnalyticsReporter.recordEvent("3000", "15", "03", "before consent");
        TermsManager.setHasSign(true);
        AnalyticsReporter.recordEvent("3000", "15", "03", "03_03");
        awaitCollected(() -> collected("3000"));

        List<JsonObject> events = collected("3000");
        assertEquals(1, events.size());
        // The single event is the one recorded after signing, identified by its slot_id.
        assertEquals("03_03", events.get(0).getAsJsonObject("properties").get("slot_id").getAsString());
    }

    /** Overseas reporting turned off stays off after a restart: only the trust list's events are sent. */
    @Test
    public void overseasReportingTurnedOffStaysOffAfterARestart() throws Exception {
        TermsManager.setHasSign(true);
        HiAnalyticsManager.getInstance().setOverseasTrustList("3001");
        // The trust list and the disabled flag are set on one manager, and the singleton is then
        // dropped, so the rebuilt manager must read both back from storage.
        HiAnalyticsManager.getInstance().setOverseasReportEnabled(false);
        HiAnalyticsManager.instance = null;
        AnalyticsReporter.recordEvent("3000", "15", "03", "03_03");
        AnalyticsReporter.recordEvent("3001", "15", "03", "03_03");
        awaitCollected(() -> collected("3001"));

        assertEquals(1, collected("3001").size());
        // Only the trusted "3001" event arrives; "3000" is left out even though both were recorded
        // the same way.
        assertEquals(0, collected("3000").size());
    }

    @Test
    public void aCrashThatTheAppsHandlerMeetsIsReported() throws Exception {
        TermsManager.setHasSign(true);
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashHandler.getInstance().listeners.clear();
        // With no default handler, no listeners and the initialized flag false, initServices
        // installs CrashHandler again from scratch.
        CrashHandler.getInstance().initialized = false;
        new BaseApplication().initServices();
        // The handler is called directly with the exception instead of letting a thread die.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("mirror closed twice"));
        awaitCollected(() -> crashes("mirror closed twice"));

        List<JsonObject> crashes = crashes("mirror closed twice");
        assertFalse("no crash event with its reason", crashes.isEmpty());
        assertEquals(1, crashes.get(0).get("type").getAsInt());
    }
}
