/*
 * Routes ClickListener's onClick to the abstract onViewClick, which subclasses implement to handle
 * the clicked view.
 */
package unnamed;

import android.view.View;

/**
 * A click callback that hands the clicked view to onViewClick.
 */
public abstract class OnViewClickListener implements ClickListener {
    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}
