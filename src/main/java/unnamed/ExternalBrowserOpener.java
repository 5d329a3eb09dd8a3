/*
 * Builds a VIEW intent for the URL, adds the browsable category so only activities declaring it
 * can match, adds FLAG_ACTIVITY_NEW_TASK because the context may not be an activity, and starts it
 * through ActivityUtils.safeStartActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Opens a page in the browser rather than in the app's web view.
 */
public final class ExternalBrowserOpener {
    private ExternalBrowserOpener() {
    }

    public static void openInBrowser(Context context, String url) {
        Intent intent = new SafeIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.safeStartActivity(context, intent);
    }
}
