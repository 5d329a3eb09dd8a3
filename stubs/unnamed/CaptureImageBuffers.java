// Stand-in for the JD makeup SDK's picture reader: two pixel-pack buffers used in turn, so one frame is read into
// one buffer while the other buffer's pixels are copied out.
package unnamed;

import android.opengl.GLES30;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CaptureImageBuffers {
    public final int[] bufferIds = new int[2];

    public int width;

    public int height;

    public int bufferSize;

    private int index;

    /**
     * Reads the bound framebuffer into one buffer and returns a copy of the other buffer's pixels (RGBA).
     *
     * @return the pixels, or null when the buffer could not be mapped
     */
    public ByteBuffer acquire() {
        int readIndex = index;
        int mapIndex = 1 - index;
        index = mapIndex;
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, bufferIds[readIndex]);
        GLES30.glReadPixels(0, 0, width, height, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, 0);
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, bufferIds[mapIndex]);
        ByteBuffer mapped = (ByteBuffer) GLES30.glMapBufferRange(GLES30.GL_PIXEL_PACK_BUFFER, 0, bufferSize,
            GLES30.GL_MAP_READ_BIT);
        ByteBuffer pixels = null;
        if (mapped != null) {
            pixels = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder());
            pixels.put(mapped.order(ByteOrder.nativeOrder()));
            pixels.position(0);
            GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
        }
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
        return pixels;
    }
}
