// Stand-in for the JD makeup SDK's face reshaping effect: overall strength and face slimming.
package unnamed;

import com.jd.lib.makeup.profile.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceLiftEffect extends MakeupEffect {
    public float strength;

    public float faceLift;

    public FaceLiftEffect() {
        super(Type.RESHAPEFACE);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("strength", strength);
        json.put("faceLift", faceLift);
        return json;
    }
}
