package unnamed;

public final class TermsConstants {
    /**
     * Plain mutable statics with no default; they stay null until assigned.
     */
    public static String first;

    public static String second;

    public static String third;

    public static String fourth;

}
