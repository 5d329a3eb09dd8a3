/*
 * Opens a named SharedPreferences file in private mode once, at construction, and exposes it as a
 * final field for callers to read and edit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A shared-preferences file of the sign-in stores, opened by its name.
 */
public class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
