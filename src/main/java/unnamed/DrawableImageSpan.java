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
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Centres the drawable on the text line: twice the baseline plus descent and ascent, minus
        // drawable height, halved. E.g. baseline 40, ascent -30, descent 8, bottom 20 gives top
        // 19.
        int i6 = (((fontMetricsInt.descent + i4) + i4) + fontMetricsInt.ascent) - drawable.getBounds().bottom;
        // Saves the canvas so the translate does not shift text drawn after this span.
        canvas.save();
        canvas.translate(f, (float) (i6 / 2));
        drawable.draw(canvas);
        canvas.restore();
    }
}
