/*
 * Builds the loading view in code inside a bare activity, calls showLoading and then showError
 * with a string resource. It checks that the loading layout ends up GONE and that tv_net_tip shows
 * that resource's string.
 */
package com.huawei.commonlib.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.huawei.mirror.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loading view of the album and AR pages: a failed load replaces the spinner with its message. */
@RunWith(RobolectricTestRunner.class)
public class HttpLoadViewTest {
    @Test
    public void aFailedLoadShowsItsMessageInPlaceOfTheSpinner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null AttributeSet means the view is inflated from code with no XML attributes.
        HttpLoadView loadView = new HttpLoadView(activity, null);
        loadView.showLoading();
        // Calling showLoading first means the test covers the switch from spinner to error, not
        // just an error on a fresh view.
        loadView.showError(R.string.load_failed);
        assertEquals(View.GONE, loadView.findViewById(R.id.layout_loading).getVisibility());
        assertEquals(activity.getString(R.string.load_failed),
                ((TextView) loadView.findViewById(R.id.tv_net_tip)).getText().toString());
    }
}
