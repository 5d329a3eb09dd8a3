/*
 * Covers the article list and article screens against the server's "fairy.article" records. setUp
 * empties the records, stores a signed-in user and only then runs AppStart. The first test adds
 * two articles and waits for the list to load them. It lays the list out so rows exist, checks
 * they are ordered newest first, and checks that a click starts ArticleActivity with the article's
 * url and id. The second test starts ArticleActivity directly: the asset page loads into the
 * WebView, and the other address is never loaded and shows the not_load view.
 */
package com.huawei.hwfairy.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huawei.mirror.task.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.ReplacementServer;
import unnamed.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest {
    /**
     * A page from the app's assets. The second test expects this address to load and the
     * elsewhere.example one not to.
     */
    private static final String LOCAL_PAGE = "file:///android_asset/article-1.html";

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        // A user signed in before the app's start.
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", "reader-1");
        // AppStart.run comes after the preference write, so startup already finds the stored user
        // id.
        AppStart.run();
    }

    /**
     * Appends one record in the shape the list reads. created fills articleCreatetime, which
     * orders the rows: 2000 comes before 1000.
     */
    private void article(String id, String title, String url, long created) {
        JsonObject article = new JsonObject();
        article.addProperty("id", id);
        article.addProperty("title", title);
        article.addProperty("url", url);
        article.addProperty("articleAuthorname", "author of " + title);
        article.addProperty("pictureObjectid", "pic-" + id);
        article.addProperty("bucketname", "articles");
        article.addProperty("readnumber", 7);
        article.addProperty("articleCreatetime", created);
        server.records("fairy.article").add(article);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 5 s, idling the main looper so posted adapter updates apply. The final
        // assert fails with "timed out" if the condition never held.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so callers
        // must measure and lay out the list first.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.title_text_view)).getText().toString();
    }

    @Test
    public void listsArticlesNewestFirstAndOpensOne() throws Exception {
        article("a1", "Cleansing basics", "https://elsewhere.example/a1", 1000L);
        article("a2", "Sun care", LOCAL_PAGE, 2000L);
        try (ActivityController<ArticleListActivity> c = Robolectric.buildActivity(ArticleListActivity.class).setup()) {
            RecyclerView list = c.get().findViewById(R.id.recycler_activity);
            await(() -> list.getAdapter().getItemCount() == 2);
            // Zero measure specs are UNSPECIFIED. The 1000 x 4000 layout leaves room for both rows
            // to get view holders.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            // a2, created at 2000, is listed before a1, created at 1000.
            assertEquals("Sun care", title(list, 0));
            assertEquals("Cleansing basics", title(list, 1));

            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // read once.
            Intent opened = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(LOCAL_PAGE, opened.getStringExtra("key_intent_article_url"));
            assertEquals("a2", opened.getStringExtra("key_intent_article_id"));
        }
    }

    @Test
    public void anArticleOutsideTheWhitelistIsNotLoaded() {
        Intent allowed = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putExtra("key_intent_article_url", LOCAL_PAGE).putExtra("key_intent_article_id", "a2");
        try (ActivityController<ArticleActivity> c = Robolectric.buildActivity(ArticleActivity.class, allowed).setup()) {
            WebView webView = c.get().findViewById(R.id.webView);
            // getLastLoadedUrl records the last loadUrl call on the WebView.
            assertEquals(LOCAL_PAGE, shadowOf(webView).getLastLoadedUrl());
            assertEquals(View.GONE, c.get().findViewById(R.id.not_load).getVisibility());
        }
        Intent refused = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putExtra("key_intent_article_url", "https://elsewhere.example/a1").putExtra("key_intent_article_id", "a1");
        try (ActivityController<ArticleActivity> c = Robolectric.buildActivity(ArticleActivity.class, refused).setup()) {
            WebView webView = c.get().findViewById(R.id.webView);
            // null means loadUrl was never called for the refused address.
            assertEquals(null, shadowOf(webView).getLastLoadedUrl());
            assertEquals(View.VISIBLE, c.get().findViewById(R.id.not_load).getVisibility());
        }
    }
}
