/*
 * Drops clicks that ClickUtils reports as too fast and passes the rest to onSafeClick, which
 * subclasses implement.
 */
package unnamed;

import android.view.View;

/**
 * A click listener that lets a click through only when it does not follow another too fast.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        onSafeClick(view);
    }

    public abstract void onSafeClick(View view);
}
