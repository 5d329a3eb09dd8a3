// Stand-in for the JD makeup SDK's eye shadow effect: texture layers with color and shimmer, sent to the makeup engine as JSON.
package com.jd.lib.makeup.profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorSpec;
import unnamed.MakeupEffect;

public class EyeShadowEffect extends MakeupEffect {
    private EyeShadowItem[] items = new EyeShadowItem[0];
    private final List<EyeShadowItem> layers = new ArrayList<>();

    public EyeShadowEffect() {
        effectType = Type.EYESHADOW;
    }

    public void setItems(EyeShadowItem[] items) {
        this.items = items == null ? new EyeShadowItem[0] : items.clone();
    }

    /**
     * Takes the items set so far as the layers to send, skipping any without a texture or color.
     */
    public void prepare() {
        layers.clear();
        for (EyeShadowItem item : items) {
            if (item != null && item.texturePath != null && item.colorSpec != null) {
                layers.add(item);
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (EyeShadowItem item : layers) {
            JSONObject layer = new JSONObject();
            layer.put("texture", item.texturePath);
            layer.put("color", item.colorSpec.toJson());
            layer.put("shimmer", item.shimmer);
            array.put(layer);
        }
        JSONObject json = new JSONObject();
        json.put("items", array);
        return json;
    }

    public static class EyeShadowItem {
        private final String texturePath;
        private final ColorSpec colorSpec;
        private final int shimmer;

        public EyeShadowItem(String texturePath, ColorSpec colorSpec, int shimmer) {
            this.texturePath = texturePath;
            this.colorSpec = colorSpec;
            this.shimmer = shimmer;
        }
    }
}
