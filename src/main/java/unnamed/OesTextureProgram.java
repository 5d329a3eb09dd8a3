/*
 * Runs a shader program that samples an external OES texture. bindOesTexture binds the first
 * texture id to unit 0 and sets the sampler uniform to 0. unbindTexture clears the OES binding.
 */
package unnamed;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.huawei.mirror.common.R;

/**
 * Oes纹理处理类
 *
 */
public class OesTextureProgram extends BaseGlProgram {
    @Override
    public int createProgram() {
        return ShaderUtils.loadProgram(R.raw.texture_vertex_shader, R.raw.texture_oes_fragment_shader);
    }

    @Override
    public void bindOesTexture() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        if (getTextureIds() != null) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, getTextureIds()[0]);
        }
        GLES20.glUniform1i(textureHandle, 0);
    }

    @Override
    public void unbindTexture() {
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }
}
