/*
 * Checks the crash path end to end under Robolectric. The handler that CrashHandler.startup
 * installs is handed an uncaught exception, and it must leave exactly one crash file and one
 * listener call that carries the reason. CrashReporter must then report that crash once across two
 * runs. setUp resets the singletons, the store and the crash folder, so earlier tests in the same
 * JVM can't add files or listeners. tearDown puts back the default handler found before the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {
    /**
     * The JVM-wide default handler found at setUp, restored in tearDown so that startup's handler
     * doesn't outlive this test.
     */
    private Thread.UncaughtExceptionHandler before;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        before = Thread.getDefaultUncaughtExceptionHandler();
        // With the default cleared before startup, the handler the test fetches later is the one
        // startup installs, not a leftover from an earlier test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Only this test's listeners, and no crash reported yet today, whatever the app starts of earlier tests in this
        // JVM left in the crash singletons and the store.
        CrashHandler.getInstance().listeners.clear();
        CrashHandler.getInstance().initialized = false;
        CrashReporter.getInstance().listener = null;
        SPStoreUtil.setCryptor(new AesGcmCryptor());
        SPStoreUtil.clear("crash_report_sp");
        // The crash folder is fixed at the first app start of this JVM: crashes of earlier tests' threads land there.
        File[] earlier = new File(CrashReportPaths.appCrashReportDir).listFiles();
        // The null check covers a crash folder that doesn't exist yet, since listFiles returns
        // null for a missing directory.
        for (int i = 0; earlier != null && i < earlier.length; i++) {
            earlier[i].delete();
        }
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void anUncaughtCrashIsWrittenParsedAndReportedOnlyOnce() {
        List<LinkedHashMap<String, String>> heard = new ArrayList<>();
        // Each info map is copied on arrival, so the test checks what the listener was handed at
        // that moment.
        CrashHandler.getInstance().startup(new CrashConfig(), (message, infos) -> {
            heard.add(new LinkedHashMap<>(infos));
            return false;
        });
        // The handler is called directly on this thread rather than reached by throwing, so the
        // test thread survives and the handler's work is done before the asserts.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("camera closed twice"));

        File[] files = new File(CrashReportPaths.appCrashReportDir).listFiles();
        assertEquals(1, files.length);
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).get("CRASHREASON").contains("camera closed twice"));

        List<LinkedHashMap<String, String>> reported = new ArrayList<>();
        // The reporter runs on the shared pool in the app; here its run is called on this thread.
        CrashReporter reporter = CrashReporter.getInstance();
        reporter.config = new CrashReportPaths();
        reporter.listener = map -> reported.add(new LinkedHashMap<>(map));
        // The second run must find the crash already reported and add nothing, which keeps
        // reported at one entry.
        for (int run = 0; run < 2; run++) {
            reporter.runReport();
        }
        assertEquals(1, reported.size());
        assertTrue(reported.get(0).get("CRASHREASON").contains("camera closed twice"));
    }
}
