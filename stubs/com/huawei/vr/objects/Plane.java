// Stand-in for the VR player's flat video quad: two triangles, with the texture halved for side-by-side or top-bottom formats.
package com.huawei.vr.objects;

import android.opengl.GLES20;

import com.huawei.playerinterface.PEVideoFormat;
import com.huawei.vr.utils.ShaderUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Plane implements VideoObject {
    private static final int POSITION_DATA_SIZE = 3;

    private static final int TEXTURE_COORDINATE_DATA_SIZE = 2;

    private static final int VERTEX_COUNT = 4;

    private final FloatBuffer verticesBuffer;

    private final FloatBuffer texCoordinateBuffer;

    public Plane(PEVideoFormat format) {
        float[] vertex = {-1f, -1f, 0f, 1f, -1f, 0f, -1f, 1f, 0f, 1f, 1f, 0f};
        float right = format == PEVideoFormat.PE_VIDEO_PLANE_SBS ? 0.5f : 1f;
        float bottom = format == PEVideoFormat.PE_VIDEO_PLANE_TB ? 0.5f : 1f;
        float[] texCoord = {0f, bottom, right, bottom, 0f, 0f, right, 0f};
        verticesBuffer = toBuffer(vertex);
        texCoordinateBuffer = toBuffer(texCoord);
    }

    private static FloatBuffer toBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data);
        buffer.position(0);
        return buffer;
    }

    @Override
    public void uploadVerticesBuffer(int positionHandle) {
        verticesBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, POSITION_DATA_SIZE, GLES20.GL_FLOAT, false, 0, verticesBuffer);
        ShaderUtils.checkGlError("glVertexAttribPointer positionHandle");
        GLES20.glEnableVertexAttribArray(positionHandle);
        ShaderUtils.checkGlError("glEnableVertexAttribArray positionHandle");
    }

    @Override
    public void uploadTexCoordinateBuffer(int textureCoordinateHandle) {
        texCoordinateBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordinateHandle, TEXTURE_COORDINATE_DATA_SIZE, GLES20.GL_FLOAT, false, 0,
                texCoordinateBuffer);
        ShaderUtils.checkGlError("glVertexAttribPointer textureCoordinateHandle");
        GLES20.glEnableVertexAttribArray(textureCoordinateHandle);
        ShaderUtils.checkGlError("glEnableVertexAttribArray textureCoordinateHandle");
    }

    @Override
    public void draw() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, VERTEX_COUNT);
    }
}
