// Stand-in for the JD makeup SDK's preview size order: larger preview sizes first.
package unnamed;

import android.hardware.Camera;

import java.util.Comparator;

public class PreviewSizeComparator implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size first, Camera.Size second) {
        return Integer.compare(second.width * second.height, first.width * first.height);
    }
}
