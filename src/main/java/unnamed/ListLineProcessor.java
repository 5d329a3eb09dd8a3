/*
 * Guava LineProcessor that stores each line in an ArrayList; processLine always returns true, so
 * reading never stops early.
 */
package unnamed;

import com.google.common.io.LineProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects every line it is given, in order.
 */
public class ListLineProcessor implements LineProcessor<List<String>> {
    private final List<String> lines = new ArrayList<>();

    @Override
    public boolean processLine(String line) {
        lines.add(line);
        return true;
    }

    @Override
    public List<String> getResult() {
        // Returns the live list rather than a copy.
        return lines;
    }
}
