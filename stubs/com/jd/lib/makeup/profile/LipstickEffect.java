// Stand-in for the JD makeup SDK's lipstick effect: a color and a finish, sent to the makeup engine as JSON.
package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ColorSpec;
import unnamed.MakeupEffect;

public class LipstickEffect extends MakeupEffect {
    public ColorSpec colorSpec;
    public LipstickTexture texture = LipstickTexture.MATTE;

    public LipstickEffect() {
        effectType = Type.LIPSTICK;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("texture", texture.name());
        if (colorSpec != null) {
            json.put("color", colorSpec.toJson());
        }
        return json;
    }

    public enum LipstickTexture {
        MATTE,
        SATIN,
        SHEER,
        GLOSS,
        SHIMMER,
        METALLIC
    }
}
