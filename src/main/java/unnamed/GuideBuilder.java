/*
 * Holds the parameters of a guide popup: a weakly held context, anchor view, resource id, text,
 * title, image URL and listener. The nested TextFormatterBuilder fills one GuideBuilder through
 * chained with* calls, and build returns that same object rather than a copy, so later builder
 * calls still change it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

public class GuideBuilder {
    /**
     * Weak so these parameters do not keep the context alive; getContext returns null if it was
     * never set or has been collected.
     */
    public WeakReference<Context> context;
    public View anchorView;
    public ScalePopWindow listener;
    public Integer resId;
    public String text;
    public String title;
    public String imageUrl;

    /**
     * Offers setters only for context, resource id, text and anchor view; title and listener must
     * be set on the built object.
     */
    public static class TextFormatterBuilder {
        public GuideBuilder params = new GuideBuilder();

        public GuideBuilder build() {
            return this.params;
        }

        public TextFormatterBuilder withContext(Context context) {
            this.params.setContext(context);
            return this;
        }

        public TextFormatterBuilder withResId(Integer resId) {
            this.params.setResId(resId);
            return this;
        }

        public TextFormatterBuilder withText(String text) {
            this.params.setText(text);
            return this;
        }

        public TextFormatterBuilder withAnchorView(View view) {
            this.params.setAnchorView(view);
            return this;
        }
    }

    public Context getContext() {
        WeakReference<Context> weakReference = this.context;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * No setter exists here, so this stays null unless the field is assigned directly.
     */
    public String getImageUrl() {
        return this.imageUrl;
    }

    public ScalePopWindow getListener() {
        return this.listener;
    }

    public Integer getResId() {
        return this.resId;
    }

    public String getText() {
        return this.text;
    }

    public View getAnchorView() {
        return this.anchorView;
    }

    public void setContext(Context context) {
        // A null context is ignored and leaves any earlier reference in place.
        if (context != null) {
            this.context = new WeakReference<>(context);
        }
    }

    public void setListener(ScalePopWindow listener) {
        this.listener = listener;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
    }
}
