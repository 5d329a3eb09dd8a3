// The device's camera under Robolectric (there is none): a still camera that sees one scene, a face-coloured oval on a
// plain background (the colours of the last picture the walk put in the gallery, once it put one). CameraX's
// ImageCapture answers each still with a JPEG of it, and its ImageAnalysis (Analysis) is fed YUV frames of it by the
// start command (Walk); the old camera API (Legacy) takes the same JPEG as its picture and, while it previews, is fed
// frames of the scene too.
package walk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.Image;
import androidx.camera.core.ImageAnalysis;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

@Implements(value = ImageCapture.class, isInAndroidSdk = false)
public class ShadowStillCamera {
    /**
     * Shared by every camera and frame below and changed only through sees, so a change shows in
     * the next picture or frame each one makes.
     */
    private static int face = 0xFFD0A080;
    private static int background = Color.rgb(60, 70, 90);

    /** From now on the camera sees an oval of this colour on that background. */
    static void sees(int faceColor, int backgroundColor) {
        face = faceColor;
        background = backgroundColor;
    }
    /**
     * Stills are 48 by 64, taller than wide, whichever API takes them.
     */
    private static final int WIDTH = 48;
    private static final int HEIGHT = 64;

    /** A picture of the scene: an oval of the given colour on a background of the other. */
    public static Bitmap scene(int width, int height, int face, int background) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(face);
        // The oval is inset by a fifth of the width on each side and by 15% of the height at top
        // and bottom. At 48x64 that spans x 9.6 to 38.4 and y 9.6 to 54.4. Anti-aliasing blends
        // the edge pixels of the two colours.
        canvas.drawOval(new RectF(width * 0.2f, height * 0.15f, width * 0.8f, height * 0.85f), paint);
        return bitmap;
    }

    public static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90; the whole compressed picture is returned as one byte array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * The same back and front cameras for the camera2 API that CameraX runs on: their characteristics (the sizes the
     * still camera gives its frames and pictures in); opened, they take the capture sessions CameraX asks for.
     */
    public static void install(android.content.Context context) {
        android.hardware.camera2.CameraManager manager = context.getSystemService(android.hardware.camera2.CameraManager.class);
        // Each row is a lens facing and its sensor orientation. The index becomes the camera id:
        // "0" is the back camera at 90 degrees, "1" the front one at 270.
        int[][] cameras = {{android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK, 90},
            {android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT, 270}};
        for (int id = 0; id < cameras.length; id++) {
            android.hardware.camera2.CameraCharacteristics c = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
            org.robolectric.shadows.ShadowCameraCharacteristics shadow = org.robolectric.Shadows.shadowOf(c);
            shadow.set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, cameras[id][0]);
            shadow.set(android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION, cameras[id][1]);
            shadow.set(android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
            shadow.set(android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
            shadow.set(android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 640, 480));
            org.robolectric.shadows.StreamConfigurationMapBuilder sizes = org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder();
            // in the HAL's formats: YUV_420_888, BLOB (JPEG), IMPLEMENTATION_DEFINED (PRIVATE)
            for (android.util.Size size : new android.util.Size[] {new android.util.Size(640, 480), new android.util.Size(320, 240)}) {
                // Every size is offered in all three formats, so a preview, an analysis stream and
                // a still capture can each use 640x480 or 320x240.
                sizes.addOutputSize(0x23, size).addOutputSize(0x21, size).addOutputSize(0x22, size);
            }
            shadow.set(android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
            // Cameras are added to the platform camera manager, where CameraX finds them when it
            // lists cameras.
            org.robolectric.Shadows.shadowOf(manager).addCamera(String.valueOf(id), c);
        }
    }

    static byte[] still() {
        // Drawn and encoded fresh on each call, so it always shows the current colours.
        return jpeg(scene(WIDTH, HEIGHT, face, background));
    }

    @Implementation
    protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
        // Encoded on the calling thread at the moment of the call; only the callback runs on the
        // app's executor.
        byte[] jpeg = still();
        executor.execute(() -> callback.onCaptureSuccess(proxy(new JpegImage(jpeg, WIDTH, HEIGHT))));
    }

    private static ImageProxy proxy(Image image) {
        // Only the listed methods answer from the image. Any other call, close included, returns
        // zero, false or null for its return type, so closing the proxy does nothing.
        return (ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(),
            new Class<?>[] {ImageProxy.class}, (p, method, args) -> {
                switch (method.getName()) {
                    case "getImage": return image;
                    case "getWidth": return image.getWidth();
                    case "getHeight": return image.getHeight();
                    case "getFormat": return image.getFormat();
                    case "getCropRect": return image.getCropRect();
                    // Planes are wrapped again on each call, so a JPEG still has one plane holding
                    // the whole file and a YUV frame has three.
                    case "getPlanes": return planes(image.getPlanes());
                    case "getImageInfo": return stub(ImageInfo.class);
                    default: return zero(method.getReturnType());
                }
            });
    }

    private static ImageProxy.PlaneProxy[] planes(Image.Plane[] planes) {
        ImageProxy.PlaneProxy[] out = new ImageProxy.PlaneProxy[planes.length];
        for (int i = 0; i < planes.length; i++) {
            Image.Plane plane = planes[i];
            // getRowStride and getPixelStride are answered from the plane; every other call
            // answers with its buffer.
            out[i] = (ImageProxy.PlaneProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(),
                new Class<?>[] {ImageProxy.PlaneProxy.class}, (p, method, args) ->
                    "getRowStride".equals(method.getName()) ? plane.getRowStride()
                        : "getPixelStride".equals(method.getName()) ? plane.getPixelStride() : plane.getBuffer());
        }
        return out;
    }

    /** An interface whose every call answers nothing (0, false or null): a frame's info with no rotation. */
    private static <T> T stub(Class<T> type) {
        // Used for ImageInfo, so rotation, timestamp and every other value read as zero.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
            (p, method, args) -> zero(method.getReturnType())));
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        // Every other primitive is boxed as an Integer 0; void and object types get null.
        return type.isPrimitive() && type != void.class ? 0 : null;
    }

    /** CameraX's frames for analysis: the analyzer the app set last gets YUV frames of the scene from the walk. */
    @Implements(value = ImageAnalysis.class, isInAndroidSdk = false)
    public static class Analysis {
        /**
         * The instance that set an analyzer last. Only it receives frames, whatever other use
         * cases exist.
         */
        private static Analysis current;

        @RealObject
        private ImageAnalysis real;

        private Executor executor;
        private ImageAnalysis.Analyzer analyzer;

        @Implementation
        protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
            this.executor = executor;
            this.analyzer = analyzer;
            // Each new analyzer takes the frames from whichever use case had them.
            current = this;
        }

        @Implementation
        protected void clearAnalyzer() {
            analyzer = null;
            // Clearing an older use case leaves the newest one receiving frames.
            if (current == this) {
                current = null;
            }
        }

        /** One frame of the scene, 320x240 as the sensor sees it, to the analyzer set last. */
        static boolean feedFrame() {
            Analysis analysis = current;
            // False means no frame was sent: no analyzer, or its camera is not active. The caller
            // can tell a delivered frame from a skipped one.
            if (analysis == null || analysis.analyzer == null || !open(analysis.real)) {
                return false;
            }
            // 320x240 is the smaller of the stream sizes given to the cameras by install.
            byte[] nv21 = Legacy.nv21(scene(320, 240, face, background));
            // The analyzer is read now, so a clearAnalyzer before the executor runs still lets
            // this one frame through.
            ImageAnalysis.Analyzer analyzer = analysis.analyzer;
            analysis.executor.execute(() -> analyzer.analyze(proxy(new YuvFrame(nv21, 320, 240))));
            return true;
        }
    }

    /** Frames come only while the use case's camera is active: its page (the lifecycle it is bound to) started. */
    public static boolean open(ImageAnalysis use) {
        try {
            Class<?> repository = Class.forName("androidx.camera.lifecycle.LifecycleCameraRepository");
            java.lang.reflect.Method instance = repository.getDeclaredMethod("getInstance");
            java.lang.reflect.Method cameras = repository.getDeclaredMethod("getLifecycleCameras");
            instance.setAccessible(true);
            cameras.setAccessible(true);
            // The repository's getInstance and getLifecycleCameras are not public, so they are
            // reached by reflection. The first camera bound to the use case decides the answer.
            for (Object camera : (java.util.Collection<?>) cameras.invoke(instance.invoke(null))) {
                if (((androidx.camera.lifecycle.LifecycleCamera) camera).isBound(use)) {
                    return ((androidx.camera.lifecycle.LifecycleCamera) camera).isActive();
                }
            }
            // A use case bound to no camera is treated as closed.
            return false;
        } catch (ReflectiveOperationException e) {
            // A failed reflective lookup or call is rethrown as an IllegalStateException, not
            // reported as a closed camera.
            throw new IllegalStateException(e);
        }
    }

    /** The old camera API: its picture is the scene's JPEG; the camera that previews is kept for the walk's frames. */
    @Implements(Camera.class)
    public static class Legacy extends ShadowCamera {
        /**
         * The camera that started preview last; stopping or releasing it clears this, and
         * feedFrame sends frames only to it.
         */
        static Camera previewing;

        @RealObject
        private Camera camera;

        @Implementation
        @Override
        protected void startPreview() {
            super.startPreview();
            previewing = camera;
        }

        @Implementation
        @Override
        protected void stopPreview() {
            super.stopPreview();
            previewing = null;
        }

        @Implementation
        @Override
        protected void release() {
            super.release();
            // Releasing a camera that is not the one previewing leaves the previewing camera
            // alone.
            if (previewing == camera) {
                previewing = null;
            }
        }

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            // The shutter fires before the picture is delivered. The raw callback is never called.
            if (shutter != null) {
                shutter.onShutter();
            }
            if (jpeg != null) {
                // The picture is always the 48x64 still, whatever picture size the parameters ask
                // for.
                jpeg.onPictureTaken(still(), camera);
            }
        }

        /** One preview frame of the scene in NV21 at the camera's preview size, into its callback buffer if it gave one. */
        static boolean feedFrame() {
            Camera camera = previewing;
            if (camera == null) {
                return false;
            }
            Legacy shadow = (Legacy) org.robolectric.shadow.api.Shadow.extract(camera);
            // Frames follow the preview size set in the camera's parameters, so they match what
            // the app expects to receive.
            Camera.Size size = camera.getParameters().getPreviewSize();
            Bitmap frame = scene(size.width, size.height, face, background);
            byte[] nv21 = nv21(frame);
            // When the app has added callback buffers, the frame goes into the first one. Only as
            // many bytes as both hold are copied, and a longer buffer keeps its tail.
            if (!shadow.getAddedCallbackBuffers().isEmpty()) {
                byte[] buffer = shadow.getAddedCallbackBuffers().get(0);
                System.arraycopy(nv21, 0, buffer, 0, Math.min(buffer.length, nv21.length));
                nv21 = buffer;
            }
            // The same array the app gave is handed back, as a camera fills the app's buffer.
            shadow.invokePreviewCallback(nv21);
            return true;
        }

        static byte[] nv21(Bitmap bitmap) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] argb = new int[w * h];
            bitmap.getPixels(argb, 0, w, 0, 0, w, h);
            // One luma byte per pixel, then one V and one U byte for each 2x2 block. For 320x240
            // that is 76800 + 38400 = 115200 bytes.
            byte[] out = new byte[w * h * 3 / 2];
            int uv = w * h;
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    int c = argb[j * w + i];
                    int r = (c >> 16) & 0xff;
                    int g = (c >> 8) & 0xff;
                    int b = c & 0xff;
                    // Integer RGB to luma on the 16 to 235 scale: white (255, 255, 255) gives
                    // (56228 >> 8) + 16 = 235, and black gives 16.
                    out[j * w + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                    // Chroma is taken from the top-left pixel of each 2x2 block. The length check
                    // stops writing once the chroma area is full. For w=4, h=2 the pairs land at
                    // bytes 8-9 and 10-11, and row 1 adds none.
                    if (j % 2 == 0 && i % 2 == 0 && uv + 1 < out.length) {
                        // V comes before U, the NV21 order. For grey, where r = g = b, both come
                        // out as 128.
                        out[uv++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                        out[uv++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    }
                }
            }
            return out;
        }
    }

    /** A YUV_420_888 frame from NV21 bytes: a Y plane and interleaved V/U planes, as camera frames come. */
    private static final class YuvFrame extends JpegImage {
        /**
         * The whole NV21 array; it also passes through JpegImage, whose size and crop rectangle
         * this frame uses.
         */
        private final byte[] nv21;

        YuvFrame(byte[] nv21, int width, int height) {
            super(nv21, width, height);
            this.nv21 = nv21;
        }

        @Override
        public int getFormat() {
            return android.graphics.ImageFormat.YUV_420_888;
        }

        @Override
        public Plane[] getPlanes() {
            // The planes follow YUV_420_888 order, Y then U then V, though NV21 stores V first. U
            // therefore starts one byte after the luma and V at its end, both with pixel stride 2.
            // For 320x240 the U buffer holds 38399 bytes and the V buffer 38400.
            int size = getWidth() * getHeight();
            // The chroma row stride equals the width because each chroma row holds width/2
            // interleaved V/U pairs.
            return new Plane[] {plane(ByteBuffer.wrap(nv21, 0, size).slice(), getWidth(), 1),
                plane(ByteBuffer.wrap(nv21, size + 1, nv21.length - size - 1).slice(), getWidth(), 2),
                plane(ByteBuffer.wrap(nv21, size, nv21.length - size).slice(), getWidth(), 2)};
        }

        private static Plane plane(ByteBuffer buffer, int rowStride, int pixelStride) {
            return new Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return pixelStride;
                }

                @Override
                public ByteBuffer getBuffer() {
                    // Each caller gets its own position and limit over the same bytes, so reading
                    // one copy never moves another.
                    return buffer.duplicate();
                }
            };
        }
    }

    /** The camera's JPEG encoder for its NV21 preview frames (YuvImage's native encoder is not on this host). */
    @Implements(YuvImage.class)
    public static class Yuv {
        @RealObject
        private YuvImage image;

        @Implementation
        protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
            int w = image.getWidth();
            int h = image.getHeight();
            // The data is read as NV21 with rows exactly the image width, the layout nv21 writes.
            byte[] nv21 = image.getYuvData();
            int[] argb = new int[w * h];
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    int y = (nv21[j * w + i] & 0xff) - 16;
                    // Chroma is shared by a 2x2 block. For w=4, h=2, pixel (3, 1) reads V at 8 + 0
                    // + 2 = 10 and U at 11.
                    int at = w * h + (j / 2) * w + (i & ~1);
                    int v = (nv21[at] & 0xff) - 128;
                    int u = (nv21[at + 1] & 0xff) - 128;
                    // The inverse of nv21's conversion: luma 235 with neutral chroma gives (65262
                    // + 128) >> 8 = 255. Values past 0 to 255 are clamped.
                    int r = clamp((298 * y + 409 * v + 128) >> 8);
                    int g = clamp((298 * y - 100 * u - 208 * v + 128) >> 8);
                    int b = clamp((298 * y + 516 * u + 128) >> 8);
                    argb[j * w + i] = 0xff000000 | (r << 16) | (g << 8) | b;
                }
            }
            Bitmap frame = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
            // The whole frame is decoded, then only the requested rectangle is encoded. The return
            // value is whatever Bitmap.compress reports.
            Bitmap part = Bitmap.createBitmap(frame, rectangle.left, rectangle.top, rectangle.width(), rectangle.height());
            return part.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }

        private static int clamp(int c) {
            return Math.max(0, Math.min(255, c));
        }
    }

    private static class JpegImage extends Image {
        /**
         * The encoded picture, read back whole through its single plane.
         */
        private final byte[] jpeg;
        private final int width;
        private final int height;

        JpegImage(byte[] jpeg, int width, int height) {
            this.jpeg = jpeg;
            this.width = width;
            this.height = height;
        }

        @Override
        public int getFormat() {
            return android.graphics.ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Rect getCropRect() {
            // The crop always covers the full picture.
            return new Rect(0, 0, width, height);
        }

        @Override
        public Plane[] getPlanes() {
            // Stride values are 0 because a JPEG has no pixel rows to step through.
            return new Plane[] {new Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    // A new wrap on each call, so every reader starts at the first byte of the
                    // file.
                    return ByteBuffer.wrap(jpeg);
                }
            }};
        }

        /**
         * Nothing to free; the bytes stay readable after close.
         */
        @Override
        public void close() {
        }
    }
}
