/*
 * Attaches the makeup bottom sheet to a bare host activity and checks it end to end against a
 * local replacement server and a recording render. setUp starts and empties the server, then
 * installs a MakeupHelper on the ArMakeupHelper singleton. That helper's GLRender override only
 * appends each applyMakeup call to applied. The test seeds makeup types and SKUs on the server and
 * polls the view tree until the seeded colour names are shown. It then taps labels and checks the
 * newest recorded lipstick effect after each tap.
 */
package com.huawei.armakeup.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hvi.foundation.utils.AppContext;
import com.jd.lib.makeup.GLRender;
import com.jd.lib.makeup.MakeupHelper;
import com.jd.lib.makeup.profile.Type;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import server.ReplacementServer;
import unnamed.AppEnvironment;
import unnamed.ArMakeupHelper;

/**
 * The try-on's bottom sheet: the makeup catalogue comes from the cloud, a colour chosen from it reaches the makeup
 * engine.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeUpBottomFragmentTest {
    /** The effects handed to the makeup engine: type, on/off, settings. */
    private final List<Object[]> applied = new ArrayList<>();

    /**
     * Started in setUp and cleared right away, so each test seeds the whole catalogue it expects
     * to see.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        // Passing null is enough because the override never calls into the native engine. Every
        // effect lands in applied in call order, and last() relies on that order.
        GLRender render = new GLRender(null) {
            @Override
            public void applyMakeup(int effectType, boolean enabled, String json) {
                applied.add(new Object[] {effectType, enabled, json});
            }
        };
        // The recording helper goes on the singleton. The tap assertions below only pass if the
        // fragment's choices reach this helper's render.
        ArMakeupHelper.getInstance().setMakeupHelper(new MakeupHelper(render));
    }

    /**
     * Builds a JSON object from alternating keys and values: record("type", 1, "name", "Lipstick")
     * gives {"type":1,"name":"Lipstick"}. Numbers stay numeric and anything else is cast to
     * String. Any other value type throws ClassCastException, and an odd argument count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static JsonObject record(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) keyValues[i], (Number) v);
            } else {
                o.addProperty((String) keyValues[i], (String) v);
            }
        }
        return o;
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the string exactly. Hidden
     * matches are skipped, so a label on a page that isn't visible can't satisfy an assertion.
     * Returns null when nothing matches.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Checks once, then for up to five seconds advances the main looper 50 ms of virtual time and
     * sleeps 10 ms of real time per round. This lets both posted UI work and work on other threads
     * progress. Returns null on timeout, which the caller's assertNotNull turns into a failure.
     */
    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        T value = found.get();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && value == null; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            value = found.get();
        }
        return value;
    }

    /** The last settings the engine got for an effect type: on/off and its settings. */
    private Object[] last(int type) {
        // Scans from the end so the newest call for the type wins. A type that was never applied
        // fails the test instead of returning null.
        for (int i = applied.size() - 1; i >= 0; i--) {
            if ((int) applied.get(i)[0] == type) {
                return applied.get(i);
            }
        }
        throw new AssertionError("no effect of type " + type);
    }

    /**
     * Reads the nested color.color string from the effect's third element, the JSON settings
     * string the render received.
     */
    private static String colour(Object[] effect) {
        return JsonParser.parseString((String) effect[2]).getAsJsonObject().getAsJsonObject("color").get("color")
            .getAsString();
    }

    /**
     * The click goes to the label's parent, not the TextView, and idle() then runs whatever the
     * click posted. A label that isn't found throws NullPointerException here.
     */
    private static void tap(View root, String text) {
        ((View) findText(root, text).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aColourFromTheCloudCatalogueReachesTheEngine() throws Exception {
        // Types 0 and 1 become the tabs. Both SKUs carry makeupType 1, so Ruby and Coral belong
        // under the lipstick tab.
        server.records("makeup.types").add(record("type", 0, "name", "Looks"));
        server.records("makeup.types").add(record("type", 1, "name", "Lipstick"));
        server.records("makeup.skus").add(record("sku", "101", "skuName", "Ruby", "makeupType", 1, "skuColor",
            "#C0304A", "intensity", 60, "texture", "MATTE"));
        server.records("makeup.skus").add(record("sku", "102", "skuName", "Coral", "makeupType", 1, "skuColor",
            "#F08080", "intensity", 40, "texture", "SATIN"));

        // commitNow attaches the fragment synchronously, so root already holds its views when the
        // polling starts.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MakeUpBottomFragment())
            .commitNow();
        View root = host.findViewById(android.R.id.content);
        // The tabs are the cloud's makeup types; the lipstick tab opens first, with its colours after "Clear".
        assertNotNull(waitFor(() -> findText(root, "Coral")));
        assertNotNull(findText(root, "Looks"));
        assertNotNull(findText(root, "Lipstick"));
        assertNotNull(findText(root, "Clear"));

        // Each colour tap should send the lipstick effect enabled, carrying the tapped SKU's
        // skuColor. "Clear" should send the same type with the on/off flag false.
        tap(root, "Ruby");
        assertEquals(true, last(Type.LIPSTICK)[1]);
        assertEquals("#C0304A", colour(last(Type.LIPSTICK)));
        tap(root, "Coral");
        assertEquals("#F08080", colour(last(Type.LIPSTICK)));
        tap(root, "Clear");
        assertEquals(false, last(Type.LIPSTICK)[1]);
    }
}
