/*
 * Drives the message list screen against the replacement server's "me.messages" records. Each test
 * seeds messages, opens the list for a message type and user u1, and forces a layout so rows
 * exist. It then clicks rows or toolbar views and checks titles, unread marks, the unread count
 * and the state kept after reopening. setUp clears the server and runs AppStart.run, so each test
 * sees only its own messages on a started app.
 */
package com.huawei.dg.message.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huawei.dg.message.MessageUtil;
import com.huawei.dg.message.R;
import com.huawei.mirror.task.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        AppStart.run();
    }

    /**
     * With a null userId the record has no userId field at all; the first test shows such a
     * message listed for u1 alongside u1's own.
     */
    private void message(String id, String userId, String group, String title) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        if (userId != null) {
            message.addProperty("userId", userId);
        }
        message.addProperty("group", group);
        message.addProperty("title", title);
        message.addProperty("content", "content of " + title + " https://example.com/" + id);
        server.records("me.messages").add(message);
    }

    /**
     * Runs the main looper every 10 ms until the condition holds or 5 seconds pass, then fails
     * with "timed out" if it still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private MessageListActivity open(int type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
            .putExtra("MessageType", type).putExtra("userId", "u1");
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        // The loading view is hidden once the list data has arrived. The extra idle afterwards
        // runs anything that arrival posted.
        await(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Robolectric does not lay views out by itself, so without this measure and layout at 720 by
     * 1280 the RecyclerView would have no bound rows. It is called again after each change so the
     * rows rebind.
     */
    private static RecyclerView list(MessageListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.message_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Throws NullPointerException when the position has no view holder. That happens when list
        // was not called since the last change, or when the row falls outside the laid-out area.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheUsersMessagesOfTheGroupAndOpensOneRead() throws Exception {
        message("m1", "u1", "system", "Welcome");
        message("m2", null, "system", "Update");
        message("m3", "u1", "helper", "Tip");
        message("m4", "u2", "system", "Not yours");

        MessageListActivity activity = open(1);
        RecyclerView list = list(activity);

        // Type 1 shows the system group for u1: m1 and m2 (which has no user) are listed, m3 is in
        // another group, and m4 belongs to another user.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Welcome", ((TextView) row(list, 0).findViewById(R.id.message_item_title)).getText().toString());
        assertEquals("Update", ((TextView) row(list, 1).findViewById(R.id.message_item_title)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.message_item_unread).getVisibility());
        assertEquals(2, MessageUtil.getMsgNum());

        // Opening a message starts the detail screen with its title and marks the message read,
        // dropping the unread count from 2 to 1. list rebinds the rows before the mark is checked.
        row(list, 0).performClick();
        list(activity);

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Welcome", detail.getStringExtra("title"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.message_item_unread).getVisibility());
        assertEquals(1, MessageUtil.getMsgNum());

        // The read mark is kept: reopened, the list shows it read.
        RecyclerView again = list(open(1));
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.message_item_unread).getVisibility());
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.message_item_unread).getVisibility());
    }

    @Test
    public void marksAllReadOnceAndDeletesTheSelection() throws Exception {
        message("h1", "u1", "helper", "Tip one");
        message("h2", "u1", "helper", "Tip two");

        MessageListActivity activity = open(2);
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());

        // iv_clean opens the mark-all-read confirmation, and confirming it clears both unread
        // marks.
        activity.findViewById(R.id.iv_clean).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RedAllDialog dialog = (RedAllDialog) activity.getFragmentManager().findFragmentByTag("");
        dialog.getView().findViewById(R.id.red_all_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list(activity);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.message_item_unread).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.message_item_unread).getVisibility());

        // Nothing unread is left: marking all read again is refused with a hint.
        activity.findViewById(R.id.iv_clean).performClick();
        assertEquals(activity.getString(R.string.no_red_msg), ShadowToast.getTextOfLatestToast());

        // A long click enters selection mode; select_tv then del_tv remove both rows, leaving the
        // list empty and the delete bar hidden.
        row(list, 0).performLongClick();
        activity.findViewById(R.id.select_tv).performClick();
        activity.findViewById(R.id.del_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.del_ll).getVisibility());
    }
}
