// Host stand-in for the device's Retrofit platform: on a phone Retrofit delivers a call's answer on the main thread;
// under the JVM it would deliver it on OkHttp's thread, where the screens may not touch their views.
package retrofit2;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowPlatform {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        // Each call builds a new Handler on the main looper and posts the command to it; under
        // Robolectric it runs only when the main looper is idled, as AlbumRequestManagerTest's
        // wait loop does.
        return command -> new Handler(Looper.getMainLooper()).post(command);
    }
}
