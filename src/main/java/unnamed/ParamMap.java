/*
 * Collects string parameters in a LinkedHashMap, so getParams yields them in first-insertion
 * order; a repeated key replaces its value in place.
 */
package unnamed;

import java.util.LinkedHashMap;

public class ParamMap {
    public final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

    public LinkedHashMap<String, String> getParams() {
        return params;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }
}
