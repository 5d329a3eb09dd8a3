package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.common.R;

import java.lang.ref.WeakReference;

/**
 * Toast tool class.
 */
public final class ToastUtils {
    /**
     * Last toast
     */
    public static WeakReference<Toast> lastToast;

    /**
     * Show toast by id
     *
     * @param resourceId id
     * @param duration display time
     */
    public static void showToastById(int resourceId, int duration) {
        showToastResource(AppContext.getContext(), resourceId, duration);
    }

    /**
     * Show toast by id on the main thread
     *
     * @param resourceId id
     * @param isShort display time
     */
    public static void postToastById(int resourceId, int isShort) {
        // Posts to the main thread because a Toast must be built and shown there.
        ThreadPoolUtil.postToMain(() -> showToastById(resourceId, isShort));
    }

    /**
     * Show toast by string.
     *
     * @param gravity gravity of toast
     * @param xOffset x offset
     * @param yOffset y offset
     * @param toastString toast string
     * @param duration duration
     */
    public static void showPositionedToastRes(int gravity, int xOffset, int yOffset, int toastString, int duration) {
        String text = AppContext.getContext().getString(toastString);
        buildCustomToast(gravity, xOffset, yOffset, text, duration);
    }

    public static void buildCustomToast(int gravity, int xOffset, int yOffset, String text, int duration) {
        Context context = AppContext.getContext();
        Toast toast = new Toast(context); // 创建自定义toast
        View view = View.inflate(context, R.layout.toast_custom, null); // 加载toast布局
        TextView toastView;
        // If the layout has no TextView with that id, the toast is shown without the text.
        if (view.findViewById(R.id.toast_message) instanceof TextView) {
            toastView = view.findViewById(R.id.toast_message);
            toastView.setText(text);
            // 内容文本向左右缩进10dp
            if (toastView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)toastView.getLayoutParams();
                layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.ui_10_dp);
                layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.ui_10_dp);
                toastView.setLayoutParams(layoutParams);
            }
        }
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /**
     * Show toast by id
     *
     * @param context content
     * @param toastTextId id
     * @param duration display time
     */
    public static void showToastResource(Context context, int toastTextId, int duration) {
        CharSequence toastText = DimenUtils.getText(context, toastTextId);
        showToastText(context, toastText, duration);
    }

    /**
     * Show toast by text
     *
     * @param context context
     * @param toastText toast content
     * @param duration display time
     */
    public static void showToastText(Context context, CharSequence toastText, int duration) {
        // Held weakly, so a toast that has been collected is not cancelled; only the newest one
        // stays on screen.
        Toast toast = lastToast == null ? null : lastToast.get();
        if (toast != null) { // 取消上一个toast，保持只有一个toast弹出
            toast.cancel();
        }
        // Resolves to 0 when the style is missing, and the wrapper then adds no theme.
        int styleId = context.getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
        Toast newToast = Toast.makeText(new ContextThemeWrapper(context, styleId), toastText, Toast.LENGTH_SHORT);
        newToast.setText(toastText);
        // The caller's duration replaces the LENGTH_SHORT passed to makeText.
        newToast.setDuration(duration);
        newToast.show();
        lastToast = new WeakReference<>(newToast);
    }

    /**
     * Show toast by text id on the main thread
     *
     * @param textId :text id
     */
    public static void showShortToast(int textId) {
        // Despite its name, this shows the toast with LENGTH_LONG.
        ToastUtils.postToastById(textId, Toast.LENGTH_LONG);
    }
}
