package unnamed;

import android.view.View;

/**
 * A click callback that can be set on a view directly.
 */
public interface ClickListener extends View.OnClickListener {
}
