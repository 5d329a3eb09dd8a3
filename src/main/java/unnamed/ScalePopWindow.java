/*
 * Shows a full-screen, non-focusable popup holding an optional image and title taken from a
 * GuideBuilder, sized by the current font scale and dismissed on any touch. The constructor
 * inflates the layout and fills the views at once, so the builder must already hold its image and
 * title. The image comes from a resource id first, then from a URL, and is hidden when neither is
 * set.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.commonlib.util.FontsUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.common.R;

/**
 * pop window
 */
public class ScalePopWindow extends PopupWindow {
    public final GuideBuilder guideBuilder;

    public View popView;

    public ScalePopWindow(GuideBuilder builder) {
        super(builder.getContext());
        // guideBuilder is assigned before initPopWindow runs because initView reads it. Swapping
        // these two lines would make initView see null and leave the image and title unset.
        this.guideBuilder = builder;
        initPopWindow(builder.getContext());
    }

    /**
     * Every touch the popup receives dismisses it. Returning false leaves the touch unconsumed, so
     * normal handling still runs.
     */
    public class TouchDismissListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            dismiss();
            Logger.i("SuperBigFontPopWindow", "touch and dismiss");
            return false;
        }
    }

    public final void initPopWindow(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        popView = inflater.inflate(R.layout.scale_pop_window_layout, null, false);
        setContentView(popView);
        initView();
        // Colour 0 makes the popup background fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        // Not focusable, so the window underneath keeps key input while the popup is shown.
        setFocusable(false);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchInterceptor(new TouchDismissListener());
    }

    public final void initView() {
        View guideBodyLayout = popView.findViewById(R.id.scale_pop_window_root);
        // Only the exact HIGH scale gets the larger minimum box. Every other scale uses the
        // regular size.
        if (FontsUtils.getCurrentScale() == FontsUtils.SuperBigScaleSize.HIGH.getValue()) {
            guideBodyLayout
                .setMinimumHeight(DimenUtils.toPixel(AppContext.getContext(), R.dimen.scale_pop_window_max_size));
            guideBodyLayout
                .setMinimumWidth(DimenUtils.toPixel(AppContext.getContext(), R.dimen.scale_pop_window_max_size));
        } else {
            guideBodyLayout.setMinimumHeight(DimenUtils.toPixel(AppContext.getContext(), R.dimen.scale_pop_window_size));
            guideBodyLayout.setMinimumWidth(DimenUtils.toPixel(AppContext.getContext(), R.dimen.scale_pop_window_size));
        }

        ImageView imageView = (ImageView) popView.findViewById(R.id.scale_pop_window_image);
        TextView titleView = (TextView) popView.findViewById(R.id.scale_pop_window_title);
        if (guideBuilder == null) {
            Logger.w("SuperBigFontPopWindow", "initView but superBigPopDataBean is null");
            return;
        }
        // A resource id wins over a URL when both are set. With neither, GONE takes the image view
        // out of the layout entirely.
        if (guideBuilder.getResId() != null) {
            imageView.setImageResource(guideBuilder.getResId());
        } else if (!TextUtils.isEmpty(guideBuilder.getImageUrl())) {
            ImageLoader.load(guideBuilder.getContext(), guideBuilder.getImageUrl(), imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        Logger.d("SuperBigFontPopWindow", "init view:" + guideBuilder.getTitle());

        if (TextUtils.isEmpty(guideBuilder.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(guideBuilder.getTitle());
            // The title uses the larger text size for any scale above MIDDLE, which is a wider
            // range than the HIGH-only test used for the box size above.
            if (FontsUtils.getCurrentScale() > FontsUtils.SuperBigScaleSize.MIDDLE.getValue()) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DimenUtils.toPixel(AppContext.getContext(), R.dimen.scale_pop_window_title_max_size));
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DimenUtils.toPixel(AppContext.getContext(), R.dimen.scale_pop_window_title_size));
            }
        }
    }
}
