/*
 * Builds a UV sphere mesh for video playback. The constructor generates vertex positions on a
 * latitude/longitude grid, texture coordinates adjusted by the video format, and triangle indices,
 * and packs them into direct buffers. The upload methods bind positions and texture coordinates to
 * shader attributes. draw() then issues one indexed draw that uses whatever attribute arrays are
 * enabled, so both uploads must precede it.
 */
package com.huawei.vr.objects;

import android.opengl.GLES20;

import com.huawei.playerinterface.PEVideoFormat;
import com.huawei.vr.utils.ShaderUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Sphere implements VideoObject {
    private static final int POSITION_DATA_SIZE = 3;
    
    private static final int TEXTURE_COORDINATE_DATA_SIZE = 2;

    private ShortBuffer indexBuffer;

    private FloatBuffer verticesBuffer;

    private FloatBuffer texCoordinateBuffer;

    private int numIndices;

    /**
     * Rows run over latitude, with theta from 0 to pi, and each row holds segmentsLon + 1
     * vertices. The last column therefore repeats the first position with texture x 1. For
     * segmentsLat 2 and segmentsLon 4 that is 3 rows of 5, or 15 vertices.
     */
    public Sphere(float radius, int segmentsLat, int segmentsLon, PEVideoFormat format) {
        boolean is180Degree = format == PEVideoFormat.PE_VIDEO_180
            || format == PEVideoFormat.PE_VIDEO_180_SBS
            || format == PEVideoFormat.PE_VIDEO_180_TB;
        boolean singleEye = format == PEVideoFormat.PE_VIDEO_360_SBS
            || format == PEVideoFormat.PE_VIDEO_180_SBS;
        boolean isStereo = format == PEVideoFormat.PE_VIDEO_360_TB
            || format == PEVideoFormat.PE_VIDEO_180_TB;

        float pi = (float) Math.PI;
        float deltaLat = 1.0f / segmentsLat;
        float deltaLon = 1.0f / segmentsLon;

        int vertexCount = (segmentsLat + 1) * (segmentsLon + 1);
        float[] texCoord = new float[vertexCount * 2];
        float[] vertex = new float[vertexCount * 3];

        int vi = 0;
        int ti = 0;
        for (short lat = 0; lat <= segmentsLat; lat++) {
            float theta = lat * pi * deltaLat;
            for (short lon = 0; lon <= segmentsLon; lon++) {
                float x;
                float y;
                float z;
                // 180-degree formats sweep phi over 0 to pi, which traces a half sphere; the other
                // formats sweep 0 to 2 pi, a full turn.
                if (is180Degree) {
                    //single face
                    float phi = lon * pi * deltaLon;
                    x = (float) (Math.sin(phi) * Math.sin(theta));
                    z = -(float) (Math.cos(theta));
                    y = -(float) (Math.cos(phi) * Math.sin(theta));

                } else {
                    float phi = lon * 2 * pi * deltaLon;
                    x = -(float) (Math.cos(phi) * Math.sin(theta));
                    z = -(float) (Math.cos(theta));
                    y = -(float) (Math.sin(phi) * Math.sin(theta));
                }

                // side-by-side and top-bottom sources use half of the texture per eye
                float textureX = lon * deltaLon;
                if (singleEye) {
                    textureX /= 2;
                }
                float textureY = lat * deltaLat;
                if (isStereo) {
                    textureY /= 2;
                }
                texCoord[ti++] = textureX;
                texCoord[ti++] = textureY;
                
                // Components are stored as x, z, y, so -cos(theta) becomes the second coordinate.
                // The lat 0 row, with texture y 0, sits at -radius and the last row at +radius.
                vertex[vi++] = x * radius;
                vertex[vi++] = z * radius;
                vertex[vi++] = y * radius;
            }
        }

        // Each grid cell yields two triangles sharing the diagonal from (lat, lon+1) to (lat+1,
        // lon). With a row stride of segmentsLon + 1 = 5, cell (0, 0) gives indices 0, 5, 1 and 1,
        // 5, 6.
        short[] index = new short[vertexCount * 6];
        int index_ = 0;
        for (short lat = 0; lat < segmentsLat; lat++) {
            for (short lon = 0; lon < segmentsLon; lon++) {
                index[index_++] = (short) (lat * (segmentsLon + 1) + lon);
                index[index_++] = (short) ((lat + 1) * (segmentsLon + 1) + lon);
                index[index_++] = (short) (lat * (segmentsLon + 1) + (lon + 1));
                index[index_++] = (short) (lat * (segmentsLon + 1) + (lon + 1));
                index[index_++] = (short) ((lat + 1) * (segmentsLon + 1) + lon);
                index[index_++] = (short) ((lat + 1) * (segmentsLon + 1) + (lon + 1));
            }
        }

        // GL reads these arrays from client memory, so they go into direct buffers in native byte
        // order. Each put leaves the position at the end, hence the rewind to 0.
        ByteBuffer bb = ByteBuffer.allocateDirect(vertex.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer vertexBuffer =  bb.asFloatBuffer();
        vertexBuffer.put(vertex);
        vertexBuffer.position(0);

        bb = ByteBuffer.allocateDirect(texCoord.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer texBuffer =  bb.asFloatBuffer();
        texBuffer.put(texCoord);
        texBuffer.position(0);

        bb = ByteBuffer.allocateDirect(index.length * 2);
        bb.order(ByteOrder.nativeOrder());
        indexBuffer =  bb.asShortBuffer();
        indexBuffer.put(index);
        indexBuffer.position(0);

        texCoordinateBuffer = texBuffer;
        verticesBuffer = vertexBuffer;
        numIndices = index.length;
    }

    @Override
    public void uploadVerticesBuffer(int positionHandle) {
        if (verticesBuffer == null) {
            return;
        }

        // glVertexAttribPointer reads from the buffer's current position, so the buffer is rewound
        // first; a stride of 0 means the floats are tightly packed.
        verticesBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, POSITION_DATA_SIZE, GLES20.GL_FLOAT,
            false, 0, verticesBuffer);
        ShaderUtils.checkGlError("glVertexAttribPointer positionHandle");
        GLES20.glEnableVertexAttribArray(positionHandle);
        ShaderUtils.checkGlError("glEnableVertexAttribArray positionHandle");
    }

    @Override
    public void uploadTexCoordinateBuffer(int textureCoordinateHandle) {
        if (texCoordinateBuffer == null) {
            return;
        }

        texCoordinateBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordinateHandle, TEXTURE_COORDINATE_DATA_SIZE,
            GLES20.GL_FLOAT, false, 0, texCoordinateBuffer);
        ShaderUtils.checkGlError("glVertexAttribPointer textureCoordinateHandle");
        GLES20.glEnableVertexAttribArray(textureCoordinateHandle);
        ShaderUtils.checkGlError("glEnableVertexAttribArray textureCoordinateHandle");
    }

    @Override
    public void draw() {
        // Indices are read as unsigned shorts starting at position 0 and drawn as separate
        // triangles.
        indexBuffer.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, numIndices, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
    }
}
