/*
 * Gives callers the ComponentFactory from ComponentFactoryImpl.getInstance() without exposing the
 * implementation type.
 */
package unnamed;

/**
 * ComponentProvider
 */
public abstract class ComponentProvider {
    /**
     * 获取组件工厂
     *
     * @return 组件工厂接口
     */
    public static ComponentFactory getComponent() {
        return ComponentFactoryImpl.getInstance();
    }
}
