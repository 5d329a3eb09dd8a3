/*
 * Fetches a ViewModel scoped to the given activity, so repeat calls with the same activity and
 * class return the same instance while that activity's store lives.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModelProvider Get ViewModel Utils.
 */
public final class ViewModels {

    /**
     * Get ViewModel Utils.
     */
    @NonNull
    public static <T extends ViewModel> T getViewModel(@NonNull FragmentActivity fragmentActivity,
        @NonNull Class<T> viewModelClass) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragmentActivity);
        return viewModelProvider.get(viewModelClass);
    }
}
