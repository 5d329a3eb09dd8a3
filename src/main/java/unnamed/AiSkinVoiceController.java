/*
 * Tracks the sound level reported during a skin exam and shows or hides a volume prompt view. The
 * constructor reads high and low limits from cloud config, falling back to 60 and 10 on parse
 * errors or an invalid range. It then allows voice and schedules stopStartVoice on the main thread
 * after 3 seconds. onVolumeChanged turns analysis on or off, hides the prompt while the level lies
 * strictly between the limits, and otherwise shows a high or low prompt once, reporting each
 * showing and each return to range.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hvi.ability.util.concurrent.Cancelable;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;

public class AiSkinVoiceController {
    private static final int DEFAULT_HIGH_VOLUME = 60;
    private static final int DEFAULT_LOW_VOLUME = 10;
    public int highVolumeLimit;
    public Cancelable startTimer;
    public boolean promptShown = false;
    public int volume;
    public String volumeLevel;
    public int lowVolumeLimit;

    public AiSkinVoiceController() {
        try {
            String highVolume = CloudConfigParameters.getInstance().getConfig("ai_exam_high_volume_limit", String.valueOf(DEFAULT_HIGH_VOLUME));
            String lowVolume = CloudConfigParameters.getInstance().getConfig("ai_exam_low_volume_limit", String.valueOf(DEFAULT_LOW_VOLUME));
            highVolumeLimit = Integer.parseInt(highVolume);
            lowVolumeLimit = Integer.parseInt(lowVolume);
            // Limits are kept only when 0 <= low < high <= 100; e.g. low 70 with high 60 fails the
            // check and both revert to 60 and 10.
            if (highVolumeLimit > 100 || lowVolumeLimit < 0 || lowVolumeLimit >= highVolumeLimit) {
                resetVolumeLimits();
            }
        } catch (Exception e) {
            Logger.e("AiSkinVoiceController", "high or low volume error", e);
            resetVolumeLimits();
        }
        CommonUtil.setVoiceAllowed(true);
        Logger.i("AiSkinVoiceController", "ai skin start! start no voice time: " + System.currentTimeMillis());
        startTimer = ThreadPoolUtil.postToMainDelayed(this::stopStartVoice, 3000L);
    }

    public final void resetVolumeLimits() {
        highVolumeLimit = Integer.parseInt(String.valueOf(DEFAULT_HIGH_VOLUME));
        lowVolumeLimit = Integer.parseInt(String.valueOf(DEFAULT_LOW_VOLUME));
    }

    /**
     * Reached both from the 3-second timer and from the first in-range volume, so whichever comes
     * first disables voice. The timer is cancelled and cleared only while still pending.
     */
    public void stopStartVoice() {
        CommonUtil.setVoiceAllowed(false);
        Cancelable cancelable = startTimer;
        if (cancelable != null && !cancelable.isCanceled()) {
            startTimer.cancel();
            startTimer = null;
            Logger.i("AiSkinVoiceController", "stop start voice time: " + System.currentTimeMillis());
        }
    }

    /**
     * A value of 0 or less disables analysis, anything higher enables it. With the default limits,
     * 35 hides the prompt and reports "3" only if a level had been recorded before. 60 or 5
     * records the H or L level and shows the prompt with report "1", unless promptShown is already
     * true; it stays true until setPromptShown resets it.
     */
    public void onVolumeChanged(Context context, View view, int volumeValue) {
        volume = volumeValue;
        CommonUtil.setSceneIndex(volumeValue);
        if (volumeValue <= 0) {
            SkinDetectController.getInstance().disableAnalysis();
        } else {
            SkinDetectController.getInstance().enableCommonLogic();
        }
        if (volumeValue > lowVolumeLimit && volumeValue < highVolumeLimit) {
            stopStartVoice();
            ViewUtils2.setGone(view);
            if (!TextUtils.isEmpty(volumeLevel)) {
                reportEvent("3");
                volumeLevel = "";
            }
        } else {
            volumeLevel = volumeValue >= highVolumeLimit ? "SKIN_EXAM_H_VOL" : "SKIN_EXAM_L_VOL";
            if (promptShown) {
                return;
            }
            updateVoicePrompt(context, view, volumeValue >= highVolumeLimit);
            view.setVisibility(View.VISIBLE);
            reportEvent("1");
            promptShown = true;
        }
    }

    public void setPromptShown(boolean promptShown) {
        this.promptShown = promptShown;
    }

    /**
     * The text and leading icon follow the volume direction and RTL layout. Only the high case
     * adds a trailing high-volume icon, sized to the leading icon's minimum size with 26 dp
     * padding; the low case clears all compound drawables.
     */
    public final void updateVoicePrompt(Context context, View view, boolean isHighVolume) {
        TextView textView = view.findViewById(R.id.tv_voice_low);
        textView.setText(isHighVolume ? context.getResources().getString(R.string.ai_voice_high_prompt) : context.getResources().getString(R.string.ai_voice_low_prompt));
        ((ImageView) view.findViewById(R.id.image_voice)).setImageResource(ViewVisibilityUtil.isRtlLayout() ? R.drawable.ic_ai_voice_mirror : R.drawable.ic_ai_voice);
        if (isHighVolume) {
            Drawable drawable = context.getResources().getDrawable(ViewVisibilityUtil.isRtlLayout() ? R.drawable.ic_ai_voice_mirror : R.drawable.ic_ai_voice);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable highVolumeIcon = context.getResources().getDrawable(R.drawable.icon_voice_high);
            highVolumeIcon.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawablesRelative(drawable, null, highVolumeIcon, null);
            textView.setCompoundDrawablePadding(ScreenUiUtils.dpToPx(context, 26.0f));
            return;
        }
        textView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Sends the current volumeLevel with the given report type and an empty third argument.
     */
    public void reportEvent(String reportType) {
        BehaviorReporter.report(volumeLevel, reportType, "");
    }
}
