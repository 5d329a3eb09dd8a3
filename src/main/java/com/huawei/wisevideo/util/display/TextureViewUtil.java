/*
 * Computes a Matrix that maps the part of a video frame left after cutting its black borders onto
 * the area of a view where it should appear, either letterboxed to keep its ratio (KEEP) or
 * stretched over the whole view (FILL). Callers first set the video size, optional display aspect
 * ratio, border fractions, view size and mode through the setters. getTransformMatrix then
 * validates this shared state and builds the matrix, returning null when any value is out of
 * range. getVideoDisplayArea takes such a matrix and a view rectangle and returns the part of the
 * mapped rectangle that still lies inside the view.
 */
package com.huawei.wisevideo.util.display;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.huawei.wisevideo.util.FloatUtil;
import com.huawei.wisevideo.util.log.Logger;

public final class TextureViewUtil {
    private static final String TAG = "TextureViewUtil";
    /**
     * Stored video size in pixels; both must be positive before a matrix can be built.
     */
    private int videoHeight = 0;
    private int videoWidth = 0;
    /**
     * Display aspect ratio as width/height; 0 means no override and the stored width/height ratio
     * is used, while negative values are rejected.
     */
    private float videoAspectRatio = 0.0f;
    /**
     * Border sizes as fractions of the video width (left, right) or height (top, bottom); each
     * must be at least 0 and each opposing pair must sum below 1.
     */
    private float videoBlackLeft = 0.0f;
    private float videoBlackRight = 0.0f;
    private float videoBlackBottom = 0.0f;
    private float videoBlackTop = 0.0f;
    /**
     * Size in pixels of the view the video is drawn into; both rectangles of the matrix are in
     * this coordinate space.
     */
    private int textureWidth = 0;
    private int textureHeight = 0;
    private DisplayMode displayMode = DisplayMode.KEEP;

    /**
     * KEEP letterboxes the cropped picture so its display ratio is kept; FILL stretches it over
     * the whole view.
     */
    public enum DisplayMode {
        KEEP,
        FILL
    }

    public TextureViewUtil() {
    }

    /**
     * videoWidth或videoHeight为0或小于0，则判为无效
     */
    public void setVideoWH(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    /**
     * Same as the two-argument form but also sets the display aspect ratio; passing 0 turns the
     * override off.
     */
    public void setVideoWH(int videoWidth, int videoHeight, float videoAspectRatio) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoAspectRatio = videoAspectRatio;
    }

    /**
     * 小于0，或左右、上下之和不小于1，则判无效
     */
    public void setVideoBlackBorder(float videoBlackLeft, float videoBlackTop, float videoBlackRight, float videoBlackBottom) {
        this.videoBlackLeft = videoBlackLeft;
        this.videoBlackTop = videoBlackTop;
        this.videoBlackRight = videoBlackRight;
        this.videoBlackBottom = videoBlackBottom;
    }

    /**
     * 显示窗口的实际宽高
     */
    public void setTextureWH(int width, int height) {
        this.textureWidth = width;
        this.textureHeight = height;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Returns every field to its initial value, so getTransformMatrix returns null until sizes are
     * set again.
     */
    public void clear() {
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.videoAspectRatio = 0.0f;
        this.videoBlackLeft = 0.0f;
        this.videoBlackTop = 0.0f;
        this.videoBlackRight = 0.0f;
        this.videoBlackBottom = 0.0f;
        this.textureWidth = 0;
        this.textureHeight = 0;
        this.displayMode = DisplayMode.KEEP;
    }

    /**
     * 根据黑边、宽高比和显示模式，计算从去黑边后的裁剪区域到最终显示区域的变换矩阵
     * @return Matrix，参数无效时返回null
     */
    public Matrix getTransformMatrix() {
        Matrix matrix = null;
        // Validation runs first so the divisions below never meet a zero video or view size or a
        // cropped area of zero size.
        if (!checkInputParameters()) {
            return null;
        }
        // The video is taken as already stretched over the whole view, so each axis gets its own
        // scale; for example, 1280x720 video in a 1920x1080 view gives 1.5 on both axes.
        float xScale = this.textureWidth / (float)this.videoWidth;
        float yScale = this.textureHeight / (float)this.videoHeight;

        // 以下是clip rect
        float clipLeft = this.videoBlackLeft * this.videoWidth * xScale;
        float clipTop = this.videoBlackTop * this.videoHeight * yScale;
        float clipRight = this.videoBlackRight * this.videoWidth * xScale;
        float clipBottom = this.videoBlackBottom * this.videoHeight * yScale;

        // Because fraction * videoWidth * xScale equals fraction * textureWidth, the clip rect is
        // the view minus the borders in view pixels; a left border of 0.1 on a 1920-wide view
        // starts at 192.
        RectF clipRect = new RectF(clipLeft, clipTop, textureWidth - clipRight, textureHeight - clipBottom);
        Logger.i(TAG, "clip rect, left:" + clipLeft + ", top:" + clipTop + ", right:" + clipRight + ", bottom:" + clipBottom);

        // 以下算最终展示窗口的left,right等
        // noBlackRatio:noBlackWidth / noBlackHeight
        float noBlackWidth = this.videoWidth * (1 - this.videoBlackLeft - this.videoBlackRight);
        // Both sizes are positive because validation keeps each border pair below 1, so
        // noBlackRatio is finite and non-zero.
        float noBlackHeight = this.videoHeight * (1 - this.videoBlackTop - this.videoBlackBottom);
        float noBlackRatio = noBlackWidth / noBlackHeight;

        float videoDisplayRatio = noBlackRatio;
        if (!FloatUtil.isZero(this.videoAspectRatio)) {
            // The override replaces the stored width/height ratio while keeping the crop's share
            // of it: 720x576 with no borders and aspectRatio 16/9 gives 16/9 * 1.25 * 0.8 = 1.78.
            videoDisplayRatio = this.videoAspectRatio * noBlackRatio * (this.videoHeight / (float)this.videoWidth);
            Logger.i(TAG, "using aspectRatio, videoDisplayRatio:" + videoDisplayRatio + ", noBlackRatio:" + noBlackRatio);
        }

        // 算textureRatio : textureWidth / textureHeight
        float finalBlackLeft = 0.0f;
        float finalBlackRight = 0.0f;
        float finalBlackTop = 0.0f;
        float finalBlackBottom = 0.0f;


        float textureDisplayW = 0.0f;
        float textureDisplayH = 0.0f;
        float textureRatio = (float)this.textureWidth / (float)this.textureHeight;

        if (this.displayMode == DisplayMode.KEEP) {
            // Ratios that differ only by float rounding count as equal, and the picture then fills
            // the whole view.
            if (!FloatUtil.isZero(videoDisplayRatio - textureRatio)) {
                if (videoDisplayRatio < textureRatio) { // 展示为左右黑 显示区域占满高度，两边留空
                    textureDisplayW = this.textureWidth;
                    textureDisplayH = this.textureHeight;
                    // Half of the spare width at full height goes to each side: a 1:1 picture in a
                    // 1920x1080 view gives (1.778 - 1) * 1080 / 2 = 420, so the picture spans x
                    // 420 to 1500.
                    float expectSideWidth = (textureRatio - videoDisplayRatio) * textureDisplayH / 2.0f;

                    finalBlackLeft = finalBlackRight = expectSideWidth;
                } else { // 上下黑
                    textureDisplayW = this.textureWidth;
                    textureDisplayH = this.textureHeight;
                    // Half of the spare height at full width goes above and below: a 1:1 picture
                    // in a 1080x1920 view gives (1.778 - 1) * 1080 / 2 = 420, so the picture spans
                    // y 420 to 1500.
                    float expectSideHeight = ((1.0f / textureRatio - 1.0f / videoDisplayRatio) * textureDisplayW) / 2.0f;

                    finalBlackTop = finalBlackBottom = expectSideHeight;
                }
            } else { // 都填满
                textureDisplayW = this.textureWidth;
                textureDisplayH = this.textureHeight;
            }
        } else if (this.displayMode == DisplayMode.FILL) {
            // FILL uses the whole view, so the cropped picture is stretched on each axis
            // independently.
            textureDisplayW = this.textureWidth;
            textureDisplayH = this.textureHeight;
        }

        Logger.i(TAG, "final display rect, left:" + finalBlackLeft + ", top:" + finalBlackTop
                + ", right:" + (textureDisplayW - finalBlackRight) + ", bottom:" + (textureDisplayH - finalBlackBottom));
        RectF displayRect = new RectF(finalBlackLeft, finalBlackTop, textureDisplayW - finalBlackRight, textureDisplayH - finalBlackBottom);
        matrix = new Matrix();
        // ScaleToFit.FILL scales x and y separately, so the clip rect lands exactly on the display
        // rect, which both scales the cropped area and moves it to its letterboxed position.
        matrix.setRectToRect(clipRect, displayRect, Matrix.ScaleToFit.FILL);
        return matrix;
    }

    private boolean checkInputParameters() {
        Logger.i(TAG, "videoWidth:" + videoWidth
                + ", videoHeight:" + videoHeight
                + ", videoAspectRatio:" + videoAspectRatio);

        Logger.i(TAG, "textureWidth:" + textureWidth
                + ", textureHeight:" + textureHeight);

        Logger.i(TAG, "vBLeft:" + videoBlackLeft + ", vBTop:" + videoBlackTop
                + ", vBRight:" + videoBlackRight + ", vBBottom:" + videoBlackBottom);

        Logger.i(TAG, "displayMode:" + displayMode);
        // videoAspectRatio != 0 时有值， 影响算法
        if (videoWidth <= 0 || videoHeight <= 0 || videoAspectRatio < 0 || this.textureWidth <= 0 || this.textureHeight <= 0) {
            Logger.w(TAG, "checkInputParameters video attrs failed, some params is minus");
            return false;
        }

        if (this.videoBlackLeft < 0 || this.videoBlackTop < 0
                || this.videoBlackRight < 0 || this.videoBlackBottom < 0) {
            Logger.w(TAG, "checkInputParameters video black attrs failed, some params is minus");
            return false;
        }

        // A pair summing to 1 or more would leave a cropped area of zero or negative size, which
        // would make noBlackRatio zero, infinite or negative.
        if (this.videoBlackLeft + this.videoBlackRight >= 1.0f
                || this.videoBlackTop + this.videoBlackBottom >= 1.0f) {
            Logger.w(TAG, "checkInputParameters video black attrs failed, the sum exceed 1.0f");
            return false;
        }

        return true;
    }

    // 返回经矩阵变换后的视图区域与原视图区域的交集，无交集时返回null
    public RectF getVideoDisplayArea(Matrix matrix, Rect viewRect) {
        if (matrix == null || viewRect == null) {
            return null;
        }
        RectF viewRectF = new RectF();
        RectF destRectF = new RectF();

        // The view rect is copied twice: one copy is mapped through the matrix in place, and the
        // other stays unchanged as the bounds to clip against.
        viewRectF.set(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom);
        destRectF.set(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom);
        // mapRect replaces destRectF with the bounding box of its transformed corners.
        matrix.mapRect(destRectF);
        Logger.d(TAG, "viewRect is:" + viewRect
                + ", destRectF is " + destRectF);

        // intersect narrows destRectF to the overlap in place; when the rects do not overlap it
        // returns false and leaves destRectF unchanged.
        if (destRectF.intersect(viewRectF)) {
            Logger.i(TAG, "intersect success, rect is:" + destRectF);
            return destRectF;
        }

        Logger.w(TAG, "intersect failed");
        return null;
    }
}
