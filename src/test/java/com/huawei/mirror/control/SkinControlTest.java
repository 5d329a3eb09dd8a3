/*
 * Drives SkinControl, the mirror's frame panel, against records held by ReplacementServer.
 * "mirror.album" gives the frame categories that become tabs, "request.frames" the frames of each
 * category, and "request.framepictures" the pictures by frame id. Each panel test builds an
 * activity hosting mirror_easy_main through start(), opens the panel with showSkinAt, then polls
 * with await while the main looper runs, since loading finishes in stages. setUp must come first:
 * it makes the app see a connected Wi-Fi network with internet access and empties the server; one
 * test clears the network to get the default tab.
 */
package com.huawei.mirror.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.app.R;
import com.huawei.mirror.SkinViewModel;
import com.huawei.mirror.fragment.FrameGroupViewModel;
import com.huawei.mirror.fragment.SkinFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;
import unnamed.AppEnvironment;
import unnamed.ClickUtils;

@RunWith(RobolectricTestRunner.class)
public class SkinControlTest {
    /** Hosts the mirror layout the way the mirror fragment does. */
    public static class Host extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.mirror_easy_main, container, false);
        }
    }

    /**
     * Started in setUp and shared by the helpers that add records and by the tests that read its
     * request log.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is reported as connected Wi-Fi both through NetworkInfo and through
        // NetworkCapabilities with internet access, so either kind of connectivity check finds the
        // app online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        server = ReplacementServer.start();
        // Emptied so records and logged requests from an earlier test don't carry into this one.
        server.clear();
    }

    /**
     * Polls for up to 5 s, moving the main looper's clock 10 ms each round so delayed posts run as
     * well as ready ones; fails with "timed out" if the condition still isn't met.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Builds one album entry of type "3" for a frame category with its id and a single English
     * name; the tests read that name back as the group's frame name.
     */
    private static JsonObject category(String id, String name) {
        JsonObject lang = new JsonObject();
        lang.addProperty("lang", "en");
        lang.addProperty("name", name);
        JsonArray names = new JsonArray();
        names.add(lang);
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.add("nameList", names);
        JsonObject content = new JsonObject();
        content.addProperty("type", "3");
        content.add("frameCategory", category);
        return content;
    }

    /**
     * Adds a frame record; its source picture and its picUrl both point at the server's picture
     * endpoint with the frame id as the query. The tests pass "1007" for frames they expect listed
     * and "1001" for the one they expect left out.
     */
    private void addFrame(String groupId, String id, String picType) {
        JsonObject pic = new JsonObject();
        pic.addProperty("type", picType);
        pic.addProperty("url", server.url() + "/mirror/frames/picture?id=" + id);
        JsonArray pics = new JsonArray();
        pics.add(pic);
        JsonObject frame = new JsonObject();
        frame.add("sourcePicUrls", pics);
        frame.addProperty("groupId", groupId);
        frame.addProperty("id", id);
        frame.addProperty("picUrl", server.url() + "/mirror/frames/picture?id=" + id);
        server.records("request.frames").add(frame);
    }

    /**
     * Builds a fresh activity with the Host fragment, clears the skin background, and hands
     * SkinControl the skin layout, outer view, status bar and photo view found in the host's view.
     */
    private SkinControl start() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        Host host = new Host();
        // commitNow adds the fragment at once, so host.getView() is already set on the next lines;
        // a plain commit would leave it null until the looper ran.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        SkinControl control = new SkinControl(activity, host);
        control.setSkinBackground(null);
        View root = host.getView();
        control.initViews(root.findViewById(R.id.skin_layout), root.findViewById(R.id.skin_view_outer),
                root.findViewById(R.id.skin_status_bar), root.findViewById(R.id.mirror_photo_view));
        return control;
    }

    /** The cloud's frame album with two categories, Hearts (g1) and Stars (g2). */
    private void addFrameAlbum() {
        // The album's categories become the panel's tabs in this order, so g1 is tab 0 and g2 is
        // tab 1.
        JsonArray contents = new JsonArray();
        contents.add(category("g1", "Hearts"));
        contents.add(category("g2", "Stars"));
        JsonObject album = new JsonObject();
        album.addProperty("id", "frames");
        album.addProperty("type", "3");
        album.add("contents", contents);
        server.records("mirror.album").add(album);
    }

    /** The mirror opens the frames panel: the frame categories and the first category's frames come from the cloud. */
    @Test
    public void showsFrameCategoriesAndFramesFromTheCloud() throws Exception {
        addFrameAlbum();
        addFrame("g1", "f1", "1007");
        addFrame("g1", "f2", "1007");
        addFrame("g1", "thumbnail-only", "1001");
        addFrame("g2", "f3", "1007");

        SkinControl control = start();
        control.showSkinAt(0, "g1");
        // Tabs, the current page, its list and the list's items arrive in separate steps, so one
        // condition waits for all of them together.
        await(() -> control.tabAdapter.getItemCount() == 2 && control.currentFragment instanceof SkinFragment
                && ((SkinFragment) control.currentFragment).recyclerView != null
                && ((SkinFragment) control.currentFragment).recyclerView.getAdapter().getItemCount() > 0);
        SkinFragment shown = (SkinFragment) control.currentFragment;
        // The first non-empty count can come before every frame is in, so it waits again for at
        // least three items.
        await(() -> shown.recyclerView.getAdapter().getItemCount() >= 3);

        assertEquals("Hearts", control.groupItems.get(0).getFrameName());
        assertEquals("Stars", control.groupItems.get(1).getFrameName());
        // requests() logs each call as method and path, and the category contents were asked for
        // by POST.
        assertTrue(server.requests().contains("POST /mirror/management/v1/queryFrameCategoryContent"));
        // the clear item and the two frames of "Hearts"; the frame without a skin picture is left out
        assertEquals(3, shown.recyclerView.getAdapter().getItemCount());
    }

    /** With no network the panel falls back to the single default tab. */
    @Test
    public void withoutNetworkShowsTheDefaultTab() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the panel makes no cloud call, as the empty request log below
        // shows.
        shadowOf(cm).setActiveNetworkInfo(null);
        SkinControl control = start();
        control.showSkinAt(0, null);
        await(() -> control.tabAdapter.getItemCount() == 1);
        // The fallback tab's group id is "0".
        assertEquals("0", control.groupItems.get(0).getGroupId());
        assertTrue(server.requests().isEmpty());
    }

    /** A one-pixel PNG, the picture a frame's file holds. */
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** Taps the list's item at a position, as its row shows it. */
    @SuppressWarnings("unchecked")
    private static void tapItem(RecyclerView list, int position) {
        // A fresh row is created and bound for the position rather than taken from the laid-out
        // children, so the tap works whether or not that row is on screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        // The app's click guard drops a second tap within its interval.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        row.itemView.performClick();
    }

    /** Tapping a frame fetches its picture and lays it over the mirror; a picture that cannot be had is reported. */
    @Test
    public void aChosenFrameIsFetchedAndApplied() throws Exception {
        JsonArray contents = new JsonArray();
        contents.add(category("g1", "Hearts"));
        JsonObject album = new JsonObject();
        album.addProperty("id", "frames");
        album.addProperty("type", "3");
        album.add("contents", contents);
        server.records("mirror.album").add(album);
        addFrame("g1", "f1", "1007");
        // "gone" has a frame record but no picture record, so fetching its picture fails.
        addFrame("g1", "gone", "1007");
        // The cloud has the picture of "f1" only.
        JsonObject picture = new JsonObject();
        picture.addProperty("id", "f1");
        picture.addProperty("base64", PNG);
        server.records("request.framepictures").add(picture);

        SkinControl control = start();
        control.showSkinAt(0, "g1");
        await(() -> control.currentFragment instanceof SkinFragment
                && ((SkinFragment) control.currentFragment).recyclerView != null
                && ((SkinFragment) control.currentFragment).recyclerView.getAdapter().getItemCount() >= 3);
        RecyclerView list = ((SkinFragment) control.currentFragment).recyclerView;
        // The panel's choices land in the activity-scoped SkinViewModel; asking the provider with
        // the same activity returns that same instance.
        SkinViewModel skin = new ViewModelProvider((AppCompatActivity) control.activity).get(SkinViewModel.class);

        // Position 0 is the clear item, so position 1 is f1 and position 2 is "gone".
        tapItem(list, 1);
        // Applying the frame sets the drawable, the frame id and the enabled flag, and its picture
        // was fetched by GET.
        await(() -> skin.getDrawableLiveData().getValue() != null);
        assertEquals("f1", skin.getFrameId());
        assertEquals(Boolean.TRUE, skin.getEnabledLiveData().getValue());
        assertTrue(server.requests().contains("GET /mirror/frames/picture"));

        tapItem(list, 2);
        // The failed fetch is reported by a toast with the download-failed text, while the applied
        // frame stays f1.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.frame_down_failed_tip),
                ShadowToast.getTextOfLatestToast());
        assertEquals("f1", skin.getFrameId());
    }

    /** A page asked for again while it is still loading is not fetched twice: each frame comes once. */
    @Test
    public void aPageAskedForAgainWhileLoadingIsFetchedOnce() throws Exception {
        addFrame("g1", "f1", "1007");
        // The view model is used on its own, with no panel, while the server holds a single frame.
        FrameGroupViewModel frames = new FrameGroupViewModel();
        frames.setGroupId("g1");
        // The second call comes while the first is still loading and must not start another fetch.
        frames.loadNextPage();
        frames.loadNextPage();
        await(() -> !frames.isLoading() && !frames.frames.isEmpty());
        // An extra 300 ms and a looper run give a duplicate fetch time to land before counting:
        // two fetches of the one frame would make the list hold 2.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frames.frames.size());
    }

    /** The frame category tabs that the panel shows are the ones its exposure report names, by their place in the list. */
    @Test
    public void theShownTabsAreTheOnesReportedAsSeen() throws Exception {
        addFrameAlbum();

        SkinControl control = start();
        // The mirror page sets the panel's layout for a phone's screen.
        control.setScreenExpanded(false);
        control.showSkinAt(0, "g1");
        // Waiting on the child count rather than the adapter count makes sure both tabs have been
        // laid out.
        await(() -> control.tabRecyclerView.getChildCount() == 2);
        // getVisibleChildIndex names the tab positions on screen, here both of them.
        assertEquals(Arrays.asList(0, 1), control.tabRecyclerView.getVisibleChildIndex());
    }

    /** A tab list flung to its end is reported once, where it stops, with the tabs it carried across the screen. */
    @Test
    public void aFlungTabListIsReportedWhereItStops() throws Exception {
        JsonArray contents = new JsonArray();
        // Twelve categories, more than the phone layout shows at once, so the tab list has room to
        // scroll.
        for (int i = 1; i <= 12; i++) {
            contents.add(category("g" + i, "Category " + i));
        }
        JsonObject album = new JsonObject();
        album.addProperty("id", "frames");
        album.addProperty("type", "3");
        album.add("contents", contents);
        server.records("mirror.album").add(album);

        SkinControl control = start();
        control.setScreenExpanded(false);
        control.showSkinAt(0, "g1");
        RecyclerView tabs = control.tabRecyclerView;
        await(() -> control.tabAdapter.getItemCount() == 12 && tabs.getChildCount() > 0);
        List<List<Integer>> reports = new ArrayList<>();
        // The listener is set only after loading, so just the reports caused by the fling are
        // collected.
        control.tabRecyclerView.setReportListener(reports::add);
        // A finger sweeps 150 px to the left in 60 ms and lifts, and the list flies on to its end.
        long down = SystemClock.uptimeMillis();
        // Down at x = 250, then five moves of 30 px every 10 ms, and up at x = 100 at 60 ms: 150
        // px in 60 ms, about 2500 px/s to the left.
        tabs.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 250, 20, 0));
        for (int i = 1; i <= 5; i++) {
            tabs.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 250 - i * 30, 20, 0));
        }
        tabs.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 100, 20, 0));
        // Two seconds of looper time let the fling run out and the list settle before the reports
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Tab 7 counts as shown: the fling carried it across the screen, though only its smaller part is left on it.
        assertEquals(Arrays.asList(Arrays.asList(7, 8, 9, 10, 11)), reports);
    }
}
