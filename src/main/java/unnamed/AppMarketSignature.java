/*
 * Returns one package-name key paired with two fixed 64-character hex strings through the
 * ItemSource overrides getKey and getValues.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AppMarketSignature extends ItemSource {
    private static final String VALUE0 = "3BAF59A2E5331C30675FAB35FF5FFF0D116142D3D4664F1C3CB804068B40614F";
    private static final String VALUE1 = "FFE391E0EA186D0734ED601E4E70E3224B7309D48E2075BAC46D8C667EAE7212";

    @Override
    public String getKey() {
        return "com.huawei.appmarket";
    }

    @Override
    public List<String> getValues() {
        // A new list is built on each call, in the order VALUE0 then VALUE1, so a caller can
        // change it without touching the constants.
        List<String> mVector = new ArrayList<>();
        mVector.add(VALUE0);
        mVector.add(VALUE1);
        return mVector;
    }
}
