/*
 * Queries one media store table and turns each row into an item. Subclasses supply the table URI,
 * columns, filter, arguments, sort order and row parser. scan applies the subclass filter and
 * scanAll drops it. Both share one query loop that keeps the sort order and skips rows the parser
 * rejects.
 */
package com.huawei.commonlib.imagepick;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Reads media rows from the media store; subclasses say which table, columns, filter and order.
 *
 * @param <T> item made from one row
 */
public abstract class MediaLocalScanner<T> {
    private final Context context;

    public MediaLocalScanner(Context context) {
        this.context = context;
    }

    public abstract Uri getContentUri();

    public abstract String[] getProjection();

    public abstract String getSelection();

    public abstract String[] getSelectionArgs();

    public abstract String getSortOrder();

    public abstract T parseCursor(Cursor cursor);

    /**
     * Items that match the subclass filter.
     */
    public ArrayList<T> scan() {
        return query(getSelection(), getSelectionArgs());
    }

    /**
     * Every item of the table.
     */
    public ArrayList<T> scanAll() {
        return query(null, null);
    }

    /**
     * A null cursor gives an empty list. try-with-resources closes the cursor on every path,
     * including the early return.
     */
    private ArrayList<T> query(String selection, String[] selectionArgs) {
        ArrayList<T> items = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver()
                .query(getContentUri(), getProjection(), selection, selectionArgs, getSortOrder())) {
            if (cursor == null) {
                return items;
            }
            while (cursor.moveToNext()) {
                T item = parseCursor(cursor);
                // A subclass skips a row it cannot use by returning null from parseCursor.
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
