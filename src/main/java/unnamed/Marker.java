package unnamed;

/**
 * A marker class
 * <p>
 * 一个标记类
 * </p>
 */
public class Marker {
}
