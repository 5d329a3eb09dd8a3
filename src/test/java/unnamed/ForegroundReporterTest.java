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
import org.robolectric.shadows.ShadowLog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ForegroundReporterTest {
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        HVIStatsUtil.reportSwitch = null;
    }

    private static LinkedHashMap<String, String> map(String... keyValues) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static List<String> delivered() {
        return ShadowLog.getLogsForTag("HiAnalyticsInstance").stream().map(item -> item.msg)
                .collect(Collectors.toList());
    }

    private static void awaitDelivered(String text) throws InterruptedException {
        for (int i = 0; i < 100 && delivered().stream().noneMatch(msg -> msg.contains(text)); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void eventsReachTheAnalyticsInstanceOnlyOnceStatsAreOn() throws InterruptedException {
        ForegroundReporter.reportEventWithMap("mirrorA", 0, "1013", map("page", "mirror"));
        ForegroundReporter.updateInitConfig("mirrorA", new HAInitConfig("http://127.0.0.1/maint", "http://127.0.0.1/oper", false));
        ForegroundReporter.enableStats("mirrorA");
        ForegroundReporter.reportEventWithMap("mirrorA", 0, "1014", map("page", "discover", "action", "play"));
        ForegroundReporter.reportEventWithMap("mirrorA", 0, "1015", map("page", "tips"));
        awaitDelivered("1015");

        assertTrue(delivered().stream().anyMatch(msg -> msg.contains("mirrorA") && msg.endsWith("event 1014")));
        assertTrue(delivered().stream().anyMatch(msg -> msg.endsWith("event 1015")));
        assertFalse(delivered().stream().anyMatch(msg -> msg.endsWith("event 1013")));
        StatsInstance instance = ForegroundReporter.impl.statsImpl.findInstance("mirrorA");
        assertEquals("tips", instance.commonProps.get("page"));
        assertEquals("play", instance.commonProps.get("action"));
    }

    @Test
    public void theReportSwitchHoldsBackTheEventsItRefuses() throws InterruptedException {
        HVIStatsUtil.reportSwitch = eventId -> !"2001".equals(eventId);
        ForegroundReporter.enableStats("mirrorB");
        ForegroundReporter.reportEventWithMap("mirrorB", 0, "2001", map("k", "v"));
        ForegroundReporter.reportEventWithMap("mirrorB", 0, "2002", map("k", "w"));
        awaitDelivered("2002");

        assertTrue(delivered().stream().anyMatch(msg -> msg.endsWith("event 2002")));
        assertFalse(delivered().stream().anyMatch(msg -> msg.endsWith("event 2001")));
    }
}
