// Stand-in for the JD makeup SDK's beauty effect: skin smoothing and whitening strengths.
package unnamed;

import com.jd.lib.makeup.profile.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class BeautyEffect extends MakeupEffect {
    public float smoothStrength;

    public float whiteStrength;

    public BeautyEffect() {
        super(Type.BEAUTYFACE);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("smooth", smoothStrength);
        json.put("white", whiteStrength);
        return json;
    }
}
