/*
 * Supplies a fixed key string and a one-element list holding one fixed 64-character hex value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class WearAppConfig extends ItemSource {

    @Override
    public String getKey() {
        return "com.huawei.appmarket.wear";
    }

    @Override
    public List<String> getValues() {
        List<String> val = new ArrayList<>();
        val.add("A9436644E0BD71FF512C63839F8AC27114399F36956958688555DFCC63257EDE");
        return val;
    }
}
