/*
 * Maps integer codes to small index values through a fixed lookup table built once when the class
 * loads, passing 2 as the fallback for codes absent from the table.
 */
package unnamed;

import com.huawei.hvi.foundation.utils.CastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CodeMapper {
    public static Map<Integer, Integer> codeMap;

    static {
        Map mapping = new HashMap();
        mapping.put(0, 1);
        mapping.put(84017410, 2);
        mapping.put(84017411, 3);
        mapping.put(84017665, 4);
        mapping.put(84017921, 5);
        mapping.put(84018177, 6);
        mapping.put(84018433, 7);
        mapping.put(83951616, 8);
        mapping.put(84018689, 9);
        mapping.put(84018945, 10);
        mapping.put(84019201, 11);
        mapping.put(84019457, 12);
        mapping.put(151193857, 13);
        // Wrapped as unmodifiable so callers reading the public field cannot add or change
        // entries.
        codeMap = Collections.unmodifiableMap(mapping);
    }

    public static int mapCode(int code) {
        // The code is boxed to match the Integer keys; a lookup miss yields null, handed to
        // castToInt with 2 as the default.
        return CastUtils.castToInt(codeMap.get(Integer.valueOf(code)), 2);
    }
}
