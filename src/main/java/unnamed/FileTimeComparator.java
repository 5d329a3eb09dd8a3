/*
 * Stateless comparator for sorting File objects by modification time.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by their last-modified time, so CacheCleaner, which deletes from the
 * end of the list, removes the oldest files first.
 */
public class FileTimeComparator implements Comparator<File> {
    @Override
    public int compare(File file1, File file2) {
        // The arguments are swapped to sort in descending order, and Long.compare avoids the
        // overflow a subtraction cast to int could cause. A file that does not exist reports 0, so
        // it sorts last.
        return Long.compare(file2.lastModified(), file1.lastModified());
    }
}
