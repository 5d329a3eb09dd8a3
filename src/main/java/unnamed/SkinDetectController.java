/*
 * A shared controller that ties a camera preview controller, an analysis presenter and one GL
 * preview surface to up to two camera views, one for an inner screen and one for an outer screen.
 * initPreview creates the presenter and camera controller on demand, starts model loading and
 * gives the GL surface texture to the camera. The screen init methods bind each view's GL surface
 * with its mirror flag and create an orientation detector that forwards rotation to that view.
 * safeRelease tears everything down in order: stop the camera, disable analysis, drop the inner
 * view, detach the presenter, then release. release clears the shared instance, so the next
 * getInstance builds a fresh controller.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.ai.presenter.PreviewAndPictureAnalysisPresenterImpl;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.interfaces.ICameraStartPreviewCallback;
import com.huawei.ai.view.interfaces.SkinDetectControllerView;
import com.huawei.android.cameraview.CameraViewBali;
import com.huawei.android.cameraview.EasySkinCameraController;
import com.huawei.android.cameraview.GLSurfacePreview;
import com.huawei.commonlib.DisplayOrientationDetector;
import com.huawei.commonlib.interfaces.OuterScreenScrollCallback;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

public class SkinDetectController {

    private static final String TAG = "SkinDetectController";

    /**
     * Volatile for the double-checked creation in getInstance; release clears it only when this
     * controller is the current instance.
     */
    public static volatile SkinDetectController instance;

    public CameraViewBali outerCameraView;

    public CameraViewBali innerCameraView;
    public GLSurfacePreview glSurfacePreview;
    public DisplayOrientationDetector orientationDetector;
    public EasySkinCameraController previewController;
    public ICameraStartPreviewCallback startPreviewCallback;
    public OuterScreenScrollCallback outerScreenScrollCallback;
    public PreviewAndPictureAnalysisPresenterImpl presenter;
    /**
     * Mirror flags are stored so that surfaces bound later use the latest value; the inner view
     * defaults to mirrored and the outer view does not.
     */
    public boolean outerMirrored = false;
    public boolean innerMirrored = true;

    /**
     * The GL preview exists from construction. release sets it to null and no method recreates it,
     * so a released controller cannot bind or render again.
     */
    public SkinDetectController() {
        glSurfacePreview = new GLSurfacePreview();
    }

    /**
     * Static accessors used by the anonymous detectors, so each callback reads the field at call
     * time instead of keeping a captured view.
     */
    public static CameraViewBali getInnerView(SkinDetectController controller) {
        return controller.innerCameraView;
    }

    public static CameraViewBali getOuterView(SkinDetectController controller) {
        return controller.outerCameraView;
    }

    /**
     * Double-checked locking: the unlocked check avoids taking the lock once an instance exists,
     * and the second check stops two threads from both creating one.
     */
    public static SkinDetectController getInstance() {
        Logger.i(TAG, "SkinDetectController in");
        if (instance == null) {
            synchronized (SkinDetectController.class) {
                if (instance == null) {
                    Logger.i(TAG, "SkinDetectController getInstance");
                    instance = new SkinDetectController();
                }
            }
        }
        return instance;
    }

    public static void safeRelease() {
        // The field is read once, so all the steps below act on the same controller even if
        // instance is cleared in the meantime.
        SkinDetectController controller = instance;
        Logger.i(TAG, "safeRelease controller=" + controller);
        if (controller == null) {
            return;
        }
        controller.pause(false, "safeRelease");
        controller.disableAnalysis();
        controller.destroyInner();
        controller.releasePresenter();
        // When the feature switch is off, destroyInner has already run release; this call then
        // finds instance null and takes the mismatch log branch.
        controller.release();
    }

    public void setOuterScreenScrollCallback(OuterScreenScrollCallback callback) {
        this.outerScreenScrollCallback = callback;
    }

    /**
     * Both branches stop the same shared detector. It is touched only while a view is set, because
     * the detector is created only by the screen init methods, which also set a view.
     */
    public void stopOrientationDetector() {
        if (innerCameraView != null) {
            orientationDetector.stop();
        } else if (outerCameraView != null) {
            orientationDetector.stop();
        }
    }

    public void attachView(SkinDetectControllerView view) {
        if (previewController != null) {
            previewController.addSkinDetectView(view);
        }
    }

    /**
     * Gives the GL surface texture to the camera controller only when it has none, so an existing
     * texture is kept.
     */
    public final void bindCameraPresenter() {
        if (previewController == null) {
            return;
        }

        if (previewController.getSurfaceTexture() == null) {
            previewController.setSurfaceTexture(glSurfacePreview.getSurfaceTexture());
        }
    }

    /**
     * The orientation detector is stopped while innerCameraView is still set, then clearing
     * innerCameraView makes the rotation callback stop updating that view. When the feature switch
     * is off, the whole controller is released as well.
     */
    public void destroyInner() {
        Logger.i(TAG, "destroyInner");

        stopOrientationDetector();
        innerCameraView = null;
        if (previewController != null) {
            previewController.release();
            previewController = null;
        }

        if (!FeatureSwitch.isEnabled()) {
            release();
        }
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        startPreviewCallback = null;
        setStartPreviewCallback(null);
    }

    /**
     * Synchronized so concurrent calls create at most one presenter and one camera controller.
     * Existing ones are reused, so the context and lifecycle owner from the first call stay bound.
     */
    public synchronized void initPreview(Context context, LifecycleOwner owner) {
        if (presenter == null) {
            presenter = new PreviewAndPictureAnalysisPresenterImpl(context);
        }

        if (previewController == null) {
            previewController = new EasySkinCameraController();
            previewController.initEasyCamera(context, owner);
            previewController.attachPresenter(presenter);
            previewController.setOuterScrollCallback(outerScreenScrollCallback);
        }
        // Model loading is requested on every call, whether or not the camera controller was just
        // created.
        SkinModelLoader.getInstance().loadModelsAsync();

        // With an outer view already set, the texture is bound immediately; otherwise binding is
        // deferred as a runnable posted to the GL preview.
        if (outerCameraView != null) {
            bindCameraPresenter();
        } else {
            glSurfacePreview.postRunnable(this::bindCameraPresenter);
        }
    }

    public void initInnerScreen(CameraViewBali cameraViewBali) {
        this.innerCameraView = cameraViewBali;
        // The callback writes the rotation into whatever innerCameraView holds at that moment, so
        // once destroyInner clears the field, rotations are ignored.
        orientationDetector = new DisplayOrientationDetector(AppContext.getContext()) {
            @Override
            public void onRotationChanged(int rotation) {
                if (getInnerView(SkinDetectController.this) != null) {
                    getInnerView(SkinDetectController.this).setLastKnownDisplayOrientation(rotation);
                }
            }
        };

        innerCameraView.requestLayout();
        if (glSurfacePreview != null) {
            glSurfacePreview.bindInnerSurface(innerCameraView.getGlSurfaceView(), innerMirrored);
        }
    }

    public void initOuterScreen(CameraViewBali cameraView) {
        Logger.d(TAG, "initOuterScreen ");
        this.outerCameraView = cameraView;
        // Same pattern as the inner screen, but rotation goes to the outer view; this replaces the
        // shared detector field.
        orientationDetector = new DisplayOrientationDetector(AppContext.getContext()) {
            @Override
            public void onRotationChanged(int rotation) {
                if (getOuterView(SkinDetectController.this) != null) {
                    getOuterView(SkinDetectController.this).setLastKnownDisplayOrientation(rotation);
                }
            }
        };

        outerCameraView.requestLayout();
        Logger.d(TAG, "initOuterScreen previewImpl: " + glSurfacePreview);
        if (glSurfacePreview != null) {
            glSurfacePreview.bindOuterSurface(outerCameraView.getGlSurfaceView(), outerMirrored);
        }
    }

    public boolean hasOuterScreen() {
        return outerCameraView != null;
    }

    /**
     * The pause argument is only logged: the camera is marked inactive and stopped whichever value
     * is passed.
     */
    public void pause(boolean pause, String moment) {
        Logger.i(TAG, "pause " + pause + ";moment = " + moment);
        if (previewController != null) {
            previewController.setLifecycleActive(false);
            previewController.stopCamera();
        }
    }

    public void disableAnalysis() {
        CommonUtil.saveVoiceEnable(false);
        CameraStateManager.getInstance().disable();
    }

    /**
     * Besides saving voice enabled, this tells the camera controller that detection is ready
     * before enabling the camera state manager.
     */
    public void enableAnalysis() {
        CommonUtil.saveVoiceEnable(true);

        if (previewController != null) {
            previewController.notifyDetectReady();
        }
        CameraStateManager.getInstance().enable(AppContext.getContext());
    }

    /**
     * Drops the GL preview and the camera controller, and clears the shared instance only if it
     * still points at this object, so releasing an older controller never clears a newer one.
     */
    public void release() {
        Logger.i(TAG, "release " + instance);
        if (glSurfacePreview != null) {
            Logger.i(TAG, "release previewImpl");
            glSurfacePreview = null;
        }
        if (previewController != null) {
            previewController.release();
            previewController = null;
        }
        if (instance != this) {
            Logger.e(TAG, "fatal error release instance different!" + this);
        } else {
            instance = null;
        }
    }

    public void setAnalysisView(SkinDetectControllerView skinDetectControllerView) {
        if (previewController != null) {
            previewController.addSkinDetectView(skinDetectControllerView);
        }
    }

    /**
     * The argument is forwarded unchanged as the camera controller's not-capturing state.
     */
    public void setRecognitionEnabled(boolean notCapturing) {
        if (previewController != null) {
            previewController.setNotCapturing(notCapturing);
        }
    }

    /**
     * Rendering starts or stops only when an outer view exists; with only the inner view set,
     * these calls do nothing.
     */
    public void startGlRender() {
        if (glSurfacePreview != null && outerCameraView != null) {
            glSurfacePreview.startRender();
        }
    }

    public void stopGlRender() {
        if (glSurfacePreview != null && outerCameraView != null) {
            glSurfacePreview.stopRender();
        }
    }

    /**
     * Reactivates and starts the camera first, then notifies the registered preview callback, if
     * there is one.
     */
    public void onPreviewStarted() {
        if (previewController != null) {
            previewController.setLifecycleActive(true);
            previewController.startCamera();
        }
        if (startPreviewCallback != null) {
            startPreviewCallback.onStartPreviewSuccess();
        }
    }

    public void enableCommonLogic() {
        CommonUtil.saveVoiceEnable(true);
    }

    public void setStartPreviewCallback(ICameraStartPreviewCallback startPreviewCallback) {
        this.startPreviewCallback = startPreviewCallback;
    }

    public void setInnerMirror(boolean innerMirrored) {
        this.innerMirrored = innerMirrored;
        if (glSurfacePreview != null) {
            glSurfacePreview.setInnerMirror(innerMirrored);
        }
    }

    public void setOuterMirror(boolean outerMirrored) {
        this.outerMirrored = outerMirrored;
        if (glSurfacePreview != null) {
            glSurfacePreview.setOuterMirror(outerMirrored);
        }
    }
}
