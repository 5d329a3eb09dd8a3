/*
 * Provides a single item-source entry mapping a fixed package-name key to one 64-character hex
 * digest.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * vehicle app signature class
 *
 */
public class VehicleAppSignatures extends ItemSource {
    @Override
    public String getKey() {
        return "com.huawei.appmarket.vehicle";
    }

    @Override
    public List<String> getValues() {
        // Each call returns its own one-element list.
        List<String> sha256List = new ArrayList<>();
        sha256List.add("AF31957DA537B4791BD8F0B92B5ADCA38DBEC1743449CE90046CB05632BC02F3");
        return sha256List;
    }
}
