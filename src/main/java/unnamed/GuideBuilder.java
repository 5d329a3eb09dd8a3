package unnamed;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

public class GuideBuilder {
    /**
     * Held weakly so a stored builder does not keep an Activity alive; getContext may return null
     * once it is collected.
     */
    public WeakReference<Context> context;
    public View anchorView;
    public ScalePopWindow listener;
    public Integer resId;
    public String text;
    public String title;
    public String imageUrl;

    /**
     * Each builder owns one GuideBuilder; build() returns that same object, so later with-calls
     * still change it.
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

        public TextFormatterBuilder withResId(Integer num) {
            this.params.setResId(num);
            return this;
        }

        public TextFormatterBuilder withText(String str) {
            this.params.setText(str);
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
        return (Context) weakReference.get();
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public void setContext(Context context2) {
        // A null context is ignored and any previous reference is kept.
        if (context2 != null) {
            this.context = new WeakReference<>(context2);
        }
    }

    public void setListener(ScalePopWindow scalePopWindow) {
        this.listener = scalePopWindow;
    }

    public void setResId(Integer num) {
        this.resId = num;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
    }
}
