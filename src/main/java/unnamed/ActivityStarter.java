/*
 * Hands the intent to the instrumentation before starting it, so the start is recorded even if
 * startActivity then throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation;

/**
 * Starts an activity with the start reported to the click instrumentation.
 */
public final class ActivityStarter {
    private ActivityStarter() {
    }

    public static void startActivity(Context context, Intent intent) {
        ActivityInstrumentation.instrumentStartActivity(intent);
        context.startActivity(intent);
    }
}
