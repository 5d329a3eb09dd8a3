/*
 * Checks that events given to ForegroundReporter reach the replacement collector only once an
 * instance tag has an init config and stats enabled. It also checks that HVIStatsUtil.reportSwitch
 * can hold back single event ids. Each test uses its own tag so the instances that
 * ForegroundReporter keeps don't mix. Delivery is observed by polling the server's
 * analytics.events records while pausing the tag's timer to push held events out. tearDown clears
 * the report switch so it refuses nothing in later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hvi.coreservice.stats.util.HVIStatsUtil;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ForegroundReporterTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws IOException {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = ReplacementServer.start();
        server.clear();
    }

    @After
    public void tearDown() {
        HVIStatsUtil.reportSwitch = null;
    }

    /**
     * Builds an ordered map from alternating keys and values; for example, map("page", "discover",
     * "action", "play") gives {page=discover, action=play}.
     */
    private static LinkedHashMap<String, String> map(String... keyValues) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** The events the collector received, as tag/eventId. */
    private List<String> delivered() {
        // The records are read and mapped while holding the server's monitor, so the list is
        // walked by no other holder of that lock at the same time.
        synchronized (server) {
            return server.records("analytics.events").stream()
                    .map(e -> e.get("tag").getAsString() + "/" + e.get("eventId").getAsString()).collect(Collectors.toList());
        }
    }

    /** The instance's timer task: what it holds goes to the collector. */
    private void awaitDelivered(String tag, String eventId) throws InterruptedException {
        // Polls up to 100 times, 20 ms apart (about 2 s), pausing the tag's timer each round so
        // that what the instance holds is sent; on timeout the loop just ends and the asserts
        // report it.
        for (int i = 0; i < 100 && !delivered().contains(tag + "/" + eventId); i++) {
            ForegroundReporter.pauseTimer(tag);
            Thread.sleep(20);
        }
    }

    private static HAInitConfig collector() {
        String url = System.getProperty(ReplacementServer.URL_PROPERTY);
        // Both addresses point at the replacement server, whose base URL it publishes in the
        // URL_PROPERTY system property.
        return new HAInitConfig(url, url, false);
    }

    @Test
    public void eventsReachTheAnalyticsInstanceOnlyOnceStatsAreOn() throws InterruptedException {
        // Reported before any config or enableStats, so 1013 must never be delivered.
        ForegroundReporter.reportEventWithMap("mirrorA", 0, "1013", map("page", "mirror"));
        ForegroundReporter.updateInitConfig("mirrorA", collector());
        ForegroundReporter.enableStats("mirrorA");
        ForegroundReporter.reportEventWithMap("mirrorA", 0, "1014", map("page", "discover", "action", "play"));
        ForegroundReporter.reportEventWithMap("mirrorA", 0, "1015", map("page", "tips"));
        awaitDelivered("mirrorA", "1015");

        assertTrue(delivered().contains("mirrorA/1014"));
        assertFalse(delivered().contains("mirrorA/1013"));
        // The instance's common properties merge the maps of the later events: page is overwritten
        // by 1015's tips, while action stays from 1014.
        StatsInstance instance = ForegroundReporter.impl.statsImpl.findInstance("mirrorA");
        assertEquals("tips", instance.commonProps.get("page"));
        assertEquals("play", instance.commonProps.get("action"));
    }

    @Test
    public void theReportSwitchHoldsBackTheEventsItRefuses() throws InterruptedException {
        // Refuses event id 2001 only; every other id passes.
        HVIStatsUtil.reportSwitch = eventId -> !"2001".equals(eventId);
        ForegroundReporter.updateInitConfig("mirrorB", collector());
        ForegroundReporter.enableStats("mirrorB");
        ForegroundReporter.reportEventWithMap("mirrorB", 0, "2001", map("k", "v"));
        ForegroundReporter.reportEventWithMap("mirrorB", 0, "2002", map("k", "w"));
        awaitDelivered("mirrorB", "2002");

        assertTrue(delivered().contains("mirrorB/2002"));
        assertFalse(delivered().contains("mirrorB/2001"));
    }
}
