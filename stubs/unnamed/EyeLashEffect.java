// Stand-in for the JD makeup SDK's eyelash effect: a texture drawn in a colour.
package unnamed;

import com.jd.lib.makeup.profile.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class EyeLashEffect extends MakeupEffect {
    public ColorSpec colorSpec;

    public String texturePath;

    public EyeLashEffect() {
        super(Type.EYELASH);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("texture", texturePath);
        if (colorSpec != null) {
            json.put("color", colorSpec.toJson());
        }
        return json;
    }
}
