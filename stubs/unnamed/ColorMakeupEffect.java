// Stand-in for the JD makeup SDK's single-colour effect (blusher, foundation, eyebrow).
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ColorMakeupEffect extends MakeupEffect {
    public ColorSpec colorSpec;

    public ColorMakeupEffect(int effectType) {
        super(effectType);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (colorSpec != null) {
            json.put("color", colorSpec.toJson());
        }
        return json;
    }
}
