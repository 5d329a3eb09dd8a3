/*
 * Records which news items the user liked as boolean entries in the "discover_like" preference
 * store, keyed by news id, through one shared instance. A null model or null id is never stored
 * and always reads as not liked.
 */
package unnamed;

import com.huawei.commonlib.model.NewsModel;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;

/**
 * The videos the user liked, kept by news id in the discover preferences.
 */
public final class LikeManager {
    private static final String SP_NAME = "discover_like";
    private static final LikeManager INSTANCE = new LikeManager();

    private LikeManager() {
    }

    public static LikeManager getInstance() {
        return INSTANCE;
    }

    public boolean isLiked(NewsModel model) {
        return model != null && model.getNewsId() != null && SPStoreUtil.getBoolean(SP_NAME, model.getNewsId(), false);
    }

    public void addLike(NewsModel model) {
        if (model != null && model.getNewsId() != null) {
            SPStoreUtil.put(SP_NAME, model.getNewsId(), true);
        }
    }

    /**
     * Removes the key instead of storing false; isLiked reads a missing key as false through its
     * default.
     */
    public void removeLike(NewsModel model) {
        if (model != null && model.getNewsId() != null) {
            SPStoreUtil.remove(SP_NAME, model.getNewsId());
        }
    }
}
