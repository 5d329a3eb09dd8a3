package unnamed;

import android.widget.TextView;

public final class TextViewUtils {
    /**
     * set text safely with textView not null check
     */
    public static void setTextSafely(TextView textView, int resourceId) {
        // A null view is silently ignored.
        if (textView != null) {
            textView.setText(resourceId);
        }
    }
}
