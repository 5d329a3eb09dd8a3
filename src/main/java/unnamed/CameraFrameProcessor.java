/*
 * Turns a camera frame into a byte array and passes it, with the crop rectangle, to an
 * OnCameraAchieveListener, either at once or through BackgroundExecutor. YUV_420_888 frames are
 * repacked as NV21 for the rectangle only. Any other format copies the whole first plane.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import com.huawei.preskindetect.algorithm.interfaces.OnCameraAchieveListener;

import java.nio.ByteBuffer;

/**
 * Copies a camera frame's planes into NV21 data of its crop rectangle and hands it to a listener.
 */
public class CameraFrameProcessor {
    private static final CameraFrameProcessor INSTANCE = new CameraFrameProcessor();

    public static CameraFrameProcessor getInstance() {
        return INSTANCE;
    }

    /**
     * The planes are copied before this returns, so the image may be closed afterwards.
     *
     * @param async true hands the data to the listener on a background thread
     */
    public void submitFrame(Rect roi, int format, Image.Plane[] planes, OnCameraAchieveListener listener,
            boolean async) {
        // For other formats, roi is still passed to the listener even though the data is the whole
        // first plane, not cut to the rectangle.
        byte[] data = format == ImageFormat.YUV_420_888 ? toNv21(roi, planes) : copyPlane(planes[0]);
        if (async) {
            // data is a new array, so the listener may use it after the Image is closed.
            BackgroundExecutor.getInstance().execute(() -> listener.onPreviewData(data, roi));
        } else {
            listener.onPreviewData(data, roi);
        }
    }

    private static byte[] copyPlane(Image.Plane plane) {
        ByteBuffer buffer = plane.getBuffer();
        // Copies from the buffer's current position to its limit, which moves the position to the
        // limit.
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return data;
    }

    private static byte[] toNv21(Rect roi, Image.Plane[] planes) {
        int width = roi.width();
        int height = roi.height();
        // NV21 holds a full-size Y plane followed by interleaved V and U at half size in both
        // directions. Example: a 640 by 480 rectangle needs 307200 Y bytes plus 153600 VU bytes,
        // 460800 in all.
        byte[] nv21 = new byte[width * height * 3 / 2];
        int offset = 0;
        ByteBuffer yBuffer = planes[0].getBuffer();
        int yRowStride = planes[0].getRowStride();
        int yPixelStride = planes[0].getPixelStride();
        for (int row = 0; row < height; row++) {
            // Indexed get leaves the buffer position alone. The row and pixel strides skip padding
            // and interleaving in the source plane.
            int rowStart = (roi.top + row) * yRowStride + roi.left * yPixelStride;
            for (int col = 0; col < width; col++) {
                nv21[offset++] = yBuffer.get(rowStart + col * yPixelStride);
            }
        }
        ByteBuffer uBuffer = planes[1].getBuffer();
        ByteBuffer vBuffer = planes[2].getBuffer();
        int uvRowStride = planes[2].getRowStride();
        int uvPixelStride = planes[2].getPixelStride();
        for (int row = 0; row < height / 2; row++) {
            // Chroma is subsampled by 2, so the crop origin is halved. The V plane's strides are
            // used for U too, so both planes must share row and pixel strides.
            int rowStart = (roi.top / 2 + row) * uvRowStride + (roi.left / 2) * uvPixelStride;
            for (int col = 0; col < width / 2; col++) {
                int index = rowStart + col * uvPixelStride;
                // V comes before U in each pair, as NV21 requires.
                nv21[offset++] = vBuffer.get(index);
                nv21[offset++] = uBuffer.get(index);
            }
        }
        return nv21;
    }
}
