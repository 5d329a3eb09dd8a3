/*
 * Takes the FAQ entry through two SDK inits. The server holds three categories, two in en and one
 * in zh. After an init with an empty channel, the entry opens FaqDisabledActivity, whose notice
 * shows the init-failed text. After an init with a channel, the same entry opens
 * FaqCategoryActivity with ISOLanguage en. That screen then lists only the two en categories, in
 * the order the server holds them.
 */
package com.huawei.phoneservice.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.huawei.phoneservice.faq.base.entity.Builder;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.phoneservice.faq.ui.FaqCategoryActivity;
import com.huawei.phoneservice.faq.utils.SdkFaqManager;
import com.huawei.phoneservice.faq.widget.FaqNoticeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class FaqDisabledActivityTest {
    private ReplacementServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Adds a category to the server list the FAQ service answers from; its content is derived from
     * the name, so "Skin check" gets "about Skin check".
     */
    private void category(String language, String name) {
        JsonObject category = new JsonObject();
        category.addProperty("language", language);
        category.addProperty("name", name);
        category.addProperty("content", "about " + name);
        server.records("me.faq.categories").add(category);
    }

    /**
     * Polls for up to 5 seconds at 10 ms steps, idling the main looper each round, and fails with
     * "timed out" if the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The settings the me tab gives the FAQ SDK, with the given channel. */
    private void initSdk(String channel) {
        // Country CN and language en-CN stay fixed; only the channel differs between the two
        // inits.
        Builder builder = new Builder().set("channel", channel).set("country", "CN").set("language", "en-CN");
        // The listener ignores every callback and returns false from haveSdkErr, so outcomes are
        // read only from started activities and views.
        FaqSdk.getSdk().init(app, builder, new SdkListener() {
            @Override
            public void onSdkInit(int result, int initCode, String message) {
            }

            @Override
            public boolean haveSdkErr(String key) {
                return false;
            }

            @Override
            public void onSdkErr(String key, String value) {
            }
        });
    }

    @Test
    public void showsTheFailedInitThenTheCategoriesInTheServicesLanguage() throws Exception {
        category("en", "Using the mirror");
        category("en", "Skin check");
        category("zh", "Not this language");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // An init without a channel fails: the FAQ entry shows why instead of the categories.
        initSdk("");
        // On the failed path the activity is started at once, so it is read without waiting.
        SdkFaqManager.getManager().goToFaqCateActivity(host);
        Intent entry = shadowOf(host).getNextStartedActivity();
        assertEquals(FaqDisabledActivity.class.getName(), entry.getComponent().getClassName());
        FaqDisabledActivity disabled = Robolectric.buildActivity(FaqDisabledActivity.class, entry).setup().get();
        FaqNoticeView notice = disabled.findViewById(R.id.faq_disabled_noticeView);
        assertEquals(disabled.getString(R.string.faq_sdk_init_failed), notice.getNoticeTextView().getText().toString());

        // Once the SDK is set up, the entry opens the categories the service has for the app's language.
        initSdk("YOUR_APP_ID");
        SdkFaqManager.getManager().goToFaqCateActivity(host);
        // The working path starts its activity after asynchronous work, so the test waits for it.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FaqCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("en", next.getStringExtra("ISOLanguage"));

        FaqCategoryActivity categories = Robolectric.buildActivity(FaqCategoryActivity.class, next).setup().get();
        // The category list is the content view's first child, and its adapter items are the
        // category names.
        ListView shown = (ListView) ((ViewGroup) categories.findViewById(android.R.id.content)).getChildAt(0);
        // Exactly two items, because the zh category is left out; the wait also covers fetching
        // them from the server.
        await(() -> shown.getAdapter().getCount() == 2);
        assertEquals("Using the mirror", shown.getAdapter().getItem(0));
        assertEquals("Skin check", shown.getAdapter().getItem(1));
    }
}
