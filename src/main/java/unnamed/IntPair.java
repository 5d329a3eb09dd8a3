/*
 * Holds two class-wide int values shared by all callers, read through static getters.
 */
package unnamed;

public class IntPair {
    public static int first;

    public static int second;

    public static int getSecond() {
        return IntPair.second;
    }

    public static int getFirst() {
        return IntPair.first;
    }
}
