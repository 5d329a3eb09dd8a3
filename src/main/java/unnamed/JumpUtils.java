/*
 * Turns a goods item's interaction into a VIEW intent and passes it to ActivityStarter. A
 * non-empty deep link URL wins over the web URL, and nothing happens when the context, the
 * interaction or both URLs are missing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.commonlib.network.bean.Interaction;

/**
 * Opens what a goods item points to: its app deep link when there is one, else its web page.
 */
public final class JumpUtils {
    private JumpUtils() {
    }

    public static void openInteraction(Context context, Interaction interaction) {
        if (context == null || interaction == null) {
            return;
        }
        String url = interaction.getDeepLink() != null && !TextUtils.isEmpty(interaction.getDeepLink().getUrl())
                ? interaction.getDeepLink().getUrl() : interaction.getWebURL();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ActivityStarter.startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
