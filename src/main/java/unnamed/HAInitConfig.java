/*
 * Holds one initialization setting: a key, a value, an enabled flag and a priority, plus an
 * optional label.
 */
package unnamed;

public class HAInitConfig {
    public String key;

    public String value;

    public String label;

    public boolean enabled;

    public int priority;

    /**
     * Sets priority to 0; label stays null until setLabel is called.
     */
    public HAInitConfig(String key, String value, boolean enabled) {
        this(key, value, enabled, 0);
    }

    public int getPriority() {
        return priority;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * All four values are stored as given, with no checks for null or range.
     */
    public HAInitConfig(String key, String value, boolean enabled, int priority) {
        this.key = key;
        this.value = value;
        this.enabled = enabled;
        this.priority = priority;
    }

}
