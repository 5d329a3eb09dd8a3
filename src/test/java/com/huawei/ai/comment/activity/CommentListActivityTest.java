/*
 * Exercises the comment list page of one article under Robolectric, against a ReplacementServer
 * whose named record lists the tests seed beforehand and read afterwards. setUp signs in user
 * reader-1 and turns commenting on. Each test then seeds comments, opens CommentListActivity with
 * the article id extra, and uses await to pump the main looper until the rows appear. The tests
 * act through row clicks, the latest pop-up window and the send button, then check both what the
 * rows show and what the server recorded. shown, replies and shownPopup lay views out before
 * reading them, because a RecyclerView only creates its child rows during layout.
 */
package com.huawei.ai.comment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huawei.ai.comment.CommentCommonUtil;
import com.huawei.ai.R;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.mirror.task.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {
    /**
     * Started and cleared in setUp, so each test sees only the records it adds itself.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        AppStart.run();
        // A sign-in on the account's sign-in screen: its answer reaches the account code.
        Bundle account = new Bundle();
        account.putString("uid", "reader-1");
        account.putString("displayName", "Reader");
        account.putString("accessToken", "at-reader-1");
        // Hands the account code a RESULT_OK result with the bundle under EXTRA_AUTH_ACCOUNT. The
        // uid reader-1 set here is the id later expected as the author of one's own comments and
        // as the praising userId.
        AuthorizeManager.getInstance().onActivityResult(8888, Activity.RESULT_OK,
                new Intent().putExtra(AccountAuthManager.EXTRA_AUTH_ACCOUNT, account));
        CommentCommonUtil.getInstance().setUserNickName("Reader");
        // Every test below exercises the send button and row pop-ups with commenting switched on
        // here.
        CommentCommonUtil.getInstance().setCommentStateOpen(true);
    }

    /**
     * Appends one comment record for article a1, with the nickname built as "nick " plus the user
     * id, e.g. "nick u2". Call order sets the list index the tests use: get(2) is the third
     * comment added.
     */
    private void comment(String id, String user, String text, long time) {
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", id);
        comment.addProperty("mediaId", "a1");
        comment.addProperty("userId", user);
        comment.addProperty("userNickName", "nick " + user);
        comment.addProperty("content", text);
        comment.addProperty("timeStamp", time);
        server.records("fairy.comment").add(comment);
    }

    /**
     * Polls the condition for up to 5000 ms, which is about 500 rounds. Each round sleeps 10 ms
     * and then runs every task queued on the paused main looper, so replies delivered there get
     * handled. If the condition is still false at the deadline, the test fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Returns the description texts of the laid-out rows, from top to bottom. measure(0, 0) passes
     * UNSPECIFIED specs, and the 1000 by 6000 layout is tall enough for every row in these tests
     * to be bound. Rows with no description view or an empty description are left out.
     */
    private static List<String> shown(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 6000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.comment_desc_text_view);
            if (text != null && text.getText().length() > 0) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void theCommentsOfAnArticleAreListedAndAPostedOneJoinsThem() throws Exception {
        comment("c1", "u2", "Works for me", 1_700_000_000_000L);
        // A minute later, in the cloud's milliseconds.
        comment("c2", "u3", "Too oily", 1_700_000_060_000L);
        comment("x1", "u3", "another article", 1_700_000_120_000L);
        // Moves the third record, x1, to article a2, so the list for a1 must leave it out and show
        // only two rows.
        server.records("fairy.comment").get(2).addProperty("mediaId", "a2");
        // The way the article page opens its comments (CommentArticleActivity's comment entry).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("article_id_string", "a1");
        try (ActivityController<CommentListActivity> c = Robolectric.buildActivity(CommentListActivity.class, intent).setup()) {
            RecyclerView list = c.get().findViewById(R.id.comment_list_recyclerView);
            // Waits for exactly two rows. The order check then expects newest first, since c2 is
            // 60 000 ms later than c1.
            await(() -> shown(list).size() == 2);
            assertEquals(List.of("Too oily", "Works for me"), shown(list));

            EditText input = c.get().findViewById(R.id.input_edit_text);
            // A blank comment is not sent.
            input.setText("   ");
            // With only spaces typed, the click must send nothing, and idle runs whatever it
            // queued. The final count of three a1 records (c1, c2 and the new one) would be four
            // if the blank had been posted.
            c.get().findViewById(R.id.send_linear_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            input.setText("Lovely texture");
            c.get().findViewById(R.id.send_linear_layout).performClick();
            // The new comment is expected at the top, in line with the newest-first order.
            await(() -> shown(list).size() == 3);
            assertEquals("Lovely texture", shown(list).get(0));
            assertEquals(3, server.records("fairy.comment").stream().filter(o -> "a1".equals(o.get("mediaId").getAsString())).count());
        }
    }

    @Test
    public void aCommentIsRepliedToPraisedAndReportedFromItsRow() throws Exception {
        comment("c1", "u2", "Works for me", 1000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("article_id_string", "a1");
        try (ActivityController<CommentListActivity> c = Robolectric.buildActivity(CommentListActivity.class, intent).setup()) {
            RecyclerView list = c.get().findViewById(R.id.comment_list_recyclerView);
            await(() -> shown(list).size() == 1);

            // A tap on another user's comment offers reply and report.
            list.getChildAt(0).performClick();
            // The row click shows a pop-up window. Robolectric's application shadow returns the
            // most recent one, whose content holds the reply and report entries.
            android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            window.getContentView().findViewById(R.id.reply_to_comment).performClick();
            ((EditText) c.get().findViewById(R.id.input_edit_text)).setText("Thanks!");
            c.get().findViewById(R.id.send_linear_layout).performClick();
            await(() -> server.records("fairy.reply").size() == 1);
            assertEquals("c1", server.records("fairy.reply").get(0).get("commentId").getAsString());
            // Shown under the comment as "Reply <nick>: Thanks!".
            await(() -> replies(list).stream().anyMatch(t -> t.endsWith(": Thanks!")));

            // Praise: the count on the row goes up and the cloud keeps who praised.
            list.getChildAt(0).findViewById(R.id.praise_linear_layout).performClick();
            await(() -> server.records("fairy.praise").size() == 1);
            // The stored praise carries reader-1, the uid from the sign-in in setUp.
            assertEquals("reader-1", server.records("fairy.praise").get(0).get("userId").getAsString());
            // Polled rather than read at once, because the row's count is updated asynchronously
            // after the click.
            await(() -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.praise_text_view)).getText().toString()));

            // Report opens the report page for that comment.
            list.getChildAt(0).performClick();
            window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            window.getContentView().findViewById(R.id.report_or_delete_comment).performClick();
            // The report entry starts an activity rather than a pop-up. The next started intent
            // names ReportCommentActivity and carries the comment id under "id_str".
            Intent report = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(ReportCommentActivity.class.getName(), report.getComponent().getClassName());
            assertEquals("c1", report.getStringExtra("id_str"));
        }
    }

    @Test
    public void aTapOnOnesOwnCommentOffersDeleteWhichAsksFirst() throws Exception {
        // reader-1 is the signed-in uid, so c1 is the user's own comment. Its time of 1000 is
        // later than c2's 500, so it is row 0.
        comment("c1", "reader-1", "My own words", 1000L);
        comment("c2", "u2", "Works for me", 500L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("article_id_string", "a1");
        try (ActivityController<CommentListActivity> c = Robolectric.buildActivity(CommentListActivity.class, intent).setup()) {
            RecyclerView list = c.get().findViewById(R.id.comment_list_recyclerView);
            await(() -> shown(list).size() == 2);

            list.getChildAt(0).performClick();
            // Taken through shownPopup, so the content is laid out before its views are read.
            android.view.View window = shownPopup();
            TextView delete = window.findViewById(R.id.report_or_delete_comment);
            // For one's own comment, the entry that reports other users' comments reads the
            // delete_comment string instead.
            assertEquals(c.get().getString(R.string.delete_comment), delete.getText().toString());
            // Delete does not remove the comment yet; it opens a second pop-up, now the newest,
            // whose confirmation text is checked next.
            delete.performClick();
            window = shownPopup();
            assertEquals(c.get().getString(R.string.delete_comment_notify_01_str),
                    ((TextView) window.findViewById(R.id.delete_desc_text_view)).getText().toString());
            window.findViewById(R.id.delete_comment_sure).performClick();
            // After confirmation, only c2 is left, both in the server and in the list.
            await(() -> server.records("fairy.comment").size() == 1);
            await(() -> shown(list).equals(List.of("Works for me")));
        }
    }

    /** The content of the newest pop-up, laid out as the phone lays it out to show it. */
    private static android.view.View shownPopup() {
        android.view.View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // measure(0, 0) gives the content its natural size, and the layout then uses width 1000
        // and the measured height.
        content.measure(0, 0);
        content.layout(0, 0, 1000, content.getMeasuredHeight());
        return content;
    }

    /**
     * Works like shown but reads each row's reply line. Unlike shown, it keeps empty texts, which
     * is why callers match with anyMatch.
     */
    private static List<String> replies(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 6000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.reply_desc_text_view);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
