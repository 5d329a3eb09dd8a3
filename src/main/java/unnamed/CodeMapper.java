package unnamed;

import com.huawei.hvi.foundation.utils.CastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CodeMapper {
    public static Map<Integer, Integer> codeMap;

    static {
        Map hashMap = new HashMap();
        hashMap.put(0, 1);
        hashMap.put(84017410, 2);
        hashMap.put(84017411, 3);
        hashMap.put(84017665, 4);
        hashMap.put(84017921, 5);
        hashMap.put(84018177, 6);
        hashMap.put(84018433, 7);
        hashMap.put(83951616, 8);
        hashMap.put(84018689, 9);
        hashMap.put(84018945, 10);
        hashMap.put(84019201, 11);
        hashMap.put(84019457, 12);
        hashMap.put(151193857, 13);
        // Wrapped unmodifiable so callers cannot change the shared mapping through the public
        // field.
        codeMap = Collections.unmodifiableMap(hashMap);
    }

    public static int mapCode(int i) {
        // Codes not in the table map to 2, the same result as code 84017410.
        return CastUtils.castToInt(codeMap.get(Integer.valueOf(i)), 2);
    }
}
