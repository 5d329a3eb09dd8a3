/*
 * Image span that draws its drawable vertically centred on the text line.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class DrawableImageSpan extends ImageSpan {
    public DrawableImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    @Override // android.text.style.ReplacementSpan
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // This is twice the top that centres the drawable on the text. For example, y=100,
        // ascent=-40, descent=10 and a bounds bottom of 30 give 140, halved to 70, so the drawable
        // centre 85 meets the text centre 100-15=85. The integer halving truncates.
        int transY = (((fontMetricsInt.descent + y) + y) + fontMetricsInt.ascent) - drawable.getBounds().bottom;
        canvas.save();
        canvas.translate(x, (float) (transY / 2));
        drawable.draw(canvas);
        canvas.restore();
    }
}
