package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.huawei.commonlib.listener.SurfaceTextureChangeCallBack;

/**
 * SurfaceTextureAdapter,adapter class that forwards surface size changes to the callback
 */
public class SurfaceTextureAdapter implements TextureView.SurfaceTextureListener {
    /**
     * Public and mutable; replacing it changes where later size changes are forwarded.
     */
    public SurfaceTextureChangeCallBack callBack;

    public SurfaceTextureAdapter(SurfaceTextureChangeCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * onSurfaceTextureAvailable,when surfaceTexture is available,nothing is done here
     * @param surface when surface is available
     * @param width surface width
     * @param height surface height
     */
    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {

    }

    /**
     * onSurfaceTextureSizeChanged,when surface size has changed
     * @param surface when surface size has changed
     * @param width surface width
     * @param height surface height
     */
    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        // Throws NullPointerException if the adapter was built with a null callback; only size
        // changes are forwarded.
        callBack.onSurfaceTextureSizeChanged(surface, width, height);
    }

    /**
     * onSurfaceTextureDestroyed,called when the surface is destroyed; the surface is not released here
     * @param surface destroyed surface
     * @return always false
     */
    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the SurfaceTexture, so whoever
        // holds it must release it.
        return false;
    }

    /**
     *  onSurfaceTextureUpdated,surface updated
     * @param surface updated surface
     */
    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

    }
}
