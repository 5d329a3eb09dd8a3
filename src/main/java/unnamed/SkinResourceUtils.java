/*
 * Serves skin feature names by index, turns a skin plan into a goods query, and picks a goods
 * picture's address by size order. init must run before getFeatureName, because until then the
 * name array is empty and every id gives an empty string. Both picture methods use firstUrl and
 * differ only in the order they try the sizes.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.MultiImages;
import com.huawei.ai.model.bean.SingleImage;
import com.huawei.ai.model.bean.SkinPlantBean;
import com.huawei.commonlib.network.bean.GoodsPlantReqParams;
import com.huawei.hvi.foundation.utils.AppContext;

/**
 * The goods pages' skin resources: the names of the skin features, the goods query built from a
 * skin plan, and which picture of a goods item to show.
 */
public final class SkinResourceUtils {
    public static final SkinResourceUtils INSTANCE = new SkinResourceUtils();

    private String[] featureNames = new String[0];

    private SkinResourceUtils() {
    }

    public void init() {
        featureNames = AppContext.getContext().getResources().getStringArray(R.array.report_items);
    }

    public String getFeatureName(int featureId) {
        // An id outside 0 to length minus one, negative ids included, gives an empty string
        // instead of an exception.
        return featureId >= 0 && featureId < featureNames.length ? featureNames[featureId] : "";
    }

    public GoodsPlantReqParams buildParams(SkinPlantBean plan) {
        GoodsPlantReqParams.Builder builder = new GoodsPlantReqParams.Builder();
        // A null plan gives the query the builder creates with nothing set.
        if (plan != null) {
            builder.setPersonData(plan.getAge(), plan.getSex())
                    .setSkinData(plan.getSkinLevel(), plan.getSkinType(), plan.getSensitiveType())
                    .setSkinFeatures(plan.getSkinFeatures());
        }
        return builder.create();
    }

    /**
     * The largest picture there is.
     */
    public String getImageUrl(MultiImages images) {
        return images == null ? "" : firstUrl(images.getLarge(), images.getMedium(), images.getSmall());
    }

    /**
     * The smallest picture there is.
     */
    public String getIconUrl(MultiImages images) {
        return images == null ? "" : firstUrl(images.getSmall(), images.getMedium(), images.getLarge());
    }

    /**
     * Returns the first image that is non-null and has a non-empty URL, in argument order, or an
     * empty string when none does. For example, with large null and medium "m.jpg", getImageUrl
     * gives "m.jpg".
     */
    private static String firstUrl(SingleImage... images) {
        for (SingleImage image : images) {
            if (image != null && !TextUtils.isEmpty(image.getUrl())) {
                return image.getUrl();
            }
        }
        return "";
    }
}
