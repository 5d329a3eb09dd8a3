// Stand-in for the JD makeup SDK's effect: a makeup type switched on or off, with its settings sent to the makeup
// engine as JSON.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeupEffect {
    public int effectType;

    public boolean enabled;

    public MakeupEffect() {
    }

    public MakeupEffect(int effectType) {
        this.effectType = effectType;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }
}
