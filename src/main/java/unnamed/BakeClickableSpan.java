/*
 * A ClickableSpan that, when its text is tapped, opens a non-cancelable BakeDialogFragment for the
 * skin type looked up from the span's text, and draws that text without an underline.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.dialog.BakeDialogFragment;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;

/**
 * 无下划线的可点击文字，点击后弹出BakeDialogFragment
 */
public class BakeClickableSpan extends ClickableSpan {
    public String bakeText;

    public Context hostContext;


    /**
     * 构造
     *
     * @param text text
     * @param context context
     */
    public BakeClickableSpan(String text, Context context) {
        this.bakeText = text;
        this.hostContext = context;
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        // A second tap too soon after the first is ignored, but the click is still passed to the
        // analytics instrumentation, so both paths record it.
        if (ClickUtils.isFastDoubleClick()) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        DialogFragment dialogFragment = BakeDialogFragment.newInstance(
                CommonUtil.getSkinTypeId(bakeText), 0);
        dialogFragment.setCancelable(false);
        // The dialog needs a support fragment manager, so it is shown only when the host is a
        // FragmentActivity; any other context just logs.
        if (hostContext instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) hostContext).getSupportFragmentManager(), "bakeDialogFragment");
        } else {
            Logger.i("BakeClickableSpan->", "click context is not FragmentActivity.");
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the link colour is not applied either and the span keeps the
        // surrounding text colour.
        ds.setUnderlineText(false);
    }
}
