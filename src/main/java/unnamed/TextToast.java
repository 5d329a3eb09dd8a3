/*
 * Shows a brief text message. The toast layout is inflated into the activity's decor view once.
 * Each show makes it visible, places it below the notch, and hides it again after one second
 * through a handler callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.mirror.app.R;

/**
 * Displays a toast message only with a string.
 */
public class TextToast {
    public Handler handler;
    public Context context;
    public TextView messageView;
    public ViewGroup decorView;
    public View toastChild;
    public View toastContainer;

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            ViewVisibilityUtil.hideView(toastChild);
        }
    };

    /**
     * Constructor of TextToast
     *
     * @param activity activity
     */
    public TextToast(@NonNull Activity activity) {
        this.decorView = (ViewGroup) activity.getWindow().getDecorView();
        activity.getLayoutInflater().inflate(R.layout.mirror_text_toast, decorView);
        // The inflated layout is taken as the decor view's last child because inflating into a
        // parent appends it at the end.
        this.toastChild = this.decorView.getChildAt(this.decorView.getChildCount() - 1);
        this.messageView = toastChild.findViewById(R.id.message);
        // A Handler made without a looper binds to the calling thread's looper, so the constructor
        // must run on a thread that has one, such as the UI thread.
        this.handler = new Handler();
        this.context = activity;
    }

    public final void show() {
        if (toastChild == null || decorView == null) {
            return;
        }

        // Dropping the pending hide and cancelling any running animation means a repeat show
        // within the second keeps the toast visible for a full second from now.
        handler.removeCallbacks(hideRunnable);
        toastChild.animate().cancel();
        toastChild.setVisibility(View.VISIBLE);
        handler.postDelayed(hideRunnable, 1000L);

        toastContainer = decorView.findViewById(R.id.mirror_toast);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // The top margin is the notch height plus 79dp converted to pixels, and the toast is
        // centred horizontally.
        params.topMargin = DeviceDisplayUtil.getNotchSize() + DeviceDisplayUtil.dipToPx(context, 79.0F);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        toastContainer.setLayoutParams(params);
    }

    /**
     * Shows a toast message.
     *
     * @param message message
     */
    public void showMessage(String message) {
        messageView.setText(message);
        show();
    }
}
