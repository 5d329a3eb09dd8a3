/*
 * Callback for a RefreshLayout: subclasses must implement refresh and load-more, while the start
 * and finish hooks do nothing by default.
 */
package unnamed;

import com.huawei.commonlib.view.refresh.RefreshLayout;

public abstract class RefreshCallback {
    public void onRefreshStart() {
    }

    public void onRefreshFinish() {
    }

    public abstract void onRefresh(RefreshLayout layout);

    public abstract void onLoadMore(RefreshLayout layout);
}
