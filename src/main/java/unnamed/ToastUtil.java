/*
 * Shows toasts for any caller: one path inflates a custom layout into the toast and can drop
 * repeats of the same text, the other shows a plain toast at a given gravity and offset using the
 * application context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.common.R;

import java.util.HashMap;

/**
 *  toast工具类，需要显示toast的地方直接调用这里的静态方法
 */
public class ToastUtil {

    /**
     * Window in milliseconds during which the same text is not shown again.
     */
    private static final long TOAST_FILTATE_TIME = 3000L;

    private static final int INITIAL_CAPACITY = 10;

    /**
     * Maps each toast text to the time it was last shown; this class only adds or overwrites
     * entries.
     */
    public static HashMap<String, Long> lastToastTimes = new HashMap<>(INITIAL_CAPACITY);

    /**
     *  显示自定义布局的toast
     * @param context 上下文
     * @param tip 提示语
     * @param duration 持续时间
     */
    public static void showToastInternal(Context context, String tip, int duration) {
        if (context == null) {
            Logger.w("ToastUtil", "setToast,context is null!");
            return;
        }
        Toast toast = Toast.makeText(context, tip, duration);
        // The custom layout replaces the default toast view, so the text is set on its own
        // TextView as well as passed to makeText.
        View v = View.inflate(context, R.layout.toast_view, null);
        TextView mTvTip = v.findViewById(R.id.toast_tv);
        mTvTip.setText(tip);
        toast.setView(v);
        toast.show();
    }

    /**
     * 根据文本资源id显示toast
     * @param context context
     * @param resId 文本资源id
     */
    public static void showToastResId(Context context, @StringRes int resId) {
        if (context == null) {
            Logger.w("ToastUtil", "showToast,context is null!");
            return;
        }
        String tip = context.getString(resId);
        showToastInternal(context, tip, Toast.LENGTH_SHORT);
    }

    /**
     * 显示toast，同一条提示语之间必须间隔一定时间，否者丢弃
     * @param context 上下问
     * @param text 提示语
     */
    public static void showToastThrottled(Context context, String text) {
        long currentTime = System.currentTimeMillis();
        if (lastToastTimes.containsKey(text)) {
            long lastShowTime = lastToastTimes.get(text);
            // Example: a text shown at 10000 ms and again at 12000 ms gives 2000 < 3000, so it is
            // dropped and the stored time stays 10000; at 13000 ms the gap is 3000, not below the
            // window, so it shows and the time becomes 13000.
            if ((currentTime - lastShowTime) < TOAST_FILTATE_TIME) {
                return;
            }
        }
        lastToastTimes.put(text, currentTime);
        showToastInternal(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a toast of the given text at a gravity and offset; a duration above 2000 ms shows it long.
     */
    public static void showText(int gravity, int xOffset, int yOffset, String text, int durationMs) {
        Context context = AppContext.getContext();
        if (context == null) {
            Logger.w("ToastUtil", "showText,context is null!");
            return;
        }
        // Only two lengths exist, so any duration above 2000 ms, for example 2500, gives
        // LENGTH_LONG, and 2000 or less gives LENGTH_SHORT.
        Toast toast = Toast.makeText(context, text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    public static void showResText(int gravity, int xOffset, int yOffset, @StringRes int resId, int durationMs) {
        showText(gravity, xOffset, yOffset, AppContext.getContext().getString(resId), durationMs);
    }

    public static void showResToast(@StringRes int resId) {
        showToastResId(AppContext.getContext(), resId);
    }
}
