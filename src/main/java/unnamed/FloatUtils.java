package unnamed;

/**
 * Float 类型工具类
 */
public class FloatUtils {

    /**
     * 判断是否为接近0
     * @param value 类型
     * @return boolean true表示基本为0,false为不是
     */
    public static boolean isNearZero(float value) {
        // The tolerance is 1e-5, so 0.000009f counts as zero but 0.00001f does not.
        return Math.abs(value) < 0.00001f;
    }
}
