/*
 * Turns an intent-scheme URI into an Intent with Intent.parseUri, passing the caller's flags
 * through unchanged.
 */
package unnamed;

import android.content.Intent;

import com.huawei.hvi.foundation.log.Logger;

import java.net.URISyntaxException;

/**
 * Reads an "intent://" link into the intent it describes.
 */
public final class IntentParser {
    private IntentParser() {
    }

    public static Intent parseIntentUrl(String url, int flags) {
        try {
            return Intent.parseUri(url, flags);
        } catch (URISyntaxException e) {
            Logger.e("IntentParser", "bad intent url");
            // The log line leaves out the link text; callers must check for null before using the
            // result.
            return null;
        }
    }
}
