/*
 * Process-wide singleton holding a Handler and the app package name. The getters return null until
 * init runs, and init creates the Handler only once, bound to the calling thread's looper.
 */
package unnamed;

import android.os.Handler;

import com.huawei.hvi.foundation.utils.AppContext;

public class AppEnvironment {
    public static final AppEnvironment INSTANCE = new AppEnvironment();

    public Handler handler;

    public String packageName;

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public void init() {
        if (this.handler == null) {
            this.handler = new Handler();
        }
        this.packageName = AppContext.getContext().getPackageName();
    }
}
