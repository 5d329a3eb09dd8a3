// Stand-in for the JD makeup SDK's eyeliner effect: a texture drawn in a colour.
package unnamed;

import com.jd.lib.makeup.profile.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class EyeLinerEffect extends MakeupEffect {
    public ColorSpec colorSpec;

    public String texturePath;

    public EyeLinerEffect() {
        super(Type.EYELINE);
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
