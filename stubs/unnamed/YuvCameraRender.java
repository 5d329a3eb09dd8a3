// Stand-in for the JD makeup SDK's camera frame drawer: the GL program, buffers and textures that draw an NV21
// camera frame (a Y plane and an interleaved VU plane) as RGB.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class YuvCameraRender {
    public final String vertexShader = "uniform mat4 u_MVPMatrix;\n"
        + "uniform float u_flit;\n"
        + "attribute vec4 a_Position;\n"
        + "attribute vec2 a_TexCoordinate;\n"
        + "varying vec2 v_TexCoordinate;\n"
        + "void main() {\n"
        + "    v_TexCoordinate = u_flit > 0.5 ? vec2(1.0 - a_TexCoordinate.x, a_TexCoordinate.y) : a_TexCoordinate;\n"
        + "    gl_Position = u_MVPMatrix * a_Position;\n"
        + "}\n";

    public final String fragmentShader = "precision mediump float;\n"
        + "uniform sampler2D y_texture;\n"
        + "uniform sampler2D uv_texture;\n"
        + "varying vec2 v_TexCoordinate;\n"
        + "void main() {\n"
        + "    float y = texture2D(y_texture, v_TexCoordinate).r;\n"
        + "    vec4 vu = texture2D(uv_texture, v_TexCoordinate);\n"
        + "    float v = vu.r - 0.5;\n"
        + "    float u = vu.a - 0.5;\n"
        + "    gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
        + "}\n";

    /**
     * Four vertices of a full-view triangle strip, each x, y, u, v.
     */
    public final FloatBuffer vertexData = ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder())
        .asFloatBuffer().put(new float[] {
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f
        });

    public final int[] vertexBuffers = {-1};

    public final float[] mvpMatrix = new float[16];

    public int width;

    public int height;

    public ByteBuffer yBuffer;

    public ByteBuffer uvBuffer;

    public int program = -1;

    public int yTextureLocation;

    public int uvTextureLocation;

    public int mvpMatrixLocation;

    public int flipLocation;

    public int positionLocation;

    public int texCoordLocation;

    public int yTextureId;

    public int uvTextureId;

    public boolean loaded;

    public YuvCameraRender() {
        vertexData.position(0);
    }
}
