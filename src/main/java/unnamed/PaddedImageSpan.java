/*
 * Image span that reserves 20 extra pixels of width and draws its drawable vertically centred on
 * the text line. In right-to-left layouts the image is shifted 20 pixels right, so the gap falls
 * on its left.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带有padding的ImageSpan.
 */
public class PaddedImageSpan extends ImageSpan {
    public PaddedImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of the glyph box minus half the drawable's bottom bound. For example, with
        // baseline 100, ascent -30 and descent 10 the midpoint is 90, and a drawable 40 high
        // starts at 70.
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - drawable.getBounds().bottom / 2;
        float moveX = x;
        if (SystemUiUtil.isRtlLayout()) {
            moveX = x + 20;
        }
        canvas.save();
        canvas.translate(moveX, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return super.getSize(paint, text, start, end, fm) + 20;
    }
}
