/*
 * Supplies one item-source entry: a fixed package-name key paired with a one-element list holding
 * a 64-character hex digest.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * tv app signature class
 *
 */
public class TvAppSignatures extends ItemSource {
    @Override
    public String getKey() {
        return "com.huawei.appmarket.tv";
    }

    @Override
    public List<String> getValues() {
        // A new list is built on each call.
        List<String> sha256List = new ArrayList<>();
        sha256List.add("CE1EF7188F820973C191227D95D54311ED3A65EC83E37009E898A1C058BBC775");
        return sha256List;
    }
}
