package unnamed;

/**
 * 这里是一个属性值设置类
 * 可以为任意的VIew设置任意一个属性值
 * 通过泛型 也做到了可服用化
 * 并且通过抽象方法 加强了其扩展性
 */
public abstract class FloatPropertyCompat<T> {

    /**
     * Identifies the property, for example in logs; it plays no part in reading or writing.
     */
    public final String name;



    public FloatPropertyCompat(String name) {
        this.name = name;
    }



    /**
     * Sets the value of the property.
     *
     * @param object The object whose property should e changed.
     * @param value  New value of the property.
     */
    public abstract void setValue(T object, float value);

    /**
     * Gets the value of the property.
     *
     * @param object the object from which the property should be retrieven.
     * @return value of the property.
     */
    public abstract float getValue(T object);

}
