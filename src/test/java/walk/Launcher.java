// The device's launcher under Robolectric (there is none): its settings provider takes the badge count an app writes on
// its icon (call "change_badge" with the package, the launch class and "badgenumber"); the walk reports it.
package walk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public class Launcher extends ContentProvider {
    static final String AUTHORITY = "com.huawei.android.launcher.settings";
    static final String PACKAGE = "com.huawei.android.launcher";

    /** The badge shown on the app's icon ("package/class: N"), or null while none was written. */
    volatile String badge;

    /**
     * Any other method, or a call without extras, gets a null answer and leaves the last badge as
     * it was.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"change_badge".equals(method) || extras == null) {
            return null;
        }
        // Each call overwrites the last badge: package "p", class "p.Main" and badgenumber 5 give
        // "p/p.Main: 5". A missing string reads as "null" and a missing number as 0.
        badge = extras.getString("package") + "/" + extras.getString("class") + ": " + extras.getInt("badgenumber");
        // A handled call answers with an empty Bundle; an ignored call answers with null.
        return new Bundle();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Only call is served: query, getType, insert, delete and update store nothing and answer null
     * or 0.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
