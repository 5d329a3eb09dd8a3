/*
 * Holds one string, readable through the field or the getter.
 */
package unnamed;

/**
 * TextHolder
 *
 */
public class TextHolder {
    public String text;


    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
