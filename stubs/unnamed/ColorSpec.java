// Stand-in for the JD makeup SDK's colour setting: a colour value with an intensity from 0 to 100.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ColorSpec {
    public final String color;

    public final int intensity;

    private ColorSpec(String color, int intensity) {
        this.color = color;
        this.intensity = intensity;
    }

    public static ColorSpecBuilder builder(String color) {
        return new ColorSpecBuilder(color);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("color", color);
        json.put("intensity", intensity);
        return json;
    }

    public static class ColorSpecBuilder {
        private final String color;

        public int intensity;

        ColorSpecBuilder(String color) {
            this.color = color;
        }

        public ColorSpec build() {
            return new ColorSpec(color, intensity);
        }
    }
}
