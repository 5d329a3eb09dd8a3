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
    private Thread.UncaughtExceptionHandler before;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
        // No crash reported yet today, whatever earlier app starts in this JVM left in the report store.
        SPStoreUtil.clear("crash_report_sp");
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void anUncaughtCrashIsWrittenParsedAndReportedOnlyOnce() throws InterruptedException {
        List<LinkedHashMap<String, String>> heard = new ArrayList<>();
        CrashHandler.getInstance().startup(new CrashConfig(), (message, infos) -> {
            heard.add(new LinkedHashMap<>(infos));
            return false;
        });
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("camera closed twice"));

        File[] files = new File(CrashReportPaths.appCrashReportDir).listFiles();
        assertEquals(1, files.length);
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).get("CRASHREASON").contains("camera closed twice"));

        List<LinkedHashMap<String, String>> reported = new ArrayList<>();
        for (int run = 0; run < 2; run++) {
            CrashReporter.getInstance().startReport(null, map -> reported.add(new LinkedHashMap<>(map)));
            Thread.sleep(300);
        }
        assertEquals(1, reported.size());
        assertTrue(reported.get(0).get("CRASHREASON").contains("camera closed twice"));
    }
}
