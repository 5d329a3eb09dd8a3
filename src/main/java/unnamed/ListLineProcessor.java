package unnamed;

import com.google.common.io.LineProcessor;

import java.util.List;

/**
 * Declares the LineProcessor type only; no processing methods are shown here.
 */
public class ListLineProcessor implements LineProcessor<List<String>> {
}
