/*
 * Robolectric tests of the product pages: listing a category, opening a product detail or finding
 * none, typed cloud reads, and recycled rows in the classify and recommendation lists. setUp fakes
 * a connected Wi-Fi network, starts a cleared ReplacementServer seeded with three products, and
 * points the app's cloud client at it. Callbacks of that client are posted to the main looper, so
 * server answers reach the pages only while a test idles that looper. await does that idling,
 * polling until a condition holds.
 */
package com.huawei.ai.fairyproduct.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.ai.R;
import com.huawei.ai.util.network.CloudAccessClient;
import com.huawei.ai.fairyproduct.bean.ClassifyBean;
import com.huawei.ai.fairyproduct.bean.ClassifyResultBean;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.ai.view.activity.ProductDetailActivity;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.interfaces.ApiCallback;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import server.ReplacementServer;
import unnamed.AppEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {
    /**
     * Started fresh and cleared in each setUp; records(name) returns the list a test adds JSON
     * records to.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        // Both the legacy active-network info and the active network's capabilities are faked, so
        // checks that use either API see a connected Wi-Fi link with internet access.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // Started before the Retrofit client is built, because that client's base URL is read from
        // server.url().
        server = ReplacementServer.start();
        server.clear();
        // The fairy cloud client the host sets up at start (CloudAccessClient.setConfig), answering on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        // callbackExecutor(main::post) queues each Retrofit callback on the main looper, so a
        // callback runs only when the test idles that looper.
        CloudAccessClient.getInstance().setConfig(new Retrofit.Builder().baseUrl(server.url()).callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build());
        // Two of the three seeded products are Toner, which is why the Toner category later counts
        // 2.
        product("p1", "Rose toner", "Toner", "Moisturizing");
        product("p2", "Green tea toner", "Toner", "Oil control");
        product("p3", "Night cream", "Face cream", "Anti-wrinkle");
    }

    private void product(String id, String name, String type, String effect) {
        JsonObject p = new JsonObject();
        p.addProperty("prodId", id);
        p.addProperty("prodName", name);
        p.addProperty("prodType", type);
        p.addProperty("prodEffect", effect);
        // Derived from the id, so p1 is shown as Brand p1 on the detail page.
        p.addProperty("brandName", "Brand " + id);
        server.records("fairy.product").add(p);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before sleeping, so a condition that is already true returns at
        // once; otherwise, every 10 ms, it idles the main looper so queued callbacks and UI posts
        // run, and it gives up after 5 s.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Evaluated once more so that a condition which became true on the last idle still passes;
        // a timeout fails the test with the message timed out.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The way the classify grid opens a category (GridAdapter.go2ListView): "Toner" is addition 15, type 1. */
    private static Intent category(String name, int type, int addition) {
        ClassifyBean bean = new ClassifyBean(name, 0, type, addition);
        return new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra(ProductListActivity.LIST_TYPE, new Gson().toJson(bean))
                .putExtra(ProductListActivity.TRACK_ADDITION, String.valueOf(addition))
                .putExtra(ProductListActivity.RECOMMEND_TITLE, name);
    }

    @Test
    public void aCategoryListsItsProductsAndATapOpensTheDetail() throws Exception {
        Intent detail;
        try (ActivityController<ProductListActivity> c = Robolectric.buildActivity(ProductListActivity.class, category("Toner", 1, 15)).setup()) {
            RecyclerView list = c.get().findViewById(R.id.rl_product_list);
            // The adapter may be set only once data arrives, so both a null adapter and an empty
            // one count as not ready.
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            assertEquals(2, list.getAdapter().getItemCount());
            // Spec 0 means UNSPECIFIED with size 0; the explicit 1080 by 2000 layout is what makes
            // the layout manager create row views, so findViewByPosition(0) is non-null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            View first = list.getLayoutManager().findViewByPosition(0);
            assertEquals("Rose toner", ((TextView) first.findViewById(R.id.tv_product_name)).getText().toString());
            // The click is expected to start the detail page; the started intent is kept and
            // reused below to open that page directly.
            first.performClick();
            detail = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        }
        // Opened from the captured intent, the detail page loads p1 from the server; await waits
        // until the name text is filled.
        try (ActivityController<ProductDetailActivity> c = Robolectric.buildActivity(ProductDetailActivity.class, detail).setup()) {
            TextView name = c.get().findViewById(R.id.tv_product_name);
            await(() -> name.getText().length() > 0);
            assertEquals("Rose toner", name.getText().toString());
            assertEquals("Brand p1", ((TextView) c.get().findViewById(R.id.tv_product_brand)).getText().toString());
        }
        // A product the cloud no longer holds shows the no-data line; an empty category likewise.
        detail.putExtra("key_of_product_id", "gone");
        // The reused intent now carries an id that no seeded record has; await is itself the
        // assertion and fails after 5 s if the no-product view never shows.
        try (ActivityController<ProductDetailActivity> c = Robolectric.buildActivity(ProductDetailActivity.class, detail).setup()) {
            await(() -> c.get().findViewById(R.id.tv_no_product).getVisibility() == View.VISIBLE);
        }
        // Acne matches no seeded prodType, so the list page is expected to fall back to its
        // no-product view.
        try (ActivityController<ProductListActivity> c = Robolectric.buildActivity(ProductListActivity.class, category("Acne", 0, 9)).setup()) {
            await(() -> c.get().findViewById(R.id.tv_no_product).getVisibility() == View.VISIBLE);
        }
    }

    /** A category read through getFairyData1 hands back its data as the type asked for, not as a map. */
    @Test
    public void aTypedRequestReadsItsDataAsTheTypeAsked() throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("label", "Toner");
        List<ResponseStr<ClassifyResultBean>> got = new ArrayList<>();
        // Asks for the body as ClassifyResultBean; the test passes only if getData yields that
        // class with its list filled.
        HwApiManager.getInstance().getFairyData1("/microcontentmgtserver/product/getProductListByProdType",
                new HashMap<>(), body, new ApiCallback<ResponseStr<ClassifyResultBean>>() {
                    @Override public void onSuccess(ResponseStr<ClassifyResultBean> obj) { got.add(obj); }
                    // A failure is ignored here, so it shows up only as await's timeout.
                    @Override public void onFailure(int errorCode) { }
                }, ClassifyResultBean.class);
        await(() -> !got.isEmpty());
        ClassifyResultBean data = got.get(0).getData();
        // Expecting Rose toner first relies on the server returning Toner records in the order
        // they were added.
        assertEquals("Rose toner", data.getList().get(0).getProdName());
    }

    /** Measures and lays out a list 1080 px wide, as tall as its rows. */
    private static void layOut(RecyclerView list) {
        // EXACTLY 1080 fixes the width, and an UNSPECIFIED height lets the list grow to fit every
        // row; after layout each item has a child view, so getChildCount equals the item count.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The classify page's first section row, reused for the second section, shows the second section's entries. */
    @Test
    public void aReusedSectionRowShowsTheOtherSectionsEntries() {
        // Calling bindViewHolder on the outer adapter rebinds the laid-out first row to position 1
        // without scrolling, the way a recycled row would be reused.
        try (ActivityController<ProductClassifyActivity> c = Robolectric.buildActivity(ProductClassifyActivity.class).setup()) {
            RecyclerView sections = c.get().findViewById(R.id.rv_product_classify);
            layOut(sections);
            RecyclerView.ViewHolder row = sections.findViewHolderForAdapterPosition(0);
            RecyclerView grid = row.itemView.findViewById(R.id.rv_more_list);
            // The 12 entries here and the 8 after rebinding are the two sections' entry counts;
            // the drop shows that the inner grid dropped the first section's extra entries.
            assertEquals(12, grid.getChildCount());
            sections.getAdapter().bindViewHolder(row, 1);
            // The inner grid has to be measured and laid out again before its child views reflect
            // the new data.
            layOut(grid);
            assertEquals(8, grid.getChildCount());
            assertEquals("Makeup remover", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_classify_name)).getText().toString());
        }
    }

    /** A recommendation group's row, reused for a group with fewer products, shows that group's products. */
    @Test
    public void aReusedGroupRowShowsTheOtherGroupsProducts() throws Exception {
        // Each record is one recommendation group with its own product list: two products in the
        // first group and one in the second.
        server.records("fairy.product.option").add(new Gson().fromJson("{\"optionsTitle\":\"For dry skin\",\"productList\":"
                + "[{\"prodId\":\"p1\",\"prodName\":\"Rose toner\"},{\"prodId\":\"p3\",\"prodName\":\"Night cream\"}]}", JsonObject.class));
        server.records("fairy.product.option").add(new Gson().fromJson("{\"optionsTitle\":\"For oily skin\",\"productList\":"
                + "[{\"prodId\":\"p2\",\"prodName\":\"Green tea toner\"}]}", JsonObject.class));
        // Opens the list page with a PRODUCT_LIST extra instead of a category, which the test
        // expects to show the option groups.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra(ProductListActivity.PRODUCT_LIST, "{}");
        try (ActivityController<ProductListActivity> c = Robolectric.buildActivity(ProductListActivity.class, intent).setup()) {
            RecyclerView groups = c.get().findViewById(R.id.rl_product_list);
            // Waits for exactly two rows, one for each seeded group.
            await(() -> groups.getAdapter().getItemCount() == 2);
            layOut(groups);
            RecyclerView.ViewHolder row = groups.findViewHolderForAdapterPosition(0);
            RecyclerView products = row.itemView.findViewById(R.id.rv_more_list);
            assertEquals(2, products.getChildCount());
            // Rebinding the first row to the one-product group must shrink its inner list from 2
            // children to 1; a stale second child would fail the count.
            groups.getAdapter().bindViewHolder(row, 1);
            layOut(products);
            assertEquals(1, products.getChildCount());
            assertEquals("Green tea toner", ((TextView) products.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
        }
    }
}
