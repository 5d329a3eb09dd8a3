/*
 * Robolectric tests of the article page, each launched with the intent that
 * CommentCommonUtil.startArticleActivity builds. setUp starts a ReplacementServer, runs AppStart,
 * signs a user in through AuthorizeManager, and seeds article a1 with three praises and two
 * comments. The tests check the counts and nickname shown, and that a read is written back. They
 * check that a praise raises the count on screen and on the server, and that a closed comment
 * switch hides the comment entry. They also check that an address outside the white list is not
 * loaded while the counts still arrive.
 */
package com.huawei.ai.comment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huawei.ai.R;
import com.huawei.ai.comment.CommentCommonUtil;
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

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CommentArticleActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        AppStart.run();
        // A sign-in on the account's sign-in screen: the page's cloud answer names the user as the account does.
        Bundle account = new Bundle();
        account.putString("uid", "reader-1");
        account.putString("displayName", "Reader");
        // The account bundle is delivered through onActivityResult as a successful result extra.
        // Its uid and displayName are what the page later shows as the user.
        AuthorizeManager.getInstance().onActivityResult(8888, Activity.RESULT_OK,
                new Intent().putExtra(AccountAuthManager.EXTRA_AUTH_ACCOUNT, account));
        JsonObject article = new JsonObject();
        article.addProperty("id", "a1");
        article.addProperty("praisenumber", 3);
        server.records("fairy.article").add(article);
        // Both comments carry mediaId a1, so in the seeded data they belong to article a1.
        for (String id : new String[] {"c1", "c2"}) {
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", id);
            comment.addProperty("mediaId", "a1");
            comment.addProperty("content", "text " + id);
            server.records("fairy.comment").add(comment);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to five seconds, running the main looper's queued work every 10 ms, then
        // asserts so that a timeout fails.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The article page as CommentCommonUtil.startArticleActivity opens it from the screen that lists it. */
    private static Intent openArticle(String id, String url) {
        // A plain activity that has been set up serves as the context startArticleActivity starts
        // from, and its shadow records the started intent.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CommentCommonUtil.getInstance().setContext(list);
        Map<String, String> article = new HashMap<>();
        article.put("packageName", RuntimeEnvironment.getApplication().getPackageName());
        article.put("id", id);
        article.put("url", url);
        article.put("title", "Double cleansing");
        CommentCommonUtil.getInstance().startArticleActivity(article, 0);
        // getNextStartedActivity returns the intent the call tried to start. Robolectric does not
        // launch it, so each test builds the page from it.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void anArticleShowsItsCloudCountsAndAPraiseIsCounted() throws Exception {
        Intent intent = openArticle("a1", "file:///android_asset/article.html");
        try (ActivityController<CommentArticleActivity> c = Robolectric.buildActivity(CommentArticleActivity.class, intent).setup()) {
            CommentArticleActivity page = c.get();
            assertEquals("Double cleansing", ((TextView) page.findViewById(R.id.tv_article_title)).getText().toString());
            assertEquals("file:///android_asset/article.html",
                    shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
            TextView praises = page.findViewById(R.id.support_text_view);
            TextView comments = page.findViewById(R.id.comment_num_desc_text_view);
            // 3 is the seeded praisenumber, and 2 is the number of seeded comments.
            await(() -> "3".equals(praises.getText().toString()) && "2".equals(comments.getText().toString()));
            assertEquals("Reader", CommentCommonUtil.getInstance().getUserNickName());
            // The page writes a read back, which shows as a readnumber field added to the server's
            // article record.
            await(() -> server.records("fairy.article").get(0).has("readnumber"));

            page.findViewById(R.id.support_linear_layout).performClick();
            // One click raises 3 to 4 on screen and, as checked on the next line, in the server's
            // record.
            await(() -> "4".equals(praises.getText().toString()));
            assertEquals(4, server.records("fairy.article").get(0).get("praisenumber").getAsInt());
        }
    }

    @Test
    public void theCommentSwitchClosedShowsNoCommentEntry() throws Exception {
        JsonObject closed = new JsonObject();
        closed.addProperty("open", false);
        // Seeded before the page opens, so the switch reads as off from the start.
        server.records("fairy.comment.state").add(closed);
        Intent intent = openArticle("a1", "file:///android_asset/article.html");
        try (ActivityController<CommentArticleActivity> c = Robolectric.buildActivity(CommentArticleActivity.class, intent).setup()) {
            android.view.View entry = c.get().findViewById(R.id.comment_linear_layout);
            await(() -> entry.getVisibility() == android.view.View.GONE);
        }
    }

    @Test
    public void aPageOutsideTheWhiteListIsNotLoaded() throws Exception {
        Intent intent = openArticle("a1", "https://elsewhere.example/article.html");
        try (ActivityController<CommentArticleActivity> c = Robolectric.buildActivity(CommentArticleActivity.class, intent).setup()) {
            CommentArticleActivity page = c.get();
            // Running the queued main-thread work first means a deferred load would already have
            // reached the WebView before the check.
            shadowOf(Looper.getMainLooper()).idle();
            // A null last URL means loadUrl was never called on the WebView.
            assertEquals(null, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
            assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.not_load).getVisibility());
            // The article's counts still come from the cloud.
            TextView comments = page.findViewById(R.id.comment_num_desc_text_view);
            await(() -> "2".equals(comments.getText().toString())
                    && server.records("fairy.article").get(0).has("readnumber"));
        }
    }
}
