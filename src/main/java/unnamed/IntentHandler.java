/*
 * Wraps the link in a VIEW intent, limits it to browsable handlers, clears any explicit target and
 * starts it as a new task through ActivityUtils.safeStartActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Hands a link of another scheme (tel:, mailto:, an app's own scheme) to the app that handles it.
 */
public final class IntentHandler {
    private IntentHandler() {
    }

    public static void handleExternalScheme(Context context, String url) {
        Intent intent = new SafeIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // With no component set, the handler is chosen only by scheme and category and is never
        // pinned to one activity.
        intent.setComponent(null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.safeStartActivity(context, intent);
    }
}
