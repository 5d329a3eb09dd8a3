/*
 * Robolectric test of the goods page. setUp prepares the app as at startup on a Wi-Fi network with
 * internet and seeds a ReplacementServer with four goods. The test then opens GoodsPlantActivity,
 * waits for its list, and checks what the list shows, that the recommendation card is hidden, and
 * which requests reached the server. await and shown let the test wait for asynchronous loading
 * and read the on-screen titles.
 */
package com.huawei.ai.ag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huawei.ai.R;
import com.huawei.ai.ag.view.GoodsPlantRecommendView;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;
import unnamed.AppEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsPlantActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // What the application does at start, on Wi-Fi.
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadowed connectivity reports a connected Wi-Fi network whose capabilities include
        // internet, so code that asks the ConnectivityManager sees the device as online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        server = ReplacementServer.start();
        server.clear();
        // Each goods uses its name as its itemId as well, with the price "99", under the
        // "mirror.goods" records.
        for (String name : new String[] {"Serum A", "Serum B", "Serum C", "Serum D"}) {
            JsonObject goods = new JsonObject();
            goods.addProperty("itemId", name);
            goods.addProperty("name", name);
            goods.addProperty("minPrice", "99");
            server.records("mirror.goods").add(goods);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to five seconds. Each round sleeps 10 ms and then runs the work queued on
        // the main looper, because the shadow main looper holds posted UI work until idle() runs
        // it.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a timeout fails with "timed out"
        // instead of passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void titles(View view, int id, List<String> out) {
        // Collects depth-first in child order and keeps only shown TextViews with the given id;
        // isShown requires the view and all its ancestors to be visible.
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private static List<String> shown(View root, int id) {
        // Measuring at 1080 wide and at most 8000 high, then laying out, makes the RecyclerView
        // create and bind rows for the items that fit, so there are titles to collect.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        titles(root, id, out);
        return out;
    }

    @Test
    public void thePageListsTheGoodsOfTheCloud() throws Exception {
        // As the "look more" link of the recommendation card opens it before its goods arrived:
        // the page's own card has nothing to recommend from and hides, the list shows every goods.
        try (ActivityController<GoodsPlantActivity> c = Robolectric.buildActivity(GoodsPlantActivity.class).setup()) {
            GoodsPlantRecommendView recommend = c.get().findViewById(R.id.recommend_view);
            RecyclerView list = c.get().findViewById(R.id.plant_filter_rec);
            // The await loop also pumps the main looper, which lets the query's answer reach the
            // adapter.
            await(() -> list.getAdapter().getItemCount() == 5);
            assertEquals(View.GONE, recommend.getVisibility());
            // The four goods, then the list's footer.
            assertEquals(List.of("Serum A", "Serum B", "Serum C", "Serum D"), shown(list, R.id.title_name));
            // Exactly one call reached the server, so the page queried the goods only once.
            assertEquals(List.of("POST /mirror/goods/v1/queryGoodsPlant"), server.requests());
        }
    }
}
