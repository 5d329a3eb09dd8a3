// The device's GPU under Robolectric (there is none, and the GL calls do nothing here): GLSurfaceView's render thread
// gets an EGL surface at once, so a shown GLSurfaceView runs its renderer (onSurfaceCreated, onSurfaceChanged,
// onDrawFrame) on its own thread as on a phone; the start command (Walk) gives a shown GLSurfaceView its window surface.
package walk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.opengl.GLSurfaceView$EglHelper", isInAndroidSdk = false)
public class ShadowGl {
    private static final int EGL_SUCCESS = 0x3000;

    @Implementation
    protected void start() {
    }

    @Implementation
    protected boolean createSurface() {
        return true;
    }

    @Implementation
    protected javax.microedition.khronos.opengles.GL createGL() {
        return null;
    }

    @Implementation
    protected int swap() {
        return EGL_SUCCESS;
    }

    @Implementation
    protected void destroySurface() {
    }

    @Implementation
    protected void finish() {
    }
}
