/*
 * Keeps one eagerly created instance, and getInstance returns that same object to every caller.
 */
package unnamed;

/**
 * The one component factory that ComponentProvider hands out.
 */
public class ComponentFactoryImpl extends ComponentFactory {
    private static final ComponentFactoryImpl INSTANCE = new ComponentFactoryImpl();

    public static ComponentFactoryImpl getInstance() {
        return INSTANCE;
    }
}
