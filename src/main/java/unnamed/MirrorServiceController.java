package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.common.R;

import java.util.Arrays;
import java.util.List;

/**
 * The type Shortcut helper.
 */
public class MirrorServiceController {

    /**
     * Show ai shortcut.
     *
     * @param ctx context used to resolve the label and icon
     * @param show true to add the shortcut, false to remove it
     */
    public static void showAiShortcut(Context ctx, boolean show) {

        // The label and icon come from the passed context, while the shortcut service and the
        // builder use the application context.
        final String shortLabel = ctx.getResources().getString(R.string.desktop_menu_ai_skin_name);
        final String packageName = "9f386490426b05c5541fa0498cfbb4c5316d6eb6b9c59d9ed36cc0412918526f";
        // The package name is concatenated unescaped into the query string, next to the push_type
        // and from parameters.
        final Uri data = Uri.parse(
                "mirror://deep.com/toMirror?push_type=3&package_name=" + packageName + "&from=laucher.skinTest");
        // ShortcutManager exists only from API level 25 (N_MR1), so older versions go straight to
        // the log line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager =
                    (ShortcutManager) AppContext.getContext().getSystemService(Context.SHORTCUT_SERVICE);
            Logger.i("ShortcutHelper", "shortcut ai show : " + show);
            if (show) {
                // The same label serves as both short and long label; adding an id that already
                // exists updates that shortcut rather than duplicating it.
                List<ShortcutInfo> shortcuts = Arrays.asList(new ShortcutInfo.Builder(AppContext.getContext(),
                        "mirror_tab_ai").setShortLabel(shortLabel).setLongLabel(shortLabel)
                        .setIcon(Icon.createWithResource(ctx, R.drawable.ic_menu_ai_skin)).setIntent(
                                new Intent(Intent.ACTION_MAIN, data).setClassName(ctx, "com.huawei.mirror.DeepLinkActivity")
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).build());
                shortcutManager.addDynamicShortcuts(shortcuts);
            } else {
                // Removal goes by the id used when adding, so both literals must stay equal.
                shortcutManager.removeDynamicShortcuts(Arrays.asList("mirror_tab_ai"));
            }
        } else {
            Logger.i("ShortcutHelper", "shortcut ai not supported");
        }
    }
}
