/*
 * Converts camera frames in YUV 4:2:0 form. yuv420ToNv21 reorders a planar I420 byte array into
 * NV21. imageToArgb reads the three planes of an Image and computes one opaque ARGB int per pixel
 * with float coefficients. The two methods share no state.
 */
package unnamed;

import android.media.Image;

import androidx.core.math.MathUtils;

import java.nio.ByteBuffer;

/**
 * yuv工具类.
 */
public class YuvUtils {
    /**
     * Chroma values are stored offset by 128, and subtracting that centres U and V on zero.
     */
    private static final int CONVERT_NUM = 128;
    private static final float R_V_MUL = 1.370705f;
    private static final float G_V_MUL = 0.698001f;
    private static final float G_U_MUL = 0.337633f;
    private static final float B_U_MUL = 1.732446f;

    public static final int[] resolutions = {3648, 2736, 504, 378, 2880, 2160, 3264, 2448, 192, 144, 2880, 2160};

    /**
     * yuv420
     * 由YUV_420_888 I420转为NV21
     *
     * @param yuv420 byte
     * @param width  width
     * @param height height
     * @return byte[]
     */
    public static byte[] yuv420ToNv21(byte[] yuv420, int width, int height) {
        // The output has the input's length. For a 4x2 frame, the first 8 bytes are Y, followed by
        // 4 bytes of interleaved V and U.
        byte[] nv21 = new byte[yuv420.length];

        ByteBuffer yBuffer = ByteBuffer.wrap(nv21, 0, width * height);
        ByteBuffer vuBuffer = ByteBuffer.wrap(nv21, width * height, width * height / 2);
        yBuffer.put(yuv420, 0, width * height);

        // I420 stores all U samples first, then all V samples. For a 4x2 frame with i = 0, V comes
        // from index 10 and U from index 8, and V is written before U as NV21 orders them.
        for (int i = 0; i < width * height / 4; i++) {
            // V
            vuBuffer.put(yuv420[width * height + width * height / 4 + i]);
            // U
            vuBuffer.put(yuv420[width * height + i]);
        }
        return nv21;
    }

    /**
     * imageToArgb
     *
     * @param image image
     * @return argb
     */
    public static int[] imageToArgb(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();

        int[] argb = new int[width * height];
        ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
        yBuffer.position(0);
        ByteBuffer uBuffer = image.getPlanes()[1].getBuffer();
        uBuffer.position(0);
        ByteBuffer vBuffer = image.getPlanes()[2].getBuffer();
        vBuffer.position(0);

        int yRowStride = image.getPlanes()[0].getRowStride();
        int yPixelStride = image.getPlanes()[0].getPixelStride();
        int uvRowStride = image.getPlanes()[1].getRowStride();
        int uvPixelStride = image.getPlanes()[1].getPixelStride();

        int r;
        int g;
        int b;

        int yIndex;
        int uIndex;
        int vIndex;
        int x;
        int y;

        int yValue;
        int uValue;
        int vValue;

        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Row and pixel strides come from the planes, so padded rows and interleaved
                // chroma with pixel stride 2 are both read correctly.
                yIndex = row * yRowStride + col * yPixelStride;
                // 每个像素都有y分量
                yValue = (yBuffer.get(yIndex) & 0xff);

                // Each chroma sample covers a 2x2 block. For example, the pixel at column 5, row 3
                // reads the sample at column 2, row 1.
                x = col / 2;
                y = row / 2;
                uIndex = y * uvRowStride + x * uvPixelStride;
                // U and V share one index because YUV_420_888 gives both chroma planes the same
                // row and pixel strides.
                vIndex = uIndex;
                // 每4个像素，有一个uv分量
                uValue = (uBuffer.get(uIndex) & 0xff) - CONVERT_NUM;
                vValue = (vBuffer.get(vIndex) & 0xff) - CONVERT_NUM;

                // Each float result is truncated and then clamped to 0..255. For example, Y 200
                // with V +100 gives 337, which becomes 255.
                r = (int) (yValue + R_V_MUL * vValue);
                r = MathUtils.clamp(r, 0, 255);

                g = (int) (yValue - G_V_MUL * vValue - G_U_MUL * uValue);
                g = MathUtils.clamp(g, 0, 255);

                b = (int) (yValue + B_U_MUL * uValue);
                b = MathUtils.clamp(b, 0, 255);

                int index = row * width + col;
                if (argb.length > index) {
                    // Alpha is fixed at 0xff, and red, green and blue fill bits 16-23, 8-15 and
                    // 0-7.
                    argb[row * width + col] = 0xff000000 | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff);
                }
            }
        }

        return argb;
    }
}
