/*
 * Turns the price text the server sends into display text with two decimals, or into a double for
 * arithmetic, and neither method throws on bad input.
 */
package unnamed;

import java.util.Locale;

/**
 * Prices as the goods server sends them (text) and as the goods cards show them.
 */
public final class PriceUtils {
    private PriceUtils() {
    }

    /**
     * A price with two decimals, e.g. "129.9" gives "129.90"; text that is no number stays as it is.
     */
    public static String formatPrice(String price) {
        if (price == null) {
            return "";
        }
        try {
            // Locale.ENGLISH keeps a dot as the decimal separator. The text is trimmed first, so "
            // 5 " gives "5.00", while a failure returns the untrimmed original.
            return String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * The value of a price, or 0 when the text is no number.
     */
    public static double parsePrice(String price) {
        try {
            // A null price raises NullPointerException at trim, which is caught, so null and "abc"
            // both give 0.
            return Double.parseDouble(price.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
