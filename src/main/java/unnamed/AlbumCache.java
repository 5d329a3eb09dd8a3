/*
 * Keeps two album lists as JSON text under the keys "albums" and "columns" in one preference file,
 * and turns loaded columns into display items carrying a red-spot flag. The save and get pairs
 * only round-trip through GsonUtils, so a saved list comes back as SkinAlbum objects.
 * buildColumnList writes the red-spot state of each column through ColumnRedSpotDBManager as it
 * goes.
 */
package unnamed;

import com.huawei.commonlib.db.redspot.ColumnRedSpotDBManager;
import com.huawei.commonlib.db.redspot.SkinRedSpotBean;
import com.huawei.commonlib.network.bean.ContentBean;
import com.huawei.commonlib.network.bean.SkinTipSetBean;
import com.huawei.commonlib.network.skinalbum.SkinAlbum;
import com.huawei.hvi.foundation.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The skin albums and columns of the check page as last loaded, shown until the cloud answers again.
 */
public final class AlbumCache {
    private static final String FILE = "skin_album_cache";

    private AlbumCache() {
    }

    public static void saveAlbumsCache(List<SkinAlbum> albums) {
        PreferenceUtil.putString(FILE, "albums", GsonUtils.toJson(albums));
    }

    public static List<SkinAlbum> getAlbumsCache() {
        // Passes an empty string as the default when nothing has been saved; what comes back then
        // is whatever GsonUtils.listFromJson makes of it.
        return GsonUtils.listFromJson(PreferenceUtil.getString(FILE, "albums", ""), SkinAlbum.class);
    }

    public static void saveColumnCache(List<SkinAlbum> columns) {
        PreferenceUtil.putString(FILE, "columns", GsonUtils.toJson(columns));
    }

    public static List<SkinAlbum> getColumnCache() {
        return GsonUtils.listFromJson(PreferenceUtil.getString(FILE, "columns", ""), SkinAlbum.class);
    }

    /**
     * The columns with their red spots: a column whose red spot is on shows it while its newest tip has not been
     * read (the red-spot table keeps what was read).
     */
    public static List<SkinAlbum> buildColumnList(List<SkinAlbum> albums) {
        // The albums argument must not be null. The same SkinAlbum objects are changed and
        // returned in their input order, in a new list.
        List<SkinAlbum> columns = new ArrayList<>();
        for (SkinAlbum column : albums) {
            SkinTipSetBean newest = null;
            if (column.getContents() != null) {
                for (ContentBean content : column.getContents()) {
                    SkinTipSetBean tip = content.getSkinTip();
                    // The strictly-greater test keeps the first of equal update times: tips
                    // updated at 5, 9 and 9 pick the first tip at 9.
                    if (tip != null && (newest == null || tip.getUpdateTime() > newest.getUpdateTime())) {
                        newest = tip;
                    }
                }
            }
            boolean redSpot = false;
            // A column with no tips, no red-spot setting, or a disabled red spot skips the
            // database and gets false.
            if (newest != null && column.getRedspot() != null && column.getRedspot().isEnable()) {
                // The record is saved as not read, and the boolean that saveSkinRedSpotInfo
                // returns becomes the column's flag.
                redSpot = ColumnRedSpotDBManager.getInstance().saveSkinRedSpotInfo(new SkinRedSpotBean(null,
                    column.getId(), newest.getId(), newest.getCreateTime(), newest.getUpdateTime(), false));
            }
            column.setNeedShowRedSpot(redSpot);
            columns.add(column);
        }
        return columns;
    }
}
