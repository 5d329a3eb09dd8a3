/*
 * Renders one subtitle cue into a bitmap by laying out the same text twice in off-screen
 * TextViews: a black outlined copy and a white filled copy. Both are sized from the video height
 * and the screen density and styled from the cue's underline, alignment, italic and bold flags.
 * Each copy is measured, captured from its drawing cache and padded to even dimensions by
 * scaleBitmap. The outline is then drawn first and the fill on top, giving white text with a black
 * border. getScale reads the density through the context stored by setContext, and
 * generateSubtitleImg also needs that context, so setContext must come before either.
 */
package com.huawei.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.huawei.PEPlayerInterface.PESubtitle;
import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.popupwindow.SubtitleTextView;

/**
 * Convert subtitle info to image
 */
public class SubtitleImage {
    private static final String TAG = "SubtitleImage";
    private Context context = null;
    /**
     * Cached display density; 0 means not yet read, and getScale refills it while it is zero or
     * negative.
     */
    private float scale = 0;

    /**
     * Set context for the subtitle surface view
     *
     * @param context
     *            subtitle context
     */
    public void setContext(Context context) {
        DmpLog.d(TAG, "setContext: " + context);
        this.context = context;
    }

    /**
     * For set string has underline
     *
     * @param text
     *            original string
     * @return new string with underling
     */
    private SpannableString getUnderlineString(String text) {
        SpannableString ss = new SpannableString(text);
        UnderlineSpan uls = new UnderlineSpan();
        ss.setSpan(uls, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Get the subtitle font size from subtitle's font size and video resolution
     *
     * @param fontSize
     *            subtitle font size
     * @param videoWidth
     *            video width
     * @param videoHeight
     *            video height
     * @return covert font size
     */
    private int getFontSize(final float fontSize, int videoWidth, int videoHeight) {
        int videoFontSize;
        float smallHeight;
        float density = getScale();

        // Scales relative to a 480-pixel-tall video, then divides by density because the size is
        // applied in dip units. For fontSize 20, height 1080 and density 2: 2.25 / 2 = 1.125, then
        // 20 * 1.125 * 1.3 + 0.5 = 29.75, truncated to 29.
        smallHeight = ((float) videoHeight) / 480; // 480: reference height
        smallHeight = smallHeight / density;

        videoFontSize = (int) (((fontSize) * smallHeight * 1.3f) + 0.5f);
        DmpLog.dLogcat(TAG, "getFontSize : " + videoFontSize + " input:" + fontSize + "  rate :" + smallHeight + " scale:" + density);
        return videoFontSize;
    }

    /**
     * get screen scale
     *
     * @return scale's value
     */
    public float getScale() {
        // Reads the density from the context's display metrics on first use and caches it, so
        // context must already be set when this is first called.
        if ((scale < 0) || MathUtils.floatCompare(scale, 0.0f)) {
            scale = context.getResources().getDisplayMetrics().density;
        }
        return scale;
    }

    /**
     * Convert subtitle info to bitmap
     *
     * @param context
     *            context used to create the views
     * @param subtitle - subtitle information
     * @param videoWidth - video width
     * @param videoHeight - video height
     * @return bitmap of the subtitle
     */
    public Bitmap generateBitmap(Context context, PESubtitle subtitle, int videoWidth, int videoHeight) {
        TextView fontShadow = new TextView(context);
        TextView fontStroke = new TextView(context);
        float textSize = 0;
        int imgWidth = 0;
        int imgHeight = 0;
        int horGravity;
        int style = Typeface.NORMAL;

        // A positive start flag and an empty text both return null before any view work, so no
        // bitmap is produced for such cues.
        if (subtitle.getStartFlag() > 0) {
            DmpLog.d(TAG, "start flag:" + subtitle.getStartFlag());
            return null;
        }
        if (subtitle.getSubtitle().length() == 0) {
            DmpLog.d(TAG, "subtitleText is empty");
            return null;
        }

        if (subtitle.getUnderline() == 1) {
            fontShadow.setText(getUnderlineString(subtitle.getSubtitle()));
            fontStroke.setText(getUnderlineString(subtitle.getSubtitle()));
        } else {
            fontShadow.setText(subtitle.getSubtitle());
            fontStroke.setText(subtitle.getSubtitle());
        }

        // Caps each view's line width at the video width, so long text wraps instead of producing
        // an image wider than the frame.
        fontShadow.setMaxWidth(videoWidth);
        fontStroke.setMaxWidth(videoWidth);

        textSize = getFontSize(subtitle.getFontSize(), videoWidth, videoHeight);

        // set font size
        fontShadow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        fontShadow.setTextColor(Color.parseColor("white"));

        fontStroke.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        fontStroke.setTextColor(Color.parseColor("black"));

        float strokeWidth = SubtitleTextView.dip2px(context, SubtitleTextView.getStrokWidth());
        TextPaint tp = fontStroke.getPaint();
        // stroke width
        strokeWidth = strokeWidth * (subtitle.getFontSize() != 0 ? (textSize / (float) subtitle.getFontSize()) : 0);
        tp.setStrokeWidth(strokeWidth);
        // STROKE style paints only glyph outlines on this copy; the fill copy later covers their
        // inside, leaving a black rim around white text.
        tp.setStyle(Paint.Style.STROKE);

        // Alignment 1 centres, 2 right-aligns, and any other value, including 0, falls back to
        // left. Both views get the same gravity so the outline and the fill line up.
        switch (subtitle.getHorAlign()) {
            case 1:
                horGravity = Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                horGravity = Gravity.RIGHT;
                break;
            default:
                horGravity = Gravity.LEFT;
                break;
        }

        fontShadow.setGravity(horGravity);
        fontStroke.setGravity(horGravity);

        if (subtitle.getItalic() > 0) {
            style = Typeface.ITALIC;
        }

        // Adding BOLD (1) to ITALIC (2) gives 3, the BOLD_ITALIC constant; with bold alone the
        // style is 0 + 1, which is BOLD.
        if (subtitle.getBold() > 0) {
            style = style + Typeface.BOLD;
        }

        fontShadow.setTypeface(Typeface.SANS_SERIF, style);
        fontShadow.getPaint().setAntiAlias(true);

        fontStroke.setTypeface(Typeface.SANS_SERIF, style);
        fontStroke.getPaint().setAntiAlias(true);

        // These views are never attached to a window, so each must have its cache enabled and be
        // measured and laid out at its measured size before getDrawingCache can return its pixels.
        fontShadow.setDrawingCacheEnabled(true);

        fontShadow.measure(View.MeasureSpec.makeMeasureSpec(videoWidth, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // view size
        fontShadow.layout(0, 0, fontShadow.getMeasuredWidth(), fontShadow.getMeasuredHeight());

        DmpLog.d(TAG, "generateBitmap:Measured WxH=" + fontShadow.getMeasuredWidth() + "x" + fontShadow.getMeasuredHeight());

        fontStroke.setDrawingCacheEnabled(true);
        fontStroke.measure(View.MeasureSpec.makeMeasureSpec(videoWidth, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        fontStroke.layout(0, 0, fontStroke.getMeasuredWidth(), fontStroke.getMeasuredHeight());

        imgWidth = fontShadow.getMeasuredWidth();
        imgHeight = fontShadow.getMeasuredHeight();

        // A zero width or height in either view leaves nothing to draw, so the method drops that
        // view's cache and returns null.
        if ((imgWidth * imgHeight) == 0) {
            fontShadow.destroyDrawingCache();
            return null;
        }

        imgWidth = fontStroke.getMeasuredWidth();
        imgHeight = fontStroke.getMeasuredHeight();
        if ((imgWidth * imgHeight) == 0) {
            fontStroke.destroyDrawingCache();
            return null;
        }

        // font shadow
        Bitmap fontShadowBitmap = Bitmap.createBitmap(fontShadow.getDrawingCache());
        fontShadow.destroyDrawingCache();

        Bitmap fontStrokeBitmap = Bitmap.createBitmap(fontStroke.getDrawingCache());
        fontStroke.destroyDrawingCache();

        Bitmap scaledShadowBitmap = scaleBitmap(fontShadowBitmap);

        Bitmap scaledStrokeBitmap = scaleBitmap(fontStrokeBitmap);

        // The canvas is sized from the scaled fill bitmap, and both layers are drawn at the
        // origin, the stroke first so the fill sits on top.
        Bitmap subtitleImage = Bitmap.createBitmap(scaledShadowBitmap.getWidth(), scaledShadowBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(subtitleImage);

        canvas.drawBitmap(scaledStrokeBitmap, 0, 0, null);
        canvas.drawBitmap(scaledShadowBitmap, 0, 0, null);
        canvas.save();
        canvas.restore();

        // The four intermediate bitmaps are recycled once composited; only the new canvas bitmap
        // is handed to the caller.
        fontShadowBitmap.recycle();
        fontStrokeBitmap.recycle();
        scaledShadowBitmap.recycle();
        scaledStrokeBitmap.recycle();

        return subtitleImage;
    }

    /**
     * Pads a bitmap to even width and height by stretching it by at most one pixel per axis. A
     * null input returns null, and an already-even bitmap is returned as the same instance rather
     * than a copy.
     */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Each odd dimension rounds up by one, so 101 x 50 becomes 102 x 50 with scale factors
        // 102/101 ≈ 1.0099 and 1.0.
        int dstWidth = (width) % 2 != 0 ? (width + 1) : width;
        int dstHeight = (height) % 2 != 0 ? (height + 1) : height;

        if ((width == dstWidth) && (height == dstHeight)) {
            return bitmap;
        }

        float scaleWidth = ((float) dstWidth) / width;
        float scaleHeight = ((float) dstHeight) / height;

        DmpLog.d(TAG, "srcWidth: " + width + " srcHeight: " + height + " dstWidth:" + dstWidth + " dstHeight:" + dstHeight
                + " scaleWidth:" + scaleWidth + " scaleHeight:" + scaleHeight);
        // create matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

        DmpLog.d(TAG, "resizeBitmap width: " + resizedBitmap.getWidth() + " ,height: " + resizedBitmap.getHeight());

        return resizedBitmap;
    }

    /**
     * Generate subtitle bitmap
     *
     * @param subtitle info
     * @param videoWidth - video width
     * @param videoHeight - video height
     * @return subtitle bitmap
     */
    public Bitmap generateSubtitleImg(PESubtitle subtitle, int videoWidth, int videoHeight) {
        // Uses the context stored by setContext instead of taking one as an argument; without it
        // no views can be created, so null is returned.
        if (context == null) {
            DmpLog.d(TAG, "generateBitmap: context is null");
            return null;
        }

        return generateBitmap(context, subtitle, videoWidth, videoHeight);
    }

}
