package unnamed;

import java.util.List;

/**
 * the design of the data
 *
 */
public abstract class ItemSource {

    /**
     * Subclasses supply the key and its list of values.
     */
    public abstract String getKey();

    public abstract List<String> getValues();

}
