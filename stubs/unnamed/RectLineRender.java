// Stand-in for the JD makeup SDK's face box drawer: draws each face rectangle (left, top, right, bottom in camera
// pixels) as a line loop.
package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class RectLineRender {
    public final String vertexShader = "attribute vec4 a_Position;\n"
        + "void main() {\n"
        + "    gl_Position = a_Position;\n"
        + "}\n";

    public final String fragmentShader = "precision mediump float;\n"
        + "void main() {\n"
        + "    gl_FragColor = vec4(0.0, 1.0, 0.0, 1.0);\n"
        + "}\n";

    public int width;

    public int height;

    public int program = -1;

    public int positionLocation;

    private final FloatBuffer lineData = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder())
        .asFloatBuffer();

    public void draw(float[] rects) {
        if (rects == null || program <= 0 || width <= 0 || height <= 0) {
            return;
        }
        GLES20.glUseProgram(program);
        for (int i = 0; i + 3 < rects.length; i += 4) {
            float left = rects[i] / width * 2f - 1f;
            float top = 1f - rects[i + 1] / height * 2f;
            float right = rects[i + 2] / width * 2f - 1f;
            float bottom = 1f - rects[i + 3] / height * 2f;
            lineData.clear();
            lineData.put(new float[] {left, top, right, top, right, bottom, left, bottom});
            lineData.position(0);
            GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, lineData);
            GLES20.glEnableVertexAttribArray(positionLocation);
            GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, 4);
            GLES20.glDisableVertexAttribArray(positionLocation);
        }
    }
}
