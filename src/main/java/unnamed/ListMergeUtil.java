/*
 * Merges two item lists into a new list ordered by descending score, treating a null input as
 * empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListMergeUtil {
    public static List<MediaItem> mergeAndSort(ArrayList<MediaItem> first, ArrayList<MediaItem> second) {
        ArrayList<MediaItem> merged = new ArrayList<>();
        if (first != null) {
            merged.addAll(first);
        }
        if (second != null) {
            merged.addAll(second);
        }
        // Collections.sort is stable, so items with equal scores keep first-then-second order.
        Collections.sort(merged, (a, b) -> compareByScoreDesc(a, b));
        return merged;
    }

    /**
     * Higher scores come first and ties return 0; scores 5 and 3 give -1, so the item with 5 sorts
     * first.
     */
    public static int compareByScoreDesc(MediaItem first, MediaItem second) {
        if (first.getScore() > second.getScore()) {
            return -1;
        }
        return first.getScore() < second.getScore() ? 1 : 0;
    }
}
