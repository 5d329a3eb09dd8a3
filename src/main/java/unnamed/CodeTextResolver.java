/*
 * Maps a numeric prompt code to a localized prompt string from the application's resources,
 * through the shared application context. Only the listed codes have text; unlisted ones, such as
 * 4 to 7, and any unknown code return an empty string rather than null, so callers can display the
 * result directly.
 */
package unnamed;

import com.huawei.ai.R;
import com.huawei.hvi.foundation.utils.AppContext;

public class CodeTextResolver {
    /**
     * Each lookup reads the context at call time, so the string follows the current locale; case
     * 11 goes through getResources(), which yields the same kind of string. Example: 2 returns the
     * prompt_come_closer text and 12 returns an empty string.
     */
    public static String getPromptText(int promptCode) {
        switch (promptCode) {
            case 1:
                return AppContext.getContext().getString(R.string.prompt_see_rear_camera);
            case 2:
                return AppContext.getContext().getString(R.string.prompt_come_closer);
            case 3:
                return AppContext.getContext().getString(R.string.prompt_fay_away);
            case 8:
                return AppContext.getContext().getString(R.string.prompt_light_insufficient);
            case 11:
                return AppContext.getContext().getResources().getString(R.string.prompt_pick_up_glasses);
            case 14:
                return AppContext.getContext().getString(R.string.prompt_move_to_left);
            case 13:
                return AppContext.getContext().getString(R.string.prompt_move_to_right);
            case 19:
                return AppContext.getContext().getString(R.string.prompt_keep_mobile_vertical);
            case 20:
                return AppContext.getContext().getString(R.string.prompt_sensor_stable);
            case 21:
                return AppContext.getContext().getString(R.string.prompt_head_up);
            case 22:
                return AppContext.getContext().getString(R.string.prompt_head_down);
            case 23:
                return AppContext.getContext().getString(R.string.prompt_head_turn_left);
            case 24:
                return AppContext.getContext().getString(R.string.prompt_head_turn_right);
            case 25:
                return AppContext.getContext().getString(R.string.prompt_twice_flash);
            case 26:
                return AppContext.getContext().getString(R.string.prompt_take_photo_done);
            case 27:
                return AppContext.getContext().getString(R.string.prompt_close_eyes);
            default:
                return "";
        }
    }
}
