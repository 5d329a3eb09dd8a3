/*
 * Robolectric tests of the album detail page. The first test follows a type 11 push deep link
 * through DeepLinkHandler to the page, then checks the tips loaded from the cloud and where
 * tapping each one leads. It seeds an album record in ReplacementServer and pumps the main looper
 * until the list fills. The second test needs no server and checks only how the page's wrapping
 * adapter passes a row move on to its observers.
 */
package com.huawei.ai.skinalbumdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.ai.R;
import com.huawei.ai.view.activity.SkinTipDetailActivity;
import com.huawei.hvi.ui.recyclerview.HeaderViewRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ReplacementServer;
import unnamed.DeepLinkHandler;
import unnamed.HashUtil;

@RunWith(RobolectricTestRunner.class)
public class MultiAlbumDetailActivityTest {
    /**
     * Builds one album content entry of type 1 whose skinTip has the given id and a one-entry
     * nameList holding the title shown on the row.
     */
    private static JsonObject tip(String id, String title) {
        JsonObject name = new JsonObject();
        name.addProperty("title", title);
        JsonArray names = new JsonArray();
        names.add(name);
        JsonObject tip = new JsonObject();
        tip.addProperty("id", id);
        tip.add("nameList", names);
        JsonObject content = new JsonObject();
        content.addProperty("type", "1");
        content.add("skinTip", tip);
        return content;
    }

    /** A push link of type 11 opens the album detail, which lists the album's tips from the cloud. */
    @Test
    public void anAlbumLinkOpensTheAlbumWithItsTips() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the legacy active-network info is faked here, marking the device as connected over
        // Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ReplacementServer server = ReplacementServer.start();
        // Cleared so that only the album added below is served.
        server.clear();
        JsonArray contents = new JsonArray();
        contents.add(tip("t1", "Wash gently"));
        contents.add(tip("t2", "Sleep early"));
        // Only the second tip gets mode 2; the click at position 1 below expects that tip to open
        // the video page, and the first tip, which has no mode, the article page.
        contents.get(1).getAsJsonObject().getAsJsonObject("skinTip").addProperty("mode", 2);
        JsonObject album = new JsonObject();
        album.addProperty("id", "a7");
        album.addProperty("type", "1");
        album.add("contents", contents);
        server.records("mirror.album").add(album);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The package_name parameter carries HashUtil.hash of the package name, and id a7 matches
        // the seeded album.
        DeepLinkHandler.INSTANCE.handleDeepLink(caller, Uri.parse("mirror://deep.com/toMirror?package_name="
                + HashUtil.hash("com.huawei.mirror") + "&push_type=11&id=a7"));
        // The handler only starts the page; the test builds the page itself from the captured
        // intent.
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(MultiAlbumDetailActivity.class.getName(), next.getComponent().getClassName());

        MultiAlbumDetailActivity activity = Robolectric.buildActivity(MultiAlbumDetailActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Polls for up to 5 s; each round, idleFor also advances the main looper's clock by 10 ms,
        // so delayed posts run as well as queued ones.
        for (long end = System.currentTimeMillis() + 5000;
             list.getAdapter().getItemCount() < 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Two tips and the footer.
        assertEquals(3, list.getAdapter().getItemCount());
        // Laid out 4000 px tall so that both tip rows get views for findViewByPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("Wash gently",
                ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_tip_title)).getText().toString());

        // A video tip plays on the video page, an article tip opens on the article page.
        list.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("com.huawei.mirror.SkinTipVideoActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(SkinTipDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A move in the album's tip list reaches the page's list as a move of the same rows. */
    @Test
    public void aMoveInTheTipListIsPassedOnAsAMove() {
        // Built with no data; Adapter.notifyItemMoved only notifies observers, so positions 2 and
        // 0 need not exist.
        AlbumContentAdapter tips = new AlbumContentAdapter(RuntimeEnvironment.getApplication());
        HeaderViewRecyclerAdapter page = new HeaderViewRecyclerAdapter(tips);
        List<String> seen = new ArrayList<>();
        // Records only change and move events; a change with a payload also arrives here through
        // the default delegating overload, so a move forwarded as a change would show up.
        page.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                seen.add("changed " + positionStart + " " + itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                seen.add("moved " + fromPosition + " " + toPosition + " " + itemCount);
            }
        });
        tips.notifyItemMoved(2, 0);
        // A single entry with the same positions and a count of 1 means the wrapper passed the
        // move on unshifted and not as a change.
        assertEquals(Arrays.asList("moved 2 0 1"), seen);
    }
}
