package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListMergeUtil {
    /**
     * Either list may be null and is then skipped. Both inputs are copied, so neither is
     * reordered.
     */
    public static List<MediaItem> mergeAndSort(ArrayList<MediaItem> list, ArrayList<MediaItem> list2) {
        ArrayList<MediaItem> arrayList = new ArrayList<>();
        if (list != null) {
            arrayList.addAll(list);
        }
        if (list2 != null) {
            arrayList.addAll(list2);
        }
        // Collections.sort is stable, so items with equal scores keep list-then-list2 order.
        Collections.sort(arrayList, (n, n2) -> compareByScoreDesc(n, n2));
        return arrayList;
    }

    /**
     * Highest score first; returns 0 on equal scores, keeping the order consistent for sorting.
     */
    public static int compareByScoreDesc(MediaItem mediaItem2, MediaItem mediaItem22) {
        if (mediaItem2.getScore() > mediaItem22.getScore()) {
            return -1;
        }
        return mediaItem2.getScore() < mediaItem22.getScore() ? 1 : 0;
    }
}
