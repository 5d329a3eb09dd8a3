// The device's screens under Robolectric, which draws no TextureView (its ShadowTextureView says TextureView is not
// supported), runs no GL thread for a GLSurfaceView and plays no VideoView (its ShadowVideoView only records calls). As
// a phone's renderer does, a TextureView gets its surface when it is first drawn after it is attached, and its listener
// is told (Texture), and a Surface made of that surface is valid, so a camera can take it for its preview
// (TextureSurface); a GLSurfaceView's renderer runs on a GL thread of its own once the view has its surface (which the
// walk gives every shown surface view), drawing when asked (Gl: the GL calls themselves do nothing here); a VideoView
// plays its video on the Android media player (Video): Robolectric's ShadowMediaPlayer, which plays what the device
// (TestMirrorApplication) describes.
package walk;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;

public final class ShadowScreens {
    private ShadowScreens() {
    }

    /**
     * Only attaching is replaced; the rest of TextureView runs as it stands, so the app sees its
     * surface through the ordinary listener and getSurfaceTexture.
     */
    @Implements(TextureView.class)
    public static class Texture extends ShadowView {
        @RealObject
        private TextureView view;

        @Implementation
        protected void onAttachedToWindow() {
            // The real onAttachedToWindow runs first, reached directly past this shadow, so the
            // view's own attach work still happens before the surface hook is added.
            reflector(TextureReflector.class, view).onAttachedToWindow();
            // A pre-draw pass runs after layout, so by then the view has its size, which is passed
            // on as the surface's width and height.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Once detached, the listener removes itself. While attached, a surface is
                    // handed out only if none exists and someone listens; with no listener yet, a
                    // later draw tries again.
                    if (!view.isAttachedToWindow()) {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                    } else if (view.getSurfaceTexture() == null && view.getSurfaceTextureListener() != null) {
                        // Posted rather than run inline, so the listener hears of the surface
                        // after this draw pass and not during it.
                        view.post(Texture.this::giveSurface);
                    }
                    // Returning true never cancels the draw.
                    return true;
                }
            });
        }

        /**
         * Several pre-draws can each post this before the first post runs, so the conditions are
         * checked again here. Only the first post creates a SurfaceTexture; the later ones find
         * one already set and do nothing.
         */
        private void giveSurface() {
            TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
            if (view.isAttachedToWindow() && view.getSurfaceTexture() == null && listener != null) {
                SurfaceTexture surface = new SurfaceTexture(0);
                // The texture is set on the view before the listener runs, so a listener that
                // calls getSurfaceTexture sees the same object it was given.
                view.setSurfaceTexture(surface);
                listener.onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
            }
        }

        @ForType(TextureView.class)
        interface TextureReflector {
            @Direct
            void onAttachedToWindow();
        }
    }

    /** A Surface made from a SurfaceTexture (a TextureView's) is valid until it is released, as a phone's is. */
    @Implements(value = Surface.class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class TextureSurface extends ShadowNativeSurface {
        @RealObject
        private Surface surface;

        /**
         * Set only when the Surface is built from a SurfaceTexture; other Surfaces leave it null
         * and rely on the real isValid alone.
         */
        private SurfaceTexture texture;

        @Implementation
        protected void __constructor__(SurfaceTexture surfaceTexture) {
            // Kept before the real constructor runs, which is called directly past this shadow.
            texture = surfaceTexture;
            reflector(SurfaceReflector.class, surface).__constructor__(surfaceTexture);
        }

        @Implementation
        protected boolean isValid() {
            // && binds before ||: a kept texture that is not released makes the Surface valid, and
            // otherwise the real answer decides.
            return texture != null && !texture.isReleased() || reflector(SurfaceReflector.class, surface).isValid();
        }

        @Implementation
        @Override
        protected void release() {
            // Cleared first, so after release isValid no longer trusts the texture and falls back
            // to the real check.
            texture = null;
            super.release();
        }

        @ForType(Surface.class)
        interface SurfaceReflector {
            @Direct
            void __constructor__(SurfaceTexture surfaceTexture);

            @Direct
            boolean isValid();
        }
    }

    /**
     * Rendering runs on a HandlerThread posted in order, so set-up, size changes and draws reach
     * the renderer one at a time and in the order asked. Every GL10 and EGLConfig argument the
     * renderer gets is null.
     */
    @Implements(GLSurfaceView.class)
    public static class Gl extends ShadowGLSurfaceView {
        @RealObject
        private GLSurfaceView view;

        private GLSurfaceView.Renderer renderer;

        private HandlerThread thread;

        private Handler glThread;

        /**
         * True between surfaceCreated and surfaceDestroyed; draws are asked for only while it
         * holds.
         */
        private boolean hasSurface;

        /**
         * Makes onSurfaceCreated run once per surface, however many size changes follow.
         */
        private boolean contextCreated;

        @Implementation
        protected void setRenderer(GLSurfaceView.Renderer renderer) {
            this.renderer = renderer;
            // The thread starts at setRenderer, so queueEvent works even before the view is
            // attached.
            startThread();
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Restarts the thread that detaching quit, so a view shown again renders
                    // again.
                    startThread();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // quitSafely lets work already posted finish. Clearing the handler makes
                    // queueEvent and requestRender drop work while the view is detached.
                    thread.quitSafely();
                    glThread = null;
                }
            });
        }

        private void startThread() {
            // Starts at most one thread: a second call while one runs does nothing.
            if (glThread == null) {
                thread = new HandlerThread("GLThread");
                thread.start();
                glThread = new Handler(thread.getLooper());
            }
        }

        /**
         * The mode is ignored: frames are drawn only when requestRender or surfaceChanged asks,
         * never continuously.
         */
        @Implementation
        protected void setRenderMode(int renderMode) {
        }

        @Implementation
        protected void queueEvent(Runnable r) {
            // Events queued while detached are dropped, not kept for later.
            if (glThread != null) {
                glThread.post(r);
            }
        }

        @Implementation
        protected void requestRender() {
            // With no surface, a draw request is dropped rather than queued.
            if (glThread != null && hasSurface) {
                glThread.post(() -> renderer.onDrawFrame(null));
            }
        }

        @Implementation
        protected void surfaceCreated(SurfaceHolder holder) {
            // A new surface needs setting up again, so the next surfaceChanged calls
            // onSurfaceCreated before onSurfaceChanged.
            hasSurface = true;
            contextCreated = false;
        }

        /** As a GL thread does, the renderer is set up once the surface has its size, then it draws. */
        @Implementation
        protected void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            if (glThread == null) {
                return;
            }
            // contextCreated is tested on the GL thread, so set-up and resize run in one post, in
            // that order, before any draw.
            glThread.post(() -> {
                if (!contextCreated) {
                    contextCreated = true;
                    renderer.onSurfaceCreated(null, null);
                }
                renderer.onSurfaceChanged(null, w, h);
            });
            // Posted after the set-up above on the same single thread, so the first onDrawFrame
            // always follows onSurfaceChanged.
            requestRender();
        }

        @Implementation
        protected void surfaceDestroyed(SurfaceHolder holder) {
            hasSurface = false;
        }
    }

    /**
     * The base shadow still records every call through super; the MediaPlayer made here does the
     * actual playing and feeds the view's listeners.
     */
    @Implements(VideoView.class)
    public static class Video extends ShadowVideoView {
        @RealObject
        private VideoView view;

        private MediaPlayer player;

        /**
         * True only between the player's onPrepared and the next release. While false, position,
         * duration and playing state are answered without touching the player.
         */
        private boolean prepared;

        /**
         * A start that came before preparation; it is run when the player is prepared.
         */
        private boolean startWhenPrepared;

        /**
         * Makes sure the detach hook is added to the view only once, however many videos it opens.
         */
        private boolean detachReleases;

        private MediaPlayer.OnInfoListener infoListener;

        @Implementation
        protected void setVideoPath(String path) {
            super.setVideoPath(path);
            // A path is parsed as a Uri and goes the same way as setVideoURI.
            open(Uri.parse(path));
        }

        @Implementation
        protected void setVideoURI(Uri uri) {
            super.setVideoURI(uri);
            open(uri);
        }

        @Implementation
        protected void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
            // Kept here and forwarded by the player's own info listener, so setting it before or
            // after a video is opened both work.
            infoListener = listener;
        }

        private void open(Uri uri) {
            // Each new video replaces the old player and clears any pending start.
            release();
            // release has just set player to null, so in effect this runs the first time a video
            // is opened for this view.
            if (player == null && !detachReleases) {
                // as the view's surface goes with its window, so does its player
                detachReleases = true;
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Detaching releases the player, and with it any pending start.
                        release();
                    }
                });
            }
            player = new MediaPlayer();
            player.setOnPreparedListener(mp -> {
                // State is updated before the app's listener runs, so a listener that calls
                // getDuration or start sees a prepared video.
                prepared = true;
                setDuration(mp.getDuration());
                if (getOnPreparedListener() != null) {
                    getOnPreparedListener().onPrepared(mp);
                }
                if (startWhenPrepared) {
                    // The app's listener runs first. If it already started playback, start finds
                    // the player playing and does not start it twice.
                    start();
                }
            });
            player.setOnCompletionListener(mp -> {
                if (getOnCompletionListener() != null) {
                    getOnCompletionListener().onCompletion(mp);
                }
            });
            // With no listener set, an error answers false, meaning it was not handled.
            player.setOnErrorListener((mp, what, extra) -> getOnErrorListener() != null
                && getOnErrorListener().onError(mp, what, extra));
            player.setOnInfoListener((mp, what, extra) -> infoListener != null && infoListener.onInfo(mp, what, extra));
            try {
                player.setDataSource(view.getContext(), uri);
                player.prepareAsync();
            } catch (IOException | IllegalStateException e) {
                // A source that cannot be set or prepared reaches the app's error listener as an
                // unknown IO error. The player stays unprepared, so start only marks a pending
                // start.
                if (getOnErrorListener() != null) {
                    getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            }
        }

        private void release() {
            if (player != null) {
                player.release();
            }
            // Clearing prepared along with player keeps the guards elsewhere from reaching a null
            // player.
            player = null;
            prepared = false;
            startWhenPrepared = false;
        }

        @Implementation
        protected void start() {
            super.start();
            // Before preparation this only marks a pending start. After it, the pending flag is
            // cleared and the player starts unless it already plays.
            startWhenPrepared = !prepared;
            if (prepared && !player.isPlaying()) {
                player.start();
            }
        }

        @Implementation
        protected void pause() {
            super.pause();
            // A pause cancels a start still waiting for preparation.
            startWhenPrepared = false;
            if (prepared && player.isPlaying()) {
                player.pause();
            }
        }

        @Implementation
        protected void stopPlayback() {
            super.stopPlayback();
            release();
        }

        @Implementation
        protected boolean isPlaying() {
            // Before preparation this reports not playing even after start, as the video has not
            // begun.
            return prepared && player.isPlaying();
        }

        @Implementation
        protected int getCurrentPosition() {
            return prepared ? player.getCurrentPosition() : 0;
        }

        @Implementation
        protected int getDuration() {
            // -1 until prepared, so no length is reported before the media is known.
            return prepared ? player.getDuration() : -1;
        }

        @Implementation
        protected void seekTo(int msec) {
            super.seekTo(msec);
            // A seek before preparation is only recorded by the base shadow; it is not applied to
            // the player later.
            if (prepared) {
                player.seekTo(msec);
            }
        }
    }
}
