/*
 * Records favorited news items in the "FavoriteData" preference store, keyed by "cpId-newsId" with
 * the time each was added as its value. addFavorite writes the entry and then trims the store back
 * to 200 entries by deleting the oldest timestamps; removeFavorite and isFavorite work on the same
 * key. One shared instance is available through SingletonHolder, though the public constructor
 * also allows others.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.commonlib.model.NewsModel;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.MathUtils;

import java.util.Map;

public class FavoriteManager {
    public FavoriteManager() {
    }

    public static FavoriteManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * A null or empty part becomes an empty string, so ("a", null) gives "a-" and two missing ids
     * give "-".
     */
    public static String joinKey(String cpId, String newsId) {
        StringBuffer stringBuffer = new StringBuffer(TextUtils.isEmpty(cpId) ? "" : cpId);
        stringBuffer.append("-");
        stringBuffer.append(TextUtils.isEmpty(newsId) ? "" : newsId);
        return stringBuffer.toString();
    }

    public static String favoriteKey(NewsModel newsModel) {
        return joinKey(newsModel.getCpId(), newsModel.getNewsId());
    }

    // Orders entries by their stored timestamp, oldest first
    public static int compareByValue(Map.Entry entry, Map.Entry entry2) {
        // Values are parsed from their string form with 0 passed as the fallback.
        return Long.compare(MathUtils.parseLong(entry.getValue().toString(), 0), MathUtils.parseLong(entry2.getValue().toString(), 0));
    }

    public static void removeEntry(Map.Entry entry) {
        // Assumes every key in the store is a String.
        SPStoreUtil.remove("FavoriteData", (String) entry.getKey());
    }

    public void addFavorite(NewsModel newsModel) {
        SPStoreUtil.put("FavoriteData", favoriteKey(newsModel), System.currentTimeMillis());
        Map<?, ?> all = SPStoreUtil.getAll("FavoriteData");
        // With 203 entries after the put, the sort keeps ascending timestamps and limit(3) removes
        // the three oldest, newest entry included in the survivors.
        if (all != null && all.size() > 200) {
            Logger.i("FavoriteDataManage", "auto delete old for 200 limitation");
            all.entrySet().stream().sorted((entry, entry2) -> compareByValue(entry, entry2))
                    .limit((long) (all.size() - 200)).forEach(entry -> removeEntry(entry));
        }
    }

    public int removeFavorite(NewsModel newsModel) {
        SPStoreUtil.remove("FavoriteData", favoriteKey(newsModel));
        // Always returns 0, whether or not the key existed.
        return 0;
    }

    public boolean isFavorite(NewsModel newsModel) {
        return SPStoreUtil.contains("FavoriteData", favoriteKey(newsModel));
    }

    public static class SingletonHolder {
        public static final FavoriteManager instance = new FavoriteManager();

        public static FavoriteManager getInstance() {
            return instance;
        }
    }
}
