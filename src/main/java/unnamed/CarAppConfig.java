/*
 * Provides one ItemSource entry: a fixed package-name key paired with a list holding a single hex
 * string value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Application ItemSource configuration.
 *
 */
public class CarAppConfig extends ItemSource{
    @Override
    public String getKey() {
        return "com.huawei.appmarket.car";
    }

    @Override
    public List<String> getValues() {
        // A new list is built on every call.
        List<String> list = new ArrayList<>();
        list.add("38FD5031B1C4C081E382AC2EA7ABE8C107931CB30E15DEE9A8396E104572FFA4");
        return list;
    }



}
