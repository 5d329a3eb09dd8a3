/*
 * Base for dialogs that sit at the bottom of the screen and use the dialog_style theme. Subclasses
 * supply the layout, the view setup and the listener setup. initWindows sets bottom gravity and
 * the show animation, then adapterWindow picks a width from the device type and orientation, and a
 * height from isForBottom. While getWindow returns null, initWindows does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.mirror.common.R;

public abstract class BaseDialog extends Dialog {
    private static final int WIDE_SCREEN_SAFE_MARGIN = 16;

    private static final int NUM_2 = 2;

    /**
     * True makes the window wrap its content at y 0; false makes it fill the parent height.
     */
    protected boolean isForBottom;

    public BaseDialog(@NonNull Context context, boolean isForBottom) {
        super(context, R.style.dialog_style);
        this.isForBottom = isForBottom;
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract int getDialogLayout();

    private void adapterWindow() {
        if (getWindow() == null) {
            return;
        }
        int screenWidth = ScreenUiUtils.getScreenWidth();
        int landscapharginL = (int) ViewVisibilityUtil.dpToPxSystem(WIDE_SCREEN_SAFE_MARGIN);
        int config = ScreenUiUtils.getOrientation();
        int dialogWidth = DeviceTypeProvider.isTablet()
                ? getTabletDialogWidth(screenWidth, config, landscapharginL)
                : getPhoneDialogWidth(screenWidth, config, landscapharginL);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // These layout flags let the content extend under the system bars while the insets stay
        // stable.
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        params.width = dialogWidth;
        if (isForBottom) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.y = 0;
        } else {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // The cutout mode field only exists from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setType(WindowManager.LayoutParams.FIRST_SUB_WINDOW);
        getWindow().setAttributes(params);
    }

    private int getPhoneDialogWidth(int screenWidth, int orientation, int landscapharginL) {
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape phones lose 14% of the width on each side, less the margin. Width 2000
            // with margin 48 gives 2000 - 2 * (280 - 48) = 1536. Portrait phones keep the full
            // width.
            return (int) (screenWidth - 2 * (0.14f * screenWidth - landscapharginL));
        }
        return screenWidth;
    }

    private int getTabletDialogWidth(int screenWidth, int orientation, int landscapharginL) {
        // Portrait tablets lose 14% on each side and other tablets 18.6%, both less the margin.
        // Width 2560 with margin 32 in landscape gives 2560 - 2 * (476.16 - 32) = 1671.68,
        // truncated to 1671.
        return (int) (screenWidth - 2 * ((
                orientation == Configuration.ORIENTATION_PORTRAIT ? 0.14f : 0.186f) * screenWidth - landscapharginL));
    }

    public void initWindows() {
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(R.style.dialog_show_animation);
            // adapterWindow reads the attributes after gravity is set, so its setAttributes call
            // keeps that gravity.
            adapterWindow();
        }
    }
}
