/*
 * Parses extend info as a JSON object and appends one plain TextView per non-empty entry of its
 * "labels" array, keeping the layout's existing children, so repeated calls add duplicates.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a goods item's corner labels: the "labels" texts of its extend info (JSON).
 */
public final class LabelViewUtils {
    private LabelViewUtils() {
    }

    public static void addLabels(ViewGroup layout, String extendInfo) {
        if (layout == null || TextUtils.isEmpty(extendInfo)) {
            return;
        }
        try {
            // Only the object parse can throw; a missing or non-array "labels" gives null and adds
            // nothing, so views are added either for every label or for none.
            JSONArray labels = new JSONObject(extendInfo).optJSONArray("labels");
            for (int i = 0; labels != null && i < labels.length(); i++) {
                String label = labels.optString(i);
                if (!TextUtils.isEmpty(label)) {
                    TextView view = new TextView(layout.getContext());
                    view.setText(label);
                    layout.addView(view);
                }
            }
        } catch (JSONException e) {
            return;
        }
    }
}
