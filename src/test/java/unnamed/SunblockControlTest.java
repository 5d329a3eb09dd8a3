package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.huawei.commonlib.terms.TermsManager;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemProperties;

import server.ReplacementServer;

/**
 * The sunscreen entry of the mirror page and its UV weather, built as the mirror fragment builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class SunblockControlTest {
    private ReplacementServer server;

    private View page;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        // The device: an EMUI build on a network that reaches the internet.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_12.0.0");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // The user has agreed to the terms.
        TermsManager.setHasSign(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The mirror page's sunscreen block (the page inflates it from its stub).
        activity.setContentView(R.layout.mirror_sunblock);
        page = activity.findViewById(android.R.id.content);
    }

    /** This program holds no sunscreen page: the mirror shows no sunscreen entry and asks no weather for it. */
    @Test
    public void withoutASunscreenPageTheMirrorShowsNoSunscreenEntry() throws Exception {
        SunblockControl control = new SunblockControl((FragmentActivity) page.getContext(), page, v -> { });
        control.requestWeather();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.lt_sunblock_layout).getVisibility());
        assertFalse(server.requests().stream().anyMatch(r -> r.contains(" /hiboard/")));
    }
}
