/*
 * Builds CameraX preview surface providers that answer a SurfaceRequest with a given Surface or
 * with one made from a TextureView's SurfaceTexture. They then pass the request on to an optional
 * SurfaceProviderCallback. forTextureView also ties the provider's release to the hosting
 * activity's ON_DESTROY event, after which the provider drops its view and callback references.
 * TextureSurfaceProvider provides a surface at once if the texture already exists. It also
 * installs a listener that provides one when the texture becomes available, and forwards each
 * texture event to the listener the app had set.
 */
package com.huawei.easycamera.interfaces.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hvi.foundation.log.Logger;

import java.util.Objects;

@SuppressLint("RestrictedApi")
public class SurfaceProviders {

    /**
     * No lifecycle release is bound here, unlike in forTextureView, so the provider keeps
     * referencing the given Surface.
     */
    public static Preview.SurfaceProvider forSurface(Surface surface, SurfaceProviderCallback callback) {
        return new SurfaceViewProvider(surface, callback) {
            @Override
            public void onSurfaceRequested(@NonNull SurfaceRequest request) {
                super.onSurfaceRequested(request);
                if (Objects.nonNull(callback)) {
                    callback.onSurfaceRequested(request);
                }
            }
        };
    }

    public static Preview.SurfaceProvider forTextureView(TextureView textureView, SurfaceProviderCallback callback) {
        TextureSurfaceProvider surfaceProvider = new TextureSurfaceProvider(textureView, callback) {
            @Override
            public void onSurfaceRequested(@NonNull SurfaceRequest request) {
                super.onSurfaceRequested(request);
                if (Objects.nonNull(callback)) {
                    callback.onSurfaceRequested(request);
                }
            }
        };
        // Release only takes effect when the view's context is a FragmentActivity; see
        // bindReleaseToLifecycle.
        bindReleaseToLifecycle(textureView, surfaceProvider);
        return surfaceProvider;
    }

    /**
     * Base class that provides whatever surface and callback a subclass sets; onRelease clears
     * both so the provider stops holding them.
     */
    public static class ReleasableSurfaceProvider implements Preview.SurfaceProvider,IRelease{
        protected Surface surface;
        protected SurfaceProviderCallback callback;

        @Override
        public void onSurfaceRequested(@NonNull SurfaceRequest request) {
            // The direct executor runs the result consumer on the thread that reports the result,
            // and the no-op consumer discards it.
            request.provideSurface(surface, CameraXExecutors.directExecutor(),
                    new NoOpResultConsumer());
            if (Objects.nonNull(callback)) {
                callback.onSurfaceRequested(request);
            }
        }

        @Override
        public void onRelease() {
            surface = null;
            callback = null;
        }
    }

    /**
     * Result sink for providers that do not track when CameraX is finished with the surface.
     */
    public static class NoOpResultConsumer implements Consumer<SurfaceRequest.Result> {

        @Override
        public void accept(SurfaceRequest.Result result) {
            // no op
        }
    }

    public static class SurfaceViewProvider implements Preview.SurfaceProvider {

        public Surface surface;
        public SurfaceProviderCallback callback;

        public SurfaceViewProvider(Surface surface,SurfaceProviderCallback callback) {
            this.surface = surface;
            this.callback = callback;
        }

        @Override
        public void onSurfaceRequested(@NonNull SurfaceRequest request) {
            request.provideSurface(surface, CameraXExecutors.directExecutor(),
                    new NoOpResultConsumer());
            if (Objects.nonNull(callback)) {
                callback.onSurfaceRequested(request);
            }
        }

    }

    public interface IRelease {
        void onRelease();
    }

    /**
     * A null view, or a view whose context is not itself a FragmentActivity (a wrapped context,
     * for example), registers nothing, so release never runs for that provider.
     */
    public static void bindReleaseToLifecycle(View view, IRelease release) {
        if (Objects.isNull(view)) {
            return;
        }
        FragmentActivity activity;
        Context context = view.getContext();
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        } else {
            activity = null;
        }
        if (Objects.isNull(activity)) {
            return;
        }
        // The observer stays registered for the activity's whole life; releaseOnDestroy picks out
        // ON_DESTROY.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            releaseOnDestroy(release, source, event);
        });
    }

    public static void releaseOnDestroy(IRelease release, LifecycleOwner source, Lifecycle.Event event) {
        // Every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            release.onRelease();
        }
    }

    public static class TextureSurfaceProvider implements Preview.SurfaceProvider, IRelease {
        public TextureView textureView;
        public SurfaceProviderCallback callback;
        /**
         * wrappedListener is the app's listener that the installed wrapper forwards to.
         * installedListener is the wrapper this provider set last, and is kept to tell it apart
         * from an app listener.
         */
        private TextureView.SurfaceTextureListener wrappedListener;
        private TextureView.SurfaceTextureListener installedListener;

        public TextureSurfaceProvider(TextureView textureView, SurfaceProviderCallback callback) {
            this.textureView = textureView;
            this.callback = callback;
        }

        @Override
        public void onSurfaceRequested(@NonNull SurfaceRequest request) {
            // After onRelease the view is null, so the request is left unanswered and only a
            // warning is logged.
            if (Objects.isNull(textureView)) {
                Logger.w("TextureViewProvider", "surface view is null");
                return;
            }
            Logger.i("TextureViewProvider", "on surface request");
            // A texture that already exists is used right away; otherwise the listener below
            // supplies the surface once the texture becomes available.
            if (Objects.nonNull(textureView.getSurfaceTexture())) {
                Logger.i("TextureViewProvider", "surface texture request: " + request.getResolution());
                provideTextureSurface(textureView.getSurfaceTexture(), request);
            }
            TextureView.SurfaceTextureListener currentListener = textureView.getSurfaceTextureListener();
            // Keeps wrappers from stacking. On the first request, the app listener A differs from
            // the null installed listener, so A is wrapped by W1. On a second request the current
            // listener is W1, which equals installedListener, so A stays wrapped and W2 forwards
            // to A rather than to W1.
            if (currentListener != installedListener) {
                wrappedListener = currentListener;
            }
            final TextureView.SurfaceTextureListener originalListener = wrappedListener;
            // The wrapper captures this request, so a texture that appears or resizes later is
            // served with this request's resolution.
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture,
                                                      int width, int height) {
                    Logger.i("TextureViewProvider", "surface texture available: " + width + " " + height);
                    provideTextureSurface(surfaceTexture, request);
                    if (Objects.nonNull(originalListener)) {
                        originalListener.onSurfaceTextureAvailable(surfaceTexture, width, height);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture,
                                                        int width, int height) {
                    Logger.i("TextureViewProvider", "surface texture change: " + width + " " + height);
                    // Each view resize sets the buffer size back to the request resolution.
                    textureView.getSurfaceTexture().setDefaultBufferSize(request.getResolution().getWidth(),
                            request.getResolution().getHeight());
                    if (Objects.nonNull(originalListener)) {
                        originalListener.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
                    }
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                    Logger.i("TextureViewProvider", "surface texture destroyed");
                    // With no app listener this returns false, which tells TextureView not to
                    // release the SurfaceTexture itself; otherwise the app listener's answer is
                    // used.
                    return Objects.nonNull(originalListener) && originalListener.onSurfaceTextureDestroyed(surfaceTexture);
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
                    if (Objects.nonNull(originalListener)) {
                        originalListener.onSurfaceTextureUpdated(surfaceTexture);
                    }
                }
            });
            installedListener = textureView.getSurfaceTextureListener();
        }

        public final void provideTextureSurface(
                @NonNull SurfaceTexture surfaceTexture,
                @NonNull SurfaceRequest request) {
            // Each call wraps the texture in a new Surface and hands it to CameraX with a consumer
            // that ignores the result.
            Surface surface = new Surface(surfaceTexture);
            request.provideSurface(surface, CameraXExecutors.directExecutor(),
                    new TextureResultConsumer());
            // The buffer follows the requested resolution: a 1920x1080 request sets a 1920x1080
            // buffer whatever size the view is. The size is set on the view's current texture,
            // read again here rather than taken from the argument.
            textureView.getSurfaceTexture().setDefaultBufferSize(request.getResolution().getWidth(),
                    request.getResolution().getHeight());
        }

        public static class TextureResultConsumer implements Consumer<SurfaceRequest.Result> {

            @Override
            public void accept(SurfaceRequest.Result result) {
                // no op
            }
        }

        @Override
        public void onRelease() {
            // Drops the view and callback, so a later request only logs a warning.
            textureView = null;
            callback = null;
        }
    }
}
