/*
 * Stateless check of a value against allowed entries, either as exact text or as a URL host.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Matches a value against a list of allowed entries: the same text, or, for a URL, a host that is
 * an entry or a sub-domain of one.
 */
public final class ArrayMatcher {
    private ArrayMatcher() {
    }

    public static boolean contains(String target, String[] entries) {
        if (TextUtils.isEmpty(target) || entries == null) {
            return false;
        }
        // The host is lower-cased so the host test ignores case; a target with no host, such as
        // plain text, can match only by exact text.
        String host = Uri.parse(target).getHost();
        host = host == null ? null : host.toLowerCase(Locale.ROOT);
        for (String entry : entries) {
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            String allowed = entry.trim().toLowerCase(Locale.ROOT);
            // The exact-text test uses the entry untrimmed. The suffix test needs a leading dot,
            // so host a.b.c matches entry b.c, but host xb.c does not.
            if (target.equals(entry) || (host != null && (host.equals(allowed) || host.endsWith("." + allowed)))) {
                return true;
            }
        }
        return false;
    }
}
